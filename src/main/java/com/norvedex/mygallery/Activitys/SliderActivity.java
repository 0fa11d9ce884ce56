/*
 * Shows the pictures of one album full-screen in a ViewPager and runs actions on the picture
 * currently showing. The album is the CommonObject.al_images entry at PhotosActivity.int_position,
 * and every action finds its file by indexing that album's path list with
 * viewPager.getCurrentItem(), so the pager and the list must stay aligned. Delete and move remove
 * the list entry and rebuild the pager through setuppager(), which reopens it at
 * CommonObject.pageritem. Page transitions are numbered 1 to 19 and saved under "slider_anim",
 * then restored on the next start. When PhotosActivity.sliderMode is 1 at creation, a Timer runs
 * an automatic slideshow until onDestroy cancels it.
 */
package com.norvedex.mygallery.Activitys;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.eftimoff.viewpagertransformers.AccordionTransformer;
import com.eftimoff.viewpagertransformers.CubeOutTransformer;
import com.eftimoff.viewpagertransformers.DefaultTransformer;
import com.eftimoff.viewpagertransformers.DepthPageTransformer;
import com.eftimoff.viewpagertransformers.ForegroundToBackgroundTransformer;
import com.eftimoff.viewpagertransformers.RotateDownTransformer;
import com.eftimoff.viewpagertransformers.RotateUpTransformer;
import com.eftimoff.viewpagertransformers.StackTransformer;
import com.eftimoff.viewpagertransformers.TabletTransformer;
import com.eftimoff.viewpagertransformers.ZoomInTransformer;
import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;
import com.eftimoff.viewpagertransformers.ZoomOutTranformer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.norvedex.mygallery.Activitys.Adapter.MyCustomPagerAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.FanTransformation;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.FidgetSpinTransformation;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.HingeTransformation;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.SpinnerTransformation;
import com.norvedex.mygallery.Activitys.Widegt.Transformations.TossTransformation;
import com.norvedex.mygallery.R;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.snatik.storage.Storage;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SliderActivity extends AppCompatActivity {
    /**
     * Created once in initView and reused by every transition change, each of which commits
     * through it straight away.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that holds the "slider_anim" choice.
     */
    public static final String MyPREFERENCES = "MyGallery";
    InterstitialAdListener interstitialAdListener;
    /**
     * Built and loaded in loadInterstitialAd; the edit button shows it only once isAdLoaded()
     * reports true.
     */
    private InterstitialAd interstitialAd;
    /**
     * File helper used for the move and copy calls; each returns a boolean that decides between
     * the success path and the failure toast.
     */
    Storage storage;
    /**
     * Set only in slideshow mode, so it can be null, which onDestroy checks before cancelling.
     */
    Timer timer;
    Uri wallpaperUri;
    /**
     * Progress card that AsyncTaskRunner shows before its work and hides after it.
     */
    CardView linearLayout_w_process;
    int[] images = {R.drawable.koala, R.drawable.koala, R.drawable.koala, R.drawable.koala};
    ViewPager viewPager;
    ProgressBar progressbar;
    TextView textView;
    /**
     * Source of the random transition number in eventClick.
     */
    Random r = new Random();
    ImageView back_slider, actionEdit, actionShare, actionDelete, actionMore, actionAnim;
    MyCustomPagerAdapter myCustomPagerAdapter;
    final Random generator = new Random();
    int hitPercent = 10;
    String cropTo = "";
    /**
     * The next page index the slideshow will show. Only the slideshow's Runnable updates it, so a
     * manual swipe does not move it.
     */
    int currentPage = 0;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.
    private float angle = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, so this comes ahead of
        // setContentView; otherwise Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        initView();
        bannerAd();

        // Checked only once, at creation; a later return to this screen does not start a slideshow
        // on its own.
        if (PhotosActivity.sliderMode == 1) {
            // Slideshow mode: advance the pager periodically, wrapping back to the start
            final int count_photo = CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().size();
            // A Handler made here is bound to the main thread's looper. The Timer runs its task on
            // its own background thread, so it posts Update through this handler and the pager is
            // only touched on the UI thread.
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {

                    // The album size is read once, when the slideshow starts. With 4 photos the
                    // pages shown are 0, 1, 2 and 3; on the next tick currentPage is 4, which
                    // resets it to 0, so the slideshow wraps around to the first page.
                    if (currentPage == count_photo) {
                        currentPage = 0;
                    }
                    // The post-increment shows the page at currentPage and then moves the counter
                    // on for the next tick.
                    viewPager.setCurrentItem(currentPage++, true);
                }
            };
            // The first tick comes 500 ms after creation, then one every 3000 ms, until the timer
            // is cancelled.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, DELAY_MS, PERIOD_MS);


            // Clears the shared flag, so the slideshow runs only for the creation that found it
            // set.
            PhotosActivity.sliderMode = 0;
        }

    }

    /**
     * Adds a 50-dp-high Audience Network banner into bannerAdContainer and starts loading it. The
     * banner is not kept in a field.
     */
    private void bannerAd() {
        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
        AdView adView = new AdView(this, UtilsData.FB_Banner_AD, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

    }


    /**
     * Order matters here. The editor must exist before setAnimation writes through it. The
     * interstitial from loadInterstitialAd() must exist before the edit listener can be clicked. The pager is
     * created before setAnimation gives it a transformer.
     */
    private void initView() {

        // Opens the "MyGallery" preferences in private mode; the saved transition is read from
        // here at the end of initView.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        loadInterstitialAd();
        linearLayout_w_process = findViewById(R.id.wallpaper_process);
        progressbar = findViewById(R.id.processer);
        viewPager = findViewById(R.id.viewPager);
        textView = findViewById(R.id.txt_setup_animtion);
        actionEdit = findViewById(R.id.action_edit);
        actionShare = findViewById(R.id.action_share);
        actionDelete = findViewById(R.id.action_delete);
        actionMore = findViewById(R.id.action_more);
        actionAnim = findViewById(R.id.action_animation);
        back_slider = findViewById(R.id.back);
        storage = new Storage(this);
        // Gives the pager its first adapter and opens it at CommonObject.pageritem.
        setuppager();
        setListener();
        // The choice is stored as a decimal string, so it is parsed back into the int that
        // setAnimation switches on. "1" is used when nothing has been saved yet, and setAnimation
        // writes the same value back.
        setAnimation(Integer.parseInt(sharedpreferences.getString("slider_anim", "1")));

    }

    /**
     * Loading starts as soon as the screen is built. Of the listener callbacks only
     * onInterstitialDismissed does any work, so the editor opens once the user closes the ad.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, UtilsData.FB_Interstitial_AD);

        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(SliderActivity.this, ImageEditActivity.class);
                Log.d("TAG", "Folder pos:: " + PhotosActivity.int_position);
                Log.d("TAG", "File pos:: " + viewPager.getCurrentItem());
                // The page index is read when the ad is dismissed, not when the button was
                // pressed, and is kept in the shared CommonObject.del_pos along with the path sent
                // below.
                CommonObject.del_pos = viewPager.getCurrentItem();
                // The extra named "uri" carries the stored path string of the current picture.
                intent.putExtra("uri", CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Attaches the listener through the load config. The later plain loadAd() call on the edit
        // button reloads the same ad object.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Wires each on-screen control. Every file action uses the page showing when its click
     * arrives.
     */
    private void setListener() {
        back_slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the caption picks a random transition and saves it.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventClick();
            }
        });
        actionAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens anchored to the animation button and lists the transitions from
                // R.menu.anim_list.
                PopupMenu popup = new PopupMenu(SliderActivity.this, actionAnim);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.anim_list, popup.getMenu());
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Each menu id anim1 to anim19 applies the same transformer as the
                        // setAnimation case with that number and saves that number, so a choice
                        // from this menu is restored on the next start.
                        switch (item.getItemId()) {
                            case R.id.anim1:
                                // The true argument asks ViewPager to draw its pages in reverse
                                // order.
                                viewPager.setPageTransformer(true, new DefaultTransformer());
                                editor.putString("slider_anim", "1");
                                // commit() writes to disk synchronously before returning, so the
                                // choice is already saved when the menu closes.
                                editor.commit();
                                return true;
                            case R.id.anim2:
                                viewPager.setPageTransformer(true, new AccordionTransformer());
                                editor.putString("slider_anim", "2");
                                editor.commit();
                                return true;
                            case R.id.anim3:
                                viewPager.setPageTransformer(true, new HingeTransformation());
                                editor.putString("slider_anim", "3");
                                editor.commit();
                                return true;
                            case R.id.anim4:
                                viewPager.setPageTransformer(true, new FanTransformation());
                                editor.putString("slider_anim", "4");
                                editor.commit();
                                return true;
                            case R.id.anim5:
                                viewPager.setPageTransformer(true, new CubeOutTransformer());
                                editor.putString("slider_anim", "5");
                                editor.commit();
                                return true;
                            case R.id.anim6:
                                viewPager.setPageTransformer(true, new DepthPageTransformer());
                                editor.putString("slider_anim", "6");
                                editor.commit();
                                return true;
                            case R.id.anim7:
                                viewPager.setPageTransformer(true, new SpinnerTransformation());
                                editor.putString("slider_anim", "7");
                                editor.commit();
                                return true;
                            case R.id.anim8:
                                viewPager.setPageTransformer(true, new VerticalShutTransformation());
                                editor.putString("slider_anim", "8");
                                editor.commit();
                                return true;
                            case R.id.anim9:
                                viewPager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
                                editor.putString("slider_anim", "9");
                                editor.commit();
                                return true;
                            case R.id.anim10:
                                viewPager.setPageTransformer(true, new FidgetSpinTransformation());
                                editor.putString("slider_anim", "10");
                                editor.commit();
                                return true;
                            case R.id.anim11:
                                viewPager.setPageTransformer(true, new RotateDownTransformer());
                                editor.putString("slider_anim", "11");
                                editor.commit();
                                return true;
                            case R.id.anim12:
                                viewPager.setPageTransformer(true, new RotateUpTransformer());
                                editor.putString("slider_anim", "12");
                                editor.commit();
                                return true;
                            case R.id.anim13:
                                viewPager.setPageTransformer(true, new StackTransformer());
                                editor.putString("slider_anim", "13");
                                editor.commit();
                                return true;
                            case R.id.anim14:
                                viewPager.setPageTransformer(true, new TabletTransformer());
                                editor.putString("slider_anim", "14");
                                editor.commit();
                                return true;
                            case R.id.anim15:
                                viewPager.setPageTransformer(true, new ZoomInTransformer());
                                editor.putString("slider_anim", "15");
                                editor.commit();
                                return true;
                            case R.id.anim16:
                                viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
                                editor.putString("slider_anim", "16");
                                editor.commit();
                                return true;
                            case R.id.anim17:
                                viewPager.setPageTransformer(true, new ZoomOutTranformer());
                                editor.putString("slider_anim", "17");
                                editor.commit();
                                return true;
                            case R.id.anim18:
                                viewPager.setPageTransformer(true, new AntiClockSpinTransformation());
                                editor.putString("slider_anim", "18");
                                editor.commit();
                                return true;
                            case R.id.anim19:
                                viewPager.setPageTransformer(true, new TossTransformation());
                                editor.putString("slider_anim", "19");
                                editor.commit();
                                return true;
                            default:
                                break;

                        }
                        // Ids not handled above still return true, which consumes the click.
                        return true;

                    }
                });

                popup.show();//showing popup menu


            }
        });
        actionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an ad is ready it is shown, and its dismissal callback opens the editor.
                // Otherwise a new load is started for the next press and the editor opens right
                // away with the same extras.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                else
                {
                    interstitialAd.loadAd();
                    Intent intent = new Intent(SliderActivity.this, ImageEditActivity.class);
                    Log.d("TAG", "Folder pos:: " + PhotosActivity.int_position);
                    Log.d("TAG", "File pos:: " + viewPager.getCurrentItem());
                    CommonObject.del_pos = viewPager.getCurrentItem();
                    intent.putExtra("uri", CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
                    startActivity(intent);
                }

            }
        });
        // Asks for confirmation first; deleteItem runs only from the positive button, after that
        // dialog has been dismissed.
        actionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(SliderActivity.this);
                builder.setTitle("Delete");
                builder.setMessage("Do you want delete?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteItem();
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                        dialog.dismiss();
                    }
                });

                builder.show();

            }
        });
        actionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored entry is a file path string. The receiving app gets it as a file: URI
                // in EXTRA_STREAM together with a read grant, as the grids' share sends theirs.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                // Installs a VM policy built with no checks. This replaces the current one, so
                // handing a file: URI to another app does not trip the file-exposure check that
                // newer Android versions enforce.
                StrictMode.setVmPolicy(builder.build());
                Uri mURI = Uri.fromFile(new File(CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem())));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, mURI);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Wraps the send in a chooser, so the user picks the receiving app each time.
                startActivity(Intent.createChooser(intent, "Share images..."));
            }
        });
        // Reuses the menu_controls layout as a bottom sheet and relabels its rows: the first
        // becomes Copy To, the second Move To, the color row becomes Set as wallpaper, and the
        // settings row is hidden.
        actionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View mView = getLayoutInflater().inflate(R.layout.menu_controls, null);
                TextView txt_open, txt_uninstall, txt_setting, txt_setting_color;
                txt_open = mView.findViewById(R.id.txt_open);
                txt_uninstall = mView.findViewById(R.id.txt_uninstall);
                txt_setting = mView.findViewById(R.id.txt_setting);
                txt_setting_color = mView.findViewById(R.id.txt_setting_color);

                // Full width, wrapped height and bottom gravity make the dialog sit like a sheet
                // along the bottom edge. The window is sized after setContentView, and tapping
                // outside the sheet closes it.
                final Dialog mBottomSheetDialog = new Dialog(SliderActivity.this, R.style.MaterialDialogSheet);
                mBottomSheetDialog.setContentView(mView);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialog.show();

                txt_setting_color.setVisibility(View.VISIBLE);
                txt_open.setText("Copy To");
                txt_uninstall.setText("Move To");
                txt_setting_color.setText("Set as wallpaper");
                txt_setting.setVisibility(View.GONE);

                txt_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();
                        // Opens a folder chooser at the external storage root. The path it returns
                        // is used as the destination folder for copyItem.
                        new ChooserDialog().with(SliderActivity.this)
                                .withFilter(true, false)
                                .withStartFile(Environment.getExternalStorageDirectory().getAbsolutePath())
                                .withChosenListener(new ChooserDialog.Result() {
                                    @Override
                                    public void onChoosePath(String path, File pathFile) {
                                        Toast.makeText(SliderActivity.this, "FOLDER: " + path, Toast.LENGTH_SHORT).show();
                                        Log.d("TAG", "PAth:: " + path);
                                        // The copy acts on the page showing when the folder is
                                        // chosen, not when the sheet was opened.
                                        copyItem(path);
                                    }
                                })
                                .build()
                                .show();
                    }
                });

                txt_uninstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("TAG", "Folder postion :: " + PhotosActivity.int_position);
                        Log.d("TAG", "File postion :: " + viewPager.getCurrentItem());
                        mBottomSheetDialog.dismiss();

                        // Same chooser as Copy To, but the chosen folder goes to moveItem, which
                        // takes the file out of this album.
                        new ChooserDialog().with(SliderActivity.this)
                                .withFilter(true, false)
                                .withStartFile(Environment.getExternalStorageDirectory().getAbsolutePath())
                                .withChosenListener(new ChooserDialog.Result() {
                                    @Override
                                    public void onChoosePath(String path, File pathFile) {
                                        Toast.makeText(SliderActivity.this, "FOLDER: " + path, Toast.LENGTH_SHORT).show();
                                        moveItem(path);
                                    }
                                })
                                .build()
                                .show();


                    }
                });


                txt_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();
                        Intent intent = new Intent(SliderActivity.this, VideoCreateActivity.class);
                        intent.putExtra("uri", CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
                        startActivity(intent);
                    }
                });
                txt_setting_color.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mBottomSheetDialog.dismiss();
                        // Hands the current picture's path, under "uri", to the wallpaper crop
                        // screen.
                        Intent intent = new Intent(SliderActivity.this, WallpapaerCropSetActivity.class);
                        intent.putExtra("uri", CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
                        startActivity(intent);
                    }
                });


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6709 is the crop request code
        if (requestCode == 6709 && resultCode == RESULT_OK) {
            Log.d("TAG", "Return :: " + cropTo);
        }
    }

    /**
     * Does not erase the file. It moves the file into a dot-named ".crash" folder under
     * MyGallery/Images on external storage, then drops it from the album list.
     */
    public void deleteItem() {
        try {
            File finalFile = new File(Environment.getExternalStorageDirectory()
                    .toString() + "/MyGallery/Images/.crash");
            if (!finalFile.exists()) {
                // A failure to create the folder is only logged, and the method goes on to attempt
                // the move anyway.
                if (!finalFile.mkdirs()) {
                    Log.d("TravellerLog :: ", "Problem creating Image folder");
                }
            }

            File sourceLocation = new File(CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
            // The whole absolute path becomes the file name, with each '/' turned into '|'. For
            // example, /storage/emulated/0/DCIM/a.jpg is stored as |storage|emulated|0|DCIM|a.jpg,
            // so same-named files from different folders do not collide.
            File targetLocation = new File(finalFile.toString() + "/" + sourceLocation.getAbsolutePath().replace("/", "|"));
            Log.d("TAG", "sourceLocation:: " + sourceLocation.toString());
            Log.d("TAG", "targetLocation:: " + targetLocation.toString());

            Log.v("TAG", "Move file successful.");
            // The list and pager change only if the move reports success; on failure only the
            // toast appears.
            if (storage.move(sourceLocation.toString(), targetLocation.toString())) {
                Toast.makeText(this, "Move Done", Toast.LENGTH_SHORT).show();
                Log.d("TAG", "For Delerte:: " + CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
                // getCurrentItem() returns an int, so this uses remove(int index) and drops the
                // entry at the current page rather than searching for a matching object.
                CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().remove(viewPager.getCurrentItem());
                // Shared flag that onResume here, and whatever else reads CommonObject, use to
                // rebuild their views.
                CommonObject.refreshMain = true;

                // Rebuilds the pager from the shortened list, at the page that was showing, which
                // now holds the next picture.
                CommonObject.pageritem = viewPager.getCurrentItem();
                setuppager();

                // After the rebuild, pageritem is stepped back one page for the next setuppager
                // call, for example from onResume. Page 3 becomes 2, and page 0 stays 0.
                if (viewPager.getCurrentItem() > 0) {
                    CommonObject.pageritem = viewPager.getCurrentItem() - 1;
                } else {
                    CommonObject.pageritem = 0;
                }
                // Asks the media scanner to rescan the old path, so the system media index picks
                // up that the file has left it.
                MediaScannerConnection.scanFile(SliderActivity.this,
                        new String[]{sourceLocation.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);

                            }
                        });
            } else {
                Toast.makeText(this, "Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.d("TAG", "delete exp:: " + e.toString());
        }
    }

    /**
     * Moves the current picture into the chosen folder under its own file name, drops it from the
     * album list, rebuilds the pager, and rescans both the old and the new path.
     */
    public void moveItem(String path) {
        try {
            File finalFile = new File(path);
            if (!finalFile.exists()) {
                if (!finalFile.mkdirs()) {
                    Log.d("TravellerLog :: ", "Problem creating Image folder");
                }
            }

            File sourceLocation = new File(CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
            // Only the file name is kept. Moving /storage/emulated/0/DCIM/a.jpg to
            // /storage/emulated/0/Pictures gives /storage/emulated/0/Pictures/a.jpg.
            File targetLocation = new File(finalFile.toString() + "/" + sourceLocation.getName());
            Log.d("TAG", "sourceLocation:: " + sourceLocation.toString());
            Log.d("TAG", "targetLocation:: " + targetLocation.toString());

            Log.v("TAG", "Move file successful.");
            if (storage.move(sourceLocation.toString(), targetLocation.toString())) {

                Toast.makeText(this, "Move Done", Toast.LENGTH_SHORT).show();
                Log.d("TAG", "For Delerte:: " + CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
                // As in deleteItem, the entry is removed by index before the pager is rebuilt, so
                // the adapter sees the shortened list.
                CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().remove(viewPager.getCurrentItem());
                CommonObject.pageritem = viewPager.getCurrentItem();
                setuppager();

                CommonObject.refreshMain = true;

                if (viewPager.getCurrentItem() > 0) {
                    CommonObject.pageritem = viewPager.getCurrentItem() - 1;
                } else {
                    CommonObject.pageritem = 0;
                }
                MediaScannerConnection.scanFile(SliderActivity.this,
                        new String[]{sourceLocation.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);

                            }
                        });
                // Rescanning the target path lets the media index list the file at its new
                // location.
                MediaScannerConnection.scanFile(SliderActivity.this,
                        new String[]{targetLocation.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);

                            }
                        });
            } else {
                Toast.makeText(this, "Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.d("TAG", "delete exp:: " + e.toString());
        }
    }

    /**
     * Copies the current picture into the chosen folder under the same file name. The album list
     * is not changed, and both paths are rescanned.
     */
    public void copyItem(String path) {
        try {
            File finalFile = new File(path);
            if (!finalFile.exists()) {
                if (!finalFile.mkdirs()) {
                    Log.d("TravellerLog :: ", "Problem creating Image folder");
                }
            }

            File sourceLocation = new File(CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
            File targetLocation = new File(finalFile.toString() + "/" + sourceLocation.getName());
            Log.d("TAG", "sourceLocation:: " + sourceLocation.toString());
            Log.d("TAG", "targetLocation:: " + targetLocation.toString());

            Log.v("TAG", "Move file successful.");
            // If the copy reports failure, no rebuild or rescan happens.
            if (storage.copy(sourceLocation.toString(), targetLocation.toString())) {

                Toast.makeText(this, "Copy Done", Toast.LENGTH_SHORT).show();
                // The pager is rebuilt, but the list is unchanged, and the current page is kept as
                // pageritem for it.
                CommonObject.pageritem = viewPager.getCurrentItem();
                setuppager();
                CommonObject.refreshMain = true;
                MediaScannerConnection.scanFile(SliderActivity.this,
                        new String[]{sourceLocation.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);

                            }
                        });
                MediaScannerConnection.scanFile(SliderActivity.this,
                        new String[]{targetLocation.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);

                            }
                        });
            } else {
                Toast.makeText(this, "Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.d("TAG", "delete exp:: " + e.toString());
        }
    }

    /**
     * A fresh adapter is built on every call. Setting it resets the pager to page 0, so the page
     * is restored from CommonObject.pageritem afterwards, and ViewPager clamps an index past the
     * end to the last page.
     */
    private void setuppager() {
        myCustomPagerAdapter = new MyCustomPagerAdapter(this);
        viewPager.setAdapter(myCustomPagerAdapter);
        viewPager.setCurrentItem(CommonObject.pageritem);
    }

    private void eventClick() {
        Toast.makeText(this, "Sliding Animation Change", Toast.LENGTH_SHORT).show();
        // nextInt(18) gives 0 to 17, so the number passed is 1 to 18. A draw of 0 selects 1, and a
        // draw of 17 selects 18.
        setAnimation(r.nextInt(18) + 1);
    }

    /**
     * Applies the transformer numbered 1 to 19 and saves that number. Any other number matches no
     * case, so the pager keeps its current transformer and nothing is saved.
     */
    private void setAnimation(int animationType) {
        Log.d("ANIM", "NUmber:: " + animationType);
        switch (animationType) {
            case 1:
                viewPager.setPageTransformer(true, new DefaultTransformer());
                editor.putString("slider_anim", "1");
                editor.commit();
                break;
            case 2:
                viewPager.setPageTransformer(true, new AccordionTransformer());
                editor.putString("slider_anim", "2");
                editor.commit();
                break;
            case 3:
                viewPager.setPageTransformer(true, new HingeTransformation());
                editor.putString("slider_anim", "3");
                editor.commit();
                break;
            case 4:
                viewPager.setPageTransformer(true, new FanTransformation());
                editor.putString("slider_anim", "4");
                editor.commit();
                break;
            case 5:
                viewPager.setPageTransformer(true, new CubeOutTransformer());
                editor.putString("slider_anim", "5");
                editor.commit();
                break;
            case 6:
                viewPager.setPageTransformer(true, new DepthPageTransformer());
                editor.putString("slider_anim", "6");
                editor.commit();
                break;
            case 7:
                viewPager.setPageTransformer(true, new SpinnerTransformation());
                editor.putString("slider_anim", "7");
                editor.commit();
                break;
            case 8:
                viewPager.setPageTransformer(true, new VerticalShutTransformation());
                editor.putString("slider_anim", "8");
                editor.commit();
                break;
            case 9:
                viewPager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
                editor.putString("slider_anim", "9");
                editor.commit();
                break;
            case 10:
                viewPager.setPageTransformer(true, new FidgetSpinTransformation());
                editor.putString("slider_anim", "10");
                editor.commit();
                break;
            case 11:
                viewPager.setPageTransformer(true, new RotateDownTransformer());
                editor.putString("slider_anim", "11");
                editor.commit();
                break;
            case 12:
                viewPager.setPageTransformer(true, new RotateUpTransformer());
                editor.putString("slider_anim", "12");
                editor.commit();
                break;
            case 13:
                viewPager.setPageTransformer(true, new StackTransformer());
                editor.putString("slider_anim", "13");
                editor.commit();
                break;
            case 14:
                viewPager.setPageTransformer(true, new TabletTransformer());
                editor.putString("slider_anim", "14");
                editor.commit();
                break;
            case 15:
                viewPager.setPageTransformer(true, new ZoomInTransformer());
                editor.putString("slider_anim", "15");
                editor.commit();
                break;
            case 16:
                viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
                editor.putString("slider_anim", "16");
                editor.commit();
                break;
            case 17:
                viewPager.setPageTransformer(true, new ZoomOutTranformer());
                editor.putString("slider_anim", "17");
                editor.commit();
                break;
            case 18:
                viewPager.setPageTransformer(true, new AntiClockSpinTransformation());
                editor.putString("slider_anim", "18");
                editor.commit();
                break;
             // As the last case it needs no break.
             case 19:
                viewPager.setPageTransformer(true, new TossTransformation());
                editor.putString("slider_anim", "19");
                editor.commit();
        }
    }


    /**
     * position is a page's offset from the centre: 0 is the current page, -1 is one page to the
     * left and 1 is one page to the right.
     */
    public class VerticalShutTransformation implements ViewPager.PageTransformer {

        public void transformPage(View view, float position) {
            // Moves each page back against the pager's own slide so every page stays on top of the
            // current one. With width 1000 and position 0.3, the page is shifted by -300 px. The
            // change is then done only with rotation, alpha and visibility.
            view.setTranslationX(-position * view.getWidth());
            // A very large camera distance makes the flip about the X axis look almost flat, with
            // little perspective stretching.
            view.setCameraDistance(1000000000);

            // Only a page within half a page of the centre is shown. During a swipe the outgoing
            // page at -0.4 is visible and the incoming page at 0.6 is not, until the two swap at
            // the midpoint.
            if (position < 0.5 && position > -0.5) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }

            if (position < -1f) {
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 0) { // [-1,0]
                view.setAlpha(1f);
                // For position in [-1, 0] the rotation is 180 × (2 − |p|). At p = 0 it is 360,
                // which looks flat. At -0.5 it is 270, and at -1 it is 180.
                view.setRotationX(180 * (1 - Math.abs(position) + 1));

            } else if (position <= 1) {
                view.setAlpha(1f);
                // The mirror of the left side: p = 0.5 gives -270 and p = 1 gives -180, so the
                // page flips the other way.
                view.setRotationX(-180 * (1 - Math.abs(position) + 1));
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * Keeps the pages stacked in place like the vertical shut above, and shrinks and spins the
     * visible page as it leaves the centre.
     */
    public class AntiClockSpinTransformation implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            view.setTranslationX(-position * view.getWidth());
            // Scale is 1 − |p|, so a page at 0.25 is drawn at 75% size. A page at exactly 0.5
            // matches neither branch and keeps its earlier visibility.
            if (Math.abs(position) < 0.5) {
                view.setVisibility(View.VISIBLE);
                view.setScaleX(1-Math.abs(position));
                view.setScaleY(1-Math.abs(position));
            }
            else if (Math.abs(position) > 0.5) {
                view.setVisibility(View.GONE);
            }
            if (position < -1f) {
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 0) { // [-1,0]
                view.setAlpha(1f);
                // Rotation is 360 × (1 − |p|). At p = 0 it is 360, which looks upright, and at
                // -0.25 it is 270.
                view.setRotation(360 * (1 - Math.abs(position)));

            } else if (position <= 1) {
                view.setAlpha(1f);
                // The negative sign turns pages on the right the other way; p = 0.25 gives -270.
                view.setRotation(-360 * (1 - Math.abs(position)));
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * Like AntiClockSpinTransformation, but the angle grows with the offset instead of shrinking
     * toward it, and exactly 0.5 counts as visible.
     */
    public class Clock_SpinTransformation implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            view.setTranslationX(-position * view.getWidth());

            if (Math.abs(position) <= 0.5) view.setVisibility(View.VISIBLE);
            else if (Math.abs(position) > 0.5) view.setVisibility(View.GONE);

            // At the 0.5 edge the page is drawn at half size; past it the page is gone, so no
            // scale is set.
            if(Math.abs(position) <= 0.5) {
                view.setScaleX(1-Math.abs(position));
                view.setScaleY(1-Math.abs(position));
            }


            if (position < -1f) {
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 0) { // [-1,0]
                view.setAlpha(1f);
                // Rotation is 360 × |p|. The current page sits at 0 degrees, and p = -0.25 gives
                // 90.
                view.setRotation(360 * (Math.abs(position)));

            } else if (position <= 1) {
                view.setAlpha(1f);
                // p = 0.25 gives -90, so pages on the right turn in the opposite direction.
                view.setRotation(-360 * (Math.abs(position)));
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate. Whenever refreshMain is set, the pager is
        // rebuilt at the first page and CommonObject.refresh is raised for other screens.
        super.onResume();
        if (CommonObject.refreshMain) {
            CommonObject.pageritem = 0;
            CommonObject.refresh = true;
            setuppager();

        }
    }

    @Override
    protected void onDestroy() {
        // The slideshow stops with this screen.
        if (timer != null) {
            // Cancelling stops any further timer ticks once the screen is destroyed.
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The progress card is shown in onPreExecute and hidden in onPostExecute. All the wallpaper
     * work in doInBackground is posted back to the main thread with runOnUiThread, so
     * doInBackground only queues that work and returns an empty string at once.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Uri.parse keeps the original string, so String.valueOf gives back the
                        // same path for decodeFile.
                        wallpaperUri = Uri.parse(CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(viewPager.getCurrentItem()));
                        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(wallpaperUri));
                        // Halves both sides without filtering, so a 4000 × 3000 picture becomes
                        // 2000 × 1500. If decodeFile cannot read the file it returns null,
                        // getWidth then throws, and the empty catch ends the attempt with no
                        // message.
                        Bitmap bMapScaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);

                        if (bMapScaled != null) {
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                            // isWallpaperSupported() exists only from API 23, so older versions go
                            // straight to setBitmap.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (wallpaperManager.isWallpaperSupported()) {
                                    try {
                                        // The system wallpaper is replaced with the halved bitmap;
                                        // an IOException only prints its stack trace.
                                        wallpaperManager.setBitmap(bMapScaled);
                                        Toast.makeText(SliderActivity.this, "Wallpaper update", Toast.LENGTH_SHORT).show();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {

                                    Toast.makeText(SliderActivity.this, "isWallpaperSupported() NOT SUPPORTED", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                try {
                                    wallpaperManager.setBitmap(bMapScaled);
                                    Toast.makeText(SliderActivity.this, "Wallpaper update", Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(SliderActivity.this, "Oops,Can`t set as wallpaper", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception eD) {
                    }
                }
            });
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground returns, hiding the progress card shown
            // in onPreExecute.
            linearLayout_w_process.setVisibility(View.GONE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        }


        @Override
        protected void onPreExecute() {
            // Shows the progress card before the background step begins.
            linearLayout_w_process.setVisibility(View.VISIBLE);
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
