/*
 * Supplies a fixed strip of 29 text items whose labels come from the position alone, and each tap
 * passes that position unchanged to FilterActivty.setEffect.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.FilterActivty;
import com.norvedex.mygallery.R;

/**
 * The effect strip of FilterActivty: one item for each case of FilterActivty.setEffect, in the
 * same order. The context must be the FilterActivty itself.
 */
public class effectAdapter extends RecyclerView.Adapter<effectAdapter.MyViewHolder> {
    Context context;

    public effectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.effect_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Case 0 takes the effect off, 1..6 are harsh1..harsh6 and 7..28 applyEffect1..22.
        if (position == 0) {
            holder.tv_effect.setText("None");
        } else if (position <= 6) {
            // Positions 1..6 are labelled with their own number, e.g. 3 shows "Harsh 3".
            holder.tv_effect.setText("Harsh " + position);
        } else {
            // Subtracting 6 numbers the rest from 1, e.g. position 7 shows "Effect 1" and 28 shows
            // "Effect 22".
            holder.tv_effect.setText("Effect " + (position - 6));
        }
        // The cast in the handler requires context to be a FilterActivty; otherwise a tap throws
        // ClassCastException.
        holder.tv_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FilterActivty) context).setEffect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // 1 none + 6 harsh + 22 effects = 29, which must match the cases setEffect handles.
        return 29;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_effect;

        public MyViewHolder(View view) {
            super(view);
            tv_effect = view.findViewById(R.id.tv_effect);
        }
    }
}
