/*
 * Two plain text cells stand in for the library's drawn switch, with no sliding animation or side
 * icons, and the side texts are fixed as "Left" and "Right" instead of being read from the
 * layout's switch attributes.
 */
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the io.ghyeok.stickyswitch library (not served by the registries here): a two-sided
 * switch ("Left" | "Right"); a tap moves it to the other side and reports that side and its text.
 * setDirection only moves it.
 */
public class StickySwitch extends LinearLayout {

    public enum Direction {
        LEFT, RIGHT
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    private final TextView left;
    private final TextView right;
    private Direction direction;
    private OnSelectedChangeListener onSelectedChangeListener;

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = side("Left");
        right = side("Right");
        setDirection(Direction.LEFT);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setDirection(direction == Direction.LEFT ? Direction.RIGHT : Direction.LEFT);
                if (onSelectedChangeListener != null) {
                    TextView selected = direction == Direction.LEFT ? left : right;
                    onSelectedChangeListener.onSelectedChange(direction, selected.getText().toString());
                }
            }
        });
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        mark(left, direction == Direction.LEFT);
        mark(right, direction == Direction.RIGHT);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    private TextView side(String text) {
        TextView side = new TextView(getContext());
        side.setText(text);
        side.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        side.setPadding(padding * 2, padding, padding * 2, padding);
        addView(side, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return side;
    }

    private void mark(TextView side, boolean selected) {
        side.setBackgroundColor(selected ? Color.parseColor("#FF4081") : Color.TRANSPARENT);
        side.setTextColor(selected ? Color.WHITE : Color.GRAY);
    }
}
