/*
 * Renders each Photo of the list given to the carousel as a cell showing its picture, which Glide
 * loads from the photo's path, and its name.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvedex.mygallery.Activitys.Model.Photo;
import com.norvedex.mygallery.R;

import java.util.List;

import fr.rolandl.carousel.CarouselAdapter;

/**
 * Carousel items: each shows the photo at its path and its name.
 */
public class MyAdapter extends CarouselAdapter<Photo> {

    public MyAdapter(Context context, List<Photo> photos) {
        super(context, photos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.carousel_item, parent, false);
        ImageView image = view.findViewById(R.id.iv_carousel_image);
        TextView name = view.findViewById(R.id.tv_carousel_name);
        // context and getItem are inherited from CarouselAdapter, which received the photo list in
        // the constructor.
        Glide.with(context)
                .load(getItem(position).path)
                .into(image);
        name.setText(getItem(position).name);
        return view;
    }
}
