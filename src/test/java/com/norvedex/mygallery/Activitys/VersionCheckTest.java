/*
 * Feeds store version strings straight into GetVersionCode's onPostExecute, leaving out the
 * network, and checks which answers bring the update dialog. The dialog's positive button must
 * start a view intent for the app's store page.
 */
package com.norvedex.mygallery.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.norvedex.mygallery.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The answer of the store version check that MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void anotherStoreVersionBringsTheUpdateDialogWhoseButtonOpensTheStore() {
        MainActivity main = TestSupport.startApp();
        assertNull("no answer without the network: no dialog", TestSupport.lastDialog());
        // Neither "1.15" nor null may bring a dialog, so 1.15 counts as the running version here.
        main.new GetVersionCode().onPostExecute("1.15");
        main.new GetVersionCode().onPostExecute(null);
        assertNull(TestSupport.lastDialog());
        // A store version that is no plain number is another version, no crash.
        main.new GetVersionCode().onPostExecute("1.2.3");
        assertEquals(true, TestSupport.lastDialog().isShowing());
        TestSupport.lastDialog().dismiss();

        // A differing version brings the dialog again; a fresh reference is taken since lastDialog
        // now returns the new one.
        main.new GetVersionCode().onPostExecute("1.16");
        AlertDialog dialog = (AlertDialog) TestSupport.lastDialog();
        assertEquals(true, dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's work run before the started intent is read.
        TestSupport.idle();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.norvedex.mygallery", store.getDataString());
    }
}
