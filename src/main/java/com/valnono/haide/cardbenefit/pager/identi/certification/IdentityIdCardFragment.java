/*
 * Collects the front, back and hand-held identity-card photos plus a name and ID number, then
 * forwards them to the debit-card step. Tapping a photo area sets currentImgeType and opens
 * CameraActivity. onActivityResult shows the picture; for the front side it runs Baidu OCR to fill
 * the name and number before uploading the image through the presenter. The presenter reports each
 * finished upload to showError, keyed by request code, which stores the returned value as that
 * photo's path. When cached user data says the debit card is already verified, the fields are
 * filled from the cache and locked, and only the front photo is needed to continue.
 */
package com.valnono.haide.cardbenefit.pager.identi.certification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardQueryContract;
import com.valnono.haide.cardbenefit.presenter.ImageUploadPresenter;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.cardbenefit.pager.identi.CameraActivity;
import com.valnono.haide.cardbenefit.pager.identi.ImgeType;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.util.transformation.PicassoRoundTransform;
import com.valnono.haide.lib_common.widget.camera.global.Constant;
import com.valnono.haide.lib_common.widget.camera.utils.FileUtils;
import com.valnono.haide.lib_common.widget.camera.utils.ImageUtils;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityIdCardFragment extends BaseFragment implements CardQueryContract.View2 {
    
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_id_front)
    ImageView iv_id_front;
    @BindView(R.id.iv_id_back)
    ImageView iv_id_back;
    @BindView(R.id.iv_id_hand)
    ImageView iv_id_hand;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    @BindView(R.id.ed_userName)
    EditText ed_userName;
    @BindView(R.id.ed_idCard)
    EditText ed_idCard;

    @BindView(R.id.iv_id_front_photo)
    ImageView ivIdFrontPhoto;
    @BindView(R.id.iv_id_back_photo)
    ImageView ivIdBackPhoto;
    @BindView(R.id.iv_id_hand_photo)
    ImageView ivIdHandPhoto;

    /**
     * Which photo slot the last tap chose. showAndUploadPhoto reads it to pick the request code,
     * so it must be set before the camera opens.
     */
    ImgeType currentImgeType;

    /**
     * Values returned by the upload presenter for each side. Empty means that photo has not been
     * uploaded yet, which both checkInput and the complete button test.
     */
    private String frontPhotoPath, backPhotoPath, handPhotoPath;
    /**
     * Name and ID number handed to the debit-card page. They come from the cache in fillUserInfo
     * or from the edit texts in checkInput.
     */
    String bankAccountName, idNumber;

    /**
     * Created in onCreateView, before any upload can run.
     */
    private CardQueryContract.Presenter presenter;

    //已经通过借记卡校验
    boolean isDebitVerified = false;


    /**
     * Fixed file in the app's private files directory; the request-code 102 branch of
     * onActivityResult reads the captured image from here.
     */
    public static File getTempPhotoFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * Each field is written and locked only when its cached value is non-empty, so a blank cached
     * name leaves the name field editable. idNumber keeps the raw value, while the field shows the
     * text from StringUtil.getIdCardAsterisk.
     */
    private void fillUserInfo(UserDataInfoBean.MerchantDebitQueryResultBean result) {
        if (result == null) return;

        bankAccountName = result.getBankAccountName();
        if (!TextUtils.isEmpty(bankAccountName)) {
            ed_userName.setText(bankAccountName);
            ed_userName.setEnabled(false);
        }

        idNumber = result.getIdentity();
        if (!TextUtils.isEmpty(idNumber)) {
            ed_idCard.setText(StringUtil.getIdCardAsterisk(idNumber));
            ed_idCard.setEnabled(false);
        }
    }

    /**
     * Always tags the upload with the front-side request code, whatever currentImgeType holds, so
     * showError files the result as the front photo. An empty path returns before anything is
     * sent.
     */
    private void uploadPhoto(String frontPhotoPath) {
        if (TextUtils.isEmpty(frontPhotoPath)) return;
        String url = ServerHost.server() + "/ypapp/photo/upload.do";
        String merchantId = SharedPreferencesUtil.getString(mContext, "merchantId");
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(mContext, timestamp);
        String loginName = SharedPreferencesUtil.getString(mContext, "userLoginName");

        // Form fields sent with the file. The timestamp is also the input to RequestSigner.sign,
        // so both must come from the same call.
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("sign", sign);
        params.put("timestamp", timestamp);
        params.put("loginName", loginName);
        params.put("deviceId", RequestSigner.getSerial());

        List<String> paths = new ArrayList<>();
        paths.add(frontPhotoPath);
        // This progress bar is dismissed by closeProcess in showError.
        DialogUtil.showCommonProgressBar(mContext, "正在上传照片，请稍后...");
        presenter.queryList(ImgeType.Id_Front.getReQuestCode(), url, "file", params, paths);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Receives the presenter's upload result. code is the request code given to queryList, and
     * result is stored as the matching photo path; then that slot's overlay icon is hidden and a
     * success toast is shown. A code matching none of the three types only closes the progress
     * bar.
     */
    @Override
    public void showError(int code, String result) {
        closeProcess();
        if (code == ImgeType.Id_Front.getReQuestCode()) {
            //正面
            frontPhotoPath = result;
            ivIdFrontPhoto.setVisibility(View.GONE);
            showCustomToast("身份证正面照上传成功");
        } else if (code == ImgeType.Id_Back.getReQuestCode()) {
            //反面
            backPhotoPath = result;
            ivIdBackPhoto.setVisibility(View.GONE);
            showCustomToast("身份证反面照上传成功");
        } else if (code == ImgeType.Id_Hand.getReQuestCode()) {
            //手持
            handPhotoPath = result;
            ivIdHandPhoto.setVisibility(View.GONE);
            showCustomToast("手持身份证照上传成功");
        }
    }

    /**
     * Shows the local file in target, scaled to 165x105 dp with rounded corners. It skips
     * Picasso's memory cache, so a photo retaken to the same path is reloaded rather than served
     * from memory. It then uploads the same file under currentImgeType's request code.
     */
    private void showAndUploadPhoto(String path, ImageView target) {
        if (TextUtils.isEmpty(path)) return;
        Picasso.with(mContext)
                .load("file://" + path)
                .resize(TransformDpiUtils.dip2px(mContext, 165), TransformDpiUtils.dip2px(mContext, 105))
                .placeholder(R.mipmap.pic_id_front)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .transform(new PicassoRoundTransform(mContext))
                .into(target);
        String url = ServerHost.server() + "/ypapp/photo/upload.do";
        String merchantId = SharedPreferencesUtil.getString(mContext, "merchantId");
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(mContext, timestamp);
        String loginName = SharedPreferencesUtil.getString(mContext, "userLoginName");

        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("sign", sign);
        params.put("timestamp", timestamp);
        params.put("loginName", loginName);
        params.put("deviceId", RequestSigner.getSerial());

        List<String> paths = new ArrayList<>();
        paths.add(path);
        DialogUtil.showCommonProgressBar(mContext, "正在上传照片，请稍后...");
        presenter.queryList(currentImgeType.getReQuestCode(), url, "file", params, paths);
    }

    /**
     * Previews the image in the front slot and sends it to Baidu OCR with direction detection and
     * quality 20. On a result it re-encodes the photo as a JPEG at idCardFrontCrop.jpg under
     * Constant.DIR_ROOT and uploads that copy as the front photo. type is the card-side string,
     * "front" in both callers.
     */
    private void recognizeIdCard(String type, final String path) {

        //压缩显示
        Picasso.with(mContext)
                .load("file://" + path)
                .resize(TransformDpiUtils.dip2px(mContext, 165), TransformDpiUtils.dip2px(mContext, 105))
                .placeholder(R.mipmap.pic_id_front)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .transform(new PicassoRoundTransform(mContext))
                .into(iv_id_front);

        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(path));
        // 设置身份证正反面
        param.setIdCardSide(type);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(20);

        // 调用身份证识别服务
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result does nothing: no toast and no upload.
                if (result != null) {
                    //回调返回结果result对象解析
                    if (!isDebitVerified) {
                        // Only when not debit-verified do OCR values overwrite the fields;
                        // verified users keep the cached, locked values.
                        ed_idCard.setText(result.getIdNumber().toString());
                        ed_userName.setText(result.getName().toString());

                        // The input stream is closed in finally before saving, so it is released
                        // even if decoding throws.
                        try {
                            String fileSrc = Constant.DIR_ROOT + "/idCardFrontCrop.jpg";
                            FileInputStream tIs = new FileInputStream(path);
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(tIs);
                            } finally {
                                FileUtils.closeIO(tIs);
                            }
                            // If saving fails, nothing is uploaded and no message is shown.
                            boolean success = ImageUtils.save(bitmap, fileSrc, Bitmap.CompressFormat.JPEG);
                            if (success) {
                                uploadPhoto(fileSrc);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            showCustomToast("身份证上传出错，请重试");
                        }
                    } else {
                        try {
                            String fileSrc = Constant.DIR_ROOT + "/idCardFrontCrop.jpg";
                            FileInputStream tIs = new FileInputStream(path);
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(tIs);
                            } finally {
                                FileUtils.closeIO(tIs);
                            }
                            boolean success = ImageUtils.save(bitmap, fileSrc, Bitmap.CompressFormat.JPEG);
                            if (success) {
                                uploadPhoto(fileSrc);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            showCustomToast("身份证上传出错，请重试");
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // On OCR failure the user is only asked to type the fields; the photo is neither
                // saved nor uploaded.
                showCustomToast("身份证识别失败，请手动填写");
            }
        });
    }

    /**
     * The arguments bundle starts empty; initEvent reads an optional "key_title" from it.
     */
    public static IdentityIdCardFragment newInstance() {
        Bundle args = new Bundle();
        IdentityIdCardFragment fragment = new IdentityIdCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks, in order, the three uploaded photo paths, a non-empty name and then the ID number,
     * with a toast for the first failure. The number must be at least 18 characters, with a digit
     * second from the end. For example, a number ending "...51X" gives 1, which is odd, so it
     * moves on to the debit-card page; "...62X" gives 6, which is even, so it is refused. The
     * caller ignores the return value.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(frontPhotoPath)) {
            showCustomToast(getString(R.string.pic_id_front_hint));
            return false;
        } else if (TextUtils.isEmpty(backPhotoPath)) {
            showCustomToast(getString(R.string.pic_id_back_hint));
            return false;
        } else if (TextUtils.isEmpty(handPhotoPath)) {
            showCustomToast(getString(R.string.pic_id_hand_hint));
            return false;
        }

        bankAccountName = ed_userName.getText().toString().trim();
        if (TextUtils.isEmpty(bankAccountName)) {
            showCustomToast(getString(R.string.user_name_hint));
            return false;
        }
        idNumber = ed_idCard.getText().toString().trim();
        if (!TextUtils.isEmpty(idNumber)) {
            if (idNumber.length() < 18) {
                showCustomToast("请输入正确的身份证号码");
                return false;
            } else {
                //倒数第二位 判断奇偶性
                if (!Character.isDigit(idNumber.charAt(idNumber.length() - 2))) {
                    showCustomToast("请输入正确的身份证号码");
                    return false;
                }
                // Takes the single character at length-2; the isDigit check above keeps parseInt
                // from throwing.
                int flag = Integer.parseInt(idNumber.substring(idNumber.length() - 2, idNumber.length() - 1));
                if (flag % 2 != 0) {
                    gotoDebitCardPage();
                    return true;
                } else {
                    showCustomToast("暂不支持注册");
                    return false;
                }
            }
        } else {
            showCustomToast(getString(R.string.id_card_hint));
            return false;
        }
    }

    /**
     * Request code 17 pairs with the resultCode 18 branch in onActivityResult; the take type tells
     * CameraActivity which side is being shot.
     */
    @SuppressLint("CheckResult")
    private void openCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("take_type", currentImgeType.getType());
        startActivityForResult(intent, 17);
    }

    /**
     * Passes the three uploaded photo values and the current name and ID number as arguments, and
     * pushes IdentiDebitCardFragment onto this fragment stack.
     */
    private void gotoDebitCardPage() {
        Bundle bundle = new Bundle();
        bundle.putString("key_id_card_url", frontPhotoPath);
        bundle.putString("key_id_back_url", backPhotoPath);
        bundle.putString("key_id_hand_url", handPhotoPath);
        bundle.putString("key_user_name", bankAccountName);
        bundle.putString("key_id_card", idNumber);
        start(IdentiDebitCardFragment.newInstance(bundle));
    }

    /**
     * Reads the cached user data under the per-user key. When debit verification is set, it
     * relabels the button, locks both fields and fills them. Any cache or cast failure is printed,
     * and the fragment stays unverified.
     */
    @Override
    public void initData() {
        super.initData();
        try {
            UserDataInfoBean dataInfoBean = (UserDataInfoBean) CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (dataInfoBean != null) {
                isDebitVerified = dataInfoBean.isIsDebitVerified();
                if (isDebitVerified) {
                    btn_complete.setText("下一步");
                    ed_idCard.setEnabled(false);
                    ed_userName.setEnabled(false);
                    fillUserInfo(dataInfoBean.getMerchantDebitQueryResult());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //标题相关
        if (getArguments() != null && getArguments().containsKey("key_title")) {
            String title = getArguments().getString("key_title");
            titleBar.setTitle(title);
        }
        // Back finishes the whole activity when this fragment is on top. Otherwise it pops only
        // when more than one entry is on the back stack.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                if (getTopFragment() instanceof IdentityIdCardFragment) {
                    getActivity().finish();
                } else {//回退栈中多于一个fragment时pop
                    int backStackEntryCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                    if (backStackEntryCount > 1) {
                        pop();
                    }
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
     * When verified, only the front photo is required; otherwise checkInput validates everything
     * and navigates on its own. Each photo area records its type before opening the camera,
     * because the result branch depends on it.
     */
    @OnClick(value = {R.id.btn_complete, R.id.rl_id_front, R.id.rl_id_back, R.id.rl_id_hand})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                if (isDebitVerified) {
                    if (!TextUtils.isEmpty(frontPhotoPath)) {
                        gotoDebitCardPage();
                    } else showCustomToast(getString(R.string.pic_id_front_hint));
                } else {
                    checkInput();
                }
                break;
            case R.id.rl_id_front:  //身份证正面
                currentImgeType = ImgeType.Id_Front;
                openCamera();
                break;
            case R.id.rl_id_back:  //身份证背面
                currentImgeType = ImgeType.Id_Back;
                openCamera();
                break;
            case R.id.rl_id_hand:  //手持身份证
                currentImgeType = ImgeType.Id_Hand;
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
        // Presenter and bindings are set up here, before onViewCreated calls initAll; the EventBus
        // registration is undone in onDestroyView.
        presenter = new ImageUploadPresenter(this);
        View view = inflater.inflate(R.layout.fragment_identity_card, container, false);
        ButterKnife.bind(this, view);
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }


    /**
     * Request 102 with RESULT_OK reads the front image from getTempPhotoFile, but only when the
     * contentType extra is "IDCardFront". Request 17 with result 18 comes from CameraActivity. A
     * front take goes to OCR and then returns below, since neither of the other slots matches;
     * back and hand takes are shown and uploaded directly. Any exception shows a retry toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 102 && resultCode == Activity.RESULT_OK) { //身份证识别 成功
                if (data == null) return;
                String contentType = data.getStringExtra("contentType");
                String path = getTempPhotoFile(getActivity().getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                    recognizeIdCard("front", path);
                }
            } else if (requestCode == 17 && resultCode == 18) {
                String path = CameraActivity.getImagePath(data);
                int takeType = CameraActivity.getTakeType(data);
                if (takeType == ImgeType.Id_Front.getReQuestCode()) {
                    recognizeIdCard("front", path);
                }
                ImageView view;
                if (takeType == ImgeType.Id_Back.getReQuestCode()) {
                    view = iv_id_back;
                } else if (takeType == ImgeType.Id_Hand.getReQuestCode()) {
                    view = iv_id_hand;
                } else return;
                showAndUploadPhoto(path, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showCustomToast("获取照片失败，请重试");
        }
    }

    /**
     * Sticky main-thread event: any TaggedValue with a non-empty key re-reads the cache, so a
     * debit verification made after initData is picked up. Unlike initData, it does not disable
     * the fields itself; fillUserInfo locks only the fields it fills.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseEvent(TaggedValue taggedValue) {
        if (taggedValue == null || TextUtils.isEmpty(taggedValue.getKey())) return;
        try {
            UserDataInfoBean dataInfoBean = (UserDataInfoBean) CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (dataInfoBean != null) {
                isDebitVerified = dataInfoBean.isIsDebitVerified();
                if (isDebitVerified) {
                    btn_complete.setText("下一步");
                    fillUserInfo(dataInfoBean.getMerchantDebitQueryResult());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
