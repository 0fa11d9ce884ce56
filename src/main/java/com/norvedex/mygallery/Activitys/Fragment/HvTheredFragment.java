/*
 * Shows the shared CommonObject.al_images in a FeatureCoverFlow container through
 * CoverFlowAdapter, which starts from PhotosActivity.int_position. setData reads the preferences
 * and binds the adapter, and it must run before changeThemeColor, which needs both. On resume, a
 * set CommonObject.refreshMain flag is cleared, CommonObject.refresh is raised and a new adapter
 * is bound.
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

import com.norvedex.mygallery.Activitys.Adapter.CoverFlowAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.PhotosActivity;
import com.norvedex.mygallery.R;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

public class HvTheredFragment extends Fragment {
    View view;


    CoverFlowAdapter adapter;
    private FeatureCoverFlow coverFlow;
    /**
     * Both string parameters are accepted, but the arguments bundle is left empty.
     */
    public static HvTheredFragment newInstance(String param1, String param2) {
        HvTheredFragment fragment = new HvTheredFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hv_thered, container, false);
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
            // coverFlow is null only if setData has not run or the layout has no view with that
            // id, and in that case the color step is skipped.
            if (coverFlow != null) {
                coverFlow.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
            }
        }catch (Exception e)
        {

        }
    }
    private void setData() {
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        coverFlow = view.findViewById(R.id.coverflow);

        // A new adapter is built on every setData call, so a refresh starts again from the
        // position in PhotosActivity.int_position.
        adapter = new CoverFlowAdapter(getActivity(),CommonObject.al_images,PhotosActivity.int_position);
        coverFlow.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CommonObject.refreshMain) {
            CommonObject.refreshMain = false;
            CommonObject.refresh=true;
            setData();
        }
    }

}
