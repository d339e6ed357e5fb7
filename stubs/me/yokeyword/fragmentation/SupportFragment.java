/*
 * Stand-in for the Fragmentation library's SupportFragment: a support Fragment that navigates the
 * stack of its own fragment manager (start, startForResult, startWithPop, pop), holds child
 * fragments as tabs (loadMultipleRootFragment, showHideFragment), receives results from the
 * fragments it started for result, and reports when it becomes visible to the user.
 *
 * Visibility: a fragment is visible when it is resumed, not hidden and its parent fragment (if
 * any) is visible. Becoming visible is checked on the main looper after the change (so a fragment
 * shown and hidden again by the same navigation does not flicker); going invisible is reported at
 * once. onSupportVisible comes first, then, the first time only, onLazyInitView.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** The hosting activity, set when the fragment is attached. */
    protected FragmentActivity _mActivity;

    private FragmentAnimator mFragmentAnimator;

    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;
    private Runnable mVisibleCheck;

    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentAnimator = onCreateFragmentAnimator();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestVisibleCheck();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchInvisible();
        } else {
            requestVisibleCheck();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitDone = false;
    }

    /**
     * When this fragment was started for result and is now being removed, its result goes to the
     * fragment that started it (on the main looper, if that one is still added).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        final Fragment target = getTargetFragment();
        if (isRemoving() && target instanceof ISupportFragment) {
            final int requestCode = getTargetRequestCode();
            final int resultCode = mResultCode;
            final Bundle data = mResultData;
            SupportHelper.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (target.isAdded()) {
                        ((ISupportFragment) target).onFragmentResult(requestCode, resultCode, data);
                    }
                }
            });
        }
    }

    /**
     * By default the hosting SupportActivity's animator.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        if (getActivity() instanceof SupportActivity) {
            return ((SupportActivity) getActivity()).onCreateFragmentAnimator();
        }
        return new FragmentAnimator();
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /**
     * By default the back press is not consumed.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Adds the child fragments to the container and shows the one at showPosition; the others are
     * hidden until showHideFragment shows them.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * Shows one child fragment and hides another.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    /**
     * Opens the fragment on top of this one, in the same container; this one is hidden until the
     * new one is popped.
     */
    public void start(ISupportFragment toFragment) {
        SupportHelper.start(getFragmentManager(), getId(), this, toFragment, mFragmentAnimator);
    }

    /**
     * Like start; when the new fragment is popped, this one's onFragmentResult receives
     * requestCode with what the new one gave to setFragmentResult (else RESULT_CANCELED, null).
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        ((Fragment) toFragment).setTargetFragment(this, requestCode);
        start(toFragment);
    }

    /**
     * Pops this fragment, then opens the new one in its place.
     */
    public void startWithPop(ISupportFragment toFragment) {
        ISupportFragment pre = getPreFragment();
        getFragmentManager().popBackStack();
        SupportHelper.start(getFragmentManager(), getId(), (Fragment) pre, toFragment, mFragmentAnimator);
    }

    /**
     * Pops the top entry of this fragment's back stack.
     */
    public void pop() {
        getFragmentManager().popBackStack();
    }

    /**
     * The topmost child fragment of that class, or null.
     */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /**
     * The last added stack fragment of this fragment's manager, or null.
     */
    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    /**
     * The stack fragment just below this one, or null.
     */
    public ISupportFragment getPreFragment() {
        return SupportHelper.getPreFragment(this);
    }

    /**
     * Hides the soft keyboard of the hosting activity's window.
     */
    protected void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private boolean shouldBeVisible() {
        if (!isResumed() || isHidden()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent.isResumed() && !parent.isHidden();
    }

    private void requestVisibleCheck() {
        if (mVisibleCheck != null) {
            return;
        }
        mVisibleCheck = new Runnable() {
            @Override
            public void run() {
                mVisibleCheck = null;
                checkVisible();
            }
        };
        SupportHelper.MAIN.post(mVisibleCheck);
    }

    private void checkVisible() {
        if (mSupportVisible || !shouldBeVisible()) {
            return;
        }
        mSupportVisible = true;
        onSupportVisible();
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).checkVisible();
                }
            }
        }
    }

    private void dispatchInvisible() {
        if (!mSupportVisible) {
            return;
        }
        mSupportVisible = false;
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).dispatchInvisible();
                }
            }
        }
        onSupportInvisible();
    }
}
