/**
 * Stand-in for the Fragmentation library's ISupportFragment: the calls that the navigation in
 * SupportActivity and SupportFragment makes on a fragment of its stack.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    /**
     * Called once, the first time the fragment becomes visible (again after its view was
     * destroyed and created anew).
     */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    /** The fragment became visible to the user: resumed, not hidden, its parent visible. */
    void onSupportVisible();

    /** The fragment stopped being visible: paused, hidden, or its parent went invisible. */
    void onSupportInvisible();

    FragmentAnimator onCreateFragmentAnimator();

    /** The result that the fragment that started this one for result receives when this one goes. */
    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Returns true when the fragment consumed the back press. */
    boolean onBackPressedSupport();
}
