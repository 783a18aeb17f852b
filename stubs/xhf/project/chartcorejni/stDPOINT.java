package xhf.project.chartcorejni;

/**
 * Stand-in for the chart engine's point of two doubles (longitude and latitude, or distance and
 * bearing), which its calls fill in.
 */
public class stDPOINT {

	private double x;
	private double y;

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}
}
