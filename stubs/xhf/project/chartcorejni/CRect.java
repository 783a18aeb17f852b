package xhf.project.chartcorejni;

/**
 * Stand-in for the chart engine's screen rectangle, in pixels. The right and bottom edges lie
 * outside it.
 */
public class CRect {

	private int left;
	private int top;
	private int right;
	private int bottom;

	public void SetRect(POINT topLeft, POINT bottomRight) {
		left = topLeft.getX();
		top = topLeft.getY();
		right = bottomRight.getX();
		bottom = bottomRight.getY();
	}

	public void InflateRect(int dx, int dy) {
		left -= dx;
		right += dx;
		top -= dy;
		bottom += dy;
	}

	public boolean PtInRect(CPoint point) {
		return point.x >= left && point.x < right && point.y >= top && point.y < bottom;
	}
}
