/*
 * Drives the debit-card step of identity verification: it collects the card number, bank, branch,
 * bank city, reserved mobile, SMS code, residential city and a card-front photo, then submits them
 * along with the name, ID number and three ID photo URLs passed in as arguments. Card numbers come
 * from typing, OCR on a photo, or cached data. Typing or recognising 16 or more digits asks the
 * bank-card presenter for the bank name. The bank name and bank city together drive the branch
 * lookup and then the branch picker. Cached user data, read at start and again on each bus event,
 * decides whether the final call binds or verifies. Changing the bank name or city clears any
 * chosen branch.
 */
package com.valnono.haide.cardbenefit.pager.identi.certification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.model.BankCardResult;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.BankCardContract;
import com.valnono.haide.cardbenefit.contract.CardQueryContract;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.cardbenefit.pager.identi.BankCardRecognizer;
import com.valnono.haide.cardbenefit.pager.identi.CameraActivity;
import com.valnono.haide.cardbenefit.pager.identi.ImgeType;
import com.valnono.haide.cardbenefit.pager.identi.SubbranchSearchFragment;
import com.valnono.haide.cardbenefit.presenter.BankCardPresenter;
import com.valnono.haide.cardbenefit.presenter.ImageUploadPresenter;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.GetBranchBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.util.pickUtil.PickerUtils;
import com.valnono.haide.lib_common.util.transformation.PicassoRoundTransform;
import com.valnono.haide.lib_common.widget.camera.global.Constant;
import com.valnono.haide.lib_common.widget.camera.utils.FileUtils;
import com.valnono.haide.lib_common.widget.camera.utils.ImageUtils;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.editext.BankCardNumEditText;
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

/**
 * Implements two presenter view contracts. The image-upload presenter reports the card-front
 * upload result through showError. The bank-card presenter reports card info, branch lists, code
 * sending and auth success.
 */
public class IdentiDebitCardFragment extends BaseFragment implements CardQueryContract.View2, BankCardContract.View2  {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_bankAcount)
    BankCardNumEditText et_bankAcount;
    @BindView(R.id.et_bankName)
    EditText et_bankName;
    @BindView(R.id.tv_bankBranchName)
    TextView tv_bankBranchName;
    @BindView(R.id.lin_validate)
    LinearLayout lin_validate;
    @BindView(R.id.et_bankMobile)
    EditText et_bankMobile;
    @BindView(R.id.et_validate)
    EditText et_validate;
    @BindView(R.id.iv_card_front)
    ImageView iv_card_front;
    @BindView(R.id.iv_carema_cardNo)
    ImageView iv_carema_cardNo;
    @BindView(R.id.tv_bank_city)
    TextView tv_bank_city;
    @BindView(R.id.tv_address_city)
    TextView tv_address_city;

    @BindView(R.id.btn_complete)
    Button btn_complete;
    @BindView(R.id.btn_validate)
    Button btn_validate;
    @BindView(R.id.iv_cardFrontPhoto)
    ImageView ivCardFrontPhoto;

    /**
     * Created lazily on the first successful code send and reused for later sends.
     */
    private CommonCountDownTimer countDownTimer;

    private BankCardContract.Presenter bankCardPresenter;

    private CardQueryContract.Presenter cardQueryPresenter;

    String userName;
    String idCardNo;
    String bankCardNo;
    /**
     * These three ID photo URLs come only from the fragment arguments; submit refuses to continue
     * if any is empty.
     */
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private String idCardHandUrl;
    /**
     * Set only in showError when the card-front upload reports back; submit requires it.
     */
    private String cardFrontUrl;

    String bankName;
    /**
     * Branch code that submit requires; set by a branch pick or cached data, and cleared when the
     * bank name or bank city changes.
     */
    String alliedBankCode;
    String branchBankName;
    String bankAddress;
    /**
     * Area code of the chosen bank city, set only in pickBankCity; until then, bank-name edits do
     * not trigger a branch lookup.
     */
    String bankAreaCode;

    /**
     * Residential province and city names, filled by pickAddressCity or, for verified users, by
     * onBaseEvent; submit requires both.
     */
    String provinceName;
    String cityName;
    String bankMobile;
    String verifyCode;

    boolean isDebitVerified;// 是否认证完成

    /**
     * Branches from the last lookup. It stays null until one arrives and is reset to null when the
     * bank name changes, so the branch picker then shows its no-branches toast.
     */
    ArrayList<GetBranchBean> branchList;

    /**
     * The arguments may carry key_user_name, key_id_card, key_id_card_url, key_id_back_url and
     * key_id_hand_url, which initData reads.
     */
    public static IdentiDebitCardFragment newInstance(Bundle args) {
        IdentiDebitCardFragment identiDebitCardFragment = new IdentiDebitCardFragment();
        identiDebitCardFragment.setArguments(args);
        return identiDebitCardFragment;
    }

    /**
     * One fixed file in the app's internal files directory. The OCR camera writes its photo here,
     * and onActivityResult reads it back from the same path for recognition.
     */
    public static File getPicFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    @Override
    public void showLoading() {

    }

    /**
     * The upload presenter delivers the card-front result here, with msg holding the uploaded
     * image URL. The code closes the progress dialog shown in uploadCardFront, hides the photo
     * hint and stores the URL. Any other request code is ignored.
     */
    @Override
    public void showError(int requestCode, String msg) {
        if (requestCode == ImgeType.Card_Front.getReQuestCode()) {
            ivCardFrontPhoto.setVisibility(View.GONE);
            closeProcess();
            cardFrontUrl = msg;
            showCustomToast("银行卡正面照上传成功");
        }
    }

    /**
     * Only card type "DC" fills the bank name and locks the field against editing. Setting the
     * text fires the bank-name watcher, which clears the branch choice and reloads branches if a
     * bank city is set. Any other type only shows a toast asking for a debit card.
     */
    @Override
    public void showBankCardInfo(BankCardInfoBean bankInfo) {
        if (bankInfo == null) {
            return;
        }
        String cardType = bankInfo.getCard_type();
        String bankName = bankInfo.getBank_name();
        if (cardType.equals("DC")) {
            et_bankName.setEnabled(false);
            et_bankName.setText(bankName);
        } else {
            showCustomToast("请输入储蓄卡");
        }
    }

    /**
     * Replaces the stored branches rather than appending, so a repeat lookup does not duplicate
     * entries.
     */
    @Override
    public void showBranches(ArrayList<GetBranchBean> list) {
        if (branchList == null) {
            branchList = new ArrayList<>();
        } else {
            branchList.clear();
        }
        branchList.addAll(list);
    }

    @Override
    public void onCodeSent() {
        showCustomToast("验证码发送成功");
        startCountdown();
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    @Override
    public void onAuthSuccess() {
        showCustomToast("认证成功");
        getActivity().finish();
    }

    /**
     * Runs after the presenter confirms the code was sent. The mobile is read again from the
     * field, and if it is no longer 11 characters the countdown does not start.
     */
    public void startCountdown() {
        bankMobile = et_bankMobile.getText().toString().trim();
        if(TextUtils.isEmpty(bankMobile) || bankMobile.length() != 11){
            showCustomToast(getString(R.string.bank_mobile_hint));
            return;
        }

        if (countDownTimer == null) {
            // 60-second countdown with one-second ticks; the callback is built once and captured
            // with the timer.
            countDownTimer = new CommonCountDownTimer(60 * 1000, 1000, new CommonCountDownTimer.OnTimeRunCallBack() {
                @Override
                public void onTimeRun(int what, long totalSeconds) {
                    // On a tick, what is 1: the button stays disabled and shows the value divided
                    // by 1000, e.g. 45000 gives "45s" plus the resend suffix. When what is 0, the
                    // button is re-enabled with its normal label.
                    if (what == 1) {
                        btn_validate.setEnabled(false);
                        btn_validate.setText(String.format("%ss", String.valueOf(totalSeconds / 1000)) + "后重发");
                    } else if (what == 0) {
                        btn_validate.setEnabled(true);
                        btn_validate.setText(R.string.get_identifying_code);
                    }
                }
            });
        }
        countDownTimer.start();
    }

    @Override
    public void initData() {
        super.initData();
        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("key_user_name")) {
                    userName = getArguments().getString("key_user_name");
                }
                if (getArguments().containsKey("key_id_card")) {
                    idCardNo = getArguments().getString("key_id_card");
                }
                if(getArguments().containsKey("key_id_card_url")){
                    idCardFrontUrl = getArguments().getString("key_id_card_url");
                }
                if(getArguments().containsKey("key_id_back_url")){
                    idCardBackUrl = getArguments().getString("key_id_back_url");
                }
                if(getArguments().containsKey("key_id_hand_url")){
                    idCardHandUrl = getArguments().getString("key_id_hand_url");
                }
            }

            UserDataInfoBean userInfo = (UserDataInfoBean) CacheManager.getCache(mContext,
                    CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (userInfo != null) {
                isDebitVerified = userInfo.isIsDebitVerified();
                // A verified user gets the alternate button label and a prefilled form. An
                // unverified user has the OCR camera button hidden.
                if (isDebitVerified) {
                    btn_complete.setText("下一步");
                    fillDebitInfo(userInfo.getMerchantDebitQueryResult());
                } else {
                    iv_carema_cardNo.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies cached debit-card details into fields and views, skipping empty values so existing
     * text is kept.
     */
    private void fillDebitInfo(UserDataInfoBean.MerchantDebitQueryResultBean debitData) {
        if (debitData == null) {
            return;
        }

        bankCardNo = debitData.getBankCardNo();
        if (!TextUtils.isEmpty(bankCardNo)) {
            // Setting this text fires the card-number watcher, but it only looks up card info
            // while isDebitVerified is false. On this verified path, no lookup happens.
            et_bankAcount.setText(bankCardNo);
        }
        bankAddress = debitData.getBankAddress();
        if (!TextUtils.isEmpty(bankAddress)) {
            tv_bank_city.setText(bankAddress);
        }
        // The bank name must be set before the branch name and branch code below. Setting its text
        // fires the bank-name watcher, which clears both, so assigning them afterwards keeps the
        // cached values.
        bankName = debitData.getBankName();
        if (!TextUtils.isEmpty(bankName)) {
            et_bankName.setText(bankName);
        }
        branchBankName = debitData.getBranchBankName();
        if (!TextUtils.isEmpty(branchBankName)) {
            tv_bankBranchName.setText(branchBankName);
        }
        alliedBankCode = debitData.getAlliedBankCode();

        bankMobile = debitData.getBankCardMobile();
        if (!TextUtils.isEmpty(bankMobile)) {
            et_bankMobile.setText(bankMobile);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                pop();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        //银行卡账号变化监听
        et_bankAcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //获取无空格的卡号字符串
                String insuranceNoString = et_bankAcount.getTextWithoutSpace();
                // Runs on every edit at 16 or more digits, so a 19-digit number typed by hand
                // triggers a lookup at 16, 17, 18 and 19 digits. Verified users skip the lookup
                // entirely.
                if (!isDebitVerified && insuranceNoString.length() >= 16) {
                    //去获取银行卡信息
                    bankCardPresenter.loadBankCard(mContext, insuranceNoString);
                }
            }
        });

        //银行名称变化监听
        et_bankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_bankBranchName.setText("");
                alliedBankCode = "";
                branchBankName = "";
                branchList = null;
                bankName = et_bankName.getText().toString();
                if (!TextUtils.isEmpty(bankAreaCode)) {
                    bankCardPresenter.loadBranch(mContext, bankAreaCode, bankName);
                }
            }
        });
    }

    /**
     * An empty or null list only shows a toast. Otherwise, the list and area code are handed to
     * the branch search fragment, whose pick returns to onFragmentResult under request code 101.
     */
    private void openSubbranch(ArrayList<GetBranchBean> branchList) {
        try {
            if((branchList == null || branchList.size() <= 0)){
                showCustomToast("未查询到支行信息，可选择其他城市银行网点。");
                return;
            }

            Bundle branch_bundle = new Bundle();
            branch_bundle.putSerializable("KEY_BRANCH_DATA", branchList);
            branch_bundle.putString("KEY_BANKAREA_CODE", bankAreaCode);
            startForResult(SubbranchSearchFragment.newInstance(branch_bundle), 101);
        } catch (Exception e) {
            e.printStackTrace();
            showCustomToast("未查询到支行信息!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 111 && resultCode == -1) {
                String filePath = getPicFile(getActivity().getApplicationContext()).getAbsolutePath();

                BankCardRecognizer.recognize(mContext, filePath, new BankCardRecognizer.BankCardCallback() {
                    @Override
                    public void onRecognized(BankCardResult result) {
                        // Spaces and outer whitespace are stripped before the number goes into the
                        // field. Its watcher then looks up the bank if the number has at least 16
                        // digits.
                        String bankCardNumber = result.getBankCardNumber().trim().replace(" ", "");
                        et_bankAcount.setText(bankCardNumber);
                    }

                    @Override
                    public void onRecognizeError(String msg) {
                        showCustomToast("银行卡识别失败，请重试");
                    }
                });
            }

            if (requestCode == 17 && resultCode == 18) {
                String picturePath = CameraActivity.getImagePath(data);
                int reuestCode = CameraActivity.getTakeType(data);
                // Only the card-front take type is handled; other take types from the same camera
                // are ignored.
                if (reuestCode == ImgeType.Card_Front.getReQuestCode()) {
                    displayCardFront(picturePath);
                }
            } else if (requestCode == 17) {
                showCustomToast("获取照片失败，请重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showCustomToast("获取照片失败，请重试");
        }
    }

    /**
     * Shows the photo as a rounded 165x105 dp preview without using Picasso's memory cache. It
     * also runs OCR on the same photo to fill the card number, ignoring recognition errors.
     * Finally, it re-encodes the photo as JPEG to a fixed path and uploads that copy.
     */
    private void displayCardFront(String picturePath) {
        Picasso.with(mContext)
                .load("file://" + picturePath)
                .resize(TransformDpiUtils.dip2px(mContext, 165), TransformDpiUtils.dip2px(mContext, 105))
                .placeholder(R.mipmap.pic_bankcard_front)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .transform(new PicassoRoundTransform(mContext))
                .into(iv_card_front);

        BankCardRecognizer.recognize(mContext, picturePath, new BankCardRecognizer.BankCardCallback() {
            @Override
            public void onRecognized(BankCardResult result) {
                String bankCardNumber = result.getBankCardNumber().trim().replace(" ", "");
                et_bankAcount.setText(bankCardNumber);
            }

            @Override
            public void onRecognizeError(String msg) {

            }
        });

        try {
            StringBuffer tmpbuffer = new StringBuffer();
            String bankCardFrontPath = tmpbuffer.append(Constant.DIR_ROOT).append("/")
                    .append("bankCardFrontCrop.jpg")
                    .toString();
            // The stream is closed in finally even if decoding throws. Only a missing source file
            // is caught here, and it shows the upload-error toast.
            FileInputStream srcStream = new FileInputStream(picturePath);
            Bitmap srcBitmap;
            try {
                srcBitmap = BitmapFactory.decodeStream(srcStream);
            } finally {
                FileUtils.closeIO(srcStream);
            }
            // The upload starts only if the JPEG copy was written, so a failed save ends silently
            // with no upload.
            if (ImageUtils.save(srcBitmap,
                    bankCardFrontPath, Bitmap.CompressFormat.JPEG)) {
                uploadCardFront(bankCardFrontPath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showCustomToast("银行卡上传出错，请重试");
        }
    }

    /**
     * Sends the file as multipart field "file", with the merchant id, login name, device serial
     * and a signature over the current timestamp. The card-front request code is passed so
     * showError can tell this upload's result apart.
     */
    private void uploadCardFront(String uploadFilePath){
        if(TextUtils.isEmpty(uploadFilePath)){return;}
        String action = ServerHost.server() + "/ypapp/photo/upload.do";
        String merchantId = SharedPreferencesUtil.getString(mContext, "merchantId");
        String timestamp = RequestSigner.currentTimestamp();
        String signStr = RequestSigner.sign(mContext, timestamp);
        String loginName = SharedPreferencesUtil.getString(mContext, "userLoginName");

        Map<String, Object> payload = new HashMap<>();
        payload.put("merchantId", merchantId);
        payload.put("sign", signStr);
        payload.put("timestamp", timestamp);
        payload.put("loginName", loginName);
        payload.put("deviceId", RequestSigner.getSerial());

        List<String> filePaths = new ArrayList<>();
        filePaths.add(uploadFilePath);
        // The progress dialog stays open until showError closes it with the upload result.
        DialogUtil.showCommonProgressBar(mContext, "正在上传照片，请稍后...");
        cardQueryPresenter.queryList(ImgeType.Card_Front.getReQuestCode(), action, "file", payload, filePaths);
    }

    @SuppressLint("CheckResult")
    private void openCardCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("take_type", ImgeType.Card_Front.getReQuestCode());
        startActivityForResult(intent, 17);
    }

    private void openOcrCamera() {
        // Opens the Baidu OCR camera in bank-card mode, writing to the file that onActivityResult
        // reads under request 111.
        Intent intent = new Intent(getActivity(), com.baidu.ocr.ui.camera.CameraActivity.class);
        intent.putExtra("outputFilePath", getPicFile(getActivity().getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "bankCard");

        startActivityForResult(intent, 111);
    }

    /**
     * Checks the length first, then the phone format, before asking the presenter for a code of
     * type "102". The countdown starts only when onCodeSent reports success.
     */
    private void sendCode() {
        String phone = et_bankMobile.getText().toString().trim();
        if (phone.length() != 11) {
            showCustomToast(getString(R.string.error_msg_phone_num_format));
            return;
        }
        if(!StringUtil.isPhone(phone)){
            showCustomToast("请输入正确的手机号");
            return;
        }

        bankCardPresenter.sendVerifyCode(mContext, phone, "102");
    }

    /**
     * Validates in a fixed order and stops at the first failure with one toast. The order is: ID
     * photos, card photo, name, ID number, card number, bank city, bank name, branch, mobile, SMS
     * code, then residential city. Fields are re-read from the views here, so the values submitted
     * are what is on screen now.
     */
    private void submit() {
        String hint = "";
        if (TextUtils.isEmpty(idCardFrontUrl)) {
            hint = getString(R.string.pic_id_front_hint);
            showCustomToast(hint);
            return;
        }

        if (TextUtils.isEmpty(idCardBackUrl)) {
            hint = getString(R.string.pic_id_back_hint);
            showCustomToast(hint);
            return;
        }

        if(TextUtils.isEmpty(idCardHandUrl)){
            hint = getString(R.string.pic_id_hand_hint);
            showCustomToast(hint);
            return;
        }

        if (TextUtils.isEmpty(cardFrontUrl)) {
            hint = getString(R.string.pic_card_front_hint);
            showCustomToast(hint);
            return;
        }

        if (TextUtils.isEmpty(userName)) {
            hint = "请检查是否输入姓名";
            showCustomToast(hint);
            return;
        }

        if(TextUtils.isEmpty(idCardNo)){
            hint = "请检查是否输入身份证号码";
            showCustomToast(hint);
            return;
        }

        bankCardNo = et_bankAcount.getTextWithoutSpace();
        if (TextUtils.isEmpty(bankCardNo)) {
            hint = getString(R.string.bank_card_acount_hint);
            showCustomToast(hint);
            return;
        }

        bankAddress = tv_bank_city.getText().toString().trim();
        if (TextUtils.isEmpty(bankAddress)) {
            hint = getString(R.string.bank_city_hint);
            showCustomToast(hint);
            return;
        }

        bankName = et_bankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            hint = getString(R.string.bank_name_hint);
            showCustomToast(hint);
            return;
        }

        branchBankName = tv_bankBranchName.getText().toString().trim();
        // A branch counts only when both the visible name and the code from a picker or cache are
        // present; typed or stale text without a code is rejected.
        if (TextUtils.isEmpty(branchBankName) || TextUtils.isEmpty(alliedBankCode)) {
            hint = getString(R.string.bank_branch_name_hint);
            showCustomToast(hint);
            return;
        }

        bankMobile = et_bankMobile.getText().toString().trim();
        if (TextUtils.isEmpty(bankMobile) || bankMobile.length() != 11) {
            hint = getString(R.string.bank_mobile_hint);
            showCustomToast(hint);
            return;
        }

        if(!StringUtil.isPhone(bankMobile)){
            showCustomToast("请输入正确的手机号");
            return;
        }

        verifyCode = et_validate.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            hint = getString(R.string.input_code_hint);
            showCustomToast(hint);
            return;
        }

        if(TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)){
            hint = "选择常住地址";
            showCustomToast(hint);
            return;
        }

        submitCard();
    }

    /**
     * Both calls take the same fifteen values. A user already marked debit-verified goes to
     * bindBankCard; any other user goes to verifyCardDetails.
     */
    private void submitCard() {
        if (isDebitVerified) {
            bankCardPresenter.bindBankCard(mContext, userName, idCardNo, bankCardNo, bankMobile, verifyCode, bankName,
                    alliedBankCode, bankAddress, provinceName, cityName, idCardFrontUrl, idCardBackUrl,
                    idCardHandUrl, cardFrontUrl);
        } else {
            bankCardPresenter.verifyCardDetails(mContext, userName, idCardNo, bankCardNo, bankMobile, verifyCode, bankName,
                    alliedBankCode, bankAddress, provinceName, cityName, idCardFrontUrl, idCardBackUrl,
                    idCardHandUrl, cardFrontUrl);
        }
    }

    /**
     * Choosing a bank city sets the area code and address text, then loads branches for the bank
     * name currently in the field. It also drops any earlier branch choice.
     */
    private void pickBankCity(){
        try{
            PickerUtils.showBankCardPCPicker(getActivity(), new PickerUtils.OnSelectListener(){
                @Override
                public void onSelectedSuc(String provinceCode, String provinceName, String areaCode, String cityName,
                                          String carProvinceCode, String carCityCode){
                    bankAddress = provinceName + cityName;
                    bankAreaCode = areaCode;
                    tv_bank_city.setText(provinceName + cityName);

                    bankName = et_bankName.getText().toString().trim();
                    bankCardPresenter.loadBranch(mContext, bankAreaCode, bankName);
                    tv_bankBranchName.setText("");
                    alliedBankCode = "";
                    branchBankName = "";
                }

                @Override
                public void onError(String errorMessage){
                    showCustomToast(errorMessage);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            showCustomToast("未查询到城市信息!");
        }
    }

    /**
     * Uses the same picker as the bank city, but the parameters are named differently. The 2nd and
     * 4th arguments, the province and city names, are kept as the residential address. The area
     * codes are ignored.
     */
    private void pickAddressCity(){
        try{
            PickerUtils.showBankCardPCPicker(getActivity(), new PickerUtils.OnSelectListener(){
                @Override
                public void onSelectedSuc(String carProvinceCode, String carProvinceName, String carAreaCode, String
                        carCityName, String areaCode, String cityCode){
                    tv_address_city.setText(carProvinceName + carCityName);
                    provinceName = carProvinceName;
                    cityName = carCityName;
                }

                @Override
                public void onError(String errorMessage){
                    showCustomToast(errorMessage);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            showCustomToast("未查询到城市信息!");
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == -1 && data != null) {
            try {
                GetBranchBean branchItem = (GetBranchBean) data.getSerializable("KEY_BRANCH_ITEM");
                if(branchItem != null){
                    alliedBankCode = branchItem.getAllied_bank_code();
                    tv_bankBranchName.setText(branchItem.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sticky and on the main thread, so a bus event posted before registration is still delivered
     * when onCreateView registers. Any TaggedValue with a non-empty key triggers a full reload
     * from the user cache; the key's value is not checked further.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseEvent(TaggedValue value) {
        if (value == null) {
            return;
        }
        String key = value.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        try {
            UserDataInfoBean userInfo = (UserDataInfoBean) CacheManager.getCache(mContext,
                    CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (userInfo != null) {
                isDebitVerified = userInfo.isIsDebitVerified();
                if (isDebitVerified) {
                    btn_complete.setText("下一步");
                    // Verified users also get their residential province and city from merchant
                    // info, and the address picker is disabled once both are present. A null
                    // merchant info throws inside the try, so the debit fields below are not
                    // filled.
                    UserDataInfoBean.MerchantInfoQueryResultBean merchantInfo = userInfo.getMerchantInfoQueryResult();
                    this.provinceName = merchantInfo.getProvinceName();
                    this.cityName = merchantInfo.getCityName();
                    if(!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)){
                        tv_address_city.setEnabled(false);
                        tv_address_city.setText(provinceName + cityName);
                    }

                    fillDebitInfo(userInfo.getMerchantDebitQueryResult());
                } else {
                    iv_carema_cardNo.setVisibility(View.GONE);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_complete, R.id.tv_bank_city, R.id.tv_bankBranchName, R.id.btn_validate,
            R.id.iv_carema_cardNo, R.id.tv_address_city, R.id.rl_card_front})
    public void onClicks(View v) {
        int viewId = v.getId();
        hideSoftInput();
        if (viewId == R.id.btn_complete) {
            submit();
        } else if (viewId == R.id.tv_bank_city) {
            // The bank city picker needs a bank name first, because choosing a city immediately
            // loads branches for that name.
            if(TextUtils.isEmpty(et_bankName.getText())){
                showCustomToast("请先填写银行名称");
            } else {
                pickBankCity();
            }
        } else if (viewId == R.id.tv_bankBranchName) {
            openSubbranch(branchList);
        } else if (viewId == R.id.btn_validate) {
            //获取验证码
            sendCode();
        } else if (viewId == R.id.iv_carema_cardNo) {
            //打开拍照页面
            openOcrCamera();
        } else if (viewId == R.id.tv_address_city) {
            pickAddressCity();
        } else if(viewId == R.id.rl_card_front){
            openCardCamera();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Presenters are created before the layout is bound, so watcher and click callbacks always
        // have them.
        bankCardPresenter = new BankCardPresenter(this);
        cardQueryPresenter = new ImageUploadPresenter(this);
        View view = inflater.inflate(R.layout.fragment_debit_card_identi, container, false);
        ButterKnife.bind(this, view);
        //注册EventBus
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer and runs its finish callback so the send-code button is not left disabled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        //注销EventBus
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
        // Hides the keyboard each time this fragment becomes visible again, e.g. after returning
        // from the branch search.
        super.onSupportVisible();
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }
}
