/*
 * Builds a small calendar cell as a compound view: init inflates the calendar_item layout, adds it
 * as a child, and keeps references to its month text, day text, dot image and inner container. The
 * setters then write straight into those children, and the three background setters repaint the
 * inner container instead of this outer layout.
 */
package com.fendavel.stadium.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;

public class Calendar_Item extends RelativeLayout {
	
	private LayoutInflater mInflater;
	private TextView tvMonth;
	private TextView tvDay;
	private ImageView imDot;
	private RelativeLayout rlContainer;

	public Calendar_Item(Context context) {
		super(context);
		init(context);
	}
	
	public Calendar_Item(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public Calendar_Item(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
        // Inflating with a null parent means the layout params on the XML root are not applied;
        // addView then gives the child RelativeLayout's default wrap-content params.
        RelativeLayout calendarView = (RelativeLayout) mInflater.inflate(R.layout.calendar_item, null);
        
        addView(calendarView);
        
        rlContainer = (RelativeLayout) calendarView.findViewById(R.id.cal_rlContainer);
        tvMonth = (TextView) calendarView.findViewById(R.id.cal_month);
        tvDay = (TextView) calendarView.findViewById(R.id.cal_date);
        imDot = (ImageView) calendarView.findViewById(R.id.cal_dot);
        // INVISIBLE rather than GONE keeps the dot's space in the layout, so showDot and hideDot
        // toggle it without shifting the month and day text.
        imDot.setVisibility(View.INVISIBLE);
    }
	
	public void setMonth(String month) {
		tvMonth.setText(month);
	}
	
	/**
	 * The int overloads pass a string resource id to setText, not a number: setMonth(5) looks up
	 * resource 5 rather than showing "5".
	 */
	public void setMonth(int resId) {
		tvMonth.setText(resId);
	}
	
	public CharSequence getMonth() {
		return tvMonth.getText();
	}
	
	public void setDay(String day) {
		tvDay.setText(day);
	}
	
	public void setDay(int resId) {
		tvDay.setText(resId);
	}
	
	public CharSequence getDay() {
		return tvDay.getText();
	}
	
	public void showDot() {
		imDot.setVisibility(View.VISIBLE);
	}
	
	public void hideDot() {
		imDot.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Only the day text is recoloured; the month keeps the colour from its layout.
	 */
	public void setTextColor(int color) {
		tvDay.setTextColor(color);
	}
	
	/**
	 * Overrides the View method to repaint the inner container; the outer layout's background is
	 * changed only by a background given in XML, which the base constructor sets before init.
	 */
	public void setBackgroundResource(int resid) {
		rlContainer.setBackgroundResource(resid);
	}
	
	public void setBackgroundDrawable(Drawable d) {
		// Before init assigns rlContainer the drawable goes to the outer layout; after init every
		// drawable goes to the inner container.
		if (rlContainer == null)
			super.setBackgroundDrawable(d);
		else
			rlContainer.setBackgroundDrawable(d);
	}
	
	public void setBackgroundColor(int color) {
		rlContainer.setBackgroundColor(color);
	}
	
}
