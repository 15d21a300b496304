// Stand-in for MPAndroidChart v3.0.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
package com.github.mikephil.charting.data;

/** A candle-stick value; its y is the middle of the high and low shadows. */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f, null);
        this.high = shadowH;
    }

    public float getHigh() {
        return high;
    }
}
