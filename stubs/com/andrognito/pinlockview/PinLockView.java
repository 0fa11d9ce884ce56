package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.andrognito.pinlockview library (not served by the registries here): a digit
 * pad (1-9, 0 and Del) that collects digits up to the PIN length, fills the attached
 * IndicatorDots and calls the PinLockListener. After a complete PIN the next digit starts a new one.
 */
public class PinLockView extends LinearLayout {

    private final List<TextView> keys = new ArrayList<>();
    private String pin = "";
    private int pinLength = 4;
    private IndicatorDots indicatorDots;
    private PinLockListener pinLockListener;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Del"};
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < labels.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String label = labels[i];
            TextView key = new TextView(context);
            key.setText(label);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            key.setPadding(0, padding, 0, padding);
            if (label.length() > 0) {
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        press(label);
                    }
                });
            }
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            keys.add(key);
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        updateDots();
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        pin = "";
        updateDots();
    }

    public void setTextColor(int color) {
        for (TextView key : keys) {
            key.setTextColor(color);
        }
    }

    private void press(String label) {
        if (label.equals("Del")) {
            if (pin.length() == 0) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else {
            // A digit typed after a complete PIN clears it and starts a new one here. The library
            // instead keeps the full PIN and reports onComplete again, unless its delete button is
            // hidden.
            if (pin.length() == pinLength) {
                pin = "";
            }
            pin = pin + label;
        }
        updateDots();
        if (pinLockListener == null) {
            return;
        }
        if (pin.length() == 0) {
            pinLockListener.onEmpty();
        } else {
            // For the last digit, this stub calls both onPinChange and onComplete, while the
            // library calls only onComplete.
            pinLockListener.onPinChange(pin.length(), pin);
            if (pin.length() == pinLength) {
                pinLockListener.onComplete(pin);
            }
        }
    }

    private void updateDots() {
        if (indicatorDots != null) {
            indicatorDots.show(pin.length(), pinLength);
        }
    }
}
