/*
 * A platform AlertDialog, with a header view built in code and its buttons recoloured once shown,
 * takes the place of the library's own dialog layout, so spacing, shapes and fonts follow the
 * platform theme rather than the library's look.
 */
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the com.shashank.sony.fancydialoglib library (not served by the registries here):
 * Builder.build() shows a platform AlertDialog whose header (icon and title on the background
 * colour) sits above the message, with the positive and negative buttons in their
 * colours; each button closes the dialog and calls its listener.
 */
public class FancyAlertDialog {

    public static class Builder {

        private final Activity activity;
        private String title;
        private String message;
        private String positiveBtnText;
        private String negativeBtnText;
        private int backgroundColor = Color.DKGRAY;
        private int positiveBtnBackground = Color.DKGRAY;
        private int negativeBtnBackground = Color.GRAY;
        private int icon;
        private Icon visibility;
        private Animation animation;
        private boolean cancellable = true;
        private FancyAlertDialogListener positiveListener;
        private FancyAlertDialogListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setPositiveBtnBackground(int positiveBtnBackground) {
            this.positiveBtnBackground = positiveBtnBackground;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setNegativeBtnBackground(int negativeBtnBackground) {
            this.negativeBtnBackground = negativeBtnBackground;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder setIcon(int icon, Icon visibility) {
            this.icon = icon;
            this.visibility = visibility;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public AlertDialog build() {
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            LinearLayout header = new LinearLayout(activity);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setBackgroundColor(backgroundColor);
            header.setPadding(padding, padding, padding, padding);
            if (visibility == Icon.Visible) {
                ImageView iconView = new ImageView(activity);
                iconView.setImageResource(icon);
                header.addView(iconView, new LinearLayout.LayoutParams(padding * 3, padding * 3));
            }
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(textOn(backgroundColor));
            titleView.setTextSize(20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(padding, 0, 0, 0);
            header.addView(titleView);

            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setCustomTitle(header)
                    .setMessage(message)
                    .setCancelable(cancellable)
                    .setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (positiveListener != null) {
                                positiveListener.OnClick();
                            }
                        }
                    })
                    .setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (negativeListener != null) {
                                negativeListener.OnClick();
                            }
                        }
                    })
                    .create();
            if (animation == Animation.POP) {
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            }
            dialog.show();
            paint(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveBtnBackground);
            paint(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeBtnBackground);
            return dialog;
        }

        private void paint(Button button, int color) {
            button.setBackgroundColor(color);
            button.setTextColor(textOn(color));
        }

        /**
         * Black or white, whichever reads better on the given colour.
         */
        private int textOn(int color) {
            return Color.luminance(color) > 0.18f ? Color.BLACK : Color.WHITE;
        }
    }
}
