package xhf.project.dynamictarget;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xhf.project.chartcore.ChartCoreView;
import xhf.project.chartcorejni.CChartCore;
import xhf.project.chartcorejni.CPoint;
import xhf.project.utilitytool.COleDateTime;

/** A control with a fresh chart-engine stand-in, and own ship at 122° E 30° N. */
@RunWith(RobolectricTestRunner.class)
public abstract class ControlTestBase {

	static final double LONG = 122.0;
	static final double LAT = 30.0;
	/** Degrees of longitude in one nautical mile at 30° N. */
	static final double MILE_LONG = 1.0 / (60 * Math.cos(Math.toRadians(LAT)));

	CDynamicTargetControl control;
	CChartCore chart;

	@Before
	public void newControl() {
		chart = new CChartCore();
		ChartCoreView.m_chartCore = chart;
		CDynamicTargetControl.g_nSystemRunMode = 0;
		control = new CDynamicTargetControl();
	}

	/** Own GPS fix, steering north at 10 knots. */
	int fix() {
		return control.SetPilotShipPositionInfo(LONG, LAT, 0.0, 10.0, COleDateTime.GetCurrentTime(),
				(byte) 'A');
	}

	/** A class A report from a target the given miles east and north of own ship's fix. */
	CAisTarget target(long ulMMSI, double fEast, double fNorth, float fSog, float fCourse) {
		control.SetAisDynamicInfo(ulMMSI, (byte) 0, 1, LONG + fEast * MILE_LONG, LAT + fNorth / 60,
				fSog, fCourse, (short) 0, fCourse, 0, 0, COleDateTime.GetCurrentTime());
		return control.GetAisTargetByTargetId(Long.toString(ulMMSI));
	}

	/** Runs the timeout monitor the given number of times. */
	void monitor(int nCalls) {
		for (int i = 0; i < nCalls; i++)
			control.xhfTargetTimeoutMonitor();
	}

	CPoint screenPoint(CAisTarget target) {
		CPoint pt = new CPoint();
		chart.GeoLongLatToScreenPoint(target.GetLong(), target.GetLat(), pt);
		return pt;
	}
}
