/*
 * Stand-in for MPAndroidChart's ILineDataSet: what the stand-in LineChart reads to draw a set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getColor();

    int getEntryCount();

    Entry getEntryForIndex(int index);
}
