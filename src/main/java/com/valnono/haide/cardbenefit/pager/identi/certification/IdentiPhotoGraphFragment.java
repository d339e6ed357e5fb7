/*
 * Drives the photo step of identity certification. The user taps one of three frames (ID back, ID
 * held in hand, bank card front); each tap records the kind in imageType and opens CameraActivity.
 * The returned photo is previewed in its frame and uploaded through the presenter, which reports
 * each finished upload to showError with the kind's request code and the result URL, filling
 * idBackPath, idHandPath or cardFrontPath. The complete button requires those three URLs plus
 * idCardUrl, taken from the fragment arguments, before handing all four to presenter.query;
 * showLoading then confirms and finishes the host activity.
 */
package com.valnono.haide.cardbenefit.pager.identi.certification;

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
import com.valnono.haide.cardbenefit.contract.CardQueryContract;
import com.valnono.haide.cardbenefit.presenter.ImageUploadPresenter;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.cardbenefit.pager.identi.CameraActivity;
import com.valnono.haide.cardbenefit.pager.identi.ImgeType;
import com.valnono.haide.lib_common.base.BaseFragment;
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

public class IdentiPhotoGraphFragment extends BaseFragment implements CardQueryContract.View2 {

    /**
     * These views are filled by ButterKnife.bind in onCreateView. Taps on the button and the three
     * frames go to onClicks.
     */
    @BindView(R.id.btn_complte)
    Button btn_complte;
    @BindView(R.id.iv_id_back)
    ImageView iv_id_back;
    @BindView(R.id.iv_id_hand)
    ImageView iv_id_hand;
    @BindView(R.id.iv_card_front)
    ImageView iv_card_front;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rl_id_back)
    RelativeLayout rl_id_back;
    @BindView(R.id.rl_id_hand)
    RelativeLayout rl_id_hand;
    @BindView(R.id.rl_card_front)
    RelativeLayout rl_card_front;


    /**
     * Created in onCreateView and used both for the uploads and for the final submit. It calls
     * back into the View2 methods below.
     */
    private CardQueryContract.Presenter presenter;
    /**
     * Front ID image URL read from the arguments; checkInputs checks it first.
     */
    private String idCardUrl;
    /**
     * Kind chosen by the last tap. uploadImage takes its request code from this field, not from
     * the camera result, so it has to be set before the camera opens.
     */
    private ImgeType imageType;
    /**
     * These hold server URLs delivered through showError after an upload, not local file paths.
     * Each stays empty until its upload is reported.
     */
    private String idBackPath;
    private String idHandPath;
    private String cardFrontPath;

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                pop();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    /**
     * All four views share this handler. The three frames differ only in the imageType they record
     * before opening the camera.
     */
    @OnClick({R.id.btn_complte, R.id.rl_id_back, R.id.rl_id_hand, R.id.rl_card_front})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.btn_complte:
                checkInputs();
                break;
            case R.id.rl_id_back:
                imageType = ImgeType.Id_Back;
                openCamera();
                break;
            case R.id.rl_id_hand:
                imageType = ImgeType.Id_Hand;
                openCamera();
                break;
            case R.id.rl_card_front:
                imageType = ImgeType.Card_Front;
                openCamera();
                break;
        }
    }

    private void uploadImage(String imagePath, ImageView imageView) {
        // An empty path means no photo was returned, so neither the preview nor the upload
        // happens.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Previews the local file at 179×112 dp converted to pixels, with rounded corners.
        // NO_CACHE makes Picasso read the file each time instead of reusing a memory-cached
        // bitmap.
        Picasso.with(mContext)
                .load("file://" + imagePath)
                .resize(TransformDpiUtils.dip2px(mContext, 179), TransformDpiUtils.dip2px(mContext, 112))
                .placeholder(R.mipmap.pic_id_front)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .transform(new PicassoRoundTransform(mContext))
                .into(imageView);

        String url = ServerHost.server() + "/ypapp/photo/upload.do";
        String merchantId = SharedPreferencesUtil.getString(mContext, "merchantId");
        // The timestamp is sent alongside the sign computed from it, so both must come from this
        // same pair of calls.
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(mContext, timestamp);
        String userLoginName = SharedPreferencesUtil.getString(mContext, "userLoginName");
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("sign", sign);
        params.put("timestamp", timestamp);
        params.put("loginName", userLoginName);
        params.put("deviceId", RequestSigner.getSerial());
        List<String> files = new ArrayList<>();
        files.add(imagePath);
        // The progress bar opened here is closed by showError when the presenter reports back.
        DialogUtil.showCommonProgressBar(mContext, getString(R.string.process_update));
        // The request code taken from imageType comes back in showError, which uses it to pick the
        // URL field to fill.
        presenter.queryList(imageType.getReQuestCode(), url, "file", params, files);
    }

    /**
     * 校验输入数据
     */
    private void checkInputs() {
        // Checks run in a fixed order and only the first missing item is reported. For example,
        // with idCardUrl set and idBackPath empty, only the back-photo hint appears, even if the
        // other two are missing too.
        String message = null;
        if (TextUtils.isEmpty(idCardUrl)) {
            message = getString(R.string.pic_id_front_hint);
        } else if (TextUtils.isEmpty(idBackPath)) {
            message = getString(R.string.pic_id_back_hint);
        } else if (TextUtils.isEmpty(idHandPath)) {
            message = getString(R.string.pic_id_hand_hint);
        } else if (TextUtils.isEmpty(cardFrontPath)) {
            message = getString(R.string.pic_card_front_hint);
        }
        if (message != null) {
            showCustomToast(message);
        } else {
            submitCertification();
        }
    }

    /**
     * 提交认证信息，调用接口
     */
    private void submitCertification() {
        // Sends the front URL and the three uploaded URLs; the presenter reports success through
        // showLoading.
        presenter.query(mContext, idCardUrl, idBackPath, idHandPath, cardFrontPath);
    }

    @Override
    public void initData() {
        super.initData();
        // Any failure reading the arguments is printed and leaves idCardUrl null, which then stops
        // checkInputs at its first check.
        try {
            if (getArguments() != null && getArguments().containsKey("key_id_card_url")) {
                idCardUrl = getArguments().getString("key_id_card_url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开手机摄像头拍照
     */
    @SuppressLint("CheckResult")
    private void openCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("take_type", imageType.getType());
        // Request code 17 must match the check in onActivityResult.
        startActivityForResult(intent, 17);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only request code 17 with result code 18 counts as a photo. Any other pair, such as
            // a camera closed without a result, shows the failure toast.
            if (requestCode == 17 && resultCode == 18) {
                String imagePath = CameraActivity.getImagePath(data);
                // The returned take type is matched against each kind's request code. A value
                // matching none is ignored without any toast.
                int type = CameraActivity.getTakeType(data);
                if (type == ImgeType.Id_Back.getReQuestCode()) {
                    uploadImage(imagePath, iv_id_back);
                } else if (type == ImgeType.Id_Hand.getReQuestCode()) {
                    uploadImage(imagePath, iv_id_hand);
                } else if (type == ImgeType.Card_Front.getReQuestCode()) {
                    uploadImage(imagePath, iv_card_front);
                }
            } else {
                showCustomToast("获取照片失败，请重试");
            }
        } catch (Exception e) {
            // An exception while reading the result or starting the upload is reported with a
            // shorter failure toast.
            e.printStackTrace();
            showCustomToast("获取照片失败");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created before binding, so it exists before any click can start an
        // upload.
        presenter = new ImageUploadPresenter(this);
        View view = inflater.inflate(R.layout.fragment_identi_photographs, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Hides the soft keyboard each time this fragment becomes visible.
        hideSoftInput();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // Called by the presenter after the submit succeeds. It shows the success toast and closes
        // the whole host activity.
        showCustomToast("认证成功");
        getActivity().finish();
    }

    @Override
    public void showCustomToast(String resultMsg) {
        // Every toast shown through this fragment also calls closeProgressDialog, including
        // validation hints and camera failures.
        super.showCustomToast(resultMsg);
        DialogUtil.closeProgressDialog();
    }


    @Override
    public void showError(int requestCode, String resultUrl) {
        // Used for upload results. Both progress indicators close first; then the request code
        // selects which URL field receives resultUrl and which hint is shown. An unknown code only
        // closes the indicators.
        String hint = null;
        DialogUtil.closeProgressDialog();
        DialogUtil.closeCommonProgressBar();
        if (requestCode == ImgeType.Id_Back.getReQuestCode()) {
            idBackPath = resultUrl;
            hint = getString(R.string.pic_id_back_suc);
        } else if (requestCode == ImgeType.Id_Hand.getReQuestCode()) {
            idHandPath = resultUrl;
            hint = getString(R.string.pic_id_hand_suc);
        } else if (requestCode == ImgeType.Card_Front.getReQuestCode()) {
            cardFrontPath = resultUrl;
            hint = "银行卡正面照上传成功";
        }
        if (hint != null) {
            showCustomToast(hint);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress bar so it does not stay on screen after the fragment is destroyed.
        DialogUtil.closeCommonProgressBar();
    }
}
