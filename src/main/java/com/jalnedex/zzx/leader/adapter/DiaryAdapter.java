/*
 * List adapter over a list of DiaryInfo objects that fills one diary_item row per entry, through a
 * DiaryViewHolder kept on the row's tag. The list is held, not copied, so the caller must call
 * notifyDataSetChanged after changing it.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.DiaryInfo;

import java.util.List;

/**
 * Rows of project diary entries: subject, date, digest and comment count.
 */
public class DiaryAdapter extends BaseAdapter {

	private static final String TAG = DiaryAdapter.class.getSimpleName();

	private List items;
	private Context context;

	public DiaryAdapter(List list, Context context) {
		super();
		this.items = list;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Positions serve as ids, so ids shift when entries are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every element must be a DiaryInfo, or this cast throws ClassCastException.
		DiaryInfo diary = (DiaryInfo) items.get(position);

		DiaryViewHolder holder = null;

		// Views are looked up once per inflated row; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			holder = new DiaryViewHolder();
			// Inflated without a parent, so layout parameters from the row's root element are not
			// applied.
			convertView = View.inflate(context, R.layout.diary_item, null);
			holder.subject = (TextView) convertView.findViewById(R.id.diary_subject);
			holder.time = (TextView) convertView.findViewById(R.id.diary_time);
			holder.digest = (TextView) convertView.findViewById(R.id.diary_digest);
			holder.commentNum = (TextView) convertView.findViewById(R.id.diary_comment_num);
			convertView.setTag(holder);
		} else {
			holder = (DiaryViewHolder) convertView.getTag();
		}

		holder.subject.setText(diary.getScoreSubject());
		// Only the date part of the score time is shown, as CommonUtil.getDatePart returns it.
		holder.time.setText(CommonUtil.getDatePart(diary.getScoreTime()));
		holder.digest.setText(diary.getScoreDigest());
		holder.commentNum.setText(diary.getCommentNum());

		return convertView;
	}
}
