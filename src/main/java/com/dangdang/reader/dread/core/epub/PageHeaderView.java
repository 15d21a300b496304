/*
 * A page header strip holding one text view, inflated from a layout and filling the header, that
 * shows a name. setName passes the text through BaseJniWarp.ConvertToGBorBig5 only when the
 * reader's convert setting is on and the current book, if one is loaded, supports conversion.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.book.Book;
import com.dangdang.reader.dread.config.ReaderConfig;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.view.DDTextView;

public class PageHeaderView extends FrameLayout {

    private DDTextView textView;

    public PageHeaderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = View.inflate(getContext(), R.layout.read_header, null);
        // The cast requires the layout's root view to be a DDTextView.
        textView = (DDTextView) rootView;
        LayoutParams vlp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(textView, vlp);
    }

    public void setName(String name) {
        try {
            Logger.d(hashCode() + " setName " + name);
            boolean isConvert = ReaderConfig.getInstance().isChineseConvert();
            Book info = ReaderController.getInstance().getBook();
            // With no book loaded, the global setting alone decides.
            if (info != null) {
                isConvert = isConvert && info.isSupportConvert();
            }
            String value = isConvert ? BaseJniWarp.ConvertToGBorBig5(name, 0) : name;

            LayoutParams vlp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(vlp);

            textView.setText(value);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    public void setColor(int color) {
        try {
            textView.setTextColor(color);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onLayout(boolean c, int l, int t, int r, int b) {
        // The text view fills the whole header, regardless of its measured size or any padding.
        textView.layout(0, 0, r - l, b - t);
    }

    /**
     * Limits the text view's width to the given number of pixels.
     */
    public void setMaxWidth(int i) {
        textView.setMaxWidth(i);
    }
}
