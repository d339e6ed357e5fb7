/*
 * Collects the four photos in the Id_Front, Id_Back, Id_Hand and Card_Front slots, uploads each
 * one, then submits their URLs together. A tile tap in onClicks records currentImageType and opens
 * CameraActivity. onActivityResult then previews the returned file, and uploadPhoto sends it
 * through the presenter tagged with the slot's request code. showError receives the reply for that
 * code and stores it as the slot's URL. checkPhotos requires all four URLs before submitPhotos
 * passes them on, and showLoading ends the flow with a toast and pop(). If cached user data marks
 * the photos as verified, initData shows the stored photos read-only instead.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardQueryContract;
import com.valnono.haide.cardbenefit.presenter.ImageUploadPresenter;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.util.transformation.PicassoRoundTransform;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserIdentiPhotoGraphFragment extends BaseFragment implements CardQueryContract.View2 {

    @BindView(R.id.iv_id_front)
    ImageView iv_id_front;
    @BindView(R.id.iv_id_back)
    ImageView iv_id_back;
    @BindView(R.id.iv_id_hand)
    ImageView iv_id_hand;
    @BindView(R.id.iv_card_front)
    ImageView iv_card_front;
    @BindView(R.id.rl_id_front)
    RelativeLayout rl_id_front;
    @BindView(R.id.rl_id_back)
    RelativeLayout rl_id_back;
    @BindView(R.id.rl_id_hand)
    RelativeLayout rl_id_hand;
    @BindView(R.id.rl_card_front)
    RelativeLayout rl_card_front;
    @BindView(R.id.btn_complte)
    Button btn_complte;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Set by onClicks just before the camera opens and read again in uploadPhoto to pick the
     * request code, so it must be non-null by the time a photo comes back.
     */
    private ImgeType currentImageType;

    private CardQueryContract.Presenter presenter;
    /**
     * The four URLs start null. Each is filled either by a finished upload in showError or from
     * the cached photo list, and checkPhotos treats null or empty as not yet provided.
     */
    private String idFrontUrl;
    private String idBackUrl;
    private String idHandUrl;
    private String cardFrontUrl;
    /**
     * Copied from the cached user data in initData; when it is true, the stored photos are loaded
     * and the tiles are locked.
     */
    boolean photoVerified = false;


    /**
     * A null or empty path returns before any preview or upload starts. Otherwise the local file
     * is shown at once, and a multipart upload is sent with the form fields below; the reply
     * arrives later in showError under the same request code.
     */
    private void uploadPhoto(String path, ImageView imageView) {
        if (TextUtils.isEmpty(path))
            return;
        // NO_CACHE skips Picasso's memory cache, so a new photo saved at the same path is decoded
        // again instead of reusing the earlier bitmap.
        Picasso.with(mContext)
                .load("file://" + path)
                .resize(TransformDpiUtils.dip2px(mContext, 160), TransformDpiUtils.dip2px(mContext, 120))
                .placeholder(R.mipmap.pic_id_front)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .transform(new PicassoRoundTransform(mContext))
                .into(imageView);

        String uploadUrl = ServerHost.server() + "/ypapp/photo/upload.do";
        String merchantId = SharedPreferencesUtil.getString(mContext, "merchantId");
        String timestamp = RequestSigner.currentTimestamp();
        // sign is computed from the same timestamp string that is sent alongside it, so both must
        // come from this single call.
        String sign = RequestSigner.sign(mContext, timestamp);
        String loginName = SharedPreferencesUtil.getString(mContext, "userLoginName");
        Map<String, Object> params2Map = new HashMap<>();
        params2Map.put("merchantId", merchantId);
        params2Map.put("sign", sign);
        params2Map.put("timestamp", timestamp);
        params2Map.put("loginName", loginName);
        params2Map.put("deviceId", RequestSigner.getSerial());
        // Exactly one file goes in each request, sent under the form field name "file".
        List<String> filePaths = new ArrayList<>();
        filePaths.add(path);
        DialogUtil.showCommonProgressBar(mContext, getString(R.string.process_update));
        // currentImageType.getReQuestCode() tags the request so the reply can be matched back to
        // its photo slot.
        presenter.queryList(currentImageType.getReQuestCode(), uploadUrl, "file", params2Map, filePaths);
    }

    /**
     * Returns a fragment with an empty argument bundle; no state is passed in.
     */
    public static UserIdentiPhotoGraphFragment newInstance() {
        Bundle args = new Bundle();
        UserIdentiPhotoGraphFragment fragment = new UserIdentiPhotoGraphFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载用户上传的图片
     *
     * @param merchantPhotoQueryResultBean
     */
    private void loadMerchantPhotos(UserDataInfoBean.MerchantPhotoQueryResultBean merchantPhotoQueryResultBean) {
        // A null result bean or a null photo list leaves every URL untouched and the tiles still
        // enabled.
        if (merchantPhotoQueryResultBean == null)
            return;

        List<UserDataInfoBean.MerchantPhotoQueryResultBean.MerchantPhotoListBean> merchantPhotoList = merchantPhotoQueryResultBean.getMerchantPhotoList();
        if (merchantPhotoList != null) {
            // Each entry is matched by its numeric type against the four ImgeType values. Entries
            // of any other type are ignored, and when a type repeats, the last entry's URL wins.
            for (UserDataInfoBean.MerchantPhotoQueryResultBean.MerchantPhotoListBean merchantPhotoListBean : merchantPhotoList) {
                if (merchantPhotoListBean.getType() == ImgeType.Card_Front.getType()) {
                    cardFrontUrl = merchantPhotoListBean.getFullUrl();
                } else if (merchantPhotoListBean.getType() == ImgeType.Id_Front.getType()) {
                    idFrontUrl = merchantPhotoListBean.getFullUrl();
                } else if (merchantPhotoListBean.getType() == ImgeType.Id_Back.getType()) {
                    idBackUrl = merchantPhotoListBean.getFullUrl();
                } else if (merchantPhotoListBean.getType() == ImgeType.Id_Hand.getType()) {
                    idHandUrl = merchantPhotoListBean.getFullUrl();
                }
            }
            // Runs whenever the list is non-null, even if it is empty, so the tiles lock as soon
            // as a verified list is present.
            showPhotos();
        }
    }

    /**
     * Loads the four stored URLs into their image views with slot-specific placeholders. It then
     * disables every tile and hides the complete button, so the shown photos cannot be retaken or
     * resubmitted.
     */
    private void showPhotos() {
        Picasso.with(mContext).load(idFrontUrl).resize(TransformDpiUtils.dip2px(mContext, 160), TransformDpiUtils.dip2px(mContext, 120)).placeholder(R.mipmap.pic_id_front).transform(new PicassoRoundTransform(mContext)).into(iv_id_front);
        Picasso.with(mContext).load(idBackUrl).resize(TransformDpiUtils.dip2px(mContext, 160), TransformDpiUtils.dip2px(mContext, 120)).placeholder(R.mipmap.pic_id_back).transform(new PicassoRoundTransform(mContext)).into(iv_id_back);
        Picasso.with(mContext).load(idHandUrl).resize(TransformDpiUtils.dip2px(mContext, 160), TransformDpiUtils.dip2px(mContext, 120)).placeholder(R.mipmap.pic_id_hand).transform(new PicassoRoundTransform(mContext)).into(iv_id_hand);
        Picasso.with(mContext).load(cardFrontUrl).resize(TransformDpiUtils.dip2px(mContext, 160), TransformDpiUtils.dip2px(mContext, 120)).placeholder(R.mipmap.pic_card_front).transform(new PicassoRoundTransform(mContext)).into(iv_card_front);
        rl_id_front.setEnabled(false);
        rl_id_back.setEnabled(false);
        rl_id_hand.setEnabled(false);
        rl_card_front.setEnabled(false);
        btn_complte.setVisibility(View.GONE);
    }

    /**
     * Checks the slots in a fixed order and reports only the first missing one. For example, with
     * idFrontUrl set and idBackUrl empty, it shows the back hint even if the other two are also
     * empty. Submission happens only when all four are non-empty.
     */
    private void checkPhotos() {
        String errorStr = "";
        if (TextUtils.isEmpty(idFrontUrl)) {
            errorStr = getString(R.string.pic_id_front_hint);
        } else if (TextUtils.isEmpty(idBackUrl)) {
            errorStr = getString(R.string.pic_id_back_hint);
        } else if (TextUtils.isEmpty(idHandUrl)) {
            errorStr = getString(R.string.pic_id_hand_hint);
        } else if (TextUtils.isEmpty(cardFrontUrl)) {
            errorStr = getString(R.string.pic_card_front_hint);
        } else {
            submitPhotos();
            return;
        }
        showCustomToast(errorStr);
    }

    private void submitPhotos() {
        // Sends the four stored URLs, not the image files, to the presenter.
        presenter.query(mContext, idFrontUrl, idBackUrl, idHandUrl, cardFrontUrl);
    }

    @SuppressLint("CheckResult")
    private void openCamera() {
        // take_type carries currentImageType.getType() to the camera screen, and request code 17
        // is what onActivityResult checks for.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("take_type", currentImageType.getType());
        startActivityForResult(intent, 17);
    }


    @Override
    public void showLoading() {
        // Serves as the completion step of this screen: it shows the success toast and then leaves
        // with pop().
        showCustomToast("认证成功");
        pop();
    }

    @Override
    public void showError(int requestType, String result) {
        // Stores result as the URL for the slot whose request code equals requestType and shows
        // that slot's success toast. An unknown code only closes the progress dialog and returns.
        DialogUtil.closeProgressDialog();
        String errorStr = "";
        if (requestType == ImgeType.Id_Front.getReQuestCode()) {
            idFrontUrl = result;
            errorStr = getString(R.string.pic_id_front_suc);
        } else if (requestType == ImgeType.Id_Back.getReQuestCode()) {
            idBackUrl = result;
            errorStr = getString(R.string.pic_id_back_suc);
        } else if (requestType == ImgeType.Id_Hand.getReQuestCode()) {
            idHandUrl = result;
            errorStr = getString(R.string.pic_id_hand_suc);
        } else if (requestType == ImgeType.Card_Front.getReQuestCode()) {
            cardFrontUrl = result;
            errorStr = "银行卡正面照上传成功";
        } else {
            return;
        }
        showCustomToast(errorStr);
    }


    @Override
    public void initData() {
        super.initData();
        try {
            // Reads the per-user cached UserDataInfoBean. A missing cache leaves the screen
            // editable, and any exception, including a failed cast, is printed and otherwise
            // ignored.
            UserDataInfoBean userDataInfoBean = (UserDataInfoBean) CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (userDataInfoBean != null) {
                photoVerified = userDataInfoBean.isIsPhotoVerified();
                if (photoVerified) {
                   loadMerchantPhotos(userDataInfoBean.getMerchantPhotoQueryResult());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only the left button acts: it pops back without submitting anything.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                pop();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only request code 17 together with result code 18 counts as a taken photo. Every
            // other pair, including a cancelled camera, shows the retry toast.
            if (requestCode == 17 && resultCode == 18) {

                String path = CameraActivity.getImagePath(data);
                // takeType from the camera result picks the target image view; a value that
                // matches none of the four request codes does nothing.
                int takeType = CameraActivity.getTakeType(data);
                if (takeType == ImgeType.Id_Front.getReQuestCode()) {
                    uploadPhoto(path, iv_id_front);
                } else if (takeType == ImgeType.Id_Back.getReQuestCode()) {
                    uploadPhoto(path, iv_id_back);
                } else if (takeType == ImgeType.Id_Hand.getReQuestCode()) {
                    uploadPhoto(path, iv_id_hand);
                } else if (takeType == ImgeType.Card_Front.getReQuestCode()) {
                    uploadPhoto(path, iv_card_front);
                }
            } else {
                showCustomToast("获取照片失败，请重试");
            }

        } catch (Exception e) {
            // Any exception while reading the result or starting the upload is printed and
            // reported with a generic failure toast.
            e.printStackTrace();
            showCustomToast("获取照片失败");
        }
    }

    @OnClick({R.id.btn_complte, R.id.rl_id_front, R.id.rl_id_back, R.id.rl_id_hand, R.id.rl_card_front})
    public void onClicks(View view) {
        // Each tile sets currentImageType before openCamera, which reads it; the complete button
        // only validates and submits.
        switch (view.getId()) {
            case R.id.btn_complte:
                checkPhotos();
                break;
            case R.id.rl_id_front:
                currentImageType = ImgeType.Id_Front;
                openCamera();
                break;
            case R.id.rl_id_back:
                currentImageType = ImgeType.Id_Back;
                openCamera();
                break;
            case R.id.rl_id_hand:
                currentImageType = ImgeType.Id_Hand;
                openCamera();
                break;
            case R.id.rl_card_front:
                currentImageType = ImgeType.Card_Front;
                openCamera();
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created before the views are bound, so it exists before any click can
        // start an upload.
        presenter = new ImageUploadPresenter(this);
        View v = inflater.inflate(R.layout.fragment_identi_photograph, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress bar still open from an unfinished upload when the fragment is
        // destroyed.
        DialogUtil.closeCommonProgressBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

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
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Hides the soft keyboard whenever this fragment becomes visible.
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAll runs only after onCreateView has bound the views.
        initAll();
    }

    @Override
    public void showCustomToast(String toastStr) {
        super.showCustomToast(toastStr);
        // Every toast also closes the progress dialog, so the paths that end in a toast need no
        // separate close call.
        DialogUtil.closeProgressDialog();
    }
}
