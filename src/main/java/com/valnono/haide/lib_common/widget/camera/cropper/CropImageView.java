/*
 * Shows a bitmap scaled to fit and centred, with an overlay of four draggable corners, and cuts
 * the marked area out of the bitmap on request. The overlay keeps its corners in view coordinates.
 * It converts them to bitmap pixels only in getCornersOnBitmap, using the same fit-centre bounds
 * that getImageBounds computes for the image view. crop then either maps the quadrilateral onto an
 * upright rectangle with a perspective matrix or copies the rectangle around it. It passes the
 * bitmap, or null when nothing can be cut, to the listener before returning.
 */
package com.valnono.haide.lib_common.widget.camera.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnono.haide.lib_common.util.TransformDpiUtils;

/**
 * 裁剪视图：显示图片，四个角可拖动围出裁剪区域，{@link #crop(CropListener, boolean)} 取出该区域
 * <p>
 * The corners start on the picture's corners. With needStretch the four-cornered area is
 * straightened into a rectangle (perspective correction); without it the rectangle around the
 * area is cut out as it is.
 */
public class CropImageView extends FrameLayout {

    private final ImageView mImageView;
    private final CropOverlayView mOverlayView;
    private Bitmap mBitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(context);
        // FIT_CENTER here must agree with getImageBounds, which repeats this placement to map
        // corners onto bitmap pixels.
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mOverlayView = new CropOverlayView(context);
        // Added after the image view, so it draws on top and receives touches first.
        addView(mOverlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        // A new picture sends the corners back to its edges, either now or once the view has been
        // laid out.
        mOverlayView.resetCorners();
    }

    /**
     * Crops the picture to the corners and hands the result to the listener (null when no picture
     * is set).
     */
    public void crop(CropListener listener, boolean needStretch) {
        if (listener == null) {
            return;
        }
        if (mBitmap == null || mBitmap.isRecycled()) {
            listener.onFinish(null);
            return;
        }
        float[] points = mOverlayView.getCornersOnBitmap();
        Bitmap result = needStretch ? stretch(points) : cutBounds(points);
        listener.onFinish(result);
    }

    /**
     * Maps the corners (top-left, top-right, bottom-right, bottom-left) onto a rectangle as wide
     * as the longer of the top and bottom edges and as high as the longer side edge.
     */
    private Bitmap stretch(float[] p) {
        // Example: corners (0,0), (100,0), (90,50), (10,50) give a top edge of 100 and a bottom
        // edge of 80, so width is 100. Both side edges measure about 51, so height is 51.
        int width = Math.round(Math.max(distance(p, 0, 1), distance(p, 3, 2)));
        int height = Math.round(Math.max(distance(p, 0, 3), distance(p, 1, 2)));
        // Zero happens when the corners sit together, for example when they are dragged onto one
        // point.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Destination corners follow the same order as the source: top-left, top-right,
        // bottom-right, bottom-left.
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        // setPolyToPoly fails when the four points cannot be mapped, such as three in a line; the
        // plain rectangle cut is used instead.
        if (!matrix.setPolyToPoly(p, 0, dst, 0, 4)) {
            return cutBounds(p);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Drawing through the matrix lands the marked area on the new bitmap. Parts of the picture
        // mapped outside it are clipped, and filtering smooths the resampling.
        canvas.drawBitmap(mBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }

    /**
     * The part of the picture inside the rectangle around the corners.
     */
    private Bitmap cutBounds(float[] p) {
        float left = Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6]));
        float top = Math.min(Math.min(p[1], p[3]), Math.min(p[5], p[7]));
        float right = Math.max(Math.max(p[0], p[2]), Math.max(p[4], p[6]));
        float bottom = Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7]));
        // The rectangle is rounded and clipped to the bitmap: a left edge at -3.4 becomes 0, and a
        // right edge at 2000.6 on a 2000-pixel-wide bitmap becomes 2000.
        int x = Math.max(0, Math.round(left));
        int y = Math.max(0, Math.round(top));
        int w = Math.min(mBitmap.getWidth(), Math.round(right)) - x;
        int h = Math.min(mBitmap.getHeight(), Math.round(bottom)) - y;
        // An area of zero width or height gives null rather than calling createBitmap with it.
        if (w <= 0 || h <= 0) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, x, y, w, h);
    }

    private static float distance(float[] p, int a, int b) {
        // p holds x, y pairs, so corner a sits at p[2a] and p[2a+1].
        return (float) Math.hypot(p[a * 2] - p[b * 2], p[a * 2 + 1] - p[b * 2 + 1]);
    }

    /**
     * Where the picture is drawn inside this view (fit centre), or null before layout.
     */
    private RectF getImageBounds() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // The smaller of the two scales fits the whole bitmap. A 2000 by 1000 bitmap in a 1000 by
        // 800 view scales by 0.5 to 1000 by 500, placed at left 0, top 150.
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * Draws the crop area and lets the user drag its four corners within the picture.
     */
    private class CropOverlayView extends View {
        /**
         * Corners in view pixels, in the order top-left, top-right, bottom-right, bottom-left;
         * both the outline and getCornersOnBitmap rely on this order.
         */
        private final PointF[] mCorners = {new PointF(), new PointF(), new PointF(), new PointF()};
        private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mShadePaint = new Paint();
        private final Path mPath = new Path();
        private final float mHandleRadius;
        private final float mTouchRadius;
        /**
         * Corners are placed once the picture's place in the view is known.
         */
        private boolean mCornersPlaced = false;
        /**
         * Index of the corner being dragged, or -1 when none is.
         */
        private int mDragging = -1;

        CropOverlayView(Context context) {
            super(context);
            mHandleRadius = TransformDpiUtils.dip2px(context, 8);
            mTouchRadius = TransformDpiUtils.dip2px(context, 30);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(TransformDpiUtils.dip2px(context, 2));
            mLinePaint.setColor(Color.WHITE);
            mHandlePaint.setColor(Color.WHITE);
            mShadePaint.setColor(Color.argb(0x80, 0, 0, 0));
        }

        void resetCorners() {
            mCornersPlaced = false;
            // Before layout, placeCorners leaves the flag false, and onDraw or getCornersOnBitmap
            // places the corners later.
            placeCorners();
            invalidate();
        }

        private void placeCorners() {
            RectF bounds = getImageBounds();
            if (bounds == null) {
                return;
            }
            mCorners[0].set(bounds.left, bounds.top);
            mCorners[1].set(bounds.right, bounds.top);
            mCorners[2].set(bounds.right, bounds.bottom);
            mCorners[3].set(bounds.left, bounds.bottom);
            mCornersPlaced = true;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A new size moves the picture inside the view, so the corners are dropped and placed
            // again at the picture's edges on next use; any dragged positions are lost.
            mCornersPlaced = false;
        }

        /**
         * The corners in picture pixels (x, y pairs: top-left, top-right, bottom-right,
         * bottom-left); the whole picture until the view has been laid out.
         */
        float[] getCornersOnBitmap() {
            if (!mCornersPlaced) {
                placeCorners();
            }
            RectF bounds = getImageBounds();
            if (!mCornersPlaced || bounds == null) {
                float w = mBitmap.getWidth();
                float h = mBitmap.getHeight();
                return new float[]{0, 0, w, 0, w, h, 0, h};
            }
            // One scale serves x and y because fit centre keeps the ratio. In the 0.5 example the
            // scale is 2, so a corner at view (500, 400) maps to bitmap (1000, 500).
            float scale = mBitmap.getWidth() / bounds.width();
            float[] points = new float[8];
            for (int i = 0; i < 4; i++) {
                points[i * 2] = (mCorners[i].x - bounds.left) * scale;
                points[i * 2 + 1] = (mCorners[i].y - bounds.top) * scale;
            }
            return points;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mBitmap == null) {
                return;
            }
            if (!mCornersPlaced) {
                placeCorners();
                // If the corners are still not placed, there has been no layout yet, so nothing is
                // drawn.
                if (!mCornersPlaced) {
                    return;
                }
            }
            mPath.reset();
            mPath.moveTo(mCorners[0].x, mCorners[0].y);
            for (int i = 1; i < 4; i++) {
                mPath.lineTo(mCorners[i].x, mCorners[i].y);
            }
            mPath.close();
            // Shade everything outside the crop area.
            canvas.save();
            Path outside = new Path();
            outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // The difference leaves the whole view minus the marked area, so only the outside is
            // darkened.
            outside.op(mPath, Path.Op.DIFFERENCE);
            canvas.drawPath(outside, mShadePaint);
            canvas.restore();
            canvas.drawPath(mPath, mLinePaint);
            for (PointF corner : mCorners) {
                canvas.drawCircle(corner.x, corner.y, mHandleRadius, mHandlePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mBitmap == null || !mCornersPlaced) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDragging = nearestCorner(event.getX(), event.getY());
                    // A press away from every corner is not consumed, so this view gets no further
                    // events of that gesture.
                    return mDragging >= 0;
                case MotionEvent.ACTION_MOVE:
                    if (mDragging >= 0) {
                        RectF bounds = getImageBounds();
                        // The corner is clamped to the picture, so a drag past its edge stops on
                        // the edge.
                        float x = Math.max(bounds.left, Math.min(event.getX(), bounds.right));
                        float y = Math.max(bounds.top, Math.min(event.getY(), bounds.bottom));
                        mCorners[mDragging].set(x, y);
                        invalidate();
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Ends the drag; later moves are ignored until a new press lands near a
                    // corner.
                    mDragging = -1;
                    return true;
                default:
                    return false;
            }
        }

        private int nearestCorner(float x, float y) {
            int nearest = -1;
            // Starting at mTouchRadius (30 dp) means only presses within that distance pick a
            // corner; when distances are equal, the later corner wins.
            float best = mTouchRadius;
            for (int i = 0; i < 4; i++) {
                float d = (float) Math.hypot(mCorners[i].x - x, mCorners[i].y - y);
                if (d <= best) {
                    best = d;
                    nearest = i;
                }
            }
            return nearest;
        }
    }
}
