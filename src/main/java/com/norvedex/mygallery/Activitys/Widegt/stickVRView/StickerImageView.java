package com.norvedex.mygallery.Activitys.Widegt.stickVRView;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norvedex.mygallery.Activitys.util.StickerView;

/**
 * A picture sticker, at most 200dp on its longer side at first; a null bitmap leaves it empty.
 */
public class StickerImageView extends StickerView {
    private ImageView iv_main;

    public StickerImageView(Context context) {
        super(context);
        int max = (int) (200 * getResources().getDisplayMetrics().density);
        iv_main = new ImageView(context);
        iv_main.setAdjustViewBounds(true);
        iv_main.setMaxWidth(max);
        iv_main.setMaxHeight(max);
        addView(iv_main);
    }

    public void setImageBitmap(Bitmap bitmap) {
        iv_main.setImageBitmap(bitmap);
    }
}
