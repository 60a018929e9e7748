package com.fendavel.stadium.satellite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fendavel.stadium.activities.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A main image in the corner that, when tapped, fans its items out over the total spacing degree
 * at the satellite distance, from straight up (0) towards the right (90), and tapped again draws
 * them back. A tapped item reports its id to the listener.
 */
public class SatelliteMenu extends FrameLayout {

	/**
	 * Reports the id of the tapped SatelliteMenuItem.
	 */
	public interface SateliteClickedListener {
		void eventOccured(int id);
	}

	private final ImageView imgMain;
	private final List<View> itemViews = new ArrayList<View>();
	private final IDegreeProvider degreeProvider = new EvenDegreeProvider();
	private SateliteClickedListener itemClickedListener;
	private boolean expanded = false;
	private boolean closeItemsOnClick = true;
	/**
	 * Stays 0 until set. At 0, opened items become visible but stay under the main image.
	 */
	private int satelliteDistance;
	/**
	 * 0 points straight up and 90 to the right, so the default fans the items over a quarter
	 * circle.
	 */
	private int totalSpacingDegree = 90;
	private int expandDuration = 400;

	public SatelliteMenu(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The main image is inflated first. Items are later inserted before it, so it draws on top
		// of them.
		LayoutInflater.from(context).inflate(R.layout.sat_main, this);
		imgMain = (ImageView) findViewById(R.id.sat_main);
		imgMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (expanded) {
					close();
				} else {
					open();
				}
			}
		});
	}

	public void setSatelliteDistance(int distance) {
		satelliteDistance = distance;
	}

	public void setMainImage(int resource) {
		imgMain.setImageResource(resource);
	}

	public void setTotalSpacingDegree(int degree) {
		totalSpacingDegree = degree;
	}

	public void setCloseItemsOnClick(boolean closeItemsOnClick) {
		this.closeItemsOnClick = closeItemsOnClick;
	}

	public void setExpandDuration(int duration) {
		expandDuration = duration;
	}

	public void setOnItemClickedListener(SateliteClickedListener listener) {
		itemClickedListener = listener;
	}

	/**
	 * Adds the items under the main image, hidden until the menu opens.
	 */
	public void addItems(List<SatelliteMenuItem> items) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (final SatelliteMenuItem item : items) {
			ImageView view = (ImageView) inflater.inflate(R.layout.sat_item_cr, this, false);
			view.setImageResource(item.getDrawable());
			view.setVisibility(View.GONE);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickedListener != null) {
						itemClickedListener.eventOccured(item.getId());
					}
					// Runs after the listener, so the listener still sees the menu expanded.
					if (closeItemsOnClick) {
						close();
					}
				}
			});
			// Index itemViews.size() keeps the items in the order added and places each one below
			// the main image.
			addView(view, itemViews.size());
			itemViews.add(view);
		}
	}

	public boolean isMenuExpanded() {
		return expanded;
	}

	private void open() {
		// Set before the animations start, so the end action of a close still running sees the
		// menu as open and leaves its item shown.
		expanded = true;
		float[] degrees = degreeProvider.getDegrees(itemViews.size(), totalSpacingDegree);
		for (int i = 0; i < itemViews.size(); i++) {
			double radians = Math.toRadians(degrees[i]);
			View view = itemViews.get(i);
			// Shown before it moves, so the slide out is visible.
			view.setVisibility(View.VISIBLE);
			// x = d·sin and y = −d·cos, where negative y is up on screen. For example, d = 100 at
			// 45 degrees moves the item about 70.7 right and 70.7 up.
			view.animate().translationX((float) (satelliteDistance * Math.sin(radians)))
					.translationY((float) (-satelliteDistance * Math.cos(radians)))
					.setDuration(expandDuration);
		}
	}

	/**
	 * Draws the items back under the main image; does nothing when the menu is closed.
	 */
	public void close() {
		if (!expanded) {
			return;
		}
		expanded = false;
		for (final View view : itemViews) {
			// Translation 0 returns the item to its place under the main image.
			view.animate().translationX(0).translationY(0).setDuration(expandDuration)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							// Stays shown when the menu was opened again meanwhile.
							if (!expanded) {
								view.setVisibility(View.GONE);
							}
						}
					});
		}
	}
}
