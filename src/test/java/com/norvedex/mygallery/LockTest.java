/*
 * Drives the PIN and app-lock flows through the real screens: the bottom-sheet menu opens the Set
 * Pin screen, digits are tapped on a keypad, and results are read back from the shared preferences
 * that MainScreenTest.prefs returns. The values checked are under the keys pin, hpin, ispwdset,
 * ispwdhiddenset and locck_on_off. The helpers setPin, locked, shakes and pad are steps shared by
 * the tests. Each test first clears the static CommonObject flags. Locking is judged from two
 * views together, the password panel and the data layout.
 */
package com.norvedex.mygallery;

import static com.norvedex.mygallery.MainScreenTest.menu;
import static com.norvedex.mygallery.MainScreenTest.prefs;
import static com.norvedex.mygallery.MainScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.norvedex.mygallery.Activitys.BinUnhideActivty;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.MainActivity;
import com.norvedex.mygallery.Activitys.SetPinActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Setting the PINs and the app lock. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    @Before
    public void resetShared() {
        // The three flags are static fields, so values left by an earlier test would carry over;
        // the chained assignment sets all three to false so each test starts alike.
        CommonObject.isForHiddenFolder = CommonObject.refresh = CommonObject.refreshMain = false;
    }

    /** Taps the menu's Set Pin row, types the digits and taps OK on the screen it opens. */
    static SetPinActivity setPin(Activity from, String digits) {
        // The calling screen must have the menu button that menu taps. The opened SetPinActivity
        // is returned so a caller can check whether it finished or type more digits into it.
        menu(from, R.id.txt_setting).performClick();
        SetPinActivity setPin = TestSupport.next(from, SetPinActivity.class);
        type(setPin, digits);
        setPin.findViewById(R.id.tv_pin_unlock).performClick();
        return setPin;
    }

    /**
     * Both conditions must hold, so a screen that shows the password panel while its data is still
     * visible does not count as locked.
     */
    static boolean locked(Activity screen) {
        return screen.findViewById(R.id.rl_password).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.ly_data).getVisibility() == View.GONE;
    }

    @Test
    public void setPinFromTheMainMenuKeepsFourDigitsAndRefusesFewer() {
        MainActivity main = TestSupport.startApp();
        assertEquals("Set Pin", ((TextView) menu(main, R.id.txt_setting)).getText().toString());

        // "123" is one digit short, so the screen must stay open and nothing may be stored under
        // pin.
        SetPinActivity setPin = setPin(main, "123");
        assertEquals("Please enter 4 digit pin", TestSupport.toast());
        assertFalse(setPin.isFinishing());
        assertNull(prefs().getString("pin", null));

        // Only "4" is typed here, so reaching "1234" below relies on the screen keeping the three
        // digits typed before.
        type(setPin, "4");
        setPin.findViewById(R.id.tv_pin_unlock).performClick();
        assertEquals("Pin Set", TestSupport.toast());
        assertTrue(setPin.isFinishing());
        assertEquals("1234", prefs().getString("pin", null));
        assertEquals("yes", prefs().getString("ispwdset", null));
        // hpin stays unset, which shows the main menu's path writes only the app PIN.
        assertNull(prefs().getString("hpin", null));
    }

    /** After a visit to the hidden folder, the main menu's Set Pin still sets the app PIN. */
    @Test
    public void theHiddenFoldersSetPinKeepsItUnderHpinAndTheMainMenusAfterItUnderPin() {
        MainActivity main = TestSupport.startApp();
        // The txt_uninstall row opens the hidden folder screen, so the Set Pin row reached from
        // there is the hidden folder's one.
        menu(main, R.id.txt_uninstall).performClick();
        BinUnhideActivty hidden = TestSupport.next(main, BinUnhideActivty.class);

        setPin(hidden, "5678");
        assertEquals("5678", prefs().getString("hpin", null));
        assertEquals("yes", prefs().getString("ispwdhiddenset", null));
        assertNull(prefs().getString("pin", null));

        // The hidden screen is finished before the main menu is used again; the last check then
        // shows the hidden PIN survives the app PIN being set.
        hidden.finish();
        setPin(main, "1234");
        assertEquals("1234", prefs().getString("pin", null));
        assertEquals("yes", prefs().getString("ispwdset", null));
        assertEquals("5678", prefs().getString("hpin", null));
    }

    @Test
    public void withTheLockOnAndAPinTheAppStartsLockedAndTheRightPinOpensIt() {
        MainActivity main = TestSupport.startApp();
        Switch lock = (Switch) menu(main, R.id.sw_lock_on_off);
        assertFalse(lock.isChecked());
        // Tapping the switch writes "on" to locck_on_off at once, but a fresh start is not locked
        // until a PIN also exists.
        lock.performClick();
        assertEquals("on", prefs().getString("locck_on_off", null));
        assertFalse("no PIN yet: not locked", locked(TestSupport.startApp()));
        setPin(TestSupport.startApp(), "1234");

        // With both the lock on and a PIN stored, a new start must come up locked, and the menu
        // row now reads Change Pin.
        main = TestSupport.startApp();
        assertTrue(locked(main));
        assertEquals("Change Pin", ((TextView) menu(main, R.id.txt_setting)).getText().toString());
        // After two digits the second dot is drawn from the red drawable and the third still from
        // white, so dots fill one per digit in order.
        type(main, "12");
        assertEquals(R.drawable.red, shadowOf(((CircleImageView) main.findViewById(R.id.circal2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.white, shadowOf(((CircleImageView) main.findViewById(R.id.circal3)).getDrawable()).getCreatedFromResId());
        // The last two digits complete 1234, which must unlock the screen.
        type(main, "34");
        assertFalse(locked(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_data).getVisibility());
    }

    /** Types the digits and tells whether they set the PIN dots shaking (a shake ends when the looper runs). */
    static boolean shakes(Activity screen, String digits) {
        // Idling first lets a shake from earlier finish; no idle follows the typing, so an
        // animation started by these digits is still attached when checked.
        TestSupport.idle();
        type(screen, digits);
        return screen.findViewById(R.id.dotgroup).getAnimation() != null;
    }

    @Test
    public void aWrongPinShakesClearsAndSaysWrongPin() {
        // The settings are committed straight to preferences before start, so the app opens locked
        // without passing through Set Pin.
        prefs().edit().putString("locck_on_off", "on").putString("ispwdset", "yes").putString("pin", "1234").commit();
        MainActivity main = TestSupport.startApp();

        assertTrue("the dots shake", shakes(main, "9999"));

        assertEquals("Wrong Pin", TestSupport.toast());
        assertTrue(locked(main));
        // After a wrong PIN the typed field must be empty again.
        assertEquals("", ((TextView) main.findViewById(R.id.tv_pin_password)).getText().toString());
    }

    /** Taps the PIN pad view's keys of those labels. */
    static void pad(Activity screen, String keys) {
        // The pad is walked as rows of cells and each cell is cast to TextView, so any other kind
        // of cell throws; a key whose label matches no cell is skipped, and a label found in two
        // cells is tapped twice.
        ViewGroup pad = screen.findViewById(R.id.pin_lock_view);
        for (char key : keys.toCharArray()) {
            for (int row = 0; row < pad.getChildCount(); row++) {
                ViewGroup cells = (ViewGroup) pad.getChildAt(row);
                for (int i = 0; i < cells.getChildCount(); i++) {
                    if (((TextView) cells.getChildAt(i)).getText().toString().equals(String.valueOf(key))) {
                        cells.getChildAt(i).performClick();
                    }
                }
            }
        }
    }

    @Test
    public void thePinPadViewUnlocksTheSameWay() {
        prefs().edit().putString("locck_on_off", "on").putString("ispwdset", "yes").putString("pin", "1234").commit();
        MainActivity main = TestSupport.startApp();

        // 1235 differs from the stored PIN only in its last digit; the screen must stay locked and
        // the right PIN typed afterwards on the same screen must still open it.
        pad(main, "1235");
        assertEquals("Wrong Pin", TestSupport.toast());
        assertTrue(locked(main));

        pad(main, "1234");
        assertFalse(locked(main));
    }

    /** The hidden folder's keypad checks the hidden PIN, not the app's. */
    @Test
    public void theHiddenFolderOpensLockedAndOnlyTheHiddenPinOpensIt() {
        // pin and hpin hold different values so the test can tell which one the hidden keypad
        // checks; locck_on_off is left unset, so the main screen opens unlocked and its menu is
        // reachable.
        prefs().edit().putString("ispwdhiddenset", "yes").putString("hpin", "4321").putString("pin", "1234").commit();
        MainActivity main = TestSupport.startApp();
        menu(main, R.id.txt_uninstall).performClick();
        BinUnhideActivty hidden = TestSupport.next(main, BinUnhideActivty.class);
        assertTrue(locked(hidden));

        // The app's PIN counts as wrong on the hidden folder's keypad.
        assertTrue("the app PIN shakes", shakes(hidden, "1234"));
        assertTrue(locked(hidden));
        assertEquals("Wrong Pin", TestSupport.toast());

        assertFalse("the hidden PIN does not shake", shakes(hidden, "4321"));
        assertFalse(locked(hidden));
    }
}
