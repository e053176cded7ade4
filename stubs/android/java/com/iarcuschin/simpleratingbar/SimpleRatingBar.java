// Stands in for SimpleRatingBar (com.iarcuschin:simpleratingbar), which no registry here serves:
// five solid circles, coloured up to the rating and grey after; a touch sets a whole-star rating.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;

    /**
     * The srb_ layout attributes are ignored here, so the bar always has five stars and starts at
     * 0, whereas the library reads the star count, rating and step size from them.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < STARS; i++) {
            float cx = cell * i + cell / 2f;
            paint.setColor(0xFFBDBDBD);
            canvas.drawCircle(cx, cy, radius, paint);
            float filled = Math.max(0f, Math.min(1f, rating - i));
            if (filled > 0f) {
                // A part-filled star (e.g. an average of 3.5) is coloured from its left edge.
                canvas.save();
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * filled, cy + radius);
                paint.setColor(0xFFFFC107);
                canvas.drawCircle(cx, cy, radius, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (isEnabled() && getWidth() > 0 && (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            setRating(Math.max(1f, (float) Math.ceil(event.getX() / (getWidth() / (float) STARS))));
            return true;
        }
        return super.onTouchEvent(event);
    }
}
