// Stand-in for the device's media store (a host part, authority "media"): answers queries on the external images and
// video tables from the picture and video files really on external storage (hidden dot-folders and dot-files skipped),
// newest file first, with the _data and bucket_display_name columns (other asked-for columns are empty). As on a device,
// a file at the top of the storage has no bucket name (null).
package devicehost;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mkv", "webm", "avi", "mov"};

    @Override
    public boolean onCreate() {
        return true;
    }

    // The sort order is not parsed: the callers all ask for newest first, which is what file times give here.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] extensions;
        if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            extensions = IMAGE_EXTENSIONS;
        } else if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            extensions = VIDEO_EXTENSIONS;
        } else {
            return null;
        }
        if (projection == null) {
            projection = new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getPath().compareTo(b.getPath());
            }
        });
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (projection[i].equals(MediaStore.MediaColumns.DATA)) {
                    row[i] = file.getAbsolutePath();
                } else if (projection[i].equals(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)) {
                    row[i] = file.getParentFile().equals(Environment.getExternalStorageDirectory()) ? null : file.getParentFile().getName();
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private void collect(File dir, String[] extensions, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, extensions, files);
            } else {
                for (String extension : extensions) {
                    if (name.endsWith("." + extension)) {
                        files.add(child);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
