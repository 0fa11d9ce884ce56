/*
 * Lets the user set a four-digit PIN. The ten digit TextViews append to the pin_pwd text, a
 * TextWatcher on that text colors four circle indicators, tv_clean empties it, and the
 * tv_pin_unlock button saves it. The save writes to the "MyGallery" preferences, under "hpin" with
 * flag "ispwdhiddenset" when CommonObject.isForHiddenFolder is true and otherwise under "pin" with
 * "ispwdset", then closes the screen. The PinLockView fields and the listener keep their own
 * record of the entry in password, apart from pin_pwd, which is what gets saved.
 */
package com.norvedex.mygallery.Activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetPinActivity extends AppCompatActivity {

    TextView setpin, unloack, pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7, pin8, pin9, clean , pin_pwd;
    CircleImageView circal1,circal2,circal3,circal4;
    String password = "";
    /**
     * Same file name as PhotosActivity.MyPREFERENCES, so the PIN keys and "themecolor" share one
     * preferences file.
     */
    public static final String MyPREFERENCES = "MyGallery";
    SharedPreferences sharedpreferences;
    /**
     * Built once in onCreate and reused for every save; it buffers puts until commit.
     */
    SharedPreferences.Editor editor = null;
    private IndicatorDots mIndicatorDots;
    private PinLockView mPinLockView;
    /**
     * onComplete copies the finished pin into password, and onEmpty resets it to an empty string;
     * onPinChange only logs the new length.
     */
    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            Log.d("TAG", "Pin complete");
            password = pin;
        }

        @Override
        public void onEmpty() {
            Log.d("TAG", "Pin empty");
            password = "";
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Log.d("TAG", "Pin changed, new length " + pinLength);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);
        setpin = findViewById(R.id.txt_setPin);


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
        pin_pwd = findViewById(R.id.tv_pin_password);
        pin0 = findViewById(R.id.tv_pin0);
        circal1 = findViewById(R.id.circal1);
        circal2 = findViewById(R.id.circal2);
        circal3 = findViewById(R.id.circal3);
        circal4 = findViewById(R.id.circal4);

        sharedpreferences = this.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        editor = sharedpreferences.edit();
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        sharedPreferences.edit();

        bannerAd();

        mPinLockView = findViewById(R.id.pin_lock_view);
        mIndicatorDots = findViewById(R.id.indicator_dots);

 // setText replaces the whole text, so onTextChanged receives start 0 and a count equal to the new
 // length; count is therefore the number of digits entered. Example: with "12" shown, a tap on 3
 // sets "123", so count is 3 and three circles turn red. Clearing gives count 0, and a fifth digit
 // gives count 5; both fall to the all-white branch.
 pin_pwd.addTextChangedListener(new TextWatcher() {
     @Override
     public void beforeTextChanged(CharSequence s, int start, int count, int after) {

     }

     @Override
     public void onTextChanged(CharSequence s, int start, int before, int count) {
         Log.e("change", "onTextChanged: "+start+"     "+before+"    "+count );
         if (count == 1) {
             circal1.setImageResource(R.drawable.red);
             circal2.setImageResource(R.drawable.white);
             circal3.setImageResource(R.drawable.white);
             circal4.setImageResource(R.drawable.white);
         }else if (count == 2) {
             circal1.setImageResource(R.drawable.red);
             circal2.setImageResource(R.drawable.red);
             circal3.setImageResource(R.drawable.white);
             circal4.setImageResource(R.drawable.white);
         }else if (count == 3) {
             circal1.setImageResource(R.drawable.red);
             circal2.setImageResource(R.drawable.red);
             circal3.setImageResource(R.drawable.red);
             circal4.setImageResource(R.drawable.white);
         }else if (count == 4) {
             circal1.setImageResource(R.drawable.red);
             circal2.setImageResource(R.drawable.red);
             circal3.setImageResource(R.drawable.red);
             circal4.setImageResource(R.drawable.red);
         }else {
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
        // Runs last, so the click handlers are attached only after every view field and the editor
        // have been assigned.
        setListener();
    }
    /**
     * Same banner setup as in PhotosActivity: a 50 dp banner for FB_Banner_AD is added to
     * bannerAdContainer and then loaded.
     */
    private void bannerAd() {

        RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
        AdView adView = new AdView(this, UtilsData.FB_Banner_AD, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();


    }

    /**
     * Each digit button reads the current text and sets it again with one more character, which
     * fires the TextWatcher once per tap. No length cap is applied here, so more than four digits
     * can be typed.
     */
    private void setListener() {

        pin0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "0");
            }
        });
        pin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "1");
            }
        });
        pin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "2");
            }
        });
        pin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "3");
            }
        });
        pin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "4");
            }
        });
        pin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "5");
            }
        });
        pin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "6");
            }
        });
        pin7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "7");
            }
        });
        pin8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "8");
            }
        });
        pin9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText(pin_pwd.getText().toString() + "9");
            }
        });

        // Setting empty text makes the watcher show four white circles.
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin_pwd.setText("");
            }
        });

        // Only an entry shorter than 4 is rejected; a longer one passes and is saved as typed.
        // commit() writes synchronously before finish(), so the screen that resumes next already
        // sees the new keys. The flag chooses between two separate PIN slots, so setting one
        // leaves the other untouched.
        unloack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pin_pwd.getText().toString().length() < 4) {
                    Toast.makeText(SetPinActivity.this, "Please enter 4 digit pin", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonObject.isForHiddenFolder) {
                    editor.putString("ispwdhiddenset", "yes");
                    editor.putString("hpin", pin_pwd.getText().toString());
                    editor.commit();
                } else {
                    editor.putString("ispwdset", "yes");
                    editor.putString("pin", pin_pwd.getText().toString());
                    editor.commit();
                }
                Toast.makeText(SetPinActivity.this, "Pin Set", Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }

    /**
     * Does the same length check and save as the button's non-hidden branch. It always writes
     * "pin" and "ispwdset", whatever CommonObject.isForHiddenFolder holds.
     */
    public void unlock() {

        if (pin_pwd.getText().toString().length() < 4) {
            Toast.makeText(SetPinActivity.this, "Please enter 4 digit pin", Toast.LENGTH_SHORT).show();
            return;
        }
        editor.putString("ispwdset", "yes");
        editor.putString("pin", pin_pwd.getText().toString());
        editor.commit();
        Toast.makeText(SetPinActivity.this, "Pin Set", Toast.LENGTH_LONG).show();
        finish();

    }

}
