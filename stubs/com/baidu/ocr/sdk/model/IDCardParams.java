/*
 * Stand-in for the Baidu OCR SDK's IDCardParams: the picture of an ID card to recognise and how.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {

    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    /**
     * "front" or "back".
     */
    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    /**
     * JPEG quality 0-100 of the uploaded picture.
     */
    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
