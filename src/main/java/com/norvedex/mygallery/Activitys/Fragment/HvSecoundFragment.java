/*
 * Shows the shared CommonObject.al_images as a vertical carousel with the azoft
 * CarouselLayoutManager, and HrSecoundAdapter opens at PhotosActivity.int_position. The true
 * argument turns on the manager's looping circle layout, and CarouselZoomPostLayoutListener scales
 * items by their distance from the centre. setData binds everything and runs before
 * changeThemeColor, which needs the view and preferences it sets. On resume, a set
 * CommonObject.refreshMain flag is cleared, CommonObject.refresh is raised and setData rebuilds
 * the carousel.
 */
package com.norvedex.mygallery.Activitys.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.norvedex.mygallery.Activitys.Adapter.HrSecoundAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.R;

public class HvSecoundFragment extends Fragment {
    View view;


    HrSecoundAdapter adapter;
    RecyclerView recyclerView;



    public static HvSecoundFragment newInstance() {
        HvSecoundFragment fragment = new HvSecoundFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hv_secound, container, false);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
        changeThemeColor();
    }
    public static final String MyPREFERENCES = "MyGallery";
    SharedPreferences sharedpreferences;

    private void changeThemeColor() {
        try
        {
            if (recyclerView != null) {
                // With no saved color the background is white; a string that is not a color ends
                // in the empty catch and keeps the layout's background.
                recyclerView.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
        }catch (Exception e)
        {

        }
    }
    private void setData() {

        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        recyclerView = view.findViewById(R.id.rc_hr_secound);
        adapter = new HrSecoundAdapter(getActivity(), CommonObject.al_images, PhotosActivity.int_position);
        // A new manager and adapter are built on each setData call, so a refresh starts again from
        // PhotosActivity.int_position.
        CarouselLayoutManager manager = new CarouselLayoutManager(RecyclerView.VERTICAL, true);
        manager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        recyclerView.setLayoutManager(manager);
        // The adapter's changes are not expected to change the RecyclerView's own size, which lets
        // it skip a full relayout when they happen.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Settles the nearest item to the centre after scrolling. Each setData call replaces the
        // listener of the call before, so only one acts.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new CenterScrollListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onViewCreated, so the flag being set then binds
        // the data a second time.
        if (CommonObject.refreshMain) {
            CommonObject.refreshMain = false;
            CommonObject.refresh=true;
            setData();
        }
    }

}
