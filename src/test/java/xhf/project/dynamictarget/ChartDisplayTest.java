package xhf.project.dynamictarget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChartDisplayTest extends ControlTestBase {

	@Test
	public void vectorLengthStepsOnceACall() {
		control.SetPilotShipVSI(0);
		assertEquals(3, control.xhfPilotShipVSIOPLoop());
		assertEquals(6, control.xhfPilotShipVSIOPLoop());
		control.SetPilotShipVSI(48);
		assertEquals(3, control.xhfPilotShipVSIOPLoop());
		assertEquals(3, control.GetPilotShipVSI());
	}
}
