/*
 * Stand-in for the Fragmentation library's SupportActivity: an AppCompatActivity whose fragments
 * form a stack on the support FragmentManager. A back press goes to the visible top fragment first
 * (then to its parents); when none consumes it, the activity's onBackPressedSupport pops the stack,
 * or finishes the activity at its last entry.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    /**
     * The animator of the fragments that do not create their own. By default none.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /**
     * Adds the root fragment of the container; it is the first entry of the back stack.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * The topmost fragment of that class in the activity's fragment manager, or null.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * The last added stack fragment of the activity's fragment manager, or null.
     */
    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    /**
     * Pops the top entry of the activity's back stack.
     */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        ISupportFragment active = SupportHelper.getActiveFragment(getSupportFragmentManager(), null);
        if (!SupportHelper.dispatchBackPressed(active)) {
            onBackPressedSupport();
        }
    }

    /**
     * Called when no fragment consumed the back press: pops while more than one entry is on the
     * back stack, else finishes the activity.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
