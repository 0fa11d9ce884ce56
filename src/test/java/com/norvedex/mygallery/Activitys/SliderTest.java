/*
 * Robolectric tests of SliderActivity on a folder named "Show" with two pictures, opened through
 * BrowsingTest and TestSupport. Each test taps a grid item to open the slider, then works its
 * toolbar, popup and more-menu entries and checks the pager, the folder's live path list, files on
 * storage, toasts and started intents. The pager's transformer is read by reflection, and a shadow
 * captures the bitmap given to the wallpaper service.
 */
package com.norvedex.mygallery.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.FanTransformation;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.FidgetSpinTransformation;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.HingeTransformation;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.SpinnerTransformation;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.TossTransformation;
import com.norvedex.mygallery.BrowsingTest;
import com.norvedex.mygallery.R;
import com.norvedex.mygallery.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/** The slider's actions, animations, wallpaper and slideshow. */
@RunWith(RobolectricTestRunner.class)
public class SliderTest {

    PhotosActivity photos;
    File a, b;

    @Before
    public void openFolder() {
        // These fields are static and outlive a test's activities, so they are reset first; a page
        // index, refresh flag or slider mode left by an earlier test would change what opens.
        CommonObject.pageritem = 0;
        CommonObject.refreshMain = false;
        PhotosActivity.sliderMode = 0;
        // Two pictures give the slider exactly two pages, which the counts 2 and 1 and the
        // slideshow sequence [0, 1, 0] below depend on.
        a = TestSupport.picture("Pictures/Show", "a.jpg");
        b = TestSupport.picture("Pictures/Show", "b.jpg");
        photos = BrowsingTest.openFolder(TestSupport.startApp(), "Show");
    }

    List<String> items() {
        // The folder's live path list; deletes and moves are checked by the path leaving it.
        return CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath();
    }

    SliderActivity openSlider(int item) {
        BrowsingTest.tapItem(photos, item);
        return TestSupport.next(photos, SliderActivity.class);
    }

    static ViewPager.PageTransformer transformer(SliderActivity slider) throws Exception {
        // ViewPager offers no getter for its page transformer, so the private field is read
        // directly; if the library renames it, getDeclaredField throws NoSuchFieldException.
        Field field = ViewPager.class.getDeclaredField("mPageTransformer");
        field.setAccessible(true);
        return (ViewPager.PageTransformer) field.get(slider.viewPager);
    }

    static String key(String name) {
        // Keeps only letters, lower-cased, so "Fidget Spin" gives "fidgetspin", which starts
        // "fidgetspintransformation" from FidgetSpinTransformation.
        return name.replaceAll("[^A-Za-z]", "").toLowerCase();
    }


    View moreMenu(SliderActivity slider, int id) {
        slider.findViewById(R.id.action_more).performClick();
        // Lets the dialog show before lastDialog is read.
        TestSupport.idle();
        return TestSupport.lastDialog().findViewById(id);
    }

    @Test
    public void animationMenuAppliesEachOfTheNineteenAndKeepsTheChoice() throws Exception {
        SliderActivity slider = openSlider(0);
        slider.findViewById(R.id.action_animation).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals(19, menu.size());
        for (int i = 0; i < 19; i++) {
            // Clicks go through the popup's listener; each title's key must begin the applied
            // transformer's class key.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
            String applied = transformer(slider).getClass().getSimpleName();
            assertTrue(menu.getItem(i).getTitle() + " applied " + applied,
                    key(applied).startsWith(key(menu.getItem(i).getTitle().toString())));
        }
        slider.findViewById(R.id.action_animation).performClick();
        PopupMenu again = ShadowPopupMenu.getLatestPopupMenu();
        // Picks anim3 once more and closes this slider; a new slider on another picture must then
        // open with HingeTransformation, so the choice outlives the screen.
        shadowOf(again).getOnMenuItemClickListener().onMenuItemClick(again.getMenu().findItem(R.id.anim3));
        slider.finish();

        assertEquals(HingeTransformation.class, transformer(openSlider(1)).getClass());
    }

    @Test
    public void tappingTheAnimationTextPicksAnotherAtRandom() throws Exception {
        // Writes "19" to the same preferences file and key the slider reads, so it opens with
        // TossTransformation.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyGallery", Context.MODE_PRIVATE)
                .edit().putString("slider_anim", "19").commit();
        SliderActivity slider = openSlider(0);
        assertEquals(TossTransformation.class, transformer(slider).getClass());

        slider.findViewById(R.id.txt_setup_animtion).performClick();

        assertEquals("Sliding Animation Change", TestSupport.toast());
        int chosen = Integer.parseInt(slider.sharedpreferences.getString("slider_anim", ""));
        // The random choice is stored as a string; the test requires it in 1 to 18, so never the
        // Toss setting left before.
        assertTrue(chosen >= 1 && chosen <= 18);
        assertNotEquals(TossTransformation.class, transformer(slider).getClass());
    }

    @Test
    public void ownTransformationsMoveTheLeavingPageAndRestAtTheCentre() {
        ViewPager.PageTransformer[] own = {new FanTransformation(), new FidgetSpinTransformation(),
                new HingeTransformation(), new SpinnerTransformation(), new TossTransformation()};
        for (ViewPager.PageTransformer transformer : own) {
            View page = new View(photos);
            // Laid out 400 by 600 so getWidth and getHeight are non-zero for the translations and
            // pivots.
            page.layout(0, 0, 400, 600);
            transformer.transformPage(page, 0f);
            String at0 = state(page);
            assertEquals(transformer.getClass().getSimpleName(), View.VISIBLE, page.getVisibility());
            assertEquals(1f, page.getAlpha(), 0f);
            // Taken modulo 360, so a rotation of any whole number of turns counts as upright.
            assertEquals(0f, page.getRotation() % 360, 0.01f);
            assertEquals(0f, page.getRotationX() % 360, 0.01f);
            assertEquals(0f, page.getRotationY() % 360, 0.01f);

            // At -0.3 each transformer must change at least one of the values state() joins, so
            // one string compare covers all of them.
            transformer.transformPage(page, -0.3f);
            assertNotEquals(transformer.getClass().getSimpleName(), at0, state(page));
            transformer.transformPage(page, 1.5f);
            // At 1.5 a page may be hidden by zero alpha or by visibility, since FidgetSpin and
            // Toss also set visibility.
            assertTrue(page.getAlpha() == 0f || page.getVisibility() != View.VISIBLE);
        }
    }

    static String state(View v) {
        return v.getRotation() + " " + v.getRotationX() + " " + v.getRotationY() + " " + v.getScaleX() + " "
                + v.getTranslationY() + " " + v.getAlpha();
    }

    @Test
    public void shareSendsTheCurrentPicture() {
        SliderActivity slider = openSlider(1);
        slider.findViewById(R.id.action_share).performClick();

        // Share starts a chooser wrapping ACTION_SEND, whose stream must be the file URI of the
        // second path, the page that was opened.
        Intent chooser = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(items().get(1))), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAfterYesMovesThePictureIntoTheCrashFolderAndNoKeepsIt() {
        SliderActivity slider = openSlider(1);
        String path = items().get(1);

        // The first round answers No: the file and both list entries must stay.
        slider.findViewById(R.id.action_delete).performClick();
        ((AlertDialog) TestSupport.lastDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(new File(path).exists());
        assertEquals(2, items().size());

        slider.findViewById(R.id.action_delete).performClick();
        ((AlertDialog) TestSupport.lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertEquals("Move Done", TestSupport.toast());
        assertFalse(new File(path).exists());
        // The moved file's name is its whole old path with each "/" turned into "|", e.g.
        // "/x/Show/b.jpg" becomes "|x|Show|b.jpg", under MyGallery/Images/.crash.
        File crash = new File(TestSupport.storage(), "MyGallery/Images/.crash/" + path.replace("/", "|"));
        assertTrue(crash.exists());
        assertFalse(items().contains(path));
        // The pager's adapter must drop the page too, leaving one.
        assertEquals(1, slider.viewPager.getAdapter().getCount());
    }

    @Test
    public void moreMenuCopiesAndMovesIntoTheChosenFolder() {
        SliderActivity slider = openSlider(0);
        String path = items().get(0);
        String name = new File(path).getName();
        File copies = new File(TestSupport.storage(), "Copies");
        File moved = new File(TestSupport.storage(), "Moved");

        // txt_open copies, leaving the source and both list entries; txt_uninstall below moves,
        // removing the source from disk and list. TestSupport.choose is given the target folder.
        moreMenu(slider, R.id.txt_open).performClick();
        TestSupport.choose(copies);
        assertEquals("Copy Done", TestSupport.toast());
        assertTrue(new File(copies, name).exists());
        assertTrue(new File(path).exists());
        assertEquals(2, items().size());

        moreMenu(slider, R.id.txt_uninstall).performClick();
        TestSupport.choose(moved);
        assertEquals("Move Done", TestSupport.toast());
        assertTrue(new File(moved, name).exists());
        assertFalse(new File(path).exists());
        assertFalse(items().contains(path));
    }

    /**
     * The device's wallpaper service. Robolectric 4.18.1's own WallpaperManager shadow refers to a class of a later
     * Android than the android-all jar here, so WallpaperManager can't load without this one.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperHost {
        /**
         * Static because Robolectric creates the shadow itself; the test reads the captured bitmap
         * through the class.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            wallpaper = fullImage;
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperHost.class)
    public void setAsWallpaperMakesTheChosenPictureTheWallpaper() {
        SliderActivity slider = openSlider(1);
        String path = items().get(1);
        moreMenu(slider, R.id.txt_setting_color).performClick();
        WallpapaerCropSetActivity screen = TestSupport.next(slider, WallpapaerCropSetActivity.class);
        assertEquals(path, screen.getIntent().getStringExtra("uri"));

        // Cleared before the tap, so a bitmap left by another test can't pass the checks.
        WallpaperHost.wallpaper = null;
        screen.findViewById(R.id.btn_set_wallpaper).performClick();

        assertEquals("Wallpaper update", TestSupport.toast());
        Bitmap wallpaper = WallpaperHost.wallpaper;
        // Must be the whole decoded file, 64 by 48 as the test picture, and getCreatedFromPath
        // ties it to that path.
        assertEquals(64, wallpaper.getWidth());
        assertEquals(48, wallpaper.getHeight());
        assertEquals(path, shadowOf(wallpaper).getCreatedFromPath());
    }

    @Test
    public void playButtonShowsEveryPictureInTurnTheLastTooThenStartsAgainUntilTheScreenGoes() throws Exception {
        photos.findViewById(R.id.iv_play_slider).performClick();
        // Built by hand from the started intent so the finally block can pause, stop and destroy
        // the screen.
        ActivityController<SliderActivity> screen = Robolectric.buildActivity(SliderActivity.class,
                shadowOf(photos).getNextStartedActivity()).setup();
        SliderActivity slider = screen.get();
        assertEquals(0, PhotosActivity.sliderMode);
        List<Integer> shown = new ArrayList<>();
        shown.add(slider.viewPager.getCurrentItem());
        try {
            // The slideshow's timer runs in real time: a first step after 0.5 s, then one every 3 s.
            long end = System.currentTimeMillis() + 9000;
            // Polls every 20 ms, idling the main looper so page changes posted by the timer run,
            // and records each new page until three are seen or 9 s pass.
            while (shown.size() < 3 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                TestSupport.idle();
                if (slider.viewPager.getCurrentItem() != shown.get(shown.size() - 1)) {
                    shown.add(slider.viewPager.getCurrentItem());
                }
            }
        } finally {
            // Leaving the screen stops its timer.
            screen.pause().stop().destroy();
        }
        // Page 1 shows, the last page too, then the show wraps back to page 0.
        assertEquals("[0, 1, 0]", shown.toString());
        try {
            // Timer.schedule throws IllegalStateException once the Timer is cancelled, so reaching
            // fail means leaving the screen did not cancel it.
            slider.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1);
            fail("the slideshow's timer still runs");
        } catch (IllegalStateException cancelled) {
        }

        slider.finish();
        // A slider opened by tapping the grid has a null timer.
        assertNull("a slider opened from the grid plays no slideshow", openSlider(0).timer);
    }
}
