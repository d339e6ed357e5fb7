/*
 * Runs a landscape camera screen that photographs a bank card or an ID card (front, back or held
 * in hand), crops the shot to an on-screen frame and returns the saved JPEG path to the caller.
 * onCreate checks storage and camera permissions; init runs at once if the check passes, otherwise
 * from onRequestPermissionsResult once every permission is granted. Clicks then switch between a
 * capture state (live preview, overlay, options) and a result state (cropped image with ok and
 * cancel). Confirming saves the crop and finishes with result code 18 and the extras image_path
 * and take_type, which the static getImagePath and getTakeType read back.
 */
package com.valnono.haide.cardbenefit.pager.identi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.widget.camera.camera.CameraPreview;
import com.valnono.haide.lib_common.widget.camera.cropper.CropImageView;
import com.valnono.haide.lib_common.widget.camera.cropper.CropListener;
import com.valnono.haide.lib_common.widget.camera.global.Constant;
import com.valnono.haide.lib_common.widget.camera.utils.FileUtils;
import com.valnono.haide.lib_common.widget.camera.utils.ImageUtils;
import com.valnono.haide.lib_common.widget.camera.utils.PermissionUtils;

/**
 * 自定义相机实现
 */
public class CameraActivity extends Activity implements View.OnClickListener {
    private View cropContainer;            // 裁剪区域
    private ImageView cropImage;        // 裁剪区域图片

    private TextView cropBottomText;// 裁剪页底部文案
    private View optionLayout;            // 拍照选项区域
    private View resultLayout;            // 裁剪结果区域

    private CameraPreview cameraPreview;// 自定义相机预览
    private CropImageView cropView;        // 裁剪view
    private ImageView flashButton;        // 闪光灯按钮

    /**
     * Written on the worker thread in takePhoto, then read on the UI thread in the runnable that
     * thread posts.
     */
    private Bitmap croppedBitmap;        // 裁剪后的bitmap

    /**
     * Static, so it is shared by every instance; init sets it from the take_type extra, and values
     * 1 to 4 choose the overlay image, camera facing and saved file name.
     */
    public static int takeType;
    /**
     * Limits the "enable permissions manually" toast to one per permission callback; cleared when
     * the toast shows and set back to true after the callback's loop.
     */
    private boolean toastShown = true;


    /**
     * A null intent gives an empty string; an intent without the extra gives getStringExtra's
     * null.
     */
    public static String getImagePath(Intent data) {
        String path = "";
        if (data != null) {
            path = data.getStringExtra("image_path");
        }
        return path;
    }

    private void init() {
        setContentView(R.layout.activity_camera);
        // Must be read before initViews, which switches on it; the default 0 matches no case, so
        // no overlay image is set.
        this.takeType = getIntent().getIntExtra("take_type", 0);

        // 设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        initViews();
        bindClickListeners();

    }
    /**
     * 获取证件类型
     *
     * @param data
     * @return
     */
    public static int getTakeType(Intent data) {
        // A null intent gives 0, which is not one of the four capture types.
        int type = 0;
        if (data != null) {
            type = data.getIntExtra("take_type", 0);
        }
        return type;
    }


    private void initViews() {
        cameraPreview = (CameraPreview) findViewById(R.id.camera_preview);
        cropContainer = findViewById(R.id.ll_camera_crop_container);
        cropImage = (ImageView) findViewById(R.id.iv_camera_crop);
        flashButton = (ImageView) findViewById(R.id.iv_camera_flash);
        optionLayout = findViewById(R.id.ll_camera_option);
        resultLayout = findViewById(R.id.ll_camera_result);
        cropView = (CropImageView) findViewById(R.id.crop_image_view);
        cropBottomText = (TextView) findViewById(R.id.view_camera_crop_bottom);

        // Short side over long side, the same in either orientation: a 1080 by 1920 screen gives
        // 1080 / 1920 = 0.5625.
        float ratio = (float) Math.min(this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels)/Math.max(this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels);

        // 设置相机预览区域
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int)(Math.min(this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels ) / ratio),
                (int)(Math.min(this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels))
                );
        // The preview is short side / ratio wide (the long side) by short side high, centred: 1080
        // / 0.5625 = 1920 by 1080, filling the landscape screen.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraPreview.setLayoutParams(params);

        // The frame is 75% of the short side high: 1080 * 0.75 = 810.
        int height = (int) (Math.min(this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels) * 0.75);
        // Integer math drops the remainder: 810 * 75 = 60750, / 47 = 1292. The container gets this
        // width at full height; the overlay image gets 1292 by 810.
        int width = (int)(height * 75 / 47);
        // 设置裁剪区域
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置裁剪区域图片
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                width,
                (int)height);
        cropContainer.setLayoutParams(layoutParams);
        cropImage.setLayoutParams(imgParams);

        // Only case 4 uses the front camera and hides the flash button; cases 1 to 3 use the back
        // camera with different overlay images.
        switch (takeType) {
            case 1:
                cropImage.setImageResource(R.drawable.camera_bankcard_front);
                cameraPreview.setFront(false);
                break;
            case 2:
                cropImage.setImageResource(R.drawable.camera_idcard_back);

                cameraPreview.setFront(false);
                break;
            case 3:
                cropImage.setImageResource(R.drawable.camera_idcard_front);
                cameraPreview.setFront(false);
                break;
            case 4:
                cropImage.setImageResource(R.drawable.camera_idcard_hand);
                cameraPreview.setFront(true);
                flashButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // 初始化完毕，展示界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the preview 500 ms after setup; the Handler was made on the UI
                        // thread, so runOnUiThread runs this body directly.
                        cameraPreview.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 500);
    }

    private void bindClickListeners() {
        // Every clickable control is routed to onClick, which dispatches by view id.
        cameraPreview.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        findViewById(R.id.iv_camera_close).setOnClickListener(this);
        findViewById(R.id.iv_camera_take).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_ok).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_cancel).setOnClickListener(this);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Disables the preview, and with it tap-to-focus, while the shot is processed; the cancel
        // button re-enables it.
        cameraPreview.setEnabled(false);
        cameraPreview.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                // 先暂停预览
                camera.stopPreview();

                // Decoding and cropping run off the UI thread, reading the view bounds left by the
                // last layout.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                        // 计算裁剪区域占整个图片的比例
                        float left = (cropContainer.getLeft() - cameraPreview.getLeft()
                                ) / (float) cameraPreview.getWidth();
                        // Horizontal edges come from the crop container's bounds relative to the
                        // preview, vertical edges from the overlay image's top and bottom; each is
                        // divided by the preview size to give a fraction of it.
                        float top = (
                                cropImage.getTop()
                        ) / (float) cameraPreview.getHeight();
                        float right = (cropContainer.getRight()) / (float) cameraPreview.getWidth();
                        float bottom = (
                                cropImage.getBottom()
                        ) / (float) cameraPreview.getHeight();

                        // 计算最终裁剪区域
                        int x = (int) (bitmap.getWidth() * left);
                        int y = (int) (bitmap.getHeight() * top);
                        // Fractions scale to the photo's pixel size: left 0.2 and right 0.8 on a
                        // 4000-pixel-wide photo give x = 800 and width about 2400.
                        int width = (int) (bitmap.getWidth() * (right - left));
                        int height = (int) (bitmap.getHeight() * (bottom - top));

                        // The region must lie within the decoded bitmap, or createBitmap throws.
                        croppedBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);

                        // Back on the UI thread: size the crop view to the overlay image, switch
                        // to the result state, then show the cropped bitmap.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 设置裁剪框大小
                                cropView.setLayoutParams(new LinearLayout.LayoutParams(
                                        cropImage.getWidth(),
                                        cropImage.getHeight()
                                ));
                                showResultState();
                                cropView.setImageBitmap(croppedBitmap);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * 展示裁剪结果状态
     */
    private void showResultState() {
        cropImage.setVisibility(View.GONE);
        cameraPreview.setVisibility(View.GONE);
        optionLayout.setVisibility(View.GONE);
        cropView.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        cropBottomText.setText("");
    }

    /**
     * 展示拍照状态
     */
    private void showCaptureState() {
        cropImage.setVisibility(View.VISIBLE);
        cameraPreview.setVisibility(View.VISIBLE);
        optionLayout.setVisibility(View.VISIBLE);
        cropView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);

        // Refocuses as the live preview returns.
        cameraPreview.focus();
    }

    /**
     * 裁剪保存
     */
    private void cropAndSave() {
        // The crop view hands its final crop to onFinish; a null bitmap shows the crop-failure
        // toast and calls finish.
        cropView.crop(new CropListener() {
            @Override
            public void onFinish(Bitmap bitmap) {
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.crop_fail), Toast.LENGTH_SHORT).show();
                    finish();
                }
                // Nothing is saved or returned unless the root directory exists or can be created;
                // the activity then stays open.
                if (FileUtils.createOrExistsDir(Constant.DIR_ROOT)) {
                    StringBuffer strSDCardPathName = new StringBuffer();
                    String saveImagePath = "";
                    // Path is DIR_ROOT + "haide/identy." + file name, e.g. type 3 gives DIR_ROOT +
                    // "haide/identy.idCardFrontCrop.jpg"; types 1, 2 and 4 use bankCardFrontCrop,
                    // idCardBackCrop and idCardHandCrop.
                    if (takeType == 3) {
                        strSDCardPathName.append(Constant.DIR_ROOT);
                        strSDCardPathName.append("haide/identy");
                        strSDCardPathName.append(".");
                        String strFileName = "idCardFrontCrop.jpg";
                        strSDCardPathName.append(strFileName);
                        saveImagePath = strSDCardPathName.toString();
                    } else if (takeType == 2) {
                        strSDCardPathName.append(Constant.DIR_ROOT);
                        strSDCardPathName.append("haide/identy");
                        strSDCardPathName.append(".");
                        String strFileName = "idCardBackCrop.jpg";
                        strSDCardPathName.append(strFileName);
                        saveImagePath = strSDCardPathName.toString();
                    } else if (takeType == 4) {
                        strSDCardPathName.append(Constant.DIR_ROOT);
                        strSDCardPathName.append("haide/identy");
                        strSDCardPathName.append(".");
                        String strFileName = "idCardHandCrop.jpg";
                        strSDCardPathName.append(strFileName);
                        saveImagePath = strSDCardPathName.toString();
                    } else if (takeType == 1) {
                        strSDCardPathName.append(Constant.DIR_ROOT);
                        strSDCardPathName.append("haide/identy");
                        strSDCardPathName.append(".");
                        String strFileName = "bankCardFrontCrop.jpg";
                        strSDCardPathName.append(strFileName);
                        saveImagePath = strSDCardPathName.toString();
                    }
                    // A failed save returns with no result set and the activity left open.
                    if (ImageUtils.save(bitmap, saveImagePath, Bitmap.CompressFormat.JPEG)) {

                    } else {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("image_path", saveImagePath);
                    intent.putExtra("take_type", takeType);
                    // Result code 18 rather than RESULT_OK carries the path and the take type back
                    // to the caller.
                    setResult(18, intent);
                    finish();
                }

            }
        }, true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.camera_preview) {
            cameraPreview.focus();
        } else if (id == R.id.iv_camera_close) {
            finish();
        } else if (id == R.id.iv_camera_take) {
            takePhoto();
        } else if (id == R.id.iv_camera_flash) {
            // switchFlashLight returns the new flash state, and the icon follows it.
            boolean isFlashOn = cameraPreview.switchFlashLight();
            flashButton.setImageResource(isFlashOn ? R.drawable.camera_flash_on : R.drawable.camera_flash_off);
        } else if (id == R.id.iv_camera_result_ok) {
            cropAndSave();
        } else if (id == R.id.iv_camera_result_cancel) {
            // Cancel undoes a capture: re-enables the preview, restarts it after onPictureTaken
            // stopped it, resets the flash icon to off and shows the capture state.
            cameraPreview.setEnabled(true);
            cameraPreview.startPreview();
            flashButton.setImageResource(R.drawable.camera_flash_off);
            showCaptureState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 19; if the check returns false, onCreate stops before init, and setup waits
        // for onRequestPermissionsResult.
        if (!PermissionUtils.checkPermissionFirst(this, 19,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA})) {
            return;
        }
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume for the Umeng analytics session.
        MobclickAgent.onPause(this);
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  请求code
     * @param permissions  申请的权限
     * @param grantResults 允许状态
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // -1 is PERMISSION_DENIED. The request code is not checked. An empty result array, as
        // from an interrupted request, counts as not granted.
        boolean agreeAllPermission = permissions.length > 0 && grantResults.length > 0;
        // Any denied entry clears agreeAllPermission; when the system will no longer show a
        // rationale for it, the user is told to grant permissions by hand.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == -1) {
                agreeAllPermission = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    // 用户选择了禁止不再询问
                    if (toastShown) {
                        Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                        toastShown = false;
                    }
                }
            }
        }
        // Reset so the next permission callback can show its toast again.
        toastShown = true;
        if (agreeAllPermission) {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
            // Setup deferred from onCreate runs here; any denial finishes the activity instead.
            init();
        } else {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 有权限不允许");
            // 用户未同意给与权限，不进行页面初始化
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // cameraPreview stays null until init runs, e.g. while the permission dialog is open, so
        // start and stop are skipped then.
        if (null != cameraPreview) {
            cameraPreview.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != cameraPreview) {
            cameraPreview.onStop();
        }
    }
}
