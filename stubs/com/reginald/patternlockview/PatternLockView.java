package com.reginald.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.reginald.patternlockview library (not served by the registries here): a 3x3
 * grid of dots, indexes 0..8 row by row. Touching down and moving over the dots joins them into a
 * pattern; lifting the finger hands it to the CallBack as a Password ("[0-1-2]"). The pattern then
 * stays drawn, green if onFinish returned 1, red otherwise, until the next touch.
 */
public class PatternLockView extends View {

    public interface CallBack {
        int onFinish(Password password);
    }

    public static class Password {
        public final String string;

        Password(List<Integer> cells) {
            StringBuilder builder = new StringBuilder("[");
            for (int i = 0; i < cells.size(); i++) {
                builder.append(i == 0 ? "" : "-").append(cells.get(i));
            }
            string = builder.append("]").toString();
        }
    }

    private final List<Integer> cells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int patternColor = Color.BLUE;
    private CallBack callBack;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cells.clear();
                patternColor = Color.BLUE;
                // fall through: the touch-down point may already be on a dot
            case MotionEvent.ACTION_MOVE:
                int cell = cellAt(event.getX(), event.getY());
                if (cell >= 0 && !cells.contains(cell)) {
                    cells.add(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!cells.isEmpty() && callBack != null) {
                    patternColor = callBack.onFinish(new Password(cells)) == 1 ? Color.GREEN : Color.RED;
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * The dot under (x, y), or -1 when the point is not within reach of a dot's centre.
     */
    private int cellAt(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return -1;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float reach = 0.35f * Math.min(cellWidth, cellHeight);
        return dx * dx + dy * dy <= reach * reach ? row * 3 + column : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        float radius = 0.12f * Math.min(cellWidth, cellHeight);
        paint.setStrokeWidth(radius / 2);
        for (int i = 0; i < 9; i++) {
            paint.setColor(cells.contains(i) ? patternColor : Color.GRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cellWidth, (i / 3 + 0.5f) * cellHeight, radius, paint);
        }
        paint.setColor(patternColor);
        for (int i = 1; i < cells.size(); i++) {
            int from = cells.get(i - 1);
            int to = cells.get(i);
            canvas.drawLine((from % 3 + 0.5f) * cellWidth, (from / 3 + 0.5f) * cellHeight,
                    (to % 3 + 0.5f) * cellWidth, (to / 3 + 0.5f) * cellHeight, paint);
        }
    }
}
