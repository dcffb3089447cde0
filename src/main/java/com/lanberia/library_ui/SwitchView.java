/*
 * The view draws itself from the opened field. setOpened and toggleSwitch both store the new state
 * and redraw. A tap only reports the opposite of the current state to the listener.
 */
package com.lanberia.library_ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap only tells the listener which state was asked for; the listener sets it
 * with setOpened.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void onSwitchOn(SwitchView view);

        void onSwitchOff(SwitchView view);
    }

    public boolean opened;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // Without a listener, a tap does nothing.
            if (listener == null) {
                return;
            }
            if (opened) {
                listener.onSwitchOff(this);
            } else {
                listener.onSwitchOn(this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // r is half the height. For a 100×40 view, the pill's ends have radius 20, and the knob of
        // radius 16 is centred at x 80 when opened and x 20 when closed.
        float r = getHeight() / 2f;
        paint.setColor(getContext().getColor(opened ? R.color.base_app_blue : R.color.ui_inactive));
        canvas.drawRoundRect(0, 0, w, 2 * r, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? w - r : r, r, r * 0.8f, paint);
    }
}
