/*
 * Shows a fixed list of 80 photos in a carousel and reports taps with toasts. onViewCreated first
 * finds the carousel. It then calls fn_imagespath, which empties the photos list, refills it with
 * hard-coded name and path pairs, wraps it in a new MyAdapter and attaches that adapter to the
 * carousel. Finding the carousel has to come first, because fn_imagespath calls setAdapter on it.
 * The click and long-click listeners are installed afterwards as anonymous classes; they show the
 * same toasts as the fragment's own listener methods and also scroll the carousel to the tapped
 * item.
 */
package com.norvedex.mygallery.Activitys.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvedex.mygallery.Activitys.Adapter.MyAdapter;
import com.norvedex.mygallery.Activitys.Model.Model_images;
import com.norvedex.mygallery.Activitys.Model.Photo;
import com.norvedex.mygallery.R;

import fr.rolandl.carousel.Carousel;
import fr.rolandl.carousel.CarouselAdapter;
import fr.rolandl.carousel.CarouselBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrunViewFragment extends Fragment implements CarouselBaseAdapter.OnItemClickListener,
        CarouselBaseAdapter.OnItemLongClickListener {

    boolean boolean_folder;

    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * view. fn_imagespath returns it without adding anything to it.
     */
    public static ArrayList<Model_images> al_images = new ArrayList<>();
    View view;
    private Carousel carousel;
    /**
     * Reassigned to a new MyAdapter on every fn_imagespath call.
     */
    private CarouselAdapter adapter;
    /**
     * Final; each fn_imagespath call empties it and adds the 80 entries again, so a view made
     * anew shows them once.
     */
    private final List<Photo> photos = new ArrayList<>();



    /**
     * The Bundle is empty and no argument is read anywhere in this class.
     */
    public static TrunViewFragment newInstance() {
        TrunViewFragment fragment = new TrunViewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_trun_view, container, false);
        return view;
    }

    /**
     * The view parameter shadows the field; Fragment passes in the layout that onCreateView
     * returned, so both refer to the same view here.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        carousel = view.findViewById(R.id.carousel);


        fn_imagespath();


        // This listener is the one handed to the carousel, and unlike the class's own onItemClick
        // it also scrolls to the item after the toast.
        carousel.setOnItemClickListener(new CarouselBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final CarouselBaseAdapter<?> adapter, final View view,
                                    final int position, final long id) {
                Toast.makeText(getActivity(), "The item '" + position + "' has been clicked", Toast.LENGTH_SHORT).show();
                carousel.scrollToChild(position);
            }
        });

        // Returning false reports the long click as not consumed, the same as the class's own
        // onItemLongClick.
        carousel.setOnItemLongClickListener(new CarouselBaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final CarouselBaseAdapter<?> adapter, final View view,
                                           final int position, final long id) {
                Toast.makeText(getActivity(), "The item '" + position + "' has been long clicked",
                        Toast.LENGTH_SHORT).show();
                carousel.scrollToChild(position);
                return false;
            }
        });
    }


    /**
     * Fills the photos list with five distinct images, repeated to 80 entries. Each name always
     * comes with the same path: Photo20 appears 32 times, Photo1 and Photo3 16 times each, and
     * Photo7 and Photo9 8 times each.
     */
    public ArrayList<Model_images> fn_imagespath() {
        // The list is final and lives as long as the fragment object, so without this clear a
        // second view creation would show 160 items instead of 80.
        photos.clear();

        // Entries 0 to 8: Photo20 twice, then Photo1, Photo3, Photo7, Photo9, Photo1, Photo3 and
        // Photo20.
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo7", "/storage/emulated/0/Pictures/1535356779961.jpg"));
        photos.add(new Photo("Photo9", "/storage/emulated/0/Download/images (1).png"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));

        // Entries 9 to 18 start a ten-item pattern that the following blocks repeat: Photo20 three
        // times, then Photo1, Photo3, Photo7, Photo9, Photo1, Photo3 and Photo20.
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo7", "/storage/emulated/0/Pictures/1535356779961.jpg"));
        photos.add(new Photo("Photo9", "/storage/emulated/0/Download/images (1).png"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));

        // Entries 19 to 28, the same ten-item pattern.
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo7", "/storage/emulated/0/Pictures/1535356779961.jpg"));
        photos.add(new Photo("Photo9", "/storage/emulated/0/Download/images (1).png"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));

        // Entries 29 to 38. After this block Photo20 has appeared 3 + 4 + 4 + 4 = 15 times.
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo7", "/storage/emulated/0/Pictures/1535356779961.jpg"));
        photos.add(new Photo("Photo9", "/storage/emulated/0/Download/images (1).png"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));

        // Entries 39 to 48, the same pattern again.
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo7", "/storage/emulated/0/Pictures/1535356779961.jpg"));
        photos.add(new Photo("Photo9", "/storage/emulated/0/Download/images (1).png"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));

        // Entries 49 to 58.
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo7", "/storage/emulated/0/Pictures/1535356779961.jpg"));
        photos.add(new Photo("Photo9", "/storage/emulated/0/Download/images (1).png"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));

        // Entries 59 to 68.
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo7", "/storage/emulated/0/Pictures/1535356779961.jpg"));
        photos.add(new Photo("Photo9", "/storage/emulated/0/Download/images (1).png"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));

        // Entries 69 to 78. After this block Photo20 has appeared 3 + 4 × 7 = 31 times.
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo7", "/storage/emulated/0/Pictures/1535356779961.jpg"));
        photos.add(new Photo("Photo9", "/storage/emulated/0/Download/images (1).png"));
        photos.add(new Photo("Photo1", "/storage/emulated/0/Pictures/1536401137288.jpg"));
        photos.add(new Photo("Photo3", "/storage/emulated/0/Pictures/1536401136243.jpg"));
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));

        // Entry 79, the last one, brings Photo20 to 32 and the list to 80.
        photos.add(new Photo("Photo20", "/storage/emulated/0/Pictures/1534669104192.jpg"));

        // The new adapter wraps the same photos list object each time. It is attached before
        // notifyDataSetChanged is called, so the notice goes to the adapter the carousel is using.
        adapter = new MyAdapter(getActivity(), photos);
        carousel.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // Callers get the static al_images list; onViewCreated ignores the return value.
        return al_images;
    }


    /**
     * Shows only a toast, without the scroll that the anonymous click listener in onViewCreated
     * performs.
     */
    @Override
    public void onItemClick(final CarouselBaseAdapter<?> adapter, final View view, final int position, final long id) {

        Toast.makeText(getActivity(), "The item '" + position + "' has been clicked",
                Toast.LENGTH_SHORT).show();

    }

    /**
     * Matches the anonymous long-click listener step for step. carousel must already have been
     * found in onViewCreated, because it is dereferenced here.
     */
    @Override
    public boolean onItemLongClick(final CarouselBaseAdapter<?> adapter, final View view,
                                   final int position, final long id) {
        Toast.makeText(getActivity(), "The item '" + position + "' has been long clicked",
                Toast.LENGTH_SHORT).show();
        carousel.scrollToChild(position);
        return false;
    }
}
