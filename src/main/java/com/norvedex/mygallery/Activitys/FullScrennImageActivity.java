/*
 * Shows one file from the bin or hidden list full screen and lets the user restore it or delete it
 * permanently. The path arrives as the "fullscruri" extra. Which buttons show depends on the
 * static BinUnhideActivty.title. Both actions work on the same file and, on success, change the
 * same shared state. They set CommonObject.refreshMain, remove CommonObject.per_del_pos from
 * BinUnhideActivty.imageList, and close the screen, so the caller must set per_del_pos to this
 * image's entry before opening it.
 */
package com.norvedex.mygallery.Activitys;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.mygallery.Activitys.Common.CommonObject;
import com.norvedex.mygallery.R;
import com.snatik.storage.Storage;

import java.io.File;

public class FullScrennImageActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView back;
    ImageView imageView;
    TextView restore,p_delete;
    /**
     * A plain file path, used both to display the image and as the source for restore and delete.
     */
    String uri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screnn_image);
        initView();
        setListener();
        // initView must run before this point, because imageView is only found there.
        uri=getIntent().getStringExtra("fullscruri");
        Log.d("TAG", "****fulll"+uri);
        imageView.setImageURI(Uri.parse(uri));



    }

    private void setListener() {
        back.setOnClickListener(this);
        restore.setOnClickListener(this);
        p_delete.setOnClickListener(this);

        // title must be non-null when this screen opens, since equals is called on it. Only "Bin"
        // shows both actions. Any other title turns restore into "UnHide Me" and hides delete.
        if(BinUnhideActivty.title.equals("Bin")){
            restore.setVisibility(View.VISIBLE);
            p_delete.setVisibility(View.VISIBLE);
        }else {
            restore.setVisibility(View.VISIBLE);
            restore.setText("UnHide Me");

            p_delete.setVisibility(View.GONE);

        }

    }

    private void initView() {
        back=findViewById(R.id.back);
        imageView=findViewById(R.id.iv_image);
        restore=findViewById(R.id.txt_restore);
        p_delete=findViewById(R.id.text_pDelete);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back :
                finish();
                break;
            case R.id.txt_restore :
                restoreData(uri);
                break;
            case R.id.text_pDelete :
                // Permanent delete needs confirmation. Only "Yes" reaches p_delete, and "No" just
                // closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure to permanetly delete?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        p_delete(uri);

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }

    }

    /**
     * Moves the file back to the path encoded in its name. For example, a file named
     * "|storage|emulated|0|DCIM|a.jpg" goes to "/storage/emulated/0/DCIM/a.jpg".
     */
    private void restoreData(String uri) {
        try {
            File sourceLocation=new File(uri);
            // The original path is stored in the file name with "|" in place of "/"
            File targetLocation = new File(sourceLocation.getName().replace("|","/"));

            Log.d("TAG", "sourceLocation:: "+sourceLocation.toString() );
            Log.d("TAG", "targetLocation:: "+targetLocation.toString() );
            Storage storage = new Storage(this);

            // move reports failure as false, which shows "Cant Move" and keeps the screen and list
            // as they are.
            if(storage.move(sourceLocation.toString(),targetLocation.toString())){
                Toast.makeText(this, "Move Done", Toast.LENGTH_SHORT).show();
                CommonObject.refreshMain=true;
                // The list entry is removed only after the move succeeds, so a failed move leaves
                // the list unchanged.
                BinUnhideActivty.imageList.remove(CommonObject.per_del_pos);
                finish();
                // finish does not stop this method, so both scans still start. Scanning the old
                // path and the new path lets the media index update for each location.
                MediaScannerConnection.scanFile(this, new String[] { sourceLocation.toString() }, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: "+path);
                                Log.d("TAG", "Scn complete uri:: "+uri );
                            }
                        });

                MediaScannerConnection.scanFile(this, new String[] { targetLocation.toString() }, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("TAG", "Scn complete path :: "+path);
                                Log.d("TAG", "Scn complete uri:: "+uri );
                            }
                        });

            }else {
                Toast.makeText(this, "Cant Move", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            // Any exception, such as from Storage or the list removal, is logged and shows the
            // same message as a failed move.
            Log.d("TAG", "restyore expetion uri:: "+e.toString() );
            Toast.makeText(this, "Cant Move", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Deletes the file outright instead of moving it.
     */
    private void p_delete(String uri) {
        Log.d("TAG", "de uri:: "+uri );
        File deleteLocation=new File(uri);
        try {
            // File.delete returns false rather than throwing on most failures. That case shows a
            // toast and leaves the shared list and flag untouched.
            if (deleteLocation.delete()) {
                CommonObject.refreshMain=true;
                BinUnhideActivty.imageList.remove(CommonObject.per_del_pos);
                finish();
            } else {
                Toast.makeText(this, "Failed to Delete", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e ){

            Toast.makeText(this, "Failed to Delete", Toast.LENGTH_SHORT).show();
        }


    }
}
