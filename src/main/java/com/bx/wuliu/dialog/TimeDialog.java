/*
 * A date-and-time picker dialog with day, hour and minute wheels that offers only slots about half
 * an hour or more after the clock reading taken at construction. The constructor captures the
 * current time and fills the hour, minute and day lists. show binds those lists to the pickers,
 * preselects any values given through setTime, and wires one select listener. Picking a day
 * rebuilds the hours through setNewHourData, and picking an hour rebuilds the minutes through
 * setNewMinuteData. Confirming sends the text "day-hour-minute" to the getTimeListener.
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
import java.util.Date;
import java.util.List;

public class TimeDialog extends BaseDialog{
	/**
	 * Rebuilds minuteList for the hour in hour, using day and the clock captured at construction,
	 * then hands the list to the minute picker. Each entry is a slot digit, then "0", then
	 * STR_MINUTE, so slot 3 is "30分".
	 */
	private void setNewMinuteData() {
		minuteList.clear();
		// Strips the hour suffix before parsing, so "09点" gives 9.
		if(Integer.valueOf(hour.replace(STR_HOUR, "")) != nowHour){
			// Only today's first hour, nowHour + 1 from minute 30 on, starts later than "00分".
			if(nowMinute < 30 || !day.equals(STR_TODAY) || Integer.valueOf(hour.replace(STR_HOUR, "")) != nowHour + 1){
				for(int i = 0;i < 6;i ++){
					minuteList.add(i + "0" + TimeDialog.STR_MINUTE);
				}
			}else{
				// Example at 14:45 with hour "15点": 45/10 = 4, and 4 - 3 = 1, so the list runs
				// from "10分" to "50分".
				for(int i = (int)Math.rint(nowMinute/10) - 3;i < 6;i ++){
					minuteList.add(i + "0" + TimeDialog.STR_MINUTE);
				}
			}
		}else{
			if(day.equals(STR_TODAY)){
				// Example at 14:20 with hour "14点": 20/10 = 2, and 2 + 3 = 5, so only "50分" is
				// left.
				for(int i = (int)Math.rint(nowMinute/10) + 3;i < 6;i ++){
					minuteList.add(i + "0" + TimeDialog.STR_MINUTE);
				}
			}else{
				for(int i = 0;i < 6;i ++){
					minuteList.add(i + "0" + TimeDialog.STR_MINUTE);
				}
			}
		}
		pvMinute.setData(minuteList);
	}
	/**
	 * A day pick resets both lists. The minutes then follow the hour shown, the middle one, as
	 * setNewMinuteData gives them after an hour pick.
	 */
	private void setNewHourData() {
		hourList.clear();
		minuteList.clear();
		int hourskip = 0;
		int minutekip = 0;
		// Today starts the hours where the constructor does: the current hour before minute 30,
		// the next hour from minute 30 on. Any other day offers 0 to 23.
		if(this.day.equals(TimeDialog.STR_TODAY)){
			if(nowMinute < 30){
				hourskip = nowHour; 
			}else{
				hourskip = nowHour + 1; 
			}
		}else{
			hourskip = 0;
			minutekip = 0;
		}
		// Hours below 10 get a leading zero, so 9 becomes "09点", the same form the constructor
		// builds.
		for(int i = hourskip;i < 24;i ++){
			if(i < 10){
				hourList.add("0" + i + STR_HOUR);
			}else{
				hourList.add(i + STR_HOUR);
				
			}
		}
		// This full minute list stays only when hourList is empty. Otherwise setNewMinuteData
		// replaces it with the minutes for the middle hour.
		for(int i = minutekip;i < 6;i ++){
			minuteList.add(i + "0" + TimeDialog.STR_MINUTE);
		}
		pvHour.setData(hourList);
		pvMinute.setData(minuteList);
		// Today from 23:30 on, the start hour is 24. hourList then stays empty and hour keeps its
		// old value.
		if (!hourList.isEmpty()) {
			hour = hourList.get(hourList.size() / 2);
			setNewMinuteData();
		}
	}

	/**
	 * These are bound in show and stay null until then. The update methods run only from the
	 * picker callbacks.
	 */
	private PickerView pvHour ;
	private PickerView pvDay;
	private PickerView pvMinute;
	private Button btnFunction;
	private Button btnCancel;
	
	/**
	 * Shared by the constructor, show and both update methods, which clear and refill the lists in
	 * place.
	 */
	List<String> hourList = new ArrayList<String>();
	List<String> minuteList = new ArrayList<String>();
	private final List<String> dayList;
	private String time;
	/**
	 * The current picks as display strings. setTime fills them, the select listener updates them,
	 * and onClick overwrites them before getTime joins them.
	 */
	private String day="";
	private String hour="";
	private String minute="";
	
	/**
	 * Set in show by matching day, hour and minute against each picker's list. When nothing
	 * matches, the index keeps its old value, which is 0 the first time.
	 */
	private int dayIndex;
	private int hourIndex;
	private int minuteIndex;
	
	/**
	 * Captured once at construction. Every later rebuild of the lists measures from this moment.
	 */
	private final int nowDay;
	private final int nowMouth;
	private final int nowYear;
	private final int nowHour;
	private final int nowMinute;
	
	public final static String STR_MINUTE ="分";

	/**
	 * Expects the "day-hour-minute" form that getTime produces. An empty string leaves the fields
	 * unchanged. The values take effect in show, which selects them in the pickers.
	 */
	public void setTime(String time) {
		this.time = time;
		if(!"".equals(time)){
			String[] split = time.split("-");
			this.day = split[0];
			this.hour = split[1];
			this.minute = split[2];
		}
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button reports a time. The BaseDialog listener runs before any check.
		if(v.getId() == R.id.tvFunction2){
			if (listener != null){
				listener.onClick(this);
			}
			// If any picker is empty, for example when no hours are left late in the day, this
			// returns before dismiss and the dialog stays open.
			if (pvDay.getmDataList().size() < 1 ||pvHour.getmDataList().size()< 1 || pvMinute.getmDataList().size() < 1){
				return;
			}
			// The middle entry of each list is read as the shown pick.
			this.day = pvDay.getmDataList().get(pvDay.getmDataList().size()/2 );
			this.hour = pvHour.getmDataList().get(pvHour.getmDataList().size()/2);
			this.minute = pvMinute.getmDataList().get(pvMinute.getmDataList().size() /2 );
			getTimeListener.getTime(getTime());
		}
		
		dialog.dismiss();
		super.onClick(v);
	}
	public String getTime(){
		time = day + "-"+hour +"-" + minute;
		return time;
	}
	public TimeDialog(Context context, getTimeListener getTimeListener)
	{
		super(context);
		layoutRid = R.layout.dialog_time;
		
		dayList = new ArrayList<String>();
	    SimpleDateFormat   formatter   =   new   SimpleDateFormat   ( "yyyy-MM-dd HH:mm:ss"); 
	    Date curDate    =   new   Date(System.currentTimeMillis());//获取当前时间      
	    String   str   =   formatter.format(curDate); 
	    String[] split = str.split(" ");
	    String[] content = split[0].split("-");
	    String[] time = split[1].split(":");
	    nowDay = Integer.valueOf(content[2]);
	    nowMouth = Integer.valueOf(content[1]);
	    nowYear = Integer.valueOf(content[0]);
	    nowHour = Integer.valueOf(time[0]);
	    nowMinute = Integer.valueOf(time[1]);
	    int hourstartFlag = 0;
	    int minutestatrtFlag = 0;
	    // The start slots depend on which half of the hour it is. At 14:20 the hours start at 14点
	    // and the minutes at 2 + 3 = 5, which is "50分". At 14:40 the hours start at 15点 and the
	    // minutes at 4 - 3 = 1, which is "10分".
	    if(nowMinute < 30 ){
	    	hourstartFlag = nowHour;
	    	minutestatrtFlag = (int)Math.rint(nowMinute/10) + 3;
	    }else{
	    	hourstartFlag = nowHour + 1;
	    	minutestatrtFlag = (int)Math.rint(nowMinute/10) - 3;
	    }
	    
	   
	    for(int i =  hourstartFlag;i < 24;i ++){
	    	if (i < 10){
	    		hourList.add("0" + i +STR_HOUR);
	    	}else{
	    		hourList.add(i + STR_HOUR);
	    	}
	    	
	    }
	    for (int i = minutestatrtFlag; i < 6; i++) {
	    	minuteList.add( i + "0"+ TimeDialog.STR_MINUTE);
		}
	    
	    // Three relative day labels, followed by the dates three and four days ahead from
	    // getMOnthDay.
	    dayList.add(STR_TODAY);
	    dayList.add(STR_TOMORROW);
	    dayList.add(STR_TOMORROW_TOMORRW);
	    for(int d = 3;d < 5;d ++){
	    	String MOnthDay = getMOnthDay(nowYear,nowMouth,nowDay + d);
	    	dayList.add(MOnthDay);
	    }
	   this.getTimeListener = getTimeListener;
	}
	/**
	 * Builds month-day text for a day number that may run past the month's end, rolling over once
	 * into the next month. Example: April with day 33 takes the 30-day branch and gives "5月3日".
	 */
	private String getMOnthDay(int year,int mouth,int day){
		String mouthDay = "";
		switch (mouth) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			if(day <= 31){
				mouthDay = mouth+"月"+day+"日";
			}else{
				// December rolls over to January
				mouthDay = mouth % 12 + 1 + "月" + (day - 31) + "日";
			}
			break;
         case 2 :
        	 // In a leap year February has 29 days, so day 30 gives "3月1日".
        	 int febDays = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
        	 if(day <= febDays){
 				mouthDay = mouth+"月"+day+"日";
 			}else{
 				mouthDay = mouth+1 + "月" + (day - febDays) + "日";
 			}
			 break;
		default:
			if(day <= 30){
 				mouthDay = mouth+"月"+day+"日";
 			}else{
 				mouthDay = mouth+1 + "月" + (day - 30) + "日";
 			}
			break;
		}
		return mouthDay;
	}
	@Override
	public void show()
	{
		super.show();
		if (dialog != null) 
		{

			// Sets the window to the full display width and its y offset to half the display
			// height.
			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.dialog_anim2);
			WindowManager.LayoutParams params = window.getAttributes();

			WindowManager wm = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)); 
			params.width = wm.getDefaultDisplay().getWidth();
			params.y = wm.getDefaultDisplay().getHeight()/2;
			window.setAttributes(params);

			// The hour picker has the id pvmonth and the minute picker has pvday.
			pvHour = (PickerView) window.findViewById(R.id.pvmonth);
			pvDay = (PickerView) window.findViewById(R.id.pv);
			pvMinute = (PickerView) window.findViewById(R.id.pvday);
			btnFunction = (Button) window.findViewById(R.id.tvFunction2);
			btnCancel = (Button) window.findViewById(R.id.tvFunction1);
			
			btnFunction.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			pvHour.setData(hourList);
			pvMinute.setData(minuteList);
			pvDay.setData(dayList);
			// One listener serves all three pickers and tells them apart by view identity. A
			// minute pick only records the text.
			PickerView.onSelectListener listener = new PickerView.onSelectListener() {
				
				@Override
				public void onSelect(View view, String text) {
					if(view == pvHour){
						hour = text;
						setNewMinuteData();
					}else if(view == pvMinute){
						minute = text;
					}else if(view == pvDay){
						day = text;
						setNewHourData();
					}
				}
			};
			
			pvHour.setOnSelectListener(listener);
			pvMinute.setOnSelectListener(listener);
			pvDay.setOnSelectListener(listener);
			// With no match the index stays as it was. If a value appeared twice, the last match
			// would win.
			List<String> hourDataList = pvHour.getmDataList();
			for (int i = 0; i < hourDataList.size(); i++){
				if(hour.equals(hourDataList.get(i))){
					hourIndex = i;
				}
			}
			List<String> minuteDataList = pvMinute.getmDataList();
			for (int i = 0; i < minuteDataList.size(); i++){
				if(minute.equals(minuteDataList.get(i))){
					minuteIndex = i;
				}
			}
			List<String> dayDataList = pvDay.getmDataList();
			for (int i = 0; i < dayDataList.size(); i++){
				if(day.equals(dayDataList.get(i))){
					dayIndex = i;
				}
			}
			pvHour.setSelected(hourIndex);
			pvMinute.setSelected(minuteIndex);
			pvDay.setSelected(dayIndex);
			
		}
	}
	
	private final getTimeListener  getTimeListener;
	public interface getTimeListener {
		public void getTime(String time);
	}
	/**
	 * Drops leading '0' characters and parses the rest: "08" gives 8, "080" gives 80, and "000" or
	 * "" gives 0. A non-digit character makes parseInt throw.
	 */
	private int cltime(String time){
		boolean isn = false;   
		String val = "";
		for(int i = 0;i < time.length();i ++){
			if(time.charAt(i) != '0'){
				isn = true;
			}
			if(isn){
				val += time.charAt(i);
			}
			
		}
		if(!"".equals(val)){
			return Integer.parseInt(val)  ;
		}else {
			return 0;
		}
		
	}
	/**
	 * The three relative day labels, in the order they appear in dayList. The update methods
	 * compare day against STR_TODAY.
	 */
	public final static String STR_TODAY = "今天";
	public final static String STR_TOMORROW = "明天";
	public final static String STR_TOMORROW_TOMORRW = "后天";
	public final static String STR_HOUR ="点";
}
