/*
 * Generic list-adapter base that holds a caller-supplied list and a Context, answers count, item
 * and id lookups from that list, and offers bindImage for rows described by a ViewHolder.
 * Subclasses supply getView and fill the holder's views themselves.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.network.image.ImageManager;
import com.dangdang.zframework.view.DDImageView;
import com.dangdang.zframework.view.DDTextView;
import com.ralrato.teacherbase.util.LogUtils2;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter 
{
    /**
     * Cache of a row's child views; bindImage uses only textView and imageView, so both must be
     * set before it is called.
     */
    public static class ViewHolder
    {
        View divider;
        View  footer;
        DDImageView imageView;
        DDTextView textView;
        DDImageView lockImage;
        DDTextView titleView;

        DDTextView subtitleView;

        DDTextView lockText;

        RadioButton checkBox;

		View badge;

		View contentView;
    }

	protected List<T> items;
	protected Context context;
	
	/**
	 * Listener passed to image loads; all three of its callbacks have empty bodies, so load
	 * results trigger no action here.
	 */
	protected com.f.a.b.f.d_2 emptyListener = new com.f.a.b.f.d_2(){
		@Override
		public void a(String imageUri, View view) {
		}

		@Override
		public void a(String imageUri, View view, Bitmap loadedImage) {
		}

		@Override
		public void a(String imageUri, View view, com.f.a.b.a.b_2 failReason) {
		}
	}; 
	
	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}
	
	public int getCount() 
	{
		int count = items != null ? items.size() : 0;
		// Logs the count on every call, and list widgets call this often.
		LogUtils2.log("count=" + count);
		return count;
	}

	public T getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	protected void logDebug(String msg){
		Logger.d(getClass().getSimpleName(), msg);
	}


	protected void bindImage(ViewHolder holder,String iconUrl)
	{

        // A non-null URL hides the text view, shows the image view and starts loading into it,
        // while null shows the text view instead. An empty string still counts as a URL.
        if (iconUrl != null)
        {
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            ImageManager.getInstance().displayImage(iconUrl, holder.imageView, emptyListener);
        }
        else
        {
            holder.textView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        }

	}
}
