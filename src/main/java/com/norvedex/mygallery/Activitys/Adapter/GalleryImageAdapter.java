package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvedex.mygallery.R;

/**
 * The sticker grid of the editor and the video maker: one text sticker for each entry of
 * R.array.stick_array, in its order, since the callers read the picked text from that array by
 * position.
 */
public class GalleryImageAdapter extends BaseAdapter {

    private Context context;
    private String[] stickers;

    public GalleryImageAdapter(Context context) {
        this.context = context;
        stickers = context.getResources().getStringArray(R.array.stick_array);
    }

    public int getCount() {
        return stickers.length;
    }

    public Object getItem(int position) {
        return stickers[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_grid_item, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_sticker_item);
        textView.setText(stickers[position]);
        return convertView;
    }
}
