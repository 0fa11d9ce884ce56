/*
 * A manual run of the whole app inside Robolectric, kept out of the suite by having its
 * Robolectric class nested inside a plain one. start() fixes the graphics mode, runs the nested
 * Screen through JUnitCore, and prints every failure's trace. Screen fills storage, launches the
 * main activity, waits for thumbnails, and then reports what the screen shows.
 */
package com.norvedex.mygallery;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.MainActivity;
import com.norvedex.mygallery.Activitys.Model.Model_images;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start command (see README): runs the app in Robolectric from its launcher activity over a folder of pictures
 * (-Dpictures=DIR, else a few small ones it makes), prints the screen's texts and the grid's folders, and writes
 * target/start-screen.png. Not part of the test suite.
 */
public class AppStart {

    @Test
    public void start() {
        // Real pixels for the screenshot where Robolectric's native graphics runtime exists for this machine.
        System.setProperty("robolectric.graphicsMode",
                System.getProperty("os.arch").matches("amd64|x86_64") ? "NATIVE" : "LEGACY");
        // Screen is run from here, after the property is set, so its Robolectric runner starts in
        // the chosen graphics mode.
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // start() fails whenever Screen failed, after the traces have been printed.
        assertTrue(result.wasSuccessful());
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {

        @Test
        public void run() throws Exception {
            // With no -Dpictures given, the default is empty and a set of sample pictures is made
            // instead.
            String pictures = System.getProperty("pictures", "");
            if (pictures.isEmpty()) {
                // These make three folders, Camera holding two pictures and Screenshots and
                // Holidays one each.
                TestSupport.picture("DCIM/Camera", "IMG_0001.jpg");
                TestSupport.picture("DCIM/Camera", "IMG_0002.jpg");
                TestSupport.picture("Pictures/Screenshots", "Screenshot_1.png");
                TestSupport.picture("Pictures/Holidays", "beach.jpg");
            } else {
                // The folder keeps its own name under storage, so a folder named Trip lands as
                // storage/Trip.
                copy(new File(pictures), new File(TestSupport.storage(), new File(pictures).getName()));
            }
            MainActivity main = TestSupport.startApp();
            // Twenty rounds of 100 ms give background decoding about two seconds of real time.
            for (int i = 0; i < 20; i++) {
                // Glide decodes the thumbnails on its own threads and hands them to the main looper.
                Thread.sleep(100);
                TestSupport.idle();
            }
            View screen = main.getWindow().getDecorView();
            System.out.println("Screen texts:");
            printTexts(screen);
            System.out.println("Grid folders:");
            for (Model_images folder : CommonObject.al_images) {
                System.out.println("  " + folder.getStr_folder() + " (" + folder.getAl_imagepath().size() + ")");
            }
            // The bitmap matches the decor view's laid-out size, so it captures the whole window.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        private static void printTexts(View view) {
            // An invisible or gone view is skipped together with all of its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Empty texts are left out of the listing.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        private static void copy(File from, File to) throws Exception {
            if (from.isDirectory()) {
                to.mkdirs();
                for (File child : from.listFiles()) {
                    copy(child, new File(to, child.getName()));
                }
            } else {
                // REPLACE_EXISTING lets a second run copy over files left by the first.
                Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
