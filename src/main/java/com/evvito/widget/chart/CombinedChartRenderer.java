/*
 * Renderer of KCombinedChart: the chart library's combined renderer, with the candles drawn by the
 * app's CandleStickChartRenderer. That one renderer is kept across data changes, so alert marks
 * given to it stay until new ones are given.
 */
package com.evvito.widget.chart;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.DataRenderer;

public class CombinedChartRenderer extends com.github.mikephil.charting.renderer.CombinedChartRenderer {
    private final CandleStickChartRenderer candleRenderer;

    public CombinedChartRenderer(CombinedChart chart) {
        super(chart);
        candleRenderer = new CandleStickChartRenderer(chart);
    }

    @Override
    public void createRenderers() {
        super.createRenderers();
        for (int i = 0; i < mRenderers.size(); i++) {
            DataRenderer renderer = mRenderers.get(i);
            if (renderer instanceof com.github.mikephil.charting.renderer.CandleStickChartRenderer) {
                mRenderers.set(i, candleRenderer);
            }
        }
    }
}
