/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.components;

/** The chart's legend. The app only ever turns it off, so the charts draw none. */
public class Legend extends ComponentBase {
}
