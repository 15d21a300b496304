/*
 * Base list adapter for a reader's table of contents: it inflates one row layout per entry, fills
 * the title and page-number text views, and leaves page computation and styling to subclasses.
 * getView asks createItemState for a PageState, writes the page number and title through
 * convertText, calls bindItemView, and finally applies the highlight colour. setItems must be
 * called before rows can appear; until then getCount reports zero. The colour fields are read from
 * resources in the constructor, and the two static ones are shared by every instance.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.data.ReaderDataSource.PageInfo;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.utils.DeviceUtil;
import com.dangdang.zframework.view.DDTextView;

import java.util.List;

public abstract class BaseDirAdapter extends ThemeAwareAdapter {
    /**
     * Static, so each new adapter's constructor overwrites the value that all instances see.
     */
    protected static int lockedTextColor;
    protected static int blackColor;
    public static final int HORIZONTAL_PADDING = 15;
    public static final int VERTICAL_PADDING = 15;
    protected boolean selectable;
    private List<PageInfo> items;
    protected float scale = 1;
    protected int padding = 20;
    protected int indent = padding * 2;
    protected int itemPadding = 10;
    protected int selectedColor = 0xff000000;
    protected int titleColor = 0xff000000;
    protected int pageNumberColor = 0xff000000;
    protected Context context;
    private LayoutInflater inflater;

    public BaseDirAdapter(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.scale = DeviceUtil.getDensity();
        // Field initializers have already run, and these lines replace them with density-scaled
        // pixels; for example, density 2.0 gives padding 40, indent 10 and itemPadding 20.
        padding = (int) (20 * scale);
        indent = (int) (5 * scale);
        itemPadding = (int) (10 * scale);
        selectedColor = this.context.getResources().getColor(R.color.blue_2390ec);
        pageNumberColor = this.context.getResources().getColor(R.color.gray_detail);
        lockedTextColor = this.context.getResources().getColor(R.color.read_dir_text_lock_color);
        blackColor = this.context.getResources().getColor(R.color.read_text_depth_black);
    }

    /**
     * Per-row result of createItemState: the page number to show, whether the title is drawn in
     * selectedColor, and whether the entry's chapter was found, which defaults to true.
     */
    public static class PageState {
        public int pageNumber = 1;// 页数（从1开始）
        public boolean highlighted = false;
        private boolean resolved = true;

        public boolean getResolved() {
            return resolved;
        }

        public void setResolved(boolean resovled) {
            this.resolved = resovled;
        }
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the list can be drawn before setItems is called.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs setItems to have been called and position to be in range.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.read_dmn_dir_item, null);
        }
        DDTextView view = (DDTextView) convertView.findViewById(R.id.read_dmn_ditem_text);
        DDTextView pageView = (DDTextView) convertView.findViewById(R.id.read_dmn_ditem_page);
        PageInfo info = null;
        try {
            // An out-of-range position or a null list is caught here and falls through to the null
            // check below, which returns the row unchanged.
            info = items.get(position);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (info == null) {
            logFailure(" navPoint == null ");
            return convertView;
        }
        PageState ps = createItemState(position, info, selectable);
        // Negative page numbers are shown as 0, and the same value is stored as the row's tag.
        int index = ps.pageNumber > 0 ? ps.pageNumber : 0;
        pageView.setText(convertText(String.valueOf(index)));
        view.setText(convertText(info.lableText));
        convertView.setTag(index);
        try {
            // Failures while styling are caught, so one bad entry does not stop the rest of the
            // list from drawing.
            bindItemView(convertView, view, pageView, info, ps.getResolved());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This runs after bindItemView so that the highlight colour overrides whatever text colour
        // the subclass set.
        if (ps.highlighted) {
            view.setTextColor(selectedColor);
        }
        return convertView;
    }

    protected abstract void bindItemView(View rootView, DDTextView textView, DDTextView pageView, PageInfo info,
                                         boolean resolved);

    public abstract PageState createItemState(int position, PageInfo pageInfo, boolean selectable);

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    protected boolean isSelectable() {
        return selectable;
    }

    public void setItems(List<PageInfo> items) {
        this.items = items;
    }

    public List<PageInfo> getItems() {
        return items;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    protected void logDebug(String msg) {
        Logger.log(getClass().getSimpleName(), msg);
    }
}
