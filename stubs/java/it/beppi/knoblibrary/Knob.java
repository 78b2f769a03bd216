/*
 * Stand-in for the it.beppi knob library, which no registry serves: a rotary control with 21
 * states (0 to 20) that a click steps through and a drag turns to. Input is ignored while it is
 * disabled; setState moves it without telling the listener.
 */
package it.beppi.knoblibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Knob extends View {
    public interface OnStateChanged {
        void onState(int state);
    }

    static final int NUMBER_OF_STATES = 21;
    static final float SWEEP = 300f;
    int state = 0;
    boolean dragged;
    OnStateChanged onStateChanged;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Attributes only reach View, so library layout attributes such as a state count have no
     * effect; the count stays fixed at 21.
     */
    public Knob(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setState(int state) {
        this.state = Math.max(0, Math.min(NUMBER_OF_STATES - 1, state));
        invalidate();
    }

    public void setOnStateChanged(OnStateChanged onStateChanged) {
        this.onStateChanged = onStateChanged;
    }

    private void changeState(int newState) {
        if (newState == state) return;
        setState(newState);
        if (onStateChanged != null) onStateChanged.onState(state);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!isEnabled()) return handled;
        changeState((state + 1) % NUMBER_OF_STATES);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged = true;
                // Angle from the top, clockwise; the states spread over SWEEP degrees.
                double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                double position = Math.max(0, Math.min(SWEEP, angle + SWEEP / 2));
                changeState((int) Math.round(position / SWEEP * (NUMBER_OF_STATES - 1)));
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? Color.rgb(0x30, 0x88, 0xd8) : Color.rgb(0x70, 0x70, 0x70));
        canvas.drawCircle(cx, cy, r, paint);
        double angle = Math.toRadians(state * SWEEP / (NUMBER_OF_STATES - 1) - SWEEP / 2);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(r / 6);
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(angle) * r), cy - (float) (Math.cos(angle) * r), paint);
    }
}
