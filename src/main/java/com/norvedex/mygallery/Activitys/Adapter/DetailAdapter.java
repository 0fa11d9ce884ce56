/*
 * Drives a grid of one album's media files together with a multi-select toolbar. The album shown
 * is al_menu.get(int_position), every adapter position indexes its path list, and the chosen files
 * are kept as path strings in multi_select. A long press turns on selection mode and shows the
 * toolbar, and taps then toggle tiles. Outside that mode a tap opens the slider or an external
 * player. The toolbar views passed to the constructor all route to onClick. Its share, delete,
 * hide, move and copy actions work on multi_select and end by hiding the toolbar and leaving
 * selection mode. Delete and hide move files into hidden folders under external storage rather
 * than erasing them, and they prune the moved paths from both this album and the shared
 * CommonObject album list.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
 * Implements View.OnClickListener so that one handler serves every toolbar view; onClick tells the
 * views apart by their resource IDs.
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.MyViewHolder> implements View.OnClickListener {


    final Random generator = new Random();

    int hitPercent = 10;

    /**
     * The album list is kept as passed in, not copied here. Only the entry at int_position is
     * displayed or edited.
     */
    ArrayList<Model_images> al_menu = new ArrayList<>();

    Context context;

    /**
     * Index into al_menu of the album this grid shows. Every path lookup goes through
     * al_menu.get(int_position), so it must stay a valid index for the adapter's lifetime.
     */
    int int_position;

    ImageView showDeslec;

    /**
     * Shows how many paths are selected; selectAll and multi_select write it.
     */
    TextView showTotal;

    /**
     * True while in selection mode, and while true, taps toggle tiles instead of opening them. A
     * long press sets it. Share, deselect and a confirmed delete, hide, move or copy clear it.
     */
    boolean isForSelect = false;

    /**
     * Lets selectAll run. It turns false after one select-all and becomes true again on deselect
     * or a new long press.
     */
    boolean isForSelectAll = true;

    /**
     * Selected files by full path. Each path appears at most once, because both places that add to
     * it check contains first.
     */
    List<String> multi_select = new ArrayList<String>();

    /**
     * Toolbar panel made visible by a long press and hidden again whenever an action leaves
     * selection mode.
     */
    RelativeLayout relativeLayout;

    ImageView delete;

    ImageView share;

    ImageView hide;

    ImageView move;

    TextView selAll;

    ImageView copy;

    ImageView deselet;

    /**
     * File helper whose copy and move calls do the disk work and return whether it succeeded.
     */
    Storage storage;

    /**
     * Stores the views and registers this adapter as the click listener on seven of them, so their
     * taps reach onClick. A view whose ID is not handled there falls to the default branch and
     * does nothing.
     */
    public DetailAdapter(Context _context, ArrayList<Model_images> al_menu, int int_position, TextView showTotal, ImageView showDeslec, ImageView share, ImageView delete, ImageView hide, RelativeLayout relativeLayout, ImageView copy, ImageView move,TextView selAll) {

        this.al_menu = al_menu;

        context = _context;

        this.int_position = int_position;

        this.showDeslec = showDeslec;

        this.showTotal = showTotal;

        this.relativeLayout = relativeLayout;

        this.delete = delete;

        this.share = share;

        this.hide = hide;

        this.move = move;

        this.selAll = selAll;

        this.copy = copy;

        this.showDeslec.setOnClickListener(this);
        this.hide.setOnClickListener(this);
        this.share.setOnClickListener(this);
        this.delete.setOnClickListener(this);
        this.copy.setOnClickListener(this);
        this.move.setOnClickListener(this);
        this.selAll.setOnClickListener(this);

        storage = new Storage(context);

        Log.d("TAG","When dele");


    }


    @Override
    public void onClick(View v) {

        // Dispatches on the tapped view's resource ID. Each case below matches one toolbar view.
        switch (v.getId()) {
            case R.id.iv_slect_share:

                // Replaces the process VM policy with one that has no checks enabled, so putting
                // file: URIs in an intent does not raise Android's file-URI exposure error.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

                StrictMode.setVmPolicy(builder.build());

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("image/*");
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                // Each selected path becomes a file: URI. multi_select is not cleared here, so
                // those paths are still held after the share sheet opens.
                for (String file : multi_select) {
                    imageUris.add(Uri.fromFile(new File(file)));
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                context.startActivity(shareIntent);
                relativeLayout.setVisibility(View.GONE);
                isForSelect = false;
                break;

            // Leaves selection mode and re-enables select-all. The clear and the full rebind run
            // only when something was actually selected.
            case R.id.iv_deslect_item:
                relativeLayout.setVisibility(View.GONE);
                isForSelect = false;
                isForSelectAll = true;
                if (multi_select.size() > 0) {
                    multi_select.clear();
                    notifyDataSetChanged();
                }
                break;

            case R.id.iv_slect_delete:
                // Nothing moves until the user confirms. Yes sends every selected file to the
                // .crash folder through deleteItem(true, ...), and No only closes the dialog.
                AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
                deleteDialog.setTitle("Delete");
                deleteDialog.setMessage("Do you want delete?");
                deleteDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The flags are raised before the loop, so they are set even if some files
                        // fail to move; deleteItem catches its own errors and never throws here.
                        CommonObject.refreshMain = true;
                        CommonObject.refresh = true;
                        for (String file : multi_select) {
                            deleteItem(true, file);
                        }
                        multi_select.clear();
                        relativeLayout.setVisibility(View.GONE);
                        isForSelect = false;
                        // A full rebind, because any number of tiles may have left the album
                        // during the loop.
                        notifyDataSetChanged();
                    }
                });
                deleteDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                deleteDialog.show();


                break;
            case R.id.iv_slect_hide:
                // Same flow as delete, but deleteItem(false, ...) sends the files to the .spy
                // folder instead.
                AlertDialog.Builder hideDialog = new AlertDialog.Builder(context);
                hideDialog.setTitle("Delete");
                hideDialog.setMessage("Do you want hide?");
                hideDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        CommonObject.refreshMain = true;
                        CommonObject.refresh = true;
                        for (String file : multi_select) {
                            deleteItem(false, file);
                        }

                        // Cleared after the loop; deleteItem drops each path it moves from the
                        // lists itself.
                        multi_select.clear();
                        relativeLayout.setVisibility(View.GONE);
                        isForSelect = false;
                        notifyDataSetChanged();
                    }
                });
                hideDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                hideDialog.show();
                break;
            case R.id.iv_slect_move:

                // Opens a folder picker at the external storage root. Nothing happens until a path
                // is chosen, and onChoosePath then receives it as the target directory.
                new ChooserDialog().with(context)
                        .withFilter(true, false)
                        .withStartFile(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .withChosenListener(new ChooserDialog.Result() {
                            @Override
                            public void onChoosePath(String path, File pathFile) {
                                Toast.makeText(context, "FOLDER: " + path, Toast.LENGTH_SHORT).show();
                                // moveItem prunes each path it moves from the lists; the clear
                                // comes after this loop.
                                for (String file : multi_select) {
                                    moveItem(file, path);
                                }

                                // Set after the loop, so they are raised even when some moves
                                // fail.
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
            case R.id.iv_slect_copy:


                // Same picker as move, but copyItem leaves the source files and both album lists
                // as they were. Only the selection is cleared afterwards.
                new ChooserDialog().with(context)
                        .withFilter(true, false)
                        .withStartFile(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .withChosenListener(new ChooserDialog.Result() {
                            @Override
                            public void onChoosePath(String path, File pathFile) {
                                Toast.makeText(context, "FOLDER: " + path, Toast.LENGTH_SHORT).show();
                                Log.d("TAG","PAth:: "+path);
                                for (String file : multi_select) {
                                    copyItem(file, path);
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

            case R.id.tv_selectAll:
                // Ignored after one select-all until deselect or a long press sets the flag again.
                if (isForSelectAll)
                    selectAll();
                break;
            default:

                break;
        }
    }

    /**
     * Copies one file into targetLocation under its own name, creating the directory first if it
     * is missing. For example, "/sdcard/DCIM/a.jpg" copied into "/sdcard/Pics" gives
     * "/sdcard/Pics/a.jpg". Any exception is logged and shown as a failure, and does not reach the
     * caller.
     */
    public void copyItem(String sourceLocation, String targetLocation) {

        try {
            File targetDir = new File(targetLocation);
            if (!targetDir.exists()) {
                if (!targetDir.mkdirs()) {
                    Log.d("TravellerLog :: ", "Problem creating Image folder");
                }
            }

            File sourceFile = new File(sourceLocation);

            // Only the last path segment is kept, so files are copied flat into the chosen folder.
            File targetFile = new File(targetDir.toString() + "/" + sourceFile.getName());

            Log.d("TAG", "sourceLocation:: " + sourceFile.toString());
            Log.d("TAG", "targetLocation:: " + targetFile.toString());
            Log.v("TAG", "Move file successful.");


            // Success is decided by storage.copy's return value alone. A failed mkdirs above is
            // only logged.
            if (storage.copy(sourceFile.toString(), targetFile.toString())) {
                // Both the source and the new copy are handed to the media scanner; the callbacks
                // only log.
                MediaScannerConnection.scanFile(context, new String[]{sourceFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);

                            }
                        });
                MediaScannerConnection.scanFile(context, new String[]{targetFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);
                            }
                        });

            } else {
                Toast.makeText(context, "Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Log.d("TAG", "delete exp:: " + e.toString());
            Toast.makeText(context, "Oops, Failed to delete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same target naming as copyItem. On success it also drops the moved path from the shared
     * album list and from this adapter's list.
     */
    public void moveItem(String sourceLocation, String targetLocation) {

        try {
            File targetDir = new File(targetLocation);
            if (!targetDir.exists()) {
                if (!targetDir.mkdirs()) {
                    Log.d("TravellerLog :: ", "Problem creating Image folder");
                }
            }

            File sourceFile = new File(sourceLocation);

            // Same naming as copyItem: for example, "/sdcard/DCIM/a.jpg" moved into "/sdcard/Pics"
            // becomes "/sdcard/Pics/a.jpg".
            File targetFile = new File(targetDir.toString() + "/" + sourceFile.getName());

            Log.d("TAG", "sourceLocation:: " + sourceFile.toString());
            Log.d("TAG", "targetLocation:: " + targetFile.toString());
            Log.v("TAG", "Move file successful.");


            // The lists are pruned only when storage.move reports success. On failure both lists
            // keep the path.
            if (storage.move(sourceFile.toString(), targetFile.toString())) {

                // Each path leaves this album by index and the shared album by path, so it is
                // removed once even when CommonObject.al_images.get(CommonObject.init_pos) and
                // al_menu.get(int_position) are the same list.
                for (int i = 0; i < al_menu.get(int_position).getAl_imagepath().size(); i++) {
                    if (sourceLocation.equals(al_menu.get(int_position).getAl_imagepath().get(i))) {


                        // remove(i--) steps back so the element that shifts into slot i is checked
                        // too. For example, with [a, b, a] and source a, index 0 is removed,
                        // giving [b, a], and i returns to 0. Then b is skipped, and index 1 is
                        // removed, leaving [b].
                        String moved = al_menu.get(int_position).getAl_imagepath().remove(i--);
                        CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().remove(moved);
                        Log.d("TAG", "-------Its Contrent::");
                    }
                }


                // Both the old and the new path go to the media scanner; the callbacks only log.
                MediaScannerConnection.scanFile(context, new String[]{sourceFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);

                            }
                        });
                MediaScannerConnection.scanFile(context, new String[]{targetFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);
                            }
                        });

            } else {
                Toast.makeText(context, "Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Log.d("TAG", "delete exp:: " + e.toString());
            Toast.makeText(context, "Oops, Failed to delete", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Moves a file into a hidden folder under external storage: ".crash" when crash is true,
     * ".spy" otherwise. The file itself stays on disk.
     */
    public void deleteItem(boolean crash, String sourceLocation) {

        try {
            // Deleted items go to the ".crash" folder, hidden items to ".spy"
            File targetDir;
            // Chooses the destination: the .crash folder when crash is true and .spy otherwise.
            // Each is created on first use, and a failed mkdirs is only logged.
            if (crash) {

                targetDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + "MyGallery" + "/Images" + "/.crash");

                if (!targetDir.exists()) {
                    if (!targetDir.mkdirs()) {
                        Log.d("TravellerLog :: ", "Problem creating Image folder");
                    }
                }
            } else {
                targetDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + "MyGallery" + "/Images" + "/.spy");

                if (!targetDir.exists()) {
                    if (!targetDir.mkdirs()) {
                        Log.d("TravellerLog :: ", "Problem creating Image folder");
                    }
                }
            }

            File sourceFile = new File(sourceLocation);

            // The whole absolute path is kept in the new name, with "/" swapped for "|". For
            // example, "/sdcard/DCIM/a.jpg" becomes ".../.crash/|sdcard|DCIM|a.jpg", so files with
            // the same name from different folders get different targets.
            File targetFile = new File(targetDir.toString() + "/" + sourceFile.getAbsolutePath().replace("/", "|"));

            Log.d("TAG", "sourceLocation:: " + sourceFile.toString());
            Log.d("TAG", "targetLocation:: " + targetFile.toString());
            Log.v("TAG", "Move file successful.");

            // The lists are pruned only after a successful move. A false return leaves them as
            // they are and shows the toast.
            if (storage.move(sourceFile.toString(), targetFile.toString())) {

                // The shared album list is searched first and then this adapter's album, each by
                // index, and the entry equal to the source path is removed.
                for (int i = 0; i < CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().size(); i++) {
                    if (sourceLocation.equals(CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().get(i))) {
                        CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().remove(i);
                    }
                }

                for (int i = 0; i < al_menu.get(int_position).getAl_imagepath().size(); i++) {
                    if (sourceLocation.equals(al_menu.get(int_position).getAl_imagepath().get(i))) {

                        al_menu.get(int_position).getAl_imagepath().remove(i);
                        Log.d("TAG", "-------Its Contrent::");
                    }

                }


                // Only the old path is scanned here, not the target in the hidden folder.
                MediaScannerConnection.scanFile(context, new String[]{sourceFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);
                            }
                        });

            } else {
                Toast.makeText(context, "Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Log.d("TAG", "delete exp:: " + e.toString());
            Toast.makeText(context, "Oops, Failed to delete", Toast.LENGTH_SHORT).show();
            // The grid is also rebound here, so it shows the lists as they stand after earlier
            // files of the same batch were moved.
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one tile's views: the thumbnail, a badge shown for audio and video files, and the
     * container whose background and padding mark selection.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;

        ImageView video;

        RelativeLayout frameLayout;


        public MyViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image_small_gride);
            video = view.findViewById(R.id.iv_video);
            frameLayout = view.findViewById(R.id.fr_selected);
        }
    }

    /**
     * Every tile uses the same layout, and viewType is not consulted.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smller_grid_item_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Rebinding restores the selection look from multi_select, because a recycled holder may
        // still carry another tile's styling. A selected tile is red with 10 px padding, and any
        // other tile is plain with none.
        if (multi_select.contains(al_menu.get(int_position).getAl_imagepath().get(position))) {
            holder.frameLayout.setBackgroundColor(context.getResources().getColor(R.color.zomato_red));
            holder.frameLayout.setPadding(10, 10, 10, 10);
        } else {
            holder.frameLayout.setBackgroundColor(context.getResources().getColor(R.color.egg));
            holder.frameLayout.setPadding(0, 0, 0, 0);
        }


        // The suffix match is case-sensitive. The audio extensions listed here also get the video
        // badge, and a tap opens them with an audio intent.
        if (al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mp4") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".3gp") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".m4a")
                || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".aac") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mkv") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".wav")
                || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".ogg")) {
            holder.video.setVisibility(View.VISIBLE);

        } else {
            holder.video.setVisibility(View.GONE);

        }

        // Glide loads straight from the file path string. Failures are only logged by the
        // listener.
        Glide.with(context).load(al_menu.get(int_position).getAl_imagepath().get(position))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e("TAG", "Error loading image", e);
                        return false; // important to return false so the error placeholder can be placed
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves it to Glide to put the drawable into the view.
                        return false;
                    }
                }).into(holder.iv_image);

        // position is captured when the tile is bound. removeAt's range notification rebinds the
        // later tiles so that their listeners pick up shifted positions.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSelect) {
                    // The holder's views are passed in so that only this tile is repainted, not
                    // the whole grid.
                    multi_select(position, holder.iv_image, holder.frameLayout);
                } else {

                    if (al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mp4") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".3gp") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".m4a")
                            || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".aac") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".mkv") || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".wav")
                            || al_menu.get(int_position).getAl_imagepath().get(position).endsWith(".ogg")) {

                        // The file goes as a file: URI, as share sends it, typed as audio or
                        // video by its extension. If no activity can handle it, the exception is
                        // caught and a toast is shown.
                        String path = al_menu.get(int_position).getAl_imagepath().get(position);
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
                        intent.setDataAndType(Uri.fromFile(new File(path)), path.endsWith(".m4a") || path.endsWith(".aac") || path.endsWith(".wav") || path.endsWith(".ogg") ? "audio/*" : "video/mp4");
                        try {
                            context.startActivity(intent);
                        } catch (Exception ex) {
                            Toast.makeText(context, "Please After Some Time Use This", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // The slider is started without extras, so the tapped index reaches it
                        // through CommonObject.pageritem.
                        CommonObject.pageritem = position;
                        Intent intent = new Intent(context, SliderActivity.class);
                        context.startActivity(intent);

                    }
                }

            }
        });

        holder.iv_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false lets the tap handler also run on release. Because isForSelect is
                // already true by then, the long-pressed tile is toggled into the selection. A new
                // selection may use select-all again.
                isForSelect = true;
                isForSelectAll = true;
                relativeLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });

    }

    /**
     * Adds every path of the album not chosen yet and then blocks further calls until deselect or
     * a long press resets isForSelectAll.
     */
    public void selectAll() {
        // Walks the album in order and appends only the paths that are missing. For example, with
        // 5 paths and 2 already selected, 3 are added and showTotal then reads 5.
        for (int i = 0; i < al_menu.get(int_position).getAl_imagepath().size(); i++) {
            if (!multi_select.contains(al_menu.get(int_position).getAl_imagepath().get(i)))
                multi_select.add(al_menu.get(int_position).getAl_imagepath().get(i));
            notifyDataSetChanged();
        }
        showTotal.setText(multi_select.size() + "");
        // From here on the select-all button is ignored until the flag is reset.
        isForSelectAll = false;
    }

    /**
     * Toggles one path in or out of multi_select, updates the count, and restyles only the given
     * container with the same red and plain looks that onBindViewHolder uses.
     */
    public void multi_select(int position, ImageView iv_image, RelativeLayout frameLayout) {
        if (multi_select.contains(al_menu.get(int_position).getAl_imagepath().get(position))) {
            multi_select.remove(al_menu.get(int_position).getAl_imagepath().get(position));
        } else {
            multi_select.add(al_menu.get(int_position).getAl_imagepath().get(position));
        }
        if (multi_select.size() > 0) {

            showTotal.setText(multi_select.size() + "");
        } else {

            showTotal.setText("0");
        }
        // The styling is read back from multi_select after the toggle, so it always matches the
        // list's current state.
        if (multi_select.contains(al_menu.get(int_position).getAl_imagepath().get(position))) {
            frameLayout.setBackgroundColor(context.getResources().getColor(R.color.zomato_red));
            frameLayout.setPadding(10, 10, 10, 10);
        } else {
            frameLayout.setBackgroundColor(context.getResources().getColor(R.color.egg));
            frameLayout.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Removes the entry at position from the shared album list and from this album, then notifies
     * the removal. The range change makes the later tiles rebind, so click listeners holding old
     * positions get the shifted ones. position must be valid in both lists.
     */
    public void removeAt(int position) {

        CommonObject.al_images.get(CommonObject.init_pos).getAl_imagepath().remove(position);
        al_menu.get(int_position).getAl_imagepath().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, al_menu.get(int_position).getAl_imagepath().size());

    }

    @Override
    public int getItemCount() {
        // The count comes from the shown album's path list, so it follows the removals made by
        // move, delete and removeAt.
        return al_menu.get(int_position).getAl_imagepath().size();
    }

}
