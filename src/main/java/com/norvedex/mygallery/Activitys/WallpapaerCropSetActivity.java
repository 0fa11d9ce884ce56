/*
 * Shows a picture by its file path and makes it the device wallpaper on request. The path from the
 * intent goes two ways: Glide draws a preview into the image view, and the button decodes the same
 * file with BitmapFactory and hands the bitmap to WallpaperManager. A toast reports the result.
 */
package com.norvedex.mygallery.Activitys;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.norvedex.mygallery.R;

import java.io.IOException;

/**
 * Shows the picture whose file path comes in the "uri" extra; the set button makes it the
 * wallpaper.
 */
public class WallpapaerCropSetActivity extends AppCompatActivity {
    ImageView imageView;
    Button setWallpaper;
    String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapaer_crop_set);
        // The extra holds a plain file path, not a content URI, since both Glide and
        // BitmapFactory.decodeFile below read it as a path.
        uri = getIntent().getStringExtra("uri");
        imageView = findViewById(R.id.iv_wallpaper);
        setWallpaper = findViewById(R.id.btn_set_wallpaper);
        Glide.with(this).load(uri).into(imageView);

        setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decodes the file again at full size when tapped, so the wallpaper gets the
                // file's own pixels rather than the preview Glide scaled for the view.
                Bitmap bitmap = BitmapFactory.decodeFile(uri);
                // decodeFile gives null for a missing or unreadable file; that case gets the same
                // failure toast as an IOException from the wallpaper service.
                if (bitmap != null) {
                    try {
                        WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
                        Toast.makeText(WallpapaerCropSetActivity.this, "Wallpaper update", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(WallpapaerCropSetActivity.this, "Oops,Can`t set as wallpaper", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(WallpapaerCropSetActivity.this, "Oops,Can`t set as wallpaper", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
