/*
 * Holds app-wide static state and small helpers for activities. al_images is the shared folder
 * list: GrideViewFragment clears and refills it from the media store, and DefaultFragment hands
 * the same list to its adapter. refreshMain is a one-shot signal that DefaultFragment's onResume
 * consumes by clearing it, setting refresh and rebuilding its grid. The helpers hide the soft
 * keyboard, start an activity with or without a string map extra, and start a self-repeating
 * one-minute timer.
 */
package com.norvedex.mygallery.Activitys.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norvedex.mygallery.Activitys.Model.Model_images;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonObject {

    public static String urlnum = "";
    public static int del_pos,per_del_pos, init_pos;
    public static boolean isLoaded = false;
    public static boolean refresh = false,refreshMain=false;
    /**
     * Created once at class load and in the shown code only cleared and refilled, never
     * reassigned, so every holder of this reference sees the same contents.
     */
    public static ArrayList<Model_images> al_images = new ArrayList<>();
    public static boolean isForHiddenFolder = false;
    public static boolean isload = true;
    public static Bitmap blurBitmap=null;
    public static int pageritem=0;
    public static boolean t=false;


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void TransActivity(Activity activityname,Class classname){
        Intent intent=new Intent(activityname,classname);
        activityname.startActivity(intent);
    }

    public static void TransActivityWithData(Activity activityname, Class classname, HashMap<String,String> hashMap){
        Intent intent=new Intent(activityname,classname);
        // A HashMap is Serializable, so this uses the Serializable overload; the started activity
        // must read it back under this same key as a HashMap<String,String>.
        intent.putExtra("hashMapKey",hashMap);
        activityname.startActivity(intent);
    }

    public static void LoadEvery60(Activity activityname){
        final Handler handler = new Handler();
        // Reschedules itself every minute
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposting before the log lines keeps the cycle going: the first run comes after
                // 60,000 ms, then one every 60,000 ms on the Looper of the thread that called
                // LoadEvery60; the handler is local, so no other code holds it to cancel the
                // cycle.
                handler.postDelayed(this, 1 * 60 * 1000);

                Log.d("TAG", "++++++RUN ADS");
                Log.d("TAG:: ", "Ads not load or null");
            }
        }, 1 * 60 * 1000);
    }


    public static void createFolder(){
    }


}
