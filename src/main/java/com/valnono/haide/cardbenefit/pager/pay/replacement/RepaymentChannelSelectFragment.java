/*
 * Lists the repayment channels the presenter loads and opens the card list for the one the user
 * picks. onCreateView binds the views and creates a CardInfoPresenterImpl, and initData asks it to
 * load. The reply comes back to onPresenterResult as action 122, which stores the whole response
 * and builds the selectable list from its data. The adapter's callback records the chosen channel.
 * The next-step button then pushes ChannelCardListFragment, carrying that channel and the stored
 * response. The back arrow finishes the activity while this fragment is on top, and otherwise
 * pops.
 */
package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.SelectChannelListAdapter;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.contract.CardVerifyContract;
import com.valnono.haide.cardbenefit.decoration.SpaceItemDecoration;
import com.valnono.haide.cardbenefit.pager.pay.ChannelCardListFragment;
import com.valnono.haide.cardbenefit.presenter.CardInfoPresenterImpl;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

import java.util.List;

/**
 * 申请还款通道列表
 */

public class RepaymentChannelSelectFragment extends BaseFragment
        implements CardVerifyContract.View2, CardApplyContract.View2 {
    /**
     * Set in onCreateView. initData calls it without a null check, so it relies on running after
     * the view exists.
     */
    CardVerifyContract.Presenter presenter;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Null until a channel is tapped; each later tap replaces it. startCardList refuses to move on
     * while it is null.
     */
    ChannelInfoBean selectedChannel;
    @BindView(R.id.select_channel_list)
    RecyclerView select_channel_list;
    /**
     * The full action-122 response, kept so it can be passed on unchanged under KEY_CHANNEL_LIST.
     */
    CommonRespBean<List<ChannelInfoBean>> channelListResp;
    @BindView(R.id.channel_list)
    RecyclerView channel_list;

    /**
     * Sets an empty bundle, so getArguments() is non-null but holds no keys.
     */
    public static RepaymentChannelSelectFragment newInstance() {
        Bundle args = new Bundle();
        RepaymentChannelSelectFragment fragment = new RepaymentChannelSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RepaymentChannelSelectFragment newInstance(Bundle args) {
        RepaymentChannelSelectFragment fragment = new RepaymentChannelSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the selectable list from the loaded channels. Nested scrolling is turned off so the
     * RecyclerView does not take part in nested scrolling with an enclosing scroll container.
     */
    private void setupChannelList(List<ChannelInfoBean> channels) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //垂直线性布局，线性布局默认也是垂直，其实可以不写
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //实例化Adapter

        SelectChannelListAdapter adapter = new SelectChannelListAdapter(mContext, channels);
        select_channel_list.setLayoutManager(layoutManager);
        select_channel_list.setAdapter(adapter);
        select_channel_list.addItemDecoration(new SpaceItemDecoration(0, 0));
        select_channel_list.setNestedScrollingEnabled(false);

        // Selecting only records the channel. Moving on waits for the next-step button.
        adapter.setChannelSelectListener(new SelectChannelListAdapter.OnChannelSelectListener() {
            @Override
            public void onChannelSelected(ChannelInfoBean channel) {
                selectedChannel = channel;
            }
        });
    }

    /**
     * If no channel has been tapped, the toast shows and nothing is pushed. Otherwise the card
     * list fragment is pushed onto this fragment's stack with both values in its arguments.
     */
    private void startCardList() {
        if (selectedChannel == null) {
            showCustomToast("请先选择通道");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_CHANNEL_INFO", selectedChannel);
        // If the load has not returned yet, this stores null under the key.
        bundle.putSerializable("KEY_CHANNEL_LIST", channelListResp);

        start(ChannelCardListFragment.newInstance(bundle));
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadInfo(mContext);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // From the root, back finishes the activity. Otherwise it pops only when the back
                // stack holds more than one entry; with one or none, nothing happens.
                if (getTopFragment() instanceof RepaymentChannelSelectFragment) {
                    getActivity().finish();
                } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    pop();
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

    @Override
    public void initView() {
        super.initView();
    }

    @OnClick({
            R.id.btn_next_step
    })
    public void onClicks(View v) {
        // Only btn_next_step is bound to this method, so no other id reaches the switch.
        switch (v.getId()) {
            case R.id.btn_next_step:
                startCardList();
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
        View view = inflater.inflate(R.layout.fragment_channel_select_list, container, false);
        ButterKnife.bind(this, view);
        presenter = new CardInfoPresenterImpl(this);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPresenterResult(int action, int resultCode, Bundle resultData) {
        super.onPresenterResult(action, resultCode, resultData);
        // Results with any code other than 0 are ignored without feedback.
        if (resultCode == 0) {

            switch (action) {
                case 122:
                    if (resultData != null && resultData.containsKey("KEY_CHANNEL_LIST")) {
                        // Unchecked cast: the presenter must put a CommonRespBean of a
                        // ChannelInfoBean list under this key.
                        channelListResp = (CommonRespBean<List<ChannelInfoBean>>) resultData.getSerializable("KEY_CHANNEL_LIST");
                        // When data is null, a retry toast shows and the list stays unbuilt. The
                        // response is still stored, so next step would pass it on.
                        if (channelListResp.getData() == null) {
                            showCustomToast("请求失败，请重试");
                            return;
                        }
                        setupChannelList(channelListResp.getData());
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
        // Closes any open keyboard each time this fragment becomes visible, including after
        // popping back from the card list.
        hideSoftInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAll runs only after ButterKnife has filled the view fields, so the init methods can
        // use them.
        initAll();
    }
}
