/*
 * Subclass of the library's ExpandableTextView that adds only the two view constructors, so it can
 * be built in code or inflated from XML.
 */
package com.ralrato.teacherbase.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * 可展开/收起的长文字(列表中按位置记住展开状态)
 */
public class ExpandableSCTextView extends ExpandableTextView {

    public ExpandableSCTextView(Context context) {
        super(context);
    }

    public ExpandableSCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
