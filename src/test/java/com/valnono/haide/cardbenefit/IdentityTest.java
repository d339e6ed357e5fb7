/*
 * Drives the app's identity verification through its screens in Robolectric, with a local test
 * server, and checks both what the screens show and what the server stores. Each test builds a
 * saved user and opens the verification centre from the Mine tab, then taps tiles, types into
 * fields and confirms pickers. Success is read from the last toast, the top fragment or activity,
 * and signed posts to the server's account info. Photo tiles skip the real camera: the helper
 * writes a JPEG where the camera would save it and returns the camera's result. Only the camera
 * test runs CameraActivity itself, through the JpegCamera shadow.
 */
package com.valnono.haide.cardbenefit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnono.haide.cardbenefit.pager.identi.CameraActivity;
import com.valnono.haide.cardbenefit.pager.identi.SubbranchSearchFragment;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiFragment;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiMainActivity;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiNoticeFragment;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiPerfectInfoFragment;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiPhotoGraphFragment;
import com.valnono.haide.cardbenefit.pager.identi.certification.IdentiDebitCardFragment;
import com.valnono.haide.cardbenefit.pager.identi.certification.IdentityIdCardFragment;
import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.widget.camera.global.Constant;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identity verification: the verification centre, the ID photos, the settlement card, the branch
 * search, the older info and photo forms, and the app's camera.
 */
@Config(qualifiers = "land", shadows = IdentityTest.JpegCamera.class)
public class IdentityTest extends AppTestBase {

    /**
     * The ID number that step one accepts; it is also the identity given to the settle card added
     * from the server side.
     */
    private static final String ID_NUMBER = "110101199001011234";
    /**
     * The card number whose lookup fills the bank name field with 中国建设银行, and which the server
     * stores as bankCardNo after step two.
     */
    private static final String DEBIT_CARD = "6217001234567890123";

    /** The device camera: its pictures are JPEGs (Robolectric's own camera hands over no bytes). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Robolectric injects the Camera being shadowed, so the picture callback receives the same
         * device the activity opened.
         */
        @RealObject
        Camera real;

        /**
         * Replaces ShadowCamera's takePicture; neither the shutter nor the raw callback is ever
         * called.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Every shot is a 1280x720 gray JPEG, so the camera test can predict the cropped size
            // from these two numbers.
            jpeg.onPictureTaken(jpeg(1280, 720), real);
        }
    }

    /**
     * The first part expects the notice for an unverified user; the second part, after the cached
     * user info is dropped, expects the overview with its 去完善 row.
     */
    @Test
    public void theCentreShowsTheNoticeToAnUnverifiedUserAndTheOverviewWithoutCachedInfo() {
        savedUser();
        openCentre();
        assertTrue(topFragment() instanceof UserIdentiNoticeFragment);
        back();
        assertTrue(top() instanceof MainActivity);

        forgetCachedInfo();
        openCentre();
        assertTrue(topFragment() instanceof UserIdentiFragment);
        assertEquals("去完善", text(R.id.tv_complete_info));
    }

    /**
     * Step one validates in a fixed order: three photos, then name, then ID number. Each check is
     * proven by tapping complete while that field is the first one still unmet.
     */
    @Test
    public void stepOneChecksPhotosNameAndIdNumberInOrderThenOpensStepTwo() {
        savedUser();
        openCentre();
        tapOn(R.id.btn_identi);
        assertTrue(topFragment() instanceof IdentityIdCardFragment);
        String[] photoHints = {"请上传身份证正面照", "请上传身份证反面照", "请上传手持身份证照"};
        int[] tiles = {R.id.rl_id_front, R.id.rl_id_back, R.id.rl_id_hand};
        int[] overlays = {R.id.iv_id_front_photo, R.id.iv_id_back_photo, R.id.iv_id_hand_photo};
        String[] done = {"身份证正面照上传成功", "身份证反面照上传成功", "手持身份证照上传成功"};
        // Before photo i is uploaded, complete must toast hint i. The overlay then goes to GONE
        // once the upload succeeds.
        for (int i = 0; i < 3; i++) {
            expectToast(R.id.btn_complete, photoHints[i]);
            photo(tiles[i], done[i]);
            assertEquals(View.GONE, on(overlays[i]).getVisibility());
        }
        expectToast(R.id.btn_complete, "请输入姓名");
        type(R.id.ed_userName, "张三");
        expectToast(R.id.btn_complete, "请输入身份证号");
        // A 14-digit number fails the format check. The other two numbers tried below show that a
        // well-formed number can still be refused with a different toast.
        type(R.id.ed_idCard, "11010119900101");
        expectToast(R.id.btn_complete, "请输入正确的身份证号码");
        type(R.id.ed_idCard, "110101199001011224");
        expectToast(R.id.btn_complete, "暂不支持注册");
        type(R.id.ed_idCard, "1101011990010112X3");
        expectToast(R.id.btn_complete, "请输入正确的身份证号码");
        type(R.id.ed_idCard, ID_NUMBER);
        tapOn(R.id.btn_complete);

        assertTrue(topFragment() instanceof IdentiDebitCardFragment);
        Bundle args = topFragment().getArguments();
        assertEquals("张三", args.getString("key_user_name"));
        assertEquals(ID_NUMBER, args.getString("key_id_card"));
        Set<String> urls = new HashSet<>();
        for (String key : new String[]{"key_id_card_url", "key_id_back_url", "key_id_hand_url"}) {
            // Each photo argument must point under the test server's /photos/ path.
            assertTrue(key, args.getString(key).startsWith(server.url() + "/photos/"));
            urls.add(args.getString(key));
        }
        // Three distinct URLs prove that each tile uploaded its own photo rather than reusing one.
        assertEquals(3, urls.size());
    }

    @Test
    public void stepTwoChecksTheFormInOrderSubmitsAndTheTabsShowTheUserVerified() {
        // The saved user's mobile is kept, because the bank mobile and SMS code checks below need
        // it.
        String mobile = savedUser();
        openCentre();
        passStepOne();
        expectToast(R.id.btn_complete, "请上传银行卡正面照");
        photo(R.id.rl_card_front, "银行卡正面照上传成功");
        assertEquals(View.GONE, on(R.id.iv_card_front_photo).getVisibility());
        expectToast(R.id.btn_complete, "请输入银行卡号");

        type(R.id.et_bankAcount, "4367421234567890");
        // The lookup of this first number ends in a toast asking for a debit card and leaves the
        // bank name empty. That is why the city tap that follows is refused for a missing bank
        // name.
        waitFor("the card lookup", () -> "请输入储蓄卡".equals(lastToast()));
        assertEquals("", text(R.id.et_bankName));
        expectToast(R.id.tv_bank_city, "请先填写银行名称");
        type(R.id.et_bankAcount, DEBIT_CARD);
        // The debit card's lookup fills and locks the bank name, which the assertion after it
        // checks.
        waitFor("the bank name", () -> "中国建设银行".equals(text(R.id.et_bankName)));
        assertFalse(on(R.id.et_bankName).isEnabled());
        expectToast(R.id.btn_complete, "请选择开户城市");

        tapOn(R.id.tv_bank_city);
        pick("广东省", "深圳市");
        assertEquals("广东省深圳市", text(R.id.tv_bank_city));
        expectToast(R.id.btn_complete, "请选择开户支行");
        // Branches load asynchronously, so the branch field is tapped again on each poll until the
        // search fragment opens.
        waitFor("the branches", () -> {
            tapOn(R.id.tv_bankBranchName);
            return topFragment() instanceof SubbranchSearchFragment;
        });
        tapText("中国建设银行深圳分行");
        assertEquals("中国建设银行深圳分行", text(R.id.tv_bankBranchName));

        expectToast(R.id.btn_complete, "请输入银行预留手机号");
        type(R.id.et_bankMobile, "12345678901");
        expectToast(R.id.btn_validate, "请输入正确的手机号");
        expectToast(R.id.btn_complete, "请输入正确的手机号");
        type(R.id.et_bankMobile, mobile);
        tapOn(R.id.btn_validate);
        waitFor("the code", () -> "验证码发送成功".equals(lastToast()));
        // After a code is sent, the button counts down with text ending in s后重发 and stays
        // disabled.
        assertTrue(text(R.id.btn_validate).endsWith("s后重发"));
        assertFalse(on(R.id.btn_validate).isEnabled());
        expectToast(R.id.btn_complete, "请输入验证码");
        // Types whichever of 000000 and 111111 differs from the server's real code. If the real
        // code is 000000, for example, 111111 is typed, so the first submit is always refused.
        type(R.id.et_validate, "000000".equals(server.smsCode(mobile, "102")) ? "111111" : "000000");
        expectToast(R.id.btn_complete, "选择常住地址");
        tapOn(R.id.tv_address_city);
        pick("浙江省", "杭州市");
        assertEquals("浙江省杭州市", text(R.id.tv_address_city));
        tapOn(R.id.btn_complete);
        // The refusal must leave the user on the debit card form, so the code can be corrected in
        // place.
        waitFor("the refusal", () -> lastToast().contains("验证码"));
        assertTrue(topFragment() instanceof IdentiDebitCardFragment);

        type(R.id.et_validate, server.smsCode(mobile, "102"));
        tapOn(R.id.btn_complete);
        // On success the app returns to MainActivity with 认证成功. The account info must then show
        // both verifications, audit status 1, the chosen province and the card details.
        waitFor("the verification", () -> top() instanceof MainActivity);
        assertEquals("认证成功", lastToast());

        JsonObject info = signedPost("/ypapp/account/info.do").getAsJsonObject("data");
        assertTrue(info.get("isDebitVerified").getAsBoolean());
        assertTrue(info.get("isPhotoVerified").getAsBoolean());
        assertEquals(1, info.getAsJsonObject("merchantInfoQueryResult").get("auditStatus").getAsInt());
        assertEquals("浙江省", info.getAsJsonObject("merchantInfoQueryResult").get("provinceName").getAsString());
        JsonObject debit = info.getAsJsonObject("merchantDebitQueryResult");
        assertEquals(DEBIT_CARD, debit.get("bankCardNo").getAsString());
        assertEquals("张三", debit.get("bankAccountName").getAsString());
        assertEquals("中国建设银行深圳分行", debit.get("branchBankName").getAsString());
        // Four stored photos: the three ID photos from step one and the card photo from step two.
        assertEquals(4, info.getAsJsonObject("merchantPhotoQueryResult").getAsJsonArray("merchantPhotoList").size());
        // The tabs refresh asynchronously; the identi row is then hidden.
        waitFor("the tabs", () -> "已认证".equals(text(top(), R.id.tv_identi_state)));
        assertEquals("张三", text(top(), R.id.tv_user_name));
        assertEquals(View.INVISIBLE, top().findViewById(R.id.rl_identi).getVisibility());
    }

    @Test
    public void aUserWhoseCardIsInFindsBothStepsFilledAndReplacesTheCardWithThePhotos() {
        String mobile = savedUser();
        launchLoggedIn();
        // The settle card is added on the server directly, with a fresh SMS code of type 102, so
        // the app meets a user whose card already exists.
        signedPost("/ypapp/sm/getSignSmsCode.do", "mobile", mobile, "type", "102");
        signedPost("/ypapp/settle/addSettleCard.do", "bankAccountName", "王五", "identity", ID_NUMBER,
                "bankCardNo", "6228481234567890", "bankCardMobile", mobile, "smCode", server.smsCode(mobile, "102"),
                "bankName", "中国农业银行", "alliedBankCode", "103310100001", "bankAddress", "上海市上海市",
                "workProvinceName", "上海市", "workCityName", "上海市");
        // The app is left and launched again, so that it reads the server's new state.
        back();
        back();
        launchLoggedIn();
        openCentre();
        assertTrue(topFragment() instanceof UserIdentiNoticeFragment);
        tapOn(R.id.btn_identi);
        // Step one arrives prefilled from the stored card: the name is shown and the ID number is
        // locked, but the photos are still required.
        assertEquals("王五", text(R.id.ed_userName));
        assertFalse(on(R.id.ed_idCard).isEnabled());
        expectToast(R.id.btn_complete, "请上传身份证正面照");
        photo(R.id.rl_id_front, "身份证正面照上传成功");
        photo(R.id.rl_id_back, "身份证反面照上传成功");
        photo(R.id.rl_id_hand, "手持身份证照上传成功");
        tapOn(R.id.btn_complete);

        assertTrue(topFragment() instanceof IdentiDebitCardFragment);
        assertEquals(ID_NUMBER, topFragment().getArguments().getString("key_id_card"));
        // The stored card number is shown grouped in fours, and the address city is locked.
        assertEquals("6228 4812 3456 7890", text(R.id.et_bankAcount));
        assertEquals("中国农业银行上海分行", text(R.id.tv_bankBranchName));
        assertEquals("上海市上海市", text(R.id.tv_address_city));
        assertFalse(on(R.id.tv_address_city).isEnabled());
        photo(R.id.rl_card_front, "银行卡正面照上传成功");
        // The recognition found no number on the photo, so the number is typed again.
        type(R.id.et_bankAcount, "6228481234567890");
        tapOn(R.id.btn_validate);
        waitFor("the code", () -> "验证码发送成功".equals(lastToast()));
        type(R.id.et_validate, server.smsCode(mobile, "102"));
        tapOn(R.id.btn_complete);
        waitFor("the verification", () -> top() instanceof MainActivity);
        assertEquals("认证成功", lastToast());
        JsonObject info = signedPost("/ypapp/account/info.do").getAsJsonObject("data");
        assertTrue(info.get("isPhotoVerified").getAsBoolean());
        assertEquals("6228481234567890", info.getAsJsonObject("merchantDebitQueryResult").get("bankCardNo").getAsString());
    }

    /**
     * The search opens on the branches the debit form found for the chosen city. A keyword search
     * then lists branches of several banks, and tapping one returns it to the form.
     */
    @Test
    public void theBranchSearchListsTheHandedBranchesSearchesByKeywordAndHandsTheTapBack() {
        savedUser();
        openCentre();
        passStepOne();
        type(R.id.et_bankAcount, DEBIT_CARD);
        waitFor("the bank name", () -> "中国建设银行".equals(text(R.id.et_bankName)));
        // Before a city is picked, a branch tap toasts that no branches were found.
        expectToast(R.id.tv_bankBranchName, "未查询到支行信息，可选择其他城市银行网点。");
        tapOn(R.id.tv_bank_city);
        pick("广东省", "深圳市");
        waitFor("the branches", () -> {
            tapOn(R.id.tv_bankBranchName);
            return topFragment() instanceof SubbranchSearchFragment;
        });
        assertEquals(Arrays.asList("中国建设银行深圳分行", "中国建设银行深圳福田区支行", "中国建设银行深圳南山区支行"), rows());

        type(R.id.et_search_branch, "南山");
        tapOn(R.id.btn_search_branch);
        // Five rows whose names all end in 深圳南山区支行, one of them from a different bank than the
        // card.
        waitFor("the search", () -> rows().size() == 5);
        for (String row : rows()) {
            assertTrue(row, row.endsWith("深圳南山区支行"));
        }
        tapText("中国工商银行深圳南山区支行");
        assertTrue(topFragment() instanceof IdentiDebitCardFragment);
        assertEquals("中国工商银行深圳南山区支行", text(R.id.tv_bankBranchName));
    }

    /**
     * The older path does the card first, through the info form, with toast 资料上传成功 and the photo
     * row showing 去上传. It then does the four photos, after which the row shows 已上传 and the audit
     * status is 1.
     */
    @Test
    public void theOlderFormsAddTheCardThenThePhotosAndTheOverviewFollows() {
        String mobile = savedUser();
        forgetCachedInfo();
        openCentre();
        tapOn(R.id.lin_complete_info);
        assertTrue(topFragment() instanceof UserIdentiPerfectInfoFragment);
        type(R.id.et_userName, "李四");
        type(R.id.et_idCard, ID_NUMBER);
        type(R.id.et_bankAcount, "6222021234567890");
        waitFor("the bank name", () -> "中国工商银行".equals(text(R.id.et_bankName)));
        tapOn(R.id.tv_bank_city);
        pick("北京市", "北京市");
        waitFor("the branches", () -> {
            tapOn(R.id.tv_bankBranchName);
            return topFragment() instanceof SubbranchSearchFragment;
        });
        tapText("中国工商银行北京东城区支行");
        type(R.id.et_bankMobile, mobile);
        tapOn(R.id.btn_validate);
        waitFor("the code", () -> "验证码发送成功".equals(lastToast()));
        type(R.id.et_validate, server.smsCode(mobile, "102"));
        tapOn(R.id.btn_complete);
        waitFor("the card", () -> topFragment() instanceof UserIdentiFragment);
        assertEquals("资料上传成功", lastToast());
        waitFor("the rows", () -> "去上传".equals(text(R.id.tv_identi_photo)));
        JsonObject debit = signedPost("/ypapp/account/info.do").getAsJsonObject("data").getAsJsonObject("merchantDebitQueryResult");
        assertEquals("6222021234567890", debit.get("bankCardNo").getAsString());
        assertEquals("北京市北京市", debit.get("bankAddress").getAsString());

        tapOn(R.id.lin_identi_photo);
        assertTrue(topFragment() instanceof UserIdentiPhotoGraphFragment);
        photo(R.id.rl_id_front, "身份证正面照上传成功");
        photo(R.id.rl_id_back, "身份证反面照上传成功");
        photo(R.id.rl_id_hand, "手持身份证照上传成功");
        // This form's button id is btn_complte; it refuses to submit until the card photo is in.
        expectToast(R.id.btn_complte, "请上传银行卡正面照");
        photo(R.id.rl_card_front, "银行卡正面照上传成功");
        tapOn(R.id.btn_complte);
        waitFor("the photos", () -> topFragment() instanceof UserIdentiFragment);
        assertEquals("认证成功", lastToast());
        waitFor("the rows", () -> "已上传".equals(text(R.id.tv_identi_photo)));
        JsonObject info = signedPost("/ypapp/account/info.do").getAsJsonObject("data");
        assertTrue(info.get("isPhotoVerified").getAsBoolean());
        assertEquals(1, info.getAsJsonObject("merchantInfoQueryResult").get("auditStatus").getAsInt());
    }

    /**
     * Covers the permission refusal, the preview, the shot, the crop with cancel and OK, and
     * closing the front camera.
     */
    @Test
    public void theCameraAsksLeaveOnRefusalPreviewsTakesCropsAndReturnsTheJpeg() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers the back camera as id 0 and the front camera as id 1. The tests of the last
        // opened id rely on this order.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        savedUser();
        openCentre();
        tapOn(R.id.btn_identi);

        tapOn(R.id.rl_id_front);
        CameraActivity camera = (CameraActivity) top();
        assertEquals(19, shadowOf(camera).getLastRequestedPermission().requestCode);
        // Answers request 19 with a grant result of -1 (PERMISSION_DENIED), so the activity toasts
        // and returns to the verification centre.
        camera.onRequestPermissionsResult(19, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        follow();
        assertEquals("请手动打开该应用需要的权限", lastToast());
        assertTrue(top() instanceof UserIdentiMainActivity);

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapOn(R.id.rl_id_front);
        camera = (CameraActivity) top();
        // The preview opens its camera only when the surface is created, so the test creates it
        // itself.
        Camera device = surfaceReady();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(((ShadowCamera) Shadow.extract(device)).isPreviewing());
        click(R.id.iv_camera_take);
        waitFor("the crop", () -> view(R.id.ll_camera_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.camera_preview).getVisibility());
        // Cancel discards the crop, restarts the preview and shows the shooting controls again.
        click(R.id.iv_camera_result_cancel);
        assertTrue(((ShadowCamera) Shadow.extract(device)).isPreviewing());
        assertEquals(View.VISIBLE, view(R.id.ll_camera_option).getVisibility());
        click(R.id.iv_camera_take);
        waitFor("the crop", () -> view(R.id.ll_camera_result).getVisibility() == View.VISIBLE);
        view(R.id.iv_camera_result_ok).performClick();
        // OK ends the activity with result 18. take_type 3 is the ID front, matching the
        // idCardFrontCrop name that the photo helper also uses for index 3.
        assertEquals(18, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals(3, result.getIntExtra("take_type", 0));
        File jpeg = new File(result.getStringExtra("image_path"));
        assertEquals(Constant.DIR_ROOT + "haide/identy.idCardFrontCrop.jpg", jpeg.getPath());
        assertTrue(jpeg.length() > 0);
        // Cropped to the frame: its share of the preview, taken of the 1280x720 picture.
        Bitmap saved = BitmapFactory.decodeFile(jpeg.getPath());
        View preview = view(R.id.camera_preview);
        // Width is 1280 times the crop container's share of the preview width, within one pixel.
        // For example, if the container is half the preview width, the width is 640.
        assertEquals(1280f * view(R.id.ll_camera_crop_container).getWidth() / preview.getWidth(), saved.getWidth(), 1);
        assertEquals(720f * view(R.id.iv_camera_crop).getHeight() / preview.getHeight(), saved.getHeight(), 1);
        follow();
        waitFor("the upload", () -> "身份证正面照上传成功".equals(lastToast()));

        tapOn(R.id.rl_id_hand);
        camera = (CameraActivity) top();
        surfaceReady();
        // The hand tile opens camera id 1, the front camera, and hides the flash button.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.GONE, view(R.id.iv_camera_flash).getVisibility());
        view(R.id.iv_camera_close).performClick();
        // Closing returns RESULT_CANCELED, and the user is back on step one.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        follow();
        assertTrue(topFragment() instanceof IdentityIdCardFragment);
    }

    // ---- the steps a user takes ----

    /** From the Mine tab's "个人信息" row, as an unverified user. */
    private void openCentre() {
        // Launches only when MainActivity is not already on top, so a test can call this after
        // other helpers.
        if (!(top() instanceof MainActivity)) {
            launchLoggedIn();
        }
        ((ViewGroup) view(R.id.bottomBar)).getChildAt(2).performClick();
        // The third bottom bar child opens the Mine tab. Its 个人信息 row is clicked through the
        // parent of the matching TextView, since the text view itself is not the clickable row.
        follow();
        ((View) withText(top().getWindow().getDecorView(), "个人信息").getParent()).performClick();
        follow();
        assertTrue(top() instanceof UserIdentiMainActivity);
    }

    /** The app's cached user info is gone (the one case the centre names for its overview). */
    private void forgetCachedInfo() {
        // The cache key is per user, so the logged-in MainActivity must exist first.
        if (!(top() instanceof MainActivity)) {
            launchLoggedIn();
        }
        String key = CacheManager.buildKeyByUser(app(), "kahaihui");
        // The log-in's copy is written on a pool thread: deleted before it lands, it would come back.
        waitFor("the cached user info", () -> CacheManager.getCache(app(), key) != null);
        CacheManager.saveCache(app(), key, null);
        // Saving null clears the entry; the wait confirms that a read now returns null.
        waitFor("the cache", () -> CacheManager.getCache(app(), key) == null);
    }

    /**
     * Fills step one with valid photos, name and ID number, and ends on the debit card form.
     */
    private void passStepOne() {
        tapOn(R.id.btn_identi);
        photo(R.id.rl_id_front, "身份证正面照上传成功");
        photo(R.id.rl_id_back, "身份证反面照上传成功");
        photo(R.id.rl_id_hand, "手持身份证照上传成功");
        type(R.id.ed_userName, "张三");
        type(R.id.ed_idCard, ID_NUMBER);
        tapOn(R.id.btn_complete);
        assertTrue(topFragment() instanceof IdentiDebitCardFragment);
    }

    /**
     * Taps a photo tile and answers for the app's camera as it answers after a shot: the JPEG saved
     * under its own name for the take type, result 18 with image_path and take_type.
     */
    private void photo(int tile, String uploaded) {
        // The tile must open CameraActivity. Its take_type intent extra selects the file name that
        // the real camera would use.
        tapOn(tile);
        CameraActivity camera = (CameraActivity) top();
        int type = camera.getIntent().getIntExtra("take_type", 0);
        // Indexed by take_type: 1 to 4 give the four crop names. Type 0 gives an empty name, and a
        // type above 4 throws.
        String name = new String[]{"", "bankCardFrontCrop", "idCardBackCrop", "idCardFrontCrop", "idCardHandCrop"}[type];
        File file = new File(Constant.DIR_ROOT + "haide/identy." + name + ".jpg");
        // The parent directories are created first, so that FileOutputStream does not fail on a
        // missing directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(640, 400));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Finishing with result 18 hands image_path back, as the camera does after OK. The upload
        // then runs until its toast appears.
        camera.setResult(18, new Intent().putExtra("image_path", file.getPath()).putExtra("take_type", type));
        camera.finish();
        follow();
        waitFor(uploaded, () -> uploaded.equals(lastToast()));
    }

    /** The surface under the camera's preview is made, as the window does once it is shown. */
    private Camera surfaceReady() {
        // Robolectric's surface view keeps a fake holder; calling each surfaceCreated callback
        // plays what a real window does once it is shown.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(view(R.id.camera_preview))).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks does not change the
        // list being walked.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        try {
            // getDeclaredField looks only at the preview view's own class, so mCamera must be
            // declared there.
            java.lang.reflect.Field field = view(R.id.camera_preview).getClass().getDeclaredField("mCamera");
            field.setAccessible(true);
            return (Camera) field.get(view(R.id.camera_preview));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the picker's wheels to the province and city (as a scroll does) and confirms. */
    private void pick(String province, String city) {
        // The picker is the latest dialog. Its wheels are collected in view order, so the first
        // one is the province and the second is the city.
        Dialog dialog = lastDialog();
        assertTrue(dialog.isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        turn(wheels.get(0), province);
        turn(wheels.get(1), city);
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        follow();
    }

    private static void turn(NumberPicker wheel, String item) {
        // Finds the item's position among the displayed values; a missing item fails with the item
        // as the message.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item, index >= 0);
        try {
            // The private method is used with notify set to true, so the wheel's change listener
            // fires as it would on a scroll; setValue would not call that listener.
            Method scrollTo = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            scrollTo.setAccessible(true);
            scrollTo.invoke(wheel, index, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- views of the top fragment (fragments beneath keep their views) ----

    @Override
    protected void type(int id, String text) {
        ((TextView) on(id)).setText(text);
        follow();
    }

    /**
     * Reads from a given activity rather than the top fragment, so it is used for MainActivity's
     * tabs after verification.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view, then compares the most recent toast with the expected text.
     */
    private void expectToast(int id, String toast) {
        tapOn(id);
        assertEquals(toast, lastToast());
    }

    private void tapText(String text) {
        // Only the top fragment's views are searched, because fragments beneath keep their views
        // and may show the same text.
        withText(topFragment().getView(), text).performClick();
        follow();
    }

    /**
     * Every TextView under the search list, in depth-first order. A row count is therefore a count
     * of TextViews.
     */
    private List<String> rows() {
        List<TextView> rows = new ArrayList<>();
        collect(on(R.id.search_branch_list), TextView.class, rows);
        List<String> texts = new ArrayList<>();
        for (TextView row : rows) {
            texts.add(row.getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first exact text match in depth-first order; when none is found the test fails.
     */
    private static View withText(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collect(root, TextView.class, all);
        for (TextView view : all) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Pre-order depth-first walk that includes the root itself, so found keeps the order in which
     * views appear in the tree.
     */
    private static <T extends View> void collect(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }

    /**
     * A solid gray bitmap compressed as JPEG at quality 90. It is only used where a valid JPEG of
     * known size is needed.
     */
    private static byte[] jpeg(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
