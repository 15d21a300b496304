// Stand-in for fanneng FileReaderView (com.fanneng.android:superweb), which the registry does not serve.
package com.fanneng.android.web.file;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Shows a document plainly, by its file name and size (or says that the file is missing);
 * stop() clears the view.
 */
public class FileReaderView extends FrameLayout {

    private final TextView textView;

    public FileReaderView(Context context) {
        this(context, null);
    }

    public FileReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void show(String filePath) {
        File file = new File(filePath);
        if (file.isFile()) {
            textView.setText(file.getName() + "\n" + (file.length() + 1023) / 1024 + " KB");
        } else {
            textView.setText(file.getName() + "\n文件不存在");
        }
    }

    public void stop() {
        textView.setText("");
    }
}
