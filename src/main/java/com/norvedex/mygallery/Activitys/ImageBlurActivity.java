package com.norvedex.mygallery.Activitys;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.mygallery.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Blurs the picture the editor shows (ImageEditActivity.imageView). The bar sets the blur radius
 * in pixels (0 = none); done writes the blurred picture to the temp file the editor reads back
 * under request 10985, and returns RESULT_OK.
 */
public class ImageBlurActivity extends AppCompatActivity {

    ImageView blurImage;
    SeekBar seekBar;
    TextView done;
    Bitmap original, blurred;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_blur);
        blurImage = findViewById(R.id.blur_image);
        seekBar = findViewById(R.id.blur_seek);
        done = findViewById(R.id.blur_done);

        original = ((BitmapDrawable) ImageEditActivity.imageView.getDrawable()).getBitmap();
        blurred = original;
        blurImage.setImageBitmap(original);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurred = blur(original, progress);
                blurImage.setImageBitmap(blurred);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same relative path ImageEditActivity.onActivityResult reads and deletes.
                File file = new File("storage/emulated/0/MyGallery/Images/blurtemp.jpg");
                file.getParentFile().mkdirs();
                try {
                    FileOutputStream output = new FileOutputStream(file);
                    blurred.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    output.close();
                    setResult(RESULT_OK);
                } catch (Exception e) {
                    Log.d("TAG", "blur save error " + e.toString());
                }
                finish();
            }
        });
    }

    /**
     * Box blur: each pixel becomes the mean of the pixels within radius along the row, then along
     * the column (the window is cut at the edges). Radius 0 gives an equal copy.
     */
    private static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = blurLines(pixels, height, width, width, 1, radius);
        pixels = blurLines(pixels, width, height, 1, width, radius);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Blurs lines of length pixels; line i starts at i * lineStep and its pixels are step apart.
     */
    private static int[] blurLines(int[] in, int lines, int length, int lineStep, int step, int radius) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                out[start + i * step] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
        return out;
    }
}
