/*
 * Builds an input row from a fixed layout: a title, a single-line edit field, left and right
 * icons, and a root layout that can take clicks, configured from CustomSelectInputView attributes.
 * Attributes only ever set values or make children visible, so an absent attribute leaves the
 * layout's default state. The Enter key is reported as handled. A static helper cuts a string down
 * to a pixel width and adds an ellipsis.
 */
package com.valnono.haide.lib_common.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnono.haide.lib_common.R;

public class CustomSelectInputView extends RelativeLayout {

    private EditText mEditTextContent;

    private ImageView mImageViewLeft;

    private ImageView mImageViewRight;

    private RelativeLayout mLayoutRoot;

    private TextView mTextViewTitle;

    public CustomSelectInputView(Context context) {
        // With null attrs only inflation, the single-line setup and initEvent run.
        this(context, null);
    }

    public CustomSelectInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_common_select_input, this);

        mTextViewTitle = (TextView) findViewById(R.id.tvTitle);
        mEditTextContent = (EditText) findViewById(R.id.etContent);
        mImageViewLeft = (ImageView) findViewById(R.id.ivLeft);
        mImageViewRight = (ImageView) findViewById(R.id.ivRight);
        mLayoutRoot = (RelativeLayout) findViewById(R.id.layoutRoot);
        // Single line and vertical centering are forced in code, whatever the layout XML says.
        mEditTextContent.setSingleLine();
        mEditTextContent.setGravity(Gravity.CENTER_VERTICAL);

        if (attrs != null) {

            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.CustomSelectInputView);

            // An empty or absent title leaves the layout's own title text.
            if (!TextUtils.isEmpty(typedArray.getString(
                    R.styleable.CustomSelectInputView_csi_text_title))) {
                setTitleText(typedArray.getString(
                        R.styleable.CustomSelectInputView_csi_text_title));
            }

            // With a hint present, the field is made visible and enabled. Without one, its
            // layout-defined visibility and enabled state stay as they are.
            if (!TextUtils.isEmpty(typedArray.getString(
                    R.styleable.CustomSelectInputView_csi_text_hint_et))) {
                mEditTextContent.setHint(typedArray.getString(
                        R.styleable.CustomSelectInputView_csi_text_hint_et));
                mEditTextContent.setVisibility(View.VISIBLE);
                mEditTextContent.setEnabled(true);
            }

            // A value of 0 means the attribute is absent, and the icon keeps its layout state.
            int imageResourceId = typedArray.getResourceId(
                    R.styleable.CustomSelectInputView_csi_iv_right, 0);
            if (imageResourceId != 0) {
                mImageViewRight.setImageResource(imageResourceId);
                mImageViewRight.setVisibility(View.VISIBLE);
            }

            int imageResourceIdLeft = typedArray.getResourceId(
                    R.styleable.CustomSelectInputView_csi_iv_left, 0);
            if (imageResourceIdLeft != 0) {
                mImageViewLeft.setImageResource(imageResourceIdLeft);
                mImageViewLeft.setVisibility(View.VISIBLE);
            }

            typedArray.recycle();
        }
        initEvent();
    }

    /**
     * 截取字符串，使其绘制宽度不超过给定宽度，超出时末尾加省略号。
     */
    public static String get12Sub(String src, int width) {

        System.out.println("edittext width = " + width);
        StringBuilder sb = new StringBuilder();
        // A prefix grows one character at a time and is measured with a new default Paint at the
        // default text size, not the field's size. The loop stops at the first prefix whose bounds
        // are at least width pixels wide, keeps that character and appends "…". With width 0,
        // "abc" becomes "a…". An empty src returns "".
        for (int i = 0; i < src.length(); i++) {
            sb.append(src.substring(i, i + 1));
            Paint p = new Paint();
            Rect rect = new Rect();
            p.getTextBounds(sb.toString(), 0, sb.toString().length(), rect);
            int w = rect.width();
            if (w >= width) {
                sb.append("…"); //如果输入的字符大于了设定的宽度，则停止读取，并加入"..."号。
                break;
            }
        }
        return sb.toString();
    }

    private void initEvent() {

        if (mEditTextContent != null) {

            mEditTextContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
        }
    }

    public EditText getEditTextContent() {
        return mEditTextContent;
    }

    public ImageView getImageViewLeft() {
        return mImageViewLeft;
    }

    public ImageView getImageViewRight() {
        return mImageViewRight;
    }

    public RelativeLayout getLayoutRoot() {
        return mLayoutRoot;
    }

    /**
     * Enter is reported as handled here, so it goes no further up. Other keys fall through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * These setters only swap the stored reference. The new view is not added to the layout, and
     * the watcher from initEvent stays on the original field.
     */
    public void setEditTextContent(EditText editTextContent) {
        mEditTextContent = editTextContent;
    }

    public void setImageViewLeft(ImageView imageViewLeft) {
        mImageViewLeft = imageViewLeft;
    }

    public void setImageViewRight(ImageView imageViewRight) {
        mImageViewRight = imageViewRight;
    }

    /**
     * The root is always made visible. It is enabled only with a listener, so passing null
     * disables clicks but does not detach a listener set earlier.
     */
    public void setLayoutClickListener(OnClickListener onClickListener) {

        mLayoutRoot.setVisibility(View.VISIBLE);
        mLayoutRoot.setEnabled(onClickListener != null);
        if (onClickListener != null) {
            mLayoutRoot.setOnClickListener(onClickListener);
        }
    }

    public void setLayoutEnable(boolean isEditable) {
        mLayoutRoot.setEnabled(isEditable);
    }

    /**
     * A null or empty title is ignored and the previous text is kept.
     */
    public void setTitleText(String title) {
        if (mTextViewTitle != null && !TextUtils.isEmpty(title)) {
            mTextViewTitle.setText(title);
        }
    }
}
