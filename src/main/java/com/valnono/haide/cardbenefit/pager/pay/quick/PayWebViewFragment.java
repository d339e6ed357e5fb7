package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.QuickPayResultBean;
import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.contract.CardAccountContract;
import com.valnono.haide.cardbenefit.pager.pay.PayResultBaseFragment;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

/**
 * 银联支付页面：在 WebView 中打开订单的支付页。
 * When the page goes to the order's jump URL, or the user goes back, the order is handed to the
 * status polling of PayResultBaseFragment; a final status then opens QuickPayResultFragment in
 * place of this page.
 */
public class PayWebViewFragment extends PayResultBaseFragment implements CardAccountContract.View2 {
    /**
     * The jumpUrl sent with quickpay/createOrder.do; the bank page returns to it when done.
     */
    private static final String JUMP_URL = "haideapp://toPayStatus";

    private TitleBar titleBar;
    private WebView webView;

    private String url;
    private String title;
    /**
     * Set once the order has been handed over, so the jump URL and back hand it over only once.
     */
    private boolean handedOver = false;

    /**
     * url is the order's payment page (channelData) and result the order whose status is polled.
     */
    public static PayWebViewFragment newInstance(String url, String title, EWebViewBackTarget backTarget, boolean handResult, QuickPayResultBean result) {
        Bundle args = new Bundle();
        args.putString("KET_WEB_URL", url);
        args.putString("KET_WEB_TILE", title);
        args.putSerializable("KEY_PAY_RESULT", result);
        PayWebViewFragment fragment = new PayWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("KET_WEB_URL");
            title = args.getString("KET_WEB_TILE");
            // The polling queries by this order's id.
            payResult = (QuickPayResultBean) args.getSerializable("KEY_PAY_RESULT");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_web_view, container, false);
        titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        webView = (WebView) view.findViewById(R.id.web_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base creates the presenter and the poll timer first.
        super.onViewCreated(view, savedInstanceState);
        initAll();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(title);
        initWebView();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                leavePage();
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
    public void initData() {
        super.initData();
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // The bank pages need scripts and DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // The bank page is done when it goes to the jump URL, which is not a web page.
                if (newUrl != null && newUrl.startsWith(JUMP_URL)) {
                    leavePage();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        leavePage();
        return true;
    }

    /**
     * Hands the order to the polling, which shows its progress dialog and queries the status about
     * every 3 s until it is final or the time runs out.
     */
    private void leavePage() {
        if (handedOver) {
            return;
        }
        handedOver = true;
        pollTimer.startProgress("100", getString(R.string.qpay_poll_state_hint1));
    }

    /**
     * A final status replaces this page with the result page, so back from there does not return
     * to the bank page.
     */
    @Override
    protected void onPaySuccess(QuickPayResultBean bean) {
        showResult(bean);
    }

    @Override
    protected void onPayFailed(QuickPayResultBean bean) {
        showResult(bean);
    }

    private void showResult(QuickPayResultBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_PAY_RESULT", bean);
        startWithPop(QuickPayResultFragment.newInstance(args));
    }

    @Override
    public void onDestroyView() {
        // The timer would otherwise keep querying for a page that is gone.
        pollTimer.stopProgress();
        webView.destroy();
        super.onDestroyView();
    }
}
