/*
 * Builds one cover-flow cell per path of a single album: the cell loads the path's picture with
 * Glide and shows a play overlay when the extension marks it as video or audio. The album is fixed
 * at construction as an index into al_menu, and every count and lookup goes through that index. A
 * tap either hands the file to another app through ACTION_VIEW or stores the position in
 * CommonObject and opens SliderActivity.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Model.Model_images;
import com.norvedex.mygallery.Activitys.SliderActivity;
import com.norvedex.mygallery.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Cover-flow items over the paths of album al_menu.get(int_position). A tap opens a video in a
 * viewer app and a picture in SliderActivity, as the other album adapters do.
 */
public class CoverFlowAdapter extends BaseAdapter {
    ArrayList<Model_images> al_menu = new ArrayList<>();
    Context context;
    int int_position;

    public CoverFlowAdapter(Context context, ArrayList<Model_images> al_menu, int int_position) {
        this.context = context;
        this.al_menu = al_menu;
        this.int_position = int_position;
    }

    @Override
    public int getCount() {
        // int_position must index an existing album of al_menu, or this count and every later
        // lookup throws IndexOutOfBoundsException.
        return al_menu.get(int_position).getAl_imagepath().size();
    }

    @Override
    public Object getItem(int position) {
        return al_menu.get(int_position).getAl_imagepath().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.cover_flow_item, parent, false);
        ImageView iv_image = view.findViewById(R.id.iv_cover_image);
        ImageView video = view.findViewById(R.id.iv_cover_video);
        final String path = al_menu.get(int_position).getAl_imagepath().get(position);

        // The same extension list as the other album adapters, for the overlay and the tap.
        final boolean isVideo = path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".m4a")
                || path.endsWith(".aac") || path.endsWith(".mkv") || path.endsWith(".wav") || path.endsWith(".ogg");
        video.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        Glide.with(context)
                .load(path)
                .into(iv_image);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(path)), path.endsWith(".m4a") || path.endsWith(".aac") || path.endsWith(".wav") || path.endsWith(".ogg") ? "audio/*" : "video/mp4");
                    try {
                        // Any exception, e.g. ActivityNotFoundException when no installed app
                        // takes this type, ends in the short toast below instead of a crash.
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        Toast.makeText(context, "Coming Soon", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // SliderActivity opens at CommonObject.pageritem.
                    CommonObject.pageritem = position;
                    Intent intent = new Intent(context, SliderActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }
}
