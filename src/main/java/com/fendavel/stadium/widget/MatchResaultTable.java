/*
 * Renders one standings table: init inflates the table layout, and addRow turns rows of a Standing
 * into MatchRowTable views appended to the inner list, tagging each with its index. A click on a
 * row comes back to onClick, which maps the tag to a team and opens StandingDetails with its name
 * and id. The Standing from the latest addRow call is kept in a field, and onClick resolves every
 * row's index against it.
 */
package com.fendavel.stadium.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.activities.StandingDetails;
import com.fendavel.stadium.classes.Standing;

import java.util.Map;

public class MatchResaultTable extends RelativeLayout implements View.OnClickListener {

	private String TAG = "*** MatchResaultTable ***";
	
	private LayoutInflater mInflater;
	private LinearLayout llTable;
	private TextView tvGroupName;
	
	private Standing standing;
	private Context context;
	
	public MatchResaultTable(Context context) {
		super(context);
		init(context);
	}
	
	public MatchResaultTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public MatchResaultTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	    RelativeLayout resaultTable = (RelativeLayout) mInflater.inflate(R.layout.match_resault_table, null);
	    
	    this.addView(resaultTable);
	    
	    llTable = (LinearLayout) resaultTable.findViewById(R.id.mrt_resaults);
	    tvGroupName = (TextView) resaultTable.findViewById(R.id.mrt_GroupName);
	    
	    Log.i(TAG, "Object created and initialized.");
	}
	
	/**
	 * Adds one row per entry of getByGroupName(); every other Standing list is read at the same
	 * index, so each must be at least that long. Rows are appended, so repeated calls add to the
	 * table rather than replace it.
	 */
	public void addRow(Standing standing, Map<String, Bitmap> map) {
		this.standing = standing;
		
		for(int i = 0; i < standing.getByGroupName().size(); i++) {
			MatchRowTable matchRowTable = new MatchRowTable(context);
			matchRowTable.setPlayed(standing.getPlayed().get(i));
			matchRowTable.setWin(standing.getWon().get(i));
			matchRowTable.setDuce(standing.getDraw().get(i));
			matchRowTable.setLost(standing.getLost().get(i));
			matchRowTable.setGF(standing.getGoalScored().get(i));
			matchRowTable.setGA(standing.getGoalAgainst().get(i));
			matchRowTable.setPoints(standing.getPoints().get(i));
			matchRowTable.setCountryName(standing.getTeamName().get(i));
			matchRowTable.setTag(i);	// row index, read back in onClick
			matchRowTable.setOnClickListener(this);
			
			// The flag and a transparent background are applied only when the map has this team's
			// id; other rows keep the background of their inflated layout.
			if(map.containsKey(standing.getTeamId().get(i))) {
				matchRowTable.setCountryFlagBitmap(map.get(standing.getTeamId().get(i)));
				matchRowTable.setBackgroundColor(Color.TRANSPARENT);
			}
			
			// Set on every row, so the header ends up showing the last row's group: groups A, A, B
			// leave "B".
			setGroupName(standing.getByGroupName().get(i));

			llTable.addView(matchRowTable);
		}
		
		Log.i(TAG, "All rows added to table.");
	}
	
	/**
	 * Half-open range: from 4 to 8 adds rows 4, 5, 6 and 7, and from equal to to adds nothing.
	 * Flagged rows here get the light grey resource instead of a transparent background.
	 */
	public void addRow(Standing standing, Map<String, Bitmap> map, int from, int to) {
		this.standing = standing;
		
		for(int i = from; i < to; i++) {
			MatchRowTable matchRowTable = new MatchRowTable(context);
			matchRowTable.setPlayed(standing.getPlayed().get(i));
			matchRowTable.setWin(standing.getWon().get(i));
			matchRowTable.setDuce(standing.getDraw().get(i));
			matchRowTable.setLost(standing.getLost().get(i));
			matchRowTable.setGF(standing.getGoalScored().get(i));
			matchRowTable.setGA(standing.getGoalAgainst().get(i));
			matchRowTable.setPoints(standing.getPoints().get(i));
			matchRowTable.setCountryName(standing.getTeamName().get(i));
			matchRowTable.setTag(i);	// row index, read back in onClick
			matchRowTable.setOnClickListener(this);
			
			if(map.containsKey(standing.getTeamId().get(i))) {
				matchRowTable.setCountryFlagBitmap(map.get(standing.getTeamId().get(i)));
				matchRowTable.setBackgroundResource(R.color.septator_grey_light);
			}
			
			setGroupName(standing.getByGroupName().get(i));

			llTable.addView(matchRowTable);
		}
		
		Log.i(TAG, "table created.");
	}
	
	public void setGroupName(String group) { tvGroupName.setText(group); }

    @Override
	public void onClick(View v) {
		// The tag is the Integer set in addRow; toString and parseInt turn it back into the row
		// index.
		int selectedRow = Integer.parseInt(v.getTag().toString());
		
		Log.i(TAG, "Item tag: " + selectedRow);

		Intent intent = new Intent(context, StandingDetails.class);
		
		intent.putExtra("TEAMNAME", standing.getTeamName().get(selectedRow));
		intent.putExtra("TEAMID", standing.getTeamId().get(selectedRow));
		
		context.startActivity(intent);
	}

}
