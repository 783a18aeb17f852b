package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystem;

import xhf.project.utilitytool.COleDateTime;

public class OwnShipTest extends ControlTestBase {

	@Test
	public void aisFixPlacesOwnShipAndMovesChart() {
		CPilotShip ship = control.GetPilotShip();
		COleDateTime now = COleDateTime.GetCurrentTime();
		assertEquals(1, control.SetAISPilotShipPositionInfo(LONG, LAT, 90.0, 8.0, now, (byte) 'V'));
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
	public void gpsStateFormsSetTheirFields() {
		CPilotShip ship = control.GetPilotShip();
		control.SetPilotShipPosStateInfo((byte) 5, (byte) 2, (byte) 'V');
		assertEquals(5, ship.GetGpsPosStarNum());
		assertEquals(2, ship.GetGpsPosDGPS());
		assertEquals('V', ship.GetGpsPosPos());

		control.SetPilotShipPosStateInfo((byte) 7, (byte) 1);
		assertEquals(7, ship.GetGpsPosStarNum());
		assertEquals(1, ship.GetGpsPosDGPS());
		assertEquals('V', ship.GetGpsPosPos());

		control.SetPilotShipPosStateInfo((byte) 'A');
		assertEquals('A', ship.GetGpsPosPos());
	}

	@Test
	public void gpsFixSetsSystemClock() {
		long lGpsTime = System.currentTimeMillis() + 3600000L;
		control.SetPilotShipPositionInfo(LONG, LAT, 0.0, 10.0, new COleDateTime(lGpsTime), (byte) 'A');

		assertEquals(lGpsTime, ShadowSystem.currentTimeMillis());
	}
}
