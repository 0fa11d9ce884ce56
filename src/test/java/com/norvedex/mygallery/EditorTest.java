/*
 * Robolectric tests of the image editor as a user reaches it. openEditor walks from app start
 * through the folder and the slider's edit button, then waits for the picture to load. quadrants()
 * draws pictures in four known colours, so crop, flip and blur can be checked by reading pixels
 * or, under legacy graphics, the matrix and source Robolectric records. Crop and blur activities
 * are built apart from the editor, so their results are handed back with receiveResult. Storage
 * and static state are cleared before each test, and blur folders are removed after.
 */
package com.norvedex.mygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.ImageBlurActivity;
import com.norvedex.mygallery.Activitys.ImageCropActivity;
import com.norvedex.mygallery.Activitys.ImageEditActivity;
import com.norvedex.mygallery.Activitys.MainActivity;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.Activitys.SliderActivity;
import com.norvedex.mygallery.Activitys.Widegt.stickVRView.StickerTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The editor opened from the slider's edit button, its crop and blur screens. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** The colours of the four quarters of a quadrants() picture. */
    static final int TOP_LEFT = 0xFF806040, TOP_RIGHT = 0xFF20A040, BOTTOM_LEFT = 0xFF3050C0, BOTTOM_RIGHT = 0xFFE0E0E0;
    /** Where the blur screen leaves its picture, relative to the working directory. */
    static final File BLUR_TEMP = new File("storage/emulated/0/MyGallery/Images/blurtemp.jpg");

    /** Empty storage and the shared state the app start leaves. */
    @Before
    public void reset() {
        clearStorage();
        CommonObject.pageritem = 0;
        CommonObject.refreshMain = false;
        CommonObject.refresh = false;
        PhotosActivity.sliderMode = 0;
    }

    @After
    public void removeBlurFolders() {
        // File.delete only removes an empty folder, so folders still holding files stay. The loop
        // ends when the relative path has no parent left above storage.
        for (File dir = BLUR_TEMP.getParentFile(); dir != null; dir = dir.getParentFile()) {
            dir.delete();
        }
    }

    /** Empties external storage, which Robolectric keeps from one test to the next. */
    static void clearStorage() {
        deleteTree(TestSupport.storage(), false);
    }

    static void deleteTree(File dir, boolean self) {
        // listFiles is null for a plain file, which ends the recursion there.
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            deleteTree(file, true);
        }
        // Passing false keeps the storage root itself.
        if (self) {
            dir.delete();
        }
    }

    /**
     * A PNG in four coloured quarters, so crops, blurs and filters can be told apart. At 1000 px
     * square (the size the editor loads pictures at) Glide hands the picture on unscaled, which
     * keeps its pixels under legacy graphics (that draws no scaled copies).
     */
    static File quadrants(String folder, String name, int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Width 40 splits at 20: columns 0 to 19 are left and 20 to 39 are right. For odd
                // sizes the extra column or row falls on the right or bottom.
                boolean left = x < width / 2, top = y < height / 2;
                // The pixel array is row by row, so (x, y) sits at y * width + x.
                pixels[y * width + x] = top ? (left ? TOP_LEFT : TOP_RIGHT) : (left ? BOTTOM_LEFT : BOTTOM_RIGHT);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(TestSupport.storage(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** From the app's start: opens the picture's folder, taps the picture, and taps edit in the slider. */
    static ImageEditActivity openEditor(File picture, String folder) {
        MainActivity main = TestSupport.startApp();
        PhotosActivity photos = BrowsingTest.openFolder(main, folder);
        List<String> items = CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath();
        // The item is tapped at its index in the folder's list, the order the views show it in.
        BrowsingTest.tapItem(photos, items.indexOf(picture.getAbsolutePath()));
        SliderActivity slider = TestSupport.next(photos, SliderActivity.class);
        slider.findViewById(R.id.action_edit).performClick();
        ImageEditActivity editor = TestSupport.next(slider, ImageEditActivity.class);
        assertEquals(picture.getAbsolutePath(), editor.getIntent().getStringExtra("uri"));
        // Waiting here means callers find the picture already loaded.
        shown(ImageEditActivity.imageView);
        return editor;
    }

    /** The bitmap the view shows, once a picture loading in the background has arrived. */
    static Bitmap shown(ImageView view) {
        // Up to 250 rounds of about 20 ms give loading around five seconds.
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            TestSupport.idle();
            pause();
        }
        assertTrue("no picture shown", view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Lets background work go on for a moment of real time (Robolectric's clocks are not real). */
    static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Legacy graphics moves no pixels through a matrix, but records the matrix and the source: the
     * shown bitmap is the file's picture, mirrored by the scales given.
     */
    static void assertMirrored(Bitmap bitmap, File picture, float scaleX, float scaleY) {
        float[] values = new float[9];
        shadowOf(bitmap).getCreatedFromMatrix().getValues(values);
        assertEquals(scaleX, values[Matrix.MSCALE_X], 0f);
        assertEquals(scaleY, values[Matrix.MSCALE_Y], 0f);
        // The shown bitmap was made from a bitmap that was itself decoded from this path.
        assertEquals(picture.getAbsolutePath(), shadowOf(shadowOf(bitmap).getCreatedFromBitmap()).getCreatedFromPath());
    }

    static void touch(View view, int action, float x, float y) {
        // The event has zero down and event times and no meta state.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void editorFromTheSliderEditsHidesAndSaves() {
        File picture = quadrants("DCIM/Trip", "sea.png", 40, 30);
        File other = TestSupport.picture("DCIM/Trip", "hill.jpg");

        ImageEditActivity editor = openEditor(other, "Trip");
        editor.findViewById(R.id.hide_image).performClick();
        ((androidx.appcompat.app.AlertDialog) TestSupport.lastDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(other.exists());
        editor.findViewById(R.id.hide_image).performClick();
        ((androidx.appcompat.app.AlertDialog) TestSupport.lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(other.exists());
        // The hidden copy is named by its full path with each "/" as "|".
        assertTrue(new File(TestSupport.storage(), "MyGallery/Images/.spy/" + other.getAbsolutePath().replace("/", "|")).exists());
        assertFalse(CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().contains(other.getAbsolutePath()));
        editor.findViewById(R.id.back).performClick();
        assertTrue(editor.isFinishing());

        editor = openEditor(picture, "Trip");
        ImageView image = ImageEditActivity.imageView;
        SeekBar brightness = editor.findViewById(R.id.seek);
        // A value of 150 gives a white overlay drawn over the picture, while 40 gives a black one
        // drawn only on its pixels.
        brightness.setProgress(150);
        assertEquals(new PorterDuffColorFilter(Color.argb(127, 255, 255, 255), PorterDuff.Mode.SRC_OVER), image.getColorFilter());
        brightness.setProgress(40);
        assertEquals(new PorterDuffColorFilter(Color.argb(153, 0, 0, 0), PorterDuff.Mode.SRC_ATOP), image.getColorFilter());

        editor.findViewById(R.id.flip).performClick();
        // Each tap on flip adds 90 degrees.
        assertEquals(90f, image.getRotation(), 0f);
        editor.findViewById(R.id.flip).performClick();
        assertEquals(180f, image.getRotation(), 0f);
        editor.findViewById(R.id.flip_horizontal_txt).performClick();
        assertMirrored(shown(image), picture, -1f, 1f);
        editor.findViewById(R.id.flip_vertical_txt).performClick();
        // The vertical flip gives (1, -1) rather than (-1, -1), and the source is still the file,
        // so each mirror starts from the file's picture.
        assertMirrored(shown(image), picture, 1f, -1f);

        // A sticker text from the grid, coloured with the picker, lands on the picture.
        editor.findViewById(R.id.add_text_image).performClick();
        GridView grid = editor.findViewById(R.id.gallery);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(editor.getResources().getStringArray(R.array.stick_array).length, grid.getAdapter().getCount());
        // Position 1 of the sticker texts fills the field with "Love You".
        grid.performItemClick(null, 1, 1);
        assertEquals("Love You", ((EditText) editor.findViewById(R.id.et_edit_txt)).getText().toString());
        editor.findViewById(R.id.tv_text_color_picker).performClick();
        AlertDialog picker = (AlertDialog) TestSupport.lastDialog();
        // Swatches are tagged with their colour; hue 120 at full saturation and value is pure
        // green.
        View swatch = picker.getWindow().getDecorView().findViewWithTag(Color.HSVToColor(new float[]{120f, 1f, 1f}));
        swatch.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        editor.findViewById(R.id.tv_edittext_done).performClick();
        FrameLayout canvas = editor.findViewById(R.id.canvasView);
        StickerTextView sticker = (StickerTextView) canvas.getChildAt(0);
        TextView label = (TextView) sticker.getChildAt(0);
        assertEquals("Love You", label.getText().toString());
        assertEquals(Color.HSVToColor(new float[]{120f, 1f, 1f}), label.getCurrentTextColor());
        // The sticker sits in the canvas inside save_frame, the frame that saving writes out.
        assertEquals(R.id.save_frame, ((View) canvas.getParent()).getId());

        // The user drags it; its frame shows only while it is touched.
        TestSupport.idle();
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertNotNull(sticker.getBackground());
        touch(sticker, MotionEvent.ACTION_MOVE, 40, 25);
        touch(sticker, MotionEvent.ACTION_UP, 40, 25);
        // Dragging from (10, 10) to (40, 25) moves the sticker by 30 and 15.
        assertEquals(30f, sticker.getTranslationX(), 0.5f);
        assertEquals(15f, sticker.getTranslationY(), 0.5f);
        assertNull(sticker.getBackground());

        // Save writes the frame as a new picture in MyGallery/Images, and the grid lists it.
        File images = new File(TestSupport.storage(), "MyGallery/Images");
        editor.findViewById(R.id.savebutton).performClick();
        TestSupport.idle();
        // Only .jpg files count, so the other files there are left out.
        File[] saved = images.listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap savedPicture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture is exactly as wide as the frame.
        assertEquals(editor.findViewById(R.id.save_frame).getWidth(), savedPicture.getWidth());
        assertTrue(editor.isFinishing());
        // A fresh start rescans storage, so the Images folder now lists the saved file.
        TestSupport.startApp();
        assertTrue(CommonObject.al_images.get(BrowsingTest.folderIndex("Images")).getAl_imagepath().contains(saved[0].getAbsolutePath()));
    }

    /** The crop comes back under request 6709 through its file, which goes; the picture stays. */
    @Test
    public void cropFromTheEditorShowsThePartMarked() {
        // The picture is put in MyGallery/Images, so it is opened from the folder named Images.
        File picture = quadrants("MyGallery/Images", "wide.png", 800, 600);
        ImageEditActivity editor = openEditor(picture, "Images");
        editor.findViewById(R.id.btn_blur).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(6709, request.requestCode);
        // next builds the crop activity from the intent that was just peeked.
        ImageCropActivity crop = TestSupport.next(editor, ImageCropActivity.class);
        ImageView view = crop.findViewById(R.id.crop_image);
        float width = view.getWidth(), height = view.getHeight();
        assertTrue("the picture is shown scaled down", width < 800);

        // From the middle to past the bottom-right corner: the bottom-right quarter.
        touch(view, MotionEvent.ACTION_DOWN, width / 2, height / 2);
        touch(view, MotionEvent.ACTION_MOVE, width * 3 / 4, height * 3 / 4);
        // Letting go 30 px past the corner still ends the mark at the picture's corner, as the 400
        // by 300 result shows.
        touch(view, MotionEvent.ACTION_UP, width + 30, height + 30);
        crop.findViewById(R.id.crop_done).performClick();

        assertTrue(crop.isFinishing());
        // The crop is written next to the picture under its name with a dot in front.
        File result = new File(picture.getParentFile(), ".wide.png");
        assertTrue(result.exists());
        // The crop result is given to the editor, which reads the file and then deletes it.
        shadowOf(editor).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertFalse(result.exists());
        assertEquals(800, BitmapFactory.decodeFile(picture.getPath()).getWidth());
        Bitmap cropped = shown(ImageEditActivity.imageView);
        // A quarter of 800 by 600 is 400 by 300; 3 px are allowed for the scale between view and
        // picture.
        assertEquals(400, cropped.getWidth(), 3);
        assertEquals(300, cropped.getHeight(), 3);
        // Sampling 3 px in from the corner keeps away from any edge pixels.
        assertEquals(BOTTOM_RIGHT, cropped.getPixel(3, 3));
        assertEquals(BOTTOM_RIGHT, cropped.getPixel(cropped.getWidth() - 1, cropped.getHeight() - 1));
    }

    /** A save that can't be written says so and leaves the edit open. */
    @Test
    public void aSaveThatCannotBeWrittenSaysSoAndTheEditorStays() throws Exception {
        File picture = TestSupport.picture("DCIM/Trip", "sea.jpg");
        ImageEditActivity editor = openEditor(picture, "Trip");
        File images = new File(TestSupport.storage(), "MyGallery/Images");
        // Any real folder is removed first, so a plain file can take its name and saving has
        // nowhere to write.
        deleteTree(images, true);
        images.getParentFile().mkdirs();
        new FileOutputStream(images).close();

        editor.findViewById(R.id.savebutton).performClick();
        TestSupport.idle();
        assertEquals("Fail to save Image", TestSupport.toast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void blurFromTheEditorShowsTheBlurredPictureAndDropsTheTempFile() {
        File picture = quadrants("DCIM/Trip", "sea.png", 1000, 1000);
        ImageEditActivity editor = openEditor(picture, "Trip");
        Bitmap before = shown(ImageEditActivity.imageView);
        // For a 1000 px picture, x = 500 is the first column of the right half, so this pixel lies
        // on the edge between the two top quarters.
        int x = before.getWidth() / 2, y = before.getHeight() / 4;
        assertEquals(TOP_RIGHT, before.getPixel(x, y));

        editor.findViewById(R.id.iv_blur_image).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(10985, request.requestCode);
        assertEquals(ImageBlurActivity.class.getName(), request.intent.getComponent().getClassName());
        // Robolectric doesn't start the blur screen itself, so it is built from the recorded
        // intent.
        ImageBlurActivity blur = Robolectric.buildActivity(ImageBlurActivity.class, request.intent).setup().get();
        ((SeekBar) blur.findViewById(R.id.blur_seek)).setProgress(4);
        blur.findViewById(R.id.blur_done).performClick();
        assertTrue(blur.isFinishing());
        // Done writes the blurred picture to the temp file before the screen closes.
        assertTrue(BLUR_TEMP.exists());
        shadowOf(editor).receiveResult(request.intent, shadowOf(blur).getResultCode(), shadowOf(blur).getResultIntent());

        assertFalse(BLUR_TEMP.exists());
        Bitmap after = shown(ImageEditActivity.imageView);
        assertEquals(before.getWidth(), after.getWidth());
        // At the edge between the top quarters the two colours are now mixed.
        int red = Color.red(after.getPixel(x, y));
        // TOP_RIGHT's red is 32 and TOP_LEFT's is 128, so a mixed pixel must fall between 47 and
        // 113.
        assertTrue("red " + red, red > Color.red(TOP_RIGHT) + 15 && red < Color.red(TOP_LEFT) - 15);
        // The far corner is away from any edge between colours and keeps its red within 4.
        assertEquals(Color.red(TOP_LEFT), Color.red(after.getPixel(0, 0)), 4);
    }
}
