package com.valnono.haide.cardbenefit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README), not part of the test run: starts the app from its launcher
 * activity against the stand-in server, saves a picture of the screen reached under target/ and
 * prints which activity and fragment are on top.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Fragment fragment = topFragment();
        System.out.println("Stand-in server: " + server.url());
        System.out.println("Top activity: " + activity.getClass().getName());
        System.out.println("Top fragment: " + (fragment == null ? "none" : fragment.getClass().getName()));
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
