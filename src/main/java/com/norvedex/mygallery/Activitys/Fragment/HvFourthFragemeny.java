/*
 * Shows the shared CommonObject.al_images in a horizontal RecyclerView that a PagerSnapHelper
 * pages one item at a time. HrThredAdapter is started from PhotosActivity.int_position. setData
 * reads the preferences, binds the adapter and must run before changeThemeColor, which needs both
 * the view and the preferences. On resume, a set CommonObject.refreshMain flag is cleared,
 * CommonObject.refresh is raised and the data is bound again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.Adapter.HrThredAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.R;

import java.util.Random;

public class HvFourthFragemeny extends Fragment {
    View view;


    HrThredAdapter adapter;
    RecyclerView recyclerView;



    public static HvFourthFragemeny newInstance() {
        HvFourthFragemeny fragment = new HvFourthFragemeny();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    final Random generator = new Random();
    int hitPercent = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hv_fourth_fragemeny, container, false);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
        // Attached here, not in setData, because setData runs again from onResume on the same
        // RecyclerView, and the snap helper is attached once per created view.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        changeThemeColor();
    }
    public static final String MyPREFERENCES = "MyGallery";
    SharedPreferences sharedpreferences;

    private void changeThemeColor() {
        // Any failure, such as a stored string that is not a color, leaves the default background
        // in place.
        try
        {
            if (recyclerView != null) {
                recyclerView.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
        }catch (Exception e)
        {

        }
    }
    private void setData() {

        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        recyclerView = view.findViewById(R.id.rc_hr_fourth);
        adapter = new HrThredAdapter(getActivity(), CommonObject.al_images, PhotosActivity.int_position);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whichever of these fragments resumes first consumes the flag, so only that one rebinds
        // its data.
        if (CommonObject.refreshMain) {
            CommonObject.refreshMain = false;
            CommonObject.refresh=true;
            setData();
        }
    }

}
