/*
 * Robolectric tests that follow a tap from the main folder grid, or from the turn list shown by
 * the sticky switch, into PhotosActivity and its five views. The static helpers are shared with
 * EditorTest. folderIndex looks a name up in CommonObject.al_images, and tap scrolls a
 * RecyclerView until the item has a holder, then clicks it. tapItem picks the right list for
 * whichever view is shown. Position is only worked out, never stored, so each call reads the
 * shared folder list as it is at that moment.
 */
package com.norvedex.mygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Fragment.DefaultFragment;
import com.norvedex.mygallery.Activitys.Fragment.GrideViewFragment;
import com.norvedex.mygallery.Activitys.Fragment.Home_secound_gridebview;
import com.norvedex.mygallery.Activitys.Fragment.HvFourthFragemeny;
import com.norvedex.mygallery.Activitys.Fragment.HvSecoundFragment;
import com.norvedex.mygallery.Activitys.Fragment.HvTheredFragment;
import com.norvedex.mygallery.Activitys.Fragment.SmalGrideFragment;
import com.norvedex.mygallery.Activitys.MainActivity;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.Activitys.SliderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** From the folder grid (or the turn list) into a folder and its five views. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    /** The five bottom buttons of PhotosActivity and the view each shows, in order. */
    static final int[] BUTTONS = {R.id.iv_bottom_menu_main, R.id.iv_bottom_menu_one, R.id.iv_bottom_menu_two,
            R.id.iv_bottom_menu_three, R.id.iv_bottom_menu_four};
    static final Class<?>[] VIEWS = {DefaultFragment.class, SmalGrideFragment.class, HvSecoundFragment.class,
            HvTheredFragment.class, HvFourthFragemeny.class};

    @Before
    public void resetShared() {
        // The chosen view is remembered from one opening to the next, as a test below shows, so it
        // is reset here for each test.
        CommonObject.pageritem = 0;
        CommonObject.refreshMain = false;
        PhotosActivity.sliderMode = 0;
    }

    /** Taps the folder of that name in the main grid and builds the PhotosActivity it opens. */
    public static PhotosActivity openFolder(MainActivity main, String name) {
        // gv_folder is the grid the main screen's fragment keeps in a static field.
        RecyclerView grid = GrideViewFragment.gv_folder;
        tap(grid, folderIndex(name), View.NO_ID);
        return TestSupport.next(main, PhotosActivity.class);
    }

    static int folderIndex(String name) {
        for (int i = 0; i < CommonObject.al_images.size(); i++) {
            if (CommonObject.al_images.get(i).getStr_folder().equals(name)) {
                return i;
            }
        }
        // A missing folder fails with its name instead of returning -1.
        throw new AssertionError("no folder " + name);
    }

    /** Scrolls the list to the item and taps it (or its child of that id). */
    static void tap(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition only finds laid-out items, so the list is scrolled and
        // idled first.
        list.scrollToPosition(position);
        TestSupport.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " not laid out", holder);
        (id == View.NO_ID ? holder.itemView : holder.itemView.findViewById(id)).performClick();
        // Idling lets the work the click posted run before the caller checks the result.
        TestSupport.idle();
    }

    static Fragment shown(PhotosActivity photos) {
        return photos.getSupportFragmentManager().findFragmentById(R.id.fl_contain);
    }

    /** Taps item i of whichever of the five views the folder shows. */
    public static void tapItem(PhotosActivity photos, int i) {
        Fragment view = shown(photos);
        View root = view.getView();
        // The coverflow has no RecyclerView; its items are the children of its first child, as in
        // the carousel.
        if (view instanceof HvTheredFragment) {
            ((ViewGroup) ((ViewGroup) root.findViewById(R.id.coverflow)).getChildAt(0)).getChildAt(i).performClick();
            TestSupport.idle();
        } else if (view instanceof DefaultFragment) {
            tap((RecyclerView) root.findViewById(R.id.rc_main_view_list), i, R.id.iv_image_main_view);
        } else if (view instanceof SmalGrideFragment) {
            tap((RecyclerView) root.findViewById(R.id.rc_detail_list), i, R.id.iv_image_small_gride);
        } else if (view instanceof HvSecoundFragment) {
            tap((RecyclerView) root.findViewById(R.id.rc_hr_secound), i, R.id.iv_image_detail);
        } else {
            // Any remaining view is HvFourthFragemeny.
            tap((RecyclerView) root.findViewById(R.id.rc_hr_fourth), i, R.id.iv_image_detail);
        }
    }

    @Test
    public void tappingAFolderOpensItTitledWithItsItems() {
        TestSupport.picture("Pictures/Holidays", "beach.jpg");
        TestSupport.picture("Pictures/Holidays", "hill.jpg");
        TestSupport.picture("DCIM/Camera", "IMG_1.jpg");
        MainActivity main = TestSupport.startApp();
        // The index is read before opening so it can be compared with the "value" extra and
        // init_pos.
        int position = folderIndex("Holidays");

        PhotosActivity photos = openFolder(main, "Holidays");

        assertEquals(position, photos.getIntent().getIntExtra("value", -1));
        assertEquals(position, CommonObject.init_pos);
        assertEquals("Holidays", ((TextView) photos.findViewById(R.id.tv_fTitle)).getText().toString());
        assertTrue(shown(photos) instanceof DefaultFragment);
        RecyclerView grid = photos.findViewById(R.id.rc_main_view_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both pictures fit, so both are laid out.
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void turnListRowOpensItsFolderAndShowsItBehindTheList() throws Exception {
        TestSupport.picture("Pictures/Holidays", "beach.jpg");
        TestSupport.picture("DCIM/Camera", "IMG_1.jpg");
        MainActivity main = TestSupport.startApp();
        // The sticky switch shows the turn list in place of the grid.
        main.findViewById(R.id.sticky_switch).performClick();
        TestSupport.idle();
        int position = folderIndex("Camera");
        ImageView behind = main.findViewById(R.id.iv_recyler_back);
        // The drawable before the tap is kept so that a new picture can be told apart from it.
        Object before = behind.getDrawable();

        tap(Home_secound_gridebview.list, position, View.NO_ID);

        PhotosActivity photos = TestSupport.next(main, PhotosActivity.class);
        assertEquals("Camera", ((TextView) photos.findViewById(R.id.tv_fTitle)).getText().toString());
        assertEquals(position, CommonObject.init_pos);
        // Up to 100 rounds of 20 ms give the picture about two seconds to arrive.
        for (int i = 0; i < 100 && (behind.getDrawable() == null || behind.getDrawable() == before); i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        assertNotNull("the tapped folder's picture shows behind the list", behind.getDrawable());
        assertNotSame(before, behind.getDrawable());
    }

    @Test
    public void bottomButtonsSwitchTheViewWhichComesBackAndBackCloses() {
        TestSupport.picture("Pictures/Holidays", "beach.jpg");
        MainActivity main = TestSupport.startApp();
        PhotosActivity photos = openFolder(main, "Holidays");

        // Going backwards means each button is tapped while a different view is showing, ending on
        // the main button.
        for (int i = BUTTONS.length - 1; i >= 0; i--) {
            photos.findViewById(BUTTONS[i]).performClick();
            TestSupport.idle();
            assertEquals(VIEWS[i], shown(photos).getClass());
        }
        // View three is chosen before closing, and reopening the folder shows it again.
        photos.findViewById(R.id.iv_bottom_menu_three).performClick();
        photos.findViewById(R.id.iv_back).performClick();
        assertTrue(photos.isFinishing());

        PhotosActivity again = openFolder(main, "Holidays");
        assertEquals(HvTheredFragment.class, shown(again).getClass());
    }

    @Test
    public void eachViewOpensAPictureInTheSliderAtItAndAVideoInAViewer() {
        TestSupport.picture("Movies/Trip", "a.jpg");
        TestSupport.picture("Movies/Trip", "b.jpg");
        // The video comes after a.jpg and b.jpg in the folder's list, at index 2, as checked
        // below.
        File video = TestSupport.file("Movies/Trip", "clip.mp4");
        MainActivity main = TestSupport.startApp();
        PhotosActivity photos = openFolder(main, "Trip");
        List<String> items = CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath();
        assertEquals(video.getAbsolutePath(), items.get(2));

        for (int button : BUTTONS) {
            photos.findViewById(button).performClick();
            TestSupport.idle();
            tapItem(photos, 1);
            SliderActivity slider = TestSupport.next(photos, SliderActivity.class);
            // The slider opens at the tapped picture's own index.
            assertEquals(1, ((ViewPager) slider.findViewById(R.id.viewPager)).getCurrentItem());
            slider.finish();

            tapItem(photos, 2);
            // A video is handed to an outside viewer through ACTION_VIEW with the video/mp4 type
            // and a file URI.
            Intent viewer = shadowOf(photos).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals("video/mp4", viewer.getType());
            assertEquals(Uri.fromFile(video), viewer.getData());
        }
    }

    @Test
    public void aVideoNoAppTakesGivesTheToastInTheViewsThatCatchIt() {
        TestSupport.picture("Movies/Trip", "a.jpg");
        TestSupport.file("Movies/Trip", "clip.mp4");
        MainActivity main = TestSupport.startApp();
        PhotosActivity photos = openFolder(main, "Trip");
        // With this set, Robolectric throws ActivityNotFoundException when no activity takes an
        // intent, so the app's catch and its toast run.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // Here the video sits at index 1, after a.jpg; only these three views catch the failure,
        // each with its own toast.
        String[] toasts = {"Coming Soon", "Please After Some Time Use This", "Coming Soon"};
        int[] buttons = {R.id.iv_bottom_menu_main, R.id.iv_bottom_menu_one, R.id.iv_bottom_menu_three};
        for (int i = 0; i < buttons.length; i++) {
            photos.findViewById(buttons[i]).performClick();
            TestSupport.idle();
            tapItem(photos, 1);
            assertEquals(toasts[i], TestSupport.toast());
            assertFalse(photos.isFinishing());
        }
    }
}
