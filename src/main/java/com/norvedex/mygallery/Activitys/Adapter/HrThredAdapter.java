/*
 * Shows the media paths of the album at int_position in al_menu as rows, loading each path with
 * Glide. Paths ending in one of seven audio or video extensions show a video badge and open in an
 * outside player through ACTION_VIEW. Every other path records its row index in
 * CommonObject.pageritem and opens SliderActivity. Unlike the rows in HrSecoundAdapter, the image
 * request here is issued before the badge is set.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Model.Model_images;
import com.norvedex.mygallery.Activitys.SliderActivity;
import com.norvedex.mygallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class HrThredAdapter extends RecyclerView.Adapter<HrThredAdapter.MyViewHolder> {
    ArrayList<Model_images> al_menu = new ArrayList<>();
    Context context;
    /**
     * Index of the album in al_menu; every bind, tap and count reads the path list of that album.
     */
    int int_position;
    int photo_position = 0;
    boolean inEvent = false;
    int total = 0;
    final Random generator = new Random();
    int hitPercent = 10;


    public HrThredAdapter(Context context, ArrayList<Model_images> al_menu, int int_position) {
        this.al_menu = al_menu;
        this.context = context;
        this.int_position = int_position;



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photo_detail_view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_detail_view, parent, false);
        return new MyViewHolder(photo_detail_view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

          // The second image of photo_detail_view is hidden on every bind, and this adapter never
          // shows it.
          holder.iv_image_two.setVisibility(View.GONE);


        // Returning false from both listener methods leaves Glide to show the loaded image or its
        // error placeholder.
        Glide.with(context)
                .load(al_menu.get(int_position).getAl_imagepath().get(position))

                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e("TAG", "Error loading image", e);
                        return false; // important to return false so the error placeholder can be placed
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(holder.iv_image);

        // The check is case-sensitive: a path ending in .MKV gets no badge and is treated as an
        // image on tap. Audio files such as .wav also show the video badge.
        if (al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mp4") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".3gp") ||
                al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".m4a") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".aac") ||
                al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mkv") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".wav") ||
                al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".ogg")) {
            holder.video.setVisibility(View.VISIBLE);

        } else {
            holder.video.setVisibility(View.GONE);

        }
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // These seven extensions match the badge check above, so a badged row always goes
                // to the outside player.
                if (al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mp4") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".3gp") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".m4a") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".aac") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mkv") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".wav") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".ogg")) {

                    String path = al_menu.get(int_position).getAl_imagepath().get(position);
                    // Replacing the VM policy with an empty one removes its checks for the whole
                    // process, including the one that throws FileUriExposedException when a file:
                    // URI is sent to another app.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
                    // The file as a file: URI, typed as audio or video by its extension, replaces
                    // the data passed to the constructor.
                    intent.setDataAndType(Uri.fromFile(new File(path)), path.endsWith(".m4a") || path.endsWith(".aac") || path.endsWith(".wav") || path.endsWith(".ogg") ? "audio/*" : "video/mp4");

                    // If no app handles the chosen type, startActivity throws
                    // ActivityNotFoundException, which nothing here catches.
                    context.startActivity(intent);

                } else {


                    // The position is the index captured at bind time. If the list changes
                    // without a rebind, a tap refers to the old index.
                    CommonObject.pageritem = position;
                    Intent intent = new Intent(context, SliderActivity.class);
                    context.startActivity(intent);
                }


            }
        });


    }


    @Override
    public int getItemCount() {
        // The row count is the number of paths in the album, and an invalid int_position throws
        // IndexOutOfBoundsException here first.
        return al_menu.get(int_position).getAl_imagepath().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * iv_image shows the media and takes taps, iv_image_two stays hidden, and video is the
         * badge.
         */
        ImageView iv_image, iv_image_two, video;

        public MyViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image_detail);
            iv_image_two = view.findViewById(R.id.iv_image_detail_two);
            video = view.findViewById(R.id.iv_video);


        }
    }



}
