/*
 * Rounds the corners of images Picasso loads by painting the source through a shader into a new
 * bitmap of the same size, with the radius fixed when the transform is constructed.
 */
package com.valnono.haide.lib_common.util.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;
import com.valnono.haide.lib_common.util.TransformDpiUtils;

/**
 * Picasso transformation that draws the image with rounded corners (5dp radius).
 */
public class PicassoRoundTransform implements Transformation {

    private final float mRadius;

    public PicassoRoundTransform(Context context) {
        // 5dp in pixels for this screen, e.g. 10 px at density 2.0.
        mRadius = TransformDpiUtils.dip2px(context, 5);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // getConfig can be null for some bitmaps; ARGB_8888 is used then, and its alpha channel
        // leaves the cut-off corners clear.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills the rounded rectangle with the source's pixels; CLAMP never comes into
        // play because the rectangle matches the bitmap's size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
        // Picasso requires the source to be recycled once a new bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so transforms with different pixel radii, e.g. on
        // screens of different density, keep separate entries.
        return "round(" + mRadius + ")";
    }
}
