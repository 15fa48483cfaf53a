/*
 * Draws a timeline wider than the screen, covering viewDayLong days plus a margin, with major and
 * minor tick marks, time or date labels, and vertical event marks taken from two minute-per-bit
 * bitmaps (normal and alarm). The time unit sets the scale: 10 minutes, 1 hour or 6 hours per
 * major tick, with four major ticks per screen width. onMeasure derives the tick widths and the
 * total view width from the screen width. onDraw calls drawScaleLine, which places every mark
 * relative to getTheDayStartTime. The selected day is held in currentYear/Month/Day and filled
 * with today on first use; hasExistEvent and findFirstExistEvent query the normal bitmap by Unix
 * time in seconds.
 */
package com.view.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.sylato.calvanix.bean.BitMapTimeData;
import com.dordenex.utils.LogHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MyYILIanView extends View {
	Context context;
	public final static  int	 DAYTIMESEC=24*3600;//86400   一天的秒数                                                            
	int      mScreenWitdh;
	int      mScreenHeigh;
	int		 mScreenHigh;
	int		 currentMinute,currentTime;
	int		 currentYear,currentMonth,currentDay,currentHour,currentSecond;
	float		 mWidth;					
	int      mHeight;
	/**
	 * Width in pixels of one major tick. onMeasure sets it to a quarter of the screen width, so
	 * four major ticks fill one screen.
	 */
	float	nodeWidth=120;
	/**
	 * Minute bitmap for ordinary events; it is drawn and also queried by hasExistEvent and
	 * findFirstExistEvent. Bit p, counted from the most significant bit, of byte k stands for
	 * minute 8*k+p after starttime.
	 */
	BitMapTimeData mNoteInfoData = new BitMapTimeData();
	/**
	 * Alarm-event bitmap with the same layout; it is only drawn, in its own color.
	 */
	BitMapTimeData mNoteInfoAlarmData = new BitMapTimeData();
	/**
	 * Width of one minor tick: a fifth of nodeWidth, so there are five minor ticks per major tick.
	 * Each label is also shifted left by half this width.
	 */
	float nodeSmallWidth =120;
	float frameScreenWidth=0;
	private float mDensity;
	/**
	 * Number of days covered, at least 1. Each extra day moves getTheDayStartTime back 24 hours
	 * and widens the view in onMeasure.
	 */
	private int viewDayLong=1;
	//事件条上下留白
	private int PIX_EVENT_MAGTOP=10;
	/**
	 * The item heights and STARTY values are overwritten from the view height at the start of each
	 * drawScaleLine. The STARTY values set how far the major (height/4) and minor (height/6) tick
	 * marks reach in from the top and bottom edges.
	 */
	private int  ITEM_MAX_HEIGHT;
	private int	ITEM_MIN_HEIGHT=20;
	private int	ITEM_MAX_HEIGHT_STARTY;
	private int	ITEM_MIN_HEIGHT_STARTY=20;		
	public int getSCREEN_SHOW_HOURNODE_DIVIDER_NUM() {
		return SCREEN_SHOW_HOURNODE_DIVIDER_NUM;
	}


	private static final int SHOWTIME_DIVIDER = 1; //时间刻度间隔倍数
	private static final int TEXT_SIZE = 12;
	private static final int SHOW_HIDEHOUR_TIME = 6;
	public static	int getShowHidehourTime() {
		return SHOW_HIDEHOUR_TIME;
	}
	/**
	 * Scale selector: TIMEUNIT12MIN (0), TIMEUNIT1HOUR (1) or TIMEUNIT6HOUR (2). Any other value
	 * gets the 6-hour width and labels but no event marks.
	 */
	int timeUnit=TIMEUNIT12MIN;
	private static final float SHOW_PIX_TIME = 60; //每分钟显示的像素
	int eventcolor=0;
	int eventColorAlarm=0;
	int colorline=0;
	/**
	 * Event filter, 0 until set. Normal events are drawn for -1, 0 or 2 and alarm events only for
	 * -1 or 13, so by default only normal events show.
	 */
	private byte currentShowEventType;
	private static final int SHOW_HOUR_TIME = 30; //每小时显示时间
	private static final int SCREEN_SHOW_DIVIDER_NUM = 4; //屏幕内显示刻度数
	/**
	 * Major ticks per six hours of timeline: 36 at 10 minutes per tick, 6 at one hour, and 1 at
	 * six hours. onMeasure multiplies by it to size the view.
	 */
	private   int SCREEN_SHOW_HOURNODE_DIVIDER_NUM = 1;

	private final static int TIMEUNIT1HOUR=1;
	private final static int TIMEUNIT12MIN=0;
	private static final int TIMEUNIT6HOUR = 2;  //  六小时
	public int getViewDayLong() {
		return viewDayLong;
	}
	public void setViewDayLong(int viewDayLong) {
		// Nothing is invalidated or re-laid out here; the new span takes effect at the next
		// measure and draw.
		if(viewDayLong<=0)viewDayLong=1;
		this.viewDayLong = viewDayLong;
	}

	public  int getCurrentMonth() {
		return currentMonth;
	}


	public  void setCurrentMonth(int currentMonth) {
		this.currentMonth = currentMonth;

		String dayString2;
		// The day start is computed only for the log line and is not kept; drawing recomputes it
		// through getTheDayStartTime.
		dayString2=String.format("%d-%d-%d 00:00:00", currentYear,this.currentMonth, currentDay);
		int dayStartTime= (int) (getLongTimeDefault(dayString2)/1000);
		LogHelper.d("","getLongTimeDefault   dayStartTime =" + dayStartTime+"  dayString:"+dayString2);
	}



	public  int getCurrentDay() {
		return currentDay;
	}


	public  void setCurrentDay(int currentDay) {
		this.currentDay = currentDay;

		String dayString2;
		dayString2=String.format("%d-%d-%d 00:00:00", currentYear, currentMonth, this.currentDay);
		int dayStartTime= (int) (getLongTimeDefault(dayString2)/1000);
		LogHelper.d("","getLongTimeDefault   dayStartTime =" + dayStartTime+"  dayString:"+dayString2);
	}


	public  int getCurrentYear() {
		return currentYear;
	}


	public  void setCurrentYear(int currentYear) {
		this.currentYear = currentYear;



		String dayString2;
		dayString2=String.format("%d-%d-%d 00:00:00", this.currentYear, currentMonth, currentDay);
		int dayStartTime= (int) (getLongTimeDefault(dayString2)/1000);
		LogHelper.d("","getLongTimeDefault   dayStartTime =" + dayStartTime+"  dayString:"+dayString2);

	}


	public int getTimeUnit() {
		return timeUnit;
	}


	public void setTimeUnit(int timeUnit) {
		// Stores the unit only; the tick count per six hours is derived from it again in
		// onMeasure.
		this.timeUnit = timeUnit;
	}


	public MyYILIanView(Context context ,int timeUnit) {
		super(context);
		this.context=context;
		this.timeUnit=timeUnit;
		mHeight=300;
		// onMeasure repeats this mapping, so a unit changed through setTimeUnit is applied at the
		// next measure.
		if(timeUnit==TIMEUNIT12MIN)
			SCREEN_SHOW_HOURNODE_DIVIDER_NUM=36;
		else if(timeUnit==TIMEUNIT1HOUR) SCREEN_SHOW_HOURNODE_DIVIDER_NUM=6;
		else SCREEN_SHOW_HOURNODE_DIVIDER_NUM=1;
	}

	public  float getNodeWidthHide() {
		return nodeWidth;
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics metrics = new DisplayMetrics();

		wm.getDefaultDisplay().getMetrics(metrics);

		mScreenWitdh = wm.getDefaultDisplay().getWidth();

		mScreenHeigh = wm.getDefaultDisplay().getHeight();

		// A quarter of the screen width per major tick keeps four major ticks on screen whatever
		// the width.
		nodeWidth =(mScreenWitdh/4.f);
		nodeSmallWidth =(nodeWidth/5f);

		if(timeUnit==TIMEUNIT12MIN)
			SCREEN_SHOW_HOURNODE_DIVIDER_NUM=36;
		else if(timeUnit==TIMEUNIT1HOUR) SCREEN_SHOW_HOURNODE_DIVIDER_NUM=6;
		else SCREEN_SHOW_HOURNODE_DIVIDER_NUM=1;

		// Width is (hours / 6) * ticks per six hours * quarter screen. Hours are the viewed days
		// plus 6, because the axis starts at 21:00 of the previous day, or plus 24 at the 6-hour
		// unit, because that axis starts at 12:00. Example, one day at 10-minute ticks: (24+6)/6 =
		// 5, and 5/4*36 = 45 screen widths, which is 180 ticks or 30 hours. The integer division
		// is exact because both sums are multiples of 6.
		if(timeUnit==TIMEUNIT1HOUR||timeUnit==TIMEUNIT12MIN)   //   加  6  小时
			setMeasuredDimension((int)(((viewDayLong*24+6)/6/4.f*SCREEN_SHOW_HOURNODE_DIVIDER_NUM*mScreenWitdh) ), heightMeasureSpec);
		else
			setMeasuredDimension((int)(((viewDayLong*24+24)/6/4.f*SCREEN_SHOW_HOURNODE_DIVIDER_NUM*mScreenWitdh) ), heightMeasureSpec);
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Density is read only here, so text size and margins in onDraw depend on a layout pass
		// having run; until then density stays 0.
		mDensity = getContext().getResources().getDisplayMetrics().density;
		super.onLayout(changed, left, top, right, bottom);
	}



	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		mWidth = getWidth();

		mHeight = getHeight();

		drawScaleLine(canvas);

	}


	/**
	 * 画刻度线和事件条
	 * @param canvas
	 */
	private void drawScaleLine(Canvas canvas) {
		ITEM_MAX_HEIGHT = mHeight*5/7;
		ITEM_MIN_HEIGHT = mHeight*2/7;
		// Major tick marks reach a quarter of the height in from each edge and minor ones a sixth.
		// Labels sit just above the bottom minor-tick zone.
		ITEM_MIN_HEIGHT_STARTY = (int) (mHeight/4f);
		ITEM_MAX_HEIGHT_STARTY = (int) (mHeight/6f);


		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(2f);
		// colorline is a color resource id resolved through the resources. 0 means not set and
		// falls back to translucent white.
		if(colorline==0){
			mPaint.setColor(Color.argb(160, 255, 255, 255));
			Log.e("timeline", "do not  set event paint color");
		}else
			mPaint.setColor(context.getResources().getColor(colorline));
		


		float mMaxHeight=0;	
		float tickCount = 0;
		// Number of major ticks across the measured width. A fractional remainder still gets one
		// more tick, because the loop runs while i is below it.
		tickCount = mWidth*1.0f/nodeWidth;
		TextPaint textPaint;
		TextPaint textSmallPaint;
		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(TEXT_SIZE * mDensity);
		if(colorline==0){
			textPaint.setColor(Color.argb(255, 255, 255, 255));
			Log.e("timeline", "do not  set event paint color");
		}
		else textPaint.setColor(context.getResources().getColor(colorline));

		textSmallPaint =new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textSmallPaint.setTextSize(TEXT_SIZE * mDensity);
		textSmallPaint.setColor(Color.rgb(255, 125, 0));

		
		// Computed once per draw; date labels at midnight ticks are offsets from it.
		int theDayStartTime = getTheDayStartTime();
		for (int i = 0; i < tickCount ; i++) {
			canvas.drawLine(i * nodeWidth, 0, i * nodeWidth,
					getPaddingTop() + ITEM_MIN_HEIGHT_STARTY- (5f) * mDensity, mPaint);
			canvas.drawLine(i * nodeWidth, mHeight, i * nodeWidth,
					mHeight - (getPaddingTop() + ITEM_MIN_HEIGHT_STARTY - (5f) * mDensity),
					mPaint);

			mMaxHeight = mHeight
					- getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
					- (2f) * mDensity;
			if(timeUnit==TIMEUNIT12MIN){
				if (mNoteInfoData!=null) {
					// Ten minutes per tick from 21:00: tick i is hour (21 + i/6) mod 24 plus (i
					// mod 6) * 10 minutes. For example, i=20 gives 0 h plus 1200 s, shown as
					// 00:20. At i=18 the value is 0, so that midnight tick gets a date label
					// instead.
					int second = (((21+i/6) ) % 24)*3600+(i*600)%3600;
					if(second % DAYTIMESEC==0){
						// The labelled instant is the axis day's midnight plus (21 + i/6) hours
						// minus one day. At i=18 that is exactly theDayStartTime, shown as MM/dd
						// in orange.
						canvas.drawText(getLocalTimeMMdd(theDayStartTime+((21+i/6)*3600)-DAYTIMESEC), i * nodeWidth-nodeSmallWidth/2, mMaxHeight, textSmallPaint);
					}
					else canvas.drawText(cal(second), i * nodeWidth-nodeSmallWidth/2, mMaxHeight, textPaint);
				}
				else canvas.drawText(cal((((21+i/6) ) % 24)*3600+(i*600)%3600), i * nodeWidth-nodeSmallWidth/2, mMaxHeight, textPaint);
				
			}else if(timeUnit==TIMEUNIT1HOUR){
				if (mNoteInfoData!=null) {
					// One hour per tick from 21:00, so tick 3 falls on midnight and takes a date
					// label.
					int second = (((21+i) ) % 24)*3600;
					if(second % DAYTIMESEC==0)
						canvas.drawText(getLocalTimeMMdd(theDayStartTime+((21+i)*3600)-DAYTIMESEC), i * nodeWidth-nodeSmallWidth/2, mMaxHeight, textSmallPaint);
					else canvas.drawText(cal(second), i * nodeWidth-nodeSmallWidth/2, mMaxHeight, textPaint);
				}
				else	canvas.drawText(cal((((21+i) ) % 24)*3600), i * nodeWidth-nodeSmallWidth/2, mMaxHeight, textPaint);
			}else{ //  6  h
				if (mNoteInfoData!=null) {
					// Six hours per tick from 12:00, so ticks 2, 6, 10 and so on fall on midnight
					// and take date labels.
					int second = (((12+i*6) ) % 24)*3600;
					if(second % DAYTIMESEC==0){
						String dateLabel=getLocalTimeMMdd(theDayStartTime+((12+i*6)*3600)-DAYTIMESEC);
						Log.d("", "second ="+dateLabel);
						canvas.drawText(dateLabel, i * nodeWidth-nodeSmallWidth/2, mMaxHeight, textSmallPaint);
					}
					else canvas.drawText(cal(second), i * nodeWidth-nodeSmallWidth/2, mMaxHeight, textPaint);
				}
				else	canvas.drawText(cal(((12+i*6) % 24)*3600), i * nodeWidth-nodeSmallWidth/2, mMaxHeight, textPaint);
			}


		}

		mPaint.setStrokeWidth(1f);
		// Minor ticks come every fifth of a major tick (2, 12 or 72 minutes depending on the unit)
		// and are thinner and shorter.
		tickCount = mWidth*1.0f/nodeSmallWidth;
		for (int i = 0; i < tickCount ; i++) {
			canvas.drawLine(i * nodeSmallWidth, 0, i * nodeSmallWidth,
					getPaddingTop()   + ITEM_MAX_HEIGHT_STARTY  - (5f) * mDensity, mPaint);
			canvas.drawLine(i * nodeSmallWidth, mHeight, i * nodeSmallWidth,
					mHeight - (getPaddingTop() + ITEM_MAX_HEIGHT_STARTY - (5f) * mDensity),
					mPaint);
		}




		//   画事件条
		Paint mPaintEvent = new Paint();
		mPaintEvent.setStrokeWidth(2f);
		if(eventcolor==0){
			mPaintEvent.setColor(Color.argb(160, 0, 125, 255));
			Log.e("timeline", "do not  set event paint color");
			
		}else
			mPaintEvent.setColor(context.getResources().getColor(eventcolor));
		

		if(mNoteInfoData!=null)if(currentShowEventType==-1||currentShowEventType==2||currentShowEventType==0){
			int starttime = mNoteInfoData.starttime;
			// Drawing begins at the bitmap minute that matches the day start. If the bitmap starts
			// 605 s earlier, the offset is 10 minutes, giving byte 1 and bit 2. When the bitmap
			// starts at or after the day start, both stay 0 and its first bit is placed at the
			// midnight position.
			int TimeDiff= getTheDayStartTime()-starttime;
			int starti=0;
			int startbit=0;
			if(TimeDiff>0){
				int playBitLoaction = TimeDiff/60;
				starti = playBitLoaction  /8;
				startbit = playBitLoaction  % 8;
			}

			boolean  isFirstByte=true;// 只有第一个字节从 startbit 开始
			float onebitwidth=1;
			
			// One step is one minute at 40 minutes per screen (10-minute unit) or 240 per screen
			// (1-hour unit). At the 6-hour unit one step is a whole byte, eight of 1440 minutes
			// per screen. The stroke width equals the step, so adjacent marks join into a bar.
			if (timeUnit==TIMEUNIT12MIN) {
				onebitwidth=mScreenWitdh/40f;   
			}
			else   if (timeUnit==TIMEUNIT1HOUR) {
				onebitwidth=mScreenWitdh/240f;   
			}
			else{  //   6  H
				onebitwidth=mScreenWitdh/1440f*8f;   
			}
			mPaintEvent.setStrokeWidth(onebitwidth);
			float gap; 
			for(int k=starti;k<mNoteInfoData.bytes;k++){    //  逐字节检查每个事件对应的bit 
				
				// At the 6-hour scale, each byte with any bit set draws one mark, counted from 2
				// major ticks in (12 hours), which is midnight.
				if (timeUnit==TIMEUNIT6HOUR) {
				
					if (mNoteInfoData.dataBitMap[k]!=0) {
						gap=getNodeWidthHide() * 2f  +  (k-starti) * onebitwidth;
						canvas.drawLine(gap, PIX_EVENT_MAGTOP*mDensity, gap, mHeight-getPaddingBottom()-ITEM_MAX_HEIGHT_STARTY-PIX_EVENT_MAGTOP*mDensity, mPaintEvent);
					}

				}
				else{
					int startbitindex=0;
					// Only the first byte skips the bits before the day start; later bytes are
					// scanned from bit 0.
					if(isFirstByte){
						isFirstByte=false;
						startbitindex=startbit;
					}
					
					for(int p=startbitindex;p<8;p++){
						// Bits are read most significant first, so p=0 is the byte's earliest
						// minute.
						int onebit=  (mNoteInfoData.dataBitMap[k] >> (7-p)) & 0x01;
						if(onebit==1){
							if (timeUnit==TIMEUNIT12MIN) {
								// Midnight sits 18 major ticks (3 hours) from the left edge, and
								// minute m after the day start is centred m+1 steps past it.
								// Example: starti=1, startbit=2, bit 2 of byte 1 gives (1+2+0-2) =
								// 1 step.
								gap = getNodeWidthHide()*6f/2f*6f  +  (1+p+8*(k-starti))*onebitwidth - startbit*onebitwidth;
								canvas.drawLine(gap, PIX_EVENT_MAGTOP*mDensity, gap, mHeight-getPaddingBottom()-ITEM_MAX_HEIGHT_STARTY-PIX_EVENT_MAGTOP*mDensity, mPaintEvent);
							}else if (timeUnit==TIMEUNIT1HOUR) {
								// Same placement at the 1-hour scale, with midnight 3 major ticks
								// in.
								gap=getNodeWidthHide()*6f/2f  +  (1+p+8*(k-starti) )*onebitwidth  - startbit*onebitwidth  ;
								canvas.drawLine(gap, PIX_EVENT_MAGTOP*mDensity, gap, mHeight-getPaddingBottom()-ITEM_MAX_HEIGHT_STARTY-PIX_EVENT_MAGTOP*mDensity, mPaintEvent);
							}
						}
					}
				}
			}
		}

		//去报警记录事件画线
		Paint mPaintAlarmEvent = new Paint();
		mPaintAlarmEvent.setStrokeWidth(2f);
		if(eventColorAlarm==0){
			mPaintAlarmEvent.setColor(Color.argb(160, 255, 125, 0));
			Log.e("timeline", "do not  set event paint color");
		}else
			mPaintAlarmEvent.setColor(context.getResources().getColor(eventColorAlarm));

		// Alarm marks reuse the normal-event placement and step widths, and differ only in paint
		// and filter.
		if(mNoteInfoAlarmData!=null)if(currentShowEventType==-1||currentShowEventType==13){
			int starttime = mNoteInfoAlarmData.starttime;
			int TimeDiff= getTheDayStartTime()-starttime;
			int starti=0;
			int startbit=0;
			if(TimeDiff>0){
				int playBitLoaction = TimeDiff/60;
				starti = playBitLoaction  /8;
				startbit = playBitLoaction  % 8;
			}

			boolean  isFirstByte=true;// 只有第一个字节从 startbit 开始
			float onebitwidth=1;
			if (timeUnit==TIMEUNIT12MIN) {
				onebitwidth=mScreenWitdh/40f;   
			}
			else   if (timeUnit==TIMEUNIT1HOUR) {
				onebitwidth=mScreenWitdh/240f;   
			}
			else{  //   6  H
				onebitwidth=mScreenWitdh/1440f*8f;   
			}
			mPaintAlarmEvent.setStrokeWidth(onebitwidth);
			float gap; 
			for(int k=starti;k<mNoteInfoAlarmData.bytes;k++){    //  逐字节检查每个事件对应的bit 
				
				if (timeUnit==TIMEUNIT6HOUR) {
					if (mNoteInfoAlarmData.dataBitMap[k]!=0) {
						gap=getNodeWidthHide() * 2f  +  (k-starti) * onebitwidth;
						canvas.drawLine(gap, PIX_EVENT_MAGTOP*mDensity, gap, mHeight-getPaddingBottom()-ITEM_MAX_HEIGHT_STARTY-PIX_EVENT_MAGTOP*mDensity, mPaintAlarmEvent);
					}
				}
				else{
					int startbitindex=0;
					if(isFirstByte){
						isFirstByte=false;
						startbitindex=startbit;
					}
					
					for(int p=startbitindex;p<8;p++){
						int onebit=  (mNoteInfoAlarmData.dataBitMap[k] >> (7-p)) & 0x01;
						if(onebit==1){
							if (timeUnit==TIMEUNIT12MIN) {
								gap = getNodeWidthHide()*6f/2f*6f  +  (1+p+8*(k-starti))*onebitwidth - startbit*onebitwidth;
								canvas.drawLine(gap, PIX_EVENT_MAGTOP*mDensity, gap, mHeight-getPaddingBottom()-ITEM_MAX_HEIGHT_STARTY-PIX_EVENT_MAGTOP*mDensity, mPaintAlarmEvent);
							}else if (timeUnit==TIMEUNIT1HOUR) {
								gap=getNodeWidthHide()*6f/2f  +  (1+p+8*(k-starti) )*onebitwidth  - startbit*onebitwidth  ;
								canvas.drawLine(gap, PIX_EVENT_MAGTOP*mDensity, gap, mHeight-getPaddingBottom()-ITEM_MAX_HEIGHT_STARTY-PIX_EVENT_MAGTOP*mDensity, mPaintAlarmEvent);
							}
						}
					}
				}
			}
		}

	}

	public int getTheDayEndTime(){
		// When no date has been set (year 0), the selected date is filled with today.
		if(currentYear==0){
			Time now = new Time();
			now.setToNow();
			currentYear=now.year;
			currentMonth=now.month+1;   // Time.month 从0开始
			currentDay=now.monthDay;
		}
		String dayString;
		// Month and day are not zero-padded; SimpleDateFormat still parses them because the dashes
		// separate the fields.
		dayString=String.format("%d-%d-%d 23:59:59", currentYear, currentMonth,currentDay);
		// Seconds since the epoch for 23:59:59 local time of the selected day, or 0 if parsing
		// fails.
		int dayEndTime= (int) (getLongTimeDefault(dayString)/1000);
		LogHelper.d("","getLongTimeDefault   dayEndTime =" + dayEndTime+"  dayString:"+dayString);
		return dayEndTime;
	}

	public int getTheDayStartTime(){
		if(currentYear==0){
			Time now = new Time();
			now.setToNow();
			currentYear=now.year;
			currentMonth=now.month+1;   // Time.month 从0开始
			currentDay=now.monthDay;
		}
		String dayString;
		dayString=String.format("%d-%d-%d 00:00:00", currentYear, currentMonth,currentDay);
		int dayStartTime= (int) (getLongTimeDefault(dayString)/1000);
		// Moves the start back viewDayLong-1 days, so a 3-day view starts at midnight two days
		// before the selected day. The drawn axis begins 3 hours (or 12 at the 6-hour unit)
		// earlier still.
		int totDayTime=dayStartTime-(viewDayLong-1)*DAYTIMESEC;
		LogHelper.d("","getLongTimeDefault   dayStartTime =" + dayStartTime+"  dayString:"+dayString);
		return totDayTime;
	}

	public static long getLongTimeDefault(String date)
	{
		// Parses in the default time zone and returns milliseconds; any parse failure returns 0
		// instead of throwing.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		Date d;
		try {
			d = formatter.parse(date);

			return d.getTime();
		} catch (Exception t) {
			return 0;
		}


	}

	/**
	 * Formats seconds as HH:mm with hours wrapped to 0-23: cal(75600) gives 21:00 and cal(600)
	 * gives 00:10. Minutes past an hour are taken only when the remainder exceeds 60 seconds.
	 * Seconds are computed but not output.
	 */
	public  static String cal(int second) {
		int h = 0;
		int d = 0;
		int s = 0;
		int temp = second % 3600;
		if (second >= 3600) {
			h = second / 3600 % 24;
			if (temp != 0 ) {
				if (temp > 60) {
					d = temp / 60;
					if (temp % 60 != 0) {
						s = temp % 60;
					}
				} else {
					s = temp;
				}
			}
		}
		else
		{
			d = second / 60;
			if (second % 60 != 0) {
				s = second % 60;
			}
		}
		String time = "";
		String hour = h < 10 ? "0" + h : h + "";
		String minute = d < 10 ? "0" + d : d + "";
		return time + hour + ":" + minute;
	}



	public void setNoteInfoData(BitMapTimeData aNoteInfoData){
		// Replaces the bitmap and schedules a redraw from any thread. With null, normal marks
		// disappear, midnight ticks show 00:00 instead of a date, and both queries return false or
		// 0.
		this.mNoteInfoData=aNoteInfoData;
		this.postInvalidate();
	}


	public void setNoteInfoAlarmData(BitMapTimeData aNoteInfoAlarmData){
		this.mNoteInfoAlarmData=aNoteInfoAlarmData;
		this.postInvalidate();
	}

	/**
	 * 滑动到播放时间有无事件，
	 */
	public boolean hasExistEvent(int playTimeDiff){
		if(this.mNoteInfoData==null)return false;
		int playTimeDiff2 = playTimeDiff - mNoteInfoData.starttime;
		// Minute index since the bitmap start, truncated. For example, 605 s gives minute 10,
		// which is byte 1 with shift 7-2=5 because bits are stored most significant first.
		int playBitLoaction = (int) (playTimeDiff2/60.f);
		Log.v("", "滑动到播放时间 ："+"playBitLoaction="+playBitLoaction+"  playTimeDiff="+playTimeDiff2+"    this.mNoteInfoData.starttime="+this.mNoteInfoData.starttime+"   utcTime="+playTimeDiff+"   时："+playTimeDiff2/3600+"   分："+playTimeDiff2/60%60+"秒："+playTimeDiff2%60);
		
		int starti = playBitLoaction  /8;
		int startbit = 7 - playBitLoaction  % 8;
		int imaxbyte = mNoteInfoData.bytes ;
		int startbitpre=startbit-1;
		int startbitfur=startbit+1;
		startbitpre=startbitpre<0?0:startbitpre;
		startbitfur=startbitfur>7?7:startbitfur;
		
		// A negative time difference means the play time lies before the bitmap's start; an index of imaxbyte or more, after its end.
		if(starti>=imaxbyte||playTimeDiff2<0)return false ;
		Log.v("", "滑动到播放时间 ："+"playBitLoaction="+playBitLoaction+"  mNoteInfoData.dataBitMap[starti]="+mNoteInfoData.dataBitMap[starti]+"   starti="+starti+"  startbit="+startbit);
		// Only that single minute's bit is tested.
		if(((mNoteInfoData.dataBitMap[starti] >> (startbit)) & 0x01) == 1){
			Log.v("", "--------滑动，---存在事件");
			return true;
		}
		Log.v("", "------滑动，不存在事件");
		return false;
	}


	/**
	 * 滑动到播放时间第一个有事件的,返回的time 为 Unix 时间
	 * 若以后的状态无事件了,返回值为-1,
	 * mNoteInfoData == null 或超出范围时,返回0
	 */
	public int findFirstExistEvent(int playTimeDiff){
		if(this.mNoteInfoData==null)return 0;
		int playTimeDiff2 = playTimeDiff - mNoteInfoData.starttime;
		int playBitLoaction = (int) (playTimeDiff2/60.f);
		Log.v("", "滑动到播放时间 ："+"playBitLoaction="+playBitLoaction+"  playTimeDiff="+playTimeDiff2+"    this.mNoteInfoData.starttime="+this.mNoteInfoData.starttime+"   utcTime="+playTimeDiff+"   时："+playTimeDiff2/3600+"   分："+playTimeDiff2/60%60+"秒："+playTimeDiff2%60);
		
		int starti = playBitLoaction  /8;
		int startbit = playBitLoaction  % 8;
		int imaxbyte = mNoteInfoData.bytes ;
		
		// A play time before starttime returns 0; otherwise the scan runs from the play minute to
		// the last byte.
		if(starti>imaxbyte||playTimeDiff2<0)return 0 ;
		boolean  isFirstByte=true;// 只有第一个字节从 startbit 开始
		for(int k=starti;k<mNoteInfoData.bytes;k++){    //  逐字节检查每个事件对应的bit 
			int startbitindex=0;
			if(isFirstByte){
				isFirstByte=false;
				startbitindex=startbit;
			}
			{
				for(int p=startbitindex;p<8;p++){
					int onebit=  (mNoteInfoData.dataBitMap[k] >> (7-p)) & 0x01;
					if(onebit==1){
						// The result is starttime rounded down to a whole minute, plus 480 s per
						// byte and 60 s per bit. Example: starttime 1030, byte 1, bit 3 gives
						// 1030+480+180-10 = 1680.
						return  mNoteInfoData.starttime+k*60*8+p*60-mNoteInfoData.starttime%60;     //  计算出事件的精确到秒的时间
					}
				}
			}
		}
		return -1;
	}


	/** 时间格式化
	 * @param times 时间(单位：秒)
	 */
	public static String getLocalTime(long times)
	{
		// The Calendar's GMT zone does not change the instant; the text is formatted in the
		// device's default time zone.
		Calendar cl = Calendar.getInstance(TimeZone.getTimeZone("gmt"));  
		cl.setTimeInMillis(times * 1000);  
		SimpleDateFormat sdf = new SimpleDateFormat(ALL_FORMAT);
		sdf.setTimeZone(TimeZone.getDefault());  
		return sdf.format(cl.getTime());
	}

	/** 时间格式化为 MM/dd
	 * @param times 时间(单位：秒)
	 */
	public static String getLocalTimeMMdd(long times)
	{
		Calendar cl = Calendar.getInstance(TimeZone.getTimeZone("gmt"));  
		cl.setTimeInMillis(times * 1000);  
		// Same conversion as getLocalTime but month and day only, as used for midnight tick
		// labels.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
		sdf.setTimeZone(TimeZone.getDefault());  
		return sdf.format(cl.getTime());
	}
	public static final String ALL_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public void rockBackToCurrentTime(){
		// Resets the selected date to today without triggering a redraw.
		Time now = new Time();
		now.setToNow();
		currentYear=now.year;
		currentMonth=now.month+1;   // Time.month 从0开始
		currentDay=now.monthDay;


	}

	public void setCurrentShowEventType(byte currentShowEventType) {
		this.currentShowEventType = currentShowEventType;
		// Unlike postInvalidate in the other setters, invalidate must be called on the UI thread.
		this.invalidate();
	}

	public void setEventColor(int eventcolor) {
		// The value is a color resource id, not an ARGB color; 0 keeps the default translucent
		// blue.
		this.eventcolor = eventcolor;
		this.postInvalidate();
	}

	public void setEventAlarmColor(int eventColorAlarm) {
		this.eventColorAlarm = eventColorAlarm;
		this.postInvalidate();
	}
	public void setLineColor(int colorline) {
		this.colorline = colorline;
		this.postInvalidate();
	}

}
