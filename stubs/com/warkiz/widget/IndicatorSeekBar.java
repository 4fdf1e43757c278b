// Stand-in for com.warkiz.widget.IndicatorSeekBar (not served): a bar that shows the progress set by
// setProgress between setMin and setMax as a filled track with a round thumb.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(46, 125, 50));
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setMin(float min) {
        this.min = min;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only a track, its filled part and a thumb are drawn, and no touch handling is present, so
     * the bar shows only the value set in code. The library's indicator bubble, ticks, dragging
     * and change listener are absent.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float range = max - min;
        float fraction = range > 0 ? Math.max(0f, Math.min(1f, (progress - min) / range)) : 0f;
        float radius = getHeight() / 4f;
        float centerY = getHeight() / 2f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float thumbX = left + (right - left) * fraction;
        trackPaint.setStrokeWidth(radius / 2);
        progressPaint.setStrokeWidth(radius / 2);
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        canvas.drawLine(left, centerY, thumbX, centerY, progressPaint);
        canvas.drawCircle(thumbX, centerY, radius, progressPaint);
    }
}
