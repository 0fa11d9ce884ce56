// Stand-in for the video-editing library (VideoHandle): runs an ffmpeg command line with the machine's /usr/bin/ffmpeg
// on a background thread and reports success (exit code 0) or failure to the listener on the app's main thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpEditor {

    // cmd holds the ffmpeg arguments separated by spaces, with or without a leading "ffmpeg".
    public static void execCmd(String cmd, long duration, final OnEditorListener listener) {
        final List<String> args = new ArrayList<>(Arrays.asList(cmd.trim().split("\\s+")));
        if (args.get(0).equals("ffmpeg")) {
            args.remove(0);
        }
        args.add(0, "/usr/bin/ffmpeg");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int exitCode;
                try {
                    ProcessBuilder builder = new ProcessBuilder(args);
                    // No input, so ffmpeg never waits on a question (an existing output is not overwritten).
                    builder.redirectInput(new File("/dev/null"));
                    builder.redirectErrorStream(true);
                    builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
                    exitCode = builder.start().waitFor();
                } catch (Exception e) {
                    exitCode = -1;
                }
                final boolean success = exitCode == 0;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
