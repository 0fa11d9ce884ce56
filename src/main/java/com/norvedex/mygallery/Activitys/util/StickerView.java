package com.norvedex.mygallery.Activitys.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A sticker put on the editor's canvas frame, centred at first. One finger drags it; two fingers
 * scale and turn it. While it is in edit (touched) a dashed frame shows round it, so a saved
 * picture has no frame. The subclasses add the sticker's content view.
 */
public class StickerView extends FrameLayout {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    private float lastX, lastY, oldDist, oldRot;
    private GradientDrawable frame = new GradientDrawable();

    public StickerView(Context context) {
        super(context);
        // Without its own params the canvas FrameLayout would stretch the sticker over the frame.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        frame.setStroke(pad / 4, Color.WHITE, pad, pad / 2);
    }

    public void setInEdit(boolean isInEdit) {
        setBackground(isInEdit ? frame : null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Works in the parent's coordinates, so the sticker's own scale and turn don't feed back.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setInEdit(true);
                mode = DRAG;
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                oldDist = spacing(e);
                oldRot = rotation(e);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    setTranslationX(getTranslationX() + e.getX() - lastX);
                    setTranslationY(getTranslationY() + e.getY() - lastY);
                    lastX = e.getX();
                    lastY = e.getY();
                } else if (mode == ZOOM && e.getPointerCount() > 1 && oldDist > 0) {
                    float scale = getScaleX() * spacing(e) / oldDist;
                    setScaleX(scale);
                    setScaleY(scale);
                    setRotation(getRotation() + rotation(e) - oldRot);
                    oldDist = spacing(e);
                    oldRot = rotation(e);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                setInEdit(false);
                break;
        }
        e.recycle();
        return true;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
