/*
 * Hosts the verification flow in one container and picks its first page from the cached user
 * record. If a record exists, showFragmentFor loads the status page only when debit and photo are
 * both verified and the merchant audit status counts as processing, and loads the notice page
 * otherwise. If there is no record, or any exception occurs, it falls back to the status page.
 * Each path calls findFragment first, so a recreated activity that already holds the chosen page
 * does not load a second copy.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.pager.pay.PayStatusHelper;
import com.valnono.haide.lib_common.base.BaseActivity;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.cache.CacheManager;

/**
 * 用户认证 用户进行认证就ID
 */

public class UserIdentiMainActivity extends BaseActivity {

    public static void launch(Activity activity) {
        // No extras are passed; the activity decides what to show entirely from the cache.
        Intent intent = new Intent(activity, UserIdentiMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);

        try {
            // Reads the same per-user cache key as UserIdentiFragment.initData.
            UserDataInfoBean response = (UserDataInfoBean) CacheManager.getCache(mContext,
                    CacheManager.buildKeyByUser(mContext, "kahaihui"));
            if (response != null) {
                showFragmentFor(response);
            } else {
                if (findFragment(UserIdentiFragment.class) == null) {
                    loadRootFragment(R.id.fl_container, UserIdentiFragment.newInstance());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (findFragment(UserIdentiFragment.class) == null) {
                loadRootFragment(R.id.fl_container, UserIdentiFragment.newInstance());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports pause and resume to Umeng analytics; each onResume report is matched by one
        // here.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void showFragmentFor(UserDataInfoBean bean) {
        boolean s1 = bean.isIsDebitVerified();
        boolean s2 = bean.isIsPhotoVerified();

        // A null merchant query result throws here, and onCreate's catch then shows the status
        // page. Example: debit and photo verified, but an audit status that is not processing,
        // leads to the notice page.
        int auditStatus = bean.getMerchantInfoQueryResult().getAuditStatus();
        boolean s3 = PayStatusHelper.isProcessing(auditStatus);
        BaseFragment fragment;
        if (s1 && s2 && s3) {
            if (findFragment(UserIdentiFragment.class) != null) {
                return;
            }
            fragment = UserIdentiFragment.newInstance();
        } else {
            if (findFragment(UserIdentiNoticeFragment.class) != null) {
                return;
            }
            fragment = UserIdentiNoticeFragment.newInstance();
        }
        loadRootFragment(R.id.fl_container, fragment);
    }
}
