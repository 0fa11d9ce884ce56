/*
 * Builds the folder list for the gallery: fn_imagespath queries the media store for external
 * images and then videos, groups each file path under its bucket display name in the shared
 * CommonObject.al_images, and shows the groups in a two-column grid through MyGridAdapter. It runs
 * from onViewCreated once the grid view is bound, and onResume reapplies the stored theme color to
 * the grid background. gv_folder is static, so it refers to the grid of the most recently created
 * view of this fragment.
 */
package com.norvedex.mygallery.Activitys.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.Adapter.MyGridAdapter;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Model.Model_images;
import com.norvedex.mygallery.R;

import java.util.ArrayList;

public class GrideViewFragment extends Fragment {


    public static final String MyPREFERENCES = "MyGallery" ;
    public GrideViewFragment() {
        // Required empty public constructor
    }
    /**
     * Scratch flag for the row being processed: true once a group with the same bucket name has
     * been found.
     */
    boolean boolean_folder;
    MyGridAdapter myGridAdapter;

    public static GrideViewFragment newInstance() {
        GrideViewFragment fragment = new GrideViewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    View view;
    public static RecyclerView gv_folder;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    LinearLayout adview;
    boolean isLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView runs before onResume, so sharedpreferences is already set here.
        if (gv_folder!=null){
            gv_folder.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_gride_view, container, false);
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // gv_folder must be assigned before fn_imagespath runs, because it sets the layout manager
        // and adapter on it.
        gv_folder=view.findViewById(R.id.gv_folder);
        adview=view.findViewById(R.id.layout_adView);
        if (CommonObject.al_images!=null){
        fn_imagespath();
        }
    }

    // Groups all images and videos on external storage by their bucket folder
    public ArrayList<Model_images> fn_imagespath() {
        // Starting from an empty list means a repeated call rebuilds the groups instead of adding
        // the same paths again; anything holding this list sees it empty until the rows are added
        // back.
        CommonObject.al_images.clear();
        // Index of the matched group; it is only read when boolean_folder is true, and the scan
        // that sets that flag also sets this.
        int int_position = 0;
        Uri uri;
        Cursor cursor;
        int column_index_data, column_index_folder_name;
        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        try {
            // Sorting newest first by DATE_TAKEN means paths inside a folder come out newest first
            // and folders are added in the order of their newest image. Example: rows A/3, B/2,
            // A/1 (newest first) give A:[3,1] then B:[2]. A null cursor also fails at
            // getColumnIndexOrThrow and ends up in the catch below.
            cursor = getActivity().getContentResolver().query(uri, projection, null,
                    null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        } catch (Exception e) {
            // Without an answer from the media store (as without the storage permission) there is
            // nothing to list: the toast says so, as the turn list's does, and the grid stays empty.
            Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
            return CommonObject.al_images;
        }

        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);

            // Each row is logged with its path, its folder name and the current group count.
            Log.d("Column", absolutePathOfImage);
            Log.d("Folder", "" + cursor.getString(column_index_folder_name));
            Log.d("TAG","al_images size:: "+ CommonObject.al_images.size());
            boolean_folder = false;
            for (int i = 0; i < CommonObject.al_images.size(); i++) {
                // Folders are matched only by bucket display name. Two directories with the same
                // name under different parents merge into one entry. The lookup is a linear scan
                // per row. Files at the top of the storage have no bucket name (null) and share
                // one entry.
                if (TextUtils.equals(CommonObject.al_images.get(i).getStr_folder(), cursor.getString(column_index_folder_name))) {
                    boolean_folder = true;
                    int_position = i;
                    break;

                } else {
                    boolean_folder = false;
                }
            }


            if (boolean_folder) {

                // The group's paths are copied into a new list, the file is appended, and the new
                // list replaces the old one on the model.
                ArrayList<String> al_path = new ArrayList<>();
                al_path.addAll(CommonObject.al_images.get(int_position).getAl_imagepath());
                al_path.add(absolutePathOfImage);
                CommonObject.al_images.get(int_position).setAl_imagepath(al_path);

            } else {
                // No match: a new group starts with this file and takes the row's bucket name,
                // which may be null.
                ArrayList<String> al_path = new ArrayList<>();
                al_path.add(absolutePathOfImage);
                Model_images obj_model = new Model_images();
                obj_model.setStr_folder(cursor.getString(column_index_folder_name));
                obj_model.setAl_imagepath(al_path);
                CommonObject.al_images.add(obj_model);
            }

        }
        // The image cursor is closed before the video query opens the second one.
        cursor.close();

        Uri uri2;
        Cursor cursor2;
        int column_index_data_2, column_index_folder_name_2;
        String absolutePathOfImage_2 = null;
        // Videos go through the same grouping into the same list, so a folder holding both keeps
        // all its images first and then its videos, each part newest first, and folders with only
        // videos come after every folder that has images.
        uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection_2 = {MediaStore.MediaColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

        cursor2 = getActivity().getContentResolver().query(uri2, projection_2, null,
                null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        column_index_data_2 = cursor2.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        column_index_folder_name_2 = cursor2.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        while (cursor2.moveToNext()) {
            absolutePathOfImage_2 = cursor2.getString(column_index_data_2);

            Log.d("Column", absolutePathOfImage_2);
            Log.d("Folder", "" + cursor2.getString(column_index_folder_name_2));
            Log.d("TAG","al_images size:: "+ CommonObject.al_images.size());
            boolean_folder = false;
            for (int i = 0; i < CommonObject.al_images.size(); i++) {
                if (TextUtils.equals(CommonObject.al_images.get(i).getStr_folder(), cursor2.getString(column_index_folder_name_2))) {
                    boolean_folder = true;
                    int_position = i;
                    break;

                } else {
                    boolean_folder = false;
                }
            }


            if (boolean_folder) {

                ArrayList<String> al_path = new ArrayList<>();
                al_path.addAll(CommonObject.al_images.get(int_position).getAl_imagepath());
                al_path.add(absolutePathOfImage_2);
                CommonObject.al_images.get(int_position).setAl_imagepath(al_path);

            } else {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.add(absolutePathOfImage_2);
                Model_images obj_model = new Model_images();
                obj_model.setStr_folder(cursor2.getString(column_index_folder_name_2));
                obj_model.setAl_imagepath(al_path);
                CommonObject.al_images.add(obj_model);
            }

        }
        cursor2.close();

        // Logs each folder name and each of its paths at error level for inspection.
        for (int i = 0; i < CommonObject.al_images.size(); i++) {
            Log.e("FOLDER", "" + CommonObject.al_images.get(i).getStr_folder());
            for (int j = 0; j < CommonObject.al_images.get(i).getAl_imagepath().size(); j++) {
                Log.e("FILE", CommonObject.al_images.get(i).getAl_imagepath().get(j));
            }
        }
        // Each run of this method replaces any earlier adapter with a new one over the shared
        // list.
        myGridAdapter = new MyGridAdapter(getActivity(), CommonObject.al_images);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        gv_folder.setLayoutManager(gridLayoutManager);
        gv_folder.setItemAnimator(new DefaultItemAnimator());
        gv_folder.setAdapter(myGridAdapter);
        // Returns the shared list itself, not a copy.
        return CommonObject.al_images;
    }




}
