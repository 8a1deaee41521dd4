// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker): a dialog with year,
// month and day NumberPicker wheels limited to a date range, and a submit button.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker extends WheelDialog {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    // Range ends as yyyymmdd numbers, e.g. 19300101.
    private int rangeStart = 19700101;
    private int rangeEnd = 20501231;

    public DatePicker(Activity activity) {
        super(activity);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return pad(value);
            }
        };
        monthWheel.setFormatter(twoDigits);
        dayWheel.setFormatter(twoDigits);
        NumberPicker.OnValueChangeListener relimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                select(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
            }
        };
        yearWheel.setOnValueChangedListener(relimit);
        monthWheel.setOnValueChangedListener(relimit);
        Calendar today = Calendar.getInstance();
        select(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /** First selectable date (month 1-12). */
    public void setRangeStart(int year, int month, int day) {
        rangeStart = pack(year, month, day);
        select(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
    }

    /** Last selectable date (month 1-12). */
    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = pack(year, month, day);
        select(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
    }

    /** Selects this date (month 1-12), moved into the range if it lies outside. */
    public void setSelectedItem(int year, int month, int day) {
        select(year, month, day);
    }

    /** The selected year, e.g. "1990". */
    public String getSelectedYear() {
        return String.valueOf(yearWheel.getValue());
    }

    /** The selected month, zero-padded, e.g. "01". */
    public String getSelectedMonth() {
        return pad(monthWheel.getValue());
    }

    /** The selected day, zero-padded, e.g. "01". */
    public String getSelectedDay() {
        return pad(dayWheel.getValue());
    }

    private void select(int year, int month, int day) {
        int start = rangeStart;
        int end = Math.max(rangeStart, rangeEnd);
        int date = clamp(pack(year, clamp(month, 1, 12), clamp(day, 1, 31)), start, end);
        int y = date / 10000;
        int m = date / 100 % 100;
        int startY = start / 10000, startM = start / 100 % 100, startD = start % 100;
        int endY = end / 10000, endM = end / 100 % 100, endD = end % 100;

        setRange(yearWheel, startY, endY, y);
        int monthMin = y == startY ? startM : 1;
        int monthMax = y == endY ? endM : 12;
        m = clamp(m, monthMin, monthMax);
        setRange(monthWheel, monthMin, monthMax, m);
        int dayMin = (y == startY && m == startM) ? startD : 1;
        int dayMax = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (y == endY && m == endM) {
            dayMax = Math.min(dayMax, endD);
        }
        setRange(dayWheel, dayMin, dayMax, clamp(date % 100, dayMin, dayMax));
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        // Keep min <= max at every step, whichever way the range moves.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(clamp(value, min, max));
        wheel.setWrapSelectorWheel(false);
    }

    private static int pack(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
