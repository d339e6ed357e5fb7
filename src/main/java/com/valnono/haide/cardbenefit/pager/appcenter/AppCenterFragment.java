/*
 * Runs a home screen that shows a banner carousel, a scrolling notice row and entry tiles, and
 * sends each tap to a payment, card, transaction, support or verification screen based on the
 * user's verification flags. Three presenters are built in onCreateView and report back through
 * onPresenterResult, keyed by an integer tag. User profile updates arrive as sticky bus events;
 * they set identiVerified, creditVerified, auditStatus and ocrStatus, which the click handlers
 * read later. The quick-pay path can require a face liveness check: permissions are requested, the
 * liveness activity is started for a result, and its image is Base64-encoded and passed to
 * livenessPresenter. That result either continues through loadFlag or shows a failure toast.
 */
package com.valnono.haide.cardbenefit.pager.appcenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.m7.imkfsdk.KfStartHelper;
import com.mob.tools.utils.UIHandler;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.beta.Beta;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.bean.BannerDataBean;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.InfosDataBean;
import com.valnono.haide.cardbenefit.bean.LivenessBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardAccountContract;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.contract.CardVerifyContract;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.cardbenefit.presenter.CardInfoPresenterImpl;
import com.valnono.haide.cardbenefit.pager.card.PayCardListActivity;
import com.valnono.haide.cardbenefit.pager.common.CommonWebActivity;
import com.valnono.haide.cardbenefit.pager.common.CommonWebType;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiMainActivity;
import com.valnono.haide.cardbenefit.pager.introduct.PayGuideActivity;
import com.valnono.haide.cardbenefit.pager.mine.MineEntranceActivity;
import com.valnono.haide.cardbenefit.pager.mine.MineEntranceType;
import com.valnono.haide.cardbenefit.pager.pay.ChannelCardListActivity;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.cardbenefit.pager.pay.quick.QuickPayMainActivity;
import com.valnono.haide.cardbenefit.widget.CommonAdsDialog;
import com.valnono.haide.cardbenefit.widget.CommonDialog;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.ThreadManager;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.util.log.LogUtils;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so UIHandler can deliver verification messages to handleMessage,
 * OnRefreshListener for pull-to-refresh, and the three View2 contracts so the presenters can call
 * back into this fragment.
 */
public class AppCenterFragment extends BaseFragment
        implements Handler.Callback, SwipeRefreshLayout.OnRefreshListener,
        CardVerifyContract.View2, CardAccountContract.View2, CardApplyContract.View2 {
    public static String urlKey = "KEY_GET_URL";
    private static final String TAG = AppCenterFragment.class.getSimpleName();

    /**
     * ButterKnife fills these views in onCreateView, so they stay null until the layout has been
     * inflated and bound.
     */
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.banner)
    MZBannerView bannerView;
    @BindView(R.id.marquee_layout)
    SimpleMarqueeView simpleMarqueeView;
    @BindView(R.id.rl_identi)
    LinearLayout rlIdenti;
    @BindView(R.id.lin_ads)
    LinearLayout lin_ads;
    /**
     * All three presenters are created in onCreateView before any load call; loadInfo and the
     * click paths assume they are non-null.
     */
    CardApplyContract.Presenter presenter;
    protected CardAccountContract.Presenter livenessPresenter;
    CardVerifyContract.Presenter infoPresenter;
    /**
     * These defaults apply until the first user data event reaches updateUserData. Until then
     * every gated tap treats the user as unverified, and firstShowDialog lets the identity prompt
     * appear at most once per fragment instance.
     */
    boolean identiVerified = false;
    boolean firstShowDialog = true;
    boolean creditVerified = false;
    boolean auditPassed = true;
    int auditStatus = 3;
    /**
     * Attaches an empty argument bundle; the fragment reads no arguments in the code here.
     */
    public static AppCenterFragment newInstance() {
        Bundle args = new Bundle();
        AppCenterFragment fragment = new AppCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }
    String rejectReason;
    /**
     * Holds a copy of the data list from the last tag 122 result. handleEntranceClick searches it
     * by channel name, and channelListResp is passed whole to the channel list screen.
     */
    List<ChannelInfoBean> channelList;
    CommonDialog goIdentiDialog;
    CommonRespBean<List<ChannelInfoBean>> channelListResp;
    CommonAdsDialog adsDialog;
    /**
     * A null bean is ignored. Any exception thrown here, for example by a missing nested query
     * result, is printed and ends the update. Fields assigned before that point keep their new
     * values, and the later ones keep their old values.
     */
    private void updateUserData(UserDataInfoBean userDataInfoBean) {
        if (userDataInfoBean != null) {
            try {
                boolean isDebitVerified = userDataInfoBean.isIsDebitVerified();
                boolean isPhotoVerified = userDataInfoBean.isIsPhotoVerified();
                creditVerified = userDataInfoBean.isIsCreditVerified();
                // accountName and identity are refreshed only when both debit and photo are
                // verified; uploadLivenessImage later sends them with the face image.
                if (isDebitVerified && isPhotoVerified) {
                    rejectReason = userDataInfoBean.getMerchantInfoQueryResult().getRejectReason();
                    accountName = userDataInfoBean.getMerchantDebitQueryResult().getBankAccountName();
                    identity = userDataInfoBean.getMerchantDebitQueryResult().getIdentity();
                    identiVerified = true;
                } else {
                    identiVerified = false;
                }
                auditStatus = userDataInfoBean.getMerchantInfoQueryResult().getAuditStatus();
                auditPassed = PayStatusHelper.isProcessing(auditStatus);
                ocrStatus = userDataInfoBean.getMerchantInfoQueryResult().isOcrStatus();
                // The identity banner is hidden only when verification and audit both pass;
                // INVISIBLE keeps its layout space, so the rows below do not shift.
                if (identiVerified && auditPassed) {
                    rlIdenti.setVisibility(View.INVISIBLE);
                } else {
                    rlIdenti.setVisibility(View.VISIBLE);
                }
                // Waits 1.5 s off the main thread, then posts to handler, which runs
                // showIdentiDialog on that handler's looper thread. Every user data event
                // schedules another post, and firstShowDialog stops repeat dialogs.
                ThreadManager.getThreadPollProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                            handler.sendEmptyMessage(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Ignores msg.what, so any message sent here triggers showIdentiDialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showIdentiDialog();
        }
    };
    /**
     * Image URLs are collected in data order, so a click on page position i looks up the title and
     * link at index i of the same data. Callers pass only responses with a non-empty data list.
     * Pages auto-advance every 3000 ms.
     */
    private void setupBanner(final CommonRespBean<List<BannerDataBean>> infoBean) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < infoBean.getData().size(); i++) {
            list.add(infoBean.getData().get(i).getImage());
        }
        bannerView.setDelayedTime(3000);
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                handleEntranceClick(infoBean.getData().get(position).getTitle(),
                        infoBean.getData().get(position).getLink());
            }
        });
        bannerView.setPages(list, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerImageHolder();
            }
        });
        bannerView.start();
    }
    /**
     * A non-static inner class, so it can reach the fragment's mContext and getActivity when
     * binding images.
     */
    public class BannerImageHolder implements MZViewHolder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // Keeps the ImageView of the page this holder created; onBind loads into it.
            imageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            //数据绑定
            Picasso.with(mContext).load(data).resize(getActivity().getWindowManager()
                    .getDefaultDisplay().getWidth(),
                    TransformDpiUtils.dip2px(mContext, 165.0F)).into(imageView);
        }

    }
    /**
     * Routes a tap by priority. A URL containing "interacts" or "zomift" opens a typed web page
     * whatever the title is. Next, a fixed set of titles opens native screens, and one fixed title
     * does nothing. Any other title with a non-empty URL opens a generic web page with that URL
     * and title. With an empty URL, the title is matched against channel names. An exception
     * anywhere, such as a null url or an unloaded channelList, lands in the catch and shows the
     * same "not open yet" toast.
     */
    private void handleEntranceClick(String title, String url) {
        try {
            Bundle bundle = new Bundle();
            // url.contains runs before any title check, so a null url throws here and goes
            // straight to the catch.
            if (url.contains("interacts")) {
                bundle.putSerializable("KET_WEB_TYPE", CommonWebType.CREDIT_APPLY);
                CommonWebActivity.start(getActivity(), bundle);
            } else if (url.contains("zomift")) {
                bundle.putSerializable("KET_WEB_TYPE", CommonWebType.LOAN_APPLY);
                CommonWebActivity.start(getActivity(), bundle);
            } else {
                if (title.equals("注册送pos机")) {
                    ReceivePosActivity.start(getActivity());
                } else if (title.equals("我的付款卡")) {
                    // Unverified users are sent to identity verification instead of the card list.
                    if (identiVerified) {
                        PayCardListActivity.start(getActivity());
                    } else {
                        UserIdentiMainActivity.launch(getActivity());
                    }
                } else if (title.equals("交易明细")) {
                    bundle.putInt("KEY_ENTRANCE_TYPE", MineEntranceType.Trans_Info.getTypeId());
                    MineEntranceActivity.start(getActivity(), bundle);
                } else if (title.equals("公司资质")) {
                    // 不做跳转
                } else if (title.equals("在线客服")) {
                    openOnlineService();
                }
                else if (title.equals("分享优惠")) {
                    bundle.putInt("KEY_ENTRANCE_TYPE", MineEntranceType.Share_Have.getTypeId());
                    MineEntranceActivity.start(getActivity(), bundle);
                }
                else {
                    if (!TextUtils.isEmpty(url)) {
                        bundle.putBoolean("KET_WEB_ISURL", true);
                        bundle.putString("KET_WEB_URL", url);
                        bundle.putString("KET_WEB_TILE", title);
                        CommonWebActivity.start(getActivity(), bundle);
                    } else {
                        // The first channel whose name equals the title wins. The return skips the
                        // toast below, and an unverified user is sent to identity verification
                        // even when a match is found.
                        for (ChannelInfoBean channel : channelList) {
                            if (channel.getName().equals(title)) {
                                if (identiVerified) {
                                    bundle.putSerializable("KEY_CHANNEL_INFO", channel);
                                    bundle.putSerializable("KEY_CHANNEL_LIST", channelListResp);
                                    ChannelCardListActivity.start(getActivity(), bundle);
                                } else {
                                    UserIdentiMainActivity.launch(getActivity());
                                }
                                return;
                            }
                        }
                        // Reached only when no channel name matches the title.
                        showCustomToast("暂未开通，敬请期待");
                    }
                }
            }
        } catch (Exception we) {
            we.printStackTrace();
            showCustomToast("暂未开通，敬请期待");
        }
    }
    /**
     * A null or empty list hides the whole notice row and starts nothing. The titles list mirrors
     * infos by index, so click index i reads infos.get(i).
     */
    private void setupMarquee(final List<InfosDataBean> infos) {
        try {
            if (infos == null || infos.size() <= 0) {
                lin_ads.setVisibility(View.GONE);
                return;
            } else {
                lin_ads.setVisibility(View.VISIBLE);
            }
            List<String> titles = new ArrayList<>();
            for (InfosDataBean data : infos) {
                titles.add(data.getTitle());
            }
            SimpleMF<String> factory = new SimpleMF<>(getActivity());
            factory.setData(titles);
            simpleMarqueeView.setMarqueeFactory(factory);
            simpleMarqueeView.startFlipping();
            simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<TextView, String>() {
                @Override
                public void onItemClickListener(TextView textView, String s, int i) {
                    // Click priority: a link goes through handleEntranceClick; otherwise non-empty
                    // content opens the ads dialog; otherwise the title text itself is toasted.
                    if (!TextUtils.isEmpty(infos.get(i).getLink())) {
                        handleEntranceClick(infos.get(i).getTitle(), infos.get(i).getLink());
                    } else if(!TextUtils.isEmpty(infos.get(i).getContent())){
                        showAdsDialog(infos.get(i).getTitle(), infos.get(i).getContent());
                    }else
                    {
                        showCustomToast(s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the stored user_state, defaulting to "3". onClicks blocks trans info and quick pay for
     * "2", blocks pay card and repayment for "1", and blocks none of these for any other value.
     */
    @Override
    public void initData() {
        super.initData();
        userState = SharedPreferencesUtil.getString(mContext, "user_state", "3");
    }
    /**
     * Each case either shows the "not open yet" toast for a blocked userState and returns, or
     * opens the screen for that tile.
     */
    @OnClick({R.id.rl_pay_card, R.id.lin_pay_type_quick, R.id.iv_home_bottom,
            R.id.rl_trans_info, R.id.rl_online_service, R.id.rl_identi, R.id.lin_pay_type_repayment})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.rl_trans_info: {
                if(userState.equals("2"))
                {
                    showCustomToast("此功能暂未开放，敬请期待");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ENTRANCE_TYPE", MineEntranceType.Trans_Info.getTypeId());
                MineEntranceActivity.start(getActivity(), bundle);
            }
            break;
            case R.id.rl_pay_card: {
                if(userState.equals("1"))
                {
                    showCustomToast("此功能暂未开放，敬请期待");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ENTRANCE_TYPE", MineEntranceType.Replace_History.getTypeId());
                MineEntranceActivity.start(getActivity(), bundle);
            }
            break;
            case R.id.rl_online_service: {
                openOnlineService();
            }
            break;
            case R.id.rl_identi: {
                PayGuideActivity.start(getActivity());
            }
            break;
            // Both ids share one path. An unverified user goes to identity verification. A
            // verified user without a credit card gets a dialog that opens the card list. A user
            // with a card but no ocrStatus gets a face-check dialog whose confirm runs
            // checkPermissions. Only a user who passes all three checks opens quick pay directly.
            case R.id.iv_home_bottom:
            case R.id.lin_pay_type_quick: {
                if(userState.equals("2"))
                {
                    showCustomToast("此功能暂未开放，敬请期待");
                    return;
                }
                if (identiVerified) {
                    if (creditVerified) {
                        if (ocrStatus) {
                            QuickPayMainActivity.start(getActivity());
                        } else {
                            DialogUtil.showTwoBtnMsgDialog(mContext,"提示","为了保证您的交易安全，请进行人脸识别！","确定","取消",
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    checkPermissions();
                                }
                            },null);
                        }
                    } else {
                        DialogUtil.showTwoBtnMsgDialog(mContext,"提示","您还未绑定信用卡，立即绑定","确定","取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        PayCardListActivity.start(getActivity());
                                    }
                                },null);
                    }
                } else {
                    UserIdentiMainActivity.launch(getActivity());
                }
            }
            break;
            // Repayment needs only identity verification, with no credit card or face-check step.
            case R.id.lin_pay_type_repayment: {
                if(userState.equals("1"))
                {
                    showCustomToast("此功能暂未开放，敬请期待");
                    return;
                }
                if (identiVerified) {
                    ChannelCardListActivity.start(getActivity());
                } else {
                    UserIdentiMainActivity.launch(getActivity());
                }
            }
            break;
            default:
                break;
        }
    }
    /**
     * These start empty and are filled only by updateUserData when debit and photo are both
     * verified; uploadLivenessImage sends them as they stand.
     */
    String accountName = "";
    String identity = "";
    String userState = "3";
    /**
     * Builds a new dialog on each call and stores it in adsDialog. The listener reads the field,
     * so close acts on the most recent dialog. All three actions only close it.
     */
    private void showAdsDialog(String title,String content) {
        adsDialog = new CommonAdsDialog(mContext, new CommonAdsDialog.AdsActionListener() {
            @Override
            public void onClose() {
                adsDialog.close();
            }

            @Override
            public void onCancel() {
                adsDialog.close();
            }

            @Override
            public void onSure() {
                adsDialog.close();
            }
        });
        adsDialog.showWithLayout(R.layout.dialog_show_ads);
        adsDialog.setTitle(title);
        adsDialog.setContent(content);
    }

    /**
     * Reads the cached user bean under a user-scoped key and falls back to the default name and id
     * when the cache is empty. The name changes only for a debit-verified user with a debit
     * result, and the id comes from the merchant info result when present. Any exception is
     * printed, and the chat is not started.
     */
    private void openOnlineService() {
        try {
            String cacheKey = CacheManager.buildKeyByUser(mContext, "kahaihui");
            UserDataInfoBean userData = (UserDataInfoBean) CacheManager.getCache(mContext, cacheKey);
            String userName = "注册用户";
            String userId = "123";
            if (userData != null) {
                UserDataInfoBean.MerchantDebitQueryResultBean debitQueryResultBean = userData.getMerchantDebitQueryResult();
                UserDataInfoBean.MerchantInfoQueryResultBean infoQueryResultBean = userData.getMerchantInfoQueryResult();
                if (userData.isIsDebitVerified() && debitQueryResultBean != null) {
                    userName = debitQueryResultBean.getBankAccountName();
                }
                if( infoQueryResultBean != null)
                {
                    userId = infoQueryResultBean.getMerchantId();
                }
            }
            String appKey = "YOUR_KF_ACCESS_ID";
            // The nickname joins a fixed prefix, the user name and the id in parentheses, so
            // support sees the account behind the chat.
            String userNick = "示例钱包Android"+userName+"("+userId+")";
            String userId2 = userId;
            KfStartHelper helper = new KfStartHelper(getActivity());
            helper.initSdkChat(appKey, userNick, userId2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Runs initAll when the lazy-visible fragment is first shown; onViewCreated also calls
     * initAll.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initAll();
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onStop() {
        super.onStop();
    }

    /**
     * Uses one theme color for every step of the refresh spinner and sends pull gestures to
     * onRefresh.
     */
    @Override
    public void initView() {
        super.initView();
        swiperefresh.setColorSchemeResources(
                R.color.them_color,
                R.color.them_color,
                R.color.them_color,
                R.color.them_color);
        swiperefresh.setOnRefreshListener(this);
    }

    /**
     * Reloads everything that loadInfo loads and also calls presenter.refresh; the spinner stops
     * on the next presenter result.
     */
    @Override
    public void onRefresh() {
        loadInfo();
        presenter.refresh(mContext);
    }

    /**
     * Calls delete and then save on the apply presenter before asking infoPresenter to load,
     * keeping that order on every load and refresh.
     */
    private void loadInfo() {
        LogUtils.logD(TAG, "initInfo");
        presenter.delete(mContext);
        presenter.save(mContext);
        infoPresenter.loadInfo(mContext);
    }

    /**
     * Stops the refresh spinner on any result, including failures, and ignores every result whose
     * resultCode is not 0. Each tag reads its own bundle key, and unknown tags do nothing.
     */
    @Override
    public void onPresenterResult(int tag, int resultCode, Bundle result) {
        super.onPresenterResult(tag, resultCode, result);
        LogUtils.logD(TAG, "requestCode==" + tag);
        swiperefresh.setRefreshing(false);
        if (resultCode != 0) {
            return;
        }
        switch (tag) {
            case 110:
                // A response must have a non-null data list: a non-empty list shows the carousel,
                // and an empty one hides it.
                if (result != null && result.containsKey("KEY_BANNER")) {
                    CommonRespBean<List<BannerDataBean>> infoBean = (CommonRespBean<List<BannerDataBean>>) result.getSerializable("KEY_BANNER");
                    if (infoBean != null && infoBean.getData().size() > 0) {
                        setupBanner(infoBean);
                        bannerView.setVisibility(View.VISIBLE);
                    } else {
                        bannerView.setVisibility(View.GONE);
                    }
                }
                break;
            case 125:
                if (result != null && result.containsKey("KEY_ADS")) {
                    CommonRespBean<List<InfosDataBean>> infosBean = (CommonRespBean<List<InfosDataBean>>) result.getSerializable("KEY_ADS");
                    if (infosBean != null) {
                        setupMarquee(infosBean.getData());
                    }
                }
                break;
            case 122:
                // channelListResp is overwritten whenever the key is present, but channelList is
                // replaced only when the response and its data are non-null; otherwise the earlier
                // list stays.
                if (result != null && result.containsKey("KEY_CHANNEL_LIST")) {
                    channelListResp = (CommonRespBean<List<ChannelInfoBean>>) result.getSerializable("KEY_CHANNEL_LIST");
                    if(channelListResp != null && channelListResp.getData() != null)
                    {
                        channelList = new ArrayList<>();
                        channelList.addAll(channelListResp.getData());
                    }
                 }
                break;
            // Closes the submitting progress bar shown by uploadLivenessImage and opens quick pay.
            case 127:
                DialogUtil.closeCommonProgressBar();
                QuickPayMainActivity.start(this.getActivity());
                break;
            case 128:
                // On a successful match the progress bar stays open and livenessPresenter.loadFlag
                // is called with true. On failure the bar is closed and the platform code is
                // turned into a message by showVerifyResult.
                if (result != null && result.containsKey("key_liveness_info")) {
                    LivenessBean livenessBean = (LivenessBean)result.getSerializable("key_liveness_info");
                    if(livenessBean != null) {
                        if (livenessBean.isOcrIdentiSuccess()) {
                            if(livenessPresenter != null)
                            {
                                livenessPresenter.loadFlag(mContext,true);
                            }
                        } else {
                            DialogUtil.closeCommonProgressBar();
                            showVerifyResult(livenessBean.getPlatformCode());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * From API 23 it collects only the permissions not yet granted. For example, with camera
     * granted but storage not, the request holds just WRITE_EXTERNAL_STORAGE. A non-empty list is
     * requested with code 0 and answered in onRequestPermissionsResult; with nothing missing, or
     * below API 23, liveness starts at once.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = null;
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (permissions == null) {
                    permissions = new ArrayList<>();
                }
                permissions.add(Manifest.permission.CAMERA);
            }

            if (permissions != null) {
                String [] params = new String[permissions.size()];
                permissions.toArray(params);
                requestPermissions(params, 0);
            } else {
                startLiveness();
            }
        } else {
            startLiveness();
        }
    }

    /**
     * Started with request code 0; onActivityResult reads the outcome without checking that code.
     */
    private void startLiveness() {
        startActivityForResult(new Intent(getActivity(),
                SilentLivenessActivity.class),0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 matches the request made in checkPermissions; other codes are ignored.
        if (requestCode == 0) {
            // Liveness starts only when grantResults is non-empty and every entry is
            // PERMISSION_GRANTED.
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                startLiveness();
            } else {
                Toast.makeText(getActivity(), R.string.txt_error_permission,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every activity result here is treated as the liveness outcome. RESULT_OK uploads the image;
     * any other result code goes to showLivenessError. For example, RESULT_CANCELED is 0, which
     * maps to txt_error_canceled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            uploadLivenessImage();
        } else {
            showLivenessError(resultCode);
        }
    }

    /**
     * Set by updateUserData from the merchant info result; the quick-pay tap requires it before
     * opening quick pay without a face check.
     */
    boolean ocrStatus = false;
    /**
     * A null or empty image does nothing, and no progress bar is shown. Otherwise the bytes are
     * encoded with Base64.DEFAULT, which inserts line breaks, and the progress bar stays until tag
     * 127, or a failed tag 128, closes it.
     */
    private void uploadLivenessImage() {
        byte [] bitmap = SilentLivenessImageHolder.getImageData();
        if (null != bitmap && bitmap.length > 0) {
            String cardBase64 = Base64.encodeToString(bitmap,Base64.DEFAULT);
            DialogUtil.showCommonProgressBar(mContext,getString(R.string.process_submitting));
            livenessPresenter.loadText(cardBase64,accountName,identity);
        }
    }

    /**
     * Shows the identity prompt only while the user is unverified and only the first time. Later
     * calls, including those made after the user becomes verified, close an existing dialog
     * instead. Confirming launches identity verification, then closes.
     */
    private void showIdentiDialog() {
        if(!identiVerified && firstShowDialog)
        {
            goIdentiDialog = new CommonDialog(mContext, new CommonDialog.DialogActionListener() {
                @Override
                public void onClose() {
                    goIdentiDialog.close();
                }

                @Override
                public void onCancel() {
                    goIdentiDialog.close();
                }

                @Override
                public void onSure() {
                    UserIdentiMainActivity.launch(AppCenterFragment.this.getActivity());
                    goIdentiDialog.close();
                }
            });
            goIdentiDialog.showWithLayout(R.layout.dialog_go_identi);
            firstShowDialog = false;
        }
        else
        {
            if(goIdentiDialog != null)
            {
                goIdentiDialog.close();
            }
        }
    }

    /**
     * 活体检测错误码以及错误码说明
     */
    public void showLivenessError(int errorCode) {
        // -1 means no message. Any code without a case, such as 1 or 13, leaves it at -1, so no
        // toast is shown; code 9, for example, shows txt_error_timeout.
        int reasonResID = -1;
        switch(errorCode) {
            case 0:
                reasonResID = R.string.txt_error_canceled;
                break;
            case 2:
            case 3:
                reasonResID = R.string.txt_error_permission;
                break;
            case 4:
                reasonResID = R.string.txt_error_license_not_found;
                break;
            case 5:
                reasonResID = R.string.txt_error_state;
                break;
            case 6:
                reasonResID = R.string.txt_error_license_expire;
                break;
            case 7:
                reasonResID = R.string.txt_error_license_package_name;
                break;
            case 8:
            case 17:
            case 18:
                reasonResID = R.string.txt_error_license;
                break;
            case 9:
                reasonResID = R.string.txt_error_timeout;
                break;
            case 10:
                reasonResID = R.string.txt_error_model;
                break;
            case 11:
                reasonResID = R.string.txt_error_model_not_found;
                break;
            case 12:
                reasonResID = R.string.error_api_key_secret;
                break;
            case 14:
                reasonResID = R.string.error_server;
                break;
            case 15:
                reasonResID = R.string.txt_detect_fail;
                break;
            case 20:
                reasonResID = R.string.txt_error_network_timeout;
                break;
            case 21:
                reasonResID = R.string.invalid_arguments;
                break;
            //其他错误码不提示
            default:
                break;
        }

        //有错误码信息，需要弹出提示
        if(reasonResID != -1) {
            showCustomToast(getString(reasonResID));
        }
    }

    /**
     * Starts from a generic failure message and replaces it only for the listed codes, so any
     * unlisted code shows the generic text.
     */
    public void showVerifyResult(String code){

        String reason = "认证失败，请重试";

        switch (code){
            case "001000000":
                reason = "验证通过";
                break;
            case "001010034":
                reason = "验证信息不正确";
                break;
            case "001010336":
                reason = "照片比对不正确";
                break;
            case "001050337":
                reason = "证件照片不存在";
                break;
            case "001050338":
                reason = "未检测到人脸特征";
                break;
            case "001050339":
                reason = "照片过大";
                break;
            case "001050340":
                reason = "照片过小";
                break;
            case "001050042":
                reason = "认证信息不存在";
                break;
            case "001030050":
                reason = "网络超时，请稍后再试";
                break;
            case "001030040":
                reason = "交易失败，请稍后再试";
                break;
            case "001030060":
                reason = "请求参数格式错误";
                break;
            default:
                break;
        }

        // UIHandler passes this message to this fragment's handleMessage, which shows the toast.
        Message msg = new Message();
        msg.obj = reason;
        UIHandler.sendMessage(msg,this);
    }

    /**
     * An empty or missing reason falls back to the generic failure text. Returning false reports
     * the message as not fully handled.
     */
    @Override
    public boolean handleMessage(Message message) {

        String reason = (String) message.obj;
        if (TextUtils.isEmpty(reason)){
            reason = "认证失败，请重试";
        }
        showCustomToast(reason);

        return false;
    }

    /**
     * Sticky and main-thread, so an event posted before registration arrives when onCreateView
     * registers. Only events whose key equals the user info path built from the stored merchantId,
     * and whose value is a UserDataInfoBean, are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseEvent(TaggedValue tagValue) {
        if (tagValue == null || TextUtils.isEmpty(tagValue.getKey())) {
            return;
        }
        String userInfoTag = ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(mContext, "merchantId"));
        if (tagValue.getKey().equals(userInfoTag)) {
            if (tagValue == null || tagValue.getValue() == null || !(tagValue.getValue() instanceof UserDataInfoBean)) {
                return;
            }
            UserDataInfoBean userDataInfoBean = (UserDataInfoBean) tagValue.getValue();
            if (userDataInfoBean != null) {
                updateUserData(userDataInfoBean);
                // After the flags are updated, infoPresenter is asked to refresh.
                infoPresenter.refresh(mContext);
            }
        }
    }
    /**
     * Requires onCreateView to have created the presenters, because loadInfo calls them at once.
     * The upgrade check runs on a pool thread after a 1 s delay.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logD(TAG, "onViewCreated");
        initAll();
        loadInfo();
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    Beta.checkUpgrade(false, false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Presenters are created and views bound before registering on the bus, because a sticky user
     * event can arrive during registration and runs updateUserData, which changes rlIdenti.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_center_new, container, false);
        presenter = new CardBenefitPresenter2(this);
        livenessPresenter = new CardBenefitPresenter(this);
        infoPresenter = new CardInfoPresenterImpl(this);
        ButterKnife.bind(this, view);
        EventBusHelper.register(this);
        return view;
    }

    /**
     * Unregisters to match the registration in onCreateView, so each created view is registered
     * only once and no events arrive after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }
}
