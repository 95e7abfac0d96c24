/*
 * Draws a round check box whose whole state is one boolean field. Clicks call toggle(), which goes
 * through setChecked(), the only writer of that field; setChecked() redraws and notifies the
 * listener. All the geometry scales with the view's smaller side.
 */
package com.milavia.yiqiwan.gps.start.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.lib.core.utils.DensityUtils;

/**
 * A round check box: an empty ring when unchecked, a filled disc with a tick when checked. A tap
 * toggles it; every change reaches the listener.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int COLOR_CHECKED = 0xFF3C73F1;
    private static final int COLOR_UNCHECKED = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 18dp each way. resolveSize keeps that under UNSPECIFIED, caps it under AT_MOST
        // and takes the given size under EXACTLY.
        int size = DensityUtils.dip2px(18);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side sets every size, and the stroke is a tenth of it: a 60x54 view draws in
        // a centred 54px square with a 5.4px stroke.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, size / 2f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            tick.reset();
            // Tick points are fractions of the side: at 54px the tick runs from (cx-13.5, cy) down
            // to (cx-2.7, cy+10.8) and up to (cx+14.58, cy-9.72).
            tick.moveTo(cx - size * 0.25f, cy);
            tick.lineTo(cx - size * 0.05f, cy + size * 0.2f);
            tick.lineTo(cx + size * 0.27f, cy - size * 0.18f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(COLOR_UNCHECKED);
            // The radius keeps the stroke inside the square: at 54px, (54-5.4)/2 = 24.3, and
            // adding half the stroke (2.7) reaches exactly 27, so the ring is not clipped.
            canvas.drawCircle(cx, cy, (size - stroke) / 2f, paint);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value does nothing: there is no redraw and no listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
