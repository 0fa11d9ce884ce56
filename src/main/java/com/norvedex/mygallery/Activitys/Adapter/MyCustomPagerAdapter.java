/*
 * Pages through one album's paths in a ViewPager, reading them from CommonObject.al_images at
 * PhotosActivity.int_position. Each page inflates pager_item, loads its path as a bitmap through
 * Glide capped at 1000×1000, and is added to the container. The page view is also returned as its
 * own key, which isViewFromObject compares by identity and destroyItem removes again.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cuneytayyildiz.gestureimageview.GestureImageView;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.R;

public class MyCustomPagerAdapter extends PagerAdapter {
    public static final String TAG = "TOUCH";
    public static float MIN_ZOOM = 1f,MAX_ZOOM = 5f;
    Activity context;
    LayoutInflater layoutInflater;
    /**
     * Reassigned on every instantiateItem call, so it holds the zoomable view of the most recently
     * built page. Because the pager also builds neighbouring pages, that is not necessarily the
     * page on screen.
     */
    public static GestureImageView imageView;
    RequestOptions requestOptions = new RequestOptions();

    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    public MyCustomPagerAdapter(Activity context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        requestOptions.override(1000, 1000);
    }
    @Override
    public int getCount() {
        // The count is read live on each call, so changes to the list reach the pager only after
        // it is told its data changed.
        return CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {


        View view = layoutInflater.inflate(R.layout.pager_item, container, false);
        imageView = view.findViewById(R.id.imageView);

        Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(CommonObject.al_images.get(PhotosActivity.int_position).getAl_imagepath().get(position))
                .into(imageView);

        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of pager_item to be a LinearLayout; any other root type
        // throws here.
        container.removeView((LinearLayout) object);
    }

}
