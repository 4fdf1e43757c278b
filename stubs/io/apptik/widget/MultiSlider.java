// Stand-in for io.apptik.widget.MultiSlider (not served): a horizontal slider with two thumbs holding values in
// min..max (0..5500), drawn as a track with the range between the thumbs marked; a touch moves the nearest thumb.
// getThumb(int) = a(int) gives a thumb (c_2: field c = value, d(int) = setValue); every value change is told to the
// listener (a_2 = OnThumbValueChangeListener, a(slider, thumb, thumbIndex, value) = onValueChanged).
package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiSlider extends View {

    public interface a_2 {
        void a(MultiSlider multiSlider, c_2 thumb, int thumbIndex, int value);
    }

    public class c_2 {
        public int c;

        public void d(int value) {
            setThumbValue(this, value);
        }
    }

    private static final int THUMB_COUNT = 2;

    private final int min = 0;
    private final int max = 5500;
    private final List<c_2> thumbs = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private a_2 listener;
    private c_2 dragged;

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.rgb(0x0D, 0x47, 0xA1));
        for (int i = 0; i < THUMB_COUNT; i++) {
            c_2 thumb = new c_2();
            thumb.c = i == 0 ? min : max;
            thumbs.add(thumb);
        }
    }

    public c_2 getThumb(int index) {
        return thumbs.get(index);
    }

    public c_2 a(int index) {
        return getThumb(index);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setOnThumbValueChangeListener(a_2 listener) {
        this.listener = listener;
    }

    private void setThumbValue(c_2 thumb, int value) {
        int clamped = Math.max(min, Math.min(max, value));
        if (clamped == thumb.c) {
            return;
        }
        thumb.c = clamped;
        invalidate();
        if (listener != null) {
            listener.a(this, thumb, thumbs.indexOf(thumb), clamped);
        }
    }

    private float radius() {
        return 10 * density;
    }

    private float left() {
        return getPaddingLeft() + radius();
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - radius() - left());
    }

    private float xOf(int value) {
        return left() + trackWidth() * (value - min) / (max - min);
    }

    private int valueAt(float x) {
        return Math.round(min + (x - left()) / trackWidth() * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius() + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(left(), y, left() + trackWidth(), y, trackPaint);
        canvas.drawLine(xOf(thumbs.get(0).c), y, xOf(thumbs.get(THUMB_COUNT - 1).c), y, rangePaint);
        for (c_2 thumb : thumbs) {
            canvas.drawCircle(xOf(thumb.c), y, radius(), thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearestThumb(event.getX());
                getParent().requestDisallowInterceptTouchEvent(true);
                moveDragged(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDragged(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveDragged(event.getX());
                dragged = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private c_2 nearestThumb(float x) {
        c_2 nearest = thumbs.get(0);
        for (c_2 thumb : thumbs) {
            // On a tie the later thumb wins when the touch is right of it, so thumbs that meet can part again.
            float distance = Math.abs(xOf(thumb.c) - x);
            float best = Math.abs(xOf(nearest.c) - x);
            if (distance < best || (distance == best && x > xOf(thumb.c))) {
                nearest = thumb;
            }
        }
        return nearest;
    }

    private void moveDragged(float x) {
        if (dragged == null) {
            return;
        }
        int index = thumbs.indexOf(dragged);
        int lowest = index > 0 ? thumbs.get(index - 1).c : min;
        int highest = index < THUMB_COUNT - 1 ? thumbs.get(index + 1).c : max;
        setThumbValue(dragged, Math.max(lowest, Math.min(highest, valueAt(x))));
    }
}
