/*
 * Shows the merchant's settlement debit card and lets the user turn it into an edit form, check
 * the fields and submit the change through the BankCardContract presenter. initData reads a cached
 * UserDataInfoBean; when the debit card is verified, fillBankInfo fills the fields read-only and
 * masks the number and phone, otherwise only the camera icon is shown. The first press of the edit
 * button sets the shared editing flag and unlocks the form, and the next press runs the validation
 * chain and calls updateCardInfo. Bank name, city and branch depend on each other: picking a city
 * or changing the bank name clears the branch and reloads the branch list, and the branch search
 * page returns the branch code through onFragmentResult. Presenter callbacks write back into the
 * same fields, and a sticky EventBus event runs initData again when user info for the stored
 * merchant id arrives.
 */
package com.valnono.haide.cardbenefit.pager.card;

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

import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.BankCardContract;
import com.valnono.haide.cardbenefit.presenter.BankCardPresenter;
import com.valnono.haide.cardbenefit.pager.identi.SubbranchSearchFragment;
import com.valnono.haide.cardbenefit.pager.identi.BankCardRecognizer;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.GetBranchBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.pickUtil.PickerUtils;
import com.valnono.haide.lib_common.widget.editext.BankCardNumEditText;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeCardFragment extends BaseFragment implements BankCardContract.IView {

    /**
     * The bound fields are written directly by MakeCardFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView, and are set back to null by unbind, so they cannot be private.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_account_name)
    TextView et_userName;
    /**
     * Holds the card number with grouping spaces; getTextWithoutSpace gives the bare digits, while
     * fillBankInfo may put a masked value here.
     */
    @BindView(R.id.tv_bankcard_number)
    BankCardNumEditText et_bankAcount;
    @BindView(R.id.tv_bank_addresse)
    TextView tv_bank_city;
    @BindView(R.id.tv_bankcard_name)
    EditText et_bankName;
    @BindView(R.id.tv_bank_branch)
    TextView tv_bankBranchName;
    @BindView(R.id.tv_bankcard_mobile)
    EditText et_bankMobile;
    @BindView(R.id.et_validate)
    EditText et_validate;
    @BindView(R.id.btn_validate)
    Button btn_validate;
    @BindView(R.id.btn_edit_card)
    Button btn_edit_card;
    @BindView(R.id.lin_validate)
    LinearLayout lin_validate;
    @BindView(R.id.iv_carema_cardNo)
    ImageView iv_carema_cardNo;

    private BankCardContract.Presenter presenter;

    String accountName;
    String identity;

    /**
     * Working copies of the form values. validateAndSubmit reloads each one from its view just
     * before submitCard sends them, so these are what the presenter receives.
     */
    String bankMobile;
    String bankCardNo;
    String bankName;
    /**
     * Set only from the branch search result, and reset to empty when the city or bank name
     * changes; validateAndSubmit will not submit while it is empty, even if the branch label has
     * text.
     */
    String branchCode;
    String branchBankName;
    String bankAddress;
    /**
     * City code from the picker. It is needed to load branches and is passed to the branch search
     * page; until a city is picked, edits to the bank name do not reload branches.
     */
    String bankAreaCode;//bank_code bank_area_code
    String validateCode;
    /**
     * Result of the last loadBranch call, set to null whenever the bank name changes, so the
     * branch page shows the no-branches toast until onBranchesLoaded fills it again.
     */
    ArrayList<GetBranchBean> branchList;//保存下可以节约加载的时
    /**
     * Taken from the cached user data; decides whether initData fills the read-only card view or
     * only shows the camera icon.
     */
    boolean debitVerified;//返回的借记卡验证状态




    public static MakeCardFragment newInstance() {
        Bundle args = new Bundle();
        MakeCardFragment fragment = new MakeCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created on the first successful code send and reused for later sends; cancelled in
     * onDestroyView.
     */
    private CommonCountDownTimer countDownTimer;

    /**
     * False in read-only mode, true after the first press of the edit button. It decides whether
     * the button submits and whether the card-number watcher looks up the bank; fillBankInfo and
     * onCardUpdated set it back to false.
     */
    boolean editing = false;

    /**
     * A fixed file in the app's private files directory: openCamera tells the camera to write here
     * and onActivityResult reads the same path for recognition.
     */
    public static File getPhotoFile(Context context) {
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }


    /**
     * 填充已有的结算卡信息
     */
    private void fillBankInfo(UserDataInfoBean.MerchantDebitQueryResultBean bankInfoBean) {
        // A null bean leaves the form untouched, including the editing flag and the code row.
        if (bankInfoBean == null) {
            return;
        }
        //姓名  不可编辑
        accountName = bankInfoBean.getBankAccountName();
        // Only fields that have a value are locked; an empty value leaves its field enabled and
        // blank.
        if (!TextUtils.isEmpty(accountName)) {
            et_userName.setEnabled(false);
            et_userName.setText(accountName);
        }
        //身份证
        identity = bankInfoBean.getIdentity();
        //银行账号
        bankCardNo = bankInfoBean.getBankCardNo();
        if (!TextUtils.isEmpty(bankCardNo)) {
            et_bankAcount.setEnabled(false);
            // The view shows the masked number while bankCardNo keeps the full one, which
            // setEditMode puts back into the field.
            et_bankAcount.setText(StringUtil.getBankCardAsterisk(bankCardNo));
        }
        //开户城市
        bankAddress = bankInfoBean.getBankAddress();
        if (!TextUtils.isEmpty(bankAddress)) {
            tv_bank_city.setEnabled(false);
            tv_bank_city.setText(bankAddress);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic
            // size is set first; setEditMode swaps in icon_to_bottom for the editable state.
            Drawable qrcodeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_to_bottom_default);
            qrcodeDrawable.setBounds(0, 0, qrcodeDrawable.getIntrinsicWidth(), qrcodeDrawable.getIntrinsicHeight());
            tv_bank_city.setCompoundDrawables(null, null, qrcodeDrawable, null);
        }
        //开户行名称
        bankName = bankInfoBean.getBankName();
        if (!TextUtils.isEmpty(bankName)) {
            et_bankName.setEnabled(false);
            et_bankName.setText(bankName);

        }
        //开户支行
        branchBankName = bankInfoBean.getBranchBankName();
        if (!TextUtils.isEmpty(branchBankName)) {
            tv_bankBranchName.setEnabled(false);
            tv_bankBranchName.setText(branchBankName);
            Drawable qrcodeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_to_bottom_default);
            qrcodeDrawable.setBounds(0, 0, qrcodeDrawable.getIntrinsicWidth(), qrcodeDrawable.getIntrinsicHeight());
            tv_bankBranchName.setCompoundDrawables(null, null, qrcodeDrawable, null);
        }

        //手机号
        bankMobile = bankInfoBean.getBankCardMobile();
        if (!TextUtils.isEmpty(bankMobile)) {
            et_bankMobile.setEnabled(false);
            et_bankMobile.setText(StringUtil.getPhoneAsterisk(bankMobile));
        }

        // Always ends in read-only state, hiding the code row and camera icon and resetting the
        // label and flag, so a refresh from onBaseEvent also leaves edit mode.
        lin_validate.setVisibility(View.GONE);
        iv_carema_cardNo.setVisibility(View.GONE);
        btn_edit_card.setText("修改结算卡");
        et_validate.setText("");
        editing = false;
    }

    /**
     * 修改 操作
     */
    private void setEditMode(boolean editMode) {
        // Only true does anything; leaving edit mode happens in fillBankInfo and onCardUpdated.
        if (editMode) {
            lin_validate.setVisibility(View.VISIBLE);
            iv_carema_cardNo.setVisibility(View.VISIBLE);
            et_bankName.setEnabled(true);
            et_bankAcount.setEnabled(true);
            // Puts the unmasked stored values back so the user edits the real digits rather than
            // the asterisks; the holder name stays disabled.
            et_bankAcount.setText(bankCardNo);

            et_bankMobile.setEnabled(true);
            et_bankMobile.setText(bankMobile);

            // City and branch are blanked rather than restored, so the user must pick them again,
            // which is what sets bankAreaCode and branchCode.
            tv_bank_city.setText("");
            tv_bank_city.setEnabled(true);
            Drawable qrcodeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_to_bottom);
            qrcodeDrawable.setBounds(0, 0, qrcodeDrawable.getIntrinsicWidth(), qrcodeDrawable.getIntrinsicHeight());
            tv_bank_city.setCompoundDrawables(null, null, qrcodeDrawable, null);
            tv_bankBranchName.setEnabled(true);
            tv_bankBranchName.setText("");
            // Reuses the same drawable, whose bounds were already set above.
            tv_bankBranchName.setCompoundDrawables(null, null, qrcodeDrawable, null);
            btn_edit_card.setText("完成");
        }
    }

    private void openBranchSearch(ArrayList<GetBranchBean> branchList) {
        try {
            // A null or empty list, which is also the state before a branch load finishes, shows a
            // toast and does not navigate.
            if (branchList == null || branchList.size() <= 0) {
                showCustomToast("未查询到支行信息，可选择其他城市银行网点。");
                return;
            }
            Bundle args = new Bundle();
            // The branch page gets the cached list and the city code; its choice comes back as
            // KEY_BRANCH_ITEM under request code 101 in onFragmentResult.
            args.putSerializable("KEY_BRANCH_DATA", branchList);
            args.putString("KEY_BANKAREA_CODE", bankAreaCode);
            startForResult(SubbranchSearchFragment.newInstance(args), 101);
        } catch (Exception e) {
            e.printStackTrace();
            showCustomToast("未查询到支行信息!");
        }
    }

    //打开银行卡相机
    private void openCamera() {
        // 拍摄
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        // The camera writes its photo to getPhotoFile and is put into bank-card mode; request code
        // 111 is matched in onActivityResult.
        intent.putExtra("outputFilePath",
                getPhotoFile(getActivity().getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "bankCard");
        startActivityForResult(intent, 111);
    }


    private void sendValidateCode() {
        String phoneNum = et_bankMobile.getText().toString().trim();
        // Length is checked before format, with different messages: a 10-digit number gets the
        // format-length message, an 11-digit number that fails isPhone gets the second toast.
        if (phoneNum.length() != 11) {
            showCustomToast(getString(R.string.error_msg_phone_num_format));
            return;
        }
        if (!StringUtil.isPhone(phoneNum)) {
            showCustomToast("请输入正确的手机号");
            return;
        }
        // The countdown starts only in onCodeSent, after the presenter reports success.
        presenter.sendVerifyCode(mContext, phoneNum, "102");
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem: card number, city, bank
     * name, branch label and code, mobile length then format, and verification code. Each step
     * also stores the view value into its field, so submitCard sends fresh values; only one error
     * is shown at a time.
     */
    private void validateAndSubmit() {
        String msg = null;
        // The spaces are stripped here, so "6222 0212 3456 7890" becomes 16 bare digits.
        bankCardNo = et_bankAcount.getTextWithoutSpace();
        if (TextUtils.isEmpty(bankCardNo)) {
            msg = getString(R.string.bank_card_acount_hint);
        } else {
            bankAddress = tv_bank_city.getText().toString().trim();
            if (TextUtils.isEmpty(bankAddress)) {
                msg = getString(R.string.bank_city_hint);
            } else {
                bankName = et_bankName.getText().toString().trim();
                if (TextUtils.isEmpty(bankName)) {
                    msg = getString(R.string.bank_name_hint);
                } else {
                    branchBankName = tv_bankBranchName.getText().toString().trim();
                    // Text in the branch label is not enough; the code from the branch page must
                    // also be present.
                    if (TextUtils.isEmpty(branchBankName) || TextUtils.isEmpty(branchCode)) {
                        msg = getString(R.string.bank_branch_name_hint);
                    } else {
                        bankMobile = et_bankMobile.getText().toString().trim();
                        if (TextUtils.isEmpty(bankMobile) || bankMobile.length() != 11) {
                            msg = getString(R.string.bank_mobile_hint);
                        } else {
                            if (!StringUtil.isPhone(bankMobile)) {
                                msg = "请输入正确的手机号";
                            } else {
                                validateCode = et_validate.getText().toString().trim();
                                if (TextUtils.isEmpty(validateCode)) {
                                    msg = getString(R.string.input_code_hint);
                                } else {
                                    submitCard();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on failure, and each failing branch sets msg before getting here.
        showCustomToast(msg);

    }

    private void submitCard() {
        // Sends the values just checked by validateAndSubmit; the branch name and holder name are
        // not part of this request.
        presenter.updateCardInfo(mContext, bankCardNo, bankMobile, validateCode, bankName, branchCode, bankAddress);
    }


    private void showCityPicker() {
        try {
            PickerUtils.showBankCardPCPicker(getActivity(), new PickerUtils.OnSelectListener() {
                @Override
                public void onError(String errorMsg) {
                    showCustomToast(errorMsg);
                }

                @Override
                public void onSelectedSuc(String provinceCode, String provinceName, String cityCode, String cityName, String areaCode, String areaName) {
                    // The address is the province name followed directly by the city name with no
                    // separator; only the city code is kept, and the area values are ignored.
                    bankAddress = provinceName + cityName;
                    bankAreaCode = cityCode;
                    tv_bank_city.setText(provinceName + cityName);
                    bankName = et_bankName.getText().toString().trim();
                    // The old branch belongs to the previous city, so it is cleared and branches
                    // are loaded for the new city with the current bank name.
                    presenter.loadBranch(mContext, bankAreaCode, bankName);
                    tv_bankBranchName.setText("");

                    branchCode = "";
                    branchBankName = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showCustomToast("未查询到城市信息!");
        }
    }

    @Override
    public void onBankCardInfo(BankCardInfoBean info) {
        // Only card type "DC" fills the bank name; any other type keeps the name and shows the
        // toast. Setting the name fires its watcher, which clears the branch and may reload
        // branches.
        if (info == null) {
            return;
        }
        String type = info.getCard_type();
        String name = info.getBank_name();
        if (type.equals("DC")) {
            et_bankName.setText(name);
        } else {
            showCustomToast("请输入储蓄卡");
        }
    }

    @Override
    public void onBranchesLoaded(ArrayList<GetBranchBean> branchList) {
        //有数据 就保存下来，省的再次加载
        if (this.branchList == null) {
            this.branchList = new ArrayList<GetBranchBean>();
        } else {
            this.branchList.clear();
        }
        this.branchList.addAll(branchList);
    }

    @Override
    public void onCodeSent() {
        showCustomToast("验证码发送成功");
        startCountdown();
    }

    @Override
    public void onCardUpdated() {
        // Only the label and flag are reset; the next press of the button calls setEditMode again,
        // which blanks city and branch.
        showCustomToast("结算卡修改成功");
        btn_edit_card.setText("修改结算卡");
        editing = false;
    }

    public void startCountdown() {
        // Checks the mobile again so the countdown does not start for a number that fails the
        // length check.
        bankMobile = et_bankMobile.getText().toString().trim();
        if (TextUtils.isEmpty(bankMobile) || bankMobile.length() != 11) {
            showCustomToast(getString(R.string.bank_mobile_hint));
            return;
        }

        // Runs for 60 s with a 1 s tick; it is created once and later calls restart the same
        // timer.
        if (countDownTimer == null) {
            countDownTimer = new CommonCountDownTimer(60000L, 1000L, new CommonCountDownTimer.OnTimeRunCallBack() {
                @Override
                public void onTimeRun(int status, long leftTime) {
                    // 1: 倒计时中, 0: 倒计时结束
                    if (status == 1) {
                        btn_validate.setEnabled(false);
                        // leftTime is in milliseconds, so 59000 shows "59s后重发"; the button stays
                        // disabled until status 0 arrives.
                        String time = String.valueOf(leftTime / 1000L);
                        btn_validate.setText(String.format("%ss", time) + "后重发");
                    } else if (status == 0) {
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
            // The cache key is built per user; cast or read failures are caught below and leave
            // the form as it is.
            UserDataInfoBean mBean = (UserDataInfoBean) CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (mBean != null) {
                debitVerified = mBean.isIsDebitVerified();
                if(debitVerified){
                    UserDataInfoBean.MerchantDebitQueryResultBean parentBean = mBean.getMerchantDebitQueryResult();
                    fillBankInfo(parentBean);
                }else{
                    // The camera is offered, but editing stays false, so the card-number lookup
                    // stays off until the edit button is pressed.
                    iv_carema_cardNo.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Back closes the host activity rather than popping this fragment.
                getActivity().finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        //用户输入卡号后获取银行信息
        et_bankAcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cardNum = et_bankAcount.getTextWithoutSpace();
                // Runs only while editing is true and the bare digits reach 16, so every keystroke
                // from the 16th digit on sends another lookup; entering edit mode with a stored
                // number of 16 or more digits also triggers one, because editing is set before
                // setEditMode writes the number.
                if (editing && cardNum.length() >= 16) {
                    presenter.loadBankCard(mContext, cardNum);
                }
            }
        });

        //银行名称
        et_bankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the bank name invalidates the chosen branch and the cached list;
                // branches reload only if a city has already been picked.
                tv_bankBranchName.setText("");
                branchCode = "";
                branchBankName = "";
                branchList = null;//名称有变化 先清空
                bankName = et_bankName.getText().toString();
                if (!TextUtils.isEmpty(bankAreaCode)) {
                    presenter.loadBranch(mContext, bankAreaCode, bankName);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the photo from the same path openCamera gave the camera; writing the number fires
        // the card-number watcher, so a lookup follows when editing and 16 or more digits are
        // present.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // 银行卡识别
            BankCardRecognizer.recognize(mContext, getPhotoFile(getActivity().getApplicationContext()).getAbsolutePath(),
                    new BankCardRecognizer.BankCardCallback() {
                        @Override
                        public void onRecognized(BankCardResult bankCardResult) {
                            String cardNum = bankCardResult.getBankCardNumber();
                            et_bankAcount.setText(cardNum.trim().replace(" ",""));
                        }

                        @Override
                        public void onRecognizeError(String msg) {
                            showCustomToast("银行卡识别失败，请重试");
                        }
                    });
        }
    }

    /**
     * Sticky and delivered on the main thread, so it can fire as soon as the fragment registers.
     * Only an event whose key matches the stored merchant id and whose value is a UserDataInfoBean
     * triggers a reload, and initData reads the cache rather than the event value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseEvent(TaggedValue event) {
        if (event == null || TextUtils.isEmpty(event.getKey())) {
            return;
        }
        String key = ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(mContext, "merchantId"));
        if (event.getKey().equals(key) && event != null) {
            if (event.getValue() instanceof UserDataInfoBean) {
                initData();
            }
        }
    }

    @OnClick({R.id.btn_edit_card, R.id.tv_bank_addresse, R.id.tv_bank_branch, R.id.btn_validate, R.id.iv_carema_cardNo})
    public void onClicks(View v) {
        int id = v.getId();
        // The keyboard is hidden first so pickers and new pages are not covered by it.
        hideSoftInput();
        if (id == R.id.btn_edit_card) {
            if (editing) {
                validateAndSubmit();
            } else {
                editing = true;
                setEditMode(editing);
            }

        } else if (id == R.id.tv_bank_addresse) {
            //选择开户行所在城市
            if (TextUtils.isEmpty(et_bankName.getText())) {
                showCustomToast("请先填写银行名称");
            } else {
                showCityPicker();
            }
        } else if (id == R.id.tv_bank_branch) {
            // Uses whatever list the last load cached; no load is started here.
            openBranchSearch(branchList);
        } else if (id == R.id.btn_validate) {
            sendValidateCode();
        } else if (id == R.id.iv_carema_cardNo) {
            openCamera();
        }
    }

    /**
     * ************************************************************************************************************
     * LifeCycle or pre and suf work of Life Cycle methods
     **********************************************************************************************************************
     **/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter and views must exist before registering, because a sticky event delivered
        // during register runs initData, which touches the views.
        presenter = new BankCardPresenter(this);
        View view = inflater.inflate(R.layout.fragment_make_card_list, container, false);
        ButterKnife.bind(this, view);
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
        // Stops any running countdown before the views go away, and removes the EventBus
        // registration made in onCreateView.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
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
    public void onFragmentResult(int requestCode, int resultCode, final Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        //支行选择页面返回的结果
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            try {
                GetBranchBean branchInfo = (GetBranchBean) data.getSerializable("KEY_BRANCH_ITEM");
                if (branchInfo != null) {
                    branchCode = branchInfo.getAllied_bank_code();
                    tv_bankBranchName.setText(branchInfo.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
