// Stand-in for the crash-report service library (io.fabric.sdk.android): starting it does nothing here.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics kit) {
        // No crash reports are sent.
    }
}
