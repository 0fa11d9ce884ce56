/*
 * Checks the video maker end to end, using the machine's ffmpeg to make real input clips and audio
 * and ffprobe to read the output's stream types. open builds the maker with a picture path,
 * answers the video picker through the real picker screen and fakes the VideoView's preparation.
 * Tests then add text and image stickers or audio through the file dialog and press Done. made
 * polls the looper until the temporary folder is removed, then expects exactly one file in
 * MyGallery/video. Storage is cleared before each test, so files from one test never count in
 * another.
 */
package com.norvedex.mygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.norvedex.mygallery.Activitys.VideoCreateActivity;
import com.norvedex.mygallery.Activitys.Widegt.stickVRView.StickerImageView;
import com.norvedex.mygallery.Activitys.Widegt.stickVRView.StickerTextView;

import net.alhazmy13.mediapicker.Image.ImagePicker;
import net.alhazmy13.mediapicker.PickerActivity;
import net.alhazmy13.mediapicker.Video.VideoPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The video maker, opened with a picture as the slider's more menu sends it. */
@RunWith(RobolectricTestRunner.class)
public class VideoCreateTest {

    @Before
    public void clearStorage() {
        // Clears storage so the single-video check in made and the temporary folder checks start
        // from nothing.
        EditorTest.clearStorage();
    }

    /** Runs the machine's ffmpeg (or ffprobe) and returns its output lines. */
    static List<String> run(String... command) throws Exception {
        // stderr is merged into the output so ffmpeg's errors land in the returned lines. Input
        // comes from /dev/null so the process never waits on the terminal.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectInput(new File("/dev/null")).start();
        List<String> lines = new ArrayList<>();
        // All output is read before waitFor, so a full pipe cannot stall the process.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        // The exit code must be 0, and on failure the message is the tool's whole output.
        assertEquals(String.join("\n", lines), 0, process.waitFor());
        return lines;
    }

    /** A real one-second file made by ffmpeg from a generated source. */
    static File media(String path, String source) throws Exception {
        File file = new File(TestSupport.storage(), path);
        file.getParentFile().mkdirs();
        // Generates one second from a lavfi source in yuv420p pixel format. The extension of the
        // path picks the container.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", source, "-t", "1", "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }

    /** Opens the video maker as the slider does and answers its video request with the clip, prepared. */
    static VideoCreateActivity open(File picture, File clip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCreateActivity.class)
                .putExtra("uri", picture.getAbsolutePath());
        VideoCreateActivity maker = Robolectric.buildActivity(VideoCreateActivity.class, intent).setup().get();
        // The maker asks for a video as soon as it is created.
        assertEquals("Select a Video", TestSupport.toast());
        pick(maker, VideoPicker.VIDEO_PICKER_REQUEST_CODE, clip);

        // Robolectric plays no video: the view reports the clip prepared, with the clip's size.
        MediaPlayer player = new MediaPlayer();
        // The shadow's size fields are set by reflection to match the 320x240 test clips.
        ReflectionHelpers.setField(shadowOf(player), "videoWidth", 320);
        ReflectionHelpers.setField(shadowOf(player), "videoHeight", 240);
        // Registers a 1000 ms duration and no preparation delay for this path, so prepare can
        // succeed on the fake player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        try {
            player.setDataSource(clip.getPath());
            player.prepare();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        VideoView video = maker.findViewById(R.id.video_play);
        // Confirms the view was given the picked clip before its prepared listener is fired by
        // hand.
        assertEquals(clip.getPath(), shadowOf(video).getVideoURIString());
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        return maker;
    }

    /** Answers the maker's picker request with the file, through the picker screen. */
    static void pick(Activity maker, int requestCode, File file) {
        // peek leaves the request queued; it is consumed only after the result is delivered.
        ShadowActivity.IntentForResult request = shadowOf(maker).peekNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        ListView list = (ListView) shadowOf(picker).getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows hold absolute paths; clicking the matching row sets the picker's result.
            if (list.getItemAtPosition(i).equals(file.getAbsolutePath())) {
                list.performItemClick(null, i, i);
            }
        }
        // Hands the picker's result code and intent back to the maker, as Android would on return.
        shadowOf(maker).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Takes the answered request off the queue, so the next pick peeks at the following
        // request.
        shadowOf(maker).getNextStartedActivityForResult();
    }

    /** Add audio, and the file of that name chosen in the file dialog. */
    static void addAudio(Activity maker, String name) {
        // Storage permissions are granted before the click, so the file dialog can read the
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        maker.findViewById(R.id.add_audio).performClick();
        Dialog dialog = TestSupport.lastDialog();
        ListView files = dialog.findViewById(com.github.angads25.filepicker.R.id.fileList);
        for (int i = 0; i < files.getCount(); i++) {
            // Each row is built through the adapter to read its name, instead of relying on
            // laid-out children.
            android.view.View row = files.getAdapter().getView(i, null, files);
            if (((TextView) row.findViewById(com.github.angads25.filepicker.R.id.fname)).getText().toString().equals(name)) {
                files.performItemClick(row, i, i);
            }
        }
        dialog.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
    }

    /** Waits for the video made in the background: the temporary folder goes once it is done. */
    static File made(File temp) {
        // Polls for at most 1500 rounds, each idling the looper and then pausing, until the
        // background work removes the temporary folder.
        for (int i = 0; i < 1500 && temp.exists(); i++) {
            TestSupport.idle();
            EditorTest.pause();
        }
        TestSupport.idle();
        assertFalse("the temporary folder is removed", temp.exists());
        // Storage is cleared before each test, so exactly one file here means this run made it.
        File[] videos = new File(TestSupport.storage(), "MyGallery/video").listFiles();
        assertEquals(1, videos.length);
        return videos[0];
    }

    /** Done, and the failure the editor reports from the background: the toast says so and the panel goes. */
    static void failsToCreate(Activity maker) {
        maker.findViewById(R.id.tv_done).performClick();
        // The failure toast is posted to the main looper, so it is polled the same way as made
        // polls for the folder.
        for (int i = 0; i < 1500 && !"Fail to create Video".equals(TestSupport.toast()); i++) {
            TestSupport.idle();
            EditorTest.pause();
        }
        assertEquals("Fail to create Video", TestSupport.toast());
        assertEquals(View.GONE, maker.findViewById(R.id.process_layout).getVisibility());
    }

    static List<String> streams(File video) throws Exception {
        // Prints one codec type per stream with no prefix, so a clip with sound yields "video"
        // then "audio".
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", video.getPath());
    }

    @Test
    public void stickersAndTheChosenAudioGoIntoANewVideo() throws Exception {
        File picture = TestSupport.picture("DCIM/Trip", "sea.jpg");
        File other = TestSupport.picture("DCIM/Trip", "hill.png");
        File clip = media("Movies/clip.mp4", "testsrc=size=320x240:rate=10");
        media("song.mp3", "sine=frequency=440");
        VideoCreateActivity maker = open(picture, clip);
        FrameLayout canvas = maker.findViewById(R.id.canvasView);
        // The picture given as "uri" becomes the first sticker on the canvas.
        assertTrue(canvas.getChildAt(0) instanceof StickerImageView);

        maker.findViewById(R.id.add_text).performClick();
        GridView grid = maker.findViewById(R.id.gallery);
        // Choosing grid item 2 and Done adds a text sticker with that item's text.
        grid.performItemClick(null, 2, 2);
        maker.findViewById(R.id.tv_edittext_done).performClick();
        StickerTextView text = (StickerTextView) canvas.getChildAt(1);
        assertEquals("Best Friends", ((TextView) text.getChildAt(0)).getText().toString());
        maker.findViewById(R.id.add_more_image).performClick();
        pick(maker, ImagePicker.IMAGE_PICKER_REQUEST_CODE, other);
        assertTrue(canvas.getChildAt(2) instanceof StickerImageView);

        addAudio(maker, "song.mp3");
        File temp = new File(TestSupport.storage(), "MyGallery/Images/.temp");
        // Adding audio copies the chosen file into the temporary folder.
        assertTrue(new File(temp, "song.mp3").exists());

        maker.onBackPressed();
        AlertDialog exit = (AlertDialog) TestSupport.lastDialog();
        // The negative button keeps the maker open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(maker.isFinishing());

        maker.findViewById(R.id.tv_done).performClick();
        File video = made(temp);
        // The output name is twelve digits followed by .mp4.
        assertTrue(video.getName().matches("\\d{12}\\.mp4"));
        assertEquals(Arrays.asList("video", "audio"), streams(video));
        assertEquals("Video Created", TestSupport.toast());
    }

    /** A wav track is encoded for the mp4, and the editor's results reach the views on the main thread. */
    @Test
    public void aWavTrackGoesIntoTheVideoAndAFailedPassSaysSo() throws Exception {
        File picture = TestSupport.picture("DCIM/Trip", "sea.jpg");
        File clip = media("Movies/clip.mp4", "testsrc=size=320x240:rate=10");
        media("song.wav", "sine=frequency=440");
        // broken.wav holds only the bytes of its name, so it is not real audio and encoding it
        // fails.
        TestSupport.file("", "broken.wav");
        VideoCreateActivity maker = open(picture, clip);
        addAudio(maker, "song.wav");
        maker.findViewById(R.id.tv_done).performClick();
        File temp = new File(TestSupport.storage(), "MyGallery/Images/.temp");
        assertEquals(Arrays.asList("video", "audio"), streams(made(temp)));
        assertEquals(View.GONE, maker.findViewById(R.id.process_layout).getVisibility());

        maker = open(picture, clip);
        addAudio(maker, "broken.wav");
        failsToCreate(maker);
    }

    /** Done before a video is ready asks for one; a first pass that fails says so. */
    @Test
    public void doneBeforeAVideoAsksForOneAndAFailedFirstPassSaysSo() throws Exception {
        File picture = TestSupport.picture("DCIM/Trip", "sea.jpg");
        VideoCreateActivity maker = Robolectric.buildActivity(VideoCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCreateActivity.class)
                        .putExtra("uri", picture.getAbsolutePath())).setup().get();
        maker.findViewById(R.id.tv_done).performClick();
        // Both toasts ask for a video: one at creation and one for Done with no clip picked, and
        // the working panel stays hidden.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Select a Video", TestSupport.toast());
        assertEquals(View.GONE, maker.findViewById(R.id.process_layout).getVisibility());

        // A text file with an .mp4 name is picked as the clip, so the first pass fails.
        maker = open(picture, TestSupport.file("Movies", "notavideo.mp4"));
        failsToCreate(maker);
    }

    @Test
    public void anotherFileIsRefusedAsAudioAndTheVideoComesWithoutOne() throws Exception {
        File picture = TestSupport.picture("DCIM/Trip", "sea.jpg");
        File clip = media("Movies/clip.mp4", "testsrc=size=320x240:rate=10");
        TestSupport.file("", "notes.txt");
        VideoCreateActivity maker = open(picture, clip);

        addAudio(maker, "notes.txt");
        // The text file is refused as audio, so Done makes a video with no audio stream.
        assertEquals("Oops, is not audio file", TestSupport.toast());

        maker.findViewById(R.id.tv_done).performClick();
        File video = made(new File(TestSupport.storage(), "MyGallery/Images/.temp"));
        assertEquals(Arrays.asList("video"), streams(video));
    }

    @Test
    public void backAfterYesLeavesAndDropsTheTemporaryFolder() throws Exception {
        File picture = TestSupport.picture("DCIM/Trip", "sea.jpg");
        File clip = media("Movies/clip.mp4", "testsrc=size=320x240:rate=10");
        media("song.mp3", "sine=frequency=440");
        VideoCreateActivity maker = open(picture, clip);
        addAudio(maker, "song.mp3");
        File temp = new File(TestSupport.storage(), "MyGallery/Images/.temp");
        assertTrue(temp.exists());

        maker.onBackPressed();
        ((AlertDialog) TestSupport.lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(maker.isFinishing());
        assertFalse(temp.exists());
    }
}
