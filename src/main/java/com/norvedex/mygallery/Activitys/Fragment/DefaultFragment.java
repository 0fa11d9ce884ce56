/*
 * Shows the folder groups of CommonObject.al_images in a three-column grid, with a selection
 * toolbar whose views (select all, count, deselect, share, delete, hide, copy, move and their
 * container) are handed to MainViewlAdapter to drive. onCreateView inflates the layout and opens
 * the "MyGallery" preferences; onViewCreated then binds the views and applies the stored theme
 * color, in that order. onResume rebuilds the grid only when another screen has set
 * CommonObject.refreshMain.
 */
package com.norvedex.mygallery.Activitys.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.Adapter.MainViewlAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.R;

public class DefaultFragment extends Fragment {
    public static final String MyPREFERENCES = "MyGallery";
    RecyclerView recyclerView;
    MainViewlAdapter mainViewlAdapter;
    GridView gridView;
    TextView selectAll;
    View view;
    SharedPreferences sharedpreferences;
    TextView total_select;
    ImageView deselect, delete, share, hide, move, copy;
    RelativeLayout relativeLayout;


    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and need no arguments.
     */
    public DefaultFragment() {
        // Required empty public constructor
    }

    public static DefaultFragment newInstance() {
        DefaultFragment fragment = new DefaultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_default, container, false);
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
        changeThemeColor();

    }

    /**
     * The stored "themecolor" string goes through Color.parseColor; a value it cannot parse throws
     * and is swallowed, leaving the background as it was. It only has an effect after setData has
     * found recyclerView.
     */
    private void changeThemeColor() {
        try {
            if (recyclerView != null) {
                recyclerView.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
            if (recyclerView != null) {
                recyclerView.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
        } catch (Exception e) {
        }


    }

    /**
     * Depends on the view field set in onCreateView. Each call builds a new adapter over the
     * shared list and PhotosActivity.int_position as they are at that moment, replacing the
     * previous adapter.
     */
    private void setData() {
        //select item...

        selectAll = view.findViewById(R.id.tv_selectAll);
        deselect = view.findViewById(R.id.iv_deslect_item);
        total_select = view.findViewById(R.id.tv_total_selectt);
        relativeLayout = view.findViewById(R.id.rl_sl_dl);

        share = view.findViewById(R.id.iv_slect_share);
        delete = view.findViewById(R.id.iv_slect_delete);
        hide = view.findViewById(R.id.iv_slect_hide);

        copy = view.findViewById(R.id.iv_slect_copy);
        move = view.findViewById(R.id.iv_slect_move);

        recyclerView = view.findViewById(R.id.rc_main_view_list);
        mainViewlAdapter = new MainViewlAdapter(getActivity(), CommonObject.al_images, PhotosActivity.int_position,total_select,deselect,share,delete,hide,relativeLayout,copy,move,selectAll);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mainViewlAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "One Deful Resume");
        // Clearing the flag before rebuilding makes one setting of refreshMain cause exactly one
        // rebuild; refresh is then raised for other readers.
        if (CommonObject.refreshMain){
            CommonObject.refreshMain = false;
            CommonObject.refresh = true;
            setData();
        }
    }
}
