/*
 * Robolectric tests that drive the account screens of the app against a local server object
 * (server, from the base class). Each test reads the captchas and SMS codes that server issued and
 * types them into the forms. The helpers build on each other: launchToLogin reaches the login
 * fragment, openCaptcha and submitCaptcha handle the picture code dialog, and getSmsCode uses both
 * before typing the SMS code. Time is moved in two ways: the main looper's clock drives countdowns
 * and timeouts, and the server's clock, set through setClock, drives code expiry. Results are
 * checked through toasts, dialogs, the top activity or fragment, and saved preferences.
 */
package com.valnono.haide.cardbenefit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.cardbenefit.pager.launch.StartActivity;
import com.valnono.haide.cardbenefit.pager.login.LoginActivity;
import com.valnono.haide.cardbenefit.pager.login.UserForgetPassWordFragment;
import com.valnono.haide.cardbenefit.pager.login.UserLoginFragment;
import com.valnono.haide.cardbenefit.pager.login.UserRegisterFragment;
import com.valnono.haide.cardbenefit.pager.webView.CommonWebViewFragment;
import com.valnono.haide.cardbenefit.repository.UserRepository;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.util.MD5;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.TransformDpiUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts against the stand-in: log in, register, reset a password, automatic log-in, agreements. */
public class AccountsTest extends AppTestBase {

    /** Starts the app past the guide, on the login screen. */
    private void launchToLogin() {
        // Marks the guide as already seen, so launch lands straight on the login fragment, which
        // the assertion then checks.
        SharedPreferencesUtil.putBoolean(app(), "showGuide", false);
        launch();
        assertTrue(topFragment() instanceof UserLoginFragment);
    }

    private void logIn(String mobile, String password) {
        type(R.id.et_loginName, mobile);
        type(R.id.et_password, password);
        ((CheckBox) view(R.id.check_box)).setChecked(true);
        click(R.id.btn_login);
    }

    /** Opens the captcha dialog with tv_validate and waits for the stand-in's picture in it. */
    private Dialog openCaptcha(String mobile, String type) {
        click(R.id.tv_validate);
        Dialog dialog = lastDialog();
        ImageView image = dialog.findViewById(R.id.im_code);
        // Picasso hands finished pictures to the screen in batches, 200 ms of clock time apart.
        waitFor("the captcha picture", () -> {
            // Each check moves the main looper's clock on by 100 ms, so queued work and delayed
            // posts get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Done only once the server holds a captcha for this mobile and type and the image
            // shows a decoded bitmap exactly 80 dp wide, converted with the same dp helper.
            return server.captcha(mobile, type) != null && image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == TransformDpiUtils.dip2px(app(), 80);
        });
        return dialog;
    }

    private void submitCaptcha(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edt_img_code)).setText(text);
        dialog.findViewById(R.id.btn_sure).performClick();
        follow();
    }

    /** Captcha, then the SMS code of that type typed into et_validate. */
    private void getSmsCode(String mobile, String type) {
        Dialog dialog = openCaptcha(mobile, type);
        // Sends the text the server issued, so the captcha passes.
        submitCaptcha(dialog, server.captcha(mobile, type));
        waitFor("the SMS code", () -> "验证码发送成功".equals(lastToast()));
        // A correct captcha closes the dialog.
        assertFalse(dialog.isShowing());
        TextView resend = view(R.id.tv_validate);
        type(R.id.et_validate, "1");
        assertFalse(resend.isEnabled());
        // During the countdown the resend button is disabled, and its label shows the remaining
        // seconds.
        assertTrue(resend.getText().toString().matches("\\d+s后重发"));
        // Sixty seconds of looper time end the countdown, so the button is enabled again with its
        // default label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        assertEquals("获取验证码", resend.getText().toString());
        // The real code for this mobile and type replaces the text typed earlier.
        type(R.id.et_validate, server.smsCode(mobile, type));
    }

    private void setPasswords(String password, String confirm) {
        type(R.id.et_set_password, password);
        type(R.id.et_set_password_com, confirm);
    }

    @Test
    public void logInWithMobileAndPassword() {
        String mobile = newMobile();
        register(mobile, "secret1");
        launchToLogin();
        logIn(mobile, "wrong12");
        // The wrong password is refused with a toast, and the app stays on the login screen.
        waitFor("the refusal", () -> "用户名或密码错误".equals(lastToast()));
        logIn(mobile, "secret1");
        waitFor("the main screen", () -> top() instanceof MainActivity);
        // A successful login saves the mobile as the login name and a user state of "3".
        assertEquals(mobile, SharedPreferencesUtil.getString(app(), "userLoginName"));
        assertEquals("3", SharedPreferencesUtil.getString(app(), "user_state"));
        String merchantId = SharedPreferencesUtil.getString(app(), "merchantId");
        waitFor("the user's state", () -> EventBus.getDefault().getStickyEvent(TaggedValue.class) != null);
        // The sticky event is keyed by the user-info path for the merchant id saved at login,
        // which ties the state fetch to this account.
        assertEquals(ApiPaths.queryUserInfoPath(merchantId), EventBus.getDefault().getStickyEvent(TaggedValue.class).getKey());
        // The flag reads true when it is absent, so this waits until the app has actually written
        // false.
        waitFor("the report", () -> !SharedPreferencesUtil.getBoolean(app(), "report", true));
    }

    @Test
    public void registerWithCaptchaAndSmsCode() {
        launchToLogin();
        click(R.id.tv_register);
        assertTrue(topFragment() instanceof UserRegisterFragment);
        String taken = newMobile();
        // Registered beforehand, so requesting a code for this number on the register screen is
        // refused.
        register(taken, "secret1");
        type(R.id.et_loginName, taken);
        // Code type 101 is the one the register screen uses; the reset screen below uses 103.
        Dialog dialog = openCaptcha(taken, "101");
        submitCaptcha(dialog, server.captcha(taken, "101"));
        // The captcha is right, but the number is taken. The dialog stays open, so cancel is
        // pressed to close it.
        waitFor("the refusal", () -> "该手机号已注册".equals(lastToast()));
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        String mobile = newMobile();
        type(R.id.et_loginName, mobile);
        getSmsCode(mobile, "101");
        setPasswords("secret1", "secret1");
        ((CheckBox) view(R.id.check_box)).setChecked(true);
        click(R.id.btn_register);
        waitFor("the main screen", () -> top() instanceof MainActivity);
        assertEquals(mobile, SharedPreferencesUtil.getString(app(), "userLoginName"));
        // Registering saves a sign key; signedCallsNeedTheSignKeyOfTheLogin shows that later calls
        // depend on it.
        assertFalse(SharedPreferencesUtil.getString(app(), "userLoginSign").isEmpty());
    }

    @Test
    public void resetAForgottenPassword() {
        String mobile = newMobile();
        register(mobile, "old1234");
        launchToLogin();
        click(R.id.tv_forget_password);
        assertTrue(topFragment() instanceof UserForgetPassWordFragment);
        type(R.id.et_loginName, mobile);
        getSmsCode(mobile, "103");
        setPasswords("new1234", "new1234");
        click(R.id.btn_modify);
        // After the reset a dialog opens, and its button leads back to the login screen with the
        // mobile already filled in.
        waitFor("the success dialog", () -> lastDialog() != null && lastDialog().isShowing());
        TextView back = lastDialog().findViewById(R.id.confirm);
        assertEquals("返回登录", back.getText().toString());
        back.performClick();
        follow();
        assertTrue(topFragment() instanceof UserLoginFragment);
        assertEquals(mobile, ((TextView) view(R.id.et_loginName)).getText().toString());
        // After the reset the old password is refused and only the new one logs in.
        logIn(mobile, "old1234");
        waitFor("the refusal", () -> "用户名或密码错误".equals(lastToast()));
        logIn(mobile, "new1234");
        waitFor("the main screen", () -> top() instanceof MainActivity);
    }

    @Test
    public void startLogsInWithTheSavedLogin() {
        String mobile = savedUser();
        launchLoggedIn();
        assertEquals(mobile, SharedPreferencesUtil.getString(app(), "userLoginName"));
    }

    @Test
    public void startWithARefusedLoginOffersExitOrLogIn() {
        // Runs twice, each time with a fresh saved user: pass 0 presses the positive (exit) button
        // and pass 1 the negative (log in again) button.
        for (int button = 0; button < 2; button++) {
            String mobile = savedUser();
            // Overwrites the saved password, so the automatic login at start is refused and the
            // dialog appears.
            SharedPreferencesUtil.putString(app(), "userLoginPwd", "changed");
            launch();
            waitFor("the dialog", () -> lastDialog() instanceof AlertDialog && lastDialog().isShowing());
            AlertDialog dialog = (AlertDialog) lastDialog();
            assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("重新登录", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(button == 0 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            follow();
            if (button == 0) {
                // Exit leaves no activity on top.
                assertNull(top());
            } else {
                assertTrue(topFragment() instanceof UserLoginFragment);
                assertEquals(mobile, ((TextView) view(R.id.et_loginName)).getText().toString());
            }
        }
    }

    @Test
    public void startWithoutAnAnswerInAMinuteOpensTheLoginScreen() {
        savedUser();
        // The stand-in answers one request at a time: holding it keeps the login's reply back.
        synchronized (server) {
            launch();
            // At 59 seconds the start screen is still waiting; one more second makes it give up,
            // open the login screen and show the failure toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
            follow();
            assertTrue(top() instanceof StartActivity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            follow();
            assertTrue(top() instanceof LoginActivity);
            assertEquals("用户验证失败，请重新登录", lastToast());
        }
    }

    @Test
    public void agreementPagesOpenFromLoginAndRegister() {
        launchToLogin();
        int[] links = {R.id.tv_arguement, R.id.tv_privacy};
        String[] pages = {"/Agreement.html", "/privacyAgreement.html"};
        String[] titles = {"用户服务协议", "用户隐私协议"};
        // Pass 0 runs on the login screen and pass 1 on the register screen, which the tv_register
        // click at the end of pass 0 opens.
        for (int screen = 0; screen < 2; screen++) {
            for (int i = 0; i < 2; i++) {
                click(links[i]);
                assertTrue(topFragment() instanceof CommonWebViewFragment);
                WebView web = view(R.id.web_view);
                // The web view loads the agreement page from the server's base url.
                assertEquals(server.url() + pages[i], shadowOf(web).getLastLoadedUrl());
                // Child 1 of the title bar is its title TextView.
                assertEquals(titles[i], ((TextView) ((ViewGroup) view(R.id.title_bar)).getChildAt(1)).getText().toString());
                // The page fetched from the server carries the same title as the bar.
                assertTrue(get(pages[i]).contains("<title>" + titles[i] + "</title>"));
                // A link followed inside the page: back steps back to the agreement first.
                shadowOf(web).pushEntryToHistory(server.url() + pages[i]);
                shadowOf(web).pushEntryToHistory(server.url() + pages[1 - i]);
                // The first back steps back in the web view's history, and only the second back
                // leaves the web fragment.
                back();
                assertTrue(topFragment() instanceof CommonWebViewFragment);
                assertEquals(server.url() + pages[i], web.getUrl());
                back();
                assertTrue((screen == 0 ? UserLoginFragment.class : UserRegisterFragment.class).isInstance(topFragment()));
            }
            click(R.id.tv_register);
        }
    }

    @Test
    public void eachFormChecksItsFieldsInOrder() {
        launchToLogin();
        type(R.id.et_loginName, "1390000000");
        // With only the mobile typed, the login button stays disabled.
        assertFalse(view(R.id.btn_login).isEnabled());
        type(R.id.et_password, "secret1");
        click(R.id.btn_login);
        // With both fields filled, the ten-digit number is checked first, before the agreement.
        assertEquals("请输入11位手机号", lastToast());
        type(R.id.et_loginName, "13900000000");
        click(R.id.btn_login);
        // A valid number and password without the ticked agreement give the agreement toast, so
        // the order is length, then agreement.
        assertEquals("请先阅读用户服务协议", lastToast());

        click(R.id.tv_register);
        type(R.id.et_loginName, "1390000000");
        setPasswords("secret1", "secret2");
        // With a ten-digit number, both the SMS button and the register button are disabled.
        assertFalse(view(R.id.tv_validate).isEnabled());
        assertFalse(view(R.id.btn_register).isEnabled());
        type(R.id.et_validate, "123456");
        click(R.id.btn_register);
        assertEquals("请输入11位手机号", lastToast());
        type(R.id.et_loginName, "13900000000");
        // The SMS button is enabled only once the number has 11 digits.
        assertTrue(view(R.id.tv_validate).isEnabled());
        click(R.id.btn_register);
        // The register form checks the length, then that the passwords match, then the agreement.
        assertEquals("两次输入的密码不一致", lastToast());
        setPasswords("secret1", "secret1");
        click(R.id.btn_register);
        assertEquals("请先阅读用户服务协议", lastToast());
        // Goes back to the login screen, so the reset screen can be opened next.
        back();

        click(R.id.tv_forget_password);
        type(R.id.et_loginName, "1390000000");
        setPasswords("secret1", "secret2");
        type(R.id.et_validate, "123456");
        click(R.id.btn_modify);
        assertEquals("请输入11位手机号", lastToast());
        type(R.id.et_loginName, "12900000000");
        click(R.id.btn_modify);
        // Eleven digits pass the length check on the reset form, but this number then fails the
        // format check.
        assertEquals("请输入正确的手机号", lastToast());
        type(R.id.et_loginName, "13900000000");
        click(R.id.btn_modify);
        // The reset form checks the length, then the format, then that the passwords match.
        assertEquals("两次输入的密码不一致", lastToast());
    }

    @Test
    public void wrongUsedOrExpiredCodesAreRefused() {
        String mobile = newMobile();
        register(mobile, "old1234");
        launchToLogin();
        click(R.id.tv_forget_password);
        type(R.id.et_loginName, mobile);
        Dialog dialog = openCaptcha(mobile, "103");
        submitCaptcha(dialog, "");
        // An empty captcha gets its toast at once, without waiting.
        assertEquals("请输入图形校验码", lastToast());
        String first = server.captcha(mobile, "103");
        // Sends any text other than the issued one, using BBBB in case the real one happens to be
        // AAAA.
        submitCaptcha(dialog, first.equals("AAAA") ? "BBBB" : "AAAA");
        waitFor("the refusal", () -> "图形验证码错误或已过期".equals(lastToast()));
        assertTrue(dialog.isShowing());
        // A tap on the picture draws a new captcha; the old text no longer counts.
        dialog.findViewById(R.id.im_code).performClick();
        waitFor("a new captcha", () -> !first.equals(server.captcha(mobile, "103")));
        // Clears the toasts, so the next wait cannot match the earlier refusal with the same text.
        ShadowToast.reset();
        submitCaptcha(dialog, first);
        waitFor("the refusal", () -> "图形验证码错误或已过期".equals(lastToast()));
        // Moves the server clock 5 minutes and 1 ms ahead; the captcha has expired, and the server
        // reports none.
        StandInServer.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(5).plusMillis(1)));
        assertNull(server.captcha(mobile, "103"));

        dialog.findViewById(R.id.im_code).performClick();
        waitFor("a new captcha", () -> server.captcha(mobile, "103") != null);
        submitCaptcha(dialog, server.captcha(mobile, "103"));
        waitFor("the SMS code", () -> "验证码发送成功".equals(lastToast()));
        String code = server.smsCode(mobile, "103");
        setPasswords("new1234", "new1234");
        // A wrong code: the real one with a 1 appended.
        type(R.id.et_validate, code + "1");
        click(R.id.btn_modify);
        waitFor("the refusal", () -> "短信验证码错误或已过期".equals(lastToast()));
        // Moves the server clock 10 minutes and 2 ms ahead, far enough that even the right code is
        // refused.
        StandInServer.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(10).plusMillis(2)));
        ShadowToast.reset();
        type(R.id.et_validate, code);
        click(R.id.btn_modify);
        waitFor("the refusal", () -> "短信验证码错误或已过期".equals(lastToast()));
        // The password was never changed, so logging in with the old one still returns code "0".
        assertEquals("0", post("/ypapp/account/login.do", "loginName", mobile, "password", "old1234", "deviceId", "x")
                .get("code").getAsString());
    }

    @Test
    public void signedCallsNeedTheSignKeyOfTheLogin() {
        String mobile = savedUser();
        launchLoggedIn();
        UserRepository users = new UserRepository();
        // Calls the repository directly and blocks on its first reply, signed with the key saved
        // at login.
        CommonRespBean<UserDataInfoBean> reply = users.getUserInfo(app()).blockingFirst();
        assertTrue(reply.isSucceed());
        assertEquals(mobile, reply.getData().getMerchantInfoQueryResult().getMobile());
        // Replaces the saved sign key with the hash of another string; the server then answers
        // code "2" with a signature error.
        SharedPreferencesUtil.putString(app(), "userLoginSign", MD5.md5("another key"));
        reply = users.getUserInfo(app()).blockingFirst();
        assertEquals("2", reply.getCode());
        assertEquals("签名错误", reply.getErrorInfo());
    }
}
