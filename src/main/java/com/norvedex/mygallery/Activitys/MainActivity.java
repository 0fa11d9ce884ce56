/*
 * Runs the gallery's main screen. It starts crash reporting, two banner ads and a delayed ad call,
 * and asks for storage access. It then puts either a photo grid or a second fragment into
 * content_frame, and a sticky switch chooses between them. An optional four-digit PIN lock guards
 * the content: setState reads stored flags to pick the password panel or the data panel, and the
 * custom keypad, a text watcher and unlock() check each entry against the stored "pin". A bottom
 * menu opens the bin, the hidden folder, PIN setup, a theme colour picker and store links, with
 * settings kept in the "MyGallery" preferences. A background task reads a version label from the
 * store page and may offer an update.
 */
package com.norvedex.mygallery.Activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.norvedex.mygallery.Activitys.Adapter.MyGridAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Fragment.GrideViewFragment;
import com.norvedex.mygallery.Activitys.Fragment.Home_secound_gridebview;
import com.norvedex.mygallery.R;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;
import io.ghyeok.stickyswitch.widget.StickySwitch;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Every view and both preference handles are held as fields, because the anonymous listeners
 * created in onCreate and eventClick read and write them after onCreate has returned.
 */
public class MainActivity extends AppCompatActivity {
    ImageView iv_menu_oc;
    StickySwitch stickySwitch;
    ImageView ivPhotos;
    FrameLayout containFrame;
    LinearLayout hlayout;
    TextView glayout, tlayout;
    TextView bin, hidden, setting;
    View controls;
    RecyclerView gv_folder;
    MyGridAdapter myGridAdapter;
    boolean boolean_folder;
    /**
     * The editor is created once in onCreate and used by every listener in this class; each write
     * calls commit(), which saves synchronously before returning.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public static final String MyPREFERENCES = "MyGallery";
    CircleImageView circal1, circal2, circal3, circal4;
    RelativeLayout password;
    LinearLayout showData;
    boolean tosetpin = false;
    boolean isForFirstTime = true;

    private IndicatorDots mIndicatorDots;
    private PinLockView mPinLockView;
    /**
     * pin_pwd holds the digits typed on the custom keypad; its text is the only state that the
     * digit keys, the text watcher and unlock() share.
     */
    TextView pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7, pin8, pin9, clean, unloack, pin_pwd;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * carrying this value.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    TextView tv_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_main);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Loaded on each creation; a repeated load of an already loaded library is ignored, and a
        // missing library throws UnsatisfiedLinkError here.
        System.loadLibrary("NativeImageProcessor");

        iv_menu_oc = findViewById(R.id.iv_menu_clospas);
        stickySwitch = findViewById(R.id.sticky_switch);
        ivPhotos = findViewById(R.id.ivPhotos);
        containFrame = findViewById(R.id.content_frame);
        hlayout = findViewById(R.id.drawer_layout);
        controls = findViewById(R.id.control_panel);
        gv_folder = findViewById(R.id.gv_folder);
        mPinLockView = findViewById(R.id.pin_lock_view);
        mIndicatorDots = findViewById(R.id.indicator_dots);

        password = findViewById(R.id.rl_password);
        showData = findViewById(R.id.ly_data);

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

        circal1 = findViewById(R.id.circal1);
        circal2 = findViewById(R.id.circal2);
        circal3 = findViewById(R.id.circal3);
        circal4 = findViewById(R.id.circal4);
        clean = findViewById(R.id.tv_clean);
        unloack = findViewById(R.id.tv_pin_unlock);
        pin_pwd = findViewById(R.id.tv_pin_password);
        tv_header=findViewById(R.id.tv_header);
        dotgroup = findViewById(R.id.dotgroup);

        // Starts the version lookup in the background; its result arrives later on the main thread
        // in onPostExecute, which may open an update dialog over whichever panel is showing.
        new GetVersionCode().execute();
        bannerAd();
        bannerAd1();


        // Posted once to the main thread and run after 120000 ms, two minutes; it does not repeat.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                MyApp.showad();
            }
        }, 120000);

        editor = sharedpreferences.edit();
        // Cleared on each creation; in this class only the Hidden Folder menu entry sets it to
        // true.
        CommonObject.isForHiddenFolder = false;
        // The library keypad reports complete four-digit entries to mPinLockListener, separately
        // from the custom pin0 to pin9 keys, which check through pin_pwd instead.
        mPinLockView.attachIndicatorDots(mIndicatorDots);
        mPinLockView.setPinLockListener(mPinLockListener);
        setListener();

        mPinLockView.setPinLength(4);
        mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));

        // Storage access is requested only when both permissions are missing; if either one is
        // already held, the grid is shown at once. When a request is made, the grid waits for
        // onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // The request is made even when a rationale is wanted for both permissions (they were
            // refused before); a refusal shows the toast that tells why they are needed.
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS);

        } else {
            Log.e("Else", "Else");
            setFragment();
        }


        // Every change to pin_pwd comes from setText with the whole new string, so count is the
        // new length, and 0 to 4 paints that many circles red. At 4 the entry is compared with the
        // stored "pin"; when none is stored the default "pin" can never equal four digits, so
        // every entry fails.
        pin_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.e("change", "onTextChanged: " + start + "     " + before + "    " + count);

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
                    // On a match the data panel replaces the password panel and the four digits
                    // stay in pin_pwd.
                    if (sharedpreferences.getString("pin", "pin").equals(pin_pwd.getText().toString())) {
                        showData.setVisibility(View.VISIBLE);
                        password.setVisibility(View.GONE);
                    } else {
                        // On a mismatch the dot row shakes. This runs inside the setText call of a
                        // digit key, before unlock() makes its own check, shows the toast and
                        // clears the field.
                        password.setVisibility(View.VISIBLE);
                        showData.setVisibility(View.GONE);
                        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.password_not_match);
                        dotgroup.startAnimation(myAnim);

                        // After 1000 ms, while the shake animation plays, a wrong entry still
                        // standing is cleared; digits typed since unlock() cleared it stay.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (pin_pwd.length() == 4) {
                                    pin_pwd.setText("");
                                }
                            }
                        }, 1000);

                    }


                } else if (count == 0) {
                    circal1.setImageResource(R.drawable.white);
                    circal2.setImageResource(R.drawable.white);
                    circal3.setImageResource(R.drawable.white);
                    circal4.setImageResource(R.drawable.white);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.toString().length();
            }
        });
        // Shows the grid and stores "left" under "theme"; the sticky switch is not moved here, so
        // it can still point right while the grid is shown.
        ivPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GrideViewFragment hvf = new GrideViewFragment();
                tv_header.setText("Photos");
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, hvf);
                fragmentTransaction.commit();
                editor.putString("theme", "left");
                editor.commit();
            }
        });

        // The right side shows the turn list and stores "right"; the left shows the grid, "left".
        stickySwitch.setOnSelectedChangeListener(new StickySwitch.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(StickySwitch.Direction direction, String text) {
                Log.d("TAG", "Now Selected : " + direction.name() + ", Current Text : " + text);
                GrideViewFragment hvf = new GrideViewFragment();
                Home_secound_gridebview turn = new Home_secound_gridebview();
                tv_header.setText("Photos");
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, direction == StickySwitch.Direction.RIGHT ? turn : hvf);
                fragmentTransaction.commit();
                editor.putString("theme", direction == StickySwitch.Direction.RIGHT ? "right" : "left");
                editor.commit();
            }
        });


        iv_menu_oc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventClick();
            }
        });


        // setState runs after the listeners are set and picks the visible panel. changeThemeColor
        // then applies the saved colour, which reaches the fragment views only if their static
        // fields are already set.
        setState();
        changeThemeColor();

        CommonObject.LoadEvery60(this);
    }

    /**
     * bannerAd and bannerAd1 differ only in their container; both load the same ad unit, so two
     * separate 50 dp banners are requested.
     */
    private void bannerAd() {
        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
        AdView adView = new AdView(this, UtilsData.FB_Banner_AD, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    private void bannerAd1() {
        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer1);
        AdView adView = new AdView(this, UtilsData.FB_Banner_AD, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    private LinearLayout dotgroup;


    /**
     * Wires the custom keypad. Each digit key appends its digit to pin_pwd and then calls
     * unlock(), so the text watcher sees the new length before unlock() checks it. The clear key
     * empties the field, and the watcher turns that into four white circles.
     */
    private void setListener() {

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
     * Acts only on a full four-digit entry and ignores shorter ones. On a mismatch it shows a
     * toast and empties pin_pwd, so the next key starts a fresh entry. For example, with "1234"
     * stored and "1235" typed: the watcher shakes the dots, this method shows the toast and clears
     * the field, and the watcher then paints every circle white.
     */
    public void unlock() {
        if (pin_pwd.getText().toString().length() == 4) {
            if (sharedpreferences.getString("pin", "pin").equals(pin_pwd.getText().toString())) {
                showData.setVisibility(View.VISIBLE);
                password.setVisibility(View.GONE);
            } else {
                password.setVisibility(View.VISIBLE);
                showData.setVisibility(View.GONE);
                Toast.makeText(this, "Wrong Pin", Toast.LENGTH_SHORT).show();
                pin_pwd.setText("");
            }

        }
    }

    /**
     * Listener for the library PinLockView; it checks only complete entries of the set length, 4,
     * and does not clear the library view itself.
     */
    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            Log.d("TAG", "Pin complete");

            if (sharedpreferences.getString("pin", "pin").equals(pin)) {
                showData.setVisibility(View.VISIBLE);
                password.setVisibility(View.GONE);
            } else {
                password.setVisibility(View.VISIBLE);
                showData.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Wrong Pin", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onEmpty() {
            Log.d("TAG", "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Log.d("TAG", "Pin changed, new length " + pinLength);
        }

    };

    /**
     * Set only in setState, which runs at creation; eventClick reads it to label the PIN menu
     * entry.
     */
    private boolean ispasswordset = false;

    /**
     * Picks the first panel from two string flags. With "locck_on_off" set to "on" and "ispwdset"
     * set to "yes", the password panel shows; with the lock on but no PIN, the data panel shows.
     * With the lock off nothing changes, so the layout's own visibility applies and ispasswordset
     * stays false.
     */
    private void setState() {
        Log.d("TAG", "------shasrde:: " + sharedpreferences.getString("ispwdset", "no"));
        if (sharedpreferences.getString("locck_on_off", "off").equals("on")) {
            if (sharedpreferences.getString("ispwdset", "no").equals("yes")) {
                showData.setVisibility(View.GONE);
                password.setVisibility(View.VISIBLE);
                ispasswordset = true;
            } else {
                showData.setVisibility(View.VISIBLE);
                password.setVisibility(View.GONE);
                ispasswordset = false;

            }
        }
    }


    boolean isBin = false;
    boolean ishide = false;

    /**
     * Builds a new menu dialog on each tap, full width and placed at the bottom, and binds each
     * entry's handler to that instance so the handler can dismiss it.
     */
    private void eventClick() {

        View view = getLayoutInflater().inflate(R.layout.menu_controls, null);

        TextView open = view.findViewById(R.id.txt_open);
        TextView uninstall = view.findViewById(R.id.txt_uninstall);
        TextView txt_setting = view.findViewById(R.id.txt_setting);
        TextView txt_setting_color = view.findViewById(R.id.txt_setting_color);
        TextView tv_rate = view.findViewById(R.id.tv_rate);
        TextView tv_more = view.findViewById(R.id.tv_more);
        TextView tv_share = view.findViewById(R.id.tv_share);
        LinearLayout ly_setting_lock_layout = view.findViewById(R.id.ly_setting_lock_layout);

        Switch sw_lock_on_off = view.findViewById(R.id.sw_lock_on_off);
        final Dialog mBottomSheetDialog = new Dialog(MainActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        // The label reflects the flags as setState read them at creation, not a PIN set later in
        // the same session.
        if (ispasswordset) {
            txt_setting.setText("Change Pin");
        } else {
            txt_setting.setText("Set Pin");
        }

        txt_setting_color.setVisibility(View.VISIBLE);
        ly_setting_lock_layout.setVisibility(View.VISIBLE);
        tv_rate.setVisibility(View.VISIBLE);
        tv_more.setVisibility(View.VISIBLE);
        tv_share.setVisibility(View.VISIBLE);

        // The switch gets its stored state before its listener is attached further down, so
        // setting it here writes nothing back.
        if (sharedpreferences.getString("locck_on_off", "off").equals("on")) {
            sw_lock_on_off.setChecked(true);
        } else {
            sw_lock_on_off.setChecked(false);
        }

        // A market: link needs a store app to handle it; without one, ActivityNotFoundException is
        // thrown and the web address opens instead. The rate entry uses the same fallback.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=ExampleStudio")));
                }
            }
        });
        tv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store as a separate document task and keep it out of the
                // history once it is left.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share App"));
            }
        });

        // The bin entry and the hidden-folder entry start the same activity. They differ only in
        // the static isForHiddenFolder flag and the title extra, and the flag is set before
        // startActivity.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CommonObject.isForHiddenFolder = false;
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, BinUnhideActivty.class);
                intent.putExtra("title", "Bin");
                startActivity(intent);
            }
        });
        uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonObject.isForHiddenFolder = true;
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, BinUnhideActivty.class);
                intent.putExtra("title", "Hidden Folder");
                startActivity(intent);
            }
        });
        txt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonObject.isForHiddenFolder = false;
                mBottomSheetDialog.dismiss();
                tosetpin = true;
                Intent intent = new Intent(MainActivity.this, SetPinActivity.class);
                startActivity(intent);
            }
        });

        // Only the positive button acts; the live-selection and cancel callbacks do nothing.
        txt_setting_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                ColorPickerDialogBuilder
                        .with(MainActivity.this)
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
                                // The mask drops the alpha byte, so the saved colour is always
                                // opaque: 0x803366CC becomes "#3366CC". The panel is coloured
                                // here, and changeThemeColor then repaints it and the fragment
                                // views from the stored value.
                                String samplecolor = String.format("#%06X", (0xFFFFFF & selectedColor));
                                hlayout.setBackgroundColor(Color.parseColor(samplecolor));
                                Log.d("TAG", "Select color::  " + samplecolor);
                                editor.putString("themecolor", samplecolor);
                                editor.commit();
                                changeThemeColor();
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

        // Only the stored flag changes here. The panels are not switched now; setState reads the
        // flag at the next creation.
        sw_lock_on_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putString("locck_on_off", "on");
                    editor.commit();
                } else {
                    editor.putString("locck_on_off", "off");
                    editor.commit();
                }
            }
        });

    }

    /**
     * Applies the stored "themecolor", or white when none is saved, to each of the three views
     * that currently exists. A parse error or any other failure is swallowed and stops the
     * remaining updates without notice.
     */
    private void changeThemeColor() {

        try {
            if (Home_secound_gridebview.list != null) {
                Home_secound_gridebview.list.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
            if (GrideViewFragment.gv_folder != null) {
                GrideViewFragment.gv_folder.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
            if (hlayout != null) {
                hlayout.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each granted entry in the results calls setFragment and each refused one shows the long
     * toast. With both granted, the grid is set twice; with one of each, the grid appears and the
     * toast shows as well. An empty result array, such as from a cancelled request, runs the loop
     * zero times and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length > 0
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                        setFragment();
                    }
                    else{
                        Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    }


                }
            }
        }
    }

    /**
     * Replaces the content with a new grid, resets the header and moves the switch to the left so
     * that it matches the grid.
     */
    private void setFragment() {
        tv_header.setText("Photos");
        GrideViewFragment homeViewsFragment = new GrideViewFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, homeViewsFragment);
        fragmentTransaction.commit();
        stickySwitch.setDirection(StickySwitch.Direction.LEFT);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "*******in ON Resume::");
        // CommonObject.refresh is set outside this class. When it is on, both flags are cleared
        // before the grid is rebuilt, so each request leads to one reload.
        if (CommonObject.refresh) {
            CommonObject.refreshMain = false;
            CommonObject.refresh = false;
            setFragment();
        }
    }

    /**
     * Back shows the rate-or-exit dialog only while "rate" is unset in the separate "MyPref" file.
     * Once the Rate button has stored it, back calls finishAffinity at once, which finishes this
     * activity and those below it in the task with the same affinity.
     */
    @Override
    public void onBackPressed() {

        SharedPreferences sharedPreferences= getSharedPreferences("MyPref",MODE_PRIVATE);
        sharedPreferences.edit();
        FancyAlertDialog.Builder builder = new FancyAlertDialog.Builder(MainActivity.this);
        builder.setTitle("Rate us if you like the app")
                .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                .setMessage("Do you really want to Exit ?")
                .setNegativeBtnText("Exit")
                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Rate")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(com.shashank.sony.fancydialoglib.Animation.POP)
                .isCancellable(true)
                .setIcon(R.drawable.rate, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        // Any non-null value counts as rated, because only the presence of the key
                        // is checked.
                        SharedPreferences.Editor editor =getSharedPreferences("MyPref", MODE_PRIVATE).edit();
                        editor.putString("rate","hi");
                        editor.commit();

                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {

                        finishAffinity();
                    }
                });

        if(sharedPreferences.getString("rate",null)==null) {
            builder.build();
        }
        else{
            finishAffinity();
        }

    }

    private void savepassword() {
    }

    /**
     * Fetches the app's store page off the main thread and returns the text next to a "Current
     * Version" label, or null when the page fails to load or has no such label.
     */
    class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                // Uses a 30000 ms timeout. A timeout or any other IOException is printed, and the
                // result stays null.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id="  + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    // Each element whose own text contains the label is visited, and newVersion is
                    // overwritten by each sibling's text, so the result is the last sibling of the
                    // last match.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // both versions are parsed, the result is not used; a store text that is no plain
                // number, such as "1.2.3", is no error
                try {
                    Float.valueOf("1.15");
                    Float.valueOf(onlineVersion);
                } catch (NumberFormatException e) {
                }
            }

            try {
                // onlineVersion is used as a regular expression against "1.15": "1.15" matches and
                // no dialog shows, while "1.16" fails and the update dialog shows. An empty text
                // also fails to match, so it shows the dialog. A null result makes matches throw,
                // and the catch then skips the dialog, as it does for text that is not a valid
                // pattern.
                if (!("1.15".matches(onlineVersion))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Update Is Available");
                    builder.setMessage("Gallery 2019 Update Is Available On Play Store You Will Update App And \nEnjoy Gallery 2019!");
                    builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            } catch (Exception e) {
            }
            Log.e("update", "Current version " + "1.15" + "playstore version " + onlineVersion);
        }
    }

}
