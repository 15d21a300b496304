/*
 * Generic RecyclerView adapter over one item layout. onCreateViewHolder inflates layoutId into a
 * BaseViewHolder. onBindViewHolder hands the item at that position to the subclass's convert and
 * attaches any registered click or long-click listener. replaceData and addData change the
 * constructor's list in place and redraw the whole list.
 */
package com.ralrato.teacher.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {


    private Context context;
    private int layoutId;
    private List<T> data;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;


    public BaseAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        // The list is kept as given, so it must be mutable for replaceData and addData.
        this.data = data;
        this.layoutId = layoutId;
    }

    /**
     * Clears the held list and then copies the new items into it, followed by a full redraw.
     */
    public void replaceData(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Listeners are attached again on each bind and capture that bind's position. A listener
     * registered after a row is bound takes effect only when the row is bound again.
     */
    public void bindItem(BaseViewHolder baseViewHolder, final int position) {
        convert(this.context, baseViewHolder, data.get(position));
        if (itemClickListener != null) {
            // Clicks are set on rootView, while long clicks below are set on itemView.
            baseViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

        if (itemLongClickListener != null) {
            baseViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    protected abstract void convert(Context context, BaseViewHolder baseViewHolder, T item);

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int index);
    }

}
