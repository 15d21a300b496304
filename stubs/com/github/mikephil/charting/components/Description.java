// Stand-in for MPAndroidChart v3.0.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
package com.github.mikephil.charting.components;

/** The chart's description; this stand-in holds no text, so nothing of it is drawn. */
public class Description extends ComponentBase {
}
