/*
 * Lists the files of one of two folders under external storage, ".crash" when the "title" extra is
 * "Bin" and ".spy" otherwise, as a four-column grid that a four-digit PIN keypad may cover.
 * onCreate binds the views, reads the title and preferences, wires the keypad and loads every path
 * into the static imageList, then setState() decides whether the lock shows when
 * CommonObject.isForHiddenFolder is set. Each key press rewrites the PIN text; a text watcher
 * redraws four dots and checks the PIN at length four, and unlock() checks it again right after. A
 * bottom-sheet menu leads only to SetPinActivity, and onResume reloads the list when
 * CommonObject.refreshMain is set.
 */
package com.norvedex.mygallery.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.norvedex.mygallery.Activitys.Adapter.HideBingAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as a click listener only for the back arrow; every other control gets its own
 * anonymous listener.
 */
public class BinUnhideActivty extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    HideBingAdapter hideBingAdapter;
    /**
     * Written from the "title" intent extra in each onCreate. "Bin" selects the .crash folder and
     * shows the delete button, and any other value selects .spy. Being static, it keeps the value
     * of the most recently created screen.
     */
    public static String title;
    RelativeLayout relativeLayout;
    /**
     * Absolute file paths, cleared and refilled by getData(). setAdpter() hands this same list
     * object to the adapter.
     */
    public static List<String> imageList = new ArrayList<>();
    ImageView share, delete, hide, back, iv_menu_oc;
    ImageView deselect;
    TextView total_select, pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7, pin8, pin9, clean, selectAll;
    TextView headerTitlte;
    public Dialog d;
    public Button yes, no;
    /**
     * Name of the preferences file this screen reads; the keys used here are "hpin" for the PIN
     * and "ispwdhiddenset" for whether the lock shows.
     */
    public static final String MyPREFERENCES = "MyGallery";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    TextView empty;
    LinearLayout showData;
    TextView tv_header;
    /**
     * True only after setState() finds the lock enabled. It chooses the menu label "Change Pin"
     * over "Set Pin", and it stays false whenever setState() is skipped.
     */
    private boolean ispasswordset = false;
    /**
     * The four PIN dots, turned red from left to right to match how many digits are entered.
     */
    CircleImageView circal1, circal2, circal3, circal4;
    TextView pin_pwd, unloack;
    RelativeLayout password;
    private LinearLayout dotgroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bin_unhide_activty);


        pin_pwd = findViewById(R.id.tv_pin_password);
        circal1 = findViewById(R.id.circal1);
        circal2 = findViewById(R.id.circal2);
        circal3 = findViewById(R.id.circal3);
        circal4 = findViewById(R.id.circal4);
        dotgroup = findViewById(R.id.dotgroup);
        password = findViewById(R.id.rl_password);
        showData = findViewById(R.id.ly_data);

        bannerAd();

        // This watcher reads sharedpreferences, which is assigned further down. That order holds
        // because the keypad is only wired in setListener(), after the assignment, so no digit can
        // arrive first.
        pin_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("change", "onTextChanged: " + start + "     " + before + "    " + count);

                // count is how many characters were inserted. Because every keypad change replaces
                // the whole text, count equals the new length, and the first count dots go red.
                // Example: "12" becoming "123" gives start 0, before 2, count 3, so three dots are
                // red and the fourth is white.
                if (count == 1) {
                    circal1.setImageResource(R.drawable.red);
                    circal2.setImageResource(R.drawable.white);
                    circal3.setImageResource(R.drawable.white);
                    circal4.setImageResource(R.drawable.white);
                } else if (count == 2) {
                    circal1.setImageResource(R.drawable.red);
                    circal2.setImageResource(R.drawable.red);
                    circal3.setImageResource(R.drawable.white);
                    circal4.setImageResource(R.drawable.white);
                } else if (count == 3) {
                    circal1.setImageResource(R.drawable.red);
                    circal2.setImageResource(R.drawable.red);
                    circal3.setImageResource(R.drawable.red);
                    circal4.setImageResource(R.drawable.white);
                } else if (count == 4) {
                    circal1.setImageResource(R.drawable.red);
                    circal2.setImageResource(R.drawable.red);
                    circal3.setImageResource(R.drawable.red);
                    circal4.setImageResource(R.drawable.red);
                    // setText() replaces the whole text, so count here equals the new length; the
                    // dot rows above rely on the keypad always writing the full string back. With
                    // nothing stored under "hpin", the default contains letters, so no digit-only
                    // entry can match it.
                    if (sharedpreferences.getString("hpin", "hpin").equals(pin_pwd.getText().toString())) {
                        showData.setVisibility(View.VISIBLE);
                        password.setVisibility(View.GONE);
                    } else {
                        password.setVisibility(View.VISIBLE);
                        showData.setVisibility(View.GONE);
                        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.password_not_match);
                        dotgroup.startAnimation(shake);
                        // The clear is delayed one second, while the shake plays, and takes only a
                        // wrong entry still standing: digits typed since unlock() cleared it stay.
                        // Clearing fires this watcher again with count 0, which resets every dot
                        // to white.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (pin_pwd.length() == 4) {
                                    pin_pwd.setText("");
                                }
                            }
                        }, 1000);
                    }

                } else if (count == 0) {
                    // Reached when clean, unlock() or the delayed clear empties the text, so every
                    // dot returns to white.
                    circal1.setImageResource(R.drawable.white);
                    circal2.setImageResource(R.drawable.white);
                    circal3.setImageResource(R.drawable.white);
                    circal4.setImageResource(R.drawable.white);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString().length();

            }
        });

        title = getIntent().getStringExtra("title");
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // initView() has to run before setHeaderTitle(), setListener() and getData(), which all
        // use the views it finds.
        initView();
        setHeaderTitle(title);
        setListener();
        getData();
        // When the flag is unset, setState() never runs, so the lock overlay keeps the visibility
        // the layout gives it and ispasswordset stays false.
        if (CommonObject.isForHiddenFolder) {
            setState();
        }
        // The hide button shows for both folders; delete shows only in the Bin.
        if (title.equals("Bin")) {
            delete.setVisibility(View.VISIBLE);
            hide.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            hide.setVisibility(View.VISIBLE);
        }
    }

    private void bannerAd() {
        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);

        // A banner view from the com.facebook.ads library, 50 dp high. It is added to its
        // container before loadAd() is called.
        AdView adView = new AdView(this, UtilsData.FB_Banner_AD, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    private void setState() {
        Log.d("TAG", "------shasrde:: " + sharedpreferences.getString("ispwdset", "no"));
        // The lock shows only when "ispwdhiddenset" holds exactly "yes". A missing key reads as
        // "no" and opens the grid directly.
        if (sharedpreferences.getString("ispwdhiddenset", "no").equals("yes")) {
            showData.setVisibility(View.GONE);
            password.setVisibility(View.VISIBLE);
            ispasswordset = true;
        } else {
            showData.setVisibility(View.VISIBLE);
            password.setVisibility(View.GONE);
            ispasswordset = false;
        }

    }

    private void eventClick() {
        // Builds a bottom sheet from the shared menu layout. It is inflated with no parent because
        // the dialog becomes its parent in setContentView().
        View view = getLayoutInflater().inflate(R.layout.menu_controls, null);
        TextView open = view.findViewById(R.id.txt_open);
        TextView uninstall = view.findViewById(R.id.txt_uninstall);
        TextView setting = view.findViewById(R.id.txt_setting);
        TextView settingcolor = view.findViewById(R.id.txt_setting_color);
        TextView rate = view.findViewById(R.id.tv_rate);
        TextView more = view.findViewById(R.id.tv_more);
        TextView share = view.findViewById(R.id.tv_share);
        LinearLayout ll_setting_lock_layout = view.findViewById(R.id.ly_setting_lock_layout);
        final Switch lock = view.findViewById(R.id.sw_lock_on_off);

        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Window size and gravity are set after setContentView(). This stretches the sheet to full
        // width, and the gravity pins it to the bottom of the screen.
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();


        // The label follows ispasswordset, so it reads "Set Pin" whenever setState() was skipped.
        if (ispasswordset) {
            setting.setText("Change Pin");
        } else {
            setting.setText("Set Pin");
        }
        // Every entry in the shared menu except the pin setting is hidden here.
        lock.setVisibility(View.GONE);
        settingcolor.setVisibility(View.GONE);
        ll_setting_lock_layout.setVisibility(View.GONE);
        rate.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        uninstall.setVisibility(View.GONE);
        open.setVisibility(View.GONE);


        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // Opens SetPinActivity. On return, onResume does not call setState() again, so a
                // PIN change there does not alter this screen's lock until it is recreated.
                Intent intent = new Intent(BinUnhideActivty.this, SetPinActivity.class);
                startActivity(intent);
            }
        });

    }


    //get Data from folder depending upon the type
    private void getData() {
        if (imageList != null) {
            imageList.clear();
        }
        try {
            String path;
            // Only the exact string "Bin" picks .crash; any other title falls through to .spy.
            if (title.equals("Bin")) {
                path = Environment.getExternalStorageDirectory().toString()
                        + "/MyGallery/Images/.crash";
            } else {
                path = Environment.getExternalStorageDirectory().toString()
                        + "/MyGallery/Images/.spy";
            }
            Log.d("Files", "Path: " + path);
            File directory = new File(path);
            // A folder not made yet holds nothing, so the empty view shows. listFiles() returns
            // null when an existing folder cannot be listed; the length access then throws, and
            // the catch below shows a toast instead of the grid. The list has already been
            // cleared, so it stays empty.
            File[] files = directory.exists() ? directory.listFiles() : new File[0];
            Log.d("Files", "Size: " + files.length);
            // Each entry is added in listFiles() order, which is not sorted. There is no filter,
            // so subfolders are listed too.
            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:: " + files[i].getAbsolutePath());
                imageList.add(files[i].getAbsolutePath());
            }
            if (imageList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                // A new adapter is built on each non-empty load, including reloads from onResume.
                setAdpter(imageList);
            } else {
                recyclerView.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception in the load, including the one from an unlistable folder, ends here
            // with a toast. The visibility of the grid and the empty view is then left as it was
            // before the load.
            Toast.makeText(BinUnhideActivty.this, "something went wrong please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    //set Adapter
    private void setAdpter(List<String> imageList) {
        // The adapter receives the shared list and the toolbar views found in initView(), so
        // initView() must have run before the first load.
        hideBingAdapter = new HideBingAdapter(this, imageList, total_select, deselect, share, delete, hide, relativeLayout, selectAll);
        // Four columns: 10 files make three rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(BinUnhideActivty.this, 4));
        recyclerView.setAdapter(hideBingAdapter);
    }

    //set Listner
    private void setListener() {
        back.setOnClickListener(this);
        iv_menu_oc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventClick();
            }
        });

        // Each digit key appends its digit with a full setText(). That call runs the watcher
        // synchronously, before unlock() is called. Nothing here limits the length, and both
        // checks act only when the length is exactly four.
        pin0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "0");
                unlock();
            }
        });
        pin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "1");
                unlock();
            }
        });
        pin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "2");
                unlock();
            }
        });
        pin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "3");
                unlock();
            }
        });
        pin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "4");
                unlock();
            }
        });
        pin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "5");
                unlock();
            }
        });
        pin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "6");
                unlock();
            }
        });
        pin7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "7");
                unlock();
            }
        });
        pin8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "8");
                unlock();
            }
        });
        pin9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pin_pwd.setText(pin_pwd.getText().toString() + "9");
                unlock();
            }
        });
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the whole entry rather than the last digit. The watcher's count-0 branch
                // then whitens every dot.
                pin_pwd.setText("");
            }
        });
        unloack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Runs right after the watcher has judged the same four digits. On a match, both make the same
     * visibility change. On a mismatch, it toasts and clears at once, which resets the dots
     * through the watcher. The one-second delayed clear then finds a length other than four unless
     * four new digits were typed in that second.
     */
    public void unlock() {
        if (pin_pwd.getText().toString().length() == 4) {
            // Compared as plain strings, so "0123" matches only a stored "0123" and never the
            // number 123.
            if (sharedpreferences.getString("hpin", "hpin").equals(pin_pwd.getText().toString())) {
                showData.setVisibility(View.VISIBLE);
                password.setVisibility(View.GONE);
            } else {
                password.setVisibility(View.VISIBLE);
                showData.setVisibility(View.GONE);
                Toast.makeText(BinUnhideActivty.this, "Wrong Pin", Toast.LENGTH_SHORT).show();
                pin_pwd.setText("");
            }
        }
    }

    private void setHeaderTitle(String title) {
        headerTitlte.setText(title);
    }

    private void initView() {
        iv_menu_oc = findViewById(R.id.iv_menu_clospas);
        selectAll = findViewById(R.id.tv_selectAll);
        deselect = findViewById(R.id.iv_deslect_item);
        total_select = findViewById(R.id.tv_total_selectt);
        relativeLayout = findViewById(R.id.rl_sl_dl);
        share = findViewById(R.id.iv_slect_share);
        delete = findViewById(R.id.iv_slect_delete);
        hide = findViewById(R.id.iv_slect_hide);
        headerTitlte = findViewById(R.id.tv_binhideTitle);
        empty = findViewById(R.id.binhide_empty);
        recyclerView = findViewById(R.id.rc_binhide_folder);
        back = findViewById(R.id.binhide_back);
        pin0 = findViewById(R.id.tv_pin0);
        pin1 = findViewById(R.id.tv_pin1);
        pin2 = findViewById(R.id.tv_pin2);
        pin3 = findViewById(R.id.tv_pin3);
        pin4 = findViewById(R.id.tv_pin4);
        pin5 = findViewById(R.id.tv_pin5);
        pin6 = findViewById(R.id.tv_pin6);
        pin7 = findViewById(R.id.tv_pin7);
        pin8 = findViewById(R.id.tv_pin8);
        pin9 = findViewById(R.id.tv_pin9);
        clean = findViewById(R.id.tv_clean);
        unloack = findViewById(R.id.tv_pin_unlock);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, so no other id reaches this
        // method.
        if (view.getId() == R.id.binhide_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when CommonObject.refreshMain is set, and raises CommonObject.refresh
        // before doing so. This method never clears refreshMain, so every later resume reloads as
        // well. onResume also follows onCreate, so with the flag set the first load runs twice.
        if (CommonObject.refreshMain) {
            CommonObject.refresh = true;
            getData();

        }
    }
}
