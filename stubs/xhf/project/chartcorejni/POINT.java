package xhf.project.chartcorejni;

/**
 * Stand-in for the chart engine's screen point that its callers fill in.
 */
public class POINT {

	private int x;
	private int y;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
