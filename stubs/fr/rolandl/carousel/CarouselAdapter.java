package fr.rolandl.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Stand-in for the fr.rolandl.carousel library (not served by the registries here): a BaseAdapter
 * over a list of items for a Carousel.
 *
 * Contract for subclasses (e.g. MyAdapter extends CarouselAdapter<Photo>):
 * - constructor: call super(Context context, List<T> items); the list is kept, not copied, so
 *   items added to it later show after notifyDataSetChanged();
 * - fields for the subclass: protected final Context context, protected final List<T> items;
 * - given here: getCount() = items.size(), T getItem(position) = items.get(position),
 *   getItemId(position) = position;
 * - the only abstract method: public View getView(int position, View convertView, ViewGroup parent),
 *   the view for items.get(position). The Carousel sets that view's click and long-click listeners
 *   itself, to report taps with the position.
 */
public abstract class CarouselAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;

    public CarouselAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
