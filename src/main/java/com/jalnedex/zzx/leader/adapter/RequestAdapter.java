/*
 * Lists requests as rows showing an image, house type and area, owner, status, creation time, and
 * an address with an optional offer price. requestType is fixed at construction and decides both
 * the status text and whether the price column shows. Rows recycle views through
 * RequestViewHolder. Every field, including visibility, is rebound on each call so recycled rows
 * keep no stale values.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.RequestInfo;

import java.util.List;

public class RequestAdapter extends BaseAdapter {
	private static final String TAG = RequestAdapter.class.getSimpleName();
	private Context context;
	private List requests;
	private int requestType;

	public RequestAdapter(List requests, Context context, int requestType) {
		this.requests = requests;
		this.context = context;
		this.requestType = requestType;
	}
	
	/**
	 * Types 1 and 4 show the request's sub-category, and type 2 shows a fixed not-submitted text.
	 * Any other type shows a pending-measurement text when offerSelected is "1", and an offered
	 * text otherwise.
	 */
	private String getStatusText(RequestInfo info) {
		if (1 == this.requestType || 4 == this.requestType) {
			return info.getReqSubCateg();
		}
		if (2 == this.requestType) {
			return "未提交";
		}
		if ("1".equals(info.getOfferSelected())) {
			return "待量房";
		}
		return "已报价";
	}
	
	/**
	 * Types 2 and 3 always show the price, and type 4 shows it only when an offer price is
	 * present. All other types never show it.
	 */
	private boolean shouldShowPrice(RequestInfo info) {
		return 2 == this.requestType 
				|| 3 == this.requestType 
				|| (4 == this.requestType && !CommonUtil.isEmpty(info.getOfferPrice()));
	}

	@Override
	public int getCount() {
		return requests.size();
	}

	@Override
	public Object getItem(int position) {
		return requests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG,"Adaptor getView arg0 " + position +" arg1 " + convertView +" arg2 " + parent);
 		RequestViewHolder holder;
		RequestInfo info = (RequestInfo) requests.get(position);
		//获取view时尽可能使用缓存
		if (convertView == null) {
			holder = new RequestViewHolder();
			convertView = View.inflate(context, R.layout.request_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.proj_title);
			holder.status = (TextView) convertView.findViewById(R.id.offer_status);
			holder.separator = (TextView) convertView.findViewById(R.id.seperate_line);
			holder.price = (TextView) convertView.findViewById(R.id.offer_price);
			holder.image = (ImageView) convertView.findViewById(R.id.project_image);
			holder.owner = (TextView) convertView.findViewById(R.id.proj_owner);
			holder.createTime = (TextView) convertView.findViewById(R.id.proj_create_time);
			holder.subtitle = (TextView) convertView.findViewById(R.id.proj_title);
			holder.houseType = (TextView) convertView.findViewById(R.id.house_type);
			convertView.setTag(holder);
		} else {
			holder = (RequestViewHolder)convertView.getTag();
		}
		
		//设置项目图片
		String imgUrl = info.getProjImgURL();
		if (!CommonUtil.isEmpty(imgUrl)) {
			// A fixed query suffix is appended before the URL is handed to ImageLoader.
			imgUrl += "?imageView2/1/w/160/h/120";
			ImageLoader.getInstance()
					.displayImage(imgUrl, holder.image, DisplayOptions.getInstance().getDisplayOptions());
		} else {
    		// An empty URL gets the placeholder explicitly, because a recycled view would
    		// otherwise keep the previous row's image.
    		holder.image.setImageResource(R.drawable.before_loading);
    	}
		
		// 户型面积
		holder.houseType.setText(info.getProjHouseType() + "  "
				+ (CommonUtil.isEmpty(info.getProjArea()) ? "" : info.getProjArea()	+ "㎡"));
		
		//设置项目主人
		holder.owner.setText(info.getProjOwner());

		// 报价状态文本
		holder.status.setText(getStatusText(info));
		
		// 创建时间
		holder.createTime.setText(CommonUtil.formatDisplayDate(info.getOfferCrtTime()));
		
		// 项目地址和报价
		if (this.shouldShowPrice(info)) { // 显示报价和分隔线
			// When the price is shown, the address is cut to 10 characters to leave room for it;
			// otherwise up to 15 are kept.
			holder.title.setText(CommonUtil.truncate(info.getProjSoc(), 10));
			holder.separator.setVisibility(View.VISIBLE);
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(info.getOfferPrice() + "元");
		}
		else {
			holder.title.setText(CommonUtil.truncate(info.getProjSoc(), 15)); //如果没有分隔栏，字数可以多一点
			holder.separator.setVisibility(View.GONE);
			holder.price.setVisibility(View.GONE);
		}
		return convertView;
	}
}
