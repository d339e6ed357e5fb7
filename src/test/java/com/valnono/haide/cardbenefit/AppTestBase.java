package com.valnono.haide.cardbenefit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.valnono.haide.lib_common.base.ActivityContainer;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.MD5;
import com.valnono.haide.lib_common.util.PageManageUtil;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.ThreadManager;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.yeahka.android.retrofit.RxHttpUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric, against the stand-in server started in-process:
 * it starts the launcher activity and then every activity the app starts, hands results back to
 * the activity that asked for them, and lets background replies reach the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;
    private static final AtomicInteger MOBILES = new AtomicInteger();

    /** Activities the host has started, oldest first, with the activity that started each. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Activity> callers = new LinkedHashMap<>();
    /** Intents the app sent to other apps, oldest first. */
    protected final List<Intent> outside = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Before the first Application is created, so BaseApplication reads this setting.
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("cardbenefit.server", server.url());
        }
    }

    @After
    public void resetSingletons() throws Exception {
        // Replies still on their way reach this test's screens, not the next test's.
        idle();
        // Robolectric makes a new Application per test, while static state lives on.
        // Background work a test leaves behind (the home tab's delayed dialog, the upgrade check)
        // must not reach the next test's screens: stop the pool it sleeps on.
        Field proxy = ThreadManager.class.getDeclaredField("mThreadPollProxy");
        proxy.setAccessible(true);
        if (proxy.get(null) != null) {
            Field executor = ThreadManager.ThreadPollProxy.class.getDeclaredField("mExecutor");
            executor.setAccessible(true);
            ((ExecutorService) executor.get(proxy.get(null))).shutdownNow();
            proxy.set(null, null);
        }
        StandInServer.setClock(null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(Picasso.class, "singleton", null);
        setStatic(PageManageUtil.class, "lastBackPressTime", 0L);
        RxHttpUtils.resetAllApiServices();
        DialogUtil.closeCommonProgressBar();
        ActivityContainer.finishAllActivity();
        CacheManager.closeDiskCache(app());
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names MAIN/LAUNCHER, as a tap on the app's icon. */
    protected Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity", intent);
        startActivity(intent, null);
        return follow();
    }

    /**
     * Does the host's part until nothing changes: lets replies arrive, starts the activities the
     * app asked for, destroys finished ones and hands their results to the activity that asked.
     */
    protected Activity follow() {
        for (int round = 0; round < 50; round++) {
            idle();
            boolean changed = false;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app()).getNextStartedActivityForResult()) != null) {
                started.add(0, next);
            }
            shadowOf(app()).clearNextStartedActivities();
            for (ShadowActivity.IntentForResult start : started) {
                if (start.intent.getComponent() == null) {
                    // For another app (dialer, QQ, browser): not this app's to start.
                    outside.add(start.intent);
                    continue;
                }
                Activity caller = top();
                if (caller != null) {
                    controllerOf(caller).pause().stop();
                }
                startActivity(start.intent, start.requestCode >= 0 ? caller : null);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                Activity activity = controller.get();
                if (activity.isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    controller.pause().stop().destroy();
                    stack.remove(i);
                    Activity caller = callers.remove(activity);
                    if (caller != null && !caller.isFinishing()) {
                        shadowOf(caller).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                                shadowOf(activity).getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).start().resume();
                    }
                    changed = true;
                }
            }
            if (!changed) {
                return top();
            }
        }
        fail("the app keeps starting activities");
        return null;
    }

    /** Starts an activity as Android would; a caller is given when it asked for a result. */
    private void startActivity(Intent intent, Activity caller) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            if (caller != null) {
                callers.put(controller.get(), caller);
            }
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started by the host: " + activity);
    }

    /** The activity on top, or null when the app has closed them all. */
    protected Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The fragment on top of the top activity's own fragment manager. */
    protected Fragment topFragment() {
        List<Fragment> fragments = ((FragmentActivity) top()).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isAdded() && !fragments.get(i).isHidden()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /**
     * Runs what is due on the main thread until the app's HTTP calls have been answered and their
     * replies have reached it (two seconds at most: a test may hold a reply back on purpose).
     */
    protected void idle() {
        long end = System.currentTimeMillis() + 2000;
        for (int quiet = 0; quiet < 20 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = callsInFlight() == 0 ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int callsInFlight() {
        try {
            Field client = RxHttpUtils.class.getDeclaredField("sClient");
            client.setAccessible(true);
            OkHttpClient okHttp = (OkHttpClient) client.get(null);
            return okHttp == null ? 0 : okHttp.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the condition holds, doing the host's part meanwhile. */
    protected void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                follow();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // The top fragment's view first: fragments pushed over others leave theirs in the tree.
        Fragment fragment = top() instanceof FragmentActivity ? topFragment() : null;
        View view = fragment != null && fragment.getView() != null ? fragment.getView().findViewById(id) : null;
        view = view != null ? view : top().findViewById(id);
        assertNotNull("no view " + app().getResources().getResourceEntryName(id), view);
        return (T) view;
    }

    /** A view of the top fragment's own layout. */
    protected <T extends View> T on(int id) {
        View view = topFragment().getView().findViewById(id);
        assertNotNull("no view " + app().getResources().getResourceEntryName(id), view);
        return (T) view;
    }

    /** The top fragment's title bar's title. */
    protected String title() {
        return ((TextView) ((ViewGroup) on(R.id.title_bar)).getChildAt(1)).getText().toString();
    }

    /** A button's label reads on its fill: the text colour is not the background's. */
    protected static void assertReadable(View button) {
        int fill = ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
        assertNotEquals(fill, ((TextView) button).getCurrentTextColor());
    }

    protected void tapOn(int id) {
        on(id).performClick();
        follow();
    }

    protected String text(int id) {
        return ((TextView) on(id)).getText().toString();
    }

    protected void click(int id) {
        view(id).performClick();
        follow();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected void back() {
        top().onBackPressed();
        follow();
    }

    /** The text of the latest toast, whether made with makeText or with the app's toast layout. */
    protected String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view != null) {
            TextView text = view.findViewById(com.valnono.haide.lib_common.R.id.textViewToastText);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    // ---- the stand-in server, reached over HTTP as the app reaches it ----

    /** A mobile number that no earlier test has used. */
    protected static String newMobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + MOBILES.incrementAndGet()) % 100000000L);
    }

    protected static String get(String path) {
        return http("GET", path, null);
    }

    /** POSTs form fields to the stand-in and returns its JSON reply. */
    protected static JsonObject post(String path, String... fields) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return new Gson().fromJson(http("POST", path, form.toString()), JsonObject.class);
    }

    private static String http(String method, String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
            connection.setRequestMethod(method);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getInputStream();
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            in.close();
            return body;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user through the stand-in's captcha, SMS and register endpoints. */
    protected static void register(String mobile, String password) {
        get("/ypapp/sm/getVerifyCode.do?mobile=" + mobile + "&type=101");
        post("/ypapp/sm/getCode.do", "mobile", mobile, "type", "101", "verifyCode", server.captcha(mobile, "101"));
        JsonObject reply = post("/ypapp/account/regist.do", "mobile", mobile, "plainextPassword", password,
                "smCode", server.smsCode(mobile, "101"), "checkSave", "Android");
        if (!"0".equals(reply.get("code").getAsString())) {
            fail("register failed: " + reply);
        }
    }

    /** Registers a user and stores the login, so the next launch logs in automatically. */
    protected String savedUser() {
        return savedUser(false, false, false);
    }

    /**
     * Registers a user, brings it as far as asked through the stand-in's own endpoints (verified:
     * settlement card with the four photos; a bound credit card; the face check done) and stores the
     * login, so the next launch logs in automatically.
     */
    protected String savedUser(boolean verified, boolean creditCard, boolean faceChecked) {
        String mobile = newMobile();
        register(mobile, "pass1234");
        String signKey = signKey(mobile);
        if (verified) {
            settlementCard(mobile, signKey, "张三");
        }
        if (creditCard) {
            creditCard(mobile, signKey, "张三");
        }
        if (faceChecked) {
            signed(mobile, signKey, "/ypapp/account/updateOcrResult", "ocrStatus", "true");
        }
        SharedPreferencesUtil.putString(app(), "userLoginName", mobile);
        SharedPreferencesUtil.putString(app(), "userLoginPwd", "pass1234");
        return mobile;
    }

    /** Logs the user in (password pass1234) and returns the sign key. */
    protected static String signKey(String mobile) {
        return post("/ypapp/account/login.do", "loginName", mobile, "password", "pass1234",
                "deviceId", android.os.Build.SERIAL).getAsJsonObject("data").get("signKey").getAsString();
    }

    /** The settlement card 6217001234567890123 with the four photos, in this name: the user is verified. */
    protected static void settlementCard(String mobile, String signKey, String name) {
        signed(mobile, signKey, "/ypapp/sm/getSignSmsCode.do", "mobile", mobile, "type", "102");
        String photo = server.url() + "/img/photo.png";
        signed(mobile, signKey, "/ypapp/settle/addSettleCardAndPhotos", "bankAccountName", name,
                "identity", "110101199001011234", "bankCardNo", "6217001234567890123", "bankCardMobile", mobile,
                "smCode", server.smsCode(mobile, "102"), "bankName", "中国建设银行", "alliedBankCode", "105100000017",
                "bankAddress", "440300", "workProvinceName", "广东省", "workCityName", "深圳市",
                "identityFront", photo, "identityBack", photo, "identityInHand", photo, "bankCardFront", photo);
    }

    /** Binds the credit card 4367421234567890 in this name. */
    protected static void creditCard(String mobile, String signKey, String name) {
        signed(mobile, signKey, "/ypapp/credit/bind.do", "bankAccountName", name, "identity", "110101199001011234",
                "bankCardNo", "4367421234567890", "bankCardMobile", mobile, "bankName", "中国建设银行",
                "bankCode", "CCB", "billDay", "5");
    }

    /** Launches the app with a saved login and waits for the main screen. */
    protected Activity launchLoggedIn() {
        launch();
        waitFor("the main screen", () -> top() instanceof com.valnono.haide.cardbenefit.pager.launch.MainActivity);
        return top();
    }

    /** A signed call as the logged-in app makes it, with its stored login and sign key. */
    protected JsonObject signedPost(String path, String... fields) {
        return signed(SharedPreferencesUtil.getString(app(), "userLoginName"),
                SharedPreferencesUtil.getString(app(), "userLoginSign"), path, fields);
    }

    /** A signed call: the fields plus the common parameters, timestamp and sign. */
    protected static JsonObject signed(String loginName, String signKey, String path, String... fields) {
        String deviceId = android.os.Build.SERIAL;
        String timestamp = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        String[] common = {"loginName", loginName, "deviceId", deviceId, "timestamp", timestamp,
                "sign", MD5.md5(loginName + deviceId + timestamp + signKey).toLowerCase()};
        String[] all = java.util.Arrays.copyOf(fields, fields.length + common.length);
        System.arraycopy(common, 0, all, fields.length, common.length);
        JsonObject reply = post(path, all);
        if (!"0".equals(reply.get("code").getAsString())) {
            fail(path + " failed: " + reply);
        }
        return reply;
    }
}
