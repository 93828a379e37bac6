/*
 * Shows one row per PriceTemplate with its name, a time read from the template id, and remove,
 * set-default and edit actions. Each action is a small listener that captures the row's template
 * id. The listener calls back into the hosting PriceTemplateActivity through the package-visible
 * context field. Row position 0 is treated as the current default template.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.PriceTemplate;

import java.util.List;

public class PriceTemplateAdapter extends BaseAdapter {
	private static final String TAG = PriceTemplateAdapter.class.getSimpleName();
	/**
	 * Package-private because the template listeners cast it to PriceTemplateActivity.
	 */
	Context context;
	private List items;

	public PriceTemplateAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Reads the text after the last underscore as a number and formats it; an id like t_42 passes
	 * 42 to formatDateTime. An empty id or an id without an underscore gives an empty string. A
	 * non-numeric suffix uses the 0L fallback.
	 */
	private static String formatTemplateDate(String tmplId)
    {
    	if (CommonUtil.isEmpty(tmplId))
    		return "";
    	
    	int pos = tmplId.lastIndexOf("_");
    	if (pos < 0)
    		return "";
    	
    	long date = CommonUtil.parseLongOr(tmplId.substring(pos + 1), 0L);
    	return CommonUtil.formatDateTime(date);
    }
    
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG,"Adaptor getView arg0 " + position +" arg1 " + convertView +" arg2 " + parent);
		PriceTemplate pt = (PriceTemplate) items.get(position);
		TemplateViewHolder holder;
		//获取view时尽可能使用缓存
		if (convertView == null) {
			holder = new TemplateViewHolder();
			convertView = View.inflate(this.context, R.layout.template_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.template_name);
			holder.datetime = (TextView) convertView.findViewById(R.id.template_datetime);
			holder.removeText = (TextView) convertView.findViewById(R.id.remove_template);
			holder.removeIcon = (ImageView) convertView.findViewById(R.id.remove_template_icon);
			holder.setDefaultButton = (Button) convertView.findViewById(R.id.set_default);
			holder.titleContainer = (RelativeLayout) convertView.findViewById(R.id.template_title);
			convertView.setTag(holder);
		} else {
			holder = (TemplateViewHolder)convertView.getTag();
		}
		
		// Both branches set the enabled state, text and colour, because a recycled view may still
		// carry the other branch's settings.
		if (position > 0) { // 第一行为默认模板,其余行可设为默认
			holder.setDefaultButton.setEnabled(true);
			holder.setDefaultButton.setText(context.getResources().getString(R.string.button_set_default));
			holder.setDefaultButton.setTextColor(context.getResources().getColor(
					R.color.tmpl_setdef_enabled));
		} else { // 已经是默认模板
			holder.setDefaultButton.setEnabled(false);
			holder.setDefaultButton.setText(context.getResources().getString(R.string.button_default_tmpl));
			holder.setDefaultButton.setTextColor(context.getResources().getColor(
					R.color.tmpl_setdef_disabled));
		}
		
		String templateId = pt.getTemplateId();
		holder.name.setText(pt.getTemplateName());
		holder.datetime.setText(formatTemplateDate(templateId));
		
		// New listeners are attached on every bind, because a recycled row would otherwise keep
		// the template id of the row it last showed.
		RemoveTemplateListener removeListener = 
				new RemoveTemplateListener(this, templateId);
		SetDefaultListener setDefaultListener = 
				new SetDefaultListener(this, templateId);
		holder.removeText.setOnClickListener(removeListener);
		holder.removeIcon.setOnClickListener(removeListener);
		holder.setDefaultButton.setOnClickListener(setDefaultListener);
		EditTemplateListener editListener = 
				new EditTemplateListener(this, templateId);
		holder.titleContainer.setOnClickListener(editListener);
		
		return convertView;
	}

}
