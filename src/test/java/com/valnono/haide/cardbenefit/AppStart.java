package com.valnono.haide.cardbenefit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valnono.haide.lib_common.base.BaseConst;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start command (see README), not part of the test run: starts the app from its launcher
 * activity against the stand-in server, saves a picture of the screen reached under target/ and
 * prints which activity and fragment are on top. The app's settings are kept in target/ between
 * starts; `mvn clean` forgets them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The app's settings live on between starts, as a device keeps an app's data: so the guide
        // shows on the first start only.
        File settings = new File(app().getDataDir(), "shared_prefs/" + BaseConst.SHP_ROOT_USER_INFO + ".xml");
        File kept = new File("target/app-settings.xml");
        if (kept.exists()) {
            settings.getParentFile().mkdirs();
            Files.copy(kept.toPath(), settings.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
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
        app().getSharedPreferences(BaseConst.SHP_ROOT_USER_INFO, 0).edit().commit();
        if (settings.exists()) {
            Files.copy(settings.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
