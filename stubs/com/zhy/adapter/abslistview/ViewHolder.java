// Stand-in for hongyang base-adapter, ListView flavour (com.zhy:base-adapter), written from the app's calls.
package com.zhy.adapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** Kept as the tag of its row view, so a recycled row keeps its looked-up views. */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;
    final int layoutId;

    ViewHolder(View convertView, int layoutId) {
        this.convertView = convertView;
        this.layoutId = layoutId;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
