/*
 * Stand-in for MPAndroidChart's Description: only setEnabled, which does nothing.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
