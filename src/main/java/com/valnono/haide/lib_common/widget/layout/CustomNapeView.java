/*
 * Builds a form row from a fixed layout: left, center and right texts, a currency-sign text, a
 * center edit field, two images and top and bottom dividers, each set up once from UniversalLayout
 * XML attributes. Each child is shown or hidden depending on whether its attribute supplies
 * content. The public setters then pass values on to those children. The uEditEnable flag is
 * shared by the edit field's enabled state and touch interception, so when it is false the row
 * takes every touch before its children see it.
 */
package com.valnono.haide.lib_common.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnono.haide.lib_common.R;

public class CustomNapeView extends RelativeLayout {

    private View mDividerT;
    private View mDividerB;
    private ImageView mImgViewR;
    private ImageView mImgViewSrc;
    private TextView mTextViewLeft;
    private TextView mTextViewCenter;
    private TextView mTextViewRen;
    private TextView mTextViewRight;
    private EditText mEditViewCenter;
    /**
     * Package-private and false by default. It is set only by setEditTextStyle when a hint exists,
     * and by setEditEnable. onInterceptTouchEvent reads it.
     */
    boolean uEditEnable;

    /**
     * This constructor inflates nothing, so every child field stays null. That is why each public
     * method checks for null before forwarding.
     */
    public CustomNapeView(Context context) {
        super(context);
    }

    public CustomNapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Inflating with this as root attaches the children directly to the row. The whole setup sits
     * in one try block, so any exception leaves the later children unstyled and only prints a
     * stack trace.
     */
    private void initView(AttributeSet attrs) {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(R.layout.layout_common_item, this);

            mTextViewLeft = rootView.findViewById(R.id.tv_common_left);
            mTextViewCenter = rootView.findViewById(R.id.tv_common_center);
            mTextViewRen = rootView.findViewById(R.id.tv_common_renminbi);
            mTextViewRight = rootView.findViewById(R.id.tv_common_right);
            mEditViewCenter = rootView.findViewById(R.id.edit_common_center);
            mImgViewSrc = rootView.findViewById(R.id.iv_common_src);
            mImgViewR = rootView.findViewById(R.id.iv_common_right);
            mDividerT = rootView.findViewById(R.id.view_driver_top);
            mDividerB = rootView.findViewById(R.id.view_driver_bottom);

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.UniversalLayout);

            // The currency-sign view must already be looked up before the center call, because
            // that call toggles mTextViewRen as well as the center text.
            setTextViewStyle(mTextViewLeft, typedArray);
            setTextViewStyle(mTextViewCenter, typedArray);
            setTextViewStyle(mTextViewRight, typedArray);

            setEditTextStyle(mEditViewCenter, typedArray);
            setImageViewStyle(mImgViewR, typedArray);
            setImageViewStyle(mImgViewSrc, typedArray);
            setDriverViewStyle(mDividerT, typedArray);
            setDriverViewStyle(mDividerB, typedArray);

            // The array is recycled only after every style helper has read from it; reading it
            // after recycling is not allowed.
            typedArray.recycle();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The attribute is chosen by the child's id. A hidden divider is made INVISIBLE rather than
     * GONE, so it still takes up its space. An unknown id also ends up invisible.
     */
    private void setDriverViewStyle(View divider, TypedArray typedArray) {
        boolean isVisible = false;
        int id = divider.getId();
        if (id == R.id.view_driver_top) {
            isVisible = typedArray.getBoolean(R.styleable.UniversalLayout_uDividerTVisible, false);
        } else if (id == R.id.view_driver_bottom) {
            isVisible = typedArray.getBoolean(R.styleable.UniversalLayout_uDividerBVisible, false);
        }
        divider.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    /**
     * A missing or empty hint removes the field and returns early, so uEditEnable stays false and
     * the row then intercepts touches. With a hint, the enable attribute defaults to true.
     */
    private void setEditTextStyle(EditText editText, TypedArray typedArray) {
        String hint = typedArray.getString(R.styleable.UniversalLayout_uEditHint);
        if (TextUtils.isEmpty(hint)) {
            editText.setVisibility(GONE);
            return;
        }
        editText.setVisibility(VISIBLE);
        editText.setHint(hint);

        uEditEnable = typedArray.getBoolean(R.styleable.UniversalLayout_uEditEnable, true);
        editText.setEnabled(uEditEnable);
    }

    /**
     * The drawable is picked by child id. If no drawable is found, which includes an unknown id,
     * the image is GONE.
     */
    private void setImageViewStyle(ImageView imageView, TypedArray typedArray) {
        Drawable drawable = null;
        int id = imageView.getId();
        if (id == R.id.iv_common_src) {
            drawable = typedArray.getDrawable(R.styleable.UniversalLayout_uImgSrc);
        } else if (id == R.id.iv_common_right) {
            drawable = typedArray.getDrawable(R.styleable.UniversalLayout_uImgRSrc);
        }
        if (drawable != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);
            return;
        }
        imageView.setVisibility(GONE);
    }

    private void setTextViewStyle(TextView textView, TypedArray typedArray) {
        // The empty default means an id not listed below falls through to GONE.
        // TypedArray.getString returns null for an absent attribute, and TextUtils.isEmpty treats
        // null as empty too.
        String text = "";
        int id = textView.getId();
        if (id == R.id.tv_common_left) {
            text = typedArray.getString(R.styleable.UniversalLayout_uTextL);
        } else if (id == R.id.tv_common_center) {
            text = typedArray.getString(R.styleable.UniversalLayout_uTextC);
            if (TextUtils.isEmpty(text)) {
                // without center text only the currency sign is hidden
                mTextViewRen.setVisibility(GONE);
                // Returning here skips the visibility handling below. mTextViewCenter therefore
                // keeps the visibility its layout gives it and gets no text.
                return;
            }
            mTextViewRen.setVisibility(VISIBLE);
        } else if (id == R.id.tv_common_right) {
            text = typedArray.getString(R.styleable.UniversalLayout_uTextR);
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
            return;
        }

        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        if (mEditViewCenter != null) {
            mEditViewCenter.addTextChangedListener(watcher);
        }
    }

    public String getEditText() {
        // The text is trimmed, so "  12 " gives "12". It returns "" when the row was never
        // inflated.
        return mEditViewCenter != null ? mEditViewCenter.getText().toString().trim() : "";
    }

    public ImageView getImageViewSrc() {
        return mImgViewSrc;
    }

    /**
     * When uEditEnable is false this returns true for every event. Each gesture is then taken from
     * the children and delivered to this layout's own onTouchEvent. When it is true,
     * RelativeLayout's default applies.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return uEditEnable ? super.onInterceptTouchEvent(ev) : true;
    }

    public void setCenterText(CharSequence text) {
        if (mTextViewCenter != null) {
            mTextViewCenter.setText(text);
        }
    }

    public void setCenterText(CharSequence text, int color) {
        setCenterText(text);
        if (mTextViewCenter != null) {
            mTextViewCenter.setTextColor(color);
        }
    }

    /**
     * The flag and the field are updated together, so touch interception and editability stay in
     * step.
     */
    public void setEditEnable(boolean uEditEnable) {
        this.uEditEnable = uEditEnable;
        if (mEditViewCenter != null) {
            mEditViewCenter.setEnabled(uEditEnable);
        }
        invalidate();
    }

    public void setEditTypeface(Typeface typeface) {
        if (typeface == null) return;
        if (mEditViewCenter != null) {
            mEditViewCenter.setTypeface(typeface);
        }
    }

    public void setFilters(InputFilter[] filters) {
        if (mEditViewCenter != null) {
            mEditViewCenter.setFilters(filters);
        }
    }

    public void setImgSrc(Drawable drawable) {
        if (mImgViewSrc == null) return;
        if (drawable != null) {
            mImgViewSrc.setVisibility(VISIBLE);
            mImgViewSrc.setImageDrawable(drawable);
            return;
        }
        mImgViewSrc.setVisibility(GONE);
    }

    public void setInputType(int inputType) {
        if (mEditViewCenter != null) {
            mEditViewCenter.setInputType(inputType);
        }
    }

    /**
     * DigitsKeyListener accepts only the characters in the given string; for example,
     * "0123456789." allows only digits and a dot. Any exception is printed and the current
     * listener is kept.
     */
    public void setKeyListener(String number) {
        try {
            if (mEditViewCenter != null) {
                mEditViewCenter.setKeyListener(DigitsKeyListener.getInstance(number));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLeftText(CharSequence text) {
        if (mTextViewLeft != null) {
            mTextViewLeft.setText(text);
        }
    }

    /**
     * The text is set first and then the colour, and the same order is used by setRightText and
     * setCenterText.
     */
    public void setLeftText(CharSequence text, int color) {
        setLeftText(text);
        if (mTextViewLeft != null) {
            mTextViewLeft.setTextColor(color);
        }
    }

    public void setRightText(CharSequence text) {
        if (mTextViewRight != null) {
            mTextViewRight.setText(text);
        }
    }

    public void setRightText(CharSequence text, int color) {
        setRightText(text);
        if (mTextViewRight != null) {
            mTextViewRight.setTextColor(color);
        }
    }

    public void setSelection(int index) {
        if (mEditViewCenter != null) {
            mEditViewCenter.setSelection(index);
        }
    }

    public void setValueHint(CharSequence text) {
        if (mEditViewCenter != null) {
            mEditViewCenter.setHint(text);
        }
    }

    public void setValueHint(CharSequence text, int color) {
        if (mEditViewCenter != null) {
            mEditViewCenter.setHintTextColor(color);
        }
        setValueHint(text);
    }

    public void setValueText(CharSequence text) {
        if (mEditViewCenter != null) {
            mEditViewCenter.setText(text);
        }
    }

    public void setValueText(CharSequence text, int color) {
        if (mEditViewCenter != null) {
            mEditViewCenter.setTextColor(color);
        }
        setValueText(text);
    }
}
