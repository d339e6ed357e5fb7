/*
 * Stand-in for the Fragmentation library's ISupportFragment: the calls that the navigation in
 * SupportActivity and SupportFragment makes on a fragment of its stack.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Returns true when the fragment consumed the back press. */
    boolean onBackPressedSupport();
}
