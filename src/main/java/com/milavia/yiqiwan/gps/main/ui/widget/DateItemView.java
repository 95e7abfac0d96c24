/*
 * Builds a vertical cell in code: a weekday label over a fixed 32 dp square that holds the day
 * number. setCalendar fills both labels and stores the day's midnight, and setSelected repaints
 * the colours through updateState. The constructor calls updateState once the views exist, so a
 * new cell starts in the unselected look.
 */
package com.milavia.yiqiwan.gps.main.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.core.utils.DensityUtils;

import java.util.Calendar;

/**
 * One day in the history screen's week strip: the weekday ("今天" for today) over the day of the
 * month. The selected day is drawn as a filled blue circle with white text.
 */
public class DateItemView extends LinearLayout {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar counts Sunday as 1; Sunday
     * therefore maps to "日".
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_MAIN = 0xFF333333;
    private static final int TEXT_GRAY = 0xFF999999;
    private static final int HIGHLIGHT = 0xFF3C73F1;

    private final TextView tvWeek;
    private final TextView tvDay;
    /**
     * A single oval drawable is kept and reattached on each selection rather than created each
     * time.
     */
    private final GradientDrawable selectedBackground = new GradientDrawable();
    private long time;

    public DateItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DensityUtils.dip2px(6);
        setPadding(0, pad, 0, pad);
        tvWeek = new TextView(context);
        tvWeek.setTextSize(12);
        tvWeek.setGravity(Gravity.CENTER);
        addView(tvWeek, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvDay = new TextView(context);
        tvDay.setTextSize(15);
        tvDay.setGravity(Gravity.CENTER);
        int size = DensityUtils.dip2px(32);
        LayoutParams dayParams = new LayoutParams(size, size);
        dayParams.topMargin = DensityUtils.dip2px(4);
        addView(tvDay, dayParams);
        selectedBackground.setShape(GradientDrawable.OVAL);
        selectedBackground.setColor(HIGHLIGHT);
        updateState();
    }

    /**
     * The day this cell stands for; its time is kept as that day's local midnight.
     */
    public void setCalendar(Calendar calendar) {
        // Works on a clone so the caller's Calendar keeps its own time fields.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // For example, a calendar set to 15:42 on some day stores that same day at 00:00:00.000
        // local time.
        time = day.getTimeInMillis();
        Calendar today = Calendar.getInstance();
        // Year and day-of-year are both compared, so the same date in another year is not taken
        // for today.
        boolean isToday = today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
        // For example, a Monday has DAY_OF_WEEK 2 and reads WEEKDAYS[1], "一".
        tvWeek.setText(isToday ? "今天" : WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
        tvDay.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * The day's local midnight in milliseconds.
     */
    public long getTime() {
        return time;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateState();
    }

    private void updateState() {
        if (tvDay == null) {
            // during the super constructor
            return;
        }
        boolean selected = isSelected();
        tvWeek.setTextColor(selected ? HIGHLIGHT : TEXT_GRAY);
        tvDay.setTextColor(selected ? Color.WHITE : TEXT_MAIN);
        // Clearing the background drops the circle, leaving the plain number when not selected.
        tvDay.setBackground(selected ? selectedBackground : null);
    }
}
