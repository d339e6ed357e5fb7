package com.valnono.haide.cardbenefit.pager.webView;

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
import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.contract.CardApplyContract;
import com.valnono.haide.cardbenefit.presenter.CardBenefitPresenter2;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.widget.titlebar.OnTitleBarListener;
import com.valnono.haide.lib_common.widget.titlebar.TitleBar;

/**
 * A title bar over a WebView. It loads the given URL, or, when isFullUrl is false, the given
 * HTML. Back (key or title bar) first steps back through the WebView's history, then leaves as
 * the back target says. A channel's page (replaceMent) also ends when it goes to the app's jump URL;
 * leaving it reloads the user's info, whose event makes the card lists load again.
 */
public class CommonWebViewFragment extends BaseFragment implements CardApplyContract.View2 {

    private TitleBar titleBar;
    private WebView webView;

    private String url;
    private String title;
    private EWebViewBackTarget backTarget;
    private boolean isFullUrl;

    /**
     * url is a page address when isFullUrl is true and an HTML document when it is false.
     */
    public static CommonWebViewFragment newInstance(String url, String title, EWebViewBackTarget backTarget, boolean isFullUrl) {
        Bundle args = new Bundle();
        args.putString("KET_WEB_URL", url);
        args.putString("KET_WEB_TILE", title);
        args.putSerializable("KET_WEB_TARGET", backTarget);
        args.putBoolean("KET_WEB_ISURL", isFullUrl);
        CommonWebViewFragment fragment = new CommonWebViewFragment();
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
            backTarget = (EWebViewBackTarget) args.getSerializable("KET_WEB_TARGET");
            isFullUrl = args.getBoolean("KET_WEB_ISURL");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_web_view, container, false);
        titleBar = view.findViewById(R.id.title_bar);
        webView = view.findViewById(R.id.web_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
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
                goBack();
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
        if (isFullUrl) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // The partner and bank pages need scripts and DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this WebView, so back can step through them; the jump URL
        // (haideapp://...) is no web page but the way back to the app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                if (newUrl != null && newUrl.startsWith("haideapp://")) {
                    leave();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        goBack();
        return true;
    }

    /**
     * Steps back in the page history first; at its first page it leaves as backTarget says.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        leave();
    }

    private void leave() {
        switch (backTarget) {
            case normal:
            case credit:
            case loan:
                // Pages opened in CommonWebActivity: close that activity.
                _mActivity.finish();
                break;
            default:
                // Pages pushed over a screen (arguement: agreements over login or register;
                // replaceMent: bank pages over the card lists): back to that screen.
                if (backTarget == EWebViewBackTarget.replaceMent) {
                    // The channel may now be open for the card.
                    new CardBenefitPresenter2(this).refresh(_mActivity);
                }
                pop();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }
}
