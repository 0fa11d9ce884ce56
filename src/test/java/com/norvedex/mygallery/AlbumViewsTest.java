/*
 * Robolectric checks for four album views, each hosted in a bare activity created just for its
 * test: the carousel fragment, the drawer's row adapter, the adapter a Gallery shows bitmaps
 * through, and the turn list's layout manager. Each test lays out its view and reads back what is
 * shown. The carousel test steps scroll animation with frames(). The turn list test changes one
 * setter at a time, uses laidOutAgain() to check that the setter asked for a layout, and uses
 * middle() to find the row to measure.
 */
package com.norvedex.mygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.Adapter.DrawerItemCustomAdapter;
import com.norvedex.mygallery.Activitys.Adapter.ImageAdapter;
import com.norvedex.mygallery.Activitys.Adapter.TurnLayoutManager;
import com.norvedex.mygallery.Activitys.Fragment.TrunViewFragment;
import com.norvedex.mygallery.Activitys.Model.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fr.rolandl.carousel.Carousel;

/** The classes the app doesn't show, hosted here, and the turn list's layout manager. */
@RunWith(RobolectricTestRunner.class)
public class AlbumViewsTest {

    @Test
    public void trunViewShowsItsPhotosAndTapsToastAndScrollToTheItem() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists before the looper is idled and
        // the carousel is looked up.
        TrunViewFragment fragment = TrunViewFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.idle();
        Carousel carousel = host.findViewById(R.id.carousel);
        // The carousel holds a single row whose children are the items, so items are reached by
        // index in that row.
        ViewGroup row = (ViewGroup) carousel.getChildAt(0);
        assertEquals(80, row.getChildCount());
        assertEquals("Photo1", ((TextView) row.getChildAt(2).findViewById(R.id.tv_carousel_name)).getText().toString());

        // The smooth scroll only moves when frames are stepped, so scrollX is read after frames()
        // has run.
        row.getChildAt(10).performClick();
        frames(carousel);
        assertEquals("The item '10' has been clicked", TestSupport.toast());
        View item = row.getChildAt(10);
        // Centring an item means scrollX equals the item's centre minus half the carousel's width:
        // an item with left 1000 and width 100 in a 480-wide carousel gives 1050 - 240 = 810.
        assertEquals(item.getLeft() + item.getWidth() / 2 - carousel.getWidth() / 2, carousel.getScrollX());

        row.getChildAt(0).performLongClick();
        frames(carousel);
        assertEquals("The item '0' has been long clicked", TestSupport.toast());
        // The long click brings the first item back, so the scroll returns to 0.
        assertEquals(0, carousel.getScrollX());

        // Its view made anew, the fragment kept (as a pager does), shows the 80 once.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // Attaching again builds a new view from the kept fragment; 80 rather than 160 shows the
        // items were not added a second time.
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        TestSupport.idle();
        assertEquals(80, ((ViewGroup) ((Carousel) host.findViewById(R.id.carousel)).getChildAt(0)).getChildCount());
    }

    /** Runs a second of frames: a smooth scroll moves on each drawn frame, which the host doesn't draw itself. */
    static void frames(View view) {
        // 60 frames of 16 ms is 960 ms. computeScroll after each step lets the scroller move the
        // view to that moment's position.
        for (int i = 0; i < 60; i++) {
            TestSupport.advance(16);
            view.computeScroll();
        }
    }

    @Test
    public void drawerRowsShowTheirIconAndName() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(host);
        DataModel[] rows = {new DataModel(R.drawable.koala, "Photos"), new DataModel(R.drawable.slider_share, "Share")};
        list.setAdapter(new DrawerItemCustomAdapter(host, R.layout.list_view_item_row, rows));
        host.setContentView(list);
        TestSupport.idle();

        // Both rows fit on screen, so each is a laid-out child of the list.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i].name, ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
            ImageView icon = row.findViewById(R.id.imageViewIcon);
            // Drawables can't be compared directly, so the check uses the resource id Robolectric
            // records each drawable was created from.
            assertEquals(rows[i].icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void imageAdapterGivesTheBitmapsAs200By200Items() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap[] bitmaps = {Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888)};
        Gallery gallery = new Gallery(host);
        ImageAdapter adapter = new ImageAdapter(host, bitmaps);
        gallery.setAdapter(adapter);

        assertEquals(2, adapter.getCount());
        for (int i = 0; i < bitmaps.length; i++) {
            // getView is called with no view to reuse, so the adapter must build a fresh item each
            // time, with the Gallery as parent.
            ImageView item = (ImageView) adapter.getView(i, null, gallery);
            // assertSame requires the very bitmap object passed in.
            assertSame(bitmaps[i], ((BitmapDrawable) item.getDrawable()).getBitmap());
            // Bitmaps of 30x20 and 20x30 both come out 200 by 200, so the size does not follow the
            // bitmap.
            assertEquals(200, item.getLayoutParams().width);
            assertEquals(200, item.getLayoutParams().height);
        }
    }

    /** The child whose centre lies nearest the middle of the list. */
    static View middle(RecyclerView list, boolean vertical) {
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The distance is measured on the scrolling axis only. For example, a child spanning
            // 280 to 320 in a 600-high list has its centre at 300 and a distance of 0.
            float distance = vertical ? Math.abs((child.getTop() + child.getBottom()) / 2f - list.getHeight() / 2f)
                    : Math.abs((child.getLeft() + child.getRight()) / 2f - list.getWidth() / 2f);
            // The strict comparison keeps the earlier of two equally near children.
            if (distance < bestDistance) {
                best = child;
                bestDistance = distance;
            }
        }
        // This is null when the list has no children.
        return best;
    }

    static void laidOutAgain(RecyclerView list) {
        assertTrue("the setter asks for a new layout", list.isLayoutRequested());
        // The setter only requests a layout; time is moved on so that the layout pass runs.
        TestSupport.advance(100);
    }

    @Test
    public void turnListLiesAlongTheArcAndEachSetterLaysItOutAgain() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        TurnLayoutManager manager = new TurnLayoutManager(host, Gravity.START, RecyclerView.VERTICAL, 600, 100, false);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Items are 40 px square, and with 40 of them there are more than the list can lay
                // out at once.
                item.setLayoutParams(new RecyclerView.LayoutParams(40, 40));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 40;
            }
        });
        host.setContentView(list);
        TestSupport.advance(100);

        // At the middle the arc lies "peek" in from the start edge; the first row, further out, less.
        View first = list.getChildAt(0);
        // The 3 px tolerance allows for rounding of positions along the arc.
        assertEquals(100, middle(list, true).getLeft(), 3);
        assertTrue(first.getLeft() < middle(list, true).getLeft());
        // Rotation is off in the constructor, so rows stay upright.
        assertEquals(0f, first.getRotation(), 0f);

        manager.setPeekDistance(150);
        laidOutAgain(list);
        assertEquals(150, middle(list, true).getLeft(), 3);
        int firstLeft = list.getChildAt(0).getLeft();

        manager.setRadius(300);
        laidOutAgain(list);
        assertEquals(150, middle(list, true).getLeft(), 3);
        assertTrue("a tighter arc falls back faster", list.getChildAt(0).getLeft() < firstLeft);

        manager.setRotate(true);
        laidOutAgain(list);
        // With rotation on, rows before the middle tilt one way and rows after it tilt the other.
        assertTrue(list.getChildAt(0).getRotation() < 0);
        assertTrue(list.getChildAt(list.getChildCount() - 1).getRotation() > 0);

        manager.setGravity(Gravity.END);
        laidOutAgain(list);
        // At END the arc mirrors, so the middle row's right edge sits 150 px in from the list's
        // right edge.
        assertEquals(list.getWidth() - 150, middle(list, true).getRight(), 3);
        // The mirrored arc also flips the sign of the first row's tilt.
        assertTrue(list.getChildAt(0).getRotation() > 0);

        manager.setOrientation(RecyclerView.HORIZONTAL);
        laidOutAgain(list);
        // Horizontal rows run left to right.
        assertTrue(list.getChildAt(1).getLeft() > list.getChildAt(0).getLeft());
        // With END gravity the arc peeks up from the bottom edge, and rows further from the middle
        // hang lower.
        assertEquals(list.getHeight() - 150, middle(list, false).getBottom(), 3);
        assertTrue(list.getChildAt(0).getBottom() > middle(list, false).getBottom());
    }
}
