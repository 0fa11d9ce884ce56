// Stand-in for the photo-filters library (com.zomato.photofilters): five colour treatments worked out in Java on the
// pixels of a copy of the picture (no native code).
package com.zomato.photofilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * The library builds each of these filters from tone-curve and other sub-filters run by its native
 * image processor, which an app must load before filtering; here nothing needs loading, and the
 * colours come only from the formulas below.
 */
public class SampleFilters {

    // Brighter, with the shadows lifted.
    public static Filter getStarLitFilter() {
        return new PixelFilter() {
            @Override
            int filterPixel(int r, int g, int b) {
                return Color.rgb(lift(r), lift(g), lift(b));
            }
        };
    }

    // Washed out and tinted blue.
    public static Filter getBlueMessFilter() {
        return new PixelFilter() {
            @Override
            int filterPixel(int r, int g, int b) {
                int gray = (r * 30 + g * 59 + b * 11) / 100;
                return Color.rgb((r + gray) / 2 * 8 / 10, (g + gray) / 2, clamp((b + gray) / 2 + 60));
            }
        };
    }

    // Stronger colours with a warm cast.
    public static Filter getAweStruckVibeFilter() {
        return new PixelFilter() {
            @Override
            int filterPixel(int r, int g, int b) {
                int gray = (r * 30 + g * 59 + b * 11) / 100;
                return Color.rgb(clamp(gray + (r - gray) * 3 / 2 + 25), clamp(gray + (g - gray) * 3 / 2 + 10),
                        clamp(gray + (b - gray) * 3 / 2 - 15));
            }
        };
    }

    // A lime-green cast with the blue held down.
    public static Filter getLimeStutterFilter() {
        return new PixelFilter() {
            @Override
            int filterPixel(int r, int g, int b) {
                return Color.rgb(clamp(r + 20), clamp(g + 50), b * 6 / 10);
            }
        };
    }

    // Darker, with less colour and a violet cast.
    public static Filter getNightWhisperFilter() {
        return new PixelFilter() {
            @Override
            int filterPixel(int r, int g, int b) {
                int gray = (r * 30 + g * 59 + b * 11) / 100;
                return Color.rgb(((r + gray) / 2) * 6 / 10 + 15, ((g + gray) / 2) * 5 / 10, ((b + gray) / 2) * 6 / 10 + 35);
            }
        };
    }

    static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    static int lift(int v) {
        return (int) Math.round(255 * Math.sqrt(v / 255.0));
    }

    abstract static class PixelFilter extends Filter {

        abstract int filterPixel(int r, int g, int b);

        @Override
        public Bitmap processFilter(Bitmap inputImage) {
            Bitmap out = inputImage.copy(Bitmap.Config.ARGB_8888, true);
            int width = out.getWidth();
            int height = out.getHeight();
            int[] pixels = new int[width * height];
            out.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                int rgb = filterPixel(Color.red(p), Color.green(p), Color.blue(p));
                pixels[i] = (p & 0xFF000000) | (rgb & 0x00FFFFFF);
            }
            out.setPixels(pixels, 0, width, 0, 0, width, height);
            return out;
        }
    }
}
