/*
 * Displays one standings row as a compound view: init inflates match_row_table, adds it, and
 * caches the flag image, the team name and seven result cells. The setters copy text straight into
 * those cells, and the three background overrides paint the inner row container rather than this
 * wrapper.
 */
package com.fendavel.stadium.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;

public class MatchRowTable extends RelativeLayout {

	private LayoutInflater mInflater;
	
	private ImageView countryFlag;
	private TextView countryName;
	private TextView played;
	private TextView goalAccepted;
	private TextView goalForward;
	private TextView lose;
	private TextView duce;
	private TextView win;
	private TextView points;
	private RelativeLayout rlContainer;
	
	public MatchRowTable(Context context) {
		super(context);
		init(context);
	}
	
	public MatchRowTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public MatchRowTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	    RelativeLayout rowView = (RelativeLayout) mInflater.inflate(R.layout.match_row_table, null);

	    addView(rowView);
	    
	    rlContainer = (RelativeLayout) rowView.findViewById(R.id.rlRowContainer);
	    countryFlag = (ImageView) rowView.findViewById(R.id.imvCountryFlag);
	    countryName = (TextView) rowView.findViewById(R.id.tvRow_CountryName);
	    points = (TextView) rowView.findViewById(R.id.tvRow_pts);
	    // goalAccepted backs tvRow_ga and setGA, and goalForward backs tvRow_gf and setGF;
	    // MatchResaultTable fills them from goals against and goals scored.
	    goalAccepted = (TextView) rowView.findViewById(R.id.tvRow_ga);
	    goalForward = (TextView) rowView.findViewById(R.id.tvRow_gf);
	    lose = (TextView) rowView.findViewById(R.id.tvRow_l);
	    duce = (TextView) rowView.findViewById(R.id.tvRow_d);
	    win = (TextView) rowView.findViewById(R.id.tvRow_w);
	    played = (TextView) rowView.findViewById(R.id.tvRow_p);
	}
	
	/**
	 * These three set the flag's background, while setCountryFlagBitmap sets its image, which the
	 * ImageView draws over that background, so both can be in effect at once.
	 */
	public void setCountryFlagResource(int resid) { countryFlag.setBackgroundResource(resid); }
	
	public void setCountryFlagDrawable(Drawable d) { countryFlag.setBackgroundDrawable(d); }
	
	public void setCountryFlagColor(int color) { countryFlag.setBackgroundColor(color); }
	
	public void setCountryFlagBitmap(Bitmap bitmap) { countryFlag.setImageBitmap(bitmap); }
	
	/**
	 * Values are shown exactly as given; MatchResaultTable passes the Standing strings through
	 * unchanged.
	 */
	public void setCountryName(String countryName) { this.countryName.setText(countryName); }
	
	public void setPlayed(String played) { this.played.setText(played); }
	
	public void setGA(String GA) { goalAccepted.setText(GA); }
	
	public void setGF(String GF) { goalForward.setText(GF); }
	
	public void setLost(String lost) { this.lose.setText(lost); }
	
	public void setDuce(String duce) { this.duce.setText(duce); }
	
	public void setWin(String win) { this.win.setText(win); }
	
	public void setPoints(String points) { this.points.setText(points); }

	/**
	 * Redirected so colours and resources set by MatchResaultTable land on the inflated row
	 * container, not on this outer layout.
	 */
	@Override
	public void setBackgroundResource(int resid) { rlContainer.setBackgroundResource(resid); }
	
	@Override
	public void setBackgroundDrawable(Drawable d) { rlContainer.setBackgroundDrawable(d); }
	
	@Override
	public void setBackgroundColor(int color) { rlContainer.setBackgroundColor(color); }

}
