// Stand-in for the file-storage helper library (com.snatik.storage): copies and moves one file between two full paths
// (an existing target is replaced) and tells whether it worked.
package com.snatik.storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Storage {

    public Storage(Context context) {
    }

    public boolean copy(String fromPath, String toPath) {
        try {
            Files.copy(new File(fromPath).toPath(), new File(toPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean move(String fromPath, String toPath) {
        try {
            Files.move(new File(fromPath).toPath(), new File(toPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
