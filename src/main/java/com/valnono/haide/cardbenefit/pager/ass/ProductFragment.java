/*
 * Shows a help screen with four question categories, a category-filtered question list, a hot
 * question list and three contact options. A category button calls updateQuestionType, which
 * stores the category label and asks the presenter for that category's questions. The presenter
 * answers through onPresenterResult, which stores the list in normalQuestions or hotQuestions and
 * then builds or updates the matching RecyclerView. Tapping a question passes its id to
 * presenter.submit. The contact views, routed through onClicks, open a chat session built from
 * cached user data, an external chat link, or the phone dialer. onCreateView binds the views and
 * creates the presenter before initAll runs.
 */
package com.valnono.haide.cardbenefit.pager.ass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m7.imkfsdk.KfStartHelper;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.QuestionListAdapter;
import com.valnono.haide.cardbenefit.bean.QuestionsDataBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardPlanContract;
import com.valnono.haide.cardbenefit.presenter.QuestionPresenterImpl;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;

import java.util.List;

/**
 * Serves as the presenter's view callback: list data arrives in onPresenterResult, and the
 * presenter is held in the presenter field.
 */
public class ProductFragment extends BaseFragment implements CardPlanContract.View2 {
    @BindView(R.id.btn_quickpay_ques)
    RadioButton btnQuickpayQues;
    @BindView(R.id.btn_repayment_ques)
    RadioButton btnRepaymentQues;
    @BindView(R.id.btn_identi_ques)
    RadioButton btnIdentiQues;
    @BindView(R.id.btn_othes_ques)
    RadioButton btnOthesQues;
    @BindView(R.id.list_normal_ques)
    RecyclerView listNormalQues;
    @BindView(R.id.list_hot_ques)
    RecyclerView listHotQues;
    CardPlanContract.Presenter presenter;
    @BindView(R.id.tv_questype)
    TextView tvQuestype;
    /**
     * The starting category is the quick-pay label, matching the button that updateQuestionType
     * checks for it, so initData's first loadInfoById asks for that category.
     */
    private String questionType = "无卡收款";
    QuestionListAdapter normalAdapter;
    QuestionListAdapter hotAdapter;
    /**
     * Both lists stay null until the first matching presenter result, and the refresh methods do
     * nothing while they are null.
     */
    List<QuestionsDataBean> normalQuestions;
    List<QuestionsDataBean> hotQuestions;

    public ProductFragment() {
    }

    public static ProductFragment newInstance() {

        Bundle args = new Bundle();
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps exactly one of the four buttons checked by setting each one directly. The
     * setChecked(false) calls fire the other buttons' listeners with isChecked false, which they
     * ignore, and setChecked(true) on the button that is already checked changes nothing, so this
     * method is not re-entered. An unknown id leaves questionType as it was and reloads that
     * category.
     */
    private void updateQuestionType(int checkedId) {
        switch (checkedId) {
            case R.id.btn_identi_ques:
                questionType = "实名认证";
                // The header text differs from questionType for two of the categories; only
                // questionType is sent to the presenter.
                tvQuestype.setText("实名认证");
                btnQuickpayQues.setChecked(false);
                btnRepaymentQues.setChecked(false);
                btnIdentiQues.setChecked(true);
                btnOthesQues.setChecked(false);
                break;

            case R.id.btn_othes_ques:
                questionType = "其他问题";
                tvQuestype.setText("其他");
                btnQuickpayQues.setChecked(false);
                btnRepaymentQues.setChecked(false);
                btnIdentiQues.setChecked(false);
                btnOthesQues.setChecked(true);
                break;

            case R.id.btn_quickpay_ques:
                questionType = "无卡收款";
                tvQuestype.setText("无卡收款");
                btnQuickpayQues.setChecked(true);
                btnRepaymentQues.setChecked(false);
                btnIdentiQues.setChecked(false);
                btnOthesQues.setChecked(false);
                break;
            case R.id.btn_repayment_ques:
                questionType = "我要代还";
                tvQuestype.setText("我要还款");
                btnQuickpayQues.setChecked(false);
                btnRepaymentQues.setChecked(true);
                btnIdentiQues.setChecked(false);
                btnOthesQues.setChecked(false);
                break;
        }
        // The presenter is null until onCreateView assigns it, so a change before then updates
        // only the buttons and the header.
        if (presenter != null) {
            presenter.loadInfoById(mContext, questionType);
        }

    }

    private void refreshNormalQuestions() {
        if (normalQuestions == null)
            return;

        // The first non-null list creates the layout manager, the adapter and its click listener.
        // Later lists are passed to the same adapter through setQuestions.
        if (normalAdapter == null) {
            listNormalQues.setLayoutManager(new LinearLayoutManager(getActivity()));
            normalAdapter = new QuestionListAdapter(mContext, normalQuestions);
            // Nested scrolling is turned off so the list does not scroll apart from its parent.
            listNormalQues.setNestedScrollingEnabled(false);
            //使RecyclerView保持固定的大小,该信息被用于自身的优化
            listNormalQues.setHasFixedSize(true);
            normalAdapter.setListener(new QuestionListAdapter.QuestionClickListener() {
                @Override
                public void onQuestionSelected(QuestionsDataBean item) {
                    if (presenter != null) {
                        presenter.submit(mContext, item.getId());
                    }
                }
            });
            listNormalQues.setAdapter(normalAdapter);
        } else {
            normalAdapter.setQuestions(normalQuestions);
        }
    }

    /**
     * Follows the same steps as refreshNormalQuestions, for the hot list and its own adapter.
     */
    private void refreshHotQuestions() {
        if (hotQuestions == null)
            return;

        if (hotAdapter == null) {
            listHotQues.setLayoutManager(new LinearLayoutManager(getActivity()));

            hotAdapter = new QuestionListAdapter(mContext,hotQuestions);
            listHotQues.setNestedScrollingEnabled(false);
            //使RecyclerView保持固定的大小,该信息被用于自身的优化
            listHotQues.setHasFixedSize(true);
            hotAdapter.setListener(new QuestionListAdapter.QuestionClickListener() {
                @Override
                public void onQuestionSelected(QuestionsDataBean item) {
                    if (presenter != null) {
                        presenter.submit(mContext, item.getId());
                    }
                }
            });
            listHotQues.setAdapter(hotAdapter);
        } else {
            hotAdapter.setQuestions(hotQuestions);
        }
    }



    //打开拨号界面
    public void dialPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
        // example, "075500000000" becomes the URI tel:075500000000.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Starts a chat session whose user name and group come from the cached user record. If there
     * is no cached record, the default name and merchant id are used.
     */
    public void startOnlineService() {
        String userCustomName = "注册用户";//用户显示名称
        String merchantId = "123";//商户ID
        try {
            // The cache key is built per user, so each signed-in user reads their own record.
            Object object = CacheManager.getCache(mContext, CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (object != null) {
                UserDataInfoBean dataInfoBean = (UserDataInfoBean) object;
                UserDataInfoBean.MerchantDebitQueryResultBean debitQueryResult = dataInfoBean.getMerchantDebitQueryResult();
                UserDataInfoBean.MerchantInfoQueryResultBean infoQueryResult = dataInfoBean.getMerchantInfoQueryResult();

                // The bank account name replaces the default name only when the debit check is
                // verified and its result is present. The merchant id is replaced whenever
                // merchant info is present.
                if (dataInfoBean.isIsDebitVerified() && debitQueryResult != null) {
                    userCustomName = debitQueryResult.getBankAccountName();
                }
                if (infoQueryResult != null) {
                    merchantId = infoQueryResult.getMerchantId();
                }

            }
            KfStartHelper helper = new KfStartHelper(getActivity());

            String accessId = "YOUR_ACCESS_ID";

            // The name and the id are joined; for example, the name Li with merchant M001 gives
            // "Li(M001)". The merchant id is also used as the group id.
            String userName = userCustomName + "(" + merchantId + ")";
            String groupId = merchantId;
            helper.initSdkChat(accessId, userName, groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Loads the general info and the list for the current category. The hot list arrives later
        // through onPresenterResult under code 131.
        if (presenter != null) {
            presenter.loadInfo(mContext);
            presenter.loadInfoById(mContext, questionType);
        }


    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initView() {
        super.initView();

        // Each listener reacts only when its button becomes checked. Unchecks are ignored, so the
        // setChecked(false) calls in updateQuestionType do not trigger another load.
        btnQuickpayQues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    updateQuestionType(R.id.btn_quickpay_ques);
                }
            }
        });
        btnRepaymentQues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    updateQuestionType(R.id.btn_repayment_ques);
                }
            }
        });
        btnIdentiQues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    updateQuestionType(R.id.btn_identi_ques);
                }
            }
        });
        btnOthesQues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    updateQuestionType(R.id.btn_othes_ques);
                }
            }
        });
    }

    /**
     * The three contact views all use this handler; the view id selects the action.
     */
    @OnClick({R.id.btn_online_service, R.id.lin_qq_service, R.id.btn_phone_service})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_online_service:
                startOnlineService();
                break;
            case R.id.lin_qq_service:
                try {
                    // If no installed app handles this URI, startActivity throws, and the catch
                    // block shows a toast asking the user to install the app.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                } catch (Exception e) {
                    e.printStackTrace();
                    showCustomToast("请先安装QQ");
                }
                break;
            case R.id.btn_phone_service:
                // The dialed number comes from the "user_mobile" preference, with a fixed default
                // number when the preference is not set.
                dialPhone(SharedPreferencesUtil.getString(mContext, "user_mobile", "075500000000"));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_assiant, container, false);
        // Views are bound before initAll so that initView can attach listeners to the buttons.
        ButterKnife.bind(this, view);
        // The presenter is created before initAll, so any of this fragment's init methods that
        // initAll runs find it non-null.
        presenter = new QuestionPresenterImpl(this);
        initAll();
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    @Override
    public void onPresenterResult(int eventWhat, int result, Bundle obj) {
        super.onPresenterResult(eventWhat, result, obj);
        // Only results equal to 0 are handled; any other result leaves both lists unchanged.
        if (result == 0) {
            switch (eventWhat) {
                // Code 130 carries the category list under KEY_QUESTION_LIST; a missing key or a
                // null bean is skipped.
                case 130:
                    if (obj != null) {
                        if (obj.containsKey("KEY_QUESTION_LIST")) {
                            CommonRespBean commonRespBean = (CommonRespBean) obj.getSerializable("KEY_QUESTION_LIST");
                            if (commonRespBean != null) {
                                // The cast is unchecked. A null data list is stored, but
                                // refreshNormalQuestions then returns early, so the adapter keeps
                                // its old rows.
                                List<QuestionsDataBean> questionsDataBeans = (List<QuestionsDataBean>) commonRespBean.getData();
                                normalQuestions = questionsDataBeans;
                                refreshNormalQuestions();
                            }
                        }

                    }

                    break;
                // Code 131 carries the hot list under KEY_HOT_QUESTION_LIST and is handled the
                // same way as code 130, but for the hot list.
                case 131:
                    if (obj != null) {
                        if (obj.containsKey("KEY_HOT_QUESTION_LIST")) {
                            CommonRespBean commonRespBean = (CommonRespBean) obj.getSerializable("KEY_HOT_QUESTION_LIST");
                            if (commonRespBean != null) {
                                List<QuestionsDataBean> questionsDataBeans = (List<QuestionsDataBean>) commonRespBean.getData();
                                hotQuestions = questionsDataBeans;
                                refreshHotQuestions();
                            }
                        }

                    }

                    break;

            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
