/*
 * Collects a settlement debit card's holder name, ID number, card number, city, bank, branch and
 * reserved mobile, then submits them with an SMS code through the bank-card presenter. On start it
 * reads a cached per-user profile: if the debit card is already verified, it fills every field
 * read-only and hides submission; otherwise it enables camera capture for the card and ID. Typed
 * or scanned card numbers trigger a card-type lookup, and picking a city and bank loads a branch
 * list that is then chosen in a separate search fragment. The presenter answers through the View2
 * callbacks, which fill fields, store branches, start the resend countdown or close the page.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.BankCardContract;
import com.valnono.haide.cardbenefit.presenter.BankCardPresenter;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.GetBranchBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.pickUtil.PickerUtils;
import com.valnono.haide.lib_common.widget.editext.BankCardNumEditText;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the View2 side of the bank-card contract, so the presenter's lookups and submissions
 * land in the callbacks near the end of the class.
 */
public class UserIdentiPerfectInfoFragment extends BaseFragment implements BankCardContract.View2 {


    /**
     * Created in onCreateView before any view is bound, so the text watchers and click handlers
     * can rely on it being non-null.
     */
    private BankCardContract.Presenter presenter;

    @BindView(R.id.btn_complete)
    Button btn_complete;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.et_userName)
    EditText et_userName;

    @BindView(R.id.et_idCard)
    EditText et_idCard;

    @BindView(R.id.et_bankAcount)
    BankCardNumEditText et_bankAcount;

    @BindView(R.id.tv_bank_city)
    TextView tv_bank_city;

    @BindView(R.id.tv_bankBranchName)
    TextView tv_bankBranchName;

    @BindView(R.id.iv_carema_cardNo)
    ImageView iv_carema_cardNo;

    @BindView(R.id.et_bankMobile)
    EditText et_bankMobile;

    @BindView(R.id.et_bankName)
    EditText et_bankName;

    /**
     * The string fields from here on hold the values last read or derived for submission; they can
     * differ from what the views show, since fillBankInfo displays masked ID, card and phone
     * numbers but keeps the raw values here.
     */
    String userName;

    String idCardNo;

    String bankCardNo;

    String bankCity;

    String bankName;

    String branchBankName;

    /**
     * Set only from the branch search result in onFragmentResult, and reset to empty whenever the
     * bank name or city changes, so a branch chosen for an old city or bank cannot be submitted.
     */
    String branchBankCode;

    String bankMobile;

    /**
     * Area code from the city picker; the bank-name watcher reloads branches only once this is
     * non-empty.
     */
    String areaCode;

    /**
     * Read from the cache in initData; when true the card-number watcher skips the lookup and the
     * form is shown read-only.
     */
    boolean debitVerified;


    @BindView(R.id.iv_carema_userName)
    ImageView iv_carema_userName;

    @BindView(R.id.et_validate)
    EditText et_validate;

    @BindView(R.id.btn_validate)
    Button btn_validate;

    @BindView(R.id.lin_validate)
    LinearLayout lin_validate;

    String validateCode;

    /**
     * Created lazily on the first successful code send and reused for later sends; cancelled in
     * onDestroyView.
     */
    private CommonCountDownTimer countDownTimer;

    /**
     * Both camera flows write to and read from this one path under the app's private files
     * directory, so each capture overwrites the previous image before it is recognised.
     */
    public static File getPicFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 支行列表
     */
    ArrayList<GetBranchBean> branchList;

    public static UserIdentiPerfectInfoFragment newInstance() {
        Bundle args = new Bundle();
        UserIdentiPerfectInfoFragment fragment = new UserIdentiPerfectInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        try {

            // The cache key is built per user, so each account reads its own profile; a cast or
            // lookup failure falls to the catch and the form stays as inflated.
            UserDataInfoBean cacheBean = (UserDataInfoBean) CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
            // With no cached profile neither branch runs, so field editability and camera icon
            // visibility stay as the layout defines them.
            if (cacheBean != null) {
                debitVerified = cacheBean.isIsDebitVerified();
                if (debitVerified) {//借记卡认证通过
                    // Sets the verified flag before filling, so the card-number watcher will not
                    // start a type lookup when the masked number is written into the field.
                    fillBankInfo(cacheBean.getMerchantDebitQueryResult());
                } else {
                    /**
                     * 未认证则 拍照和手工输入一并开放
                     */
                    iv_carema_cardNo.setVisibility(View.VISIBLE);
                    iv_carema_userName.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only the left button has behaviour: it pops this fragment off the stack.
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
        et_bankAcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the number with its display spaces removed, so the length check counts
                // digits only.
                String bankcard = et_bankAcount.getTextWithoutSpace();
                if (!debitVerified) {
                    // Fires once the number reaches 16 digits and again on every later edit while
                    // it stays that long, so each added digit sends a fresh lookup; verified cards
                    // never trigger it.
                    if (bankcard.length() >= 16) {
                        presenter.loadBankCard(mContext, bankcard);
                    }
                }
            }
        });

        et_bankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the bank name invalidates the chosen branch, so the branch text,
                // code, name and cached list are cleared before the new name is read.
                tv_bankBranchName.setText("");
                branchBankCode = "";
                branchBankName = "";
                branchList = null;
                bankName = et_bankName.getText().toString();
                // Branches are looked up by area and bank name together, so nothing is requested
                // until a city has been picked.
                if (!TextUtils.isEmpty(areaCode)) {
                    presenter.loadBranch(mContext, areaCode, bankName);
                }
            }
        });
    }

    private void fillBankInfo(UserDataInfoBean.MerchantDebitQueryResultBean merchantDebitQueryResultBean) {
        if (merchantDebitQueryResultBean == null) {
            return;
        }

        // Each block below copies one cached value into its field and locks the view only when the
        // value is non-empty, so missing values leave their fields editable.
        userName = merchantDebitQueryResultBean.getBankAccountName();
        if (!TextUtils.isEmpty(userName)) {
            et_userName.setEnabled(false);
            et_userName.setText(userName);
        }

        idCardNo = merchantDebitQueryResultBean.getIdentity();
        if (!TextUtils.isEmpty(idCardNo)) {
            et_idCard.setEnabled(false);
            // The ID, card and phone fields show masked text while the raw numbers stay in the
            // fields of this class.
            et_idCard.setText(StringUtil.getIdCardAsterisk(idCardNo));
        }

        bankCardNo = merchantDebitQueryResultBean.getBankCardNo();
        if (!TextUtils.isEmpty(bankCardNo)) {
            et_bankAcount.setEnabled(false);
            et_bankAcount.setText(StringUtil.getBankCardAsterisk(bankCardNo));
        }


        bankCity = merchantDebitQueryResultBean.getBankAddress();
        if (!TextUtils.isEmpty(bankCity)) {
            tv_bank_city.setEnabled(false);
            tv_bank_city.setText(bankCity);
            Drawable right = ContextCompat.getDrawable(mContext, R.mipmap.icon_to_bottom_default);
            // setCompoundDrawables draws using the drawable's current bounds, so they are set to
            // its intrinsic size first or the arrow would not show.
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
            tv_bank_city.setCompoundDrawables(null, null, right, null);
        }

        bankName = merchantDebitQueryResultBean.getBankName();
        if (!TextUtils.isEmpty(bankName)) {
            et_bankName.setEnabled(false);
            et_bankName.setText(bankName);
        }

        branchBankName = merchantDebitQueryResultBean.getBranchBankName();
        if (!TextUtils.isEmpty(branchBankName)) {
            tv_bankBranchName.setEnabled(false);
            tv_bankBranchName.setText(branchBankName);
            Drawable right = ContextCompat.getDrawable(mContext, R.mipmap.icon_to_bottom_default);
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
            tv_bankBranchName.setCompoundDrawables(null, null, right, null);
        }

        bankMobile = merchantDebitQueryResultBean.getBankCardMobile();
        if (!TextUtils.isEmpty(bankMobile)) {
            et_bankMobile.setEnabled(false);
            et_bankMobile.setText(StringUtil.getPhoneAsterisk(bankMobile));
        }

        //验证码和提交按钮不用显示
        lin_validate.setVisibility(View.INVISIBLE);
        btn_complete.setVisibility(View.GONE);
        iv_carema_cardNo.setVisibility(View.GONE);
        iv_carema_userName.setVisibility(View.GONE);
    }

    private void recognizeIdCard(String idCardSide, String filePath) {
        IDCardParams idCardParams = new IDCardParams();
        idCardParams.setImageFile(new File(filePath));
        // 设置身份证正反面
        idCardParams.setIdCardSide(idCardSide);
        // 设置方向检测
        idCardParams.setDetectDirection(true);
        // 设置图像压缩质量
        idCardParams.setImageQuality(20);

        // The recognition result comes back in a callback, so the fields are filled only after
        // this method has returned.
        OCR.getInstance(mContext).recognizeIDCard(idCardParams, new OnResultListener<IDCardResult>() {

            @Override
            public void onResult(IDCardResult result) {
                fillIdCard(result);
            }

            @Override
            public void onError(OCRError error) {
                showCustomToast(error.getMessage());
            }
        });
    }

    private void fillIdCard(IDCardResult result) {
        // A null result is ignored; otherwise both the ID number and the name are overwritten with
        // the recognised values.
        if (result != null) {
            et_idCard.setText(result.getIdNumber().toString()); // 身份证号码
            et_userName.setText(result.getName().toString()); // 姓名
        }
    }

    private void showBranchList(ArrayList<GetBranchBean> lists) {

        try {
            // Tapping the branch field before any branch list has arrived also lands here, because
            // the list is still null.
            if (null == lists || lists.size() <= 0) {//未查询到网点信息
                showCustomToast("未查询到支行信息，可选择其他城市银行网点。");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_BRANCH_DATA", lists);
            bundle.putString("KEY_BANKAREA_CODE", areaCode);
            // The branch list and area code go to the search fragment; its pick returns through
            // onFragmentResult with the same request code 101.
            startForResult(SubbranchSearchFragment.newInstance(bundle), 101);
        } catch (Exception e) {
            e.printStackTrace();
            showCustomToast("未查询到支行信息!");
        }
    }

    private void startBankCardCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath", getPicFile(getActivity().getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "bankCard");
        // Request code 111 is matched in onActivityResult, which recognises the saved image as a
        // bank card.
        startActivityForResult(intent, 111);
    }

    private void startIdCardCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath", getPicFile(getActivity().getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "IDCardFront");
        // Request code 102 is matched in onActivityResult; this flow only asks for the front side,
        // though the handler also accepts a back-side result.
        startActivityForResult(intent, 102);
    }


    /**
     * 短信验证码
     */
    private void sendValidateCode() {

        String mobile = et_bankMobile.getText().toString().trim();

        // The length test runs before the format test, so a 10-digit entry gets the format-length
        // message rather than the generic one.
        if (mobile.length() != 11) {
            showCustomToast(getString(R.string.error_msg_phone_num_format));
            return;
        }
        if (!StringUtil.isPhone(mobile)) {
            showCustomToast("请输入正确的手机号");
            return;
        }

        presenter.sendVerifyCode(mContext, mobile, "102");
    }

    private void submitInfo() {
        // Fields are checked in screen order and the first empty or invalid one shows its own hint
        // and stops, so at most one toast appears per tap.
        int promptInt = 0;
        String errorMsg = "";

        userName = et_userName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            promptInt = R.string.user_name_hint;
            errorMsg = getString(promptInt);
            showCustomToast(errorMsg);
            return;
        }

        idCardNo = et_idCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCardNo)) {
            promptInt = R.string.id_card_hint;
            errorMsg = getString(promptInt);
            showCustomToast(errorMsg);
            return;
        }


        bankCardNo = et_bankAcount.getTextWithoutSpace();
        if (TextUtils.isEmpty(bankCardNo)) {
            promptInt = R.string.bank_card_acount_hint;
            errorMsg = getString(promptInt);
            showCustomToast(errorMsg);
            return;
        }

        bankCity = tv_bank_city.getText().toString().trim();
        if (TextUtils.isEmpty(bankCity)) {
            promptInt = R.string.bank_city_hint;
            errorMsg = getString(promptInt);
            showCustomToast(errorMsg);
            return;
        }

        bankName = et_bankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            promptInt = R.string.bank_name_hint;
            errorMsg = getString(promptInt);
            showCustomToast(errorMsg);
            return;
        }

        branchBankName = tv_bankBranchName.getText().toString().trim();
        // The branch needs both its shown name and its code; the code is only set by picking from
        // the search fragment, so the shown text alone does not pass.
        if (TextUtils.isEmpty(branchBankName) || TextUtils.isEmpty(branchBankCode)) {
            promptInt = R.string.bank_branch_name_hint;
            errorMsg = getString(promptInt);
            showCustomToast(errorMsg);
            return;
        }

        bankMobile = et_bankMobile.getText().toString().trim();
        // The mobile must be exactly 11 characters and also pass StringUtil.isPhone before the SMS
        // code is checked.
        if (TextUtils.isEmpty(bankMobile) || bankMobile.length() != 11) {
            promptInt = R.string.bank_mobile_hint;
            errorMsg = getString(promptInt);
            showCustomToast(errorMsg);
            return;
        }
        if (!StringUtil.isPhone(bankMobile)) {
            showCustomToast("请输入正确的手机号");
            return;
        }

        validateCode = et_validate.getText().toString().trim();
        if (TextUtils.isEmpty(validateCode)) {
            promptInt = R.string.input_code_hint;
            errorMsg = getString(promptInt);
            showCustomToast(errorMsg);
            return;
        }


        // Only reached once every field above has passed, with the member fields now holding the
        // trimmed values that submitForm sends.
        submitForm();
        return;
    }


    private void submitForm() {
        // This form has no residence address, so the two work-place fields are left out (null
        // fields are not sent).
        presenter.addSettleCard(mContext, userName, idCardNo, bankCardNo, bankMobile, validateCode,
                bankName, branchBankCode, bankCity, null, null);
    }

    //省市区选取
    private void showCityPicker() {
        try {
            // The picker reports its selection asynchronously; exceptions thrown while opening it
            // are caught below and shown as a toast.
            PickerUtils.showBankCardPCPicker(getActivity(), new PickerUtils.OnSelectListener() {

                @Override
                public void onSelectedSuc(String province, String city, String areaCodeSub, String district, String cityCode, String districtCode) {
                    //城市和地区进行合并
                    bankCity = city + district;
                    areaCode = areaCodeSub;
                    tv_bank_city.setText(city + district);
                    //根据选取的城市和行名加载支行列表
                    bankName = et_bankName.getText().toString().trim();
                    branchList = null;
                    presenter.loadBranch(mContext, areaCode, bankName);
                    //清空支行选项信息
                    tv_bankBranchName.setText("");
                    branchBankCode = "";
                    branchBankName = "";
                }

                @Override
                public void onError(String errorMsg) {
                    showCustomToast(errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showCustomToast("未查询到城市信息!");
        }
    }


    @OnClick({R.id.btn_complete, R.id.btn_validate,
            R.id.tv_bank_city, R.id.tv_bankBranchName, R.id.iv_carema_cardNo, R.id.iv_carema_userName})
    public void onClicks(View v) {
        int id = v.getId();
        // The keyboard is hidden before every action, so pickers and toasts are not covered by it.
        hideSoftInput();
        if (id == R.id.btn_complete) {
            //提交信息
            submitInfo();
        } else if (id == R.id.tv_bank_city) {
            //选取城市
            if (TextUtils.isEmpty(et_bankName.getText())) {
                showCustomToast("请先填写银行名称");
                return;
            }
            showCityPicker();
        } else if (id == R.id.tv_bankBranchName) {
            showBranchList(branchList);
        } else if (id == R.id.btn_validate) {
            sendValidateCode();
        } else if (id == R.id.iv_carema_cardNo) {
            startBankCardCamera();
        } else if (id == R.id.iv_carema_userName) {
            startIdCardCamera();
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

        // The presenter is built before ButterKnife binds the views, and binding happens before
        // onViewCreated runs initAll, so the views exist when initData and initEvent use them.
        presenter = new BankCardPresenter(this);
        View contentView = inflater.inflate(R.layout.fragment_identi_perfect_info, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAll();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time this fragment becomes visible again, such as after the branch search fragment
        // closes, the keyboard is hidden.
        hideSoftInput();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK, so a cancelled camera leaves the fields untouched.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            String filePath = getPicFile(getActivity().getApplicationContext()).getAbsolutePath();
            BankCardRecognizer.recognize(mContext, filePath, new BankCardRecognizer.BankCardCallback() {

                @Override
                public void onRecognized(BankCardResult result) {
                    //填充银行卡号：
                    String bankCard = result.getBankCardNumber().trim().replace(" ", "");
                    et_bankAcount.setText(bankCard);
                }

                @Override
                public void onRecognizeError(String errorMsg) {
                    showCustomToast("银行卡识别失败，请重试");
                }
            });

        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // The camera screen reports which side it captured through the contentType extra;
            // front and back are mapped to the side names the OCR request expects, and any other
            // value is ignored.
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = getPicFile(getActivity().getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recognizeIdCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recognizeIdCard("back", filePath);
                    }
                }
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the branch search started with request 101 is handled; a null bundle or missing
        // item leaves the current branch unchanged.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (null == data) {
                return;
            }
            try {
                //设置选中的支行信息
                GetBranchBean item = (GetBranchBean) data.getSerializable("KEY_BRANCH_ITEM");
                if (item != null) {
                    // Only the code and the shown text are set here; branchBankName is read from
                    // the text view when submitInfo runs.
                    branchBankCode = item.getAllied_bank_code();
                    tv_bankBranchName.setText(item.getName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 银行卡信息查询结果
     */
    @Override
    public void showBankCardInfo(BankCardInfoBean data) {
        if (data == null) {
            return;
        }
        String cardType = data.getCard_type();
        String bankName = data.getBank_name();
        // Only card type "DC" fills the bank name; any other type leaves the field and asks for a
        // savings card instead. Setting the name fires its watcher, which clears the branch and
        // reloads branches if a city is chosen.
        if (cardType.equals("DC")) {
            et_bankName.setText(bankName);
        } else {
            showCustomToast("请输入储蓄卡");
        }
    }

    @Override
    public void showBranches(ArrayList<GetBranchBean> datas) {
        // The list is reused and refilled rather than appended to, so repeated loads do not pile
        // up old branches.
        if (branchList == null) {
            branchList = new ArrayList<>();
        } else {
            branchList.clear();
        }
        branchList.addAll(datas);
    }

    @Override
    public void onValidateCodeSent() {
        showCustomToast("验证码发送成功");
        // The countdown runs only after the presenter confirms the send, so a failed request
        // leaves the button enabled.
        startCountDown();
    }


    /**
     * 提交审核成功
     */
    @Override
    public void onUploadSuccess() {
        showCustomToast("资料上传成功");
        // After the upload is confirmed the form closes by popping back.
        pop();
    }


    public void startCountDown() {
        // The mobile is read and checked again; if it was edited to an invalid value after the
        // send, no countdown starts and the button stays enabled.
        bankMobile = et_bankMobile.getText().toString().trim();
        if (TextUtils.isEmpty(bankMobile) || bankMobile.length() != 11) {
            showCustomToast(getString(R.string.bank_mobile_hint));
        } else {
            if (null == countDownTimer) {
                // Runs for 60 000 ms with 1 000 ms ticks; a tick with 59 000 ms left shows
                // "59s后重发" and the button stays disabled until the finished state restores its
                // label.
                countDownTimer = new CommonCountDownTimer(60 * 1000, 1000, new CommonCountDownTimer.OnTimeRunCallBack() {
                    @Override
                    public void onTimeRun(int int1, long longTime1) {
                        if (int1 == 1) {//倒计时进行中
                            btn_validate.setEnabled(false);
                            btn_validate.setText(String.format("%ss", String.valueOf(longTime1 / 1000)) + "后重发");
                        } else if (int1 == 0) {//倒计时完成
                            btn_validate.setEnabled(true);
                            btn_validate.setText(R.string.get_identifying_code);
                        }
                    }
                });
            }
            // Reusing the one timer means a second start restarts the same countdown instead of
            // running two at once.
            countDownTimer.start();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            // Cancelled here so no more ticks touch the button after the view is destroyed;
            // onFinish is then called directly.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }
}
