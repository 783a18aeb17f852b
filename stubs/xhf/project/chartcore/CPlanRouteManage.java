package xhf.project.chartcore;

/**
 * Stand-in for the chart engine's plan-route monitor (cross-track and approach-to-waypoint checks).
 * No plan route can be loaded into the stand-in, so there is nothing to check.
 */
public class CPlanRouteManage {

	public void PlanRouteMonCalculate() {
	}
}
