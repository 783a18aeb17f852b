/*
 * Exercises the control's AIS target list: which reports add or update entries and what they
 * return, lookups by index, id, call sign and name, selection by id, by tap and across a sorted
 * insert, clearing, and the text tables for AIS codes. Each test starts from the fresh control and
 * chart engine set up by the base class.
 */
package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Test;

import xhf.project.chartcorejni.CPoint;
import xhf.project.utilitytool.COleDateTime;

public class AisTargetTest extends ControlTestBase {

	private final COleDateTime now = COleDateTime.GetCurrentTime();

	private void named(long ulMMSI, String strCallNo, String strName) {
		// Sends a static report with IMO 9000000 + MMSI; 6 is the return for an accepted static
		// report, against 4 for the position reports.
		assertEquals(6, control.SetAisStaticInfo(ulMMSI, 9000000L + ulMMSI, strCallNo, strName, 20, 80, 6,
				6, 1, 5.5f, 70, "NINGBO", now, (byte) 0));
	}

	@Test
	public void classAReportsBuildTargetListAndSelectFirst() {
		assertEquals(4, control.SetAisDynamicInfo(1L, (byte) 0, 1, LONG, LAT, 8f, 90f, (short) 0, 90f, 0,
				0, now));
		assertEquals(4, control.SetAisDynamicInfo(2L, (byte) 0, 1, LONG, LAT + 0.05, 8f, 90f, (short) 0,
				90f, 0, 0, now));
		named(2L, "B2", "TWO");
		// A second report from MMSI 1 updates its entry in place, so the count stays 2 and only
		// that entry's latitude changes.
		control.SetAisDynamicInfo(1L, (byte) 0, 1, LONG, LAT + 0.01, 8f, 90f, (short) 0, 90f, 0, 0, now);

		assertEquals(2, control.GetAisTargetNums());
		CAisTarget first = control.GetAisTarget(0);
		CAisTarget second = control.GetAisTarget(1);
		assertEquals("1", first.GetTargetId());
		assertEquals(1, first.GetTargetType());
		assertEquals(LAT + 0.01, first.GetLat(), 0);
		// With no own-ship fix, entry 0 is the first arrival, and that first target is selected
		// without any select call.
		assertTrue(first.GetIsSelect());
		assertFalse(second.GetIsSelect());
		assertEquals("1", control.GetAisTargetSelectId());
		assertEquals("TWO", second.GetShipName());
		assertEquals(0, second.GetTargetState());
		assertTrue(control.GetIsAisTargetChanage());
	}

	@Test
	public void classBReportsAndOwnClassBReports() {
		CPilotShip ship = control.GetPilotShip();
		assertEquals(4, control.SetBAisPositionInfo(1L, (byte) 0, 1, LONG + MILE_LONG, LAT, 5, 90, 90, now));
		assertEquals(4, control.SetBEAisPositionInfo(2L, (byte) 0, 1, LONG, LAT + 1 / 60.0, 5, 90, 90,
				"BETA", 37, 5, 10, 2, 3, 1, (byte) 0, now));
		CAisTarget b = control.GetAisTargetByTargetId("1");
		CAisTarget be = control.GetAisTargetByTargetId("2");
		// A plain class B report gives type 0; the extended class B report, which carries a name,
		// gives type 1 like class A.
		assertEquals(0, b.GetTargetType());
		assertEquals(LONG + MILE_LONG, b.GetLong(), 0);
		assertEquals(1, be.GetTargetType());
		assertEquals("BETA", be.GetShipName());
		assertTrue(be.StaticParamterIsAvalid());

		assertEquals(4, control.SetOwnBAisPositionInfo(3L, (byte) 0, 1, LONG, LAT, 6, 45, 45, now));
		assertEquals("3", ship.GetRelationAisTargetId());
		assertEquals(1, ship.GetPosType());
		assertEquals(LONG, ship.GetShipPosLong(), 0);
		// Target 1 lies one mile east of the position just taken from MMSI 3, so its geodesic
		// distance comes out near 1.
		assertTrue(b.GetToPilotShipDis() > 0.9);

		assertEquals(4, control.SetOwnBEAisPositionInfo(4L, (byte) 0, 1, LONG, LAT - 0.01, 6, 45, 45,
				"OWN B", 37, 5, 10, 2, 3, 1, (byte) 0, now));
		assertEquals("4", ship.GetRelationAisTargetId());
		assertEquals(LAT - 0.01, ship.GetShipPosLat(), 0);
		assertEquals("OWN B", control.GetPilotShipName());
		// 15 is 5 + 10, the two values that follow 37.
		assertEquals(15, control.GetPilotShipLength());
	}

	@Test
	public void lookUpsAndClear() {
		named(1L, "B1", "ONE");
		named(2L, "B2", "TWO");

		assertEquals(2, control.GetAisTargetNums());
		assertEquals(1, control.GetAisTargetIndex("2"));
		assertEquals(-1, control.GetAisTargetIndex("9"));
		CAisTarget second = control.GetAisTarget(1);
		assertEquals("2", second.GetTargetId());
		assertNull(control.GetAisTarget(2));
		assertSame(second, control.GetAisTargetByTargetId("2"));
		assertNull(control.GetAisTargetByTargetId("9"));
		assertSame(second, control.GetAisTargetByCallCode("B2"));
		// An empty call sign or name finds nothing.
		assertNull(control.GetAisTargetByCallCode(""));
		assertSame(second, control.GetAisTargetByShipName("TWO"));
		assertNull(control.GetAisTargetByShipName(""));
		assertEquals(2L, second.GetMMSI());

		fix();
		target(3L, 0.5, 2, 10f, 180f);
		// The target two miles ahead and half a mile to starboard, closing at 20 knots, raises the
		// ship-level alarm before the list is cleared.
		assertTrue(control.GetPilotShip().GetIsCPAAlarm());
		control.ClearAisTargets();
		assertEquals(0, control.GetAisTargetNums());
		assertEquals("", control.GetAisTargetSelectId());
		control.CPAMonPrevAlarmCalculate();
		// Clearing alone is not what drops the ship alarm here; the recalculation over the empty
		// list does.
		assertFalse(control.GetPilotShip().GetIsCPAAlarm());
		named(4L, "B4", "FOUR");
		// The clear emptied the selection, so the next new target is selected again, as the first
		// one was.
		assertTrue(control.GetAisTarget(0).GetIsSelect());
	}

	@Test
	public void selectById() {
		named(1L, "B1", "ONE");
		named(2L, "B2", "TWO");

		control.SelectAisTarget("2");
		assertEquals("2", control.GetAisTargetSelectId());
		assertEquals(1, control.GetAisTargetSelectIndex());
		assertTrue(control.GetAisTarget(1).GetIsSelect());
		assertFalse(control.GetAisTarget(0).GetIsSelect());

		// An empty or unknown id leaves the current selection and its flag untouched.
		control.SelectAisTarget("");
		control.SelectAisTarget("9");
		assertEquals("2", control.GetAisTargetSelectId());
		assertTrue(control.GetAisTarget(1).GetIsSelect());
	}

	@Test
	public void tapSelectsTargetAndKeepsSelectedOne() {
		fix();
		CAisTarget first = target(1L, 0, 1, 0f, 0f);
		// Both targets lie one mile north, the second two miles east of the first; at 50 pixels a
		// mile that puts their screen points 100 pixels apart.
		CAisTarget second = target(2L, 2, 1, 0f, 0f);

		CPoint pt = screenPoint(first);
		assertTrue(control.OnLButtonDown(new Point(pt.x, pt.y)));
		assertTrue(first.GetIsSelect());
		assertEquals("1", control.GetAisTargetSelectId());

		pt = screenPoint(second);
		assertTrue(control.OnLButtonDown(new Point(pt.x, pt.y)));
		assertTrue(second.GetIsSelect());
		assertFalse(first.GetIsSelect());
		assertEquals(1, control.GetAisTargetSelectIndex());

		// A tap far off screen hits no target, returns false and keeps the earlier selection.
		assertFalse(control.OnLButtonDown(new Point(-500, -500)));
		assertEquals("2", control.GetAisTargetSelectId());
	}

	@Test
	public void sortAddInsertsByDistanceAndKeepsSelection() {
		fix();
		target(1L, 0, 3, 0f, 0f);
		target(2L, 0, 1, 0f, 0f);
		CAisTarget mid = new CAisTarget();
		mid.SetToPilotShipDis(2.0);
		CAisTarget farthest = new CAisTarget();
		farthest.SetToPilotShipDis(5.0);

		// Target 1, at three miles, arrived first and holds index 0 and the selection. Mid, at
		// 2.0, lands ahead of it and farthest, at 5.0, lands last, so the selection index must
		// move from 0 to 1 with target 1.
		control.SortAddAisTargetByToOwnShipDis(mid);
		control.SortAddAisTargetByToOwnShipDis(farthest);

		assertSame(mid, control.GetAisTarget(0));
		assertSame(farthest, control.GetAisTarget(3));
		assertEquals(1, control.GetAisTargetSelectIndex());
	}

	@Test
	public void descriptionTexts() {
		// Codes follow the AIS numbering: types 41 and 21 share a cargo category on two kinds of
		// craft, 50 is a pilot vessel and 15 is in a reserved range; status 1 is at anchor and 15
		// is undefined.
		assertEquals("载有A类危险品的高速船", control.GetAisShipGoodsDescr(41));
		assertEquals("载有A类危险品的地效应船", control.GetAisShipGoodsDescr(21));
		assertEquals("引航船", control.GetAisShipGoodsDescr(50));
		assertEquals("为将来使用保留", control.GetAisShipGoodsDescr(15));
		assertEquals("锚泊", control.GetAisShipSailStateDescr(1));
		assertEquals("未定义", control.GetAisShipSailStateDescr(15));
		assertEquals("GPS", control.GetAisPosSysTypeDescr(1));
		assertEquals("N", control.GetAisPosSysTypeDescr(8));
	}
}
