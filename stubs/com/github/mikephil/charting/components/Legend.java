/*
 * Stand-in for MPAndroidChart's Legend: the stand-in chart draws no legend, so its setters do
 * nothing.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public void setFormSize(float size) {
    }

    public void setDrawInside(boolean value) {
    }

    public void setFormToTextSpace(float space) {
    }

    public void setXEntrySpace(float space) {
    }
}
