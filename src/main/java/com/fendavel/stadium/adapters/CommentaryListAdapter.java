/*
 * Binds match commentary to list rows, each showing a minute and its text on alternating grey and
 * white backgrounds. setData stores the Commentary that getCount and getView read, so it must be
 * called before the adapter is attached. The minute and text lists are read at the same row index.
 */
package com.fendavel.stadium.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.Commentary;

public class CommentaryListAdapter extends BaseAdapter {

	private final String TAG = "*** CommentaryListAdapter ***";

	private LayoutInflater myInflater;

	private Commentary commentary;

	private final int[] colors = new int[] { 0xFFE5E5E5, 0xFFFFFFFF, };

	public CommentaryListAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		Log.i(TAG, "Adapter setuped successfully.");
	}

	public void setData(Commentary commentary) {
		this.commentary = commentary;
		Log.i(TAG, "Data passed to the adapter.");
	}

	public int getCount() {
		// The count follows the text list, so the minute list must be at least as long, or getView
		// throws IndexOutOfBoundsException.
		return this.commentary.getText().size();
	}

	public Object getItem(int position) {
		// The item is the boxed position itself, not a commentary entry.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when the list offers no recycled view. The ViewHolder stored as
		// its tag spares findViewById on reuse.
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.list_commentary_adapter, null);
			holder = new ViewHolder();

			holder.rlCommentaryContainer = (RelativeLayout) convertView.findViewById(R.id.rlCommentaryContainer);
			holder.tvCommentaryMinute = (TextView) convertView.findViewById(R.id.tvCommentaryMinute);
			holder.tvCommentaryText = (TextView) convertView.findViewById(R.id.tvCommentaryText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvCommentaryMinute.setText(commentary.getMinute().get(position));
		holder.tvCommentaryText.setText(commentary.getText().get(position));

		// Position 0 gives grey, 1 white, and 2 grey again.
		int colorPos = position % colors.length;
		holder.rlCommentaryContainer.setBackgroundColor(colors[colorPos]);
		return convertView;
	}

	static class ViewHolder {
		RelativeLayout rlCommentaryContainer;
		TextView tvCommentaryMinute;
		TextView tvCommentaryText;
	}
}
