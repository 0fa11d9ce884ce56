/*
 * Drives the pattern lock screen with synthetic one-finger touches and reads the toast it shows
 * after each pattern. The draw helper turns dot numbers into touch points at the centres of a 3 by
 * 3 grid laid over the lock view. The first test uses no stored pattern, and the second writes a
 * pattern into the "MyGallery" shared preferences before the screen is built. Each test expects
 * the toast text "true" for the pattern that should unlock and "false" for any other.
 */
package com.norvedex.mygallery;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.norvedex.mygallery.Activitys.PetturnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pattern screen accepts 0-1-2 and nothing else, or the pattern the settings keep. */
@RunWith(RobolectricTestRunner.class)
public class PatternTest {

    /** Draws through the dots (0..8, row by row) with one finger. */
    static void draw(View lock, int... dots) {
        for (int i = 0; i < dots.length; i++) {
            // The column is dot % 3 and the row is dot / 3, and 2 * n + 1 sixths gives that cell's
            // centre. For dot 5: column 2 gives x = 5/6 of the width, and row 1 gives y = 3/6 of
            // the height.
            float x = (dots[i] % 3 * 2 + 1) * lock.getWidth() / 6f;
            float y = (dots[i] / 3 * 2 + 1) * lock.getHeight() / 6f;
            // Down time stays 0 and the event time is the index, so the gesture's timestamps rise
            // by one millisecond per dot. Only the first dot is a DOWN, and every later dot is a
            // MOVE.
            MotionEvent event = MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            lock.dispatchTouchEvent(event);
            if (i == dots.length - 1) {
                // The last event is sent a second time as UP at the same point, which ends the
                // gesture and makes the screen judge the pattern.
                event.setAction(MotionEvent.ACTION_UP);
                lock.dispatchTouchEvent(event);
            }
            event.recycle();
        }
    }

    @Test
    public void drawingZeroOneTwoIsTrueAndAnotherPatternFalse() {
        PetturnActivity activity = Robolectric.buildActivity(PetturnActivity.class).setup().get();
        // Runs work the screen posted while starting, so the lock view is ready before touches
        // arrive.
        TestSupport.idle();
        View lock = activity.findViewById(R.id.lock_view);

        draw(lock, 0, 1, 2);
        assertEquals("true", TestSupport.toast());
        draw(lock, 0, 3, 6);
        assertEquals("false", TestSupport.toast());
    }

    @Test
    public void aPatternKeptInTheSettingsReplacesZeroOneTwo() {
        // commit writes synchronously, so the value is stored before the activity below is built
        // and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyGallery", Context.MODE_PRIVATE)
                .edit().putString("pattern", "[0-3-6]").commit();
        View lock = Robolectric.buildActivity(PetturnActivity.class).setup().get().findViewById(R.id.lock_view);
        TestSupport.idle();

        draw(lock, 0, 1, 2);
        assertEquals("false", TestSupport.toast());
        draw(lock, 0, 3, 6);
        assertEquals("true", TestSupport.toast());
    }
}
