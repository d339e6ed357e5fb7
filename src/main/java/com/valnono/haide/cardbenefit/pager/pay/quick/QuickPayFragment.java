/*
 * Lets the user enter a quick-pay amount, shows the fee rate, the net amount that will arrive and
 * whether it arrives the same day, then moves on to card selection. Merchant fields come from a
 * cached user record read in onLazyInitView and from sticky user-info events, while trading hours,
 * the bank limit list and a tip text come back from the presenter as result 126. Amounts are kept
 * in fen: checkAmount fills the amount field, which goToSelectCard then passes on. A liveness
 * check runs from the permission result through SilentLivenessActivity, onActivityResult and an
 * image upload, and the presenter's verdict is handled as result 128.
 */
package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.BankLimitListAdapter;
import com.valnono.haide.cardbenefit.bean.BankLimitItemBean;
import com.valnono.haide.cardbenefit.bean.LivenessBean;
import com.valnono.haide.cardbenefit.bean.PayCardLimitBean;
import com.valnono.haide.cardbenefit.bean.QuickPayResultBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardAccountContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.card.MakeCardFragment;
import com.valnono.haide.cardbenefit.pager.pay.PayResultBaseFragment;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快捷支付主页面
 */

public class QuickPayFragment extends PayResultBaseFragment implements CardAccountContract.View2 {

    /**
     * Built in onCreateView, so it is null until the view exists; every presenter result comes
     * back through onPresenterResult.
     */
    protected CardAccountContract.Presenter presenter2;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_pay_amount)
    EditText et_pay_amount;
    @BindView(R.id.tv_table_limit)
    TextView tv_table_limit;
    @BindView(R.id.tv_make_card)
    TextView tv_make_card;// 结算卡
    @BindView(R.id.tv_pay_rate)
    TextView tv_pay_rate;
    @BindView(R.id.tv_moneys)
    TextView tv_money;
    @BindView(R.id.tv_arrive_amount)
    TextView tv_arrive_amount;
    @BindView(R.id.tv_arrive_type)
    TextView tv_arrive_type;
    /**
     * Filled only by result 126; until then it is null and the limit dialog shows no rows.
     */
    private List<BankLimitItemBean> bankLimits;
    /**
     * Together with endHour, this keeps its default of 9 to 21 until result 126 replaces both;
     * both hours feed isRealTimeArrival and the rate text.
     */
    int startHour = 9;//可以交易开始时间（点）
    int endHour = 21;
    /**
     * Amount in fen, written by checkAmount and read by goToSelectCard right after a successful
     * check.
     */
    int amount;

    /**
     * Derived from auditStatus through PayStatusHelper.isProcessing wherever the merchant info is
     * read, both in onBaseEvent and in onLazyInitView.
     */
    boolean auditPassed = false;
    int auditStatus = 3;
    String rejectReason = "";
    boolean ocrStatus = false;
    /**
     * Percent value: a quickRate of 60 becomes 0.6 here and means 0.6% of the amount.
     */
    double feeRate;// 交易费率
    /**
     * Kept in fen and subtracted whole from each amount, whatever its size.
     */
    int perFee;// 单笔手续费
    /**
     * Sent with the liveness image to presenter2.loadText, together with identity; both stay empty
     * until user data arrives.
     */
    String bankAccountName = "";
    String identity = "";

    private void setupBankLimitList(RecyclerView view, List<BankLimitItemBean> lists) {
        // A null or empty list leaves the RecyclerView without an adapter, so the dialog opens
        // with no rows.
        if (lists == null || lists.size() <= 0) {
            return;
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);

        BankLimitListAdapter adapter = new BankLimitListAdapter(mContext, lists);
        view.setLayoutManager(manager);
        view.setAdapter(adapter);
        // Adds 5dp of spacing through SpaceItemDecoration; a new decoration is added on each call,
        // but each call gets a freshly inflated view.
        view.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, 5)));
        // Turns off nested scrolling, so the list does not pass its scroll gestures to an outer
        // scrolling parent.
        view.setNestedScrollingEnabled(false);
    }

    private void goToSelectCard(int amount) {
        Bundle args = new Bundle();
        // The amount is in fen, as set by checkAmount; the select-card page reads it under
        // KEY_PAY_AMOUNT.
        args.putInt("KEY_PAY_AMOUNT", amount);
        start(QuickPaySelectCardFragment.newInstance(args));
    }

    /**
     * 实时更新到账金额
     */
    @SuppressLint("SetTextI18n")
    private void updateArrivalAmount(String oAmount) {
        // An empty field shows 0元 at once, so deleting all digits resets the label.
        if (TextUtils.isEmpty(oAmount)) {
            tv_arrive_amount.setText("0元");
            return;
        }
        double arrivalAmount;
        try {
            // Only whole yuan parse; input such as "100.5" throws NumberFormatException and the
            // label shows 0元.
            double arrival = Integer.parseInt(oAmount);
            arrival = arrival * 100;// 元转分
            // Below 5000 fen (50 yuan) the method returns early and the label keeps whatever value
            // it last showed.
            if(arrival < 5000){
                return;
            }
            double rate = feeRate;
            // Example: input "100" with feeRate 0.6 and perFee 100 gives 10000 fen, a fee of 60,
            // and 10000 − 60 − 100 = 9840 fen, shown as 98.40元.
            double totalRateFee = arrival * rate / 100.0;
            arrivalAmount = arrival - totalRateFee - perFee;
            arrivalAmount = arrivalAmount / 100.0;// 分转元

            tv_arrive_amount.setText(String.format("%.2f", arrivalAmount) + "元");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            tv_arrive_amount.setText("0元");
        }


    }

    public static QuickPayFragment newInstance() {
        Bundle args = new Bundle();
        QuickPayFragment fragment = new QuickPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 校验金额是否合法
     */
    private boolean checkAmount() {
        // The parsed value is compared in fen: the limits 5000 and 5000000 match the 50 and 50000
        // yuan messages.
        amount = StringUtil.parserAmount(et_pay_amount.getText().toString().trim());

        // Zero or a negative value shows the hint and falls through to the final return false.
        if (amount <= 0) {
            showCustomToast(getString(R.string.pay_amount_hint));
        }else if(amount < 5000){
            showCustomToast("交易金额不能小于50元");
            return false;
        } else if(amount > 5000000){
            showCustomToast("交易金额不能大于50000元");
            return false;
        } else {
            return true;
        }

        return false;
    }

    private void startLiveness() {
        // Uses request code 0; onActivityResult does not check the request code and acts only on
        // the result code.
        Intent intent = new Intent(getActivity(), SilentLivenessActivity.class);
        startActivityForResult(intent, 0);
    }

    private void uploadLivenessImage() {
        // Null or empty image data sends nothing and shows no progress bar, so the page stays
        // idle.
        byte[] imageData = SilentLivenessImageHolder.getImageData();
        if (imageData != null && imageData.length > 0) {
            // Base64.DEFAULT inserts line breaks into the encoded text; the presenter receives the
            // image string as encoded here.
            String imageStr = Base64.encodeToString(imageData, Base64.DEFAULT);
            // The progress bar opened here is closed on result 127 or on a failed liveness result
            // 128.
            DialogUtil.showCommonProgressBar(mContext, getString(R.string.process_submitting));
            presenter2.loadText(imageStr, bankAccountName, identity);
        }
    }

    /**
     * 交易限制
     */
    private void showTableLimitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogBank_Styles);
        View view = View.inflate(mContext, R.layout.dialog_table_limit, null);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.dialog_view_layout);
        ViewGroup.LayoutParams params = (LinearLayout.LayoutParams) parent.getLayoutParams();
        parent.setLayoutParams(params);
        RecyclerView tv_bank_list = (RecyclerView) view.findViewById(R.id.list_bank_limit);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.tv_dialog_close);
        // Uses bankLimits as it stands now, so the list shows rows only after result 126 has
        // arrived.
        setupBankLimitList(tv_bank_list, bankLimits);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The dialog can be dismissed either by touching outside it or by the close icon set
        // below.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialog is captured by the listener, which is why the close listener is attached
                // only after create().
                dialog.dismiss();
            }
        });

    }

    /**
     * 是否实时到账
     */
    private boolean isRealTimeArrival() {
        try{
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Example: 14:30 gives 870 minutes, which falls inside 540 (9:00) to 1260 (21:00).
            int currentMinutes = hour*60+minute;

            // Both bounds are inclusive, so exactly 21:00 counts as real-time arrival and 21:01
            // does not.
            if(currentMinutes>= (startHour*60) && currentMinutes <=(endHour*60)){
                return true;
            }

            return false;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onPaySuccess(QuickPayResultBean bean) {
        Bundle args = new Bundle();
        // Success and failure both open QuickPayResultFragment with the bean; that page receives
        // the result bean as its only argument.
        args.putSerializable("KEY_PAY_RESULT", bean);
        start(QuickPayResultFragment.newInstance(args));
    }

    @Override
    protected void onPayFailed(QuickPayResultBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_PAY_RESULT", bean);
        start(QuickPayResultFragment.newInstance(args));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // When this page is on top, the back arrow closes the whole activity; otherwise it
                // pops only if more than one back-stack entry exists.
                if (getTopFragment() instanceof QuickPayFragment) {
                    getActivity().finish();
                }else{
                    if(getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1){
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
        et_pay_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the arrival amount on every edit using the current feeRate and perFee
                // values.
                updateArrivalAmount(editable.toString());
            }
        });

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including a user cancel, goes to showErrorCode; only RESULT_OK leads
        // to the image upload.
        if (resultCode != Activity.RESULT_OK) {
            showErrorCode(resultCode);
        }else{
            uploadLivenessImage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseEvent(TaggedValue taggedValue) {
        // A null value or an empty key is ignored without touching any field.
        if (taggedValue == null || TextUtils.isEmpty(taggedValue.getKey())) {
            return;
        }

        // The expected key is rebuilt on each event from the stored merchantId, so only user-info
        // events for the current merchant are taken.
        String urlUserInfo = ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(mContext, "merchantId"));

        if (taggedValue.getKey().equals(urlUserInfo)) {
            if (taggedValue != null && taggedValue.getValue() != null && taggedValue.getValue() instanceof UserDataInfoBean) {
                UserDataInfoBean data = (UserDataInfoBean) taggedValue.getValue();
                if(data==null)
                    return;
                UserDataInfoBean.MerchantDebitQueryResultBean debitInfoResult = data.getMerchantDebitQueryResult();
                if(data.getMerchantInfoQueryResult()==null)
                    return;
                // Only audit fields, account name and identity are refreshed here; the card label
                // and fee texts stay as onLazyInitView set them.
                auditStatus = data.getMerchantInfoQueryResult().getAuditStatus();
                auditPassed = PayStatusHelper.isProcessing(auditStatus);
                rejectReason = data.getMerchantInfoQueryResult().getRejectReason();
                ocrStatus = data.getMerchantInfoQueryResult().isOcrStatus();
                // Without debit info the earlier account name and identity are kept.
                if (debitInfoResult != null) {
                    bankAccountName = debitInfoResult.getBankAccountName();
                    identity = debitInfoResult.getIdentity();
                }
            }
        }
    }

    @OnClick({R.id.tv_make_card, R.id.btn_comfirmmodify, R.id.tv_collection_account, R.id.tv_table_limit})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_make_card://制卡
                start(MakeCardFragment.newInstance());
                break;

            case R.id.btn_comfirmmodify://下一步
                // On a failed check, checkAmount has already shown the reason, so nothing more is
                // done here.
                if(checkAmount()){
                    goToSelectCard(amount);
                }
                break;

            case R.id.tv_collection_account:// 收款卡
                // The OK button's listener is empty, so pressing it only closes the dialog.
                DialogUtil.showOneBtnMsgDialog(mContext, "什么是收款卡", "收款卡是用于信用卡收款或刷卡交易时，打款至您的银行卡账户，必须是绑定本人的银行储蓄卡！",
                        "确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                break;

            case R.id.tv_table_limit:
                // The dialog shows whatever bank limits have loaded by now.
                showTableLimitDialog();
                break;

            default:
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
        View view = inflater.inflate(R.layout.fragment_quick_pay, container, false);

        // The presenter is created before binding; its results come back through
        // onPresenterResult.
        presenter2 = new CardBenefitPresenter(this);
        ButterKnife.bind(this, view);
        // Registered here and released in onDestroyView, so events are taken only while the view
        // exists; sticky user-info events may arrive before onLazyInitView reads the cache.
        EventBusHelper.register(this);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so a new view can
        // register again without a clash.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Hides the soft keyboard before the cached data and configs are loaded.
        hideSoftInput();
        // The configs (result 126) are asked for whatever the cache holds.
        presenter2.load(getActivity());
        try {
            // Fields are first filled from the cached user data; a null cache leaves the defaults.
            UserDataInfoBean data = (UserDataInfoBean) CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));

            if(data==null)
                return;
            UserDataInfoBean.MerchantDebitQueryResultBean debitInfoResult = data.getMerchantDebitQueryResult();
            // getMerchantInfoQueryResult is read here before the null check further down; any
            // exception it throws goes to the catch and skips the rest of this method.
            auditStatus = data.getMerchantInfoQueryResult().getAuditStatus();
            auditPassed = PayStatusHelper.isProcessing(auditStatus);
            rejectReason = data.getMerchantInfoQueryResult().getRejectReason();
            ocrStatus = data.getMerchantInfoQueryResult().isOcrStatus();

            if (debitInfoResult != null) {
                bankAccountName = debitInfoResult.getBankAccountName();
                identity = debitInfoResult.getIdentity();
                // Example: a card number ending in 1234 shows as the bank name followed by 尾号1234;
                // a number shorter than four characters throws and is caught below.
                String accoundId = debitInfoResult.getBankCardNo();
                int len = accoundId.length();
                String lastStr = accoundId.substring(len - 4, len);

                tv_make_card.setText(debitInfoResult.getBankName()+" | 尾号" + lastStr + "  ");
            }

            UserDataInfoBean.MerchantInfoQueryResultBean merchantInfoResult = data.getMerchantInfoQueryResult();
            if(merchantInfoResult==null)
                return;
            int amountFee = merchantInfoResult.getQuickRate(); //费率 ，按百分之计算。
            perFee = merchantInfoResult.getQuickPer();
            // Example: quickRate 60 gives feeRate 0.6 and the text 交易费率：0.6%.
            feeRate = amountFee/100.0;
            String transRate = "交易费率：" + feeRate + "%";
            // perFee is in fen and is shown in yuan through formatAmountFen2Yuan.
            String perFee1 = ","+"单笔手续费：" + StringUtil.formatAmountFen2Yuan(perFee+"")+"元";
            // Uses the default 9 and 21 hours when result 126 has not arrived yet; that result
            // later replaces this whole text with its tip.
            String time = "；\n交易时间："+startHour+":00~"+endHour+":00";
            tv_pay_rate.setText(transRate+perFee1+time);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPresenterResult(int requestCmd, int resultCode, Bundle bundle) {
        super.onPresenterResult(requestCmd, resultCode, bundle);
        // Only results with code 0 are handled; any other code does nothing here beyond the
        // superclass call.
        if(resultCode == 0){
            switch (requestCmd){
                case 126:// 快捷支付配置
                    if(resultCode == 0){
                        PayCardLimitBean data = (PayCardLimitBean)bundle.getSerializable("KEY_QUICK_CONFIGS");
                        if(data!=null){
                            // A new list is built each time, so the limit dialog picks up the
                            // latest bank config.
                            bankLimits = new ArrayList<BankLimitItemBean>();
                            bankLimits.addAll(data.getBankConfig());
                            startHour = data.getMinTransactionHour();
                            endHour = data.getMaxTransactionHour();
                            // Decided once when the config arrives, using the new hours; the label
                            // does not change later on its own as time passes.
                            if(isRealTimeArrival()){
                                tv_arrive_type.setText("实时到账");
                            }else{
                                tv_arrive_type.setText("次日到账");
                            }

                            try{
                            String tip = data.getTip();
                            // Turns each literal backslash-n pair in the tip into a real line
                            // break; a null tip throws, is caught, and leaves the earlier rate
                            // text in place.
                            tip = tip.replace("\\n","\n");
                            tv_pay_rate.setText(tip);
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }

                        }
                    }
                    break;
                case 127:
                    DialogUtil.closeCommonProgressBar();
                    // Checks the amount again after closing the progress bar, and goes to card
                    // selection only if it is still valid.
                    if(checkAmount()){
                        goToSelectCard(amount);

                    }

                    break;

                case 128:// 活体识别结果
                    if (bundle != null && bundle.containsKey("key_liveness_info")) {
                        LivenessBean result = (LivenessBean) bundle.getSerializable("key_liveness_info");
                        if(result != null){
                            // On a successful identity check presenter2.loadFlag is called and the
                            // progress bar stays open; on failure it is closed and the platform
                            // code is shown.
                            if (result.isOcrIdentiSuccess()) {
                                if(presenter2 != null) {
                                    presenter2.loadFlag(mContext, true);
                                }
                            }else{
                                DialogUtil.closeCommonProgressBar();
                                showVerifyResult(result.getPlatformCode());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Permission request 0 starts liveness only when the first result is granted; an
                // empty result array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLiveness();
                } else {
                    Toast.makeText(getActivity(), R.string.txt_error_permission, Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }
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
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initAll runs after the view is created and bound.
        initAll();
    }
}
