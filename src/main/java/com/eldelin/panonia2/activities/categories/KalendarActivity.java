/*
 * Lists the events of one month and lets the user move between months, using one of two navigation
 * layouts. Phones get a strip labelled previous, current and next month, handled by SetCal.
 * Tablets get a strip of year labels plus twelve month labels, handled by setLargeCalendar and
 * SetCalLarge. Both paths store the chosen month in shownYear and shownMonth, then call
 * setCurrentEvents. That method rebuilds mainLayout from ApiSingleton's events for that month.
 * Tapping an event row opens DogadajActivity with the event's id.
 */
package com.eldelin.panonia2.activities.categories;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.event.DogadajActivity;
import com.eldelin.panonia2.activities.event.LayoutKalendar;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.models.OneEvent;
import com.eldelin.panonia2.utils.ScreenUtils;

public class KalendarActivity extends Activity implements OnClickListener {

	/**
	 * On each side a wider panel forwards its clicks to the arrow through performClick, so the
	 * panel and the arrow share one handler.
	 */
	private LinearLayout mainLayout, ivArrowL, ivArrowR;
	private TextView tvMonthLeft, tvMonthRight, tvMonthCenter;
	/**
	 * shownMonth runs from 1 to 12, and months[shownMonth - 1] is its label.
	 */
	private Integer shownYear, shownMonth;
	private String[] months;
	private Integer currentMonth, currentYear; // date
	/**
	 * The row background flag toggles between 0 and 1. It is a field, so the alternation carries
	 * over from the last row of the previously shown month instead of restarting.
	 */
	private int color = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(ScreenUtils.isTablet(this)){
   		 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          	}else{
          		 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          	}
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_kalendar);

		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		currentYear = today.year;
		// Time.month counts from 0, so adding 1 gives the 1 to 12 range used everywhere in this
		// class.
		currentMonth = today.month + 1;

		// mainLayout is looked up before either branch because both SetCal and SetCalLarge end up
		// in setCurrentEvents, which clears it.
		mainLayout = (LinearLayout) this
				.findViewById(R.id.linearLayoutKalendarEvents);

		if(ScreenUtils.isTablet(this)){
			setLargeCalendar();
		}else{
		// The month text views have to be assigned before SetCal, which writes to them.
		tvMonthLeft = (TextView) findViewById(R.id.textViewKalendarMonthLeft);
		tvMonthCenter = (TextView) findViewById(R.id.textViewKalendarMonthCenter);
		tvMonthRight = (TextView) findViewById(R.id.textViewKalendarMonthRight);

		tvMonthLeft.setSingleLine(true);
		tvMonthCenter.setSingleLine(true);
		tvMonthRight.setSingleLine(true);

		setCalNavigationListeners();
		SetCal(currentYear, currentMonth);
		}
		
		// The scroll is posted so that it runs after the first layout pass. Scrolling earlier
		// would act on a view with no measured height yet.
		if(ScreenUtils.isTablet(KalendarActivity.this)){
			final ScrollView sv = (ScrollView) findViewById(R.id.scrollViewKalendarNavig);
	        sv.post(new Runnable() {
	            @Override
	            public void run() {
	                sv.fullScroll(View.FOCUS_DOWN);
	            }
	        });
		}
	}
	
	/**
	 * The side panels call ivArrowL and ivArrowR, which are assigned further down in this method.
	 * That works because performClick only runs on a user click, after this method has finished.
	 */
	private void setCalNavigationListeners(){
		LinearLayout left=(LinearLayout)findViewById(R.id.linearLayoutKalendarMonthLeft);
		left.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ivArrowL.performClick();
			}
			
		});
		LinearLayout right=(LinearLayout)findViewById(R.id.linearLayoutKalendarMonthRight);
		right.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ivArrowR.performClick();
			}
		});
		ivArrowR=(LinearLayout)findViewById(R.id.linearLayoutKalendarArrowRight);
		ivArrowR.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moving forward from month 12 wraps to month 1 of the next year, so month 12 of
				// year Y becomes month 1 of Y+1.
				if (shownMonth == 12) {
					SetCal(shownYear + 1, 1);
				} else {
					SetCal(shownYear, shownMonth + 1);
				}
			}
		});
		ivArrowL=(LinearLayout)findViewById(R.id.linearLayoutKalendarArrowLeft);
		ivArrowL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moving back from month 1 wraps to month 12 of the previous year.
				if (shownMonth == 1) {
					SetCal(shownYear - 1, 12);
				} else {
					SetCal(shownYear, shownMonth - 1);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.kalendar, menu);
		return true;
	}

	/**
	 * The month names are loaded only on the first call and then reused. The side labels wrap
	 * around the year: for month 1 the left label is months[11] with the year minus 1, and for
	 * month 12 the right label is months[0] with the year plus 1. For month 5 the labels are
	 * months[3], months[4] and months[5], all in the same year.
	 */
	private void SetCal(Integer year, Integer month) {
		shownYear = year;
		shownMonth = month;
		if (months == null)
			months = getApplicationContext().getResources().getStringArray(
					R.array.Months_array);

		tvMonthCenter.setText(months[month - 1] + " " + shownYear);
		if (month == 1)
			tvMonthLeft.setText(months[11] + " " + (shownYear - 1));
		else
			tvMonthLeft.setText(months[month - 1 - 1] + " " + shownYear);

		if (month == 12)
			tvMonthRight.setText(months[0] + " " + (shownYear + 1));
		else
			tvMonthRight.setText(months[month] + " " + shownYear);

		setCurrentEvents();
	}

	/**
	 * In the tablet layout the three top labels show years rather than months. Each of the twelve
	 * month labels is black when selected and white otherwise, and only unselected labels get a
	 * listener in this call. The listeners read the shownYear field at click time, so after a year
	 * arrow is used they select the month in the new year.
	 */
	private void SetCalLarge(Integer year, Integer month) {
		shownYear = year;
		shownMonth = month;
		// Events are reloaded before the labels are redrawn, using the shownYear and shownMonth
		// just stored.
		setCurrentEvents();
		String[] months = getApplicationContext().getResources()
				.getStringArray(R.array.Months_array);

		tvMonthCenter.setText(year.toString());

		Integer leftYear = year - 1;
		Integer rightYear = year + 1;
		tvMonthLeft.setText(leftYear.toString());
		tvMonthRight.setText(rightYear.toString());

		TextView textViewJ = (TextView) findViewById(R.id.textViewM1);
		textViewJ.setText(months[0]);
		if (month == 1) {
			textViewJ.setTextColor(Color.BLACK);
		}
		else{
			textViewJ.setTextColor(Color.WHITE);
			textViewJ.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 1);
			
				}
				
			});
		}
		TextView textViewF = (TextView) findViewById(R.id.textViewM2);
		textViewF.setText(months[1]);
		if (month == 2) {
			textViewF.setTextColor(Color.BLACK);
		}
		else{
			textViewF.setTextColor(Color.WHITE);
			textViewF.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 2);
			
				}
				
			});
		}
		TextView textViewM = (TextView) findViewById(R.id.textViewM3);
		textViewM.setText(months[2]);
		if (month == 3) {
			textViewM.setTextColor(Color.BLACK);
		}else{
			textViewM.setTextColor(Color.WHITE);
			textViewM.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 3);
			
				}
				
			});
		}
		TextView textViewA = (TextView) findViewById(R.id.textViewM4);
		textViewA.setText(months[3]);
		if (month == 4) {
			textViewA.setTextColor(Color.BLACK);
		}else{
			textViewA.setTextColor(Color.WHITE);
			textViewA.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 4);
			
				}
				
			});
		}
		TextView textViewM2 = (TextView) findViewById(R.id.textViewM5);
		textViewM2.setText(months[4]);
		if (month == 5) {
			textViewM2.setTextColor(Color.BLACK);
		}else{
			textViewM2.setTextColor(Color.WHITE);
			textViewM2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 5);
			
				}
				
			});
		}
		TextView textViewJ2 = (TextView) findViewById(R.id.textViewM6);
		textViewJ2.setText(months[5]);
		if (month == 6) {
			textViewJ2.setTextColor(Color.BLACK);
		}else{
			textViewJ2.setTextColor(Color.WHITE);
			textViewJ2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 6);
			
				}
				
			});
		}
		TextView textViewJu = (TextView) findViewById(R.id.textViewM7);
		textViewJu.setText(months[6]);
		if (month == 7) {
			textViewJu.setTextColor(Color.BLACK);
		}else{
			textViewJu.setTextColor(Color.WHITE);
			textViewJu.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 7);
			
				}
				
			});
		}
		TextView textViewA2 = (TextView) findViewById(R.id.textViewM8);
		textViewA2.setText(months[7]);
		if (month == 8) {
			textViewA2.setTextColor(Color.BLACK);
		}else{
			textViewA2.setTextColor(Color.WHITE);
			textViewA2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 8);
			
				}
				
			});
		}
		TextView textViewS = (TextView) findViewById(R.id.textViewM9);
		textViewS.setText(months[8]);
		if (month == 9) {
			textViewS.setTextColor(Color.BLACK);
		}else{
			textViewS.setTextColor(Color.WHITE);
			textViewS.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 9);
			
				}
				
			});
		}
		TextView textViewO = (TextView) findViewById(R.id.textViewM10);
		textViewO.setText(months[9]);
		if (month == 10) {
			textViewO.setTextColor(Color.BLACK);
		}else{
			textViewO.setTextColor(Color.WHITE);
			textViewO.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 10);
			
				}
				
			});
		}
		TextView textViewN = (TextView) findViewById(R.id.textViewM11);
		textViewN.setText(months[10]);
		if (month == 11) {
			textViewN.setTextColor(Color.BLACK);
		}else{
			textViewN.setTextColor(Color.WHITE);
			textViewN.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 11);
			
				}
				
			});
		}
		TextView textViewD = (TextView) findViewById(R.id.textViewM12);
		textViewD.setText(months[11]);
		if (month == 12) {
			textViewD.setTextColor(Color.BLACK);
		}else{
			textViewD.setTextColor(Color.WHITE);
			textViewD.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					SetCalLarge(shownYear, 12);
			
				}
				
			});
		}
		
		// For months 9 to 12 the navigation scroll view jumps to the bottom. Choosing month 10
		// scrolls down, while choosing month 8 leaves the position unchanged. Unlike in onCreate,
		// this scroll is not posted.
		if(this.shownMonth > 8){
			final ScrollView sv = (ScrollView) findViewById(R.id.scrollViewKalendarNavig);
				
			        sv.fullScroll(View.FOCUS_DOWN);
		}
	}

	/**
	 * This is the tablet setup. It binds the year labels into the same three text-view fields that
	 * the phone path uses for months. The year arrows change the year by one and keep shownMonth.
	 * At the end the current year and month are shown.
	 */
	private void setLargeCalendar() {
		tvMonthLeft = (TextView) findViewById(R.id.textViewKalendarYearLeft);
		tvMonthCenter = (TextView) findViewById(R.id.textViewKalendarYearCenter);
		tvMonthRight = (TextView) findViewById(R.id.textViewKalendarYearRight);
		LinearLayout left=(LinearLayout)findViewById(R.id.linearLayoutKalendarYearLeft);
		left.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ivArrowL.performClick();
			}
			
		});
		LinearLayout right=(LinearLayout)findViewById(R.id.linearLayoutKalendarYearRight);
		right.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ivArrowR.performClick();
			}
		});
		ivArrowR = (LinearLayout) findViewById(R.id.linearLayoutKalendarArrowRightYear);
		ivArrowR.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetCalLarge(shownYear + 1, shownMonth);
			}
		});
		ivArrowL = (LinearLayout) findViewById(R.id.linearLayoutKalendarArrowLeftYear);
		ivArrowL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetCalLarge(shownYear - 1, shownMonth);
			}
		});
		SetCalLarge(currentYear, currentMonth);
	}

	/**
	 * The rows are rebuilt from scratch on every call. Each row gets its colour before
	 * SetLayoutKalendar is called. Starting from color 0, three events get 1, 0 and 1.
	 */
	private void setCurrentEvents() {
		this.mainLayout.removeAllViews();
		for (OneEvent oe : ApiSingleton.getInstance().getEventsByMonth(shownMonth, shownYear)) {
			LayoutKalendar lk = new LayoutKalendar(getApplicationContext(), oe, this);
			// alternate the row background between events
			if (this.color == 0) {
				this.color = 1;
				lk.color = this.color;
				lk.SetLayoutKalendar();
			} else {
				this.color = 0;
				lk.color = this.color;
				lk.SetLayoutKalendar();
			}
			// The activity itself handles row clicks. The cast in onClick relies on the fact that
			// only these rows register it as their listener.
			lk.setOnClickListener(this);
			this.mainLayout.addView(lk);
		}
	}

	@Override
	public void onClick(View v) {
		// clicked.event is the OneEvent the row was built from, and its id is all that
		// DogadajActivity receives.
		LayoutKalendar clicked = (LayoutKalendar) v;
		Intent onEventActivity = new Intent(getApplicationContext(), DogadajActivity.class);
		onEventActivity.putExtra("eventId", clicked.event.getEventId());
		startActivity(onEventActivity);
	}
	
	
	/**
	 * The EasyTracker start and stop calls follow the activity's visibility, as in the other
	 * category screens.
	 */
	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
