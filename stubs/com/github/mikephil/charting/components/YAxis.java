// Stand-in for MPAndroidChart v3.0.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Which y axis a data set is scaled against. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    /** Y labels sit level with their value unless an offset is set. */
    public YAxis() {
        setYOffset(0f);
    }
}
