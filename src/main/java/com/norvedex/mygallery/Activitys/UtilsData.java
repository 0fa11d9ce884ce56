/*
 * Static placement ID strings for Audience Network ads. FB_Banner_AD and FB_Interstitial_AD are
 * read when the activities build their banner and interstitial ads.
 */
package com.norvedex.mygallery.Activitys;

public class UtilsData {
    public static String FB_Banner_AD = "YOUR_BANNER_PLACEMENT_ID";
    public static String FB_Interstitial_AD = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_Rewarded_AD = "YOUR_PLACEMENT_ID";
    public static String FB_Interstitial_AD1 = "YOUR_INTERSTITIAL_PLACEMENT_ID_1";
    public static String FB_Banner_AD1 = "YOUR_BANNER_PLACEMENT_ID_1";
    public static String Native1 = "YOUR_NATIVE_PLACEMENT_ID";
}
