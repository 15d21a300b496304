/*
 * Adapter base that chooses text colours from the reading theme and, when enabled, converts
 * displayed text between Chinese character sets. isNightMode combines supportsTheme, which
 * subclasses may override, with the global reader setting. applyTextColor uses it to pick white or
 * the resource-defined day colour.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.config.ReaderConfig;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.Book;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.zframework.log.Logger;

public abstract class ThemeAwareAdapter extends BaseAdapter {
    private int nightColor = Color.WHITE;
    private int dayColor = Color.BLACK;

    public ThemeAwareAdapter(Context context) {
        super();
        dayColor = context.getResources().getColor(R.color.read_text_depth_black);
    }

    protected boolean supportsTheme() {
        return true;
    }

    public void applyTextColor(TextView... views) {
        // Null or empty arguments and null entries are skipped.
        if (views != null && views.length > 0) {
            for (TextView view : views) {
                if (view != null) {
                    view.setTextColor(isNightMode() ? nightColor : dayColor);
                }
            }
        }
    }

    protected boolean isNightMode() {
        return supportsTheme() && ReaderConfig.getInstance().isNightMode();
    }

    protected void logError(String msg) {
        Logger.e(this.getClass().getSimpleName(), msg);
    }

    protected void logFailure(String msg) {
        Logger.e(this.getClass().getSimpleName(), msg);
    }

    protected String convertText(String text) {
        // Conversion needs the user setting and, when a book is loaded, the book's own support;
        // with no book loaded, the setting alone decides.
        boolean pref = ReaderConfig.getInstance().isChineseConvert();
        Book doc = EpubReaderController.getInstance().getBook();
        if (doc != null) {
            pref = pref && doc.isSupportConvert();
        }
        return pref ? BaseJniWarp.ConvertToGBorBig5(text, 0) : text;
    }
}
