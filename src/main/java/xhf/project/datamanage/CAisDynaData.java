/*
 * Public fields only, with no methods or checks, so each field keeps Java's default (zero, or null
 * for both time values and all three strings) until a caller sets it.
 */
package xhf.project.datamanage;

import xhf.project.utilitytool.COleDateTime;

/**
 * AIS dynamic report record.
 */
public class CAisDynaData {
	public long ulMMSI;
	public COleDateTime oleTime;
	public int unSailState;
	public double fROT;
	public double fSog;
	public double fCog;
	public double fHead;
	public double fLong;
	public double fLat;
	public int fPosPrecise;
	public byte cRAIM;
	public int bOwnShipAis;
	public COleDateTime oleRcvTime;
	public String szShipName;
	public String szCallSign;
	public String szUseRoute;
}
