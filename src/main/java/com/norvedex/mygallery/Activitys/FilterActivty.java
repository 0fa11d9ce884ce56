/*
 * Lets the user try filters on the picture shown in ImageEditActivity's shared image view, writing
 * each result both to a local preview and back into that shared view. onCreate copies the shared
 * view's bitmap into the static orBitmap, and every filter path starts from that same bitmap.
 * There are four routes: a row of thumbnails built with the photo-filter library, four circular
 * previews from ImageFilter (also clickable), index-based effects through setEffect, and a
 * horizontal effect list. A thumbnail click stores its Filter in mFilter and starts
 * AsyncTaskRunner. AsyncTaskRunner reads mFilter, so the last click before the task runs wins.
 */
package com.norvedex.mygallery.Activitys;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvedex.mygallery.Activitys.Adapter.effectAdapter;
import com.norvedex.mygallery.Activitys.Widegt.Filter.ThumbnailCallback;
import com.norvedex.mygallery.Activitys.Widegt.Filter.ThumbnailItem;
import com.norvedex.mygallery.Activitys.Widegt.Filter.ThumbnailsAdapter;
import com.norvedex.mygallery.Activitys.Widegt.Filter.ThumbnailsManager;
import com.norvedex.mygallery.R;
import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.imageprocessors.Filter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.alhazmy13.imagefilter.ImageFilter;

public class FilterActivty extends AppCompatActivity implements ThumbnailCallback, View.OnClickListener {
    /**
     * Kept so the Runnable in bindDataToAdapter can pass this activity to the thumbnails adapter
     * as its ThumbnailCallback.
     */
    private Activity activity;
    /**
     * Holds the same bitmap object as orBitmap. Its width and height set the half size used by
     * onClick and AsyncTaskRunner.
     */
    Bitmap originalImage;
    ImageView backImg;
    ProgressBar progressBar;
    private ImageView placeHolderImageView;
    private RecyclerView thumbListView;
    private String uri="";

    RecyclerView effect;

    static {
        // Loaded once, when the class is first initialized, before any instance's onCreate runs.
        System.loadLibrary("NativeImageProcessor");
    }
    /**
     * Written by onThumbnailClick and read by AsyncTaskRunner.doInBackground. A later click
     * overwrites it.
     */
    Filter mFilter;
    /**
     * Static, so it outlives this screen. Each onCreate reassigns it to the editor's current
     * bitmap, and every filter path scales from it.
     */
    public static Bitmap orBitmap;

    /**
     * Show gray, old, sketch and block previews, and apply that filter when clicked.
     */
    CircleImageView f_gray,f_old,f_sketch,f_block;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_filter_activty);
        activity = this;
        uri=getIntent().getStringExtra("uri");
        effect=findViewById(R.id.effect);


        effectAdapter adapter=new effectAdapter(this);
        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        effect.setLayoutManager(manager);
        effect.setAdapter(adapter);

         // Precondition: ImageEditActivity.imageView must already hold a BitmapDrawable, or this
         // cast throws and the screen cannot open.
         originalImage = ((BitmapDrawable)ImageEditActivity.imageView.getDrawable()).getBitmap();

         orBitmap = originalImage;


        // This must come after orBitmap is set, because initUIWidgets puts orBitmap into the
        // placeholder and the thumbnail Runnable scales it.
        initUIWidgets();
        setListener();
        // Fills the four circular previews. It needs f_gray and the other circles, so it must
        // follow initUIWidgets.
        new AsyncTaskFilter().execute();


    }

    /**
     * Maps an effect index to an Effects method and applies it to both the preview and the shared
     * editor view, so the editor shows what the preview shows. Indices 0 through 28 each have a
     * case. Any other value matches none and changes nothing.
     */
    public void setEffect(int effect){

        switch(effect){
            case 0:
                Effects.applyEffectNone(placeHolderImageView);
                Effects.applyEffectNone(ImageEditActivity.imageView);
                break;
            case 1:
                Effects.harsh1(placeHolderImageView);
                Effects.harsh1(ImageEditActivity.imageView);
                break;
            case 2:
                Effects.harsh2(placeHolderImageView);
                Effects.harsh2(ImageEditActivity.imageView);
                break;
            case 3:
                Effects.harsh3(placeHolderImageView);
                Effects.harsh3(ImageEditActivity.imageView);
                break;
            case 4:
                Effects.harsh4(placeHolderImageView);
                Effects.harsh4(ImageEditActivity.imageView);
                break;
            case 5:
                Effects.harsh5(placeHolderImageView);
                Effects.harsh5(ImageEditActivity.imageView);
                break;
            case 6:
                Effects.harsh6(placeHolderImageView);
                Effects.harsh6(ImageEditActivity.imageView);
                break;
            case 7:
                Effects.applyEffect1(placeHolderImageView);
                Effects.applyEffect1(ImageEditActivity.imageView);
                break;
            case 8:
                Effects.applyEffect2(placeHolderImageView);
                Effects.applyEffect2(ImageEditActivity.imageView);
                break;
            case 9:
                Effects.applyEffect3(placeHolderImageView);
                Effects.applyEffect3(ImageEditActivity.imageView);
                break;
            case 10:
                Effects.applyEffect4(placeHolderImageView);
                Effects.applyEffect4(ImageEditActivity.imageView);
                break;
            case 11:
                Effects.applyEffect5(placeHolderImageView);
                Effects.applyEffect5(ImageEditActivity.imageView);
                break;
            case 12:
                Effects.applyEffect6(placeHolderImageView);
                Effects.applyEffect6(ImageEditActivity.imageView);
                break;
            case 13:
                Effects.applyEffect7(placeHolderImageView);
                Effects.applyEffect7(ImageEditActivity.imageView);
                break;
            case 14:
                Effects.applyEffect8(placeHolderImageView);
                Effects.applyEffect8(ImageEditActivity.imageView);
                break;
            case 15:
                Effects.applyEffect9(placeHolderImageView);
                Effects.applyEffect9(ImageEditActivity.imageView);
                break;
            case 16:
                Effects.applyEffect10(placeHolderImageView);
                Effects.applyEffect10(ImageEditActivity.imageView);
                break;
            case 17:
                Effects.applyEffect11(placeHolderImageView);
                Effects.applyEffect11(ImageEditActivity.imageView);
                break;
            case 18:
                Effects.applyEffect12(placeHolderImageView);
                Effects.applyEffect12(ImageEditActivity.imageView);
                break;
            case 19:
                Effects.applyEffect13(placeHolderImageView);
                Effects.applyEffect13(ImageEditActivity.imageView);
                break;
            case 20:
                Effects.applyEffect14(placeHolderImageView);
                Effects.applyEffect14(ImageEditActivity.imageView);
                break;
            case 21:
                Effects.applyEffect15(placeHolderImageView);
                Effects.applyEffect15(ImageEditActivity.imageView);
                break;
            case 22:
                Effects.applyEffect16(placeHolderImageView);
                Effects.applyEffect16(ImageEditActivity.imageView);
                break;
            case 23:
                Effects.applyEffect17(placeHolderImageView);
                Effects.applyEffect17(ImageEditActivity.imageView);
                break;
            case 24:
                Effects.applyEffect18(placeHolderImageView);
                Effects.applyEffect18(ImageEditActivity.imageView);
                break;
            case 25:
                Effects.applyEffect19(placeHolderImageView);
                Effects.applyEffect19(ImageEditActivity.imageView);
                break;
            case 26:
                Effects.applyEffect20(placeHolderImageView);
                Effects.applyEffect20(ImageEditActivity.imageView);
                break;
            case 27:
                Effects.applyEffect21(placeHolderImageView);
                Effects.applyEffect21(ImageEditActivity.imageView);
                break;
            case 28:
                Effects.applyEffect22(placeHolderImageView);
                Effects.applyEffect22(ImageEditActivity.imageView);
                break;

        }
    }

    private void setListener() {
        backImg.setOnClickListener(this);

        f_gray.setOnClickListener(this);
        f_old.setOnClickListener(this);
        f_block.setOnClickListener(this);
        f_sketch.setOnClickListener(this);

    }

    private void initUIWidgets() {
        progressBar=findViewById(R.id.pbfilter);
        backImg=findViewById(R.id.filter_back);
        thumbListView = findViewById(R.id.thumbnails);
        placeHolderImageView = findViewById(R.id.place_holder_imageview);


        f_block=findViewById(R.id.block_filter);
        f_old=findViewById(R.id.old_filter);
        f_gray=findViewById(R.id.gray_filter);
        f_sketch=findViewById(R.id.gray_sktech);

        // The preview starts with the unfiltered picture until a filter is chosen.
        placeHolderImageView.setImageBitmap(orBitmap);

        initHorizontalList();
    }

    private void initHorizontalList() {
        // The list scrolls horizontally and starts at the first thumbnail.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbListView.setLayoutManager(layoutManager);
        thumbListView.setHasFixedSize(true);
        thumbListView.setNestedScrollingEnabled(false);
        bindDataToAdapter();
    }

    private void bindDataToAdapter() {
        final Context context = this.getApplication();
        // A Handler built with no arguments on the main thread posts to the main looper. The
        // Runnable therefore runs after onCreate returns, still on the main thread, which lets it
        // set the adapter directly.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {

                // Both sides are forced to 500 without keeping the aspect ratio. For example, a
                // 1000×400 picture becomes 500×500 here.
                Bitmap thumbImage = Bitmap.createScaledBitmap(orBitmap, 500, 500, false);

                ThumbnailItem t1 = new ThumbnailItem();
                ThumbnailItem t2 = new ThumbnailItem();
                ThumbnailItem t3 = new ThumbnailItem();
                ThumbnailItem t4 = new ThumbnailItem();
                ThumbnailItem t5 = new ThumbnailItem();
                ThumbnailItem t6 = new ThumbnailItem();

                // All six items point at the same thumbImage object.
                t1.image = thumbImage;
                t2.image = thumbImage;
                t3.image = thumbImage;
                t4.image = thumbImage;
                t5.image = thumbImage;
                t6.image = thumbImage;



                // ThumbnailsManager is used through static calls. Clearing first keeps thumbnails
                // from an earlier opening of this screen out of the list.
                ThumbnailsManager.clearThumbs();
                // No filter is assigned to t1, so the first thumbnail keeps whatever filter a new
                // ThumbnailItem starts with.
                ThumbnailsManager.addThumb(t1);


                t2.filter = SampleFilters.getStarLitFilter();
                ThumbnailsManager.addThumb(t2);

                t3.filter = SampleFilters.getBlueMessFilter();
                ThumbnailsManager.addThumb(t3);

                t4.filter = SampleFilters.getAweStruckVibeFilter();
                ThumbnailsManager.addThumb(t4);

                t5.filter = SampleFilters.getLimeStutterFilter();
                ThumbnailsManager.addThumb(t5);

                t6.filter = SampleFilters.getNightWhisperFilter();
                ThumbnailsManager.addThumb(t6);


                // The adapter shows the list this call returns, not the t1 to t6 objects directly.
                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);

                // The activity is handed over as the ThumbnailCallback, and onThumbnailClick is
                // how a chosen filter reaches this class.
                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, (ThumbnailCallback) activity);
                thumbListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        };
        handler.post(r);
    }


    @Override
    public void onThumbnailClick(Filter filter) {
        // The filter is stored in the field rather than passed to the task, because
        // AsyncTaskRunner takes no filter argument.
        mFilter=filter;
        new AsyncTaskRunner().execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.filter_back:
                finish();
                break;
            case R.id.gray_sktech:
                // Each case scales orBitmap to half of the original's width and height, so a
                // 1200×800 picture becomes 600×400. It then runs the ImageFilter filter twice,
                // once for the preview through Glide and once for the editor's shared view, so the
                // two views do not share one result bitmap.
                Bitmap sketchBitmap = Bitmap.createScaledBitmap(orBitmap, originalImage.getWidth()/2, originalImage.getHeight()/2, false);
                Glide.with(this).load( ImageFilter.applyFilter(sketchBitmap, ImageFilter.Filter.SKETCH)).into(placeHolderImageView);
                ImageEditActivity.imageView.setImageBitmap(ImageFilter.applyFilter(sketchBitmap, ImageFilter.Filter.SKETCH));

                break;
            case R.id.block_filter:
                Bitmap blockBitmap = Bitmap.createScaledBitmap(orBitmap, originalImage.getWidth()/2, originalImage.getHeight()/2, false);
                Glide.with(this).load( ImageFilter.applyFilter(blockBitmap, ImageFilter.Filter.BLOCK)).into(placeHolderImageView);

                ImageEditActivity.imageView.setImageBitmap(ImageFilter.applyFilter(blockBitmap, ImageFilter.Filter.BLOCK));

                break;
            case R.id.old_filter:
                Bitmap oldBitmap = Bitmap.createScaledBitmap(orBitmap, originalImage.getWidth()/2, originalImage.getHeight()/2, false);
                Glide.with(this).load( ImageFilter.applyFilter(oldBitmap, ImageFilter.Filter.OLD)).into(placeHolderImageView);

                ImageEditActivity.imageView.setImageBitmap(ImageFilter.applyFilter(oldBitmap, ImageFilter.Filter.OLD));

                break;
            case R.id.gray_filter:
                Bitmap grayBitmap = Bitmap.createScaledBitmap(orBitmap, originalImage.getWidth()/2, originalImage.getHeight()/2, false);
                Glide.with(this).load( ImageFilter.applyFilter(grayBitmap, ImageFilter.Filter.GRAY)).into(placeHolderImageView);

                ImageEditActivity.imageView.setImageBitmap(ImageFilter.applyFilter(grayBitmap, ImageFilter.Filter.GRAY));

                break;

        }

    }

    /**
     * Applies mFilter at half size, showing the progress bar while it works.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // onPreExecute already runs on the main thread, so runOnUiThread runs this Runnable at
            // once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);


                }
            });
        }

        @Override
        protected String doInBackground(String... params) {
            // The scaling and filtering run here, off the main thread; only the finished pictures
            // are handed to the views on it.
            try {
                // Two separate scaled copies are filtered, so the preview and the editor each get
                // their own bitmap. For example, a 1080×720 original gives two 540×360 results.
                final Bitmap shown = mFilter.processFilter(Bitmap.createScaledBitmap(orBitmap, originalImage.getWidth()/2, originalImage.getHeight()/2, false));
                final Bitmap edited = mFilter.processFilter(Bitmap.createScaledBitmap(orBitmap, originalImage.getWidth()/2, originalImage.getHeight()/2, false));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        placeHolderImageView.setImageBitmap(shown);
                        ImageEditActivity.imageView.setImageBitmap(edited);
                    }
                });
            }catch (Exception e){
                // Any exception during scaling or filtering ends up here, including a zero size
                // from integer halving (a 1-pixel-wide image gives width 0). Both views then keep
                // their previous pictures.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FilterActivty.this, "Oops Faild to filter...", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // The result string is not used by onPostExecute.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This runs after doInBackground finishes, whether the filter succeeded or
                    // failed.
                    progressBar.setVisibility(View.GONE);

                }
            });
        }

        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

    /**
     * Renders the four circular ImageFilter previews once, when the screen opens.
     */
    private class AsyncTaskFilter extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        protected String doInBackground(String... params) {
            // This posts all the work to the main thread, so the scaling, filtering and Glide
            // loads run there rather than on the task's thread. Any exception is swallowed, and
            // the circles then keep their layout images.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try{
                        // Four independent 500×500 copies are made, so each filter gets its own
                        // input bitmap.
                        Bitmap sketchBitmap = Bitmap.createScaledBitmap(orBitmap, 500, 500, false);
                        Bitmap blockBitmap = Bitmap.createScaledBitmap(orBitmap, 500, 500, false);
                        Bitmap oldBitmap = Bitmap.createScaledBitmap(orBitmap, 500, 500, false);
                        Bitmap grayBitmap = Bitmap.createScaledBitmap(orBitmap, 500, 500, false);
                        Glide.with(FilterActivty.this).load( ImageFilter.applyFilter(grayBitmap, ImageFilter.Filter.GRAY)).into(f_gray);
                        Glide.with(FilterActivty.this).load( ImageFilter.applyFilter(oldBitmap, ImageFilter.Filter.OLD)).into(f_old);
                        Glide.with(FilterActivty.this).load( ImageFilter.applyFilter(blockBitmap, ImageFilter.Filter.BLOCK)).into(f_block);
                        Glide.with(FilterActivty.this).load( ImageFilter.applyFilter(sketchBitmap, ImageFilter.Filter.SKETCH)).into(f_sketch);

                    }catch (Exception e){

                    }





                }
            });

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // This Runnable is empty, so onPostExecute leaves every view as it is.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

}
