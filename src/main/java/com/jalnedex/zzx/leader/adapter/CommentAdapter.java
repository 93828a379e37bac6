/*
 * Binds CommentInfo records to comment_item rows showing the commenter, the comment text, the
 * submit time and an avatar. Two private helpers each pick the first non-empty field in the order
 * leader, designer, supervisor, owner: one for the name, one for the avatar URL. getView reuses
 * rows through a CommentViewHolder kept in the view tag. Avatars load through the shared
 * ImageLoader instance with the shared display options, and rows with no avatar URL get a local
 * default drawable.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.CommentInfo;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private List items;
	private Context context;

	public CommentAdapter(List list, Context context) {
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

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * After the four names it falls back to the owner's mobile, passed through
	 * CommonUtil.maskPhone, and finally to a fixed anonymous label. Only a null comment yields an
	 * empty string.
	 */
	private String commenterName(CommentInfo comment) {
		if (comment == null) {
			return "";
		} else if (!CommonUtil.isEmpty(comment.getCommentLeaderName())) {
			return comment.getCommentLeaderName();
		} else if (!CommonUtil.isEmpty(comment.getCommentDesignerName())) {
			return comment.getCommentDesignerName();
		} else if (!CommonUtil.isEmpty(comment.getCommentSupervisorName())) {
			return comment.getCommentSupervisorName();
		} else if (!CommonUtil.isEmpty(comment.getCommentOwnerName())) {
			return comment.getCommentOwnerName();
		} else if (!CommonUtil.isEmpty(comment.getCommentOwnerMobile())) {
			return CommonUtil.maskPhone(comment.getCommentOwnerMobile());
		} else {
			return "匿名用户";
		}
	}
	
	/**
	 * Uses the same role order as commenterName but has no mobile step; an empty result makes
	 * getView show default_avatar instead of loading an image.
	 */
	private String avatarUrl(CommentInfo comment) {
		if (comment == null) {
			return "";
		} else if (!CommonUtil.isEmpty(comment.getCommentLeaderHeaderPhoto())) {
			return comment.getCommentLeaderHeaderPhoto();
		} else if (!CommonUtil.isEmpty(comment.getCommentDesignerHeaderPhoto())) {
			return comment.getCommentDesignerHeaderPhoto();
		} else if (!CommonUtil.isEmpty(comment.getCommentSupervisorHeaderPhoto())) {
			return comment.getCommentSupervisorHeaderPhoto();
		} else if (!CommonUtil.isEmpty(comment.getCommentOwnerHeaderPhoto())) {
			return comment.getCommentOwnerHeaderPhoto();
		} else {
			return "";
		}
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		CommentViewHolder holder = null;

		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = View.inflate(context, R.layout.comment_item, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.header_photo);
			holder.username = (TextView) convertView.findViewById(R.id.username);
			holder.content = (TextView) convertView.findViewById(R.id.comment);
			holder.time = (TextView) convertView
					.findViewById(R.id.submit_time);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		

		holder.username.setText(commenterName((CommentInfo) items
				.get(position)));
		holder.content.setText(((CommentInfo) items
				.get(position)).getCommentContent());
		holder.time.setText(((CommentInfo) items
				.get(position)).getCommentTime());
		String avatarUrl = avatarUrl((CommentInfo) items.get(position));
		// The default drawable is set explicitly so a recycled row does not keep the previous
		// commenter's photo.
		if (CommonUtil.isEmpty(avatarUrl)) {
			holder.photo.setImageResource(R.drawable.default_avatar);
		} else {
			StringBuffer sb = new StringBuffer();
			// The requested URL is the stored URL with a fixed image-size query appended;
			// ImageLoader fetches it in the background and then sets it on holder.photo.
			ImageLoader.getInstance().displayImage(sb.append(avatarUrl).append("?imageView2/1/w/50/h/50").toString(), 
					holder.photo, DisplayOptions.getInstance().getDisplayOptions());
		}
		
		return convertView;
	}
}
