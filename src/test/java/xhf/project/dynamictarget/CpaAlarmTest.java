package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;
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
}
