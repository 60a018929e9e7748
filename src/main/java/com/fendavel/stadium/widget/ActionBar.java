/*
 * Inflates its own layout into itself and wires the two buttons once, in the constructor. It then
 * offers small title, show, hide, enable and disable methods that an activity calls while it runs.
 * The day count is read from Manager only when the bar is built, so it is not refreshed while the
 * bar lives. The menu button needs an activity set first, while the stage button starts its screen
 * through the view's own context.
 */
package com.fendavel.stadium.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavel.stadium.activities.MenuSlider;
import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.activities.Stages;
import com.fendavel.stadium.management.Manager;

/**
 * The app's own title bar: the menu button, the title, the days to Euro 2012, the stage button and
 * a progress indicator. The menu button opens MenuSlider from the activity given to setActivity;
 * the stage button, shown only after showStage, opens Stages.
 */
public class ActionBar extends RelativeLayout {

	/**
	 * Stays null until setActivity is called; the menu button's listener reads it on each tap.
	 */
	private Activity activity;
	private ImageButton btnMenu, btnStage;
	private TextView tvTitle, tvDaysToEuro;
	private ProgressBar progressBar;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.actionbar, this);

		btnMenu = (ImageButton) findViewById(R.id.actionbar_menu);
		btnStage = (ImageButton) findViewById(R.id.actionbar_stage);
		tvTitle = (TextView) findViewById(R.id.actionbar_title);
		tvDaysToEuro = (TextView) findViewById(R.id.actionbar_daystoeuro);
		progressBar = (ProgressBar) findViewById(R.id.actionbar_progress);

		tvDaysToEuro.setText(context.getString(R.string.daystoeuro, Manager.getDaysToEuro()));

		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the menu screen from the activity, not from the view's context. The slide
				// animation is set right after startActivity so that it applies to this
				// transition.
				activity.startActivity(new Intent(activity, MenuSlider.class));
				activity.overridePendingTransition(R.anim.slide_lr_start, R.anim.slide_lr_stop);
			}
		});

		btnStage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the view's own context, so this button works even if setActivity was never
				// called.
				getContext().startActivity(new Intent(getContext(), Stages.class));
			}
		});
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setTitle(int resId) {
		tvTitle.setText(resId);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void showMenu() {
		btnMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden button takes no room in the bar; hideProgressBar
	 * and hideRemainingDaysToEuro do the same.
	 */
	public void hideMenu() {
		btnMenu.setVisibility(View.GONE);
	}

	public void enableMenu() {
		btnMenu.setEnabled(true);
	}

	public void disableMenu() {
		btnMenu.setEnabled(false);
	}

	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	public void hideRemainingDaysToEuro() {
		tvDaysToEuro.setVisibility(View.GONE);
	}

	public void showStage() {
		btnStage.setVisibility(View.VISIBLE);
	}
}
