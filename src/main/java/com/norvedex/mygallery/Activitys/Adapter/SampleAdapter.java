/*
 * Fills a RecyclerView with one row per folder of al_menu, each showing the folder name and the
 * picture at its first path through Glide. The imageView_back passed in belongs to the caller and
 * is only written from the tap handler. A tap loads that folder's first picture into it, sets
 * CommonObject.init_pos and starts PhotosActivity with the index in the "value" extra.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Model.Model_images;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.R;

import java.util.ArrayList;

/**
 * The turn list: one row per folder with its first item and name. A tap shows that folder's
 * picture in the image view behind the list and opens the folder, as the folder grid does.
 */
public class SampleAdapter extends RecyclerView.Adapter<SampleAdapter.MyViewHolder> {
    ArrayList<Model_images> al_menu = new ArrayList<>();
    Context context;
    /**
     * The caller's view; this adapter only loads pictures into it when a row is tapped and never
     * lays it out.
     */
    ImageView imageView_back;

    public SampleAdapter(Context context, ImageView imageView_back, ArrayList<Model_images> al_menu) {
        this.context = context;
        this.imageView_back = imageView_back;
        this.al_menu = al_menu;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.turn_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tv_name.setText(al_menu.get(position).getStr_folder());
        Glide.with(context)
                .load(al_menu.get(position).getAl_imagepath().get(0))
                .into(holder.iv_image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The load starts before PhotosActivity opens, and Glide completes it
                // asynchronously into the background view.
                Glide.with(context)
                        .load(al_menu.get(position).getAl_imagepath().get(0))
                        .into(imageView_back);
                // init_pos and the "value" extra carry the same bound index, as in MyGridAdapter.
                CommonObject.init_pos = position;
                Intent intent = new Intent(context, PhotosActivity.class);
                intent.putExtra("value", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_menu.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_turn_image);
            tv_name = view.findViewById(R.id.tv_turn_name);
        }
    }
}
