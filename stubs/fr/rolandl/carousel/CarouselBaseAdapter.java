/*
 * Items lie flat in a plain scrolling row, without the library's three-dimensional carousel
 * turning, and each item's view is asked of the adapter once per fill, with no view passed for
 * reuse.
 */
package fr.rolandl.carousel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for the fr.rolandl.carousel library (not served by the registries here): the base of
 * Carousel, a horizontally scrolling row of all the adapter's item views (rebuilt when the adapter
 * reports a change) that reports a tap or long tap on an item with its position.
 */
public abstract class CarouselBaseAdapter<T extends Adapter> extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(CarouselBaseAdapter<?> adapter, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(CarouselBaseAdapter<?> adapter, View view, int position, long id);
    }

    protected final LinearLayout row;
    private T adapter;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public CarouselBaseAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private void fill() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(CarouselBaseAdapter.this, view, position, adapter.getItemId(position));
                    }
                }
            });
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return onItemLongClickListener != null
                            && onItemLongClickListener.onItemLongClick(CarouselBaseAdapter.this, view, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }
}
