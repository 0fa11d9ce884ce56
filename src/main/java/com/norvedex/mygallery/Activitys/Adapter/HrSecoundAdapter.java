/*
 * Lists the media paths of one album, the Model_images at int_position in al_menu, as rows loaded
 * with Glide. A path ending in one of seven audio or video extensions gets a visible video badge,
 * and a tap on it hands the file to an outside player through an ACTION_VIEW intent. A tap on any
 * other path stores the row index in CommonObject.pageritem and starts SliderActivity. Every
 * method reads al_menu.get(int_position), so that index must stay valid while the adapter is in
 * use.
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

public class HrSecoundAdapter extends RecyclerView.Adapter<HrSecoundAdapter.MyViewHolder> {
    final Random generator = new Random();
    int hitPercent = 10;
    ArrayList<Model_images> al_menu = new ArrayList<>();
    Context context;
    /**
     * Index of the album in al_menu whose path list this adapter shows.
     */
    int int_position;


    public HrSecoundAdapter(Context context, ArrayList<Model_images> al_menu, int int_position) {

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

        // The layout's second image is hidden on every bind, and this adapter never shows it.
        holder.iv_image_two.setVisibility(View.GONE);


        // endsWith is case-sensitive, so clip.MP4 counts as an image: it gets no badge, and a tap
        // opens SliderActivity. Audio extensions such as .m4a also get the video badge.
        if (al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mp4") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".3gp") ||
                al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".m4a") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".aac") ||
                al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mkv") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".wav") ||
                al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".ogg")) {
            holder.video.setVisibility(View.VISIBLE);

        } else {
            holder.video.setVisibility(View.GONE);

        }

            // Glide loads the path into iv_image. Returning false from both listener methods lets
            // Glide place the result or the error placeholder itself.
            Glide.with(context)
                    .load(al_menu.get(int_position).getAl_imagepath().get(position) )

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


        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The same seven extensions as the badge check decide between an outside player
                // and SliderActivity.
                if (al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mp4") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".3gp") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".m4a") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".aac") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mkv") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".wav") ||
                        al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".ogg")) {

                    String path = al_menu.get(int_position).getAl_imagepath().get(position);
                    // An empty VM policy replaces the process-wide one and drops its checks. That
                    // includes the check that throws FileUriExposedException when an intent
                    // exposes a file: URI to another app.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
                    // setDataAndType replaces the data given to the constructor: the file as a
                    // file: URI, typed as audio or video by its extension, which decides which
                    // apps can take the intent.
                    intent.setDataAndType(Uri.fromFile(new File(path)), path.endsWith(".m4a") || path.endsWith(".aac") || path.endsWith(".wav") || path.endsWith(".ogg") ? "audio/*" : "video/mp4");

                    // Throws ActivityNotFoundException if no installed app handles the type, and
                    // nothing here catches it.
                    context.startActivity(intent);

                } else {


                    // The index counts within this album's path list. It is kept in a shared
                    // static field, not in the intent.
                    CommonObject.pageritem = position;
                    Intent intent = new Intent(context, SliderActivity.class);
                    context.startActivity(intent);
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        // The row count is the size of the album's path list.
        return al_menu.get(int_position).getAl_imagepath().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * iv_image shows the media, video is the badge, and iv_image_two is the layout's second
         * image.
         */
        ImageView iv_image, video, iv_image_two;

        public MyViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image_detail);
            video = view.findViewById(R.id.iv_video);
            iv_image_two = view.findViewById(R.id.iv_image_detail_two);


        }
    }

}
