/*
 * Draws a filled circle near the upper right of its bounds, with a white count centred in it, for
 * use as a badge over an icon. Callers set count and visible; nothing is painted while visible is
 * false, and counts longer than two characters are shown as 99+.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.telvoro.uandi.R;

public class BadgeDrawable extends Drawable {
    public Paint textPaint, circlePaint;
    public Rect textBounds = new Rect();
    public String count = "";
    public boolean visible;

    public BadgeDrawable(Context context) {
        float mTextSize = context.getResources().getDimension(R.dimen.badge_count_textsize);
        circlePaint = new Paint();
        circlePaint.setColor(androidx.core.content.ContextCompat.getColor(context.getApplicationContext(), R.color.colorSecondary));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(mTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // Radius is a quarter of the larger side: for 48 by 48 bounds it is 12, so the circle is
        // centred at x 48 - 12 - 1 + 5 = 40 and y 12 - 5 = 7.
        float radius = ((Math.max(width, height) / 2) / 2);
        float circleX = (width - radius - 1) + 5;
        float circleY = radius - 5;
        double badgeRadius;
        if (count.length() <= 2) {
            // Longer labels get one more pixel of radius; with radius 12 this is 17.5 or 18.5,
            // truncated to 17 or 18 when drawn.
            badgeRadius = radius + 5.5;
        } else {
            badgeRadius = radius + 6.5;
        }
        canvas.drawCircle(circleX, circleY, (int)badgeRadius, circlePaint);
        // Draw count in the center of the circle.
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // Adding half the measured text height to the circle's centre places the baseline so the
        // digits sit vertically centred.
        float textY = circleY + (textHeight / 2f);
        if (count.length() > 2)
            canvas.drawText("99+", circleX, textY, textPaint);
        else
            canvas.drawText(count, circleX, textY, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
