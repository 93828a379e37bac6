// Stand-in for AndroidSwipeLayout's BaseSwipeAdapter (com.daimajia.swipe.adapters), which is not
// served: a list adapter whose rows hold a SwipeLayout; it remembers those layouts so that
// closeAllItems can close every open row.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    private final Set<SwipeLayout> swipeLayouts = Collections
            .newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());

    /** The id of the SwipeLayout inside the row view. */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : generateView(position, parent);
        View swipeLayout = v.findViewById(getSwipeLayoutResourceId(position));
        if (swipeLayout instanceof SwipeLayout) {
            swipeLayouts.add((SwipeLayout) swipeLayout);
        }
        fillValues(position, v);
        return v;
    }

    public void closeAllItems() {
        for (SwipeLayout swipeLayout : swipeLayouts) {
            swipeLayout.close();
        }
    }
}
