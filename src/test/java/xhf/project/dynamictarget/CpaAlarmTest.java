/*
 * Checks the closest-approach figures and alarms against an independent geodesic solution. It
 * covers distance and bearing to own ship, miss distance and time from relative motion, the alarm
 * limits, and how the ship-level alarm follows targets that are lost, that turn away or that are
 * own ship's linked AIS.
 */
package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;

import org.junit.Test;

public class CpaAlarmTest extends ControlTestBase {

	@Test
	public void targetOnCollisionCourseRaisesCpaAlarm() {
		fix();
		// Two miles ahead, half a mile to starboard, steering south at 10 knots.
		CAisTarget target = target(412000001L, 0.5, 2, 10f, 180f);

		GeodesicData g = Geodesic.WGS84.Inverse(LAT, LONG, target.GetLat(), target.GetLong());
		double fDis = g.s12 / 1852.0;
		assertEquals(fDis, target.GetToPilotShipDis(), 1e-9);
		assertEquals(g.azi1, target.GetToPilotShipDir(), 1e-9);
		// Relative motion is due south at 20 knots.
		assertEquals(fDis * Math.sin(Math.toRadians(g.azi1)), target.GetToPilotShipDCPA(), 1e-4);
		assertEquals(fDis * Math.cos(Math.toRadians(g.azi1)) / 20 * 60, target.GetToPilotShipTCPA(), 1e-3);
		assertTrue(target.GetIsCPAAlarm());
		assertTrue(control.GetPilotShip().GetIsCPAAlarm());
	}

	@Test
	public void headOnTargetHasNoMissDistance() {
		fix();
		CAisTarget target = target(1L, 0, 4, 10f, 180f);

		assertEquals(0.0, target.GetToPilotShipDCPA(), 0);
		assertEquals(target.GetToPilotShipDis() / 20 * 60, target.GetToPilotShipTCPA(), 1e-9);
		assertTrue(target.GetIsCPAAlarm());
	}

	@Test
	public void checkValuesSetTheLimitsForOneOrAllTargets() {
		fix();
		CAisTarget target = target(1L, 0.5, 2, 10f, 180f);
		assertTrue(target.GetIsCPAAlarm());

		// Limits are in miles and minutes: a 0.3-mile limit is below the 0.5-mile miss, so the
		// single-target recalculation clears both target and ship alarms.
		control.SetCPACheckValue(0.3, 18.0);
		control.CPAMonPrevAlarmCalculate(target);
		assertFalse(target.GetIsCPAAlarm());
		assertFalse(control.GetPilotShip().GetIsCPAAlarm());

		control.SetCPACheckValue(1.0, 18.0);
		// The whole-list recalculation raises the alarm again under a 1-mile limit.
		control.CPAMonPrevAlarmCalculate();
		assertTrue(target.GetIsCPAAlarm());
		assertTrue(control.GetPilotShip().GetIsCPAAlarm());
	}

	@Test
	public void approachesOutsideTheLimitsRaiseNoAlarm() {
		fix();
		CAisTarget wide = target(1L, 4, 2, 10f, 180f);
		CAisTarget distant = target(2L, 0, 10, 10f, 180f);
		CAisTarget opening = target(3L, 0, -2, 10f, 180f);
		CAisTarget abeam = target(4L, 1, 0, 10f, 0f);

		assertTrue(wide.GetToPilotShipDCPA() > 3.0);
		assertTrue(wide.GetToPilotShipTCPA() < 18.0);
		assertEquals(0.0, distant.GetToPilotShipDCPA(), 0);
		// Wide misses by about 4 miles; distant is head-on, but 10 miles at 20 knots is 30
		// minutes, past 18.
		assertTrue(distant.GetToPilotShipTCPA() > 18.0);
		assertEquals(999999.99, opening.GetToPilotShipDCPA(), 0);
		// A target astern and steering away is opening, and 999999.99 marks both figures as having
		// no approach.
		assertEquals(999999.99, opening.GetToPilotShipTCPA(), 0);
		// No relative motion: the distance never changes.
		assertEquals(abeam.GetToPilotShipDis(), abeam.GetToPilotShipDCPA(), 0);
		assertEquals(999999.99, abeam.GetToPilotShipTCPA(), 0);
		for (CAisTarget target : new CAisTarget[] { wide, distant, opening, abeam })
			assertFalse(target.GetIsCPAAlarm());
		assertFalse(control.GetPilotShip().GetIsCPAAlarm());
	}

	@Test
	public void shipAlarmFollowsDangerListAsTargetsAreLostOrTurnAway() {
		fix();
		CAisTarget lost = target(1L, 0.5, 2, 10f, 180f);
		CAisTarget turning = target(2L, -0.5, 2, 10f, 180f);
		assertTrue(control.GetPilotShip().GetIsCPAAlarm());

		control.SetAisPosTimeout(2);
		control.xhfTargetTimeoutMonitor();
		target(2L, -0.5, 2, 10f, 180f);
		// Only target 2 reports between the two calls, so with a timeout of 2 calls target 1 is
		// lost and target 2 is not.
		control.xhfTargetTimeoutMonitor();
		assertEquals(1, lost.GetTargetState());
		control.CPAMonPrevAlarmCalculate();
		assertFalse(lost.GetIsCPAAlarm());
		assertTrue(turning.GetIsCPAAlarm());
		assertTrue(control.GetPilotShip().GetIsCPAAlarm());

		target(2L, -0.5, 2, 10f, 0f);
		// Turning north matches own course and speed, so the target no longer closes; this report
		// alone clears both alarms, with no recalculation.
		assertFalse(turning.GetIsCPAAlarm());
		assertFalse(control.GetPilotShip().GetIsCPAAlarm());

		monitor(3);
		// Five calls without a report pass twice the timeout of 2, which gives state 3.
		assertEquals(3, lost.GetTargetState());
		control.CPAMonPrevAlarmCalculate();
		assertFalse(lost.GetIsCPAAlarm());
		assertFalse(control.GetPilotShip().GetIsCPAAlarm());
	}

	@Test
	public void ownLinkedTargetIsNeverChecked() {
		fix();
		control.SetOwnAisStaticInfo(9L, 0L, "BOWN", "OWN", 20, 80, 6, 6, 1, 5.5f, 52, "", null, (byte) 0);
		CAisTarget own = target(9L, 0.5, 2, 10f, 180f);
		control.CPAMonPrevAlarmCalculate();

		// The linked MMSI keeps 9999, the value of a target with no computed distance, so it never
		// alarms.
		assertEquals(9999.0, own.GetToPilotShipDis(), 0);
		assertFalse(own.GetIsCPAAlarm());
		assertFalse(control.GetPilotShip().GetIsCPAAlarm());
	}
}
