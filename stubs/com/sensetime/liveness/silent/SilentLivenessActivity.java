/*
 * Stand-in for the SenseTime silent liveness SDK's SilentLivenessActivity. The camera check
 * belongs to the outside SDK, so this encodes a small JPEG itself as the face image, leaves it in
 * SilentLivenessImageHolder and finishes with RESULT_OK.
 */
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class SilentLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        face.recycle();
        SilentLivenessImageHolder.setImageData(out.toByteArray());
        setResult(RESULT_OK);
        finish();
    }
}
