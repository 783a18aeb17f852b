package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xhf.project.utilitytool.COleDateTime;

@RunWith(RobolectricTestRunner.class)
public class CpaAlarmTest {

	@Test
	public void targetOnCollisionCourseRaisesCpaAlarm() {
		CDynamicTargetControl control = new CDynamicTargetControl();
		COleDateTime now = COleDateTime.GetCurrentTime();
		control.SetPilotShipPositionInfo(122.0, 30.0, 0.0, 10.0, now, (byte) 'A');
		// Two miles ahead, half a mile to starboard, steering south at 10 knots.
		double fLong = 122.0 + 0.5 / (60 * Math.cos(Math.toRadians(30.0)));
		double fLat = 30.0 + 2.0 / 60;
		control.SetAisDynamicInfo(412000001L, (byte) 0, 1, fLong, fLat, 10f, 180f, (short) 0, 180f,
				0, 0, now);

		CAisTarget target = control.GetAisTargetByTargetId("412000001");
		GeodesicData g = Geodesic.WGS84.Inverse(30.0, 122.0, fLat, fLong);
		double fDis = g.s12 / 1852.0;
		assertEquals(fDis, target.GetToPilotShipDis(), 1e-9);
		assertEquals(g.azi1, target.GetToPilotShipDir(), 1e-9);
		// Relative motion is due south at 20 knots.
		assertEquals(fDis * Math.sin(Math.toRadians(g.azi1)), target.GetToPilotShipDCPA(), 1e-4);
		assertEquals(fDis * Math.cos(Math.toRadians(g.azi1)) / 20 * 60, target.GetToPilotShipTCPA(), 1e-3);
		assertTrue(target.GetIsCPAAlarm());
		assertTrue(control.GetPilotShip().GetIsCPAAlarm());
	}
}
