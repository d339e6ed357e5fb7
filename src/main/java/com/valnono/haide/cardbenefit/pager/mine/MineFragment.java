/*
 * Builds the "mine" tab: an eight-row menu, a header with the user's name and verification badge,
 * a logout button, and a customer-service bottom sheet. Verification data arrives as a sticky
 * EventBus TaggedValue keyed by the user-info API path. updateUserInfo derives the identified flag
 * from it and redraws the header through updateIdentiState. That flag and the "user_state"
 * preference read in initData then decide what each menu click opens, mostly MineEntranceActivity
 * with a MineEntranceType id. EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.valnono.haide.cardbenefit.pager.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.MineListAdapter;
import com.valnono.haide.cardbenefit.bean.MineItemBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.card.MakeCardListActivity;
import com.valnono.haide.cardbenefit.pager.card.PayCardListActivity;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiMainActivity;
import com.valnono.haide.cardbenefit.pager.login.LoginActivity;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.widget.CommonBottomDialog;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.yeahka.android.retrofit.RxHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.btn_login_out)
    Button btn_login_out;

    @BindView(R.id.re_mine_list)
    RecyclerView re_mine_list;

    @BindView(R.id.rl_user_state)
    RelativeLayout rl_user_state;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.iv_identi_state)
    ImageView iv_identi_state;

    @BindView(R.id.tv_identi_state)
    TextView tv_identi_state;

    @BindView(R.id.lin_identi_state)
    LinearLayout lin_identi_state;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the "user_state" preference as a string. "3" is both the start value and the default
     * when the preference is absent, and initData overwrites it before the menu is built. Menu
     * clicks compare it with "1" and "2".
     */
    String userState = "3";

    /**
     * Only the most recently shown service sheet is kept here, and its button callbacks close it
     * through this field.
     */
    CommonBottomDialog bottomDialog;

    /**
     * itemIcons and itemNames are parallel arrays read by the same index in initList, so both must
     * keep the same length and order. If itemIcons were longer, reading itemNames would throw
     * ArrayIndexOutOfBoundsException. Clicks are dispatched on the name resource, so a new name
     * also needs a case in the click switch to do anything.
     */
    public final static int[] itemIcons = {R.mipmap.icon_user_info,
            R.mipmap.icon_make_card,
            R.mipmap.icon_pay_card,
            R.mipmap.icon_trans_infos,
            R.mipmap.icon_repayment_item,
            R.mipmap.icon_modify_password,
            R.mipmap.icon_contact_service,
            R.mipmap.icon_about_us};

    public final static int[] itemNames = {R.string.user_info,
            R.string.make_card,
            R.string.pay_card,
            R.string.trans_info,
            R.string.replacement_history,
            R.string.modify_password,
            R.string.contact_service,
            R.string.about_us};

    /**
     * True only after updateUserInfo has seen both debit-card and photo verification. Until the
     * sticky user-info event arrives it stays false, so the gated menu rows send the user to the
     * verification flow.
     */
    private boolean identified = false;

    /**
     * Sets the badge icon, text, text colour and strip background. When identified is false the
     * status is ignored and the unverified badge is shown. When it is true, status 0 shows
     * in-progress, 1 verified, 2 failed and 3 unverified, and any other value leaves the badge as
     * it was.
     */
    private void updateIdentiState(int userState) {
        if (identified) {
            switch (userState) {
                case 2:
                    iv_identi_state.setImageResource(R.mipmap.icon_identi_fail);
                    tv_identi_state.setText(getString(R.string.identi_fail));
                    tv_identi_state.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    lin_identi_state.setBackgroundColor(ContextCompat.getColor(mContext, R.color.textRed));
                    break;
                case 0:
                    iv_identi_state.setImageResource(R.mipmap.icon_identing);
                    tv_identi_state.setText(getString(R.string.identing));
                    tv_identi_state.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    lin_identi_state.setBackgroundColor(ContextCompat.getColor(mContext, R.color.textGree));
                    break;
                case 1:
                    iv_identi_state.setImageResource(R.mipmap.icon_identi);
                    tv_identi_state.setText(getString(R.string.identi_user));
                    tv_identi_state.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    lin_identi_state.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bac_identi_yes));
                    break;
                case 3:
                    iv_identi_state.setImageResource(R.mipmap.icon_unidenti);
                    tv_identi_state.setText(getString(R.string.unidenti_user));
                    tv_identi_state.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGray));
                    lin_identi_state.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bac_identi_no));
                    break;
            }
        } else {
            iv_identi_state.setImageResource(R.mipmap.icon_unidenti);
            tv_identi_state.setText(getString(R.string.unidenti_user));
            tv_identi_state.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGray));
            lin_identi_state.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bac_identi_no));
        }
    }

    /**
     * Null input is ignored. Example: debit verified, photo not verified, audit status 1.
     * identified becomes false, a non-empty bank account name still replaces the user name, and
     * updateIdentiState(1) takes its unidentified branch, so the unverified badge shows despite
     * status 1.
     */
    private void updateUserInfo(UserDataInfoBean userDataInfoBean) {
        if (userDataInfoBean != null) {
            try {
                boolean debitIdenti = userDataInfoBean.isIsDebitVerified();
                boolean photoVerified = userDataInfoBean.isIsPhotoVerified();
                if (debitIdenti && photoVerified) {
                    // identified is set before the nested results are read. If the debit result is
                    // null, the exception is swallowed with the flag already updated and the badge
                    // unchanged.
                    identified = true;
                } else {
                    identified = false;
                }

                if (debitIdenti) {
                    String bankAccountName = userDataInfoBean.getMerchantDebitQueryResult().getBankAccountName();
                    // A null or empty account name keeps whatever name the view already shows.
                    if (!TextUtils.isEmpty(bankAccountName)) {
                        tv_user_name.setText(bankAccountName);
                    }
                }

                if (userDataInfoBean.getMerchantInfoQueryResult() != null) {
                    updateIdentiState(userDataInfoBean.getMerchantInfoQueryResult().getAuditStatus());
                } else {
                    // With no merchant info result, status 3 is used, which shows the unverified
                    // badge whether or not identified is true.
                    updateIdentiState(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one MineItemBean per array index, then gives the list a vertical layout manager, the
     * adapter and a SpaceItemDecoration. Nested scrolling is turned off so the RecyclerView does
     * not join nested scrolling with an enclosing scrolling parent.
     */
    private void initList() {

        List<MineItemBean> mineItemBeans = new ArrayList<>();
        for (int i = 0; i < itemIcons.length; i++) {
            MineItemBean mineItemBean = new MineItemBean();
            mineItemBean.setMineIconRes(itemIcons[i]);
            mineItemBean.setMineNameRes(itemNames[i]);
            mineItemBeans.add(mineItemBean);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MineListAdapter mineListAdapter = new MineListAdapter(mContext, mineItemBeans);
        re_mine_list.setLayoutManager(layoutManager);
        re_mine_list.setAdapter(mineListAdapter);
        re_mine_list.addItemDecoration(new SpaceItemDecoration(0, 2));
        re_mine_list.setNestedScrollingEnabled(false);

        mineListAdapter.setListener(new MineListAdapter.OnMineClickListener() {
            @Override
            public void onMineItemClick(MineItemBean mineItemBean) {
                Bundle params;
                // Dispatch uses each item's name string resource, not its position, so reordering
                // both arrays together does not change what a row does.
                switch (mineItemBean.getMineNameRes()) {
                    case R.string.user_info:
                        // The gated rows (user info, make card, pay card) read identified at click
                        // time, so they follow the latest user-info event even though the list was
                        // built earlier.
                        if (!identified) {
                            UserIdentiMainActivity.launch(getActivity());
                            return;
                        }
                        params = new Bundle();
                        // This id is what MineEntranceActivity matches in onCreate; for user info
                        // it is 1.
                        params.putInt("KEY_ENTRANCE_TYPE", MineEntranceType.User_Info.getTypeId());
                        MineEntranceActivity.start(getActivity(), params);
                        return;
                    case R.string.make_card:
                        if (identified) {
                            MakeCardListActivity.start(getActivity());
                            return;
                        } else {
                            UserIdentiMainActivity.launch(getActivity());
                        }

                        return;
                    case R.string.pay_card:
                        if (identified) {
                            PayCardListActivity.start(getActivity());
                            return;
                        } else {
                            UserIdentiMainActivity.launch(getActivity());
                        }

                        return;
                    case R.string.trans_info:
                        // A userState of "2" makes transaction details show a toast instead of
                        // opening, and "1" does the same for replacement history below. The
                        // default "3" lets both through.
                        if (userState.equals("2")) {
                            showCustomToast("此功能暂未开放，敬请期待");
                            return;
                        }
                        params = new Bundle();
                        params.putInt("KEY_ENTRANCE_TYPE", MineEntranceType.Trans_Info.getTypeId());
                        MineEntranceActivity.start(getActivity(), params);
                        return;
                    case R.string.replacement_history:
                        if (userState.equals("1")) {
                            showCustomToast("此功能暂未开放，敬请期待");
                            return;
                        }
                        params = new Bundle();
                        params.putInt("KEY_ENTRANCE_TYPE", MineEntranceType.Replace_History.getTypeId());
                        MineEntranceActivity.start(getActivity(), params);
                        return;
                    case R.string.modify_password:
                        params = new Bundle();
                        params.putInt("KEY_ENTRANCE_TYPE", MineEntranceType.Modify_Password.getTypeId());
                        MineEntranceActivity.start(getActivity(), params);
                        return;
                    case R.string.contact_service:
                        // Contact service stays in this fragment and opens the bottom sheet, since
                        // MineEntranceActivity's Contact_Service branch loads no page.
                        showServiceDialog();
                        return;
                    case R.string.about_us:
                        params = new Bundle();
                        params.putInt("KEY_ENTRANCE_TYPE", MineEntranceType.About_Us.getTypeId());
                        MineEntranceActivity.start(getActivity(), params);
                        return;
                }
            }
        });
    }

    /**
     * Creates a new CommonBottomDialog on every call, replaces bottomDialog with it and shows it
     * with the dialog_connect_servicer layout. Each button callback ends by closing it.
     */
    private void showServiceDialog() {
        bottomDialog = new CommonBottomDialog(mContext, new CommonBottomDialog.BottomActionListener() {
            @Override
            public void onServiceClick() {

                // The number comes from the "user_mobile" preference, with a fixed fallback when
                // none is stored.
                String phoneStr = SharedPreferencesUtil.getString(mContext, "user_mobile", "01000000000");
                callPhone(phoneStr);
                bottomDialog.close();
            }

            @Override
            public void onFirstClick() {
                try {
                    // This custom URI needs an installed app that handles it. Otherwise
                    // startActivity throws ActivityNotFoundException, and the catch turns it into
                    // a toast asking the user to install that chat app.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                            "mqqwpa://im/chat?chat_type=wpa&uin=10000")));// uin是发送过去的qq号码
                } catch (Exception e) {
                    e.printStackTrace();
                    showCustomToast("请先安装QQ");
                }

                bottomDialog.close();
            }

            @Override
            public void onThirdClick() {
                // This button only dismisses the sheet.
                bottomDialog.close();
            }

            @Override
            public void onFourthClick() {
                // Copies the "user_wx" preference, or its fixed fallback, to the system clipboard
                // as plain text, then confirms with a toast.
                String wx = SharedPreferencesUtil.getString(mContext, "user_wx", "example_service");
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", wx));
                showCustomToast("复制成功");
                bottomDialog.close();
            }
        });
        bottomDialog.showWithLayout(R.layout.dialog_connect_servicer);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The user places the call, so no
     * call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Read here, before initList, so the click rules see the stored value. It is not re-read
        // later, so a change to the preference takes effect only on the next initData.
        userState = SharedPreferencesUtil.getString(mContext, "user_state", "3");
        initList();
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Sticky subscription: when the fragment registers, EventBus immediately delivers the last
     * sticky TaggedValue, so a user-info result posted before this fragment existed still updates
     * the header. It runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseEvent(TaggedValue taggedValue) {
        // A null event or an empty key is dropped before the merchant id is looked up.
        if (taggedValue != null && !TextUtils.isEmpty(taggedValue.getKey())) {
            String merchantId = SharedPreferencesUtil.getString(mContext, "merchantId");
            // Only the event whose key equals the user-info path built from the merchant id now
            // stored in preferences is used. Other keys, or one built from a different merchant
            // id, are ignored.
            String keyUserInfo = ApiPaths.queryUserInfoPath(merchantId);
            if (taggedValue.getKey().equals(keyUserInfo)) {
                if (taggedValue != null && taggedValue.getValue() != null && taggedValue.getValue() instanceof UserDataInfoBean) {
                    UserDataInfoBean userDataInfoBean = (UserDataInfoBean) taggedValue.getValue();
                    if (userDataInfoBean != null) {
                        //用户身份验证的返回
                        updateUserInfo(userDataInfoBean);
                    }
                }
            }
        }
    }

    @OnClick(value = {R.id.btn_login_out, R.id.rl_user_state})
    public void onClicks(View view) {
        switch (view.getId()) {
            // Logout first asks for confirmation, and only the positive button clears state; the
            // negative one does nothing.
            case R.id.btn_login_out:
                //退出登录
                DialogUtil.showTwoBtnMsgDialog(mContext, null,
                        "您是否要退出登录？", "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                //删除缓存数据
                                {
                                    // Writes null under the per-user cache key before closing the
                                    // disk cache, so the entry is cleared while the cache is still
                                    // open.
                                    CacheManager.saveCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"),
                                            null);
                                    CacheManager.closeDiskCache(mContext);
                                }

                                //注销API服务
                                RxHttpUtils.resetAllApiServices();

                                // Ends the analytics user profile after the API services are
                                // reset. The stored password, merchant id and login sign are then
                                // blanked before the login screen starts, so the next session
                                // begins without saved credentials.
                                MobclickAgent.onProfileSignOff();

                                //清空用户密码
                                SharedPreferencesUtil.putString(mContext, "userLoginPwd", "");
                                //清空商户号
                                SharedPreferencesUtil.putString(mContext, "merchantId", "");
                                //清空登陆凭证
                                SharedPreferencesUtil.putString(mContext, "userLoginSign", "");

                                //启动登录
                                LoginActivity.start(getActivity());
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, rootView);
        // Registering after ButterKnife.bind matters, because a sticky event can be delivered
        // during register and updateUserInfo writes to the bound views.
        EventBusHelper.register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view is destroyed keeps user-info events from reaching views that
        // no longer exist.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }
}
