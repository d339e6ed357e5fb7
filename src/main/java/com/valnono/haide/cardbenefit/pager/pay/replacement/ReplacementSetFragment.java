/*
 * Collects the settings for a card repayment plan: amount, card balance, latest repayment date
 * and, when the channel allows it, a consume area. Card and channel data arrive in the fragment
 * arguments. A presenter result with request code 103 supplies the province and city lists for the
 * area picker. The area label is prefilled from a cached address or from a live location fix once
 * coarse location is granted. Submitting checks each field in turn and passes them to the
 * presenter's loadDetail, and a result with request code 105 opens ReplacementBuildFragment
 * carrying the plan, channel and card.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.GeneratePlanResultBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.cardbenefit.util2.BankLogo;
import com.valnono.haide.cardbenefit.util2.LocationHelper;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.CustomAreaBean;
import com.valnono.haide.lib_common.bean.SeclctCustomAreaBean;
import com.valnono.haide.lib_common.util.StringUtil;
import com.valnono.haide.lib_common.util.pickUtil.PickerUtils;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 分期还款设置
 */

public class ReplacementSetFragment extends BaseFragment implements CardApplyContract.View2 {


    @BindView(R.id.title_bar)
            TitleBar titleBar;
    @BindView(R.id.et_replacement_amount)
    EditText et_replacement_amount;
    @BindView(R.id.et_card_balance)
    EditText et_card_balance;
    @BindView(R.id.tv_maximum_repayment_date)
    TextView tv_maximum_repayment_date;
    @BindView(R.id.iv_rebank_logo)
    ImageView iv_rebank_logo;
    @BindView(R.id.tv_rebank_name)
    TextView tv_rebank_name;
    @BindView(R.id.tv_channel_notice)
    TextView tv_channel_notice;

    @BindView(R.id.tv_select_consume_area)
    TextView tv_select_consume_area;
    @BindView(R.id.lin_select_area)
    LinearLayout lin_select_area;

    /**
     * Created in onCreateView; onViewCreated calls load on it, and its results arrive in
     * onPresenterResult.
     */
    CardApplyContract.Presenter presenter;
    /**
     * bankName, bankCode and cardNo come from the KEY_SELECT_CARD argument; cardNo is sent with
     * the plan request and all three are forwarded to the build screen.
     */
    String bankName;
    String bankCode;
    String cardNo;
    /**
     * Read from KEY_CHANNEL_INFO; its id becomes the channelId sent with the plan request.
     */
    ChannelInfoBean channelInfo;
    /**
     * Stays null until a request 103 result is parsed; until then tapping the area label does
     * nothing.
     */
    SeclctCustomAreaBean selectedArea;
    /**
     * 消费省
     */
    String province = "广东省";
    /**
     * 消费市
     */
    String city = "深圳市";
    //是否支持消费地
    boolean areaSelectable = true;

    /**
     * At most one client is held at a time; startLocation replaces it and stopLocation releases
     * it.
     */
    private LocationClient locationClient = null;
    /**
     * One receiver instance is registered on each client, so it can be unregistered from whichever
     * client is current.
     */
    private LocationReceiver locationReceiver = new LocationReceiver();
    /**
     * Created in onCreateView from the hosting activity.
     */
    RxPermissions permissions;

    /**
     * initData reads the KEY_SELECT_CARD and KEY_CHANNEL_INFO entries of these arguments.
     */
    public static ReplacementSetFragment newInstance(Bundle args) {
        ReplacementSetFragment fragment = new ReplacementSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 提交制定计划
    private void submitPlan() {
        // Amounts are parsed into ints by StringUtil.parserAmount; a zero or negative result stops
        // submission with a hint toast. Checks run in the order amount, balance, date, area, and
        // only the first failure is reported.
        int strTransAmt = StringUtil.parserAmount(et_replacement_amount.getText().toString().trim());
        if (strTransAmt <= 0) {
            showCustomToast(getString(R.string.replacement_amount_hint));
            return;
        }
        int cardBalance = StringUtil.parserAmount(et_card_balance.getText().toString().trim());
        if (cardBalance <= 0) {
            showCustomToast(getString(R.string.card_balance_hint));
            return;
        }

        // The date picker writes this label as yyyy-MM-dd; an empty label means no date was
        // chosen.
        String date = tv_maximum_repayment_date.getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            showCustomToast(getString(R.string.maximum_repayment_date_hint));
            return;
        }

        //区域地址
        if (areaSelectable) {
            // The area is required only when the channel allows area selection; otherwise the
            // default or located province and city are still sent.
            if (TextUtils.isEmpty(tv_select_consume_area.getText().toString().trim())) {
                showCustomToast(getString(R.string.select_consume_area_hint));
                return;
            }
        }

        if (presenter != null) {
            try {
                // Numbers go to the presenter as decimal strings. A null channelInfo makes this
                // line throw, which lands in the catch and shows the retry toast.
                String channelId = "" + channelInfo.getId();
                presenter.loadDetail(mContext, channelId, cardNo, "" + strTransAmt, "" + cardBalance, date, province, city);
            } catch (Exception e) {
                e.printStackTrace();
                showCustomToast("创建代还失败，请重试");
            }
        }
    }

    /**
     * 显示市区选择器
     */
    private void showAreaPicker(SeclctCustomAreaBean selectedArea) {
        // Without area data from request 103 the picker is not shown.
        if (selectedArea == null) {
            return;
        }
        //显示省市区选择器
        PickerUtils.showCustomAreaPicker(getActivity(), selectedArea, new PickerUtils.OnSelectListener() {
            @Override
            public void onError(String errMsg) {
                showCustomToast(errMsg);
            }

            @Override
            public void onSelectedSuc(String provinceId, String provinceName, String cityId, String cityName, String parentId, String cityAreaId) {
                // Names, not ids, are stored, because loadDetail is sent the province and city
                // names.
                province = provinceName;
                city = cityName;

                // The label joins province and city with no separator.
                tv_select_consume_area.setText(provinceName + cityName);
            }
        });
    }


    /**
     * 显示日期选择对话框
     */
    private void showDatePicker() {
        // The dialog opens on today's date, but its minimum is set to the same moment tomorrow, so
        // only later days can be picked.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added, and month and day are zero-padded:
                // monthOfYear 2 with day 5 gives -03-05.
                String month = ((monthOfYear + 1) < 10) ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
                String day = (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth;
                tv_maximum_repayment_date.setText(year + "-" + month + "-" + day);
            }
        }, year, monthOfYear, dayOfMonth);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    @SuppressLint("CheckResult")
    private void requestLocation() {
        // The permission result is observed on the main thread, so startLocation creates the
        // client there; if permission is denied nothing happens and the label keeps the cached or
        // default area.
        this.permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    startLocation(mContext);
                }
            }
        });
    }

    public void startLocation(Context context) {
        // Each call stops any earlier client, then creates and starts a new one.
        stopLocation();
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        // Address output must be on for the fix to carry the province and city the receiver reads.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void stopLocation() {
        // The null check makes repeated calls harmless. The listener is unregistered before
        // stopping, and clearing the field marks that no client is running.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
            locationClient = null;
        }
    }


    @Override
    public void initData() {
        super.initData();
        // The whole setup sits in one try, so an exception at any step skips the remaining steps
        // and is only printed.
        try {
            if (getArguments() != null && getArguments().containsKey("KEY_SELECT_CARD")) {
                UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean item = (UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean) getArguments().getSerializable("KEY_SELECT_CARD");
                if (item != null) {
                    bankName = item.getBankName();
                    bankCode = item.getBankCode();
                    cardNo = item.getBankCardNo();
                    tv_rebank_name.setText(bankName);
                    // The logo resource is chosen by bank code.
                    iv_rebank_logo.setImageResource(BankLogo.getBankLogo(bankCode));
                }
            }

            if (getArguments() != null && getArguments().containsKey("KEY_CHANNEL_INFO")) {
                channelInfo = (ChannelInfoBean) getArguments().getSerializable("KEY_CHANNEL_INFO");
                // The channel's flag decides whether the area row is shown and whether location
                // runs at all.
                areaSelectable = channelInfo.isAreaSelectable();

                if (!areaSelectable) {
                    tv_select_consume_area.setClickable(false);
                    // With the row hidden and the label not clickable, submitPlan skips the area
                    // check and sends the default province and city.
                    lin_select_area.setVisibility(View.GONE);
                } else {
                    //只有支持地区的才进行定位

                    if (!TextUtils.isEmpty(LocationHelper.getAddress())) {
                        // A cached address from LocationHelper fills the area at once; a new fix
                        // from requestLocation may overwrite it later.
                        province = LocationHelper.getProvince();
                        city = LocationHelper.getCity();

                        tv_select_consume_area.setText(LocationHelper.getAddress());
                    }
                    //开始定位
                    requestLocation();
                }

                if (channelInfo != null) {
                    // Turns literal backslash-n sequences in the description into real line
                    // breaks.
                    String notice = channelInfo.getDesc().replace("\\n", "\n");
                    titleBar.setTitle("分期还款设置(" + channelInfo.getName() + ")");
                    tv_channel_notice.setText(notice);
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
                // If this fragment is on top, the whole activity closes. Otherwise it pops only
                // when more than one entry is on the back stack, and does nothing with one or
                // none.
                if (getTopFragment() instanceof ReplacementSetFragment) {
                    getActivity().finish();
                } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    pop();
                }
            }

            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    @OnClick({R.id.tv_maximum_repayment_date, R.id.btn_generative_phasing_plan, R.id.tv_select_consume_area})
    public void onClicks(View v) {
        // The keyboard is hidden before any picker opens or the plan is submitted.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.tv_maximum_repayment_date:
                showDatePicker();
                break;
            case R.id.btn_generative_phasing_plan:
                submitPlan();
                break;
            case R.id.tv_select_consume_area:
                showAreaPicker(selectedArea);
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
        View view = inflater.inflate(R.layout.fragment_replacement_set, container, false);
        ButterKnife.bind(this, view);
        presenter = new CardBenefitPresenter2(this);
        permissions = new RxPermissions(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Location stops before the view is torn down, so no later fix writes to the area label
        // once the views are gone.
        stopLocation();
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle bundle) {
        super.onPresenterResult(requestCode, resultCode, bundle);
        // Only resultCode 0 is handled.
        if (resultCode == 0) {
            switch (requestCode) {
                case 103:
                    if (bundle != null && bundle.containsKey("KEY_CUSTOM_AREA")) {
                        CustomAreaBean data = (CustomAreaBean) bundle.getSerializable("KEY_CUSTOM_AREA");

                        if (data != null) {
                            // Cities are grouped under provinces by matching parentId to the
                            // province id. A province with no matching city keeps no city list and
                            // adds no entry to cityLists, so cityLists can be shorter: with three
                            // provinces where one has no cities, provinceLists has 3 entries and
                            // cityLists 2.
                            ArrayList<CustomAreaBean.ProvinceListBean> provinceList = data.getProvinceList();
                            ArrayList<CustomAreaBean.CityListBean> cityList = data.getCityList();
                            ArrayList<ArrayList<CustomAreaBean.CityListBean>> cityLists = new ArrayList<ArrayList<CustomAreaBean.CityListBean>>();
                            ArrayList<CustomAreaBean.ProvinceListBean> provinceLists = new ArrayList<CustomAreaBean.ProvinceListBean>();

                            // If either list is missing, selectedArea keeps its earlier value.
                            if (provinceList != null && cityList != null) {
                                for (CustomAreaBean.ProvinceListBean item : provinceList) {
                                    String provinceId = item.getId();
                                    //没有城市直接添加（直辖市）
                                    ArrayList<CustomAreaBean.CityListBean> itemCitys = new ArrayList<CustomAreaBean.CityListBean>();
                                    for (CustomAreaBean.CityListBean cItem : cityList) {
                                        // 根据省份id,获取市区列表
                                        if (provinceId.equals(cItem.getParentId())) {
                                            itemCitys.add(cItem);
                                        }
                                    }

                                    if (itemCitys.size() > 0) {
                                        cityLists.add(itemCitys);
                                        item.setCityList(itemCitys);
                                    }
                                    // Every province is added, whether or not it has cities.
                                    provinceLists.add(item);
                                }

                                // Each parsed request 103 result replaces any earlier selection
                                // bean.
                                selectedArea = new SeclctCustomAreaBean();
                                selectedArea.setProvinceList(provinceLists);
                                selectedArea.setCityList(cityLists);
                            }
                        }
                    }
                    break;
                case 105:
                    if (bundle != null && bundle.containsKey("KEY_GENERATE_PLAN")) {
                        GeneratePlanResultBean planData = (GeneratePlanResultBean) bundle.getSerializable("KEY_GENERATE_PLAN");

                        // A null plan shows a retry toast and the form stays on screen.
                        if (planData == null) {
                            showCustomToast("请求失败，请重试");
                            return;
                        }
                        // The build screen receives the plan plus the channel and card details
                        // under these keys.
                        Bundle data = new Bundle();
                        data.putSerializable("KEY_PLAN_DATA", planData);
                        data.putSerializable("KEY_CHANNEL_INFO", channelInfo);
                        data.putString("KEY_BANK_NAME", bankName);
                        data.putString("KEY_BANK_TYPE", bankCode);
                        data.putString("KEY_BANK_NO", cardNo);
                        // Carried on so that a rebuild from the plan's detail page has the card.
                        data.putSerializable("KEY_SELECT_CARD", getArguments().getSerializable("KEY_SELECT_CARD"));
                        // Pushes the build screen on top of this fragment.
                        start(ReplacementBuildFragment.newInstance(data));
                    }
                    break;
            }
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
        // The keyboard is hidden each time the fragment becomes visible.
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's load call is made before initAll runs.
        presenter.load(mContext);
        initAll();
    }

    /**
     * Inner class so the callback can update the fragment's province, city and area label
     * directly.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored.
            if (location == null) {
                return;
            }

            // province, city and the label change only when the fix has text for both.
            String fixProvince = location.getProvince();
            String fixCity = location.getCity();
            if (!TextUtils.isEmpty(fixProvince) && !TextUtils.isEmpty(fixCity)) {
                province = fixProvince;
                city = fixCity;
                tv_select_consume_area.setText(province + city);
            }
        }
    }




}
