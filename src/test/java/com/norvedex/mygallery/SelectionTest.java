/*
 * Walks the multi-select bar of a folder's photo screen through real picture files, with each
 * scenario run once on the default grid and once on the small grid. open creates the files, starts
 * the app, opens the first folder and fills the shared fields (screen, grid, cell picture id and
 * the folder's live path list). cell, bar, count and select then act on those fields, so open or
 * show must run first. Assertions read back the file system, the started share intent, the
 * selection counter and the same list object the app holds.
 */
package com.norvedex.mygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.BinUnhideActivty;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Fragment.GrideViewFragment;
import com.norvedex.mygallery.Activitys.MainActivity;
import com.norvedex.mygallery.Activitys.PhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Selecting in a folder's default grid and small grid, and what the bar does with it. */
@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

    /** The bottom button that shows the grid, the grid's list and its cells' picture. */
    static final int[] DEFAULT = {R.id.iv_bottom_menu_main, R.id.rc_main_view_list, R.id.iv_image_main_view};
    /**
     * Same order as DEFAULT: the bottom button, the list id and the cell picture id, indexed 0, 1
     * and 2 by open and show.
     */
    static final int[] SMALL = {R.id.iv_bottom_menu_one, R.id.rc_detail_list, R.id.iv_image_small_gride};

    MainActivity main;
    Activity photos;
    RecyclerView grid;
    int picture;
    List<String> items;

    @Before
    public void resetShared() {
        // These are static fields and outlive a single test, so each test sets them back to false
        // before it opens any screen.
        CommonObject.isForHiddenFolder = CommonObject.refresh = CommonObject.refreshMain = false;
    }

    /** Puts the pictures in Pictures/Trip, starts the app, opens the folder and shows the grid. */
    void open(int[] view, String... names) {
        for (String name : names) {
            TestSupport.picture("Pictures/Trip", name);
        }
        main = TestSupport.startApp();
        // Taps the first row of the folder grid, the static list that MainActivity's fragment
        // fills.
        GrideViewFragment.gv_folder.findViewHolderForAdapterPosition(0).itemView.performClick();
        photos = TestSupport.next(main, PhotosActivity.class);
        photos.findViewById(view[0]).performClick();
        show(photos, view[1], view[2]);
        // This is the app's own list, not a copy, so later checks on items see removals the app
        // makes in place.
        items = CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath();
    }

    View cell(int i) {
        // Idling first lets the adapter finish pending layout; otherwise the view holder can be
        // null and the lookup throws.
        TestSupport.idle();
        return grid.findViewHolderForAdapterPosition(i).itemView.findViewById(picture);
    }

    /** A long press: the press starts selecting, and its release taps the cell. */
    void longPress(int i) {
        cell(i).performLongClick();
        cell(i).performClick();
    }

    /** Only cell i chosen. */
    void select(int i) {
        longPress(i);
        // Deselecting clears anything chosen before, and the bar then hides, so the second long
        // press starts a new selection holding cell i alone.
        bar(R.id.iv_deslect_item).performClick();
        longPress(i);
    }

    View bar(int id) {
        return photos.findViewById(id);
    }

    String count() {
        return ((TextView) bar(R.id.tv_total_selectt)).getText().toString();
    }

    /** Shows the grid of the list and cells given (as open does), on the screen given. */
    void show(Activity screen, int list, int cell) {
        photos = screen;
        TestSupport.idle();
        grid = screen.findViewById(list);
        picture = cell;
    }

    static void yes() {
        ((AlertDialog) TestSupport.lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }


    static File binned(String folder, String path) {
        // Slashes become "|" so the whole original path fits in one name: for example, "x/y.jpg"
        // becomes "x|y.jpg" inside MyGallery/Images/<folder>.
        return new File(TestSupport.storage(), "MyGallery/Images/" + folder + "/" + path.replace("/", "|"));
    }

    void selectShareAndDelete(int[] view) {
        open(view, "a.jpg", "b.jpg", "c.jpg");

        longPress(0);
        assertEquals(View.VISIBLE, bar(R.id.rl_sl_dl).getVisibility());
        assertEquals("1", count());
        // Counter trace: the long press gives 1, tapping cell 1 gives 2, tapping 1 and then 0
        // again gives 0, and Select All gives all 3.
        cell(1).performClick();
        assertEquals("2", count());
        cell(1).performClick();
        cell(0).performClick();
        assertEquals("0", count());
        bar(R.id.tv_selectAll).performClick();
        assertEquals("3", count());
        bar(R.id.iv_deslect_item).performClick();
        assertEquals(View.GONE, bar(R.id.rl_sl_dl).getVisibility());

        // The path is read before the action, because the list may change once the action runs.
        String shared = items.get(1);
        select(1);
        bar(R.id.iv_slect_share).performClick();
        Intent send = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The share intent carries file URIs in selection order, here just the one chosen file.
        assertEquals(Arrays.asList(Uri.fromFile(new File(shared))), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals(View.GONE, bar(R.id.rl_sl_dl).getVisibility());

        String deleted = items.get(0);
        // A copy of the survivors is taken, because subList is a view of items and would follow
        // its changes.
        List<String> kept = new ArrayList<>(items.subList(1, 3));
        select(0);
        bar(R.id.iv_slect_delete).performClick();
        yes();
        assertFalse(new File(deleted).exists());
        // A deleted file leaves its folder and goes into the .crash bin under its full path used
        // as one file name.
        assertTrue(binned(".crash", deleted).exists());
        assertEquals(kept, items);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void defaultGridSelectsSharesAndDeletesIntoTheBin() {
        selectShareAndDelete(DEFAULT);
    }

    @Test
    public void smallGridSelectsSharesAndDeletesIntoTheBin() {
        selectShareAndDelete(SMALL);
    }

    /** Moving the first of three also checks that the move takes no neighbour out of the grid. */
    void hideCopyAndMove(int[] view) {
        open(view, "a.jpg", "b.jpg", "c.jpg", "d.jpg");

        String hidden = items.get(0);
        select(0);
        bar(R.id.iv_slect_hide).performClick();
        yes();
        assertFalse(new File(hidden).exists());
        // Hiding uses the same naming scheme in the .spy folder. After it, the grid shows the
        // other 3 of 4.
        assertTrue(binned(".spy", hidden).exists());
        assertEquals(3, grid.getAdapter().getItemCount());

        File copies = new File(TestSupport.storage(), "Copies");
        String copied = items.get(0);
        select(0);
        bar(R.id.iv_slect_copy).performClick();
        // Picks the target folder in the file chooser that the copy button opened.
        TestSupport.choose(copies);
        assertTrue(new File(copied).exists());
        assertTrue(new File(copies, new File(copied).getName()).exists());
        // A copy leaves the source in place, so the count stays 3.
        assertEquals(3, grid.getAdapter().getItemCount());

        File moves = new File(TestSupport.storage(), "Moved");
        String moved = items.get(0);
        // After the hide there are three items. Moving item 0 should leave items 1 and 2 in order,
        // with nothing dropped beside it.
        List<String> kept = new ArrayList<>(items.subList(1, 3));
        select(0);
        bar(R.id.iv_slect_move).performClick();
        TestSupport.choose(moves);
        assertFalse(new File(moved).exists());
        assertTrue(new File(moves, new File(moved).getName()).exists());
        assertEquals(kept, items);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void defaultGridHidesCopiesAndMoves() {
        hideCopyAndMove(DEFAULT);
    }

    @Test
    public void smallGridHidesCopiesAndMoves() {
        hideCopyAndMove(SMALL);
    }

    /**
     * Select All after a long press (counting all), the given cells unticked and the rest deleted; then a long press
     * counts 1 and Select All may be used again, counting what is left.
     */
    void selectAllDeleteAndSelectAgain(String all, String left, int... untick) {
        // The long press is needed first, because Select All belongs to the bar, which shows only
        // while selecting.
        longPress(0);
        bar(R.id.tv_selectAll).performClick();
        assertEquals(all, count());
        for (int i : untick) {
            cell(i).performClick();
        }
        // Deletes the items still ticked after the unticks, and yes confirms in the dialog.
        bar(R.id.iv_slect_delete).performClick();
        yes();
        // A fresh long press must count 1, showing that nothing from before the delete stayed
        // chosen.
        longPress(0);
        assertEquals("1", count());
        bar(R.id.tv_selectAll).performClick();
        assertEquals(left, count());
    }

    /** Select All after a long press counts each item once; a delete or restore leaves none chosen. */
    @Test
    public void selectAllChoosesEachItemOnceAndDeleteOrRestoreLeavesNoneChosen() {
        open(DEFAULT, "a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg");
        longPress(0);
        bar(R.id.tv_selectAll).performClick();
        assertEquals("5", count());
        // The expected URIs follow the list order, so the share must keep the grid's order.
        List<Uri> all = new ArrayList<>();
        for (String item : items) {
            all.add(Uri.fromFile(new File(item)));
        }
        bar(R.id.iv_slect_share).performClick();
        assertEquals(all, shadowOf(photos).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // Switches the same screen to its small grid, and show re-points grid and picture at it.
        photos.findViewById(SMALL[0]).performClick();
        show(photos, SMALL[1], SMALL[2]);
        // 5 chosen, cells 3 and 4 unticked, 3 deleted; 2 remain, so the second Select All counts
        // 2.
        selectAllDeleteAndSelectAgain("5", "2", 3, 4);

        MainScreenTest.menu(main, R.id.txt_open).performClick();
        // The bin screen now holds the 3 deleted pictures. With cells 1 and 2 unticked, 1 is
        // deleted and 2 remain.
        show(TestSupport.next(main, BinUnhideActivty.class), R.id.rc_binhide_folder, R.id.iv_image_small_gride);
        selectAllDeleteAndSelectAgain("3", "2", 1, 2);
        // After Select All has chosen both, tapping cell 1 unticks it, so the bar's hide button
        // acts on cell 0 alone.
        cell(1).performClick();
        bar(R.id.iv_slect_hide).performClick();
        yes();
        longPress(0);
        // After that action a long press again counts 1, so that action too leaves nothing chosen.
        assertEquals("1", count());
    }
}
