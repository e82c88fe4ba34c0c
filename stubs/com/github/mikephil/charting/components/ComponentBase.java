/*
 * Stand-in for MPAndroidChart's ComponentBase (a renderer, so a plain stand-in): the setters the
 * app calls on every chart component; they do nothing.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }
}
