/*
 * Steps the timeout monitor by hand to check when the own fix and targets are lost and when an AIS
 * fix replaces a lost GPS fix. It also checks how the alarm, log and acknowledgement flags clear,
 * and when a lost selection is dropped.
 */
package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xhf.project.utilitytool.COleDateTime;

public class TimeoutMonitorTest extends ControlTestBase {

	@Test
	public void timeoutsLoseOwnFixAndTargets() {
		fix();
		CAisTarget quiet = target(1L, 1, 1, 0f, 0f);
		CAisTarget reporting = target(2L, 2, 2, 0f, 0f);
		CPilotShip ship = control.GetPilotShip();
		control.SetGpsPosTimeout(3);
		control.SetAisPosTimeout(5);

		monitor(2);
		assertFalse(ship.GetIsLoseAlarm());
		monitor(1);
		// The third call reaches the GPS timeout of 3.
		assertTrue(ship.GetIsLoseAlarm());
		assertTrue(ship.GetIsLoseAlmLog());
		assertEquals(1, ship.GetTargetState());

		target(2L, 2, 2, 0f, 0f);
		monitor(2);
		assertEquals(1, quiet.GetTargetState());
		// Target 2's report after call 3 restarts its count, so two more calls leave it at 2 of 5
		// while target 1 reaches 5.
		assertEquals(0, reporting.GetTargetState());
	}

	@Test
	public void aisFixTakenOnlyWhileGpsIsLostAndFixesClearLoseAlarm() {
		CPilotShip ship = control.GetPilotShip();
		fix();
		control.SetGpsPosTimeout(1);
		control.SetAISPilotShipPositionInfo(LONG + 1, LAT, 0.0, 10.0, COleDateTime.GetCurrentTime(), (byte) 'A');
		assertEquals(0, ship.GetPosType());
		// While GPS is valid, the AIS fix is ignored.
		assertEquals(LONG, ship.GetShipPosLong(), 0);

		monitor(1);
		assertTrue(ship.GetIsLoseAlarm());
		control.SetAISPilotShipPositionInfo(LONG + 1, LAT, 0.0, 10.0, COleDateTime.GetCurrentTime(), (byte) 'A');
		assertEquals(1, ship.GetPosType());
		assertEquals(LONG + 1, ship.GetShipPosLong(), 0);
		assertFalse(ship.GetIsLoseAlarm());
		// The AIS fix clears the lose alarm but keeps its log flag; only the next GPS fix clears
		// both.
		assertTrue(ship.GetIsLoseAlmLog());

		control.SetAisPosTimeout(1);
		monitor(1);
		assertTrue(ship.GetIsLoseAlarm());
		ship.SetIsLoseAlmAck(true);
		monitor(1);
		assertTrue(ship.GetIsLoseAlmAck());
		fix();
		assertEquals(0, ship.GetPosType());
		assertFalse(ship.GetIsLoseAlarm());
		assertFalse(ship.GetIsLoseAlmLog());
	}

	@Test
	public void lostTargetPastTwiceTheTimeoutDropsSelection() {
		CAisTarget selected = target(1L, 1, 1, 0f, 0f);
		control.SetAisPosTimeout(2);

		monitor(4);
		assertEquals(1, selected.GetTargetState());
		assertEquals("1", control.GetAisTargetSelectId());
		monitor(1);
		// Four calls with timeout 2 mark the target lost; the fifth passes twice the timeout,
		// giving state 3 and dropping the selection.
		assertEquals(3, selected.GetTargetState());
		assertEquals("", control.GetAisTargetSelectId());
		assertEquals(-1, control.GetAisTargetSelectIndex());
	}
}
