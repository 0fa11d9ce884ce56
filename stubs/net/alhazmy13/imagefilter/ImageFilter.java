// Stand-in for the image-filter library (net.alhazmy13.imagefilter): four pixel filters (gray, old photo, blocks,
// pencil sketch) worked out in Java on a copy of the picture.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageFilter {

    /**
     * Only four filters exist in this stub, while the library's Filter enum offers many more
     * treatments.
     */
    public enum Filter {
        GRAY, OLD, BLOCK, SKETCH
    }

    public static Bitmap applyFilter(Bitmap bitmap, Filter filter) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] result = new int[pixels.length];
        // BLOCK: each square of side `block` takes the average colour of its pixels.
        int block = Math.max(2, Math.max(width, height) / 32);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                int gray = gray(p);
                int rgb;
                switch (filter) {
                    case GRAY:
                        rgb = Color.rgb(gray, gray, gray);
                        break;
                    case OLD:
                        // Sepia, slightly faded.
                        int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                        rgb = Color.rgb(Math.min(255, (r * 393 + g * 769 + b * 189) / 1000) * 9 / 10 + 10,
                                Math.min(255, (r * 349 + g * 686 + b * 168) / 1000) * 9 / 10 + 10,
                                Math.min(255, (r * 272 + g * 534 + b * 131) / 1000) * 9 / 10 + 10);
                        break;
                    case BLOCK:
                        rgb = blockAverage(pixels, width, height, x / block * block, y / block * block, block);
                        break;
                    default:
                        // SKETCH: dark lines where the brightness changes, white paper elsewhere.
                        int right = gray(pixels[y * width + Math.min(x + 1, width - 1)]);
                        int down = gray(pixels[Math.min(y + 1, height - 1) * width + x]);
                        int v = 255 - Math.min(255, (Math.abs(gray - right) + Math.abs(gray - down)) * 3);
                        rgb = Color.rgb(v, v, v);
                        break;
                }
                result[y * width + x] = (p & 0xFF000000) | (rgb & 0x00FFFFFF);
            }
        }
        out.setPixels(result, 0, width, 0, 0, width, height);
        return out;
    }

    private static int gray(int p) {
        return (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
    }

    private static int blockAverage(int[] pixels, int width, int height, int left, int top, int block) {
        int r = 0, g = 0, b = 0, n = 0;
        for (int y = top; y < Math.min(top + block, height); y++) {
            for (int x = left; x < Math.min(left + block, width); x++) {
                int p = pixels[y * width + x];
                r += Color.red(p);
                g += Color.green(p);
                b += Color.blue(p);
                n++;
            }
        }
        return Color.rgb(r / n, g / n, b / n);
    }
}
