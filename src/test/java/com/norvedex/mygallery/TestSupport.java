package com.norvedex.mygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.norvedex.mygallery.Activitys.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import devicehost.MediaStoreProvider;

/** Drives the app as Android would: the launcher start, the storage answer, the next screen, the looper. */
public final class TestSupport {

    private TestSupport() {
    }

    public static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /** A small real picture (PNG for a .png name, else JPEG) in a colour taken from its name. */
    public static File picture(String folder, String name) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | (name.hashCode() & 0xFFFFFF));
        File file = target(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** A small file that is not a picture (a video or audio file by its name). */
    public static File file(String folder, String name) {
        File file = target(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    private static File target(String folder, String name) {
        File dir = new File(storage(), folder);
        dir.mkdirs();
        return new File(dir, name);
    }

    /** Launcher start: splash, its 3 s, MainActivity, the storage request answered with Allow. */
    public static MainActivity startApp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        backgroundInline();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", launch);
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        advance(3000);
        MainActivity main = next(splash, MainActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        idle();
        return main;
    }

    /** Builds and shows the activity that {@code from} started last, with the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        backgroundInline();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** AsyncTask work runs at once on the calling thread; its results are posted to the main looper. */
    public static void backgroundInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Ticks the folder in the chooser that copy and move open and presses Select, as a user would. */
    public static void choose(File folder) {
        folder.mkdirs();
        FilePickerDialog chooser = (FilePickerDialog) lastDialog();
        chooser.markFiles(Collections.singletonList(folder.getAbsolutePath()));
        chooser.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
