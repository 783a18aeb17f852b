package xhf.project.chartcorejni;

/**
 * Stand-in for the chart engine's screen point that its projection fills in, in pixels.
 */
public class CPoint {

	public int x;
	public int y;
}
