package xhf.project.chartcorejni;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;

/**
 * Stand-in for the native chart engine, which loads chart cells and draws them. This one draws
 * nothing and holds no chart cells. It keeps a chart centre, an orientation mode and angle, and a
 * fixed screen size and scale, and computes what the callers read back: distance and bearing, and
 * a plain north-up projection about the chart centre.
 */
public class CChartCore {

	public static final int SCREEN_WIDTH = 800;
	public static final int SCREEN_HEIGHT = 1280;
	/** Screen pixels per degree of latitude: 50 pixels a nautical mile. */
	public static final double SCALE = 3000.0;

	private static final double METRES_PER_NAUTICAL_MILE = 1852.0;

	private double m_fCenterLong = 0.0;
	private double m_fCenterLat = 0.0;
	private int m_nOrientMode = 0;
	private double m_fOrientAngle = 360.0;

	/**
	 * Fills x with the distance in nautical miles and y with the bearing, 0 to 360 degrees, from
	 * the first point to the second.
	 */
	public void CalculateDisAndDir(double fLong1, double fLat1, double fLong2, double fLat2,
			stDPOINT stPoint) {
		GeodesicData data = Geodesic.WGS84.Inverse(fLat1, fLong1, fLat2, fLong2);
		double fDir = data.azi1;
		if (fDir < 0.0)
			fDir += 360.0;
		stPoint.setX(data.s12 / METRES_PER_NAUTICAL_MILE);
		stPoint.setY(fDir);
	}

	public void GeoLongLatToScreenPoint(double fLong, double fLat, CPoint ptScreen) {
		double fCos = Math.cos(Math.toRadians(m_fCenterLat));
		ptScreen.x = (int) Math.round(SCREEN_WIDTH / 2.0 + (fLong - m_fCenterLong) * SCALE * fCos);
		ptScreen.y = (int) Math.round(SCREEN_HEIGHT / 2.0 - (fLat - m_fCenterLat) * SCALE);
	}

	/** No offsets are set in the stand-in: the position passes through. */
	public void GpsPosOffsetCorrect(double fLong, double fLat, stDPOINT stPoint) {
		stPoint.setX(fLong);
		stPoint.setY(fLat);
	}

	/** No antenna-to-centre offsets are set in the stand-in: the position passes through. */
	public void GpsPosCenterCorrect(double fLong, double fLat, double fCourse, int nTxHead,
			int nTxTail, int nTxLeft, int nTxRight, stDPOINT stPoint) {
		stPoint.setX(fLong);
		stPoint.setY(fLat);
	}

	public void ChartCenterShow(double fLong, double fLat) {
		m_fCenterLong = fLong;
		m_fCenterLat = fLat;
	}

	public void VoyageManuCenterShow(double fLong, double fLat, double fCourse) {
		ChartCenterShow(fLong, fLat);
	}

	/**
	 * Recentres on the ship and answers true only when its screen point has left the middle half
	 * of the screen; otherwise answers false.
	 */
	public boolean VoyageAutoCenterShow(double fLong, double fLat, double fCourse, int nTxHead) {
		CPoint pt = new CPoint();
		GeoLongLatToScreenPoint(fLong, fLat, pt);
		if (pt.x >= SCREEN_WIDTH / 4 && pt.x <= SCREEN_WIDTH * 3 / 4
				&& pt.y >= SCREEN_HEIGHT / 4 && pt.y <= SCREEN_HEIGHT * 3 / 4)
			return false;
		ChartCenterShow(fLong, fLat);
		return true;
	}

	/** No chart cells to load or switch in the stand-in. */
	public boolean VoyageAutoSwitchChart(double fLong, double fLat, double fCourse) {
		return false;
	}

	public void ChartOrientMode(int nMode, double fAngle) {
		m_nOrientMode = nMode;
		m_fOrientAngle = fAngle;
	}

	public int GetChartOrientMode() {
		return m_nOrientMode;
	}

	/** Stores the angle and answers whether it changed. */
	public boolean VoyageAutoOrientMode(double fAngle) {
		boolean bChanged = fAngle != m_fOrientAngle;
		m_fOrientAngle = fAngle;
		return bChanged;
	}

	/** Draws nothing: the stand-in has no screen. */
	public void FlushShowDrawBuffer() {
	}

	public double GetCenterLong() {
		return m_fCenterLong;
	}

	public double GetCenterLat() {
		return m_fCenterLat;
	}

	public double GetOrientAngle() {
		return m_fOrientAngle;
	}
}
