/*
 * Exercises the main screen under Robolectric: files are placed in storage through TestSupport,
 * the app is started, and the folder lists are read from the static views
 * GrideViewFragment.gv_folder and Home_secound_gridebview.list and from CommonObject.al_images.
 * The sticky switch moves content_frame between the grid fragment and the turn-list fragment and
 * records "left" or "right" under theme in the preferences. Two MediaStoreProvider subclasses
 * replace the media store authority, one to keep every cursor it returns and one to answer null.
 * The helpers menu, type and prefs are also used by LockTest.
 */
package com.norvedex.mygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Fragment.DefaultFragment;
import com.norvedex.mygallery.Activitys.Fragment.GrideViewFragment;
import com.norvedex.mygallery.Activitys.Fragment.Home_secound_gridebview;
import com.norvedex.mygallery.Activitys.MainActivity;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.Activitys.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import devicehost.MediaStoreProvider;

/** The main screen, its switch, the theme colour, rate/more/share and back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void resetShared() {
        // These flags are static, so clearing them keeps one test's visit to the hidden folder
        // from shaping the next test.
        CommonObject.isForHiddenFolder = CommonObject.refresh = CommonObject.refreshMain = false;
    }

    /** Opens the screen's bottom-sheet menu and returns its row of that id. */
    static View menu(Activity screen, int id) {
        // Each call opens a fresh sheet and lastDialog gives the newest dialog, so a later
        // lastDialog call reaches the same sheet only while no other dialog has opened.
        screen.findViewById(R.id.iv_menu_clospas).performClick();
        TestSupport.idle();
        return TestSupport.lastDialog().findViewById(id);
    }

    /** Taps the keypad's digit keys tv_pin0..tv_pin9. */
    static void type(Activity screen, String digits) {
        // The id name is built from the character at run time, so only characters that have a
        // matching tv_pin key may be passed; getIdentifier returns 0 for any other.
        for (char digit : digits.toCharArray()) {
            screen.findViewById(screen.getResources().getIdentifier("tv_pin" + digit, "id", screen.getPackageName()))
                    .performClick();
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyGallery", Context.MODE_PRIVATE);
    }

    static Fragment shown(MainActivity main) {
        // Null when content_frame holds no fragment, as after the storage request is refused.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static int background(View view) {
        // The cast requires the background to be a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void grantedTheGridListsTheFoldersOfThePicturesAndVideos() {
        // Two pictures in Camera, one video in Clips and a text file that must not count give two
        // folders, "Camera 2" then "Clips 1".
        TestSupport.picture("DCIM/Camera", "a.jpg");
        TestSupport.picture("DCIM/Camera", "b.png");
        TestSupport.file("Movies/Clips", "c.mp4");
        TestSupport.file("Documents", "notes.txt");

        MainActivity main = TestSupport.startApp();

        assertTrue(shown(main) instanceof GrideViewFragment);
        assertEquals(2, GrideViewFragment.gv_folder.getAdapter().getItemCount());
        // Matching the child count shows both rows were laid out, not only counted by the adapter.
        assertEquals(2, GrideViewFragment.gv_folder.getChildCount());
        List<String> folders = new ArrayList<>();
        for (int i = 0; i < CommonObject.al_images.size(); i++) {
            folders.add(CommonObject.al_images.get(i).getStr_folder() + " " + CommonObject.al_images.get(i).getAl_imagepath().size());
        }
        assertEquals(Arrays.asList("Camera 2", "Clips 1"), folders);
    }

    @Test
    public void refusedTheStorageRequestTheToastSaysSoAndNoGridIsShown() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        TestSupport.backgroundInline();
        Context context = RuntimeEnvironment.getApplication();
        // The splash is launched by hand from the launcher intent so the test can answer the
        // permission request itself.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The clock moves 3000 ms ahead so the splash has passed on to MainActivity.
        TestSupport.advance(3000);
        MainActivity main = TestSupport.next(splash, MainActivity.class);

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Two denied results are given, one for each entry the request is expected to carry.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.idle();

        assertTrue(TestSupport.toast().startsWith("The app was not allowed to read or write to your storage."));
        assertNull(shown(main));
    }

    @Test
    public void aSplashLeftEarlyOpensNothingAndStorageRefusedBeforeIsAskedForAgain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is destroyed before its 3000 ms pass, so nothing may start afterwards.
        splash.pause().stop().destroy();
        TestSupport.advance(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) {
            // Marking both permissions as needing a rationale stands for an earlier refusal; the
            // grid must still appear, so the app asks again.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        TestSupport.picture("DCIM/Camera", "a.jpg");
        assertTrue(shown(TestSupport.startApp()) instanceof GrideViewFragment);
    }

    /** The device's media store, keeping each cursor it answers with. */
    public static class KeptCursors extends MediaStoreProvider {
        /**
         * The list is static and shared, so the test clears it before registering this provider.
         */
        static final List<Cursor> answers = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor is passed on unchanged; only a reference is kept so the test can later
            // check it was closed.
            Cursor cursor = super.query(uri, projection, selection, args, order);
            answers.add(cursor);
            return cursor;
        }
    }

    @Test
    public void picturesAtTheTopOfTheStorageMakeOneFolderAndBothListsCloseTheirCursors() {
        // An empty folder path puts pictures at the top of storage; the two of them plus Camera
        // must give two folders, so the top ones join into one.
        TestSupport.picture("", "top1.jpg");
        TestSupport.picture("", "top2.jpg");
        TestSupport.picture("DCIM/Camera", "a.jpg");
        MainActivity main = TestSupport.startApp();
        assertEquals(2, GrideViewFragment.gv_folder.getAdapter().getItemCount());

        // The list is cleared and the provider swapped only after start, so only the queries of
        // the two reloads below are counted.
        KeptCursors.answers.clear();
        Robolectric.setupContentProvider(KeptCursors.class, MediaStore.AUTHORITY);
        main.findViewById(R.id.ivPhotos).performClick();
        TestSupport.idle();
        main.findViewById(R.id.sticky_switch).performClick();
        TestSupport.idle();
        assertEquals(2, Home_secound_gridebview.list.getAdapter().getItemCount());
        // The Photos reload and the switch to the turn list together make four queries, and every
        // cursor must be closed afterwards.
        assertEquals(4, KeptCursors.answers.size());
        for (Cursor cursor : KeptCursors.answers) {
            assertTrue(cursor.isClosed());
        }
    }

    /** A media store with no answer, as a device's may give without the storage permission. */
    public static class NoAnswer extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Null is returned rather than an empty cursor.
            return null;
        }
    }

    @Test
    public void withNoAnswerFromTheMediaStoreBothListsSaySoAndStayEmpty() {
        MainActivity main = TestSupport.startApp();
        Robolectric.setupContentProvider(NoAnswer.class, MediaStore.AUTHORITY);
        main.findViewById(R.id.ivPhotos).performClick();
        TestSupport.idle();
        // With no cursor the Photos reload toasts "Coming Soon" and leaves the grid without an
        // adapter.
        assertEquals("Coming Soon", TestSupport.toast());
        assertNull(GrideViewFragment.gv_folder.getAdapter());

        main.findViewById(R.id.sticky_switch).performClick();
        TestSupport.idle();
        // The switch to the turn list shows a second toast and an empty list.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, Home_secound_gridebview.list.getAdapter().getItemCount());
    }

    @Test
    public void thePhotosIconAndTheSwitchsLeftSideLoadTheGridAgain() {
        TestSupport.picture("DCIM/Camera", "a.jpg");
        MainActivity main = TestSupport.startApp();
        View sticky = main.findViewById(R.id.sticky_switch);
        sticky.performClick();
        TestSupport.idle();

        // The first tap went right, this second one back left, which the theme preference records.
        sticky.performClick();
        TestSupport.idle();
        Fragment left = shown(main);
        assertTrue(left instanceof GrideViewFragment);
        assertEquals("left", prefs().getString("theme", null));

        main.findViewById(R.id.ivPhotos).performClick();
        TestSupport.idle();
        assertTrue(shown(main) instanceof GrideViewFragment);
        // The Photos icon builds a new grid fragment instead of keeping the one already shown.
        assertNotSame(left, shown(main));
        assertEquals(1, GrideViewFragment.gv_folder.getAdapter().getItemCount());
    }

    @Test
    public void theSwitchsRightSideShowsTheTurnListOfTheFolders() {
        TestSupport.picture("DCIM/Camera", "a.jpg");
        TestSupport.picture("Pictures/Trip", "b.jpg");
        MainActivity main = TestSupport.startApp();

        main.findViewById(R.id.sticky_switch).performClick();
        TestSupport.idle();

        assertTrue(shown(main) instanceof Home_secound_gridebview);
        assertEquals("right", prefs().getString("theme", null));
        assertEquals(2, Home_secound_gridebview.list.getAdapter().getItemCount());
        assertEquals(2, Home_secound_gridebview.list.getChildCount());
    }

    /** Where the turn list's rows lie: each row's left, top and rotation. */
    static String lie(RecyclerView list) {
        // The clock moves 100 ms ahead before reading; the string joins left, top and rotation of
        // every child in order, so a change to any shown row changes it.
        TestSupport.advance(100);
        StringBuilder lie = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            lie.append(row.getLeft()).append(',').append(row.getTop()).append(',').append(row.getRotation()).append(' ');
        }
        return lie.toString();
    }

    /** Drags the bar's thumb to the given fraction of its width, as a finger would. */
    static void drag(SeekBar bar, float fraction) {
        // x lies inside the padded track; with width 500, paddings 20 each and fraction 0.1 it is
        // 20 + 0.1 × 460 = 66. Down and up fall at the same x, 10 ms apart, with no move between.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void theTurnListsBarsListsAndRotateBoxChangeHowItLies() {
        for (int i = 0; i < 6; i++) {
            // Six one-picture folders give the turn list six rows.
            TestSupport.picture("Folder" + i, "p.jpg");
        }
        MainActivity main = TestSupport.startApp();
        main.findViewById(R.id.sticky_switch).performClick();
        TestSupport.idle();
        View controls = shown(main).getView();
        RecyclerView list = Home_secound_gridebview.list;
        // Each check below passes the old string before the assignment runs, so it compares old
        // with new and leaves the new string as the next baseline.
        String lie = lie(list);

        drag((SeekBar) controls.findViewById(R.id.seek_radius), 0.1f);
        assertNotEquals("radius", lie, lie = lie(list));
        drag((SeekBar) controls.findViewById(R.id.seek_peek), 0.8f);
        assertNotEquals("peek", lie, lie = lie(list));
        controls.findViewById(R.id.rotate).performClick();
        assertNotEquals("rotate", lie, lie = lie(list));
        ((Spinner) controls.findViewById(R.id.gravity)).setSelection(1);
        assertNotEquals("gravity", lie, lie = lie(list));
        ((Spinner) controls.findViewById(R.id.orientation)).setSelection(1);
        assertNotEquals("orientation", lie, lie(list));
        // Selecting index 1 of the orientation spinner must leave the list's LinearLayoutManager
        // horizontal.
        assertEquals(RecyclerView.HORIZONTAL, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).getOrientation());
    }

    @Test
    public void theThemeColourIsKeptAndPaintedOnTheHeaderTheGridsAndTheFolderScreen() {
        TestSupport.picture("DCIM/Camera", "a.jpg");
        MainActivity main = TestSupport.startApp();

        menu(main, R.id.txt_setting_color).performClick();
        TestSupport.idle();
        AlertDialog picker = (AlertDialog) TestSupport.lastDialog();
        // The wheel is the first child of the dialog's custom panel; the first child of its second
        // child is tapped, then OK.
        ColorPickerView wheel = (ColorPickerView) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((ViewGroup) wheel.getChildAt(1)).getChildAt(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        // 0xFF00FF00 is the stored #00FF00 with full alpha.
        int green = 0xFF00FF00;
        assertEquals("#00FF00", prefs().getString("themecolor", null));
        assertEquals(green, background(main.findViewById(R.id.drawer_layout)));
        assertEquals(green, background(GrideViewFragment.gv_folder));
        main.findViewById(R.id.sticky_switch).performClick();
        TestSupport.idle();
        assertEquals(green, background(Home_secound_gridebview.list));

        // Tapping the first row opens the folder screen, whose default fragment and panels must
        // carry the same colour.
        Home_secound_gridebview.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PhotosActivity photos = TestSupport.next(main, PhotosActivity.class);
        assertTrue(photos.getSupportFragmentManager().findFragmentById(R.id.fl_contain) instanceof DefaultFragment);
        assertEquals(green, background(photos.findViewById(R.id.main_phtot_layout)));
        assertEquals(green, background(photos.findViewById(R.id.ly_bottom_menu)));
        assertEquals(green, background(photos.findViewById(R.id.rc_main_view_list)));
    }

    @Test
    public void rateMoreAndShareInTheMenuSendTheirIntents() {
        MainActivity main = TestSupport.startApp();

        // Each row sends its intent without closing the sheet, so lastDialog below still finds the
        // More and Share rows.
        menu(main, R.id.tv_rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.norvedex.mygallery", rate.getDataString());
        TestSupport.lastDialog().findViewById(R.id.tv_more).performClick();
        assertEquals("market://search?q=pub:ExampleStudio", shadowOf(main).getNextStartedActivity().getDataString());
        TestSupport.lastDialog().findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser and carried in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.norvedex.mygallery",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksRateOrExitUntilRateWasChosenOnce() {
        MainActivity main = TestSupport.startApp();
        main.onBackPressed();
        TestSupport.idle();
        ((AlertDialog) TestSupport.lastDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue("Exit closes the app", main.isFinishing());

        // A new start asks again, since Exit, not Rate, was chosen before.
        main = TestSupport.startApp();
        main.onBackPressed();
        TestSupport.idle();
        AlertDialog dialog = (AlertDialog) TestSupport.lastDialog();
        assertTrue(dialog.isShowing());
        // The positive button is Rate: it opens the store page and leaves the screen open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("market://details?id=com.norvedex.mygallery", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(!main.isFinishing());

        // Once Rate was chosen, back finishes at once and opens no new dialog, so lastDialog is
        // still the earlier one.
        main.onBackPressed();
        TestSupport.idle();
        assertTrue("after Rate, back closes at once", main.isFinishing());
        assertEquals(dialog, TestSupport.lastDialog());
    }
}
