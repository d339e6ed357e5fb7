/*
 * Builds a title bar in code from three TextViews laid over each other in a FrameLayout. The back
 * label sits at the start and is hidden until a listener is set, the single-line title is centred
 * between 80 dp margins, and the action label sits at the end. The title can come from the
 * layout's android:title attribute or from setTitle. Every tap goes to onClick, which sends it on
 * to the one listener according to which child was tapped.
 */
package com.valnono.haide.lib_common.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnono.haide.lib_common.R;
import com.valnono.haide.lib_common.util.TransformDpiUtils;

/**
 * 标题栏：左边返回、中间标题、右边操作，点击交给 {@link OnTitleBarListener}
 * <p>
 * The title can be given in the layout with android:title. The three parts are the bar's
 * children 0 (left), 1 (title) and 2 (right). The back label shows once a listener takes its tap.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private TextView mLeftView;
    private TextView mTitleView;
    private TextView mRightView;

    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This 15 dp padding is shared by the left and right labels so their tap areas reach past
        // the text.
        int padding = TransformDpiUtils.dip2px(context, 15);
        setMinimumHeight(TransformDpiUtils.dip2px(context, 48));
        // Keeps a background set by the layout or style; the theme color only fills in when none
        // was given.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.them_color));
        }

        mLeftView = new TextView(context);
        mLeftView.setText("‹ 返回");
        mLeftView.setTextColor(Color.WHITE);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(padding, 0, padding, 0);
        // Stays hidden until setOnTitleBarListener receives a listener, because without one a tap
        // does nothing.
        mLeftView.setVisibility(GONE);
        addView(mLeftView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The 80 dp margins on each side keep the centred title clear of the side labels; a longer
        // title is cut with an ellipsis.
        titleParams.leftMargin = titleParams.rightMargin = TransformDpiUtils.dip2px(context, 80);
        // Added second, so the title is child 1; any code that looks it up by index depends on
        // this adding order.
        addView(mTitleView, titleParams);

        mRightView = new TextView(context);
        mRightView.setTextColor(Color.WHITE);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setPadding(padding, 0, padding, 0);
        addView(mRightView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        if (attrs != null) {
            // Only android:title is requested, so index 0 of the TypedArray is that one attribute.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
            CharSequence title = typedArray.getText(0);
            // The TypedArray is recycled at once; the text already read stays usable.
            typedArray.recycle();
            // Without the attribute, the title stays empty until setTitle is called.
            if (title != null) {
                mTitleView.setText(title);
            }
        }

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        // Showing the back label follows the listener: passing null hides it again.
        mLeftView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every tap is ignored.
        if (mListener == null) {
            return;
        }
        // The tapped view is matched by identity against the three children created in the
        // constructor.
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }
}
