package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Test;

import xhf.project.chartcorejni.CPoint;

public class AisTargetTest extends ControlTestBase {

	@Test
	public void tapSelectsTargetAndKeepsSelectedOne() {
		fix();
		CAisTarget first = target(1L, 0, 1, 0f, 0f);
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

		control.SortAddAisTargetByToOwnShipDis(mid);
		control.SortAddAisTargetByToOwnShipDis(farthest);

		assertSame(mid, control.GetAisTarget(0));
		assertSame(farthest, control.GetAisTarget(3));
		assertEquals(1, control.GetAisTargetSelectIndex());
	}

	@Test
	public void descriptionTexts() {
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
