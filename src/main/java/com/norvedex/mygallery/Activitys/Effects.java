package com.norvedex.mygallery.Activitys;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the filter screen's effect strip. Each one sets a colour matrix filter on
 * the view, replacing any filter it had (the editor's brightness filter included); the picture
 * itself is left as it is.
 */
public class Effects {

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    // The harsh effects raise the contrast: each channel is scaled around the middle value 128.

    public static void harsh1(ImageView imageView) {
        set(imageView, scale(1.5f, 1.5f, 1.5f, -64));
    }

    public static void harsh2(ImageView imageView) {
        set(imageView, scale(2f, 2f, 2f, -128));
    }

    public static void harsh3(ImageView imageView) {
        ColorMatrix matrix = saturation(2f);
        matrix.postConcat(scale(1.5f, 1.5f, 1.5f, -64));
        set(imageView, matrix);
    }

    public static void harsh4(ImageView imageView) {
        ColorMatrix matrix = saturation(0f);
        matrix.postConcat(scale(2f, 2f, 2f, -128));
        set(imageView, matrix);
    }

    public static void harsh5(ImageView imageView) {
        set(imageView, scale(2.2f, 1.6f, 1.6f, -100));
    }

    public static void harsh6(ImageView imageView) {
        // Nearly black and white.
        ColorMatrix matrix = saturation(0f);
        matrix.postConcat(scale(4f, 4f, 4f, -384));
        set(imageView, matrix);
    }

    public static void applyEffect1(ImageView imageView) {
        // Grey
        set(imageView, saturation(0f));
    }

    public static void applyEffect2(ImageView imageView) {
        // Sepia
        set(imageView, tone(1f, 0.8f, 0.6f));
    }

    public static void applyEffect3(ImageView imageView) {
        // Negative
        set(imageView, scale(-1f, -1f, -1f, 255));
    }

    public static void applyEffect4(ImageView imageView) {
        set(imageView, saturation(2f));
    }

    public static void applyEffect5(ImageView imageView) {
        set(imageView, saturation(0.4f));
    }

    public static void applyEffect6(ImageView imageView) {
        // Brighter
        set(imageView, scale(1f, 1f, 1f, 50));
    }

    public static void applyEffect7(ImageView imageView) {
        // Darker
        set(imageView, scale(0.6f, 0.6f, 0.6f, 0));
    }

    public static void applyEffect8(ImageView imageView) {
        // Red cast
        set(imageView, scale(1.4f, 0.9f, 0.9f, 0));
    }

    public static void applyEffect9(ImageView imageView) {
        // Green cast
        set(imageView, scale(0.9f, 1.4f, 0.9f, 0));
    }

    public static void applyEffect10(ImageView imageView) {
        // Blue cast
        set(imageView, scale(0.9f, 0.9f, 1.4f, 0));
    }

    public static void applyEffect11(ImageView imageView) {
        // Warm
        set(imageView, scale(1.2f, 1.05f, 0.8f, 10));
    }

    public static void applyEffect12(ImageView imageView) {
        // Cool
        set(imageView, scale(0.8f, 1.05f, 1.2f, 10));
    }

    public static void applyEffect13(ImageView imageView) {
        set(imageView, rotate(0, 60));
    }

    public static void applyEffect14(ImageView imageView) {
        set(imageView, rotate(1, 60));
    }

    public static void applyEffect15(ImageView imageView) {
        set(imageView, rotate(2, 60));
    }

    public static void applyEffect16(ImageView imageView) {
        // Red, green and blue swapped round: the picture's blue shows as red.
        set(imageView, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    public static void applyEffect17(ImageView imageView) {
        // The other way round: the picture's green shows as red.
        set(imageView, new ColorMatrix(new float[]{
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    public static void applyEffect18(ImageView imageView) {
        // Faded
        set(imageView, scale(0.7f, 0.7f, 0.7f, 60));
    }

    public static void applyEffect19(ImageView imageView) {
        // Old photo: sepia, faded
        ColorMatrix matrix = tone(1f, 0.85f, 0.65f);
        matrix.postConcat(scale(0.8f, 0.8f, 0.8f, 30));
        set(imageView, matrix);
    }

    public static void applyEffect20(ImageView imageView) {
        // Night vision
        set(imageView, tone(0.2f, 1.2f, 0.2f));
    }

    public static void applyEffect21(ImageView imageView) {
        // Gold
        set(imageView, tone(1.2f, 0.95f, 0.4f));
    }

    public static void applyEffect22(ImageView imageView) {
        // Cyanotype
        set(imageView, tone(0.4f, 0.8f, 1.3f));
    }

    private static void set(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Multiplies each channel and adds offset to each; e.g. a factor c with offset 128 * (1 - c)
     * changes the contrast around the middle value.
     */
    private static ColorMatrix scale(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /**
     * Turns the picture grey and then tints it: each channel takes the grey level times its factor.
     */
    private static ColorMatrix tone(float r, float g, float b) {
        ColorMatrix matrix = saturation(0f);
        matrix.postConcat(scale(r, g, b, 0));
        return matrix;
    }

    /**
     * Turns the colours round the red (0), green (1) or blue (2) axis by the given degrees.
     */
    private static ColorMatrix rotate(int axis, float degrees) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(axis, degrees);
        return matrix;
    }
}
