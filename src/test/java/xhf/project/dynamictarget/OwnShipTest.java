/*
 * Checks how own-ship reports reach the pilot ship. It covers GPS and AIS fixes with their return
 * codes, validity and chart centring, the particulars and heading correction, and own AIS reports
 * that link own ship to an MMSI. It also covers the GPS state forms and a GPS time setting the
 * system clock.
 */
package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystem;

import xhf.project.utilitytool.COleDateTime;

public class OwnShipTest extends ControlTestBase {

	@Test
	public void gpsFixPlacesOwnShipAndChecksTargets() {
		CAisTarget near = target(1L, 0.5, 2, 10f, 180f);
		CAisTarget far = target(2L, 3, 3, 0f, 0f);
		CPilotShip ship = control.GetPilotShip();
		// A longitude of 180 is refused: the call returns 0, the position stays invalid and
		// targets keep distance 9999.
		assertEquals(0, control.SetPilotShipPositionInfo(180.0, LAT, 0.0, 10.0,
				COleDateTime.GetCurrentTime(), (byte) 'A'));
		assertFalse(ship.ShipPositionIsAvalid());
		assertEquals(9999.0, near.GetToPilotShipDis(), 0);

		assertEquals(1, fix());
		assertEquals(0, ship.GetPosType());
		assertEquals(0, ship.GetTargetState());
		assertEquals(LAT, ship.GetShipPosLat(), 0);
		assertEquals(LONG, chart.GetCenterLong(), 0);
		assertTrue(near.GetIsCPAAlarm());
		assertTrue(far.GetToPilotShipDis() < 9999.0);
		// The far target lies still, three miles off on both axes; own ship's 10 knots north gives
		// a miss of about 3 miles and no alarm.
		assertFalse(far.GetIsCPAAlarm());
		assertTrue(control.GetIsPilotShipChanage());
	}

	@Test
	public void aisFixPlacesOwnShipAndMovesChart() {
		CPilotShip ship = control.GetPilotShip();
		COleDateTime now = COleDateTime.GetCurrentTime();
		assertEquals(1, control.SetAISPilotShipPositionInfo(LONG, LAT, 90.0, 8.0, now, (byte) 'V'));
		// A fix with status 'V' still returns 1 but leaves the position invalid; 'A' makes it
		// valid.
		assertFalse(ship.ShipPositionIsAvalid());

		assertEquals(1, control.SetAISPilotShipPositionInfo(LONG, LAT, 90.0, 8.0, now, (byte) 'A'));
		assertEquals(1, ship.GetPosType());
		assertTrue(ship.ShipPositionIsAvalid());
		assertEquals(LONG, ship.GetShipPosLong(), 0);
		assertEquals(90.0, ship.GetShipPosCourse(), 0);
		assertEquals(LONG, chart.GetCenterLong(), 0);
		assertEquals(LAT, chart.GetCenterLat(), 0);
	}

	@Test
	public void particularsAndRunModeOne() {
		assertEquals(2, control.SetPilotShipParamterInfo("PILOT 1", "BPAA", 10, 40, 5, 7));
		assertEquals("PILOT 1", control.GetPilotShipName());
		assertEquals("BPAA", control.GetPilotShipCallNo());
		assertEquals(12, control.GetPilotShipWidth());
		// Width 12 is 5 + 7, and length 50 is 10 + 40.
		assertEquals(50, control.GetPilotShipLength());
		assertTrue(control.GetIsPilotShipChanage());

		control.SetIsPilotShipChanage(false);
		CDynamicTargetControl.g_nSystemRunMode = 1;
		control.SetPilotShipParamterInfo("PILOT 2", "BPAB", 10, 40, 5, 7);
		assertEquals("PILOT 2", control.GetPilotShipName());
		// In run mode 1 the particulars are still stored, but the change flag stays down.
		assertFalse(control.GetIsPilotShipChanage());
	}

	@Test
	public void headingCorrectionGivesUsedHeading() {
		control.SetPilotShipHead(350.0);
		control.SetHeadCoorrect(20.0);
		// 350 + 20 = 370 wraps to 10; a heading of exactly 360 comes back as 360 with the same
		// correction still set.
		assertEquals(10.0, control.GetPilotShip().GetUseHead(), 1e-9);
		assertTrue(control.GetIsPilotShipChanage());

		control.SetPilotShipHead(360.0);
		assertEquals(360.0, control.GetPilotShip().GetUseHead(), 0);
	}

	@Test
	public void ownAisReportsLinkOwnShip() {
		CPilotShip ship = control.GetPilotShip();
		COleDateTime now = COleDateTime.GetCurrentTime();
		assertEquals(6, control.SetOwnAisStaticInfo(7L, 9000001L, "BOWN", "OWN", 20, 80, 6, 6, 1, 5.5f,
				52, "SHANGHAI", now, (byte) 0));
		assertTrue(ship.GetIsRelationAis());
		assertEquals("7", ship.GetRelationAisTargetId());

		assertEquals(4, control.SetOwnAisDynamicInfo(7L, (byte) 0, 1, LONG, LAT, 8f, 90f, (short) 0, 95f,
				0, 0, now));
		assertEquals(1, ship.GetPosType());
		assertEquals(LAT, ship.GetShipPosLat(), 0);
		// The heading of 95 is read from its own argument, separate from the 90 course.
		assertEquals(95.0, ship.GetHead(), 0);
		assertEquals("OWN", ship.GetShipName());
		// 20 + 80 from the static report gives 100.
		assertEquals(100, ship.GetTxHead() + ship.GetTxTail());

		// A plain class A report from the linked MMSI moves own ship too.
		target(7L, 1, 0, 8f, 90f);
		// Own ship takes this report's position, one mile east, because MMSI 7 is the linked one.
		assertEquals(LONG + MILE_LONG, ship.GetShipPosLong(), 1e-12);
	}

	@Test
	public void gpsStateFormsSetTheirFields() {
		CPilotShip ship = control.GetPilotShip();
		control.SetPilotShipPosStateInfo((byte) 5, (byte) 2, (byte) 'V');
		assertEquals(5, ship.GetGpsPosStarNum());
		assertEquals(2, ship.GetGpsPosDGPS());
		assertEquals('V', ship.GetGpsPosPos());

		control.SetPilotShipPosStateInfo((byte) 7, (byte) 1);
		assertEquals(7, ship.GetGpsPosStarNum());
		assertEquals(1, ship.GetGpsPosDGPS());
		// The two-argument form leaves the earlier 'V' status in place.
		assertEquals('V', ship.GetGpsPosPos());

		control.SetPilotShipPosStateInfo((byte) 'A');
		assertEquals('A', ship.GetGpsPosPos());
	}

	@Test
	public void gpsFixSetsSystemClock() {
		long lGpsTime = System.currentTimeMillis() + 3600000L;
		control.SetPilotShipPositionInfo(LONG, LAT, 0.0, 10.0, new COleDateTime(lGpsTime), (byte) 'A');

		// The fix's GPS time, one hour ahead, becomes the Robolectric system clock.
		assertEquals(lGpsTime, ShadowSystem.currentTimeMillis());
	}
}
