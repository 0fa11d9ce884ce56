// Stand-in for the media-picker library (net.alhazmy13.mediapicker): build() opens the picker screen over the videos on
// external storage; the picked path comes back to the caller's onActivityResult (request 53213, list "EXTRA_VIDEO_PATH").
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

import net.alhazmy13.mediapicker.PickerActivity;

public class VideoPicker {
    public static final int VIDEO_PICKER_REQUEST_CODE = 53213;
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    public enum Mode {
        GALLERY
    }

    public enum Directory {
        DEFAULT
    }

    public enum Extension {
        MP4
    }

    public static class Builder {
        private final Activity activity;
        private String[] extensions = {"mp4", "3gp", "mkv", "webm", "avi", "mov"};

        public Builder(Activity activity) {
            this.activity = activity;
        }

        // Only picking from the files already on the device is offered.
        public Builder mode(Mode mode) {
            return this;
        }

        // Where a recorded video would be saved; nothing is recorded here.
        public Builder directory(Directory directory) {
            return this;
        }

        public Builder extension(Extension extension) {
            extensions = new String[]{extension.name().toLowerCase()};
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }

        public void build() {
            Intent intent = new Intent(activity, PickerActivity.class);
            intent.putExtra(PickerActivity.EXTRA_RESULT_KEY, EXTRA_VIDEO_PATH);
            intent.putExtra(PickerActivity.EXTRA_EXTENSIONS, extensions);
            activity.startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE);
        }
    }
}
