/*
 * Shows one match fixture: a date header and, for each of two teams, a flag image, a name and a
 * score. The constructors store the context before calling init, which reads that field to inflate
 * the stagetable layout, add it and cache its child views. Every setter then writes to one of
 * those children; the colour and resource background setters act on the container found under
 * R.id.llDate rather than on this layout.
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

public class StageTable extends RelativeLayout {

	private LayoutInflater mInflater;
	private RelativeLayout rlContainer;
	private TextView tvDate;
	private ImageView ivFirstTeam;
	private TextView tvFirstTeam;
	private TextView tvFirstTeamScore;
	private ImageView ivSecondTeam;
	private TextView tvSecondTeam;
	private TextView tvSecondTeamScore;
	private Context context;

	public StageTable(Context context) {
		super(context);
		// Must be assigned before init, which takes the inflater service from this field.
		this.context = context;
		init();
	}
	
	public StageTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public StageTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	public void init() {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		RelativeLayout stageTableView = (RelativeLayout) mInflater.inflate(R.layout.stagetable, null);
		
		addView(stageTableView);
		
		rlContainer = (RelativeLayout) stageTableView.findViewById(R.id.llDate);
		tvDate = (TextView) stageTableView.findViewById(R.id.tvDate);
		ivFirstTeam = (ImageView) stageTableView.findViewById(R.id.ivFirstTeam);
		tvFirstTeam = (TextView) stageTableView.findViewById(R.id.tvFirstTeam);
		tvFirstTeamScore = (TextView) stageTableView.findViewById(R.id.tvFirstTeamScore);
		ivSecondTeam = (ImageView) stageTableView.findViewById(R.id.ivSecondTeam);
		tvSecondTeam = (TextView) stageTableView.findViewById(R.id.tvSecondTeam);
		tvSecondTeamScore = (TextView) stageTableView.findViewById(R.id.tvSecondTeamScore);
	}

	/**
	 * setBackgroundDrawable is not redirected, so a drawable still goes to this outer layout.
	 */
	public void setBackgroundColor(int color) {
		rlContainer.setBackgroundColor(color);
	}

	public void setBackgroundResource(int resId) {
		rlContainer.setBackgroundResource(resId);
	}

	/**
	 * The int overloads here and below treat the argument as a string resource id:
	 * setFirstTeamScore(3) looks up resource 3 and throws Resources.NotFoundException if there is
	 * none, instead of showing "3"; scores must be passed as String.
	 */
	public void setDate(int resId) {
		tvDate.setText(resId);
	}

	public void setDate(String title) {
		tvDate.setText(title);
	}

	/**
	 * The Background setters paint behind the flag, while the Drawable and Bitmap setters set the
	 * image drawn on top; the second team's setters split the same way.
	 */
	public void setFirstTeamFlagBackgroundColor(int color) {
		ivFirstTeam.setBackgroundColor(color);
	}

	public void setFirstTeamFlagBackgroundDrawable(Drawable d) {
		ivFirstTeam.setBackgroundDrawable(d);
	}

	public void setFirstTeamFlagBackgroundResaource(int resId) {
		ivFirstTeam.setBackgroundResource(resId);
	}

	public void setFirstTeamFlagDrawable(Drawable drawable) {
		ivFirstTeam.setImageDrawable(drawable);
	}
	
	public void setFirstTeamFlagBitmap(Bitmap bitmap) { ivFirstTeam.setImageBitmap(bitmap); }

	public void setFirstTeamName(int resId) { tvFirstTeam.setText(resId); }

	public void setFirstTeamName(String title) { tvFirstTeam.setText(title); }

	public void setFirstTeamScore(int resId) { tvFirstTeamScore.setText(resId); }

	public void setFirstTeamScore(String title) { tvFirstTeamScore.setText(title); }

	public void setSecondTeamFlagBackgroundColor(int color) { ivSecondTeam.setBackgroundColor(color); }

	public void setSecondTeamFlagBackgroundDrawable(Drawable d) { ivSecondTeam.setBackgroundDrawable(d); }

	public void setSecondTeamFlagBackgroundResaource(int resId) { ivSecondTeam.setBackgroundResource(resId); }

	public void setSecondTeamFlagDrawable(Drawable drawable) { ivSecondTeam.setImageDrawable(drawable); }
	
	public void setSecondTeamFlagBitmap(Bitmap bitmap) { ivSecondTeam.setImageBitmap(bitmap); }

	public void setSecondTeamName(int resId) { tvSecondTeam.setText(resId); }

	public void setSecondTeamName(String title) { tvSecondTeam.setText(title); }

	public void setSecondTeamScore(int resId) { tvSecondTeamScore.setText(resId); }

	public void setSecondTeamScore(String title) { tvSecondTeamScore.setText(title); }

}
