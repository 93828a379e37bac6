/*
 * Binds JobSearchInfo records to job_search_item rows showing an avatar, a display name, a daily
 * price, hometown and age, and lets the user call a worker. getView reuses rows through a
 * JobSearchViewHolder and attaches a DialClickListener only when the record has a mobile number. A
 * tap goes through dialAndRecord, which opens the system dialer. It then posts the leader's and
 * worker's ids and mobiles on the ThreadPool, and JobRecordHandler receives the response.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.model.JobSearchInfo;
import com.jalnedex.zzx.leader.model.LeaderInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JobSearchAdapter extends BaseAdapter {
	static final String TAG = JobSearchAdapter.class.getSimpleName();
	
	private List items;
	private Context context;
	private String jobType;

	public JobSearchAdapter(List list, Context context, String jobType) {
		super();
		this.items = list;
		this.context = context;
		this.jobType = jobType;
	}
	
	/**
	 * Starts with a fixed label. A missing hometown adds a placeholder; otherwise the hometown is
	 * cut by CommonUtil.truncate with limit 4. A null info yields an empty string.
	 */
	private String hometownText(JobSearchInfo info) {
		if (info == null) {
			return "";
		} else {
			StringBuffer hometown = new StringBuffer().append("老家：");
			if (CommonUtil.isEmpty(info.getWorkerHometown())) {
				hometown.append("未填写");
			} else {
				hometown.append(CommonUtil.truncate(info.getWorkerHometown(), 4));				
			}
			return hometown.toString();
		}
	}
	
	/**
	 * An empty price or the value "-1" shows a negotiable label instead of a number. Any other
	 * string is shown as given with a per-day suffix, e.g. "200" gives "200元/天".
	 */
	private String formatPrice(String priceStr) {
		if (CommonUtil.isEmpty(priceStr) || "-1".equals(priceStr)) {
			return "面议";
		} else {
			return priceStr + "元/天";
		}
	}
	
	/**
	 * Package-private so DialClickListener can call it. The intent only opens the dialer, and
	 * recordContact runs right after, so the contact is recorded whether or not the user places
	 * the call.
	 */
	final void dialAndRecord(String phoneNumber, String userId) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
		
		recordContact(phoneNumber, userId);
	}
	
	/**
	 * Same shape as hometownText: a label, then either a placeholder or the age followed by a
	 * years suffix.
	 */
	private String ageText(JobSearchInfo info) {
		if (info == null) {
			return "";
		} else {
			StringBuffer age = new StringBuffer().append("年龄：");
			if (CommonUtil.isEmpty(info.getWorkerAge())) {
				age.append("未填写");
			} else {
				age.append(info.getWorkerAge()).append("岁");
			}
			return age.toString();
		}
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
	 * Created when the adapter is constructed. JobRecordHandler relies on Handler's no-argument
	 * constructor, which binds to the constructing thread's Looper, so the adapter must be built
	 * on a thread that has one, such as the main thread.
	 */
	Handler resultHandler = new JobRecordHandler(this);
	
	private void recordContact(String phoneNumber, String userId) {
		// to backend server
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("from", "leader"));
		// leaderId comes from UserPrefs; leaderMobile stays an empty string when no LeaderInfo is
		// stored.
		postParams.add(new BasicNameValuePair("leaderId", UserPrefs.getUserId(context)));
		LeaderInfo leader = UserPrefs.getLeaderInfo(context);
		String leaderMobile = "";
		if (leader != null) {
			leaderMobile = leader.getLeader_mobile();
		}
		postParams.add(new BasicNameValuePair("leaderMobile", leaderMobile));
		postParams.add(new BasicNameValuePair("userId", userId));
		postParams.add(new BasicNameValuePair("userMobile", phoneNumber));
		HttpPostTask postTask = new HttpPostTask(resultHandler, 
				"https://api.homedeco.example/recruit/recordJobContactHis", postParams, 0);
		// The post runs off the UI thread, and its result is delivered to resultHandler.
		ThreadPool.execute(postTask);
	}
	
	/**
	 * The worker name wins, then the owner name, then the owner nickname, then a fixed anonymous
	 * label; getView cuts the result to 8 with CommonUtil.truncate.
	 */
	private String displayName(JobSearchInfo item) {
		if (item == null) {
			return "";
		} else if (!CommonUtil.isEmpty(item.getWorkerName())) {
			return item.getWorkerName();
		} else if (!CommonUtil.isEmpty(item.getOwnerName())) {
			return item.getOwnerName();
		} else if (!CommonUtil.isEmpty(item.getOwnerNickname())) {
			return item.getOwnerNickname();
		} else {
			return "匿名";
		}
	}
	
	/**
	 * An empty result makes getView show the before_loading drawable instead of loading an image.
	 */
	private String avatarUrl(JobSearchInfo item) {
		if (item == null) {
			return "";
		} else if (!CommonUtil.isEmpty(item.getOwnerAvatarImg())) {
			return item.getOwnerAvatarImg();
		} else if (!CommonUtil.isEmpty(item.getOwnerHeadPhoto())) {
			return item.getOwnerHeadPhoto();
		} else {
			return "";
		}
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "Adaptor getView arg0 " + position + " arg1 "
				+ convertView + " arg2 " + parent);
		final JobSearchInfo info = (JobSearchInfo) items.get(position);

		JobSearchViewHolder holder = null;

		if (convertView == null) {
			holder = new JobSearchViewHolder();
			convertView = View.inflate(context, R.layout.job_search_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.photo = (ImageView) convertView.findViewById(R.id.head_photo);
			holder.phoneIcon = (ImageView) convertView.findViewById(R.id.phone_icon);
			holder.hometown = (TextView) convertView.findViewById(R.id.hometown);
			holder.age = (TextView) convertView.findViewById(R.id.age);
			convertView.setTag(holder);
		} else {
			holder = (JobSearchViewHolder) convertView.getTag();
		}
		
		String avatarUrl = avatarUrl(info);
		if (CommonUtil.isEmpty(avatarUrl)) {
			holder.photo.setImageDrawable(context.getResources().getDrawable(R.drawable.before_loading));				
		} else {
			StringBuffer sb = new StringBuffer();
			ImageLoader.getInstance().displayImage(sb.append(avatarUrl).append("?imageView2/1/w/120/h/120").toString(), 
					holder.photo, DisplayOptions.getInstance().getDisplayOptions());
		}

		String username = CommonUtil.truncate(displayName(info), 8);
		holder.name.setText(username);
		holder.price.setText(formatPrice(info.getJobSearchPrice()));
		
		String mobile = info.getJobSearchMobile();
		// With no mobile the listener is removed, so a recycled row cannot dial a number left from
		// a previous item.
		if (CommonUtil.isEmpty(mobile)) {
			holder.phoneIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.nophonecall));				
			holder.phoneIcon.setOnClickListener(null);
		} else {
			String userId = info.getOwnerId();
			holder.phoneIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.phonecall));				
			// A new listener is created on each bind with this row's mobile and owner id,
			// replacing whatever listener the recycled view carried.
			holder.phoneIcon.setOnClickListener(new DialClickListener(this, mobile, userId));
		}
		
		holder.hometown.setText(hometownText(info));
		holder.age.setText(ageText(info));
		
		return convertView;
	}
}
