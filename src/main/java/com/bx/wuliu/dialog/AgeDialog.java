/*
 * Date picker with year, month and day wheels whose picks are kept as unpadded strings in year,
 * month and day. The constructor fills the lists (years from 1970 to the current year, months 1 to
 * 12, days 1 to 30) and defaults month and day to today; setTime may replace these values before
 * show. show sizes the window, fills the wheels, selects the entries whose text equals the stored
 * strings and listens for changes, rebuilding the day list when the month moves. Confirming passes
 * the "year-month-day" string from getTime to the constructor's listener, and any button click
 * dismisses the dialog.
 */
package com.bx.wuliu.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bx.wuliu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AgeDialog extends BaseDialog
{
    List<String> monthList;
    List<String> dayList;
    private PickerView pvYear;
    private PickerView pvMonth;
    private PickerView pvDay;
    private Button btnFunction;
    private Button btnCancel;
    /**
     * Stays "1970" unless setTime or the year wheel sets it, so a new dialog opens on 1970 with
     * today's month and day.
     */
    private String year = "1970";
    private String month = "";
    private String day = "";
    /**
     * The indexes persist between shows: when a stored string matches no wheel entry, the previous
     * index is reused rather than reset to 0.
     */
    private int monthIndex;
    private int dayIndex;
    private int yearIndex;
    private final getTimeListener getTimeListener;
    private String time;
    private final List<String> yearList;

    public AgeDialog(Context context,getTimeListener getTimeListener)
    {
        super(context);
        layoutRid = R.layout.dialog_age;

                monthList    = new ArrayList<>();
        dayList   = new ArrayList<>();
        yearList = new ArrayList<>();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());

        // Calendar.MONTH counts from 0, so March is 2 and becomes "3".
        month =String.valueOf(mCalendar.get(Calendar.MONTH) + 1);
        day =String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH));
        monthIndex = 0;
        dayIndex = 0;
        yearIndex = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());
        String nowYearStr = formatter.format(curDate);
        Integer nowYear = Integer.valueOf(nowYearStr);
        // The year list grows with the clock: it holds the current year minus 1969 entries and
        // ends at the current year.
        for(int i=1970;i<=nowYear;i++){
            yearList.add("" + i);
        }
        for(int i=1;i<=12;i++){
            monthList.add("" + i);
        }
        // Every month starts with 30 days; setNewMonthData adjusts the count only once the month
        // wheel fires.
        for(int i=1;i<=30;i++){
            dayList.add("" + i);
        }
        this.getTimeListener = getTimeListener;
    }

    @Override
    public void show()
    {
        super.show();
        if (dialog != null)
        {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_anim2);
            WindowManager.LayoutParams params = window.getAttributes();
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            params.width = wm.getDefaultDisplay().getWidth();
            params.y = wm.getDefaultDisplay().getHeight() / 2;
            window.setAttributes(params);
            pvMonth = (PickerView) window.findViewById(R.id.pvMouth);
            pvYear = (PickerView) window.findViewById(R.id.pvYear);
            pvDay = (PickerView) window.findViewById(R.id.pvDay);
            btnFunction = (Button) window.findViewById(R.id.tvFunction2);
            btnCancel = (Button) window.findViewById(R.id.tvFunction1);
            btnFunction.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            pvMonth.setData(monthList);
            pvDay.setData(dayList);
            pvYear.setData(yearList);
            PickerView.onSelectListener listener = new PickerView.onSelectListener()
            {
                @Override
                public void onSelect(View view, String text)
                {
                    if (view == pvMonth)
                    {
                        month = text;
                        setNewMonthData();
                    } else if (view == pvDay)
                    {
                        day = text;
                    } else if (view == pvYear)
                    {
                        year = text;
                    }
                }
            };
            pvMonth.setOnSelectListener(listener);
            pvDay.setOnSelectListener(listener);
            pvYear.setOnSelectListener(listener);

            // The match is an exact string comparison, so "3" finds the third month, but a padded
            // "03" from setTime matches nothing and leaves the index unchanged.
            List<String> list = pvMonth.getmDataList();
            for (int i = 0; i < list.size(); i++)
            {
                if (month.equals(list.get(i)))
                {
                    monthIndex = i;
                }
            }
            list = pvDay.getmDataList();
            for (int i = 0; i < list.size(); i++)
            {
                if (day.equals(list.get(i)))
                {
                    dayIndex = i;
                }
            }
            list = pvYear.getmDataList();
            for (int i = 0; i < list.size(); i++)
            {
                if (year.equals(list.get(i)))
                {
                    yearIndex = i;
                }
            }
            pvMonth.setSelected(monthIndex);
            pvDay.setSelected(dayIndex);
            pvYear.setSelected(yearIndex);

        }
    }

    /**
     * Rebuilds the day list for the picked month of year, which holds an integer: 1970 until
     * setTime or the year wheel gives another.
     */
    private void setNewMonthData(){
        // Throws NumberFormatException if year or month is not a plain integer string.
        Integer year = Integer.valueOf(this.year);
        switch (Integer.valueOf(month)) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayList.clear();
                for(int i=1;i<=31;i++){
                    dayList.add(""+i);
                }
                break;
            case 2:
                dayList.clear();
                for(int i=1;i<=28;i++){
                    dayList.add(""+i);
                }
                // && binds tighter than ||, so this is the Gregorian rule: 2000 and 1996 get day
                // 29, but 1900 does not.
                if(year % 4 == 0 && year % 100 != 0 || year % 400 == 0){
                    dayList.add("29");
                }
                break;
            default:
                dayList.clear();
                for(int i=1;i<=30;i++){
                    dayList.add(""+i);
                }
                break;
        }
        pvDay.setData(dayList);
        // Resets the pending day to the middle entry instead of keeping the old one: index 15
        // ("16") for 30 or 31 days, and index 14 ("15") for 28 or 29.
        day = dayList.get(dayList.size()/2);
    }
    /**
     * Parses a number after dropping leading zeros only: "08" gives 8, "0105" gives 105, and
     * all-zero or empty input gives 0.
     */
    private int cltime(String time){
        boolean isn = false;
        String val = "";
        for (int i = 0; i<time.length(); i++) {
            if(time.charAt(i) != '0') isn=true;
            if(isn) val+=time.charAt(i);
        }
        return !"".equals(val) ? Integer.parseInt(val) : 0;
    }
    public String getTime()
    {
        // Also caches the joined string in time; year "1990", month "5" and day "20" give
        // "1990-5-20".
        time = year+"-"+month+"-"+day;
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
        // An empty string only resets the year; month and day keep whatever they held.
        if("".equals(time))
        {
            year = "1970";
        }
        else {
            // Needs at least three dash-separated parts, or split[2] throws
            // ArrayIndexOutOfBoundsException; any extra parts are ignored.
            String[] split = time.split("-");
            year = split[0];
            month = split[1];
            day = split[2];
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tvFunction2)
        {
            if (listener != null)
            {
                listener.onClick(this);
            }
            // There is no null check here, so the listener given to the constructor must be
            // non-null.
            getTimeListener.getTime(getTime());
        }
        dialog.dismiss();
        super.onClick(v);
    }

    public interface getTimeListener
    {
        public void getTime(String num);
    }
}
