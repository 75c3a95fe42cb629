/*
 * Draws a 270-degree arc in a fixed blue, with the stroke width scaled to the view's size. Each
 * drawn frame advances the start angle while loading is set, so setting loading to true only
 * starts the motion once something redraws the view.
 */
package com.selrovio.replacephone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈的加载图标：loading 为 true 时每帧转过一格并预约下一帧，为 false 时停在原处。
 */
public class LoadingView extends View {
    public boolean loading;
    public int angle;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#03A9F4"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is one eighth of the smaller side, and the arc bounds are inset by a full stroke
        // so the round caps stay inside; a 48 px view gives a 6 px stroke and bounds 6..42.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (loading) {
            // The modulo keeps angle in 0..330, so after 12 frames (about 0.96 s) the arc is back
            // where it started.
            angle = (angle + 30) % 360;
            postInvalidateDelayed(80L);
        }
    }
}
