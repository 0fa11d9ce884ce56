/*
 * Backs a grid of hidden media files, each item a file path, with a selection mode for bulk unhide
 * and delete. A tap opens the path in FullScrennImageActivity, or toggles its selection once a
 * long press has set isForSelect and shown the action bar (relativeLayout). The host's action
 * views send their clicks to onClick, which dispatches by view id. Select-all fills multi_select
 * and deselect empties it, while delete and unhide confirm in a dialog and then run p_delete or
 * restoreData on each selected path. Those two remove successful paths from al_menu and set
 * CommonObject refresh flags, and notifyDataSetChanged then redraws the grid.
 */
package com.norvedex.mygallery.Activitys.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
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
import com.norvedex.mygallery.Activitys.FullScrennImageActivity;
import com.norvedex.mygallery.R;
import com.snatik.storage.Storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HideBingAdapter extends RecyclerView.Adapter<HideBingAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * The constructor stores the caller's list object, not a copy, so removals after a delete or
     * unhide also change the caller's list.
     */
    List<String> al_menu = new ArrayList<>();
    Context context;
    /**
     * When true, taps toggle selection instead of opening the full-screen view. A long press sets
     * it, and a confirmed delete, a confirmed unhide or deselect clears it.
     */
    boolean isForSelect = false;
    /**
     * Selected paths are matched to al_menu entries by string equality. Both multi_select() and
     * selectAll() check contains before adding, so each path is held at most once.
     */
    List<String> multi_select = new ArrayList<>();
    TextView showTotal, selAll;
    ImageView showDeslec, delete, hide, share, deselet;
    boolean isForSelectAll = true;
    RelativeLayout relativeLayout;
    Storage storage;


    /**
     * Registers this adapter as the click listener of five action views, so their taps reach
     * onClick; a null view here throws NullPointerException at once.
     */
    public HideBingAdapter(Context context, List<String> al_menu, TextView showTotal, ImageView showDeslec, ImageView share, ImageView delete, ImageView hide, RelativeLayout relativeLayout, TextView selAll) {

        this.al_menu = al_menu;
        this.context = context;
        this.showDeslec = showDeslec;
        this.showTotal = showTotal;
        this.relativeLayout = relativeLayout;
        this.delete = delete;
        this.share = share;
        this.hide = hide;
        this.selAll = selAll;


        showDeslec.setOnClickListener(this);
        hide.setOnClickListener(this);
        share.setOnClickListener(this);
        delete.setOnClickListener(this);
        selAll.setOnClickListener(this);

        // Built from the same context; restoreData uses it to move files back.
        storage = new Storage(context);
    }

    public HideBingAdapter() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_selectAll:

                // selectAll clears isForSelectAll, and only the deselect button or a long press
                // sets it back, so repeated taps do nothing in between.
                if (isForSelectAll) {
                    selectAll();
                }


                break;

            case R.id.iv_slect_delete:

                // Nothing is deleted until the user picks Yes; No only closes the dialog.
                AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
                deleteDialog.setTitle("Delete");
                deleteDialog.setMessage("Do you want delete?");

                deleteDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The flags are set before the loop, so they are raised even when every
                        // deletion fails.
                        CommonObject.refreshMain = true;
                        CommonObject.refresh = true;
                        // p_delete removes from al_menu, not from multi_select, so iterating
                        // multi_select here does not hit a ConcurrentModificationException.
                        for (String data : multi_select) {


                            p_delete(data);

                        }
                        // Paths that failed to delete are dropped from the selection as well, but
                        // they stay in al_menu and on screen.
                        multi_select.clear();

                        relativeLayout.setVisibility(View.GONE);
                        isForSelect = false;
                        showTotal.setText("");
                        // A full rebind, since any number of positions may have disappeared.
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
                AlertDialog.Builder restoreDialog = new AlertDialog.Builder(context);
                restoreDialog.setTitle("Delete");
                restoreDialog.setMessage("Do you want Unhide?");

                restoreDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        CommonObject.refreshMain = true;
                        CommonObject.refresh = true;
                        // Each path is moved back on its own, and a failure in restoreData does
                        // not stop the loop.
                        for (String data : multi_select) {


                            restoreData(data);

                        }
                        multi_select.clear();

                        relativeLayout.setVisibility(View.GONE);
                        isForSelect = false;
                        notifyDataSetChanged();


                    }
                });

                restoreDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

                restoreDialog.show();

                break;


            case R.id.iv_deslect_item:
                relativeLayout.setVisibility(View.GONE);
                isForSelect = false;
                isForSelectAll = true;

                // A rebind is only needed when something was highlighted; with an empty selection
                // every item already shows the plain background.
                if (multi_select.size() > 0) {
                    multi_select.clear();
                    notifyDataSetChanged();
                }


                break;


        }
    }


    // The hidden file's name holds its original path with '/' replaced by '|'
    private void restoreData(String uri) {
        // Any exception is logged and shown as a failure, and the item stays in the list.
        try {


            File sourceLocation = new File(uri);
            // Example: a hidden file named |storage|emulated|0|DCIM|a.jpg gives the target
            // /storage/emulated/0/DCIM/a.jpg.
            File targetLocation = new File(sourceLocation.getName().replace("|", "/"));

            Log.d("TAG", "sourceLocation:: " + sourceLocation.toString());
            Log.d("TAG", "targetLocation:: " + targetLocation.toString());

            // When move returns false, no message is shown and the path stays listed; only an
            // exception reaches the toast below.
            if (storage.move(sourceLocation.toString(), targetLocation.toString())) {
                CommonObject.refreshMain = true;


                // Only this path leaves al_menu; the others stay until their own move succeeds.
                for (int j = 0; j < al_menu.size(); j++) {
                    if (uri.equals(al_menu.get(j))) {
                        al_menu.remove(j);

                    }
                }


                // Scanning the restored path lets the media store index it again; the callback
                // only logs.
                MediaScannerConnection.scanFile(context,
                        new String[]{targetLocation.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: " + path);
                                Log.d("TAG", "Scn complete uri:: " + uri);

                            }
                        });


            }


        } catch (Exception e) {

            Log.d("TAG", "restyore expetion uri:: " + e.toString());
            Toast.makeText(context, "Cant Move", Toast.LENGTH_SHORT).show();

        }


    }


    /**
     * File.delete() reports failure by returning false, and a thrown exception such as
     * SecurityException fails too: either way the toast appears and the item stays listed.
     */
    private void p_delete(String uri) {
        Log.d("TAG", "de uri:: " + uri);
        File file = new File(uri);
        try {
            // delete() returns false, for instance, when the file is already gone or is a
            // non-empty directory.
            if (file.delete()) {

                CommonObject.refreshMain = true;
                // Removes the matching path from the shown list; the caller's notifyDataSetChanged
                // then redraws the grid.
                for (int j = 0; j < al_menu.size(); j++) {
                    if (uri.equals(al_menu.get(j))) {
                        al_menu.remove(j);

                    }
                }
            } else {
                Toast.makeText(context, "Failed to Delete", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {


            Toast.makeText(context, "Failed to Delete", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View smaller_grid_item_view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smller_grid_item_view, parent, false);

        return new MyViewHolder(smaller_grid_item_view);


    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Selected items get the red background plus padding, so the color shows as a frame around
        // the image. Unselected items reset both, because the holder may be recycled from a
        // selected one.
        if (multi_select.contains(al_menu.get(position))) {
            holder.iv_image.setBackgroundColor(context.getResources().getColor(R.color.zomato_red));
            holder.iv_image.setPadding(10, 10, 10, 10);
        } else {
            holder.iv_image.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            holder.iv_image.setPadding(0, 0, 0, 0);

        }


        // Glide loads the path asynchronously. Both listener methods return false, so Glide still
        // sets the image or the error placeholder itself.
        Glide.with(context)
                .load(al_menu.get(position))

                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e("TAG", "Error loading image", e);
                        return false; // important to return false so the error placeholder can be placed
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(holder.iv_image);


        // position is the index at bind time; the listener is replaced on every bind, so it
        // follows the current binding.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isForSelect) {

                    // Toggles this item and repaints only this view, without a rebind.
                    multi_select(position, holder.iv_image);
                } else {

                    Intent intent = new Intent(context, FullScrennImageActivity.class);
                    Log.d("TAG", "****" + al_menu.get(position));
                    intent.putExtra("fullscruri", al_menu.get(position));
                    // The index goes into the shared static CommonObject.per_del_pos, and only the
                    // path travels in the intent, under the key fullscruri.
                    CommonObject.per_del_pos = position;
                    context.startActivity(intent);

                }

            }
        });


        holder.iv_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                isForSelect = true;
                // A new selection may use select-all again.
                isForSelectAll = true;
                relativeLayout.setVisibility(View.VISIBLE);


                // Returning false leaves the long press unconsumed, so releasing the finger also
                // delivers a click. That click now sees isForSelect true and selects this item.
                return false;
            }
        });


    }

    /**
     * This adds every path not chosen yet to multi_select and shows the count. It then disables
     * select-all until deselect or a long press resets isForSelectAll.
     */
    public void selectAll() {


        for (int i = 0; i < al_menu.size(); i++) {

            if (!multi_select.contains(al_menu.get(i)))
                multi_select.add(al_menu.get(i));
            notifyDataSetChanged();
        }

        // Concatenating with an empty string passes text; setText with a bare int would look the
        // number up as a string resource ID.
        showTotal.setText("" + multi_select.size());

        isForSelectAll = false;

    }


    @Override
    public int getItemCount() {
        return al_menu.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * iv_image shows the thumbnail and receives the tap and long-press listeners.
         */
        ImageView iv_image, video;

        public MyViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image_small_gride);
            video = view.findViewById(R.id.iv_video);

        }
    }

    /**
     * Toggles one path in multi_select, updates the count and repaints the given view directly.
     * Example: with two paths selected, tapping a third shows 3 and frames it, and tapping it
     * again shows 2.
     */
    @SuppressLint("ResourceAsColor")
    public void multi_select(int position, ImageView iv_Main) {

        if (multi_select.contains(al_menu.get(position))) {
            multi_select.remove(al_menu.get(position));
        } else {
            multi_select.add(al_menu.get(position));
        }
        if (multi_select.size() > 0) {
            showTotal.setText("" + multi_select.size());
        } else {
            showTotal.setText("0");
        }


        // The check runs after the toggle, so the view reflects the new state.
        if (multi_select.contains(al_menu.get(position))) {
            iv_Main.setBackgroundColor(context.getResources().getColor(R.color.zomato_red));
            iv_Main.setPadding(20, 20, 20, 20);
        } else {
            iv_Main.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            iv_Main.setPadding(0, 0, 0, 0);

        }
    }
}
