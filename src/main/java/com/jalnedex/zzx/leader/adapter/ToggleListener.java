package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.ToggleButton;

// 处理item上按钮变化的监听器
public interface ToggleListener {
	// view--多选按钮对象，idx--多选按钮在当前的列表中的位置，isOn--多选按钮当前的开关状态，badge--与该按钮关联的图片
	void onToggle(ToggleButton view, int idx, boolean isOn, ImageView badge);
}
