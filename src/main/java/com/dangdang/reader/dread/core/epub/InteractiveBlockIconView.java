/*
 * Image view that stores where an interactive block sits (rect, block index, page index, chapter)
 * and opens InteractiveBlockViewActivity for it through openBlockActivity.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import com.dangdang.reader.dread.InteractiveBlockViewActivity;
import com.dangdang.reader.dread.ReadActivity;
import com.dangdang.reader.dread.book.BookChapter;

public class InteractiveBlockIconView extends ImageView {
	
	private Rect rect;
	private int interactiveBlockIndex;
	private int pageIndex;
	private BookChapter chapter;

	public InteractiveBlockIconView(Context context) {
		super(context);
		initialize();
	}
	
	/**
	 * Passes the block and page indexes as extras and the chapter serialized in a bundle, starts
	 * the activity for result with request code 100 and fades between screens; the view's context
	 * must be a ReadActivity, or the cast throws.
	 */
	public void openBlockActivity(){
		Intent intent = new Intent();
		intent.setClass(getContext(), InteractiveBlockViewActivity.class);
		intent.putExtra("blockIndex", interactiveBlockIndex);
		intent.putExtra("pageIndex", pageIndex);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("chapter", chapter);
		intent.putExtras(bundle);
		
		((ReadActivity) getContext()).startActivityForResult(intent, 100);
		((ReadActivity)getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	public BookChapter getChapter() {
		return chapter;
	}

	public void setChapter(BookChapter chapter) {
		this.chapter = chapter;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getInteractiveBlockIndex() {
		return interactiveBlockIndex;
	}

	public void setInteractiveBlockIndex(int interactiveBlockIndex) {
		this.interactiveBlockIndex = interactiveBlockIndex;
	}

	public Rect getRect() {
		return rect;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}

	private void initialize(){}
}
