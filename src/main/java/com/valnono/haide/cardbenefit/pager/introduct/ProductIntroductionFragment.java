/*
 * Lists product introduction content and offers two links into the payment guides. initData loads
 * a JSON document from a raw resource, maps it with Gson onto ProductIntroductBean and hands its
 * data to a RecyclerView adapter. initView colours the quoted part of each link's text. Clicking a
 * link opens PayGuideActivity with payTypeKey set to true for quick pay or false for repayment.
 * onCreateView binds the views before calling initAll, so these methods can use the bound fields.
 */
package com.valnono.haide.cardbenefit.pager.introduct;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.adapter.ProductIntroductGroupAdapter;
import com.valnono.haide.cardbenefit.bean.ProductIntroductBean;
import com.valnono.haide.lib_common.base.BaseFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProductIntroductionFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_quick_pay_ins)
    TextView tv_quick_pay_ins;
    @BindView(R.id.tv_repayment_pay_ins)
    TextView tv_repayment_pay_ins;
    private ProductIntroductBean productInfo;

    @Override
    public void initData() {
        super.initData();

        loadProductData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initView() {
        super.initView();

        SpannableStringBuilder builder = new SpannableStringBuilder("“无卡收款”操作指南");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.them_color));
        // Span indices 1 to 5, with the end exclusive, cover characters 1 to 4. In “无卡收款”操作指南 that
        // is the four characters inside the quotes, so the quotes and the rest keep the default
        // colour.
        builder.setSpan(redSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_quick_pay_ins.setText(builder);

        SpannableStringBuilder builder1 = new SpannableStringBuilder("“我要还款”操作指南");
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.them_color));
        builder1.setSpan(redSpan1, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_repayment_pay_ins.setText(builder1);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @OnClick({R.id.tv_quick_pay_ins, R.id.tv_repayment_pay_ins})
    public void onClicks(View view) {
        // Both links share this handler and are told apart by view id. Each builds a new Bundle
        // carrying the boolean under the key that PayGuideFragment reads to pick its images and
        // title.
        switch (view.getId()) {
            case R.id.tv_repayment_pay_ins:
                Bundle bundle = new Bundle();
                bundle.putBoolean(PayGuideFragment.payTypeKey, false);
                PayGuideActivity.start(getActivity(), bundle);
                break;
            case R.id.tv_quick_pay_ins:
                bundle = new Bundle();
                bundle.putBoolean(PayGuideFragment.payTypeKey, true);
                PayGuideActivity.start(getActivity(), bundle);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_product_introduction, container, false);
        ButterKnife.bind(this, view);
        initAll();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadProductData() {

        try {

            // The raw file is decoded as GBK, so its non-ASCII text reads correctly only if it is
            // stored in that encoding. readLine strips line endings, so each line gets a \n
            // appended.
            InputStream inputStream = mContext.getResources().openRawResource(R.raw.productins);
            StringBuilder sb = new StringBuilder();
            try {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "GBK");
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } finally {
                // Closing the underlying stream in finally releases the resource even when reading
                // fails.
                inputStream.close();
            }
            String result = sb.toString();


            JsonParser parser = new JsonParser();
            // getAsJsonObject requires a JSON object at the top level. A parse error or any other
            // top-level type raises an unchecked exception, which the IOException catch below does
            // not handle.
            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            Gson gson = new Gson();
            productInfo = gson.fromJson(jsonObject, ProductIntroductBean.class);
            // The adapter is attached only when the file mapped to a bean with non-null data;
            // otherwise the list is left without an adapter.
            if (productInfo != null && productInfo.getData() != null) {
                recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                ProductIntroductGroupAdapter productIntroductAdapter = new ProductIntroductGroupAdapter(productInfo.getData());
                recyclerview.setAdapter(productIntroductAdapter);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
