/*
 * Shows a searchable list of bank branches and returns the one tapped to the previous fragment.
 * Arguments give an initial list (KEY_BRANCH_DATA) and an area code (KEY_BANKAREA_CODE); initEvent
 * copies them into fields and initData shows the list. The search button sends the area code and
 * typed name to a BankCardPresenter, whose reply arrives through showBranchList and replaces the
 * adapter's items. Tapping a row returns that branch under KEY_BRANCH_ITEM and pops this fragment.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.BranchListAdapter;
import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.contract.BankCardContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.presenter.BankCardPresenter;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.GetBranchBean;
import com.valnono.haide.lib_common.util.TransformDpiUtils;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.util.ArrayList;

public class SubbranchSearchFragment extends BaseFragment implements BankCardContract.BranchView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;


    /**
     * Created in onCreateView, so a search click needs the view to have been created.
     */
    private BankCardContract.Presenter presenter;
    @BindView(R.id.et_search_branch)
    EditText et_search_branch;
    @BindView(R.id.search_branch_list)
    RecyclerView search_branch_list;

    BranchListAdapter adapter;
    /**
     * Stays null unless the arguments hold KEY_BRANCH_DATA, and showBranches then shows nothing.
     */
    ArrayList<GetBranchBean> branchList;
    /**
     * Null when the arguments lack KEY_BANKAREA_CODE; it goes to loadBranch as it is.
     */
    String bankAreaCode;

    public static SubbranchSearchFragment newInstance(Bundle args) {
        SubbranchSearchFragment fragment = new SubbranchSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null list changes nothing. The first non-null list builds the adapter, vertical layout and
     * row-click handler; later lists go to adapter.setItems. Any exception is printed and dropped.
     */
    private void showBranches(ArrayList<GetBranchBean> branchList) {
        if(branchList == null){
            return ;
        }
        try {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new BranchListAdapter(mContext, branchList);
            search_branch_list.setNestedScrollingEnabled(false);
            search_branch_list.setLayoutManager(layoutManager);
            search_branch_list.setHasFixedSize(true);
            search_branch_list.setAdapter(adapter);
            search_branch_list.addItemDecoration(new SpaceItemDecoration(0, TransformDpiUtils.dip2px(mContext, 0)));
            adapter.setListener(new BranchListAdapter.OnBranchClickListener() {
                @Override
                public void onBranchClick(GetBranchBean bean) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KEY_BRANCH_ITEM", bean);
                    // -1 is the same value as Activity.RESULT_OK; the bundle carries the tapped
                    // branch as a Serializable.
                    setFragmentResult(-1, bundle);
                    pop();
                }
            });
        } else  {
            adapter.setItems(branchList);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Left empty, as is hideProgress; this screen shows no card info.
     */
    @Override
    public void showBankCardInfo(BankCardInfoBean bankCardInfoBean) {

    }

    @Override
    public void showBranchList(ArrayList<GetBranchBean> branchList) {
        showBranches(branchList);
    }

    @Override
    public void hideProgress() {

    }

    /**
     * Shows a success toast, then closes this fragment.
     */
    @Override
    public void onAddCardSuccess() {
        showCustomToast("添加银行卡成功");
        pop();
    }

    @Override
    public void initData() {
        // Shows the list that initEvent builds from the arguments, so it appears only if initEvent
        // has already run.
        super.initData();
        showBranches(branchList);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_BRANCH_DATA")) {
                // Copied into a new list owned by this fragment rather than kept as the argument's
                // own list.
                ArrayList<GetBranchBean> list = (ArrayList<GetBranchBean>) getArguments().getSerializable("KEY_BRANCH_DATA");
                branchList = new ArrayList<>();
                branchList.addAll( list);
            }
            if(getArguments().containsKey("KEY_BANKAREA_CODE")){
                bankAreaCode = getArguments().getString("KEY_BANKAREA_CODE", "");
            }
        }

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // The left title button closes the fragment with no result.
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

    @OnClick({R.id.btn_search_branch})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_search_branch:
                String branchName = et_search_branch.getText().toString();
                // Empty input sends no request.
                if (!TextUtils.isEmpty(branchName)) {
                    presenter.loadBranch(mContext, bankAreaCode, branchName);
                }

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
        // Made per view creation, before binding, so the presenter exists before any search click.
        presenter = new BankCardPresenter(this);
        View view = inflater.inflate(R.layout.fragment_subbranch_search, container, false);
        // Fills the @BindView fields and wires btn_search_branch to onClicks.
        ButterKnife.bind(this, view);
        return view;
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
        // Hides the soft keyboard each time the fragment becomes visible.
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the initialisation code sees bound views.
        initAll();
    }
}
