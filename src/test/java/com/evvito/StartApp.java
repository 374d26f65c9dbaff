/*
 * The app's start command here (README): `mvn -q test-compile exec:java`. Robolectric is the
 * host, so this does the host's part and no more: it starts the stand-in server, points the app's
 * base-address setting at it, launches the manifest's launcher activity, runs the main looper for
 * the app's delayed start-up messages and the server's replies, then prints the texts on the
 * screen and writes a picture of it to target/start-screen.png.
 */
package com.evvito;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvito.mvp.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon: without exit the command would not return.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + AppTest.useServer());
        MainActivity main = AppTest.startApp();
        AppTest.idle(8000);
        View screen = main.getWindow().getDecorView();
        System.out.println("On the screen:");
        for (String text : AppTest.texts(screen)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }
}
