/*
 * Lets the user pick an MP4 video, lay image stickers and text stickers over it, optionally choose
 * an audio file, and then render a new MP4 with the sticker layer burned in. onCreate binds the
 * views and listeners and opens the video picker. onActivityResult loads the chosen video or adds
 * an image sticker. The VideoView's prepared callback records the frame size, orientation and
 * duration that the touch handler and the done button depend on. createVideo snapshots the sticker
 * frame to a PNG and runs one or two FFmpeg-style commands through EpEditor, then triggers a media
 * scan and removes the shared temp folder.
 */
package com.norvedex.mygallery.Activitys;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.norvedex.mygallery.Activitys.Adapter.GalleryImageAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Widegt.stickVRView.StickerImageView;
import com.norvedex.mygallery.Activitys.Widegt.stickVRView.StickerTextView;
import com.norvedex.mygallery.R;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.snatik.storage.Storage;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.alhazmy13.mediapicker.Image.ImagePicker;
import net.alhazmy13.mediapicker.Video.VideoPicker;

/**
 * Screen state lives in fields that several callbacks share. The video fields declared further
 * down stay at their defaults until a video is picked and prepared.
 */
public class VideoCreateActivity extends AppCompatActivity implements View.OnClickListener {
    @SuppressLint("ClickableViewAccessibility")
    ImageView back,back_image;
    LinearLayout adview,adviewdone,lyedittextimage;
    public static final String MyPREFERENCES = "MyGallery";
    SharedPreferences sharedpreferences;
    RelativeLayout relativeLayout;
    TextView done,tvedittextdone,video_p_status;
    ProgressBar progressBar,progressBar_show_creation;
    EditText editText;
    FrameLayout canvasFRly,fram_p_st;
    /**
     * Path string from the launching intent's "uri" extra. AddImage decodes it as a file path to
     * make the first image sticker.
     */
    private String uri;
    VideoView videoView;
    CardView cv_audio, cv_text, cv_image,cardView_main;
    private GridView mGallery;
    FrameLayout save_video_frame;
    float scalediff;
    /**
     * Path the file picker returned for the audio track. copyItem reads it as its copy source, so
     * it must be set before copyItem runs.
     */
    String audiopath;
    LinearLayout process_layout;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView fills the fields that setListener and AddImage read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_create);
        initView();
        setListener();
        // build() opens the gallery video picker right away. The chosen path comes back in
        // onActivityResult under VIDEO_PICKER_REQUEST_CODE.
        ChooseVideo();
        changeThemeColor();
        AddImage();
    }

    /**
     * Places the image passed in by the launching screen on the sticker canvas as a movable
     * StickerImageView, before any video is picked.
     */
    private void AddImage() {

        final StickerImageView iv_sticker = new StickerImageView(this);

        Bitmap bmp = BitmapFactory.decodeFile(uri);

        iv_sticker.setImageBitmap(bmp);
        canvasFRly.addView(iv_sticker);
    }

    private void setListener() {
        back.setOnClickListener(this);
        cv_text.setOnClickListener(this);
        cv_audio.setOnClickListener(this);
        cv_image.setOnClickListener(this);
        fram_p_st.setOnClickListener(this);
        done.setOnClickListener(this);
        // copyItem uses this Storage helper, so it has to exist before the audio picker can be
        // used.
        storage = new Storage(this);

        // Any touch on the background image resizes the video card and starts playback. The
        // handler returns true, so it consumes the whole gesture.
        back_image.setOnTouchListener(new View.OnTouchListener() {
            float dx = 0, dy = 0, x = 0, y = 0, angle = 0;
            int startwidth, startheight;
            FrameLayout.LayoutParams parms;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams params = cardView_main.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // orientation is -1 until the video is prepared; in that case the height is left
                // unchanged and only the width is set. Portrait (0) wraps its content; landscape
                // (1) gets 210dp, which is 630 px on a display with density 3.0.
                if (orientation == 0) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if (orientation == 1) {
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
                }
                cardView_main.setLayoutParams(params);

                // isTouched lets onResume restart playback after the activity comes back to the
                // foreground, but only once the user has started it here.
                if (videoView != null) {
                    if (videopath != "") {
                        videoView.start();
                        isTouched = true;
                    }
                }
                fram_p_st.setVisibility(View.GONE);
                return true;
            }

        });

        // Fires after setVideoURI in onActivityResult has prepared the file. Until then
        // frameHeight stays 0 and the done button refuses to render.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                frameHeight = mp.getVideoHeight();
                frameWidth = mp.getVideoWidth();

                // Only a strictly taller-than-wide video counts as portrait. For example,
                // 1080x1920 gives 0, while 1920x1080 and a square 720x720 both give 1.
                if (frameWidth < frameHeight) {
                    orientation = 0;
                } else {
                    orientation = 1;
                }
                // Duration in milliseconds as reported by MediaPlayer.
                video_duration = mp.getDuration();
                video_p_status.setText("Tab to contique");
                Log.d("TAG", "Height prepapre: " + frameHeight);
                Log.d("TAG", "width prepapre: " + frameWidth);
            }
        });

    }

    /**
     * Distance between the first two pointers of a multi-touch event. Pointers at (0,0) and (3,4)
     * give sqrt(9+16) = 5. The event must hold at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, from atan2, so the result lies
     * between -180 and 180. Pointer 0 at (10,10) and pointer 1 at (0,0) give atan2(10,10) = 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    /**
     * Applies the saved "themecolor" preference to the root layout, falling back to white.
     * Color.parseColor throws on a malformed string, and the catch then leaves the layout's
     * background unchanged.
     */
    private void changeThemeColor() {
        try {
            if (relativeLayout != null) {
                relativeLayout.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
        } catch (Exception e) {

        }
    }

    private void initView() {
        adview = findViewById(R.id.layout_adView);
        adviewdone = findViewById(R.id.layout_adView_done);

        lyedittextimage = findViewById(R.id.ly_edittext_image);
        tvedittextdone = findViewById(R.id.tv_edittext_done);
        fram_p_st = findViewById(R.id.fram_p_status);
        video_p_status = findViewById(R.id.tv_video_prpair_status);
        process_layout = findViewById(R.id.process_layout);
        progressBar_show_creation = findViewById(R.id.show_porcess);
        cardView_main = findViewById(R.id.card_main_video);

        relativeLayout = findViewById(R.id.main_layout_video);
        progressBar = findViewById(R.id.pb_savgin);
        editText = findViewById(R.id.et_edit_txt);
        canvasFRly = findViewById(R.id.canvasView);
        // Read here, before AddImage runs, because onCreate calls AddImage last.
        uri = getIntent().getStringExtra("uri");

        back = findViewById(R.id.iv_back);
        back_image = findViewById(R.id.iv_backgrund_image);
        done = findViewById(R.id.tv_done);
        videoView = findViewById(R.id.video_play);

        cv_audio = findViewById(R.id.add_audio);
        cv_text = findViewById(R.id.add_text);
        cv_image = findViewById(R.id.add_more_image);

        mGallery = findViewById(R.id.gallery);

        save_video_frame = findViewById(R.id.fr_save_video);

        // Private preferences file named by MyPREFERENCES; changeThemeColor reads from it.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    private void ChooseVideo() {
        new VideoPicker.Builder(this)
                .mode(VideoPicker.Mode.GALLERY)
                .directory(VideoPicker.Directory.DEFAULT)
                .extension(VideoPicker.Extension.MP4)
                .enableDebuggingMode(false)
                .build();
        Toast.makeText(VideoCreateActivity.this, "Select a Video", Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only the first returned path is used. setVideoURI starts preparation asynchronously, and
        // the prepared listener then fills frameWidth, frameHeight and orientation.
        if (requestCode == VideoPicker.VIDEO_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> mPaths = data.getStringArrayListExtra(VideoPicker.EXTRA_VIDEO_PATH);
            Log.d("TAG", "*****Path :: " + mPaths.get(0));
            videoView.setVideoURI(Uri.parse(mPaths.get(0)));
            videopath = mPaths.get(0);
        }

        // Each picked image becomes a new sticker on top of the canvas. Earlier stickers stay, so
        // the canvas keeps growing with every pick.
        if (requestCode == ImagePicker.IMAGE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> mPaths = data.getStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH);

            Log.d("TAG", "*****Path :: " + mPaths.get(0));
            final StickerImageView iv_sticker = new StickerImageView(this);

            Bitmap bmp = BitmapFactory.decodeFile(mPaths.get(0));

            iv_sticker.setImageBitmap(bmp);
            canvasFRly.addView(iv_sticker);
        }
    }


    /**
     * Returns everything after the last dot: "clip.mp4" gives "mp4". With no dot, lastIndexOf
     * returns -1 and the whole path comes back. A dot in a folder name counts too, so "a.b/c"
     * gives "b/c".
     */
    public static String getFileExt(String path) {
        int lastIndexOfDot = path.lastIndexOf(".");
        return path.substring(lastIndexOfDot + 1, path.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_done:
                // The frame size comes from the prepared video; before that nothing can be made.
                if (frameHeight > 0) {
                    createVideo();
                } else {
                    Toast.makeText(VideoCreateActivity.this, "Select a Video", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.add_audio:

                DialogProperties properties = new DialogProperties();
                properties.selection_mode = DialogConfigs.SINGLE_MODE;
                properties.selection_type = DialogConfigs.FILE_SELECT;
                properties.root = new File(String.valueOf(Environment.getExternalStorageDirectory()));
                FilePickerDialog dialog = new FilePickerDialog(VideoCreateActivity.this, properties);
                dialog.setTitle("Select a Audio File");
                dialog.setDialogSelectionListener(new DialogSelectionListener() {
                    @Override
                    public void onSelectedFilePaths(String[] files) {
                        Log.d("TAG", "*****AUDIO:: " + files[0].toString());
                        audiopath = files[0].toString();
                        // The extension test is case-sensitive, so "song.MP3" is rejected and
                        // isAudioSelect is set to false.
                        if (audiopath.endsWith(".mp3") || audiopath.endsWith(".wma") || audiopath.endsWith(".ogg") || audiopath.endsWith(".wav") || audiopath.endsWith(".amr")) {
                            isAudioSelect = true;
                            // The hidden .temp folder under MyGallery/Images holds the copied
                            // audio, the mask PNG and the intermediate video. removeDirectory
                            // deletes it after a successful render or a confirmed exit.
                            File previewLocation = new File(Environment.getExternalStorageDirectory().toString() + "/MyGallery/Images/" + ".temp" + "/");
                            if (!previewLocation.exists()) {
                                if (!previewLocation.mkdirs()) {
                                    Log.d("TravellerLog :: ", "Problem creating Image folder");
                                }
                            }
                            File file = new File(audiopath);
                            String tempAudioPath = previewLocation + "/" + file.getName();
                            // The duration is read from the copy, not the original. If the copy
                            // failed, MediaPlayer.create gets a missing file and the null check
                            // below skips reading the duration.
                            copyItem(previewLocation + "/" + file.getName());
                            MediaPlayer mp = MediaPlayer.create(VideoCreateActivity.this, Uri.parse(tempAudioPath));
                            // create() returns null when the file cannot be opened or decoded
                            if (mp != null) {
                                audio_duration = mp.getDuration();
                                mp.release();
                            }
                            Log.d("TAG", "-----------Finle nameLL " + tempAudioPath + " ----- DDuration:: " + audio_duration);
                        } else {
                            isAudioSelect = false;
                            Toast.makeText(VideoCreateActivity.this, "Oops, is not audio file", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
                dialog.show();

                break;


            case R.id.add_more_image:

                new ImagePicker.Builder(this)
                        .mode(ImagePicker.Mode.GALLERY)
                        .directory(ImagePicker.Directory.DEFAULT)
                        .enableDebuggingMode(false)
                        .build();

                break;
            case R.id.add_text:
                // Shows the sticker-text grid. An item click then fills the edit box, and its done
                // button turns the text into a StickerTextView.
                mGallery.setVisibility(View.VISIBLE);
                setAdapterAndListener();

                break;

        }
    }

    Storage storage;

    /**
     * Copies the file at audiopath to finalPath. On success it stores finalPath in
     * finale_audio_path, which the second render pass uses as its audio input. A failed copy only
     * shows a toast and leaves finale_audio_path as it was. Exceptions are only logged.
     */
    public void copyItem(String finalPath) {

        try {
            File source = new File(audiopath);
            File target = new File(finalPath);
            Log.d("TAG", "sourceLocation:: " + source.toString());
            Log.d("TAG", "targetLocation:: " + target.toString());
            Log.v("TAG", "Move file successful.");
            if (storage.copy(source.toString(), target.toString())) {
                finale_audio_path = target.toString();
            } else {
                Toast.makeText(this, "Oops, cant get audio", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.d("TAG", "delete exp:: " + e.toString());
        }
    }

    private void setAdapterAndListener() {
        // Click positions index straight into this string array, so the adapter must not show more
        // items than the array holds.
        final String[] dataSource = getResources().getStringArray(R.array.stick_array);
        mGallery.setAdapter(new GalleryImageAdapter(this));

        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGallery.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                editText.setText(dataSource[position]);
                lyedittextimage.setVisibility(View.VISIBLE);
                // Each item click installs a new listener on the shared done button and replaces
                // the previous one. Only the most recently chosen text flow adds a sticker.
                tvedittextdone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonObject.hideKeyboard(VideoCreateActivity.this);
                        StickerTextView stickerTextView = new StickerTextView(VideoCreateActivity.this);
                        stickerTextView.setText(editText.getText().toString());

                        editText.setVisibility(View.GONE);
                        lyedittextimage.setVisibility(View.GONE);
                        canvasFRly.addView(stickerTextView);
                    }
                });
            }
        });
    }

    /**
     * Zero until onPrepared runs. The done button checks frameHeight > 0 before calling
     * createVideo.
     */
    int frameHeight = 0, frameWidth = 0;
    /**
     * Decides between one and two render passes, and whether the first pass writes to the temp
     * folder or straight to the video folder.
     */
    boolean isAudioSelect = false;
    String output_video = "";
    /**
     * Location of the audio copy inside the temp folder, set by copyItem.
     */
    String finale_audio_path = "";
    int orientation = -1;
    /**
     * videopath stays null until the video picker returns a path.
     */
    String videopath,finalVideoPath="";
    int video_duration=0,audio_duration=0;
    /**
     * Renders the final video: the sticker frame becomes a PNG mask, the mask is overlaid on the
     * picked video, and the audio is optionally swapped in a second pass. All results are reported
     * through EpEditor callbacks.
     */
    private void createVideo() {
        process_layout.setVisibility(View.VISIBLE);
        Toast.makeText(VideoCreateActivity.this, "Creating Video..", Toast.LENGTH_SHORT).show();
        File previewLocation = new File(Environment.getExternalStorageDirectory().toString() + "/MyGallery/Images/" + ".temp" + "/");
        if (!previewLocation.exists()) {
            if (!previewLocation.mkdirs()) {
                Log.d("TravellerLog :: ", "Problem creating Image folder");
            }
        }
        String maskpath =previewLocation + "/mask.png";
        Log.d("TAG", "PATH:: " + maskpath);
        // The drawing cache must be enabled and built before getDrawingCache returns the frame's
        // current pixels. The finally block destroys the cache whether or not the write succeeded.
        save_video_frame.setDrawingCacheEnabled(true);
        save_video_frame.buildDrawingCache();
        // The snapshot is scaled from the prepared frame size; a 1280x720 video gives a 1330x670
        // mask.
        Bitmap bitmap = Bitmap.createScaledBitmap(save_video_frame.getDrawingCache(), frameWidth + 50, frameHeight - 50, false);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(maskpath);
            // PNG keeps the alpha channel, so any transparent pixels in the snapshot leave the
            // video visible under the overlay.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Log.d("TAG", "close");
        } catch (Exception e) {
            Log.d("TAG", "error" + e.toString());
        } finally {
            save_video_frame.destroyDrawingCache();
            Log.d("TAG", "final");
        }

        final File previewLocationvideo = new File(Environment.getExternalStorageDirectory().toString() + "/MyGallery/" + "video/");
        if (!previewLocationvideo.exists()) {
            if (!previewLocationvideo.mkdirs()) {
                Log.d("TravellerLog :: ", "Problem creating Image folder");
            }
        }
        // The name is the current time down to the minute followed by .mp4, so two renders in the
        // same minute produce the same file name.
        output_video = new SimpleDateFormat("yyyyMMddHHmm'.mp4'").format(new Date());
        if(isAudioSelect){
            output_video = previewLocation + "/" + output_video;
        }else{
            output_video = previewLocationvideo + "/" + output_video;
        }

        Log.d("TAG", "VIDEO PATH:: " + output_video);

        // overlay=0:0 pins the mask's top-left corner to the video's top-left corner. yuv420p sets
        // the output pixel format, and -c:a copy passes the picked video's audio through
        // unchanged.
        String cmd = "-i " + videopath + " -i " + maskpath + " -filter_complex overlay=0:0" + " -pix_fmt yuv420p -c:a copy " + output_video;

        // Holds only the bare file name at this point; the audio branch of onSuccess prefixes it
        // with the video folder.
        finalVideoPath = new SimpleDateFormat("yyyyMMddHHmm'.mp4'").format(new Date());
        Log.d("TAG","VIDEO DURATIOn:: "+ video_duration);

        EpEditor.execCmd(cmd, 0, new OnEditorListener() {
            @Override
            public void onSuccess() {

                Log.d("TAG", "OnSuccess");
                // With audio, the overlaid file in the temp folder is only an intermediate, and
                // the second pass writes the real output into the video folder.
                if(isAudioSelect) {
                    process_layout.setVisibility(View.VISIBLE);

                    finalVideoPath = String.valueOf(previewLocationvideo)+"/"+finalVideoPath;

                    // Second pass: the video is copied and the audio encoded to AAC, which an mp4
                    // holds whatever the track's type. It takes the first video stream of the
                    // overlaid file and the first audio stream of the copied track, so the
                    // overlaid file's own audio is dropped.
                    String cmdnew = "-i " + output_video
                            + " -i " +finale_audio_path
                            + " -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 "
                            + finalVideoPath;
                    Log.d("TAG:: ", "commnad::" + cmdnew);
                    Log.d("TAG:: ", "temp_vvideo paht::" + output_video);
                    Log.d("TAG:: ", "audio path::" +audiopath.replace(" ","%20"));
                    Log.d("TAG:: ", "filnal out::" + finalVideoPath);
                    EpEditor.execCmd(cmdnew, 0, new OnEditorListener() {
                        @Override
                        public void onSuccess() {
                            Log.d("TAG", "OnSuccess");
                            // Lets the media store index the new file so gallery queries can find
                            // it. The scan result is only logged.
                            MediaScannerConnection.scanFile(VideoCreateActivity.this, new String[]{finalVideoPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.d("TAG", "Scn complete path :: " + path);
                                    Log.d("TAG", "Scn complete uri:: " + uri);
                                }
                            });
                            CommonObject.refresh = true;

                            // Views are changed only through runOnUiThread inside the EpEditor
                            // callbacks, because the callbacks are not assumed to run on the main
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    process_layout.setVisibility(View.GONE);
                                    Toast.makeText(VideoCreateActivity.this, "Video Created", Toast.LENGTH_SHORT).show();
                                }
                            });
                            // Removing the temp folder deletes the mask, the intermediate video
                            // and the audio copy. This happens only after the second pass
                            // succeeds.
                            File Dir = new File(Environment.getExternalStorageDirectory().toString() + "/MyGallery/Images/" + ".temp" + "/");
                            Log.d("TAG", "***Dir:: " + Dir.toString());
                            removeDirectory(Dir);
                            finish();
                        }

                        @Override
                        public void onFailure() {
                            Log.d("TAG", "OnFailer");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    process_layout.setVisibility(View.GONE);
                                    Toast.makeText(VideoCreateActivity.this, "Fail to create Video", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onProgress(float progress) {
                            Log.d("TAG", "*-+*-+ Proecss:: " + progress);
                        }
                    });


                }else{
                    // Without audio the overlay output is already in the video folder. The temp
                    // folder then holds only the mask PNG, which is removed below.
                    MediaScannerConnection.scanFile(VideoCreateActivity.this, new String[]{output_video}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d("TAG", "Scn complete path :: " + path);
                            Log.d("TAG", "Scn complete uri:: " + uri);
                        }
                    });
                    CommonObject.refresh = true;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            process_layout.setVisibility(View.GONE);
                            Toast.makeText(VideoCreateActivity.this, "Video Created", Toast.LENGTH_SHORT).show();
                        }
                    });
                    File Dir = new File(Environment.getExternalStorageDirectory().toString() + "/MyGallery/Images/" + ".temp" + "/");
                    Log.d("TAG", "***Dir:: " + Dir.toString());
                    removeDirectory(Dir);
                    finish();
                }

            }

            @Override
            public void onFailure() {
                Log.d("TAG", "OnFailer");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        process_layout.setVisibility(View.GONE);
                        Toast.makeText(VideoCreateActivity.this, "Fail to create Video", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                Log.d("TAG", "*-+*-+ Proecss:: " + progress);
            }
        });

    }

    /**
     * Deletes a folder depth-first. It returns true when the folder is already absent, and false
     * for null, for a plain file, or as soon as any entry cannot be deleted, which leaves the rest
     * of the entries in place.
     */
    public static boolean removeDirectory(File dir) {
        if (dir == null) return false;
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        // list() can return null on an I/O error. The loop is then skipped and only the final
        // delete is tried, which fails if the folder is not empty.
        String[] list = dir.list();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                File entry = new File(dir, list[i]);
                if (entry.isDirectory()) {
                    if (!removeDirectory(entry))
                        return false;
                } else {
                    if (!entry.delete())
                        return false;
                }
            }
        }
        return dir.delete();
    }


    private boolean isTouched = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is resumed only if a touch on the background image has started it before.
        if (isTouched) {
            if (videoView != null) {
                if (videopath != "") {
                    videoView.start();
                }
            }
        }
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    private float oldDist = 1f;
    private float d = 0f;
    private float newRot = 0f;

    private static final int REQ_CODE_PICK_SOUNDFILE = 101;
    private static final int REQ_CODE_PICK_SOUNDFILE_Video = 102;

    /**
     * Asks for confirmation before leaving. "Yes" clears the temp folder so copied audio and mask
     * files don't stay behind; "No" only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Do you want Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                File Dir = new File(Environment.getExternalStorageDirectory().toString() + "/MyGallery/Images/" + ".temp" + "/");
                Log.d("TAG", "***Dir:: " + Dir.toString());
                removeDirectory(Dir);
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.show();
    }


}
