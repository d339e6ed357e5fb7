/*
 * Stand-in for the Fragmentation library's SwipeBackFragment. The swipe-to-go-back gesture is not
 * provided; the fragment otherwise behaves as a SupportFragment and keeps the parallax offset it
 * is given.
 */
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    private float mParallaxOffset;

    /**
     * How far (0 to 1) the fragment below would follow a swipe.
     */
    public void setParallaxOffset(float offset) {
        mParallaxOffset = offset;
    }
}
