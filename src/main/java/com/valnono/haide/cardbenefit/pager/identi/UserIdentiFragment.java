/*
 * Shows the status of the three verification steps (personal info, ID photo, bank card) and opens
 * the page for a step when its row is tapped. Status comes from two places: initData reads the
 * user record cached under a per-user key, and onBaseEvent takes a fresh record posted on the
 * event bus. Both pass it to applyUserData, which turns three verified flags into the text, colour
 * and enabled state of each row. The fragment registers with the bus when its view is inflated and
 * unregisters in onDestroyView, so it receives events only while a view exists.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户认证主页 显示 用户认证信息 以及跳转
 */

public class UserIdentiFragment extends BaseFragment {

    /**
     * Each step has a status TextView (tv_ fields) and a tappable row (lin_ fields); disabling a
     * row is what stops a step from being opened.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_complete_info)
    TextView tv_complete_info;
    @BindView(R.id.tv_identi_photo)
    TextView tv_identi_photo;
    @BindView(R.id.tv_identi_card)
    TextView tv_identi_card;
    @BindView(R.id.lin_complete_info)
    LinearLayout lin_complete_info;
    @BindView(R.id.lin_identi_photo)
    LinearLayout lin_identi_photo;
    @BindView(R.id.lin_identi_card)
    LinearLayout lin_identi_card;

    public static UserIdentiFragment newInstance() {

        // An empty bundle is still attached, so getArguments() returns non-null even though no
        // arguments are passed.
        Bundle args = new Bundle();

        UserIdentiFragment fragment = new UserIdentiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identi_info,container,false);
        // Views are bound before registering, so any event handled afterwards writes to bound
        // views.
        ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroyView; each new view registers again.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops onBaseEvent from writing to views of a layout that has been torn down.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        super.initData();

        // With no cached entry the layout keeps its default texts. A record of another type throws
        // ClassCastException, which is caught and only logged, like any other failure here.
        try {
            UserDataInfoBean response = (UserDataInfoBean) CacheManager.getCache(mContext,
                    CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (response != null) {
                applyUserData(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The debit-verified flag drives the personal-info row, the photo-verified flag the photo row,
     * and the credit-verified flag the card row.
     */
    private void applyUserData(UserDataInfoBean bean) {

        applyVerificationState(bean.isIsDebitVerified(), bean.isIsPhotoVerified(), bean.isIsCreditVerified());
    }

    /**
     * Each step is gated by the ones before it: the photo row is clickable only after info is
     * complete, and the card row only after both info and photo are done. Example: (true, false,
     * false) gives info green, photo red and tappable, and card grey and disabled. With (false,
     * true, true), photo and card still show as done in green, because a done state ignores the
     * clickable flag.
     */
    private void applyVerificationState(boolean isPerfectInfo, boolean isIdentiPhoto, boolean isIdentiedCard) {
        setCompleteInfoState(isPerfectInfo);
        if (isPerfectInfo) {
            if (isIdentiPhoto) {
                setPhotoState(isIdentiPhoto, true);
                setIdentiCardState(isIdentiedCard, true);
            } else {
                setPhotoState(isIdentiPhoto, true);
                setIdentiCardState(isIdentiedCard, false);
            }
        } else {
            setPhotoState(isIdentiPhoto, false);
            setIdentiCardState(isIdentiedCard, false);
        }
    }

    /**
     * Switches the info row between its done text in green and its to-do text in red.
     */
    private void setCompleteInfoState(boolean isComplete){
        if (isComplete){
            tv_complete_info.setText(getString(R.string.has_complete));
            tv_complete_info.setTextColor(ContextCompat.getColor(mContext, R.color.green_rext));
            lin_identi_photo.setEnabled(true);
        }else {
            tv_complete_info.setText(getString(R.string.to_complete));
            tv_complete_info.setTextColor(ContextCompat.getColor(mContext, R.color.red_rext));
            lin_identi_photo.setEnabled(true);
        }
    }

    /**
     * Three outcomes: done (green, enabled), open and clickable (red, enabled), or locked (hint
     * colour, disabled).
     */
    private void setPhotoState(boolean isPhoto, boolean isClickAble){
        if (isPhoto){
            tv_identi_photo.setText(getString(R.string.has_take_photo));
            tv_identi_photo.setTextColor(ContextCompat.getColor(mContext, R.color.green_rext));
            lin_identi_photo.setEnabled(true);
        }else {
            if (isClickAble){
                tv_identi_photo.setText(getString(R.string.to_take_photo));
                tv_identi_photo.setTextColor(ContextCompat.getColor(mContext, R.color.red_rext));
                lin_identi_photo.setEnabled(true);
            }else {
                tv_identi_photo.setText(getString(R.string.no_take_photo));
                tv_identi_photo.setTextColor(ContextCompat.getColor(mContext, R.color.textColorHint));
                lin_identi_photo.setEnabled(false);
            }
        }
    }

    /**
     * A finished card row is disabled, so it cannot be reopened, while a finished photo row stays
     * enabled.
     */
    private void setIdentiCardState(boolean isIdentiedCard, boolean isClickable){
        if (isIdentiedCard){
            tv_identi_card.setText(getString(R.string.has_identi));
            tv_identi_card.setTextColor(ContextCompat.getColor(mContext, R.color.green_rext));
            lin_identi_card.setEnabled(false);
        }else{
            if (isClickable){
                tv_identi_card.setText(getString(R.string.to_identi));
                tv_identi_card.setTextColor(ContextCompat.getColor(mContext, R.color.red_rext));
                lin_identi_card.setEnabled(true);
            }else {
                tv_identi_card.setText(getString(R.string.no_identi));
                tv_identi_card.setTextColor(ContextCompat.getColor(mContext, R.color.textColorHint));
                lin_identi_card.setEnabled(false);
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // When this fragment is on top, the back arrow closes the whole activity. Otherwise it
        // pops only when the back stack holds more than one entry; with one or zero entries it
        // does nothing.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                if (getTopFragment() instanceof UserIdentiFragment) {
                    getActivity().finish();
                } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    pop();
                }
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    /**
     * Delivered on the main thread, so it can write to views directly. An event is used only when
     * its key equals the user-info path built from the stored merchantId and its value is a
     * UserDataInfoBean; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(TaggedValue event) {
        if (event != null && !TextUtils.isEmpty(event.getKey())) {
            // The expected key is rebuilt on each event, so a change to the stored merchantId
            // takes effect immediately.
            String key_value = ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(mContext, "merchantId"));
            if (event.getKey().equals(key_value)) {
                if (event != null && event.getValue() != null && event.getValue() instanceof UserDataInfoBean) {
                    if (event != null && event.getValue() != null && event.getValue() instanceof UserDataInfoBean) {
                        UserDataInfoBean bean = (UserDataInfoBean) event.getValue();
                        if (bean != null) {
                            applyUserData(bean);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Closes the soft keyboard each time this page becomes visible again.
        hideSoftInput();
    }

    /**
     * Pushes the page for the tapped row on top of this one with start, so going back returns
     * here. A disabled row does not deliver clicks, which is how the gating in
     * applyVerificationState takes effect.
     */
    @OnClick({R.id.lin_complete_info, R.id.lin_identi_photo, R.id.lin_identi_card})
    public void onClicks(View view){
        BaseFragment fragment = null;
        switch (view.getId()){
            case R.id.lin_complete_info: //完善个人信息
                fragment = UserIdentiPerfectInfoFragment.newInstance();
                break;
            case R.id.lin_identi_photo: //身份证拍照
                fragment = UserIdentiPhotoGraphFragment.newInstance();
                break;
            case R.id.lin_identi_card: //绑定银行卡
                fragment = BindCreditCardFragment.newInstance();
                break;
            default:
                return;
        }
        start(fragment);
    }
}
