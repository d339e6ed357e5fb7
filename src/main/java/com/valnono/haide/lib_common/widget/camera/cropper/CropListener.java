package com.valnono.haide.lib_common.widget.camera.cropper;

import android.graphics.Bitmap;

/**
 * Receives the result of {@link CropImageView#crop(CropListener, boolean)}.
 */
public interface CropListener {
    /**
     * @param bitmap the cropped picture, or null when there was nothing to crop
     */
    void onFinish(Bitmap bitmap);
}
