/*
 * Library MarkerView that only inflates the given layout through its base constructor and adds no
 * behavior of its own.
 */
package com.ralrato.teacher.markview;

import android.content.Context;

public class XYMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private static final int SPACING = 5;
    private static final int MIN_WIDTH = 40;
    private static final int PADDING= 10;

    public XYMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);


    }
}
