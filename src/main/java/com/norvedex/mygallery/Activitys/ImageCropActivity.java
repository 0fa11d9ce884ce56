package com.norvedex.mygallery.Activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.mygallery.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the file of the "uri" extra. The user drags a rectangle over the picture; done writes that
 * part of the picture to the file of the "cropTo" extra and returns RESULT_OK, so the editor shows
 * it from there (request 6709). Done with no rectangle returns nothing and the editor's picture
 * stays as it is.
 */
public class ImageCropActivity extends AppCompatActivity {

    ImageView cropImage;
    View cropFrame;
    TextView done;
    Bitmap bitmap;
    float startX, startY;
    /**
     * In the image view's pixels. The view is sized to the picture's shape (adjustViewBounds), so
     * it maps onto the picture by plain scaling.
     */
    RectF rect = new RectF();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        cropImage = findViewById(R.id.crop_image);
        cropFrame = findViewById(R.id.crop_frame);
        done = findViewById(R.id.crop_done);

        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
        cropImage.setImageBitmap(bitmap);

        cropImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = Math.max(0, Math.min(event.getX(), v.getWidth()));
                float y = Math.max(0, Math.min(event.getY(), v.getHeight()));
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = x;
                    startY = y;
                }
                rect.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cropFrame.getLayoutParams();
                params.leftMargin = (int) rect.left;
                params.topMargin = (int) rect.top;
                params.width = (int) rect.width();
                params.height = (int) rect.height();
                cropFrame.setLayoutParams(params);
                cropFrame.setVisibility(View.VISIBLE);
                return true;
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float sx = bitmap.getWidth() / (float) cropImage.getWidth();
                float sy = bitmap.getHeight() / (float) cropImage.getHeight();
                int left = (int) (rect.left * sx);
                int top = (int) (rect.top * sy);
                int width = Math.min((int) (rect.width() * sx), bitmap.getWidth() - left);
                int height = Math.min((int) (rect.height() * sy), bitmap.getHeight() - top);
                if (width > 0 && height > 0) {
                    File file = new File(getIntent().getStringExtra("cropTo").replace("file://", ""));
                    file.getParentFile().mkdirs();
                    try {
                        FileOutputStream output = new FileOutputStream(file);
                        Bitmap.createBitmap(bitmap, left, top, width, height).compress(file.getName().endsWith(".png")
                                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, output);
                        output.close();
                        setResult(RESULT_OK);
                    } catch (Exception e) {
                        Log.d("TAG", "crop save error " + e.toString());
                    }
                }
                finish();
            }
        });
    }
}
