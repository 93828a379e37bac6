/*
 * Feeds the audit image grid from the activity's imageItems and keeps a holder in each cell's tag
 * so recycled cells skip findViewById. Items with status "0" show the local no_image drawable.
 * Others load a resized remote image through the shared ImageLoader with the common display
 * options.
 */
package com.jalnedex.leader.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;

public class AuditImageAdapter extends BaseAdapter {
    final AuditDetailActivity activity;
    private LayoutInflater inflater;

    AuditImageAdapter(AuditDetailActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null imageItems gives zero cells, so getView is never asked for a position before the
        // list exists.
        return activity.imageItems != null ? activity.imageItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers must read imageItems themselves instead of using getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuditImageViewHolder holder;
        if (convertView == null) {
            // Inflated against parent without attaching, so the cell gets the grid's layout
            // params.
            convertView = inflater.inflate(R.layout.new_item_grid_audit_image, parent, false);
            holder = new AuditImageViewHolder();
            assert convertView != null;
            holder.imageView = (ImageView)convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (AuditImageViewHolder) convertView.getTag();
        }
        // Every element of imageItems must be an AuditImageInfo, or this cast throws.
        AuditImageInfo imageInfo = (AuditImageInfo) activity.imageItems.get(position);
        if ("0".equals(imageInfo.getStatus())) {
            holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_image));
        } else {
            // The fixed suffix goes onto imageUrl. It starts with "?", so imageUrl
            // must carry no query string of its own.
            String uri = imageInfo.getImageUrl() + "?imageView2/2/w/200";
            ImageLoader.getInstance().displayImage(uri, holder.imageView, DisplayOptions.getInstance().getDisplayOptions(), null);
        }
        return convertView;
    }
}
