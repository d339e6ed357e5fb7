/*
 * Hosts the personal-center pages in one activity. Callers pass an int under "KEY_ENTRANCE_TYPE",
 * and onCreate matches it against MineEntranceType ids to choose one fragment, which it loads as
 * the root of fl_container. Missing extras, an unknown id, or a type without a page leave the
 * container empty. onPause and onResume report this screen to the analytics agent.
 */
package com.valnono.haide.cardbenefit.pager.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.pager.mine.history.ReplacementHistoryFragment;
import com.valnono.haide.cardbenefit.pager.mine.history.TransactionDetailsFragment;
import com.valnono.haide.cardbenefit.pager.share.ShareFragment;
import com.valnono.haide.lib_common.base.BaseActivity;
import com.valnono.haide.lib_common.base.BaseFragment;

//个人相关入口
public class MineEntranceActivity extends BaseActivity {

    public static void start(Activity activity, Bundle params) {
        Intent mIntent = new Intent(activity, MineEntranceActivity.class);
        mIntent.putExtras(params);//传递的参数values
        activity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        // Both checks are needed: getExtras is null when the intent carries no extras, and without
        // the key getInt would return 0, which matches no entrance type.
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("KEY_ENTRANCE_TYPE")) {
            //不存在的时候什么都不操作
            return;
        }
        int entranceType = getIntent().getExtras().getInt("KEY_ENTRANCE_TYPE");
        BaseFragment targetFragment = null;
        if (entranceType == MineEntranceType.User_Info.getTypeId()) {
            //个人信息
            if (findFragment(UserInfoFragment.class) != null) {
                return;
            }
            targetFragment = UserInfoFragment.newInstance();
        } else if (entranceType == MineEntranceType.Modify_Password.getTypeId()) {
            //修改密码
            if (findFragment(ModifyPasswordFragment.class) != null) {
                return;
            }
            targetFragment = ModifyPasswordFragment.newInstance();
        } else if (entranceType == MineEntranceType.Trans_Info.getTypeId()) {
            //交易信息
            if (findFragment(TransactionDetailsFragment.class) != null) {
                return;
            }
            targetFragment = TransactionDetailsFragment.newInstance();
        } else if (entranceType == MineEntranceType.Replace_History.getTypeId()) {
            //更换记录
            if (findFragment(ReplacementHistoryFragment.class) != null) {
                return;
            }
            targetFragment = ReplacementHistoryFragment.newInstance();
        } else if (entranceType == MineEntranceType.Contact_Service.getTypeId()) {
            //联系客服
            return;
        } else if (entranceType == MineEntranceType.Feed_Back.getTypeId()) {
            //意见反馈
            return;
        } else if (entranceType == MineEntranceType.About_Us.getTypeId()) {
            //关于我们
            if (findFragment(AboutFragment.class) != null) {
                return;
            }
            targetFragment = AboutFragment.newInstance();
        } else if (entranceType == MineEntranceType.Share_Have.getTypeId()) {
            //分享有礼
            if (findFragment(ShareFragment.class) != null) {
                return;
            }
            targetFragment = ShareFragment.newInstance();
        } else {
            // Reached by Pay_Card (id 2) and by any id outside 1 to 9, so the activity shows only
            // the empty container layout.
            return;
        }
        // Example: About_Us carries 8, matches the About_Us branch, and AboutFragment becomes the
        // root here. targetFragment is never null at this point, because every branch that leaves
        // it null returns first.
        loadRootFragment(R.id.fl_container, targetFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics agent can measure how long this activity
        // stays in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

}
