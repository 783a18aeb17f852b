/*
 * Plain public fields with no behaviour; every field starts at Java's default, which is zero, or
 * null for the route string and both time values.
 */
package xhf.project.datamanage;

import xhf.project.utilitytool.COleDateTime;

/**
 * Own-ship position record.
 */
public class CShipPosData {
	public double fLong;
	public double fLat;
	public double fCourse;
	public double fSpeed;
	public double fHead;
	public int bnStarNum;
	public int bnDGPS;
	public int bnPos;
	public int nPosType;
	public COleDateTime oleGpsTime;
	public String strRoute;
	public double fXTE;
	public double fAWP;
	public COleDateTime oleRcvTime;
}
