package fr.rolandl.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the fr.rolandl.carousel library (not served by the registries here): the carousel
 * view inflated from layouts; a row of a CarouselAdapter's items that can scroll an item to its
 * centre.
 */
public class Carousel extends CarouselBaseAdapter<CarouselAdapter<?>> {

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Smoothly scrolls so the item at position sits in the middle, as far as the row allows.
     */
    public void scrollToChild(int position) {
        View child = row.getChildAt(position);
        if (child != null) {
            smoothScrollTo(child.getLeft() + child.getWidth() / 2 - getWidth() / 2, 0);
        }
    }
}
