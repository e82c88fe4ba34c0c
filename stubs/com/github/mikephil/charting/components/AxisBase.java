/*
 * Stand-in for MPAndroidChart's AxisBase: the axis setters the app calls; they do nothing.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
    }
}
