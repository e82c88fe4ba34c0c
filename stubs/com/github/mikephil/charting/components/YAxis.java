/*
 * Stand-in for MPAndroidChart's YAxis: only the AxisBase setters, which do nothing.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
