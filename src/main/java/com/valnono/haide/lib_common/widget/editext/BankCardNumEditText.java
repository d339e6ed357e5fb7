package com.valnono.haide.lib_common.widget.editext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡号输入框：输入时每4位自动加一个空格，{@link #getTextWithoutSpace()} 取不带空格的卡号
 * <p>
 * The spacing edits are hidden from the watchers added with addTextChangedListener, so they hear
 * each change the user (or setText) makes once.
 */
public class BankCardNumEditText extends AppCompatEditText {

    private static final int GROUP_SIZE = 4;

    /**
     * True while this view rewrites the text to place the spaces.
     */
    private boolean mFormatting = false;
    private final Map<TextWatcher, TextWatcher> mWrappedWatchers = new HashMap<>();

    public BankCardNumEditText(Context context) {
        super(context);
        init();
    }

    public BankCardNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BankCardNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.addTextChangedListener(new TextWatcher() {
            /**
             * Set when the change deletes just one space, so the character before it goes too.
             */
            private int deletedSpaceAt = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedSpaceAt = -1;
                if (!mFormatting && count == 1 && after == 0 && s.charAt(start) == ' ') {
                    deletedSpaceAt = start;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                int cursor = getSelectionEnd();
                if (deletedSpaceAt > 0 && deletedSpaceAt <= s.length()) {
                    // Backspace over a space removes the character before it.
                    mFormatting = true;
                    s.delete(deletedSpaceAt - 1, deletedSpaceAt);
                    mFormatting = false;
                    cursor = deletedSpaceAt - 1;
                }
                deletedSpaceAt = -1;
                format(s, cursor);
            }
        });
        // Text given in the layout is spaced as well.
        format(getText(), getText() == null ? 0 : getText().length());
    }

    /**
     * Rewrites the text as groups of four characters separated by single spaces, keeping the cursor
     * behind the same character.
     */
    private void format(Editable s, int cursor) {
        if (s == null) {
            return;
        }
        String text = s.toString();
        int charsBeforeCursor = 0;
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ') {
                plain.append(c);
                if (i < cursor) {
                    charsBeforeCursor++;
                }
            }
        }
        StringBuilder spaced = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % GROUP_SIZE == 0) {
                spaced.append(' ');
            }
            spaced.append(plain.charAt(i));
        }
        String result = spaced.toString();
        if (result.equals(text)) {
            return;
        }
        mFormatting = true;
        s.replace(0, s.length(), result);
        mFormatting = false;
        int newCursor = charsBeforeCursor == 0 ? 0
                : charsBeforeCursor + (charsBeforeCursor - 1) / GROUP_SIZE;
        setSelection(Math.min(newCursor, s.length()));
    }

    /**
     * The text with every space removed.
     */
    public String getTextWithoutSpace() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    @Override
    public void addTextChangedListener(final TextWatcher watcher) {
        if (mWrappedWatchers == null) {
            // Called from the super constructor, before this view has set itself up.
            super.addTextChangedListener(watcher);
            return;
        }
        TextWatcher wrapped = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!mFormatting) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mFormatting) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mFormatting) {
                    watcher.afterTextChanged(s);
                }
            }
        };
        mWrappedWatchers.put(watcher, wrapped);
        super.addTextChangedListener(wrapped);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        TextWatcher wrapped = mWrappedWatchers == null ? null : mWrappedWatchers.remove(watcher);
        super.removeTextChangedListener(wrapped != null ? wrapped : watcher);
    }
}
