/*
 * Stand-in for the marquee library's SimpleMarqueeView: a ViewFlipper ticker that shows the text
 * items of its factory one after another, each sliding up into place, every three seconds once
 * startFlipping() is called.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

public class SimpleMarqueeView<E> extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private MarqueeFactory<TextView, E> factory;

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Shows the views the factory made for its items, in place of the ones shown before.
     */
    public void setMarqueeFactory(MarqueeFactory<TextView, E> factory) {
        this.factory = factory;
        removeAllViews();
        for (TextView view : factory.views) {
            addView(view);
        }
    }

    /**
     * Tapping the ticker hands the shown view, its item and its position to the listener.
     */
    public void setOnItemClickListener(final OnItemClickListener<TextView, E> onItemClickListener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (factory == null || factory.datas.isEmpty()) {
                    return;
                }
                int position = getDisplayedChild();
                onItemClickListener.onItemClickListener((TextView) getCurrentView(), factory.datas.get(position), position);
            }
        });
    }
}
