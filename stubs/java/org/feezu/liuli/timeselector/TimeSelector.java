/*
 * A replacement for the unobtainable library TimeSelector (org.feezu.liuli:timeselector), written
 * from the app's callers: a date picker dialog limited to the dates between start and end
 * ("yyyy-MM-dd HH:mm") that hands the picked date back as "yyyy-MM-dd HH:mm" to its ResultHandler.
 */
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    /** YMD: only the date is picked; the time part of the result is 00:00. */
    public enum MODE {
        YMD
    }

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private final Context mContext;
    private final ResultHandler mHandler;
    private final Date mStart;
    private final Date mEnd;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mContext = context;
        mHandler = resultHandler;
        try {
            mStart = mFormat.parse(startDate);
            mEnd = mFormat.parse(endDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** YMD is the only mode; the dialog picks a date. */
    public void setMode(MODE mode) {
    }

    /** The date picker never runs past its first or last date, so there is no looping to turn off. */
    public void setIsLoop(boolean isLoop) {
    }

    public void show() {
        // Opens on today, or on the nearest bound when today lies outside them.
        Calendar initial = Calendar.getInstance();
        long now = Math.max(mStart.getTime(), Math.min(mEnd.getTime(), initial.getTimeInMillis()));
        initial.setTimeInMillis(now);
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                mHandler.handle(mFormat.format(picked.getTime()));
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(mStart.getTime());
        dialog.getDatePicker().setMaxDate(mEnd.getTime());
        dialog.show();
    }
}
