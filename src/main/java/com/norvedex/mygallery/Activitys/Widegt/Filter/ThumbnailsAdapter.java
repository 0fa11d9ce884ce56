/*
 * Binds a list of ThumbnailItem to inflated thumbnail_item views and reports a tap on any of them
 * through the ThumbnailCallback given at construction. Each item's bitmap is shown as it is, so
 * filtering must already have been done, for instance by ThumbnailsManager.processThumbs.
 */
package com.norvedex.mygallery.Activitys.Widegt.Filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.R;

import java.util.List;

/**
 * The strip of filtered thumbnails; a tap hands the item's filter to the callback.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.MyViewHolder> {
    /**
     * Kept by reference, not copied, so binding and getItemCount see later changes, but the owner
     * must still notify the adapter of them.
     */
    private List<ThumbnailItem> dataSet;
    private ThumbnailCallback thumbnailCallback;

    public ThumbnailsAdapter(List<ThumbnailItem> dataSet, ThumbnailCallback thumbnailCallback) {
        this.dataSet = dataSet;
        this.thumbnailCallback = thumbnailCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumbnail_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ThumbnailItem thumbnailItem = dataSet.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        // A new listener on every bind captures the item at this position, so a recycled holder
        // reports the filter of the item it now shows.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thumbnailCallback.onThumbnailClick(thumbnailItem.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }
}
