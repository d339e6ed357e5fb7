/*
 * Collects and validates a credit card the user wants to bind, then passes it to a
 * BankCardContract presenter for verification and reacts to the presenter's callbacks. The
 * holder's name and ID number are prefilled from a per-user cache of verified debit data. The card
 * number is typed in or filled by camera recognition of a photo. Once at least 16 digits are
 * entered, the presenter looks the card up, and showBankCardInfo stores its type and bank code;
 * submit needs these and refuses any card whose type is not "CC". On success the fragment either
 * opens the quick-pay screen and clears the first-bind preference, or pops back.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.BankCardContract;
import com.valnono.haide.cardbenefit.presenter.BankCardPresenter;
import com.valnono.haide.cardbenefit.pager.pay.quick.QuickPayMainActivity;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.GetBranchBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.pickUtil.PickerUtils;
import com.valnono.haide.lib_common.widget.editext.BankCardNumEditText;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.io.File;
import java.util.ArrayList;

public class BindCreditCardFragment extends BaseFragment implements
    BankCardContract.CreditCardView {

  @BindView(R.id.btn_complete)
  Button btn_complete;
  @BindView(R.id.tv_userName)
  TextView tv_userName;
  @BindView(R.id.tv_idCard)
  TextView tv_idCard;
  @BindView(R.id.tv_billDay)
  TextView tv_billDay;
  @BindView(R.id.et_bankCreditAcount)
  BankCardNumEditText et_bankCreditAcount;

  @BindView(R.id.et_bankName)
  EditText et_bankName;
  @BindView(R.id.et_bankMobile)
  EditText et_bankMobile;

  @BindView(R.id.title_bar)
  TitleBar titleBar;
  @BindView(R.id.iv_carema)
  ImageView iv_carema;

  String userName;
  String idCard;
  String creditCardNumber;
  String mobile;
  String billDay;
  String bankName;
  /**
   * cardType starts as "DC", so submit rejects the card until a lookup reports "CC". bankCode
   * stays "BANK" until showBankCardInfo replaces it, and bindCard sends whichever value it holds.
   */
  String cardType="DC",bankCode="BANK";
  boolean needBindCard =false;//是否需要添加第一张卡 ， 当needBindCard==true && firstBind=true
  /**
   * Set from the KEY_IS_FIRST_BIND argument in initEvent. Together with needBindCard it decides
   * which branch onBindSuccess takes.
   */
  boolean firstBind = false ;
  private BankCardContract.Presenter presenter;


  public static BindCreditCardFragment newInstance() {
    Bundle args = new Bundle();
    BindCreditCardFragment fragment = new BindCreditCardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * initEvent reads two arguments from this bundle: "key_title" sets the title bar text and
   * "KEY_IS_FIRST_BIND" sets firstBind.
   */
  public static BindCreditCardFragment newInstance(Bundle args) {
    BindCreditCardFragment fragment = new BindCreditCardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The camera writes its photo to this path and onActivityResult reads the same path back, so
   * both must resolve it from the same files directory. Each capture overwrites the previous file.
   */
  public static File getPicFile(Context context) {
    return new File(context.getFilesDir(), "pic.jpg");
  }



  /**
   * Fills only the name and ID fields, and an empty value leaves its view untouched. The ID view
   * is disabled and shows a masked form, while the full number stays in idCard for submission.
   */
  private void fillDebitInfo(UserDataInfoBean.MerchantDebitQueryResultBean bean){
    if (bean==null){
      return;
    }
    userName = bean.getBankAccountName();

    if (!TextUtils.isEmpty(userName)){
      tv_userName.setText(userName);
    }
    idCard = bean.getIdentity();
    if (!TextUtils.isEmpty(idCard)){
      tv_idCard.setEnabled(false);
      tv_idCard.setText(StringUtil.getIdCardAsterisk(idCard));
    }

  }

  /**
   * Checks the fields in a fixed order and stops at the first failure with a single toast: name,
   * ID, card number, card type, bank name, bill day, then mobile. The mobile must be exactly 11
   * characters and must also pass StringUtil.isPhone before bindCard runs.
   */
  private void submit() {
    userName = tv_userName.getText().toString().trim();
    if (TextUtils.isEmpty(userName)) {
      showCustomToast(getString(R.string.user_name_hint));
      return;
    }

    // idCard is filled only from the cached debit data, never from the view, so without that cache
    // every submission stops here.
    if (TextUtils.isEmpty(idCard)) {
      showCustomToast(getString(R.string.id_card_hint));
      return;
    }

    creditCardNumber = et_bankCreditAcount.getTextWithoutSpace();
    if (TextUtils.isEmpty(creditCardNumber)) {
      showCustomToast(getString(R.string.bank_card_credit_acount_hint));
      return;
    }

    // For example, with only 15 digits typed no lookup has run yet, cardType is still "DC", and
    // the credit-card toast is shown.
    if (!"CC".equals(cardType)) {
      showCustomToast("请输入信用卡");
      return;
    }

    bankName = et_bankName.getText().toString().trim();
    if (TextUtils.isEmpty(bankName)) {
      showCustomToast(getString(R.string.bank_name_hint));
      return;
    }

    // billDay is set only by the picker, so if the user never opens the picker, submission stops
    // here.
    if (TextUtils.isEmpty(billDay)) {
      showCustomToast(getString(R.string.bill_day_hint));
      return;
    }

    mobile = et_bankMobile.getText().toString().trim();
    if (TextUtils.isEmpty(mobile) || mobile.length()!=11) {
      showCustomToast(getString(R.string.bank_mobile_hint));
      return;
    }
    if (StringUtil.isPhone(mobile)) {
      bindCard();

    } else {
      showCustomToast("请输入正确的手机号");
    }

  }

  /**
   * Only the second picker value is used. For a pick of 15, billDay becomes "15" and the view
   * shows it inside the monthly label. Picker errors are ignored.
   */
  private void showBillDayPicker() {
    PickerUtils.showBillDay(mContext, new PickerUtils.OnSelectListener() {
      @Override
      public void onError(String error) {
      }

      @Override
      public void onSelectedSuc(String s, String s1, String s2, String s3, String s4, String s5) {
        //s1  billDay
        billDay = s1;
        tv_billDay.setText("每月" +s1+"号");
      }
    });
  }


  /**
   * Request code 111 must match the check in onActivityResult. The content type tells the camera
   * activity to capture a bank card.
   */
  private void openCamera() {
    Intent intent = new Intent(getActivity(), CameraActivity.class);
    intent.putExtra("outputFilePath",
        getPicFile(getActivity().getApplication()).getAbsolutePath());
    intent.putExtra("contentType", "bankCard");
    startActivityForResult(intent, 111);
  }

  /**
   * Passes the fields that submit stored, plus bankCode from the last lookup. The result comes
   * back through onBindSuccess.
   */
  private void bindCard(){
    presenter.verifyCard(mContext, userName, idCard, creditCardNumber, mobile, bankName, bankCode,
        billDay);
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The presenter is created and the views are bound here, before onViewCreated calls initAll.
    presenter = new BankCardPresenter( this);
    View view = inflater.inflate(R.layout.fragment_bind_credit_card, container,false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void initData() {
    super.initData();
    // Defaults to true when no per-activity "bindCard" flag is stored. onBindSuccess writes false
    // after a first bind.
    needBindCard = SharedPreferencesUtil.getBoolean(mContext,SharedPreferencesUtil.buildKey(getActivity(),"bindCard"),true);
    // Any failure while reading or casting the cache is swallowed, leaving the name and ID fields
    // empty.
    try {
      UserDataInfoBean cache = (UserDataInfoBean) CacheManager
          .getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
      if (cache!=null&& cache.isIsDebitVerified()){
        fillDebitInfo(cache.getMerchantDebitQueryResult());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void initEvent() {
    super.initEvent();

    if (getArguments() != null && getArguments().containsKey("key_title")) {
      String title = getArguments().getString("key_title");
      titleBar.setTitle(title);
    }
    if (getArguments()!=null && getArguments().containsKey("KEY_IS_FIRST_BIND")){
       firstBind = getArguments().getBoolean("KEY_IS_FIRST_BIND",false);
    }

    //title_bar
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

    //bank acount
    et_bankCreditAcount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs after every edit, so each change at 16 or more digits starts a new lookup. For
        // example, typing the 16th, 17th and 18th digits calls loadBankCard three times. Spaces
        // added by the card formatting are removed before counting.
        String text = et_bankCreditAcount.getTextWithoutSpace();
        if (text.length() >= 16 ) {
          presenter.loadBankCard(mContext, text);
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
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
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles only the camera request; a cancelled capture does nothing.
    if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
      try {
        BankCardRecognizer.recognize(mContext,
            getPicFile(getActivity().getApplicationContext()).getAbsolutePath(),
            new BankCardRecognizer.BankCardCallback() {
              @Override
              public void onRecognized(BankCardResult bankCardResult) {
                // Spaces are stripped before the text is set. Setting it fires the TextWatcher, so
                // a recognized number of 16 or more digits starts a lookup automatically.
                et_bankCreditAcount
                    .setText(bankCardResult.getBankCardNumber().trim().replace(" ", ""));
              }

              @Override
              public void onRecognizeError(String errorMsg) {
                showCustomToast("银行卡识别失败，请重试");
              }
            });
      } catch (Exception e) {
        // An exception thrown while starting recognition shows the same failure toast as the
        // callback's error path.
        e.printStackTrace();
        showCustomToast("银行卡识别失败，请重试");
      }
    }

  }

  /**
   * One handler serves all three clickable views and dispatches on the view id.
   */
  @OnClick({R.id.btn_complete, R.id.iv_carema,R.id.tv_billDay})
  public void onClicks(View view) {
    switch (view.getId()) {
      case R.id.btn_complete://submit
        submit();
        break;
      case R.id.iv_carema:
        openCamera();
        break;
      case R.id.tv_billDay:
        showBillDayPicker();
        break;
    }
  }

  /**
   * Receives lookup results. The card type and bank code are stored even for non-credit cards, so
   * a later submit rejects a debit card. Only a credit card fills in the bank name.
   */
  @Override
  public void showBankCardInfo(BankCardInfoBean bean) {
    if (bean==null){
      return;
    }
    cardType = bean.getCard_type();
    String name = bean.getBank_name();
    bankCode = bean.getBank_code();

      if (cardType.equals("CC")){//信用卡

          et_bankName.setText(name);

      }else {
        showCustomToast("请输入信用卡");
      }

  }

  @Override
  public void showBranchList(ArrayList<GetBranchBean> branchBeens) {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onBindSuccess() {
    // Both flags true means this was the first card: the quick-pay screen opens, the stored flag
    // is cleared so later binds take the else branch, and the host activity finishes. Otherwise
    // the fragment only pops.
    if (needBindCard&& firstBind){
      showCustomToast("添加银行卡成功");
      QuickPayMainActivity.start(getActivity());
      SharedPreferencesUtil.putBoolean(_mActivity,SharedPreferencesUtil.buildKey(getActivity(),"bindCard"),false);
      getActivity().finish();

    }else {
      showCustomToast("添加银行卡成功");
      pop();
    }
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Hides the keyboard each time the fragment becomes visible again.
    hideSoftInput();
  }

}
