// Stand-in for io.apptik.widget.MultiSlider (not served): a horizontal slider with two thumbs holding values in
// min..max (0..5500), drawn as a track with the range between the thumbs marked; a touch moves the nearest thumb.
// getThumb(int) gives a thumb; every value change is told to the OnThumbValueChangeListener.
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

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public class Thumb {
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            setThumbValue(this, value);
        }
    }

    private static final int THUMB_COUNT = 2;

    /**
     * The range is fixed at 0..5500 with no setter, and there are always two thumbs. The library's
     * range can be set (it defaults to 0..100) and its thumb count is configurable.
     */
    private final int min = 0;
    private final int max = 5500;
    private final List<Thumb> thumbs = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnThumbValueChangeListener listener;
    private Thumb dragged;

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
            Thumb thumb = new Thumb();
            thumb.value = i == 0 ? min : max;
            thumbs.add(thumb);
        }
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }

    private void setThumbValue(Thumb thumb, int value) {
        int clamped = Math.max(min, Math.min(max, value));
        if (clamped == thumb.value) {
            return;
        }
        thumb.value = clamped;
        invalidate();
        if (listener != null) {
            listener.onValueChanged(this, thumb, thumbs.indexOf(thumb), clamped);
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
        canvas.drawLine(xOf(thumbs.get(0).value), y, xOf(thumbs.get(THUMB_COUNT - 1).value), y, rangePaint);
        for (Thumb thumb : thumbs) {
            canvas.drawCircle(xOf(thumb.value), y, radius(), thumbPaint);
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

    private Thumb nearestThumb(float x) {
        Thumb nearest = thumbs.get(0);
        for (Thumb thumb : thumbs) {
            // On a tie the later thumb wins when the touch is right of it, so thumbs that meet can part again.
            float distance = Math.abs(xOf(thumb.value) - x);
            float best = Math.abs(xOf(nearest.value) - x);
            if (distance < best || (distance == best && x > xOf(thumb.value))) {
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
        int lowest = index > 0 ? thumbs.get(index - 1).value : min;
        int highest = index < THUMB_COUNT - 1 ? thumbs.get(index + 1).value : max;
        setThumbValue(dragged, Math.max(lowest, Math.min(highest, valueAt(x))));
    }
}
