/*
 * Loads the picture whose file path comes in the "uri" extra and lets the user edit it on one
 * screen. Brightness and rotation change only how the view draws it; flips and the filter, crop
 * and blur screens swap in a new bitmap, the latter three through onActivityResult. Text stickers
 * are added over the picture inside a frame, and saving snapshots that frame to a timestamped JPEG
 * before the screen closes. The file path sits in the static uri, which the flip, filter, crop and
 * hide actions all read, and cropTo carries the crop target from launch to result. Hiding moves
 * the file into a dot-folder and drops it from the shared album list.
 */
package com.norvedex.mygallery.Activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.InterstitialAd;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.norvedex.mygallery.Activitys.Adapter.GalleryImageAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Widegt.stickVRView.StickerTextView;
import com.norvedex.mygallery.Activitys.util.StickerView;
import com.norvedex.mygallery.R;
import com.jsibbold.zoomage.ZoomageView;
import com.snatik.storage.Storage;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ImageEditActivity extends AppCompatActivity{

    private static final String TAG = "Touch";
    /**
     * The sticker in edit mode; setCurrentEdit clears the flag on the previous one before marking
     * the new one, so at most one is in edit mode through that method.
     */
    public static StickerView mCurrentView;
    final Random generator = new Random();
    public static Bitmap framebitmap;
    public static String uri = "";

    public static ZoomageView imageView;
    SeekBar seekBar;
    LinearLayout flipper,lyedittextimage;
    LinearLayout b_setting;
    ImageView text;
    ImageView btn_flip, blur_btn;
    ImageView back, show_filters;
    ImageView crop;
    ImageView delete ;
    ImageView textColorPicker;
    TextView save,tvedittextdone;
    TextView hori, vert;
    ImageView done_brightness;
    FrameLayout saveF;
    FrameLayout canvasFRly;

    private  Bitmap[] mBitmapArray;
    ProgressBar progressBar;
    Storage storage;
    ImageView hide;
    String imagePos;
    EditText editText;
    TextView text_sticker;

    private InterstitialAd interstitialAd;

    RequestOptions requestOptions = new RequestOptions();
    StickerTextView  tv_sticker_color = null;
    String cropTo = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_edit);


        // With this override Glide decodes the shown bitmap for a 1000x1000 target rather than at
        // the file's full resolution.
        requestOptions.override(1000, 1000);
        editText = findViewById(R.id.et_edit_txt);
        progressBar = findViewById(R.id.pb_saving);
        text_sticker = findViewById(R.id.text_sticker);
        storage = new Storage(ImageEditActivity.this);
        // Must be read before the Glide load below and before any listener fires, since all of
        // them use it.
        uri = getIntent().getStringExtra("uri");
        save = findViewById(R.id.savebutton);
        tvedittextdone = findViewById(R.id.tv_edittext_done);

        imageView = findViewById(R.id.image);

        seekBar = findViewById(R.id.seek);
        show_filters = findViewById(R.id.show_brith);

        hori = findViewById(R.id.flip_horizontal_txt);
        vert = findViewById(R.id.flip_vertical_txt);
        done_brightness = findViewById(R.id.iv_brithness_done);

        saveF = findViewById(R.id.save_frame);
        b_setting = findViewById(R.id.ly_brithness_setting);
        flipper = findViewById(R.id.ly_flipper);
        btn_flip = findViewById(R.id.flip);
        crop = findViewById(R.id.btn_blur);
        text = findViewById(R.id.add_text_image);
        back = findViewById(R.id.back);
        blur_btn = findViewById(R.id.iv_blur_image);
        lyedittextimage = findViewById(R.id.ly_edittext_image);
        textColorPicker = findViewById(R.id.tv_text_color_picker);

        // Glide loads asynchronously, so the picture can appear after onCreate returns.
        Glide.with(this).applyDefaultRequestOptions(requestOptions).asBitmap().load(uri).into(imageView);
        canvasFRly = findViewById(R.id.canvasView);

        hide = findViewById(R.id.hide_image);
        mGallery = findViewById(R.id.gallery);

        setListener();
        zoomImage();
    }

    public void zoomImage(){

    }

    public void setListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d("TAG", "Process:: "+i);
                // Each change builds a fresh filter from the absolute progress, so moving the bar
                // back undoes the effect rather than stacking it.
                imageView.setColorFilter(setBrightness(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btn_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotation is applied to the view only and the angle keeps growing by 90 per tap
                // (90, 180, 270, 360...); setRotation treats 360 like 0.
                angle += 90;
                imageView.setRotation(angle);
            }
        });

        vert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap decodes the file at uri afresh, so the result is always the file as
                // stored, flipped once, not the image currently on screen.
                Bitmap bitmap = BitmapFactory.decodeFile(uri);
                imageView.setImageBitmap(FlipVertically(bitmap));
            }
        });
        hori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bitmap bitmap = BitmapFactory.decodeFile(uri);
                imageView.setImageBitmap(FlipHorizontally(bitmap));
            }
        });



        show_filters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is matched in onActivityResult, which expects a JPEG-or-other
                // encoded byte array under "image".
                Intent intent = new Intent(ImageEditActivity.this,FilterActivty.class);
                intent.putExtra("uri",uri);
                startActivityForResult(intent,1);
            }
        });




        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The File is built only to take getName(); for uri "/a/b/pic.jpg" the target
                // becomes the external storage root plus "//MyGallery/Images/.pic.jpg".
                String fileUri = "file://"+uri;
                File file = new File(fileUri);
                // A dot-name, so the crop never writes over (and then deletes) the picture being
                // edited when that picture is itself in MyGallery/Images.
                cropTo = "file://"+Environment.getExternalStorageDirectory()+
                        "//MyGallery/Images/."+file.getName();
               Log.d("TAG", "from :: "+fileUri);
                Log.d("TAG", "to :: "+cropTo);

                Intent intent = new Intent(ImageEditActivity.this,ImageCropActivity.class);
                intent.putExtra("uri",uri);
                intent.putExtra("cropTo",cropTo);
                // The same request code is checked in onActivityResult, which reads the cropped
                // file back from cropTo.
                startActivityForResult(intent,6709);
            }
        });


        blur_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ImageEditActivity.this,ImageBlurActivity.class);

                // No path is passed; the blur result is picked up from a fixed file name in
                // onActivityResult under this request code.
                startActivityForResult(intent,10985);
            }
        });


        done_brightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b_setting.setVisibility(View.GONE);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.showad();
                saveFrameLayout(saveF, Environment.getExternalStorageDirectory().getAbsolutePath());
                CommonObject.refreshMain = true;
                // doInBackground only posts work to the UI thread. That posted save therefore runs
                // before onPostExecute, and finish() comes only after the file is written.
                new AsyncTaskRunner().execute();
            }
        });


        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mGallery.setVisibility(View.VISIBLE);
               // The sticker grid is shown first; picking an entry then opens the text editor
               // through the listener set up there.
               setAdapterAndListener();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        int color = Color.argb(150, 250, 255, 185);
        Log.d("TAG", "URI:: "+uri);

        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ImageEditActivity.this);
                alertDialog.setTitle("Delete");
                alertDialog.setMessage("Do you want hide?");
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // false chooses the ".spy" folder in deleteItem.
                        deleteItem(false);
                    }
                });
                alertDialog.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });

        textColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(ImageEditActivity.this)
                        .setTitle("Choose color")
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000
                                // becomes "#FF0000" and parseColor gives fully opaque red.
                                String hexColor = String.format("#%06X", (0xFFFFFF & selectedColor));
                                editText.setTextColor(Color.parseColor(hexColor));
                                // Points at the sticker created by the latest grid pick, so the
                                // colour goes to that sticker only.
                                tv_sticker_color.setColor(hexColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();

            }
        });
    }

    public static Bitmap scaleDownBitmap(Bitmap photo,int newHeight, Context context) {

        final float densityMultiplier = context.getResources().getDisplayMetrics().density;

        int h= (int) (newHeight*densityMultiplier);
        // newHeight is in dp: with density 2, newHeight 100 gives h = 200, and a 400x800 photo
        // gives w = 200 * 400 / 800 = 100, keeping the aspect ratio.
        int w= (int) (h * photo.getWidth()/((double) photo.getHeight()));

        return Bitmap.createScaledBitmap(photo, w, h, true);
    }

    GalleryImageAdapter galleryImageAdapter;
    private GridView mGallery;
    private void setAdapterAndListener(){
        textColorPicker.setVisibility(View.GONE);
        // The clicked position indexes this array directly, so the adapter's items must be in the
        // same order as stick_array.
        final String[] dataSource = getResources().getStringArray(R.array.stick_array);
        mGallery.setAdapter(new GalleryImageAdapter(this));
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
               mGallery.setVisibility(View.GONE);
               editText.setVisibility(View.VISIBLE);
               editText.setText(dataSource[position]);

               lyedittextimage.setVisibility(View.VISIBLE);
               textColorPicker.setVisibility(View.VISIBLE);
                // Each pick makes a new sticker and replaces the done button's listener, so done
                // always adds the sticker from the latest pick.
                final StickerTextView tv_sticker = new StickerTextView(ImageEditActivity.this);
                tv_sticker_color = tv_sticker;

                tvedittextdone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        text_sticker.setText(editText.getText().toString());
                        CommonObject.hideKeyboard(ImageEditActivity.this);
                        tv_sticker.setText(editText.getText().toString());
                        editText.setVisibility(View.GONE);
                        lyedittextimage.setVisibility(View.GONE);
                        // The sticker joins the frame that holds the picture, which is how it
                        // becomes part of the saved image.
                        canvasFRly.addView(tv_sticker);
                    }
                });

            }
        });

    }


    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }


    Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
    {
        // min starts past the last index and max at -1, so if no pixel has alpha the check below
        // finds max < min.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for(int y = 0; y < sourceBitmap.getHeight(); y++)
        {
            for(int x = 0; x < sourceBitmap.getWidth(); x++)
            {
                // Takes the top byte of the ARGB int; any non-zero alpha counts as content,
                // however faint.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if(alpha > 0)   // pixel is not 100% transparent
                {
                    if(x < minX)
                        minX = x;
                    if(x > maxX)
                        maxX = x;
                    if(y < minY)
                        minY = y;
                    if(y > maxY)
                        maxY = y;
                }
            }
        }
        // Example: a bitmap whose only visible pixel is at (3, 5) ends with min = max = (3, 5) and
        // crops to a 1x1 bitmap there.
        if((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }


    private static Bitmap cacheBitmap;
    private static Canvas cacheCanvas;

    /**
     * Renders a view into a new ARGB_8888 bitmap each call; the static cache fields are replaced
     * every time, and the returned bitmap is the caller's.
     */
    public static Bitmap loadBitmapFromView(View v) {

        // A view not yet measured has no size, so it is measured, laid out at the origin and drawn
        // at its measured size instead.
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cacheBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(cacheCanvas);
            return cacheBitmap;
        }

        // A measured view is drawn at its current width and height, re-laid out at its present
        // bounds.
        cacheBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(cacheCanvas);

        return cacheBitmap;
    }


    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        /**
         * Set once the file is written; a failed save keeps the screen open with the edit.
         */
        boolean saved = false;

        @Override
        protected void onPreExecute() {
            // onPreExecute already runs on the UI thread, so this Runnable runs straight away.
            runOnUiThread(new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        protected String doInBackground(String... params) {

            // All file work happens on the UI thread because it reads the frame's drawing cache,
            // which touches views.
            runOnUiThread(new Runnable() {
                public void run() {

                    // The save goes to MyGallery/Images on external storage. mkdirs failure is
                    // only logged, and the write below then fails into the catch, which says so.
                    File wallpaperDirectory  = new File(Environment.getExternalStorageDirectory().toString() +"/MyGallery/Images/");
                    // have the object build the directory structure, if needed.
                    if (!wallpaperDirectory.exists()) {
                        if (!wallpaperDirectory.mkdirs()) {
                            Log.d("TravellerLog :: ", "Problem creating Image folder");
                        }
                    }


                    Log.d("TAG", "PATH:: "+wallpaperDirectory.toString());
                    // The name has minute precision, so two saves in one minute use one path and
                    // the later write replaces the earlier file.
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMddHHmm'.jpg'");
                    String currentTimeStamp = df1.format(new Date());

                    String path = wallpaperDirectory + "/" + currentTimeStamp;

                    saveF.setDrawingCacheEnabled(true);
                    saveF.buildDrawingCache();
                    // The snapshot includes the picture with its colour filter and rotation as
                    // drawn plus any stickers in the frame; if getDrawingCache returns null,
                    // compress throws and the catch reports the failure.
                    Bitmap bm = saveF.getDrawingCache();

                    FileOutputStream output = null;

                    try {
                        output = new FileOutputStream(path);
                        // JPEG has no alpha channel, so transparent areas of the frame lose their
                        // transparency in the file.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        output.flush();
                        output.close();
                        Log.d("TAG", "close");
                        saved = true;
                        Toast.makeText(ImageEditActivity.this,"Image Saved", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        Log.d("TAG", "error" + e.toString());
                        Toast.makeText(ImageEditActivity.this,"Fail to save Image", Toast.LENGTH_SHORT).show();
                    } finally {

                        progressBar.setVisibility(View.GONE);

                        Log.d("TAG", "final");
                    }

                    // The scan is requested whether or not the write succeeded.
                    MediaScannerConnection.scanFile(ImageEditActivity.this,
                            new String[] { path }, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.d("TAG", "Scn complete path :: " + path);
                                    Log.d("TAG", "Scn complete uri:: " + uri);
                                }
                            });
                }
            });

            return "";
        }


        @Override
        protected void onProgressUpdate(String... text) {

        }

        @Override
        protected void onPostExecute(String result) {
            runOnUiThread(new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    CommonObject.refreshMain = true;
                    // Reads the flag set inside the posted save; it is reliable only because that
                    // Runnable was queued before this one.
                    if (saved) {
                        finish();
                    }
                }
            });
        }
    }


    /**
     * Moves the file at uri into a hidden folder, removes it from the current album list and
     * closes the screen once the media scan finishes; crash picks ".crash", otherwise ".spy".
     */
    public void deleteItem(final boolean crash){
        try{
            File targetLocation;
            if (crash){
                targetLocation = new File(Environment.getExternalStorageDirectory().toString() +"/MyGallery/Images/.crash");
            } else {
                targetLocation = new File(Environment.getExternalStorageDirectory().toString() +"/MyGallery/Images/.spy");
            }

            // make sure your target location folder exists!
            if (!targetLocation.exists()) {
                if (!targetLocation.mkdirs()) {
                    Log.d("TravellerLog :: ", "Problem creating Image folder");
                }
            }

            File sourceLocation = new File(uri);
            // The full source path becomes the file name with "/" swapped for "|":
            // "/sdcard/DCIM/a.jpg" becomes "|sdcard|DCIM|a.jpg", so files with the same name from
            // different folders do not collide.
            File targetFile = new File(targetLocation.toString()+"/"+sourceLocation.getAbsolutePath().replace("/","|"));
            Log.d("TAG", "sourceLocation:: "+sourceLocation.toString());
            Log.d("TAG", "targetLocation:: "+targetFile.toString());

            Log.v("TAG", "Move file successful.");

            // move the file into the hidden folder
            if(storage.move(sourceLocation.toString(),targetFile.toString())) {

                // Compares stored paths to the source path as text, so an entry stored in another
                // form of the same path is left in the list.
                for(int i =0; i<CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().size(); i++){
                    if(CommonObject.al_images.get(PhotosActivity.int_position)
                            .getAl_imagepath().get(i).equals(sourceLocation.toString())){
                        Object removed = CommonObject.al_images.get(PhotosActivity.int_position)
                                .getAl_imagepath().remove(i);
                        Log.d("TAG", "***Remoce:: " + removed);
                    }
                }


                CommonObject.refreshMain = true;

                // make it available in the media store
                MediaScannerConnection.scanFile(ImageEditActivity.this, new String[]{sourceLocation.toString()
                }, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                        Log.d("TAG", "Scn complete path :: "+path);
                        Log.d("TAG", "Scn complete uri:: "+uri);
                        // The screen closes only after the scan reports back; a failed move shows
                        // a toast and keeps it open.
                        finish();

                    }
                });

            }  else {
                Toast.makeText(ImageEditActivity.this, "Oops, Failed to delete",Toast.LENGTH_SHORT).show();
            }




        }catch (Exception e){
            // Any exception, including from the shared album list, is logged only, with no message
            // to the user.
            Log.d("TAG", "delete exp:: "+e.toString());

        }
    }

    private void loadBitmaps() {

    }

    /**
     * Maps progress around 100: at 100 the overlay has alpha 0 and changes nothing; above it white
     * is drawn over the picture, below it black is drawn atop the visible pixels only.
     */
    public static PorterDuffColorFilter setBrightness(int progress)
    {

        if(progress>=100)
        {
            // progress 150 gives (150 - 100) * 255 / 100 = 127, a half-transparent white layer.
            int value = (progress-100) * 255/100;
            return  new PorterDuffColorFilter(Color.argb(value,255,255,255), PorterDuff.Mode.SRC_OVER);
        }else
        {
            // progress 40 gives (100 - 40) * 255 / 100 = 153; SRC_ATOP keeps the image's own
            // alpha, so transparent areas stay clear.
            int value = (100-progress) * 255/100;
            return  new PorterDuffColorFilter(Color.argb(value,0,0,0), PorterDuff.Mode.SRC_ATOP);
        }


    }

    /**
     * Degrees added by the rotate button; kept per instance and never wrapped.
     */
    private float angle = 0;


    public Bitmap FlipHorizontally(Bitmap src)
    {
        Matrix m = new Matrix();
        // Mirrors about the vertical axis. createBitmap returns a new bitmap and leaves src
        // unchanged.
        m.preScale(-1, 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    public Bitmap FlipVertically(Bitmap src)
    {
        Matrix m = new Matrix();
        // Mirrors about the horizontal axis; like the horizontal flip it returns a new bitmap and
        // leaves src as is.
        m.preScale(1, -1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The filter screen returns the whole image as encoded bytes in the intent, which is
        // decoded here and replaces the current bitmap.
        if(requestCode == 1 && resultCode == RESULT_OK){
            byte[] byteArray = data.getByteArrayExtra("image");
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            imageView.invalidate();
            imageView.setImageBitmap(bmp);
        }
        if(requestCode == 10985 && resultCode == RESULT_OK){
            // The blur screen's output is read from this fixed relative path, shown, then deleted
            // so it does not stay in the folder.
            File imgFile = new  File("storage/emulated/0/MyGallery/Images/blurtemp.jpg");

            if(imgFile.exists()){

                imageView .setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                if (imgFile.exists()) {
                    // Deleting is done after decoding, since the shown bitmap is already in memory
                    // and no longer needs the file.
                    if(imgFile.delete()){
                        System.out.println("file Deleted :" + imgFile.toString());
                    } else {
                        System.out.println("file not Deleted :" + imgFile.toString());
                    }
                }

            }

        }
        // result of the crop screen
        if(requestCode == 6709 && resultCode == RESULT_OK){

            Log.d("TAG", "Return :: "+cropTo);
            File imgFile = new  File(cropTo.replace("file://",""));
            if(imgFile.exists()){

                imageView.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                if (imgFile.exists()) {
                    if(imgFile.delete()){
                        System.out.println("file Deleted :" + imgFile.toString());
                    } else {
                        System.out.println("file not Deleted :" + imgFile.toString());
                    }
                }

            }

        }

    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    int hitPercent = 10;

    public void saveFrameLayout(FrameLayout frameLayout, String path) {



    }



}
