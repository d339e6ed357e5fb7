/*
 * Stand-in for the Fragmentation library's DefaultHorizontalAnimator. The library's slide
 * animations are resources of its own that are not available here, so the fragments change
 * without an animation (which also keeps every change immediate under test).
 */
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(0, 0, 0, 0);
    }
}
