/*
 * Binds one grid cell per Model_images folder in al_menu, showing the picture at the folder's
 * first path through Glide, the folder name and the number of paths. A tap stores the folder index
 * in CommonObject.init_pos, puts it in the intent and then starts PhotosActivity.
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
 * The folder grid: each cell shows a folder's first item, its name and how many items it holds. A
 * tap opens the folder in PhotosActivity.
 */
public class MyGridAdapter extends RecyclerView.Adapter<MyGridAdapter.MyViewHolder> {
    ArrayList<Model_images> al_menu = new ArrayList<>();
    Context context;

    public MyGridAdapter(Context context, ArrayList<Model_images> al_menu) {
        this.context = context;
        this.al_menu = al_menu;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_grid_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tv_folder.setText(al_menu.get(position).getStr_folder());
        // The count becomes a String through + "" because TextView.setText(int) would treat a bare
        // int as a string resource id; e.g. 12 paths show as "12".
        holder.tv_size.setText(al_menu.get(position).getAl_imagepath().size() + "");
        Glide.with(context)
                .load(al_menu.get(position).getAl_imagepath().get(0))
                .into(holder.iv_image);

        // position is the index captured when this cell was bound, so the listener is set again on
        // each rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The album adapters read the open folder from init_pos, PhotosActivity from the
                // "value" extra.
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

    /**
     * Looks up the three child views once per inflated cell so that onBindViewHolder can reuse
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_folder, tv_size;

        public MyViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_folder_image);
            tv_folder = view.findViewById(R.id.tv_folder_name);
            tv_size = view.findViewById(R.id.tv_folder_size);
        }
    }
}
