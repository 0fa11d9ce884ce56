package com.obsez.android.lib.filechooser;

import android.content.Context;
import android.os.Environment;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;

/**
 * Stand-in for the com.obsez.android.lib.filechooser library (not served by the registries here):
 * a folder (or file) chooser handed on to the served FilePickerDialog in single-selection mode,
 * browsing external storage from the start folder; the chosen path goes to the Result. A start
 * that isn't a folder means external storage. Hidden entries follow the picker's own listing.
 */
public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private Context context;
    private boolean dirOnly;
    private File startFile;
    private Result result;
    private FilePickerDialog dialog;

    public ChooserDialog with(Context context) {
        this.context = context;
        return this;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden) {
        this.dirOnly = dirOnly;
        return this;
    }

    public ChooserDialog withStartFile(String startFile) {
        File file = new File(startFile);
        this.startFile = file.isDirectory() ? file : Environment.getExternalStorageDirectory();
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = dirOnly ? DialogConfigs.DIR_SELECT : DialogConfigs.FILE_SELECT;
        properties.root = Environment.getExternalStorageDirectory();
        properties.error_dir = properties.root;
        properties.offset = startFile;
        dialog = new FilePickerDialog(context, properties);
        dialog.setTitle(dirOnly ? "Choose a folder" : "Choose a file");
        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                if (files.length > 0) {
                    result.onChoosePath(files[0], new File(files[0]));
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
