/*
 * Shows the signed-in user's masked mobile number and sends it through a presenter when the button
 * is tapped. When the fragment is first lazily shown, it reads a cached user record and copies the
 * mobile into a field. Later taps send whatever that field holds. The presenter's answer returns
 * through onPresenterResult, which either opens a confirmation dialog or shows a failure toast.
 * The title bar's back arrow either finishes the host activity or pops this fragment, depending on
 * what sits at the top of the stack.
 */
package com.valnono.haide.cardbenefit.pager.appcenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardLimitContract;
import com.valnono.haide.cardbenefit.presenter.SubmitPresenter;
import com.valnono.haide.cardbenefit.widget.CommonDialog;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

public class ReceivePosFragment extends BaseFragment implements CardLimitContract.View2{

    /**
     * The arguments bundle is empty; it is attached only so that getArguments is non-null later.
     */
    public static ReceivePosFragment newInstance() {
        Bundle args = new Bundle();
        ReceivePosFragment fragment = new ReceivePosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    CommonDialog dialog;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_user_mobile)
    TextView tv_user_mobile;

    /**
     * Created in onCreateView right after binding, so it exists before the button can be tapped.
     */
    CardLimitContract.Presenter presenter;
    /**
     * Starts empty, so a tap before the cache is read, or with no cached user, finds no mobile to
     * send.
     */
    String mobile="";

    /**
     * Any null along the lookup chain, or a failure in masking, is caught and printed. The
     * displayed text then stays as it was, and mobile keeps its earlier value unless the
     * assignment had already run.
     */
    private void showMobile(UserDataInfoBean userDataInfo){
        try {
            // getMobile may return null. TextUtils.isEmpty treats null as empty, so onClicks still
            // refuses to send it.
            mobile = userDataInfo.getMerchantInfoQueryResult().getMobile();
            tv_user_mobile.setText("领取手机号:   "+ StringUtil.getPhoneAsterisk(mobile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // 获取栈顶的Fragment
                if (getTopFragment() instanceof ReceivePosFragment) {
                    // This fragment is the root here, so closing the activity is the only way
                    // back.
                    Activity activity = getActivity();
                    activity.finish();
                } else {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    int i = fm.getBackStackEntryCount();
                    // A pop happens only when more than one entry is on the stack; with one entry
                    // or fewer, the tap does nothing.
                    if (i > 1) {
                        pop();
                    }
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    @OnClick({R.id.btn_get_pos})
    public void onClicks(View view){
        switch (view.getId()){
            case R.id.btn_get_pos:
                // Sends whatever mobile holds at tap time, unless it is empty.
                if (TextUtils.isEmpty(mobile)) {
                    showCustomToast("未获取到手机号，请重试");
                    break;
                }
                // The third argument is a fixed channel string passed through to the presenter
                // unchanged.
                presenter.bind(mContext,mobile,"app");

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_pos, container, false);
        ButterKnife.bind(this, view);

        // The presenter receives this fragment as its view, so its results call back into
        // onPresenterResult.
        presenter = new SubmitPresenter(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        hideSoftInput();
        try {
            // The cache key is built per user from a fixed tag. A miss returns null and leaves
            // mobile empty, so a tap shows the retry toast.
            UserDataInfoBean userDataInfo = (UserDataInfoBean) CacheManager.getCache(mContext,
                    CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (userDataInfo != null) {
                showMobile(userDataInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle bundle) {
        super.onPresenterResult(requestCode, resultCode, bundle);
        // Any non-zero resultCode shows the failure toast, whatever the request code. A zero
        // result for a request code other than 121 does nothing.
        if(resultCode== 0){
            switch (requestCode) {
                case 121:
                    // Every button in the dialog only closes it. The field is assigned before any
                    // callback can run, so the callbacks can refer to dialog.
                    dialog = new CommonDialog(mContext, new CommonDialog.DialogActionListener() {
                        @Override
                        public void onClose() {
                            dialog.close();
                        }

                        @Override
                        public void onCancel() {
                            dialog.close();
                        }

                        @Override
                        public void onSure() {
                            dialog.close();
                        }
                    });
                    dialog.showWithLayout(R.layout.dialog_get_pos_view);
                    break;
            }
        }else {
            showCustomToast("请求失败，请重试");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Hiding the keyboard again here covers returns to this fragment after the first showing;
        // onLazyInitView only runs once.
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAll runs after the views are bound in onCreateView, so the listeners it sets up find
        // titleBar non-null.
        initAll();

    }

}
