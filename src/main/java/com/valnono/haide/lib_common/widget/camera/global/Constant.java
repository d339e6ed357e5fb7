package com.valnono.haide.lib_common.widget.camera.global;

import android.os.Environment;

import java.io.File;

/**
 * 相机模块常量
 */
public class Constant {

    /**
     * Folder the camera screens save their pictures under, ending with a separator.
     */
    public static final String DIR_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
}
