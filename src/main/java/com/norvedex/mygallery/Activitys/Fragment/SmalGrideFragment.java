/*
 * Shows the shared image list CommonObject.al_images as a four-column grid and tints the grid's
 * background with a saved theme color. onViewCreated runs setData, which looks up the views,
 * builds a DetailAdapter and opens the preferences, and then runs changeThemeColor, which reads
 * the color from those preferences, so the two calls must stay in that order. onResume rebuilds
 * the adapter only when CommonObject.refreshMain has been set.
 */
package com.norvedex.mygallery.Activitys.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.Adapter.DetailAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.R;

import java.util.Random;

public class SmalGrideFragment extends Fragment {

    View view;
    DetailAdapter adapter;
    ImageView deselect;
    ImageView copy,share,delete,move,hide;
    TextView selectAll;
    SharedPreferences sharedpreferences;
    final Random generator = new Random();
    RecyclerView recyclerView;
    int hitPercent = 10;
    TextView total_select;
    RelativeLayout relativeLayout;
    /**
     * Name of the private preferences file that changeThemeColor reads the "themecolor" entry
     * from.
     */
    public static final String MyPREFERENCES = "MyGallery" ;

    /**
     * The Bundle is empty and this class reads no arguments, so this is the same as calling the
     * constructor.
     */
    public static SmalGrideFragment newInstance() {
        SmalGrideFragment fragment = new SmalGrideFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_smal_gride, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
        changeThemeColor();
    }

    /**
     * Falls back to white when no color is saved. Any exception is swallowed and the background
     * stays as laid out, for example when parseColor rejects a malformed string or
     * sharedpreferences is still null.
     */
    private void changeThemeColor() {
        try {
            if (recyclerView != null)
                recyclerView.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor","#FFFFFF")));
        } catch (Exception e) {
        }
    }

    /**
     * Can run more than once: each call looks the views up again and puts a new adapter over the
     * current contents of CommonObject.al_images, which is how onResume reloads the grid.
     */
    private void setData() {
        selectAll = view.findViewById(R.id.tv_selectAll);
        copy = view.findViewById(R.id.iv_slect_copy);
        move = view.findViewById(R.id.iv_slect_move);
        recyclerView = view.findViewById(R.id.rc_detail_list);
        deselect = view.findViewById(R.id.iv_deslect_item);
        total_select = view.findViewById(R.id.tv_total_selectt);
        relativeLayout = view.findViewById(R.id.rl_sl_dl);

        //Selection Bottom view
        share = view.findViewById(R.id.iv_slect_share);
        delete = view.findViewById(R.id.iv_slect_delete);
        hide = view.findViewById(R.id.iv_slect_hide);

        // The selection-bar views are handed to the adapter as they are; this fragment sets no
        // listeners on them itself.
        adapter = new DetailAdapter(getActivity(), CommonObject.al_images,
                PhotosActivity.int_position, total_select, deselect,share,delete,hide,relativeLayout,copy,move,selectAll);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Assigned here rather than in onCreateView, so changeThemeColor only finds preferences
        // after setData has run.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        recyclerView.setAdapter(adapter);
    }
    /**
     * The flag is cleared before the reload, so later resumes do nothing until something sets it
     * again. CommonObject.refresh is raised, although this class never reads it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(CommonObject.refreshMain) {
            CommonObject.refreshMain = false;
            CommonObject.refresh = true;
            setData();
        }
    }
}
