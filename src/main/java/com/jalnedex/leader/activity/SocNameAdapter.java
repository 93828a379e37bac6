/*
 * Lists the entries of socNames as soc_name_item rows, each showing the entry's getComm text. One
 * SocNameViewHolder per row sits in the view tag, so recycled rows skip findViewById.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.SocNameInfo;

import java.util.List;

class SocNameAdapter extends BaseAdapter {
    final SocSelectionActivity activity;
    private Context context;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show on the next
     * notifyDataSetChanged.
     */
    private List socNames;

    public SocNameAdapter(SocSelectionActivity activity, List list, Context context) {
        this.activity = activity;
        socNames = list;
        this.context = context;
    }

    public int getCount() {
        return socNames.size();
    }

    public Object getItem(int position) {
        return socNames.get(position);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewgroup) {
        SocNameViewHolder socNameHolder;
        if(convertView == null) {
            socNameHolder = new SocNameViewHolder(this);
            // Inflated with no parent, so the root's layout params from the XML are not applied.
            convertView = View.inflate(context, R.layout.soc_name_item, null);
            socNameHolder.nameText = (TextView)convertView.findViewById(R.id.soc_name_text);
            convertView.setTag(socNameHolder);
        } else {
            socNameHolder = (SocNameViewHolder)convertView.getTag();
        }
        // With a non-empty list, i must be a valid index into socNames. Every entry must be a
        // SocNameInfo for the cast below.
        if (socNames != null && socNames.size() > 0)
        {
            SocNameInfo info = (SocNameInfo)socNames.get(i);
            socNameHolder.nameText.setText(info.getComm());
        }
        return convertView;
    }
}
