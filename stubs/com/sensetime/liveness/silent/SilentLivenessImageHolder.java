/*
 * Stand-in for the SenseTime silent liveness SDK's SilentLivenessImageHolder: keeps the face image
 * of the last successful check as JPEG bytes.
 */
package com.sensetime.liveness.silent;

public class SilentLivenessImageHolder {

    private static byte[] imageData;

    static void setImageData(byte[] data) {
        imageData = data;
    }

    /**
     * JPEG bytes of the face image, or null before a check succeeded.
     */
    public static byte[] getImageData() {
        return imageData;
    }
}
