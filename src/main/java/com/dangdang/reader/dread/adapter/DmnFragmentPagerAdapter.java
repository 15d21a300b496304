/*
 * Pager adapter for the reader's side panel, with up to four tabs: contents, bookmarks, notes and
 * test notes. Each fragment is created on first request and then cached, so getItem,
 * reloadFragment, enableAll and reloadAll share the same instances. count limits how many tabs are
 * shown and touched.
 */
package com.dangdang.reader.dread.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dangdang.reader.dread.fragment.BaseReadFragment;
import com.dangdang.reader.dread.fragment.DmnDirFragment;
import com.dangdang.reader.dread.fragment.DmnMarkFragment;
import com.dangdang.reader.dread.fragment.DmnNoteFragment;
import com.dangdang.reader.dread.fragment.TestNoteFragment;
import com.dangdang.zframework.log.Logger;

public class DmnFragmentPagerAdapter extends FragmentPagerAdapter {
	private DmnDirFragment dirFragment;// 目录
	private DmnMarkFragment markFragment;// 书签
	private DmnNoteFragment noteFragment;// 笔记
	private TestNoteFragment testNoteFragment;// 阅读测试笔记
	private int count = 4;
	private String bookPath;

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	public DmnFragmentPagerAdapter(FragmentManager fm, String bookPath) {
		super(fm);
		this.bookPath = bookPath;
	}

	public BaseReadFragment getFragment(int pos) {
		// Positions outside 0 to 3 fall back to the contents fragment, which is null if it has not
		// been created yet.
		BaseReadFragment fg = dirFragment;

		switch (pos) {
		case 0:
			if (dirFragment == null) {
				dirFragment = new DmnDirFragment();
				dirFragment.setBookPath(bookPath);
			}
			// prepare runs on every request for the contents tab, not only when the fragment is
			// created.
			dirFragment.prepare();
			fg = dirFragment;
			break;
		case 1:
			if (markFragment == null)
				markFragment = new DmnMarkFragment();

			fg = markFragment;
			break;

		case 2:
			if (noteFragment == null)
				noteFragment = new DmnNoteFragment();

			fg = noteFragment;
			break;

		case 3:
			if (testNoteFragment == null)
				testNoteFragment = new TestNoteFragment();
			fg = testNoteFragment;
			break;
		default:
			break;
		}
		return fg;
	}

	@Override
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void reloadFragment(int pos) {
		// Out-of-range positions are ignored; otherwise the fragment is created if needed and then
		// reloaded.
		if (pos < getCount()) 
		{
			final BaseReadFragment temp = getFragment(pos);
			if (temp != null) 
			{
				temp.reload();
			}
		}
	}

	public DmnNoteFragment getNoteFragment() {
		return noteFragment;
	}

	public DmnDirFragment getDirFragment() {
		return dirFragment;
	}

	public void enableAll() {
		int count = getCount(); 
		for (int i = 0; i < count; i++)
			getFragment(i).setEnabled(true);
	}

	public void reloadAll() {
		int count = getCount(); 
		for (int i = 0; i < count; i++) {
			final BaseReadFragment temp = getFragment(i);
			// Fragments not attached to an activity are logged and skipped rather than reloaded.
			if(temp.getDmnActivity() == null)
				Logger.e(getClass().getSimpleName(), " dmn activity is null ");
			else
				temp.reload();
		}
	}

	public String getNoteText() {
		// Returns null here, and 0 from getNoteCount, until the notes tab has been requested once.
		return noteFragment != null ? noteFragment.getNoteText() : null;
	}

	public int getNoteCount() {
		return noteFragment != null ? noteFragment.getNoteCount() : 0;
	}
}
