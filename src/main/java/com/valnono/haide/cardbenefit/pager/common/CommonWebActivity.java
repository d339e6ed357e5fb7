/*
 * Hosts a single web page fragment in a plain container and takes what to load from the launch
 * intent's extras. start copies the caller's bundle into the intent. onCreate then reads either a
 * predefined CommonWebType or a raw url, title and flag trio, and passes the result to
 * loadWebFragment. Pause and resume are also reported to the analytics agent.
 */
package com.valnono.haide.cardbenefit.pager.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.pager.webView.CommonWebViewFragment;
import com.valnono.haide.lib_common.base.BaseActivity;

public class CommonWebActivity extends BaseActivity {

    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    public void loadWebFragment(String url, String title, EWebViewBackTarget eWebViewBackTarget, boolean isFullUrl) {
        // The fragment goes into fl_container from layout_container, so setContentView must have
        // run before this is called.
        loadRootFragment(R.id.fl_container, CommonWebViewFragment.newInstance(url, title, eWebViewBackTarget, isFullUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String url;
        String title;
        boolean isFullUrl;
        EWebViewBackTarget eWebViewBackTarget;
        // When both keys are present, the type key wins because it is checked first. With neither
        // key, the container stays empty.
        if (bundle.containsKey("KET_WEB_TYPE")) {
            // After recreation the fragment manager restores the existing fragment, so adding
            // another here would stack a duplicate.
            if (findFragment(CommonWebViewFragment.class) != null) {
                return;
            }
            CommonWebType webType = (CommonWebType) bundle.getSerializable("KET_WEB_TYPE");
            if (webType == null) {
                return;
            }
            url = webType.getUrl();
            title = webType.getTitle();
            eWebViewBackTarget = webType.geteWebViewBackTarget();
            isFullUrl = webType.isUrl();
        } else if (bundle.containsKey("KET_WEB_URL")) {
            if (findFragment(CommonWebViewFragment.class) != null) {
                return;
            }
            url = bundle.getString("KET_WEB_URL");
            title = bundle.getString("KET_WEB_TILE");
            // Bundle.getBoolean returns false for a missing flag, and getString returns null for a
            // missing url or title.
            isFullUrl = bundle.getBoolean("KET_WEB_ISURL");
            eWebViewBackTarget = EWebViewBackTarget.normal;
        } else {
            return;
        }
        loadWebFragment(url, title, eWebViewBackTarget, isFullUrl);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Each pause report pairs with the resume report below, so the agent can close the page
        // session.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
