package com.ixlelin.abc.widget.chart;

import com.github.mikephil.charting.components.YAxis;

/**
 * Y axis of the minute charts. A price axis spans from the low to the ten (limit) price around the
 * base price, and its labels are coloured against the base. With a unit, only the unit (bottom) and
 * the maximum (top) are shown.
 */
public class MyYAxis extends YAxis {

    private String unit;
    private float baseValue = Float.NaN;
    private float lowprice, tenPrice;
    private float middlePrice = Float.NaN, middlePrice1 = Float.NaN;

    public MyYAxis(AxisDependency position) {
        super(position);
    }

    public void setShowMaxAndUnit(String unit) {
        setShowOnlyMinMax(true);
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public void setLowprice(float lowprice) {
        this.lowprice = lowprice;
    }

    public void setTenPrice(float tenPrice) {
        this.tenPrice = tenPrice;
    }

    public void setMiddlePrice(float middlePrice) {
        this.middlePrice = middlePrice;
    }

    public void setMiddlePrice1(float middlePrice1) {
        this.middlePrice1 = middlePrice1;
    }

    /** The five label values low, middle1, base, middle, ten when all are given, else null. */
    public float[] getPriceLabels() {
        if (tenPrice <= lowprice || Float.isNaN(baseValue) || Float.isNaN(middlePrice) || Float.isNaN(middlePrice1)) {
            return null;
        }
        return new float[]{lowprice, middlePrice1, baseValue, middlePrice, tenPrice};
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        if (tenPrice > lowprice) {
            mAxisMinimum = lowprice;
            mAxisMaximum = tenPrice;
            mAxisRange = tenPrice - lowprice;
        } else {
            super.calculate(dataMin, dataMax);
        }
    }
}
