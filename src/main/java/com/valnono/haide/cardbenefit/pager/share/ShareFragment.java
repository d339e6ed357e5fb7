/*
 * Shows the share screen: a QR code for the share link, a list of friends, and three buttons that
 * share to WeChat, WeChat Moments or QQ. Each time onSupportVisible runs, the fragment asks the
 * presenter to load and refresh. The presenter answers through onPresenterResult: request 114
 * delivers the share model that drives the QR image, and request 115 delivers the friend list.
 * Button clicks pass the stored share model to ShareHelper with this fragment as listener. Each
 * listener callback becomes a Message whose arg1 code tells handleMessage whether to show a toast.
 */
package com.valnono.haide.cardbenefit.pager.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.utils.UIHandler;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.FriendListAdapter;
import com.valnono.haide.cardbenefit.bean.ShareFriendListBean;
import com.valnono.haide.cardbenefit.bean.ShareModelBean;
import com.valnono.haide.cardbenefit.contract.CardCancelContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.presenter.SharePresenter;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.util.zxing.ZXingUtils;

import java.util.HashMap;
import java.util.List;

public class ShareFragment extends BaseFragment implements Handler.Callback, PlatformActionListener, CardCancelContract.View2 {
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.user_friend_list)
    RecyclerView user_friend_list;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;
    @BindView(R.id.ll_bar)
    LinearLayout ll_bar;

    /**
     * Created in onCreateView, so it is null until the view exists; initData checks for that.
     */
    CardCancelContract.Presenter sharePresenter;
    /**
     * Stays null until the presenter answers request 114; while it is null, ShareHelper falls back
     * to its own stored share texts.
     */
    ShareModelBean shareModel;

    /**
     * The arguments Bundle is empty; nothing is read from it.
     */
    public static ShareFragment newInstance() {
        Bundle args = new Bundle();
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is built in onCreateView, so a call before the view exists does nothing
        // instead of failing.
        if (sharePresenter != null) {
            sharePresenter.load(mContext);
            sharePresenter.refresh(mContext);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, mView);
        // The presenter is given this fragment as its contract view.
        sharePresenter = new SharePresenter(this);
        return mView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads the data each time onSupportVisible is called, not only when the fragment is
        // first created.
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setBarHeigh(ll_bar);
        setBarHeigh(ll_center);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    /**
     * 显示好友列表
     */
    private void showFriendList(List<ShareFriendListBean> list) {

        // A new layout manager and adapter are built on every call, so each answer replaces the
        // whole list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        FriendListAdapter adapter = new FriendListAdapter(mContext, list);
        // Nested scrolling is turned off so the list scrolls together with its parent.
        user_friend_list.setNestedScrollingEnabled(false);
        user_friend_list.setLayoutManager(layoutManager);
        user_friend_list.setHasFixedSize(true);

        user_friend_list.setAdapter(adapter);
        user_friend_list.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, 0)));
    }

    /**
     * One handler serves all three share buttons, and the view id picks the platform. This
     * fragment is passed as the PlatformActionListener, so the result comes back in onComplete,
     * onError or onCancel.
     */
    @OnClick({R.id.iv_share_wechart, R.id.iv_share_wechart_moments, R.id.iv_share_qq})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_share_wechart:
                ShareHelper.shareToWechat(mContext, shareModel, this);
                break;
            case R.id.iv_share_wechart_moments:
                ShareHelper.shareToWechatMoments(mContext, shareModel, this);
                break;
            case R.id.iv_share_qq:
                ShareHelper.shareToQQ(mContext, shareModel, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Wraps the result as arg1 = 1 (completed), arg2 = the action code and obj = the platform.
        // It is handed to UIHandler with this fragment as the Handler.Callback, so handleMessage
        // does any UI work.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // arg1 = 2 marks an error, which handleMessage turns into the failure toast.
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // arg1 = 3 marks a cancel, which handleMessage turns into the cancel toast.
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        //分享失败或取消时提示到界面上
        String text = "";
        // Only codes 2 and 3 reach the toast; code 1 (success) and unknown codes return early with
        // no message. Every branch returns false, so the message is never reported as consumed.
        switch (msg.arg1) {
            case 1:
                return false;

            case 2:
                text = "分享失败";
                break;

            case 3:
                text = "取消分享";
                break;

            default:
                return false;
        }
        showCustomToast(text);
        return false;
    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle data) {
        super.onPresenterResult(requestCode, resultCode, data);
        // Only resultCode 0 counts as success; any other result is ignored here once the base
        // class has seen it.
        if (resultCode == 0) { // 成功
            switch (requestCode) {
                // Request 114 carries the share model, which is kept for the share buttons. Its
                // URL, tagged with ScanCode (source 0), is drawn as a 190dp by 190dp QR bitmap.
                // For example, share_url U and merchantId M give the QR text
                // U?recommender=M&source=0.
                case 114:
                    if (data != null && data.containsKey("KEY_SHARE_MODEL")) {
                        ShareModelBean bean = (ShareModelBean) data.getSerializable("KEY_SHARE_MODEL");
                        if (bean != null) {
                            shareModel = bean;
                            Bitmap bitmap;
                            String qrUrl = ShareHelper.buildShareUrl(mContext, bean.getShare_url(), ShareType.ScanCode);
                            bitmap = ZXingUtils.createQRImage(qrUrl, TransformDpiUtils.dip2px(mContext, 190), TransformDpiUtils.dip2px(mContext, 190));
                            iv_qrcode.setImageBitmap(bitmap);
                        }
                    }
                    break;
                case 115:
                    if (data != null && data.containsKey("KEY_SHARE_FRIEND")) {
                        // Request 115 carries a CommonRespBean whose data is cast to the friend
                        // list. A null bean, or data that is not a List, throws inside the try;
                        // the error is only printed and the old list stays on screen. The cast
                        // does not check the element type.
                        try {
                            CommonRespBean friendBean = (CommonRespBean) data.getSerializable("KEY_SHARE_FRIEND");
                            List<ShareFriendListBean> friendList = (List<ShareFriendListBean>) friendBean.getData();
                            if (friendList != null) {
                                showFriendList(friendList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
