/*
 * Table-of-contents adapter for EPUB books. Each entry is a NavPoint, and its page number and
 * highlight are worked out from the reader held by the EpubReaderController singleton. The public
 * createItemState casts the entry and delegates to the NavPoint overload, which uses the chapter
 * start for top-level entries and resolveSubState for sub-entries. Sub-entries add their anchor's
 * page offset and are highlighted while the current absolute page lies before the next entry's
 * start. bindItemView then sets padding by level and shows either the page number or a lock icon,
 * depending on theme, pay-tip status and whether the chapter was found.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.config.ReaderConfig;
import com.dangdang.reader.dread.core.base.BaseReader;
import com.dangdang.reader.dread.core.base.BaseReaderController;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.BookChapter;
import com.dangdang.reader.dread.data.ReaderDataSource;
import com.dangdang.reader.dread.data.ReaderDataSource.PageInfo;
import com.dangdang.reader.dread.data.epub.EpubBookManager;
import com.dangdang.reader.dread.data.epub.EpubNavigation.NavPoint;
import com.dangdang.zframework.view.DDTextView;

/**
 * 根据目录层级显示目录项
 */
public class DirAdapter extends BaseDirAdapter {
	public DirAdapter(Context context) {
		super(context);
	}

	protected void bindItemView(View rootView, DDTextView textView,
			DDTextView pageView, PageInfo pageInfo, boolean resolved) 
	{
		NavPoint navPoint = (NavPoint) pageInfo;
		boolean isTipDirectory = navPoint.isPayTip();
		// Sub-entries are indented on the left by padding, and top-level entries get no left
		// padding; both use 15dip text.
		if (navPoint.isSub) 
		{
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			textView.setPadding(padding, itemPadding, indent, itemPadding);
		} 
		else 
		{
			textView.setPadding(0, itemPadding, indent, itemPadding);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}

		View lockImageView = rootView.findViewById(R.id.read_dmn_ditem_lock);
		if (ReaderConfig.getInstance().isNightMode()) // 黑色主题
		{
			textView.setTextColor(0xffffffff);
			pageView.setTextColor(0xffffffff);
			// The lock icon replaces the page number for pay-tip entries and for entries whose
			// chapter was not found.
			if (!isTipDirectory && resolved) {
				pageView.setVisibility(View.VISIBLE);
				lockImageView.setVisibility(View.GONE);
			} else {
				pageView.setVisibility(View.GONE);
				lockImageView.setVisibility(View.VISIBLE);
			}
		} else {
			if (!isTipDirectory && resolved) {
				textView.setTextColor(blackColor);
				pageView.setTextColor(pageNumberColor);
				pageView.setVisibility(View.VISIBLE);
				lockImageView.setVisibility(View.GONE);
			} else {
				textView.setTextColor(lockedTextColor);
				pageView.setVisibility(View.GONE);
				lockImageView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public PageState createItemState(int position, PageInfo item, boolean resolved) 
	{
		PageState ps = new PageState();
		ps.pageNumber = 0;
		ps.highlighted = false;
		// When false, the row keeps page 0, no highlight and the default resolved state.
		if (resolved) 
		{
			try {
				NavPoint navPoint = (NavPoint) item;
				ps = createItemState(position, navPoint, true);
				if (navPoint.isPayTip()) {
					// Pay-tip entries are numbered past the book's page count; for example, 300
					// pages and a paytipIndex of 2 give 302.
					ps.pageNumber = getCoreController().getPageCount() + navPoint.paytipIndex;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ps;
	}
	
	/**
	 * 计算目录项的页码及是否为当前章节
	 */
	protected PageState createItemState(int position, NavPoint item, boolean resovled) 
	{
		BaseReader core = getReader();
		ReaderDataSource doc = getDocument();
		String src = stripAnchor(item.fullSrc);
		BookChapter curChapter = core.getCurrentChapter();
		// Absolute page of the reader across the whole book, computed as the chapter start plus
		// the page within the chapter; it is 0 when no chapter is open.
		int index = curChapter != null ? absoluteIndex(curChapter, core.getCurrentPageIndex()) : 0;
		PageState ps = null;

		if (item.isSub) 
		{
			PageInfo item2 = null;
			int count = getCount();
			// The next entry bounds this sub-entry's range, and the last entry is paired with
			// itself.
			if (position < (count - 1)) 
				item2 = getItems().get(position + 1);
			else 
				item2 = item;
			ps = resolveSubState(position, item, (NavPoint) item2, src, index, resovled, doc);
		} 
		else 
		{
			ps = new PageState();
			BookChapter chapter = doc.getChapter(src);// 根据目录的contents获得Chapter
			if (chapter != null) 
			{
				// 记录章节页面的起始页号
				ps.pageNumber = chapter.getStartIndexInBook();
			} 
			else 
			{
				// A missing chapter marks the row unresolved, so bindItemView shows the lock icon.
				ps.setResolved(false);
			}
			// 判断是否是当前章节，若是当前章节，改变颜色
			ps.highlighted = doc.isCurrentChapter(chapter, index);
		}
		return ps;
	}

	private BaseReader getReader() {
		return (BaseReader) getCoreController().getReader();
	}

	private int absoluteIndex(BookChapter curChapter, int index) {
		return getDocument().getChapterStartIndex(curChapter) + index;
	}

	protected PageState resolveSubState(int position, NavPoint item, NavPoint item2,
			String src, int index, boolean resolved, ReaderDataSource doc) {

		// 当前目录项
		PageState ps = new PageState();
		// 通过文件路径获得电子书某一章节
		BookChapter chapter = doc.getChapter(src);
		if (chapter != null) 
		{
			// delta is a 1-based page offset within the chapter. With a chapter start of 10 and no
			// anchor the entry shows 10, and an anchor resolving to 3 shows 12. A negative anchor
			// result leaves delta at 1.
			int delta = 1;
			if ((!TextUtils.isEmpty(item.anchor)) && resolved) {
				int i = anchorIndex(item, chapter);
				if (i >= 0) {
					delta = i;
				}
			}
			
			// 通过delta修正位数
			ps.pageNumber = (delta + chapter.getStartIndexInBook()) - 1;

			if (resolved)
				ps.highlighted = isInRange(position, ps.pageNumber, src, index,
						item2, doc);// 判断当前页是否在该目录项范围内
		} else {
			ps.setResolved(false);
		}
		return ps;
	}

	protected String stripAnchor(String src) 
	{
		// Drops everything from the last '#', so ch1.html#s2 becomes ch1.html; sources without a
		// '#' pass through unchanged.
		int pos = src.lastIndexOf("#");
		return pos != -1 ? src.substring(0, pos) : src;
	}

	private boolean isInRange(int position, int left, String src, int index,
			NavPoint item2, ReaderDataSource doc) 
	{
		try {
			// In the normal case the range is [left, right), where right is the next entry's page.
			// For example, left 12 and a next entry at chapter start 10 with anchor 5 give right
			// 14, so pages 12 and 13 are highlighted.
			if (position < getCount() - 1 && !item2.isPayTip())
			{
				String fullSrc = stripAnchor(item2.fullSrc);
				BookChapter chapter = doc.getChapter(!fullSrc.equals(src) ? fullSrc : src);// 父目录的下一个子目录
				int right = (chapter.getStartIndexInBook() + anchorIndex(item2, chapter)) - 1;
				if (index < left || index >= right)
					return false;
			} 
			else 
			{
				// For the last entry, or when the next entry is a pay tip, the range runs
				// inclusively to the chapter end, falling back to left alone. Two adjacent pay
				// tips are never highlighted.
				if (((NavPoint) getItems().get(position)).isPayTip()
						&& item2.isPayTip())
					return false;

				BookChapter chapter = doc.getChapter(src);// 父目录
				int right = chapter != null ? chapter.getEndIndexInBook() : left;
				if (index < left || index > right)
					return false;
			}
		} catch (Exception e) {
			// Any failure, such as a missing chapter in the branch above, counts as out of range.
			return false;
		}
		return true;
	}

	protected int anchorIndex(NavPoint item, BookChapter chapter) {
		return getChapterTable().getPageIndexByAnchor(chapter, item.anchor);
	}

	/**
	 * Every lookup goes through this singleton, so the adapter reflects whichever book the
	 * singleton currently holds.
	 */
	private BaseReaderController getCoreController() {
		return EpubReaderController.getInstance();
	}

	private ReaderDataSource getDocument() {
		return (ReaderDataSource) getCoreController().getDataSource();
	}

	protected EpubBookManager getChapterTable() {
		return (EpubBookManager) getCoreController().getBookManager();
	}
}
