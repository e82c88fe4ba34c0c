/*
 * Stand-in for MPAndroidChart's Highlight: the type of onValueSelected's second argument. The
 * stand-in chart selects nothing, so none is ever made.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
