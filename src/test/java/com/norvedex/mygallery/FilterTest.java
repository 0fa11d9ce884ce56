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
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.FilterActivty;
import com.norvedex.mygallery.Activitys.ImageEditActivity;
import com.zomato.photofilters.imageprocessors.Filter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The filter screen, opened from the editor, applies each filter to its preview and to the editor. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void reset() {
        new EditorTest().reset();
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

    /**
     * Waits until Glide has put a new picture into the preview, the shape of the filtered one.
     * Legacy graphics leaves Glide's scaled copy blank, so its pixels can't be compared.
     */
    static void previewReplaced(ImageView preview, Object before, Bitmap filtered) {
        for (int i = 0; i < 250 && (preview.getDrawable() == before || preview.getDrawable() == null); i++) {
            TestSupport.idle();
            EditorTest.pause();
        }
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(filtered.getWidth() * shown.getHeight(), filtered.getHeight() * shown.getWidth());
    }

    /** A digest of every pixel of the picture the view shows. */
    static int pixels(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return java.util.Arrays.hashCode(pixels);
    }

    static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void eachFilterReachesThePreviewAndTheEditor() {
        File picture = EditorTest.quadrants("DCIM/Trip", "sea.png", 1000, 1000);
        ImageEditActivity editor = EditorTest.openEditor(picture, "Trip");
        editor.findViewById(R.id.show_brith).performClick();
        FilterActivty filters = TestSupport.next(editor, FilterActivty.class);
        ImageView preview = filters.findViewById(R.id.place_holder_imageview);
        ImageView image = ImageEditActivity.imageView;

        // The photo-filter thumbnails: the original, then five filters, each shown as it applies.
        RecyclerView thumbnails = filters.findViewById(R.id.thumbnails);
        assertEquals(6, thumbnails.getAdapter().getItemCount());
        Set<Integer> pictures = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            RecyclerView.ViewHolder holder = tap(thumbnails, i);
            int thumbnail = pixels((ImageView) holder.itemView);
            assertEquals(thumbnail, pixels(preview));
            assertEquals(thumbnail, pixels(image));
            assertTrue("filter " + i + " differs", pictures.add(thumbnail));
            if (i == 0) {
                assertEquals(EditorTest.TOP_LEFT, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
            }
        }

        // Gray, old, block and sketch.
        for (int id : new int[]{R.id.gray_filter, R.id.old_filter, R.id.block_filter, R.id.gray_sktech}) {
            Object before = preview.getDrawable();
            filters.findViewById(id).performClick();
            Bitmap edited = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertTrue("filter " + filters.getResources().getResourceEntryName(id) + " differs", pictures.add(pixels(image)));
            previewReplaced(preview, before, edited);
            if (id == R.id.gray_filter) {
                int corner = edited.getPixel(0, 0);
                assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner));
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

        // A tapped filter works on the task's own thread; the main thread only shows it.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        List<Boolean> onMain = new ArrayList<>();
        List<Bitmap> made = new ArrayList<>();
        filters.onThumbnailClick(new Filter() {
            @Override
            public Bitmap processFilter(Bitmap picture) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
                made.add(picture);
                return picture;
            }
        });
        TestSupport.idle();
        assertEquals(java.util.Arrays.asList(false, false), onMain);
        assertEquals(made.get(1), ((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
