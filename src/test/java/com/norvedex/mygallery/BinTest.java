/*
 * Robolectric tests of the screen that lists either the bin or the hidden folder, reached from the
 * main menu. put() plants a file in the app's storage folder for that list, named through
 * SelectionTest.binned from the path it came from. open() follows a menu row into
 * BinUnhideActivty. The tests then select with long press and taps, restore or delete, and check
 * both the files on disk and the adapter's count. CommonObject's static flags outlive activities,
 * so they are cleared before each test.
 */
package com.norvedex.mygallery;

import static com.norvedex.mygallery.MainScreenTest.menu;
import static com.norvedex.mygallery.MainScreenTest.prefs;
import static com.norvedex.mygallery.MainScreenTest.type;
import static com.norvedex.mygallery.SelectionTest.binned;
import static com.norvedex.mygallery.SelectionTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.BinUnhideActivty;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.FullScrennImageActivity;
import com.norvedex.mygallery.Activitys.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The bin and the hidden folder from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class BinTest {

    BinUnhideActivty screen;

    @Before
    public void resetShared() {
        CommonObject.isForHiddenFolder = CommonObject.refresh = CommonObject.refreshMain = false;
    }

    /** A picture that was taken from DCIM/Camera into the bin (".crash") or the hidden folder (".spy"). */
    static File put(String folder, String name) {
        // Only the original's folder is made, not the file itself, so a restore has a place to
        // land.
        File original = new File(TestSupport.storage(), "DCIM/Camera/" + name);
        original.getParentFile().mkdirs();
        // binned gives the file its name in the bin from the original's full path, which is how a
        // restore knows where to go.
        TestSupport.picture("MyGallery/Images/" + folder, binned(folder, original.getAbsolutePath()).getName());
        return original;
    }

    /** Starts the app and opens the main menu's row: txt_open is the bin, txt_uninstall the hidden folder. */
    void open(int row) {
        MainActivity main = TestSupport.startApp();
        menu(main, row).performClick();
        // next returns the activity that the menu tap started.
        screen = TestSupport.next(main, BinUnhideActivty.class);
    }

    RecyclerView list() {
        // Idling first lets the adapter bind its rows before they are looked up.
        TestSupport.idle();
        return screen.findViewById(R.id.rc_binhide_folder);
    }

    View cell(int i) {
        // Only laid-out positions have a holder; the tests use position 0.
        return list().findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_image_small_gride);
    }

    void longPress(int i) {
        // The long press enters selection mode and the tap that follows selects the cell, which
        // makes the count 1.
        cell(i).performLongClick();
        cell(i).performClick();
    }

    String count() {
        return ((TextView) screen.findViewById(R.id.tv_total_selectt)).getText().toString();
    }

    @Test
    public void theBinListsItsFilesAndRestoresTheChosenOnesWhereTheyCameFrom() {
        File a = put(".crash", "a.jpg");
        File b = put(".crash", "b.jpg");
        open(R.id.txt_open);
        assertEquals("Bin", ((TextView) screen.findViewById(R.id.tv_binhideTitle)).getText().toString());
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.binhide_empty).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_slect_delete).getVisibility());

        longPress(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_sl_dl).getVisibility());
        assertEquals("1", count());
        // Tapping a selected cell unselects it.
        cell(0).performClick();
        assertEquals("0", count());
        // Select all counts both files even from no selection.
        screen.findViewById(R.id.tv_selectAll).performClick();
        assertEquals("2", count());
        // Leaving selection mode hides the selection bar.
        screen.findViewById(R.id.iv_deslect_item).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_sl_dl).getVisibility());

        longPress(0);
        // The order of listing is not fixed by the test, so the chosen path is read here and
        // matched back to its original below.
        String chosen = BinUnhideActivty.imageList.get(0);
        screen.findViewById(R.id.iv_slect_hide).performClick();
        yes();
        File restored = chosen.equals(binned(".crash", a.getAbsolutePath()).getAbsolutePath()) ? a : b;
        assertTrue(restored.exists());
        // The bin copy is moved out, not copied.
        assertFalse(new File(chosen).exists());
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void theBinsDeleteRemovesTheChosenFilesForGoodAndAnEmptyBinSaysSo() {
        put(".crash", "a.jpg");
        put(".crash", "b.jpg");
        open(R.id.txt_open);

        longPress(0);
        // The first cell is unselected before select all, so the count comes only from select all.
        cell(0).performClick();
        screen.findViewById(R.id.tv_selectAll).performClick();
        screen.findViewById(R.id.iv_slect_delete).performClick();
        yes();

        assertEquals(0, new File(TestSupport.storage(), "MyGallery/Images/.crash").list().length);
        assertEquals(0, list().getAdapter().getItemCount());
        // Deleting restores nothing, so the Camera folder stays empty.
        assertEquals("none restored", 0, new File(TestSupport.storage(), "DCIM/Camera").list().length);
        screen.finish();
        // The bin is reopened so the empty message is checked on a fresh screen.
        open(R.id.txt_open);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.binhide_empty).getVisibility());
    }

    @Test
    public void theHiddenFolderSaysWhenEmptyAndWithAPinOpensLockedUntilTheHiddenPin() {
        // With no pin set, the hidden folder opens straight to its data, showing the empty
        // message.
        open(R.id.txt_uninstall);
        assertEquals("Hidden Folder", ((TextView) screen.findViewById(R.id.tv_binhideTitle)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.binhide_empty).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_data).getVisibility());
        screen.finish();

        put(".spy", "a.jpg");
        // These two preferences turn the lock on with the pin 4321.
        prefs().edit().putString("ispwdhiddenset", "yes").putString("hpin", "4321").commit();
        open(R.id.txt_uninstall);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_password).getVisibility());
        // The delete button stays hidden while the screen is locked.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_slect_delete).getVisibility());
        // Typing the right pin unlocks the screen and shows the one hidden file.
        type(screen, "4321");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.binhide_empty).getVisibility());
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void aTapShowsTheFileFullScreenWhoseRestoreAndDeleteWork() {
        put(".crash", "a.jpg");
        put(".crash", "b.jpg");
        open(R.id.txt_open);

        String first = BinUnhideActivty.imageList.get(0);
        // Outside selection mode, a tap opens the file full screen.
        cell(0).performClick();
        FullScrennImageActivity full = TestSupport.next(screen, FullScrennImageActivity.class);
        // The "fullscruri" extra carries the bin file's path.
        assertEquals(first, full.getIntent().getStringExtra("fullscruri"));
        assertEquals(View.VISIBLE, full.findViewById(R.id.text_pDelete).getVisibility());
        full.findViewById(R.id.text_pDelete).performClick();
        yes();
        assertFalse(new File(first).exists());
        // Deleting from full screen closes it and removes the file from the shared list.
        assertTrue(full.isFinishing());
        assertEquals(1, BinUnhideActivty.imageList.size());

        String second = BinUnhideActivty.imageList.get(0);
        cell(0).performClick();
        full = TestSupport.next(screen, FullScrennImageActivity.class);
        assertEquals(second, full.getIntent().getStringExtra("fullscruri"));
        full.findViewById(R.id.txt_restore).performClick();
        assertEquals("Move Done", TestSupport.toast());
        assertTrue(full.isFinishing());
        assertFalse(new File(second).exists());
        // The bin name with "|" turned back into "/" is the original path, so a name like
        // |x|DCIM|Camera|b.jpg restores to /x/DCIM/Camera/b.jpg.
        assertTrue(new File(new File(second).getName().replace("|", "/")).exists());
        assertEquals(0, BinUnhideActivty.imageList.size());
    }
}
