// Stand-in for hongyang base-adapter, ListView flavour (com.zhy:base-adapter), written from the app's calls.
package com.zhy.adapter.abslistview.base;

import com.zhy.adapter.abslistview.ViewHolder;

/** One kind of row of a MultiItemTypeAdapter: its layout, which items it shows, and how it binds them. */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
