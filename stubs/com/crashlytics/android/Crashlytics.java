// Stand-in for the crash-report service library (com.crashlytics.android): the kit handed to Fabric.with; it does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
