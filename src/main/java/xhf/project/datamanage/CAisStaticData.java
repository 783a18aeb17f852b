/*
 * Public fields only, with no methods or checks; each field keeps Java's default (zero, or null
 * for the two time values and three strings) until a caller assigns it.
 */
package xhf.project.datamanage;

import xhf.project.utilitytool.COleDateTime;

/**
 * AIS static report record.
 */
public class CAisStaticData {
	public long ulMMSI;
	public COleDateTime oleTime;
	public long ulIMO;
	public String szCallSign;
	public String szName;
	public int nShipType;
	public int nDisHead;
	public int nDisTail;
	public int nDisLeft;
	public int nDisRight;
	public int nPosSys;
	public COleDateTime oleETA;
	public String szDestination;
	public float fSeaGauge;
	public byte bnDTE;
	public int bOwnShipAis;
}
