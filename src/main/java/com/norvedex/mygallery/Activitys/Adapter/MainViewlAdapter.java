/*
 * Shows one album's media paths as a grid and runs a multi-select workflow over them. The items
 * come from al_menu.get(int_position).getAl_imagepath(). Each bound cell gets a Glide thumbnail, a
 * red padded frame when its path is selected, and a video badge for audio or video extensions. A
 * long press turns on select mode and shows the caller's action bar; taps then toggle paths in
 * multi_select, and onClick runs move, copy, share, delete or hide over that list. Move, delete
 * and hide drop each moved path from the adapter's list and from CommonObject.al_images at
 * CommonObject.init_pos; every action then raises the CommonObject refresh flags, clears the
 * selection, hides the bar and rebinds all cells.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.Activitys.Model.Model_images;
import com.norvedex.mygallery.Activitys.SliderActivity;
import com.norvedex.mygallery.R;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.snatik.storage.Storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves as the single click listener for every action-bar button passed to the constructor, so
 * onClick tells the buttons apart by view id.
 */
public class MainViewlAdapter extends RecyclerView.Adapter<MainViewlAdapter.MyViewHolder> implements View.OnClickListener{
    /**
     * Holds every album, but only the entry at int_position is shown. Move, delete, hide and
     * removeAt change that entry's path list in place, and the constructor replaces this initial
     * empty list with the caller's list.
     */
    ArrayList<Model_images> al_menu=new ArrayList<>();
    /**
     * While isForSelect is true, a tap toggles selection instead of opening the item.
     * isForSelectAll lets select-all run once, until deselect or a long press sets it back to true.
     */
    boolean isForSelect=false,isForSelectAll=true;
    final Random generator = new Random();
    /**
     * Index of the shown album in al_menu. Every read of the item list goes through it, so it must
     * stay a valid index for as long as the adapter is used.
     */
    int int_position;
    int hitPercent = 10;
    Storage storage;

    /**
     * Selected items are stored as file paths, not positions, so a selection still names the right
     * files after removals shift positions. Every lookup is a linear List.contains.
     */
    List<String> multi_select = new ArrayList<>();
    /**
     * Buttons from the host screen's action bar; the adapter registers click listeners on them and
     * never inflates them itself.
     */
    ImageView showDeslec,deselet,delete,share,hide,copy,move;
    RelativeLayout relativeLayout;
    RequestOptions requestOptions = new RequestOptions();
    Context context;
    /**
     * showTotal displays the selection count; selAll is the select-all button.
     */
    TextView showTotal,selAll;

    /**
     * Keeps a reference to the caller's list rather than a copy, so the caller sees every removal
     * made here. It then registers this adapter as the listener of all seven action-bar views.
     */
    public MainViewlAdapter(Context context, ArrayList<Model_images> al_menu, int int_position, TextView showTotal,
                            ImageView iv_deslect_item,ImageView iv_share_btn,ImageView iv_delete_btn,
                            ImageView iv_hide_btn,RelativeLayout delete_copy_lay,ImageView copy,ImageView move,TextView sellAll) {
        this.al_menu = al_menu;
        this.context = context;
        this.int_position = int_position;
        this.showDeslec=iv_deslect_item;
        this.showTotal = showTotal;
        this.relativeLayout = delete_copy_lay;
        this.delete=iv_delete_btn;
        this.share=iv_share_btn;
        this.hide=iv_hide_btn;
        this.move=move;
        this.copy=copy;
        this.selAll=sellAll;
        showDeslec.setOnClickListener(this);
        hide.setOnClickListener(this);
        share.setOnClickListener(this);
        delete.setOnClickListener(this);
        copy.setOnClickListener(this);
        move.setOnClickListener(this);
        selAll.setOnClickListener(this);

        // Storage performs the copies and moves below. Its boolean result decides whether the
        // lists are pruned and the media scans run.
        storage = new Storage(context);

        requestOptions.override(150,150);

    }

    @Override
    public void onClick(View view) {
        // Ids not matched by any case fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_slect_move:
                // Opens a folder chooser that starts at the external storage root. The move runs
                // only in the chosen-path callback, so closing the chooser without a choice leaves
                // the selection and select mode as they were.
                new ChooserDialog().with(context)
                        .withFilter(true, false)
                        .withStartFile(Environment.getExternalStorageDirectory().getAbsolutePath())

                        .withChosenListener(new ChooserDialog.Result() {
                            @Override
                            public void onChoosePath(String path, File pathFile) {
                                Toast.makeText(context, "FOLDER: " + path, Toast.LENGTH_SHORT).show();
                                // moveItem prunes each path it moves from the lists; the selection
                                // is cleared after this loop.
                                for (String filepath : multi_select){
                                    moveItem(filepath, path);
                                }
                                // These shared flags are only set here, after all moves in the
                                // loop have finished.
                                CommonObject.refreshMain = true;
                                CommonObject.refresh = true;
                                multi_select.clear();
                                relativeLayout.setVisibility(View.GONE);
                                isForSelect = false;
                                // A full rebind is needed because removals shift positions, and
                                // each cell's click listener captures its position when it is
                                // bound.
                                notifyDataSetChanged();

                            }
                        })
                        .build()
                        .show();
                break;
            // Works like move but keeps the source, so neither list is pruned. Only the selection
            // and select mode are reset.
            case R.id.iv_slect_copy:
                new ChooserDialog().with(context)
                        .withFilter(true, false)
                        .withStartFile(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .withChosenListener(new ChooserDialog.Result() {
                            @Override
                            public void onChoosePath(String path, File pathFile) {
                                Toast.makeText(context, "FOLDER: " + path, Toast.LENGTH_SHORT).show();
                                Log.d("TAG", "PAth:: " + path);
                                for (String filepath : multi_select){
                                    copyItem(filepath, path);
                                }
                                CommonObject.refreshMain = true;
                                CommonObject.refresh = true;
                                multi_select.clear();
                                relativeLayout.setVisibility(View.GONE);
                                isForSelect = false;
                                notifyDataSetChanged();
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.iv_deslect_item:
                // Deselect leaves select mode and allows select-all again. The cells are rebound
                // only when something was selected, because otherwise no cell shows a highlight.
                relativeLayout.setVisibility(View.GONE);
                isForSelect = false;
                isForSelectAll=true;
                if (multi_select.size() > 0) {
                    multi_select.clear();
                    notifyDataSetChanged();
                }
                break;
            case R.id.iv_slect_share:
                // Installs an empty VM policy, which drops any file-URI exposure check, so the
                // file: URIs added below can be sent to another app.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent intentShareFile = new Intent();
                // Sends all selected files in one intent, one Uri per path in selection order,
                // under a generic image type.
                intentShareFile.setAction(Intent.ACTION_SEND_MULTIPLE);
                intentShareFile.setType("image/*");
                ArrayList<Uri> files = new ArrayList<Uri>();
                for(String path : multi_select) {
                    files.add(Uri.fromFile(new File(path)));
                }
                intentShareFile.putParcelableArrayListExtra(Intent.EXTRA_STREAM,files);
                context.startActivity(intentShareFile);
                // The selection is cleared right after startActivity returns; nothing waits for
                // the receiving app.
                multi_select.clear();
                relativeLayout.setVisibility(View.GONE);
                isForSelect = false;
                notifyDataSetChanged();
                break;
            case R.id.iv_slect_delete:
                // The work runs only on "Yes". "No" just dismisses the dialog, so the selection
                // and select mode stay active.
                AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
                deleteDialog.setTitle("Delete");
                deleteDialog.setMessage("Do you want delete?");
                deleteDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CommonObject.refreshMain = true;
                        CommonObject.refresh = true;
                        // deleteItem also prunes each path it moves; the selection is cleared
                        // after the loop.
                        for (String filepath : multi_select){
                            // The file is moved into the hidden .crash folder rather than erased.
                            deleteItem(true, filepath);
                        }
                        relativeLayout.setVisibility(View.GONE);
                        isForSelect = false;
                        multi_select.clear();
                        notifyDataSetChanged();
                    }
                });

                deleteDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                deleteDialog.show();
                break;
            case R.id.iv_slect_hide:
                // Hiding follows the same confirm-then-act flow as delete, with deleteItem(false)
                // moving files into the .spy folder.
                AlertDialog.Builder hideDialog = new AlertDialog.Builder(context);
                hideDialog.setTitle("Delete");
                hideDialog.setMessage("Do you want hide?");
                hideDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CommonObject.refreshMain = true;
                        CommonObject.refresh = true;
                        for (String filepath : multi_select){
                            deleteItem(false, filepath);
                        }
                        multi_select.clear();
                        relativeLayout.setVisibility(View.GONE);
                        isForSelect = false;
                        notifyDataSetChanged();
                    }
                });

                hideDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                hideDialog.show();
                break;
            // After one select-all, further taps are ignored until deselect or a long press.
            case R.id.tv_selectAll:
                if (isForSelectAll){
                    selectAll();
                }
                break;
        }
    }

    /**
     * Copies one file into targetLocation under its own name, creating the folder if needed. If
     * mkdirs fails, it only logs and still tries the copy. Any exception is logged and shown as a
     * failure, not thrown.
     */
    public void copyItem(String oldLocation,
                         String targetLocation) {
        try {
            File dir = new File(targetLocation);
            if (!dir.exists()) {
                if(!dir.mkdirs()) {
                    Log.d("TravellerLog :: ","Problem creating Image folder");

                }
            }
            File sourceLocation = new File (oldLocation);
            // The target keeps the source's file name. For example, /sdcard/DCIM/a.jpg copied to
            // /sdcard/Pics becomes /sdcard/Pics/a.jpg.
            File targetFile = new File (dir.toString()+"/"+sourceLocation.getName());
            Log.d("TAG", "sourceLocation:: "+sourceLocation.toString());
            Log.d("TAG", "targetLocation:: "+targetFile.toString());

            Log.v("TAG", "Move file successful.");
            // On success both paths are handed to the media scanner so the media store can index
            // the new file. The scan callbacks only log.
            if (storage.copy(sourceLocation.toString(), targetFile.toString())){
                MediaScannerConnection.scanFile(context, new String[]{ sourceLocation.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);
                            }
                        });
                MediaScannerConnection.scanFile(context, new String[]{ targetFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);
                            }
                        });

            } else {
                Toast.makeText(context,"Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Log.d("TAG", "delete exp:: "+ex.toString());
            Toast.makeText(context,"Oops, Failed to delete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves one file into targetLocation under its own name. After a successful move, this path
     * is removed from both lists.
     */
    public void moveItem(String oldLocation,
                         String targetLocation) {
        try {
            File dir = new File(targetLocation);
            if (!dir.exists()) {
                if(!dir.mkdirs()) {
                    Log.d("TravellerLog :: ","Problem creating Image folder");

                }
            }
            File sourceLocation = new File (oldLocation);
            File targetFile = new File (dir.toString()+"/"+sourceLocation.getName());
            Log.d("TAG", "sourceLocation:: "+sourceLocation.toString());
            Log.d("TAG", "targetLocation:: "+targetFile.toString());

            Log.v("TAG", "Move file successful.");
            // The lists are pruned only when Storage reports success, so a failed move leaves the
            // grid unchanged.
            if (storage.move(sourceLocation.toString(), targetFile.toString())){

                // Every entry equal to the old path is removed, not only the first. For
                // ["a","b","a"] and old path "a": index 0 is removed giving ["b","a"], the loop
                // rechecks index 0 ("b") and keeps it, then removes index 1, ending at ["b"].
                for (int i=0;i<CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().size();i++) {
                    if (oldLocation.equals(CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().get(i))) {
                        CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().remove(i);
                        // stay on this index, the next entry has shifted into it
                        i--;
                    }
                }
                // Runs the same pruning on the adapter's own album. If this list is the same
                // object as the one pruned above, nothing is left for this loop to remove.
                for (int i=0;i<al_menu.get(int_position).getAl_imagepath().size();i++) {
                    if (oldLocation.equals(al_menu.get(int_position).getAl_imagepath().get(i))) {
                        al_menu.get(int_position).getAl_imagepath().remove(i);
                        i--;
                        Log.d("TAG", "-------Its Contrent::");
                    }
                }

                // Both the old and the new path are scanned, so the media store can update the
                // vanished entry and index the moved file.
                MediaScannerConnection.scanFile(context, new String[]{ sourceLocation.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);
                            }
                        });
                MediaScannerConnection.scanFile(context, new String[]{ targetFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);
                            }
                        });

            } else {
                Toast.makeText(context,"Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Log.d("TAG", "delete exp:: "+ex.toString());
            Toast.makeText(context,"Oops, Failed to delete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves one file into a dot-prefixed folder under external storage: .crash when crash is true,
     * .spy otherwise. The moved path is then pruned from both lists, as in moveItem.
     */
    public void deleteItem(boolean crash, String oldLocation) {
        try {
            // Both branches differ only in the hidden folder name under MyGallery/Images.
            File dir;
            if (crash) {
                dir = new File(Environment.getExternalStorageDirectory().toString() + "/MyGallery/Images/.crash");
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        Log.d("TravellerLog :: ", "Problem creating Image folder");

                    }
                }
            } else {
                dir = new File(Environment.getExternalStorageDirectory().toString() + "/MyGallery/Images/.spy");
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        Log.d("TravellerLog :: ", "Problem creating Image folder");

                    }
                }
            }
            File sourceLocation = new File (oldLocation);
            // the full source path is kept in the file name so the item can be restored
            File targetLocation = new File (dir.toString()+"/"+sourceLocation.getAbsolutePath().replace("/","|"));
            Log.d("TAG", "sourceLocation:: "+sourceLocation.toString());
            Log.d("TAG", "targetLocation:: "+targetLocation.toString());

            Log.v("TAG", "Move file successful.");
            // For /sdcard/DCIM/a.jpg, the target is <dir>/|sdcard|DCIM|a.jpg. If Storage reports
            // failure, the lists stay unchanged and no message is shown.
            if (storage.move(sourceLocation.toString(), targetLocation.toString())){


                for (int i=0;i<CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().size();i++) {
                    if (oldLocation.equals(CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().get(i))) {
                        CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().remove(i);
                        i--;
                    }
                }
                for (int i=0;i<al_menu.get(int_position).getAl_imagepath().size();i++) {
                    if (oldLocation.equals(al_menu.get(int_position).getAl_imagepath().get(i))) {
                        al_menu.get(int_position).getAl_imagepath().remove(i);
                        i--;
                        Log.d("TAG", "-------Its Contrent::");
                    }
                }

                // Only the source path is scanned, so the media store can drop the vanished entry.
                // The file in the hidden folder is not scanned.
                MediaScannerConnection.scanFile(context, new String[]{ sourceLocation.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);
                            }
                        });

            }
        } catch (Exception ex) {
            // After an exception the grid is rebound, so it reflects any pruning that finished
            // before the failure.
            Log.d("TAG", "delete exp:: "+ex.toString());
            Toast.makeText(context,"Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes by index from both lists, so the two lists must hold the same path at this position.
     * notifyItemRangeChanged makes later cells rebind, which refreshes the positions their
     * listeners captured.
     */
    public void removeAt(int position) {
        CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().remove(position);
        al_menu.get(int_position).getAl_imagepath().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, al_menu.get(int_position).getAl_imagepath().size());
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_view_item_view,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The highlight is recomputed on every bind because a recycled holder may still carry the
        // style of the cell it showed before.
        if (multi_select.contains(al_menu.get(int_position).getAl_imagepath().get(position))) {
            holder.frameLayout.setBackgroundColor(context.getResources().getColor(R.color.zomato_red));
            holder.frameLayout.setPadding(10,10,10,10);
        } else {
            holder.frameLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.frameLayout.setPadding(0,0,0,0);
        }


        // These suffix checks are case-sensitive, so a name ending in ".MP4" gets no badge and
        // opens as an image.
        if (al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mp4") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".3gp") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".m4a")
                || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".aac") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mkv") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".wav")
                || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".ogg")) {
            holder.video.setVisibility(View.VISIBLE);
        } else {
            holder.video.setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(al_menu.get(int_position).getAl_imagepath().get(position))
                .into(holder.iv_image);

        // The listener captures the position at bind time. It stays correct only because every
        // action that changes the list rebinds the cells afterward.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode a tap toggles the item's selection instead of opening it.
                if (isForSelect){
                    multi_select(position,holder.iv_image,holder.frameLayout);
                } else {
                    if (al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mp4") ||
                            al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".3gp") ||
                            al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".m4a") ||
                            al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".aac") ||
                            al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mkv") ||
                            al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".wav") ||
                            al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".ogg")) {

                        // The file goes as a file: URI, as share sends it, typed as audio or
                        // video by its extension.
                        String path = al_menu.get(int_position).getAl_imagepath().get(position);
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
                        intent.setDataAndType(Uri.fromFile(new File(path)), path.endsWith(".m4a") || path.endsWith(".aac") || path.endsWith(".wav") || path.endsWith(".ogg") ? "audio/*" : "video/mp4");
                        try {
                            context.startActivity(intent);
                        } catch (Exception ex) {
                            // Any failure to start the viewer, such as no app accepting the type,
                            // ends here with a toast instead of a crash.
                            Toast.makeText(context, "Coming Soon", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The tapped position reaches the slider only through the shared
                        // CommonObject.pageritem, not through an intent extra.
                        CommonObject.pageritem=position;
                        Intent intent = new Intent(context, SliderActivity.class);
                        context.startActivity(intent);
                    }
                }

            }
        });


        holder.iv_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the click that follows on
                // release runs. With isForSelect now true, that click selects the pressed item.
                // A new selection may use select-all again.
                isForSelect=true;
                isForSelectAll=true;
                relativeLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * Adds every path not chosen yet, so each path is chosen once; the isForSelectAll guard in
     * onClick keeps it from running twice.
     */
    public void selectAll() {
        for ( int i = 0;i<al_menu.get(int_position).getAl_imagepath().size(); i++) {
            if (!multi_select.contains(al_menu.get(int_position).getAl_imagepath().get(i)))
                multi_select.add(al_menu.get(int_position).getAl_imagepath().get(i));
            // Each pass of the loop requests a full rebind, so all cells end up highlighted once
            // the loop is done.
            notifyDataSetChanged();
        }
        // The count shows the whole selection, including paths that were already chosen before
        // select-all.
        showTotal.setText(multi_select.size()+"");
        isForSelectAll=false;
    }
    /**
     * Toggles one path, updates the count, then restyles only the tapped cell's frame in place
     * instead of rebinding the whole list.
     */
    public void multi_select(int position,ImageView view,FrameLayout frameLayout) {
        if (multi_select.contains(al_menu.get(int_position).getAl_imagepath().get(position))) {
            multi_select.remove(al_menu.get(int_position).getAl_imagepath().get(position));
        } else {
            multi_select.add(al_menu.get(int_position).getAl_imagepath().get(position));
        }
        if (multi_select.size() > 0) {
            showTotal.setText(multi_select.size()+"");
        } else {
            showTotal.setText("0");
        }
        // Membership is checked again after the toggle, so the frame matches the new state: red
        // with padding 10 when selected, plain with no padding otherwise.
        if (multi_select.contains(al_menu.get(int_position).getAl_imagepath().get(position))) {
            frameLayout.setBackgroundColor(context.getResources().getColor(R.color.zomato_red));
            frameLayout.setPadding(10,10,10,10);
        } else {
            frameLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            frameLayout.setPadding(0,0,0,0);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shown album, so it drops as soon as a path is pruned
        // from the list.
        return al_menu.get(int_position).getAl_imagepath().size();
    }

    /**
     * Caches each cell's views so binding does not repeat findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image,video;
        FrameLayout frameLayout;
        CardView adview;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image=itemView.findViewById(R.id.iv_image_main_view);
            video = itemView.findViewById(R.id.iv_main_video);
            adview = itemView.findViewById(R.id.cv_adview);
            frameLayout=itemView.findViewById(R.id.fram_selected);
        }
    }
}
