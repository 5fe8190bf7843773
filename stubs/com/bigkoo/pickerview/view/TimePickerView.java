// Stand-in for the unserved Android-PickerView 4.x (com.bigkoo.pickerview).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Year, month, day, hour, minute and second wheels (those of setType shown), kept within the range
 * date: months and days narrow at the range's first and last year and month.
 */
public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar start;
    private final Calendar end;
    private final List<List<Integer>> values = new ArrayList<>();

    public TimePickerView(PickerOptions options) {
        super(options, 6);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : new GregorianCalendar(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : new GregorianCalendar(2100, 11, 31);
        for (int i = 0; i < 6; i++) {
            values.add(new ArrayList<>());
            wheels.get(i).setLabel(LABELS[i]);
            wheels.get(i).setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        wheels.get(0).setOnItemSelectedListener(index -> {
            fillMonths(value(1));
            fillDays(value(2));
        });
        wheels.get(1).setOnItemSelectedListener(index -> fillDays(value(2)));
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Moves the wheels to this date, kept within the range. */
    public void setDate(Calendar date) {
        Calendar c = date.before(start) ? start : date.after(end) ? end : date;
        fill(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), c.get(Calendar.YEAR));
        fillMonths(c.get(Calendar.MONTH) + 1);
        fillDays(c.get(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, c.get(Calendar.MINUTE));
        fill(5, 0, 59, c.get(Calendar.SECOND));
    }

    private void fillMonths(int month) {
        int year = value(0);
        int from = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int to = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        fill(1, from, to, month);
    }

    private void fillDays(int day) {
        int year = value(0);
        int month = value(1);
        boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
        int from = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int to = endMonth ? end.get(Calendar.DAY_OF_MONTH)
                : new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(2, from, to, day);
    }

    private void fill(int wheel, int from, int to, int selected) {
        List<Integer> list = values.get(wheel);
        list.clear();
        for (int v = from; v <= to; v++) {
            list.add(v);
        }
        wheels.get(wheel).setItems(list);
        wheels.get(wheel).setCurrentItem(selected - from);
    }

    private int value(int wheel) {
        return values.get(wheel).get(wheels.get(wheel).getCurrentItem());
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
            options.timeSelectListener.onTimeSelect(c.getTime(), null);
        }
    }
}
