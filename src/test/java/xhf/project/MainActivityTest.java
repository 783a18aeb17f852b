/*
 * Runs the activity under Robolectric from start to finish. It checks that the chart view is shown
 * and that a tap at a target's screen point selects that target through the control. It then steps
 * the main-looper clock so the once-a-second monitor marks the target lost at exactly 180 seconds,
 * and checks that the monitor stops once the activity is destroyed.
 */
package xhf.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import xhf.project.chartcore.ChartCoreView;
import xhf.project.chartcorejni.CPoint;
import xhf.project.dynamictarget.CAisTarget;
import xhf.project.dynamictarget.CDynamicTargetControl;
import xhf.project.utilitytool.COleDateTime;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsChartSelectsTappedTargetAndMonitorsEachSecond() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		View chartView = content.getChildAt(0);
		assertTrue(chartView instanceof ChartCoreView);

		CDynamicTargetControl control = controller.get().m_obDynamicTargetControl;
		COleDateTime now = COleDateTime.GetCurrentTime();
		control.SetPilotShipPositionInfo(122.0, 30.0, 0.0, 10.0, now, (byte) 'A');
		// Runs only main-looper work that is already due; the monitor's first run is still a
		// second away, so no timeout count has passed yet.
		shadowOf(Looper.getMainLooper()).idle();
		control.SetAisDynamicInfo(412000001L, (byte) 0, 1, 122.0, 30.02, 8f, 90f, (short) 0, 90f, 0, 0, now);
		control.SetAisDynamicInfo(412000002L, (byte) 0, 1, 122.04, 30.02, 8f, 90f, (short) 0, 90f, 0, 0, now);

		CAisTarget second = control.GetAisTargetByTargetId("412000002");
		CPoint pt = new CPoint();
		// The tap point comes from the same static chart engine the control is given, so the test
		// and the control's hit test agree on where the second target is drawn.
		ChartCoreView.m_chartCore.GeoLongLatToScreenPoint(second.GetLong(), second.GetLat(), pt);
		long lTime = SystemClock.uptimeMillis();
		chartView.dispatchTouchEvent(MotionEvent.obtain(lTime, lTime, MotionEvent.ACTION_DOWN, pt.x, pt.y, 0));
		assertEquals("412000002", control.GetAisTargetSelectId());
		assertTrue(second.GetIsSelect());

		// The AIS timeout is 180 monitor calls: 180 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
		// The first monitor call ran at one second, so 179 seconds give 179 calls, one short of
		// the timeout; the next second brings the 180th call.
		assertEquals(0, second.GetTargetState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, second.GetTargetState());
		assertEquals(1, control.GetAisTarget(0).GetTargetState());

		controller.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
		// Had the monitor kept running, 600 more calls would have pushed the count well past 180;
		// it stays at 180 because onDestroy removed the callback.
		assertEquals(180, second.GetLoseTimeoutCounter());
	}
}
