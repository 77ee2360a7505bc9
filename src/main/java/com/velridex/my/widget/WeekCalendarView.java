package com.velridex.my.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velridex.my.R;
import com.velridex.my.utils.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A strip of the seven days (Monday to Sunday) of one week, between two arrows that move a week
 * back or forward. Only days inside the range set by setRange can be chosen: choosing one
 * highlights it and reports its date as "yyyy-MM-dd". It opens on the week that holds the end of
 * the range, with that day chosen; the arrows never leave the range.
 */
public class WeekCalendarView extends LinearLayout {

    private static final String[] WEEK_LABELS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int COLOR_OUT_OF_RANGE = 0xFFCCCCCC;

    public interface OnTimeClickListener {
        /**
         * time is the chosen day, "yyyy-MM-dd".
         */
        void onClickSure(String time);
    }

    private final TextView prevView;
    private final TextView nextView;
    private final TextView[] labelViews = new TextView[7];
    private final TextView[] dayViews = new TextView[7];
    private final LinearLayout[] cellViews = new LinearLayout[7];

    /** First and last day that can be chosen, at 00:00; null until setRange. */
    private Calendar rangeStart;
    private Calendar rangeEnd;
    /** Monday of the week shown, at 00:00. */
    private Calendar weekStart;
    /** The chosen day, at 00:00. */
    private Calendar selected;
    private OnTimeClickListener onTimeClickListener;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8));

        prevView = createArrow("‹");
        prevView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveWeek(-7);
            }
        });
        addView(prevView);

        for (int i = 0; i < 7; i++) {
            final int index = i;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView label = new TextView(context);
            label.setText(WEEK_LABELS[i]);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LayoutParams dayParams = new LayoutParams(SizeUtils.dp2px(32), SizeUtils.dp2px(32));
            dayParams.topMargin = SizeUtils.dp2px(4);
            cell.addView(day, dayParams);

            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(index);
                }
            });
            labelViews[i] = label;
            dayViews[i] = day;
            cellViews[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }

        nextView = createArrow("›");
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveWeek(7);
            }
        });
        addView(nextView);

        // Without a range yet, today's week is shown with today chosen and every day open.
        selected = dayOf(Calendar.getInstance());
        weekStart = mondayOf(selected);
        render();
    }

    /**
     * Sets the days that can be chosen (times of day are ignored), shows the week of end and
     * chooses end. The listener is not called for this.
     */
    public void setRange(Calendar start, Calendar end) {
        rangeStart = dayOf(start);
        rangeEnd = dayOf(end);
        selected = (Calendar) rangeEnd.clone();
        weekStart = mondayOf(selected);
        render();
    }

    public void setOnTimeClickListener(OnTimeClickListener listener) {
        this.onTimeClickListener = listener;
    }

    private TextView createArrow(String text) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        arrow.setLayoutParams(new LayoutParams(SizeUtils.dp2px(32), LayoutParams.MATCH_PARENT));
        return arrow;
    }

    private void onDayClick(int index) {
        Calendar day = dayAt(index);
        if (!inRange(day)) {
            return;
        }
        selected = day;
        render();
        if (onTimeClickListener != null) {
            onTimeClickListener.onClickSure(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
        }
    }

    /** Shows the week days away (±7); ignored when that week holds no day of the range. */
    private void moveWeek(int days) {
        Calendar target = (Calendar) weekStart.clone();
        target.add(Calendar.DAY_OF_MONTH, days);
        if (!weekInRange(target)) {
            return;
        }
        weekStart = target;
        render();
    }

    private void render() {
        int normal = ContextCompat.getColor(getContext(), R.color.colorBlack);
        int label = ContextCompat.getColor(getContext(), R.color.color_tab_normal);
        int accent = ContextCompat.getColor(getContext(), R.color.appColor);
        for (int i = 0; i < 7; i++) {
            Calendar day = dayAt(i);
            boolean enabled = inRange(day);
            boolean chosen = day.compareTo(selected) == 0;
            TextView dayView = dayViews[i];
            dayView.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            if (chosen) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(accent);
                dayView.setBackground(circle);
                dayView.setTextColor(Color.WHITE);
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                dayView.setBackground(null);
                dayView.setTextColor(enabled ? normal : COLOR_OUT_OF_RANGE);
                dayView.setTypeface(Typeface.DEFAULT);
            }
            labelViews[i].setTextColor(enabled ? label : COLOR_OUT_OF_RANGE);
            cellViews[i].setEnabled(enabled);
            cellViews[i].setClickable(enabled);
        }
        Calendar prev = (Calendar) weekStart.clone();
        prev.add(Calendar.DAY_OF_MONTH, -7);
        Calendar next = (Calendar) weekStart.clone();
        next.add(Calendar.DAY_OF_MONTH, 7);
        setArrowEnabled(prevView, weekInRange(prev), normal);
        setArrowEnabled(nextView, weekInRange(next), normal);
    }

    private void setArrowEnabled(TextView arrow, boolean enabled, int color) {
        arrow.setEnabled(enabled);
        arrow.setTextColor(enabled ? color : COLOR_OUT_OF_RANGE);
    }

    private Calendar dayAt(int index) {
        Calendar day = (Calendar) weekStart.clone();
        day.add(Calendar.DAY_OF_MONTH, index);
        return day;
    }

    private boolean inRange(Calendar day) {
        return (rangeStart == null || !day.before(rangeStart)) && (rangeEnd == null || !day.after(rangeEnd));
    }

    /** True when the week starting on monday holds at least one day of the range. */
    private boolean weekInRange(Calendar monday) {
        Calendar sunday = (Calendar) monday.clone();
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        return (rangeStart == null || !sunday.before(rangeStart)) && (rangeEnd == null || !monday.after(rangeEnd));
    }

    /** The same day at 00:00:00.000, in a new Calendar. */
    private static Calendar dayOf(Calendar time) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    private static Calendar mondayOf(Calendar day) {
        Calendar monday = (Calendar) day.clone();
        // Calendar.MONDAY is 2 and SUNDAY is 1: this counts days back to Monday (Sunday -> 6).
        int offset = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        monday.add(Calendar.DAY_OF_MONTH, -offset);
        return monday;
    }
}
