package com.norvedex.mygallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.FilterActivty;
import com.norvedex.mygallery.Activitys.ImageEditActivity;
import com.norvedex.mygallery.Activitys.PhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Issue D job 2: the filter screen, opened from the editor, applies each filter to its preview and to the editor. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void resetShared() {
        CommonObject.pageritem = 0;
        CommonObject.refreshMain = false;
        CommonObject.refresh = false;
        PhotosActivity.sliderMode = 0;
    }

    /** Binds item i of the strip's adapter to a fresh holder and taps it. */
    static RecyclerView.ViewHolder tap(RecyclerView strip, int i) {
        RecyclerView.Adapter adapter = strip.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        holder.itemView.performClick();
        TestSupport.idle();
        return holder;
    }

    /** Waits until the preview shows a picture whose top-left pixel is the colour given. */
    static void previewShows(ImageView preview, int colour) {
        for (int i = 0; i < 250 && topLeft(preview) != colour; i++) {
            TestSupport.idle();
            SystemClock.sleep(20);
        }
        assertEquals(colour, topLeft(preview));
    }

    static int topLeft(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void eachFilterReachesThePreviewAndTheEditor() {
        File picture = EditorTest.quadrants("DCIM/Trip", "sea.png", 40, 30);
        ImageEditActivity editor = EditorTest.openEditor(picture, "Trip");
        editor.findViewById(R.id.show_brith).performClick();
        FilterActivty filters = TestSupport.next(editor, FilterActivty.class);
        ImageView preview = filters.findViewById(R.id.place_holder_imageview);
        ImageView image = ImageEditActivity.imageView;

        // The photo-filter thumbnails: the original, then five filters, each shown as it applies.
        RecyclerView thumbnails = filters.findViewById(R.id.thumbnails);
        assertEquals(6, thumbnails.getAdapter().getItemCount());
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            RecyclerView.ViewHolder holder = tap(thumbnails, i);
            int thumbnail = topLeft((ImageView) holder.itemView);
            if (i == 0) {
                assertEquals(EditorTest.TOP_LEFT, thumbnail);
            }
            assertEquals(thumbnail, topLeft(preview));
            assertEquals(thumbnail, topLeft(image));
            assertTrue("filter " + i + " differs", colours.add(thumbnail));
        }

        // Gray, old, block and sketch.
        for (int id : new int[]{R.id.gray_filter, R.id.old_filter, R.id.block_filter, R.id.gray_sktech}) {
            filters.findViewById(id).performClick();
            int edited = topLeft(image);
            assertTrue("filter " + filters.getResources().getResourceEntryName(id) + " differs", colours.add(edited));
            previewShows(preview, edited);
            if (id == R.id.gray_filter) {
                assertTrue(Color.red(edited) == Color.green(edited) && Color.green(edited) == Color.blue(edited));
            }
        }

        // The 29 effects: the first takes the effect off, each other one is its own.
        RecyclerView effects = filters.findViewById(R.id.effect);
        assertEquals(29, effects.getAdapter().getItemCount());
        List<float[]> seen = new ArrayList<>();
        tap(effects, 5); // so that "None" has an effect to take off
        for (int i = 0; i < 29; i++) {
            tap(effects, i);
            if (i == 0) {
                assertNull(preview.getColorFilter());
                assertNull(image.getColorFilter());
                continue;
            }
            float[] applied = matrix(preview);
            assertArrayEquals(applied, matrix(image), 0f);
            for (float[] other : seen) {
                assertFalse("effect " + i + " is like another", java.util.Arrays.equals(other, applied));
            }
            seen.add(applied);
        }
    }
}
