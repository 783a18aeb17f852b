package xhf.project.chartcore;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import xhf.project.chartcorejni.CChartCore;

/**
 * Stand-in for the chart engine's view, which shows the charts that the native engine draws. This
 * one shows a plain sea-coloured background. Its two engine parts are made with the class, so the
 * dynamic-target control can use them as soon as it is made.
 */
public class ChartCoreView extends View {

	public static CChartCore m_chartCore = new CChartCore();
	public static CPlanRouteManage m_planRouteManage = new CPlanRouteManage();

	public ChartCoreView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(170, 211, 223));
	}
}
