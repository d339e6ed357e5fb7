/*
 * Robolectric tests of the app's launch flow, checked on the resumed activity and its fragment.
 * The three-page guide appears only while the showGuide preference is true, and showing it sets
 * the flag to false. With no active network the start screen offers retry and exit dialogs.
 */
package com.valnono.haide.cardbenefit;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.valnono.haide.cardbenefit.pager.launch.GuideFragment;
import com.valnono.haide.cardbenefit.pager.launch.LaunchActivity;
import com.valnono.haide.cardbenefit.pager.launch.StartActivity;
import com.valnono.haide.cardbenefit.pager.login.LoginActivity;
import com.valnono.haide.cardbenefit.pager.login.UserLoginFragment;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: guide on the first launch, login screen after it, the offline dialog, back. */
public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideOnceAndItsDotsFollowThePage() {
        launch();
        assertTrue(top() instanceof LaunchActivity);
        assertTrue(topFragment() instanceof GuideFragment);
        ViewPager pager = view(R.id.viewPagerGuide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        ViewGroup dots = view(R.id.layoutGuideDots);
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        // The preference reads false right after the guide shows, even with a default of true, so
        // later launches skip the guide.
        assertFalse(SharedPreferencesUtil.getBoolean(app(), "showGuide", true));

        launch();
        assertTrue(top() instanceof LoginActivity);
    }

    @Test
    public void everyWayOffTheGuideOpensTheLoginScreen() {
        for (int way = 0; way < 3; way++) {
            // Resetting the flag before each launch brings the guide back for every way off it
            // that is tried.
            SharedPreferencesUtil.putBoolean(app(), "showGuide", true);
            launch();
            // Way 0 taps login, way 1 taps register, and way 2 taps the last guide page. All three
            // end on the login form.
            if (way == 2) {
                ViewPager pager = view(R.id.viewPagerGuide);
                pager.setCurrentItem(2);
                follow();
                pager.getChildAt(2).performClick();
                follow();
            } else {
                click(way == 0 ? R.id.buttonLogin : R.id.buttonRegister);
            }
            assertTrue(top() instanceof LoginActivity);
            assertTrue(topFragment() instanceof UserLoginFragment);
            view(R.id.et_loginName);
            view(R.id.check_box);
        }
    }

    @Test
    public void offlineStartOffersRetryAndExit() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the start screen treat the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity start = launch();
        assertTrue(start instanceof StartActivity);
        AlertDialog dialog = (AlertDialog) lastDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow();
        AlertDialog again = (AlertDialog) lastDialog();
        // Retry while still offline closes that dialog and shows a fresh one.
        assertTrue(again != dialog && again.isShowing());

        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        follow();
        // Exit finishes the app, leaving no activity on top.
        assertNull(top());
    }

    @Test
    public void backTwiceOnTheGuideOrTheLoginRootLeavesTheApp() {
        launch();
        // One back on the guide leaves the launch activity in place. Only the second back exits,
        // and the same holds on the login screen.
        back();
        assertTrue(top() instanceof LaunchActivity);
        back();
        assertNull(top());

        launch();
        assertTrue(top() instanceof LoginActivity);
        back();
        back();
        assertNull(top());
    }
}
