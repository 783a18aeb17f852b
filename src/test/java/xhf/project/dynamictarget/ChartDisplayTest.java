package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xhf.project.utilitytool.COleDateTime;

public class ChartDisplayTest extends ControlTestBase {

	/** Own GPS fix, steering east. */
	private void fixEast() {
		control.SetPilotShipPositionInfo(LONG, LAT, 90.0, 10.0, COleDateTime.GetCurrentTime(), (byte) 'A');
	}

	@Test
	public void rangeRingsCycle() {
		// The ring cycle starts from 3 and passes through 0 before it wraps; an off-cycle value
		// such as 5 comes back unchanged from the next step.
		int[] steps = { 6, 12, 24, 48, 0, 3 };
		for (int nVRM : steps)
			assertEquals(nVRM, control.xhfPilotShipVRMOPLoop());
		control.SetPilotShipVRM(5);
		assertEquals(5, control.xhfPilotShipVRMOPLoop());
	}

	@Test
	public void vectorLengthStepsOnceACall() {
		control.SetPilotShipVSI(0);
		assertEquals(3, control.xhfPilotShipVSIOPLoop());
		assertEquals(6, control.xhfPilotShipVSIOPLoop());
		control.SetPilotShipVSI(48);
		// Unlike the ring cycle, vector length wraps from 48 straight to 3, skipping 0.
		assertEquals(3, control.xhfPilotShipVSIOPLoop());
		assertEquals(3, control.GetPilotShipVSI());
	}

	@Test
	public void ownShipCentringToggle() {
		fix();
		// Centring on own ship starts on, since the first fix moved the chart; the first toggle
		// turns it off, so the second fix leaves the centre at 0.
		assertFalse(control.ManualPilotShipCenterShow());
		chart.ChartCenterShow(0.0, 0.0);
		fix();
		assertEquals(0.0, chart.GetCenterLong(), 0);

		assertTrue(control.ManualPilotShipCenterShow());
		assertEquals(LONG, chart.GetCenterLong(), 0);
		assertEquals(LAT, chart.GetCenterLat(), 0);
	}

	@Test
	public void chartCentresOnTargetWithPosition() {
		CAisTarget target = target(1L, 1, 1, 0f, 0f);
		control.SetAisStaticInfo(2L, 0L, "B2", "TWO", 20, 80, 6, 6, 1, 5.5f, 70, "", null, (byte) 0);

		assertTrue(control.ChartCenterShowByTarget("1"));
		// Target 2 has only a static report and so no position to centre on; id 9 is unknown.
		assertFalse(control.ChartCenterShowByTarget("2"));
		assertFalse(control.ChartCenterShowByTarget("9"));
		assertEquals(target.GetLong(), chart.GetCenterLong(), 0);
		assertEquals(target.GetLat(), chart.GetCenterLat(), 0);
	}

	@Test
	public void chartFollowsShipThenTurnsByMode() {
		assertFalse(control.ChartAutoResetByShip());
		fixEast();
		chart.ChartCenterShow(0.0, 0.0);
		control.ManualChartOrientMode(2);

		// The recentre ends the round before the orientation.
		assertTrue(control.ChartAutoResetByShip());
		assertEquals(LONG, chart.GetCenterLong(), 0);
		assertEquals(-90.0, chart.GetOrientAngle(), 0);

		// In the second round the ship is already near the centre, so the mode-2 angle is updated
		// to 90 and reported as a change; a third round changes nothing and returns false.
		assertTrue(control.ChartAutoResetByShip());
		assertEquals(90.0, chart.GetOrientAngle(), 0);
		assertFalse(control.ChartAutoResetByShip());

		control.ManualChartOrientMode(1);
		control.SetPilotShipHead(45.0);
		control.ChartAutoResetByShip();
		assertEquals(45.0, chart.GetOrientAngle(), 0);

		control.ManualChartOrientMode(3);
		control.ChartAutoResetByShip();
		// With no plan course set, mode 3 gives 360.
		assertEquals(360.0, chart.GetOrientAngle(), 0);
	}

	@Test
	public void manualOrientationAnglesByMode() {
		control.ManualChartOrientMode(2);
		assertEquals(360.0, chart.GetOrientAngle(), 0);

		fixEast();
		control.ManualChartOrientMode(0);
		assertEquals(0, chart.GetChartOrientMode());
		assertEquals(0.0, chart.GetOrientAngle(), 0);
		control.ManualChartOrientMode(2);
		assertEquals(2, chart.GetChartOrientMode());
		// Manual mode 2 gives 360 before any fix and -90 for an eastward course. Mode 1 with
		// heading 270 gives 90 and mode 3 with plan course 200 gives 160, each being 360 minus the
		// value.
		assertEquals(-90.0, chart.GetOrientAngle(), 0);
		control.ManualChartOrientMode(1);
		assertEquals(-90.0, chart.GetOrientAngle(), 0);
		control.SetPilotShipHead(270.0);
		control.ManualChartOrientMode(1);
		assertEquals(90.0, chart.GetOrientAngle(), 0);
		control.GetPilotShip().SetPlanCourse(200.0);
		control.ManualChartOrientMode(3);
		assertEquals(160.0, chart.GetOrientAngle(), 0);
	}

	@Test
	public void changeFlagsAndLookAheadToggle() {
		assertFalse(control.GetIsAisTargetChanage());
		target(1L, 1, 1, 0f, 0f);
		assertTrue(control.GetIsAisTargetChanage());
		control.SetIsAisTargetChanage(false);
		assertFalse(control.GetIsAisTargetChanage());

		assertFalse(control.GetIsPilotShipChanage());
		control.SetPilotShipHead(90.0);
		assertTrue(control.GetIsPilotShipChanage());

		assertTrue(control.ShipLookAheadDisCL());
		// Each call flips the look-ahead flag and returns the new value, so two calls end back at
		// false.
		assertFalse(control.ShipLookAheadDisCL());
		assertFalse(control.GetIsShipLookAheadDisCL());
	}
}
