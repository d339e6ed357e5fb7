/*
 * Shows a live camera preview on this view's surface and wraps the camera for focusing, toggling
 * the torch and taking pictures. Two flags gate opening: mSurfaceReady follows the surface
 * callbacks and mStarted follows onStart and onStop. The camera opens only when both hold, and
 * losing either releases it. openCamera picks the camera by facing, chooses preview and picture
 * sizes that match this view's aspect ratio, attaches the surface and starts the preview; the
 * other public methods do nothing while no camera is open.
 */
package com.valnono.haide.lib_common.widget.camera.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：在 SurfaceView 上预览 android.hardware.Camera，支持对焦、闪光灯和拍照
 * <p>
 * The camera (back, or front after setFront(true)) is opened when the surface is there and the
 * screen is started, and released when either goes away. Meant for a landscape screen.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private Camera mCamera;
    private boolean mFront = false;
    private boolean mFlashOn = false;
    private boolean mSurfaceReady = false;
    /**
     * Starts true so a surface created before any onStart call still opens the camera.
     */
    private boolean mStarted = true;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * Chooses the front (true) or back (false) camera; takes effect the next time the camera
     * opens.
     */
    public void setFront(boolean front) {
        if (mFront != front) {
            mFront = front;
            // With a camera already open, it is released and reopened at once, so the switch shows
            // without waiting for the next surface or onStart.
            if (mCamera != null) {
                releaseCamera();
                openCamera();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mStarted) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarts the preview on every size or format change of the surface; it needs an open
        // camera.
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // The camera has to let go of the surface before the surface is gone, so it is released
        // here and not only in onStop.
        releaseCamera();
    }

    /**
     * The screen is shown: opens the camera again if the surface is there.
     */
    public void onStart() {
        mStarted = true;
        // The mCamera check keeps a second onStart from reopening a camera that is already open.
        if (mSurfaceReady && mCamera == null) {
            openCamera();
        }
    }

    /**
     * The screen is hidden: releases the camera so other apps can use it.
     */
    public void onStop() {
        mStarted = false;
        releaseCamera();
    }

    public void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.startPreview();
            // Each preview start also asks for one autofocus pass.
            focus();
        } catch (RuntimeException e) {
            Log.e(TAG, "startPreview", e);
        }
    }

    /**
     * Asks the camera to focus once.
     */
    public void focus() {
        if (mCamera == null) {
            return;
        }
        try {
            // With a null callback, the focus result is not reported back.
            mCamera.autoFocus(null);
        } catch (RuntimeException e) {
            Log.e(TAG, "focus", e);
        }
    }

    /**
     * Turns the torch on when it is off and off when it is on; returns whether it is on now.
     */
    public boolean switchFlashLight() {
        if (mCamera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // A camera without a torch mode leaves mFlashOn unchanged and returns false.
            if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return false;
            }
            // The flag is flipped before the parameters are sent, and this flag is what the method
            // returns.
            mFlashOn = !mFlashOn;
            parameters.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e(TAG, "switchFlashLight", e);
        }
        return mFlashOn;
    }

    /**
     * Takes a picture; the JPEG bytes go to the callback, and the preview stays stopped until
     * {@link #startPreview()}.
     */
    public void takePhoto(Camera.PictureCallback pictureCallback) {
        if (mCamera == null) {
            return;
        }
        try {
            // The shutter and raw callbacks are null; only the JPEG callback is passed.
            mCamera.takePicture(null, null, pictureCallback);
        } catch (RuntimeException e) {
            Log.e(TAG, "takePhoto", e);
        }
    }

    private void openCamera() {
        if (mCamera != null) {
            // Makes repeated calls harmless by keeping the open camera as it is.
            return;
        }
        try {
            mCamera = Camera.open(findCameraId());
            if (mCamera == null) {
                return;
            }
            // Rotation 0 leaves the preview unrotated, matching the landscape screen this class is
            // meant for.
            mCamera.setDisplayOrientation(0);
            Camera.Parameters parameters = mCamera.getParameters();
            // Preview and picture sizes are chosen separately, each from its own list, with the
            // same ratio rule.
            Camera.Size previewSize = bestSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = bestSize(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            mCamera.setParameters(parameters);
            // The surface is attached after the parameters are set and before startPreview,
            // because the camera needs a display before it can preview.
            mCamera.setPreviewDisplay(getHolder());
            // A freshly opened camera starts with the torch off, so the flag is cleared to match.
            mFlashOn = false;
            startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "openCamera", e);
            // Any failure partway through releases the camera, so mCamera is either fully set up
            // or null.
            releaseCamera();
        }
    }

    private int findCameraId() {
        int facing = mFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // If no camera has the wanted facing, camera 0 is used.
        return 0;
    }

    /**
     * The largest size whose width-to-height ratio is closest to this view's.
     */
    private Camera.Size bestSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Dividing the long side by the short side makes the target independent of portrait or
        // landscape layout. Before layout, width and height are 0 and 16:9 is used instead.
        int w = Math.max(getWidth(), getHeight());
        int h = Math.min(getWidth(), getHeight());
        float target = (w > 0 && h > 0) ? (float) w / h : 16f / 9f;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Example: on a 1920 by 1080 view the target is 1.778. 1280x720 and 1920x1080 both
            // differ by 0 and 640x480 differs by 0.444; of the two equal matches, the larger
            // 1920x1080 wins.
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float diff = Math.abs(ratio - target);
            // A size replaces the current best only when its ratio is more than 0.01 closer, or is
            // within 0.01 and larger in area; the first size is always taken.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "releaseCamera", e);
            }
            // release runs even when stopPreview failed, and the field is cleared so later calls
            // see no camera.
            mCamera.release();
            mCamera = null;
            mFlashOn = false;
        }
    }
}
