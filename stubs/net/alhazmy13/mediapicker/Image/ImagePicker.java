// Stand-in for the media-picker library (net.alhazmy13.mediapicker): build() opens the picker screen over the pictures
// on external storage; the picked path comes back to the caller's onActivityResult (request 42141, list "EXTRA_IMAGE_PATH").
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;

import net.alhazmy13.mediapicker.PickerActivity;

public class ImagePicker {
    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    public enum Mode {
        GALLERY
    }

    public enum Directory {
        DEFAULT
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        // Only picking from the files already on the device is offered.
        public Builder mode(Mode mode) {
            return this;
        }

        // Where a camera picture would be saved; nothing is taken here.
        public Builder directory(Directory directory) {
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }

        public void build() {
            Intent intent = new Intent(activity, PickerActivity.class);
            intent.putExtra(PickerActivity.EXTRA_RESULT_KEY, EXTRA_IMAGE_PATH);
            intent.putExtra(PickerActivity.EXTRA_EXTENSIONS, new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp"});
            activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
