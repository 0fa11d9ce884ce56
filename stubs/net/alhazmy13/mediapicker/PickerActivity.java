// Stand-in for the media-picker library (net.alhazmy13.mediapicker): a screen listing the matching files on external
// storage (hidden dot-folders skipped); a tap answers the caller with that one path in a list under the caller's extra.
package net.alhazmy13.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PickerActivity extends Activity {
    public static final String EXTRA_RESULT_KEY = "result_key";
    public static final String EXTRA_EXTENSIONS = "extensions";

    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String resultKey = getIntent().getStringExtra(EXTRA_RESULT_KEY);
        String[] extensions = getIntent().getStringArrayExtra(EXTRA_EXTENSIONS);
        collect(Environment.getExternalStorageDirectory(), extensions);

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> picked = new ArrayList<>();
                picked.add(paths.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(resultKey, picked));
                finish();
            }
        });
        setContentView(listView);
    }

    private void collect(File dir, String[] extensions) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, extensions);
            } else {
                for (String extension : extensions) {
                    if (name.endsWith("." + extension)) {
                        paths.add(file.getAbsolutePath());
                        break;
                    }
                }
            }
        }
    }
}
