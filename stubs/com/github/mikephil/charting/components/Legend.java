// Stand-in for the MPAndroidChart library: the legend, which this stand-in never draws.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
