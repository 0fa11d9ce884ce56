/*
 * Feeds a Gallery widget from a fixed Bitmap array, one 200 by 200 pixel ImageView per bitmap. The
 * item background comes from the MyGallery style's galleryItemBackground attribute, read once in
 * the constructor.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norvedex.mygallery.R;

public class ImageAdapter extends BaseAdapter {

    private Context context;
    private Bitmap[] mBitmapArray;
    private int itemBackground;

    public ImageAdapter(Context c, Bitmap[] bitmap_array) {
        context = c;
        mBitmapArray = bitmap_array;
        TypedArray a = context.obtainStyledAttributes(R.styleable.MyGallery);
        // If the attribute is missing, the ID is 0, and setBackgroundResource(0) then leaves the
        // item with no background.
        itemBackground = a.getResourceId(R.styleable.MyGallery_android_galleryItemBackground, 0);
        // The TypedArray must be recycled after reading; the resource ID is kept in a field.
        a.recycle();
    }

    // ---returns the number of images---
    public int getCount() {
        return mBitmapArray.length;
    }

    // ---returns the ID of an item--- //
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the bitmap.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    // ---returns an ImageView view---
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call, since convertView is never reused.
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(mBitmapArray[position]);
        // The size is in raw pixels, not dp, so items look smaller on denser screens.
        imageView.setLayoutParams(new Gallery.LayoutParams(200, 200));
        imageView.setBackgroundResource(itemBackground);
        return imageView;
    }
}
