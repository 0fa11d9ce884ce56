/*
 * Groups every image and video path from the media store into one entry per bucket folder in the
 * shared CommonObject.al_images list, then shows those entries in a RecyclerView laid out by
 * TurnLayoutManager. onCreateView inflates the layout and opens the "MyGallery" preferences, and
 * onViewCreated looks up the views. If the shared list exists, onViewCreated then calls
 * fn_imagespath, which fills the list and calls setListener. setListener binds the adapter and
 * layout manager and wires the seek bars, spinners, checkbox and panel handle that change the
 * layout live. onResume repaints the list background from the stored theme color.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.mygallery.Activitys.Adapter.SampleAdapter;
import com.norvedex.mygallery.Activitys.Adapter.TurnLayoutManager;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Model.Model_images;
import com.norvedex.mygallery.R;

import java.util.ArrayList;
import java.util.List;

public class Home_secound_gridebview extends Fragment {

    View view;
    /**
     * Static, so the view from the most recently created instance replaces any earlier one; it
     * stays null until onViewCreated runs, which is why onResume checks it.
     */
    public static RecyclerView list;
    private TurnLayoutManager layoutManager;
    private SampleAdapter adapter;
    SeekBar sk_radius;
    SeekBar skpeek;

    /**
     * Arguments are attached as an empty bundle; nothing in this class reads them.
     */
    public static Home_secound_gridebview newInstance() {
        Home_secound_gridebview fragment = new Home_secound_gridebview();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The same preferences file name and "themecolor" key are used by the other gallery fragments,
     * so one stored color themes all of them.
     */
    public static final String MyPREFERENCES = "MyGallery";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;


    @Override
    public void onResume() {
        super.onResume();
        if (list != null) {
            // The stored string must be a color that Color.parseColor accepts; when no color has
            // been saved, the background is white.
            list.setBackgroundColor(Color.parseColor(sharedpreferences.getString("themecolor", "#FFFFFF")));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_secound_gridebview, container, false);
        // Assigned here rather than in onViewCreated because onResume reads it, and onCreateView
        // always runs before onResume.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return view;
    }

    ViewGroup root;
    View controls;
    View controlsHandle;
    ImageView imageViewRc_back;
    TextView radiusText;
    TextView peekText;
    Spinner gravity;
    Spinner orientation;
    CheckBox rotate;
    LinearLayout adview;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        root = view.findViewById(R.id.root);
        list = view.findViewById(R.id.recycler_view);
        sk_radius = view.findViewById(R.id.seek_radius);
        radiusText = view.findViewById(R.id.radius_text);
        skpeek = view.findViewById(R.id.seek_peek);
        peekText = view.findViewById(R.id.peek_text);
        gravity = view.findViewById(R.id.gravity);
        orientation = view.findViewById(R.id.orientation);
        rotate = view.findViewById(R.id.rotate);
        controlsHandle = view.findViewById(R.id.control_handle);
        controls = view.findViewById(R.id.control_panel);
        imageViewRc_back = view.findViewById(R.id.iv_recyler_back);


        adview = view.findViewById(R.id.layout_adView);

        // fn_imagespath clears and refills this shared list and never creates it, so loading is
        // skipped when it has not been allocated elsewhere.
        if (CommonObject.al_images != null) {
            fn_imagespath();
        }

    }


    List<String> uriList = new ArrayList<>();
    /**
     * Reset for every cursor row; it is true only when the search loop found an entry whose folder
     * name equals the row's bucket name.
     */
    boolean boolean_folder;

    /**
     * Rebuilds CommonObject.al_images with one Model_images per bucket display name. Image paths
     * come newest first by DATE_TAKEN, and video paths are appended after them. Returns that same
     * shared list, after setListener has bound it to the adapter.
     */
    public ArrayList<Model_images> fn_imagespath() {
        // The list is emptied in place rather than replaced, so each call rebuilds it from scratch
        // and a repeated call never duplicates folders.
        CommonObject.al_images.clear();
        int int_position = 0;
        Uri uri;
        Cursor cursor = null;
        int column_index_data, column_index_folder_name;
        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Only the file path and bucket name are read; the null selection arguments below return
        // every image row.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";

        try {
            cursor = getActivity().getContentResolver().query(uri, projection, null,
                    null, orderBy);
            column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            try {
                column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            } catch (Exception e) {
                // Fallback reads the folder name from column 0, the DATA path, so each file then
                // becomes its own entry named by its path.
                column_index_folder_name = 0;
                Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Without an answer from the media store there is nothing to list: the toast says so
            // and the list stays empty.
            Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
            setListener();
            return CommonObject.al_images;
        }

        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);
            Log.d("Column", absolutePathOfImage);
            Log.d("Folder", "" + cursor.getString(column_index_folder_name));
            Log.d("TAG", "al_images size:: " + CommonObject.al_images.size());


            // Linear search by folder name, so cost grows with rows times folders. Folders keep
            // the order of first appearance, so the folder of the newest image comes first. Files
            // at the top of the storage have no bucket name (null) and share one entry.
            boolean_folder = false;
            for (int i = 0; i < CommonObject.al_images.size(); i++) {
                if (TextUtils.equals(CommonObject.al_images.get(i).getStr_folder(), cursor.getString(column_index_folder_name))) {
                    boolean_folder = true;
                    int_position = i;
                    break;
                } else {
                    boolean_folder = false;
                }
            }


            // Example: image rows Camera/a, Screenshots/b, Camera/c give [Camera: a, c] and
            // [Screenshots: b]; a later video in Camera is added after c, and a video in a new
            // folder adds a third entry.
            if (boolean_folder) {

                // The entry's list is replaced with a fresh copy that has the new path at its end,
                // so each addition copies all earlier paths of that folder.
                ArrayList<String> al_path = new ArrayList<>();
                al_path.addAll(CommonObject.al_images.get(int_position).getAl_imagepath());
                al_path.add(absolutePathOfImage);
                CommonObject.al_images.get(int_position).setAl_imagepath(al_path);

            } else {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.add(absolutePathOfImage);
                Model_images obj_model = new Model_images();
                obj_model.setStr_folder(cursor.getString(column_index_folder_name));
                obj_model.setAl_imagepath(al_path);

                CommonObject.al_images.add(obj_model);
            }

        }
        cursor.close();

        // The video pass runs after the image cursor is closed, so within a folder videos follow
        // all of its images, and folders seen only in videos are placed after every image folder.
        Uri  videouri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] videoProjection = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

        final String videoOrderBy =  MediaStore.Images.Media.DATE_TAKEN;

        final  Cursor videocursor = getActivity().getContentResolver().query(videouri, videoProjection,
                null, null, videoOrderBy + " DESC");

        int videocolumn_index_data = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int videocolumn_index_folder_name = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

        while (videocursor.moveToNext()) {
            String absolutePathOfVideo = videocursor.getString(videocolumn_index_data);
            Log.d("Column", absolutePathOfVideo);
            Log.d("Folder", "" + videocursor.getString(videocolumn_index_folder_name));

            Log.d("TAG", "al_images size:: " + CommonObject.al_images.size());
            boolean_folder = false;
            for (int i = 0; i < CommonObject.al_images.size(); i++) {
                if (TextUtils.equals(CommonObject.al_images.get(i).getStr_folder(), videocursor.getString(videocolumn_index_folder_name))) {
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
                al_path.add(absolutePathOfVideo);
                CommonObject.al_images.get(int_position).setAl_imagepath(al_path);

            } else {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.add(absolutePathOfVideo);
                Model_images obj_model = new Model_images();
                obj_model.setStr_folder(videocursor.getString(videocolumn_index_folder_name));
                obj_model.setAl_imagepath(al_path);

                CommonObject.al_images.add(obj_model);
            }
        }
        videocursor.close();

        // Logs the finished grouping, one line per folder followed by one line per file.
        for (int i = 0; i < CommonObject.al_images.size(); i++) {
            Log.e("FOLDER", "" + CommonObject.al_images.get(i).getStr_folder());
            for (int j = 0; j < CommonObject.al_images.get(i).getAl_imagepath().size(); j++) {
                Log.e("FILE", CommonObject.al_images.get(i).getAl_imagepath().get(j));
            }
        }
        // Called on both the success path and the failure path, so the adapter and controls are
        // bound even when the list is empty.
        setListener();

        return CommonObject.al_images;
    }

    private void setListener() {

        // The adapter gets the shared list itself, so it reflects the grouping built above.
        adapter = new SampleAdapter(getActivity(), imageViewRc_back, CommonObject.al_images);
        // getDimension returns pixels as a float, and the cast drops the fraction; these pixel
        // values serve both as layout defaults and as the seek bars' starting progress.
        final int defRadius = (int) getResources().getDimension(R.dimen.list_radius);
        final int defPeek = (int) getResources().getDimension(R.dimen.list_peek);
        // Built with START gravity and VERTICAL orientation, which match position 0 of each
        // spinner, and with rotation taken from the checkbox's current state.
        layoutManager = new TurnLayoutManager(getActivity(), Gravity.START, RecyclerView.VERTICAL, defRadius, defPeek, rotate.isChecked());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        sk_radius.setOnSeekBarChangeListener(radiusListener);
        skpeek.setOnSeekBarChangeListener(peekListener);
        // The listeners are already attached, so these calls update the labels; fromUser is false,
        // so the layout manager, which already holds these defaults, is not set again.
        sk_radius.setProgress(defRadius);
        skpeek.setProgress(defPeek);
        gravity.setOnItemSelectedListener(gravityOptionsClickListener);
        orientation.setOnItemSelectedListener(orientationOptionsClickListener);
        // Position 0 ("Start") is selected first, so the initial selection event maps to the
        // gravity the manager already has.
        gravity.setAdapter(new GravityAdapter(getActivity(), R.layout.spinner_item));

        orientation.setAdapter(new OrientationAdapter(getActivity(), R.layout.spinner_item));
        rotate.setOnCheckedChangeListener(rotateListener);
        controlsHandle.setOnClickListener(controlsHandleClickListener);

    }


    /**
     * The label follows every progress change, but only a drag by the user pushes the new radius
     * to the layout manager.
     */
    private final SeekBar.OnSeekBarChangeListener radiusListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            radiusText.setText(getResources().getString(R.string.radius_format, progress));
            if (fromUser) {
                layoutManager.setRadius(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
        }
    };

    private final SeekBar.OnSeekBarChangeListener peekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            peekText.setText(getResources().getString(R.string.peek_format, progress));
            if (fromUser) {
                layoutManager.setPeekDistance(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
        }
    };

    /**
     * Positions follow OrientationAdapter's item order: 0 is Vertical and 1 is Horizontal; no
     * other position changes anything.
     */
    private final AdapterView.OnItemSelectedListener orientationOptionsClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
            switch (position) {
                case 0:
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    break;
                case 1:
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    break;
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }

    };

    /**
     * Positions follow GravityAdapter's item order: 0 is Start and 1 is End.
     */
    private final AdapterView.OnItemSelectedListener gravityOptionsClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
            switch (position) {
                case 0:
                    layoutManager.setGravity(Gravity.START);
                    break;
                case 1:
                    layoutManager.setGravity(Gravity.END);
                    break;
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }

    };

    /**
     * Each toggle is passed straight to the layout manager, which lays the items out again with or
     * without rotation.
     */
    private final CompoundButton.OnCheckedChangeListener rotateListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            layoutManager.setRotate(isChecked);
        }
    };

    /**
     * Toggles the panel: at rest (translation 0) both views slide down by the panel height, for
     * example 240 px, and the next click returns them to 0.
     */
    private final View.OnClickListener controlsHandleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final float translation = controls.getTranslationY() == 0
                    ? controls.getHeight() : 0;
            controls.animate().translationY(translation).start();
            controlsHandle.animate().translationY(translation).start();

        }
    };

    /**
     * The item order here must stay in step with the switch in gravityOptionsClickListener.
     */
    private class GravityAdapter extends ArrayAdapter<String> {
        public GravityAdapter(@NonNull Context context, @LayoutRes int resource) {
            super(context, resource, new String[]{"Start", "End"});
        }
    }

    private class OrientationAdapter extends ArrayAdapter<String> {
        public OrientationAdapter(@NonNull Context context, @LayoutRes int resource) {
            super(context, resource, new String[]{"Vertical", "Horizontal"});
        }
    }
}
