/*
 * Shows the images of one folder. onCreate reads a folder index from the Intent extra "value" into
 * the static int_position and titles the screen with that entry of CommonObject.al_images. It then
 * fills the fl_contain frame with one of five fragment layouts. The chosen layout is an integer
 * stored under "main" in the "mypref" preferences: onClick writes it when a bottom-menu icon is
 * tapped, and onCreate reads it back, so the last choice survives restarts. init must run before
 * setListener and changeThemeColor, because they use the views and the "MyGallery" preferences
 * that init looks up.
 */
package com.norvedex.mygallery.Activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Fragment.DefaultFragment;
import com.norvedex.mygallery.Activitys.Fragment.HvFourthFragemeny;
import com.norvedex.mygallery.Activitys.Fragment.HvSecoundFragment;
import com.norvedex.mygallery.Activitys.Fragment.HvTheredFragment;
import com.norvedex.mygallery.Activitys.Fragment.SmalGrideFragment;
import com.norvedex.mygallery.R;

import java.util.Random;

public class PhotosActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView back, play_slider;
    TextView folderTitle;
    FrameLayout container;

    /**
     * Static: the index set by the most recent onCreate is visible to any class as
     * PhotosActivity.int_position, and it stays set after this screen closes.
     */
    public static int int_position = 0;
    /**
     * Static flag set to 1 just before SliderActivity is started from the play icon; nothing in
     * this class sets it back.
     */
    public static int sliderMode = 0;
    SharedPreferences.Editor editor;
    CardView topcartd;
    LinearLayout bottomMenu;

    ImageView menu_main, menu1, menu2, menu3, menu4;
    RelativeLayout mainheaderlayout;

    /**
     * Preferences file that holds "themecolor"; it is separate from "mypref", which holds the
     * layout choice.
     */
    public static final String MyPREFERENCES = "MyGallery";
    SharedPreferences sharedpreferences;
    private InterstitialAd interstitialAd;
    final Random generator = new Random();
    int hitPercent = 10;
 LinearLayout adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.photos_activity);

        SharedPreferences sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        sharedPreferences.edit();
        // The views must be looked up before anything below touches them; setListener and
        // changeThemeColor would otherwise dereference null fields.
        init();

        // A missing extra gives 0, the first folder.
        int_position = getIntent().getIntExtra("value", 0);
        bannerAd();
        // Handler() binds to the looper of the calling thread, here the main one, so MyApp.showad
        // runs on the UI thread 30 000 ms (30 s) after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApp.showad();
            }
        }, 30000);

        Log.d("TAG", "List size:: " + CommonObject.al_images.size());
        // Precondition: al_images must already hold an entry at int_position. An empty list or an
        // index past its end throws IndexOutOfBoundsException here, and the screen fails to open.
        folderTitle.setText(CommonObject.al_images.get(int_position).getStr_folder());
        setListener();
        // setFragment first commits DefaultFragment, and the block below then swaps it for the
        // saved layout. A stored 0 (the default when nothing was saved), or any value outside 1 to
        // 5, leaves DefaultFragment showing.
        setFragment();
        changeThemeColor();

        // The codes match those written in onClick: 1 DefaultFragment, 2 SmalGrideFragment, 3
        // HvSecoundFragment, 4 HvTheredFragment, 5 HvFourthFragemeny. Example: a tap on
        // iv_bottom_menu_three stores 4, so the next launch ends on HvTheredFragment.
        int main = sharedPreferences.getInt("main", 0);
        if (main==1){
            DefaultFragment fragment = new DefaultFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_contain, fragment);
            fragmentTransaction.commit();
        } else  if (main==2){
            SmalGrideFragment fragment = new SmalGrideFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_contain, fragment);
            fragmentTransaction.commit();
        } else  if (main==3){
            HvSecoundFragment fragment = new HvSecoundFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_contain, fragment);
            fragmentTransaction.commit();
        } else  if (main==4){
            HvTheredFragment fragment = new HvTheredFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_contain, fragment);
            fragmentTransaction.commit();
        } else  if (main==5){
            HvFourthFragemeny fragment = new HvFourthFragemeny();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_contain, fragment);
            fragmentTransaction.commit();
        }
    }


    /**
     * Creates a 50 dp high banner for the FB_Banner_AD placement, adds it to bannerAdContainer,
     * then starts the load.
     */
    private void bannerAd() {

        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
        AdView adView = new AdView(this, UtilsData.FB_Banner_AD, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();


    }

    /**
     * Paints the header and the bottom menu with the "themecolor" string from the MyGallery
     * preferences, or white (#FFFFFF) when none is stored. Color.parseColor throws
     * IllegalArgumentException for a string it cannot read, such as "red1". The catch swallows it,
     * and because both views use the same string, the header fails first and neither view changes
     * from its layout color.
     */
    private void changeThemeColor() {
        try {
            if (mainheaderlayout != null) {
                mainheaderlayout.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }

            if (bottomMenu != null) {
                bottomMenu.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
        } catch (Exception e) {

        }
    }

    /**
     * One listener, this activity, serves all seven icons; onClick tells them apart by view ID.
     */
    private void setListener() {
        menu_main.setOnClickListener(this);
        back.setOnClickListener(this);
        menu1.setOnClickListener(this);
        menu2.setOnClickListener(this);
        menu3.setOnClickListener(this);
        menu4.setOnClickListener(this);
        play_slider.setOnClickListener(this);
    }

    private void init() {
        back = findViewById(R.id.iv_back);
        folderTitle = findViewById(R.id.tv_fTitle);
        container = findViewById(R.id.fl_contain);
        play_slider = findViewById(R.id.iv_play_slider);
        topcartd = findViewById(R.id.cv_photos);
        bottomMenu = findViewById(R.id.ly_bottom_menu);
        mainheaderlayout = findViewById(R.id.main_phtot_layout);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        menu_main = findViewById(R.id.iv_bottom_menu_main);
        menu1 = findViewById(R.id.iv_bottom_menu_one);
        menu2 = findViewById(R.id.iv_bottom_menu_two);
        menu3 = findViewById(R.id.iv_bottom_menu_three);
        menu4 = findViewById(R.id.iv_bottom_menu_four);
    }

    /**
     * Each bottom-menu case replaces the fragment in fl_contain and stores its code under "main"
     * in "mypref". commit() writes synchronously, so the choice is on disk before any later
     * onCreate reads it. The back and play icons leave the stored layout unchanged.
     */
    @Override
    public void onClick(View v) {

        SharedPreferences sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play_slider:
                sliderMode = 1;
                Intent intent = new Intent(this, SliderActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_bottom_menu_four:
                HvFourthFragemeny hvFourthFragemeny = new HvFourthFragemeny();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_contain, hvFourthFragemeny);
                fragmentTransaction.commit();
                editor.putInt("main", 5);
                editor.commit();
                break;
            case R.id.iv_bottom_menu_three:
                HvTheredFragment hvTheredFragment = new HvTheredFragment();
                FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction2.replace(R.id.fl_contain, hvTheredFragment);
                fragmentTransaction2.commit();
                editor.putInt("main", 4);
                editor.commit();
                break;
            case R.id.iv_bottom_menu_two:
                HvSecoundFragment hvSecoundFragment = new HvSecoundFragment();
                FragmentTransaction fragmentTransaction3 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction3.replace(R.id.fl_contain, hvSecoundFragment);
                fragmentTransaction3.commit();
                editor.putInt("main", 3);
                editor.commit();
                break;
            case R.id.iv_bottom_menu_one:

                SmalGrideFragment smalGrideFragment = new SmalGrideFragment();
                FragmentTransaction fragmentTransaction4 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction4.replace(R.id.fl_contain, smalGrideFragment);
                fragmentTransaction4.commit();
                editor.putInt("main", 2);
                editor.commit();
                break;
            case R.id.iv_bottom_menu_main:
                DefaultFragment defaultFragment = new DefaultFragment();
                FragmentTransaction fragmentTransaction5 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction5.replace(R.id.fl_contain, defaultFragment);
                fragmentTransaction5.commit();

                editor.putInt("main", 1);
                editor.commit();
                break;
        }
    }

    /**
     * replace removes whatever fragment is in fl_contain instead of stacking a new one. No
     * back-stack entry is added, here or in onClick, so Back leaves the activity rather than
     * undoing a layout swap.
     */
    private void setFragment() {
        DefaultFragment defaultFragment = new DefaultFragment();
        FragmentTransaction fragmentTransaction5 = getSupportFragmentManager().beginTransaction();
        fragmentTransaction5.replace(R.id.fl_contain, defaultFragment);
        fragmentTransaction5.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds spacing around RecyclerView items. Every item gets mSpace on the left, right and
     * bottom, and only adapter position 0 also gets it on top. Worked example with space 8: the
     * first item starts 8 from the top edge and each row sits 8 below the one above it. Two items
     * side by side in a grid are 16 apart, since each adds its own 8. Other items in a grid's
     * first row get no top gap.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Offset in pixels, since RecyclerView applies the Rect values as pixel insets.
         */
        private final int mSpace;

        public SpacesItemDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }
}
