package xhf.project;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import xhf.project.chartcore.ChartCoreView;
import xhf.project.dynamictarget.CDynamicTargetControl;

/**
 * Starts the program: shows the chart view, hands each tap on it to the dynamic-target control,
 * and runs the control's timeout monitor once a second. Position and AIS reports reach the control
 * through m_obDynamicTargetControl.
 */
public class MainActivity extends Activity {

	public CDynamicTargetControl m_obDynamicTargetControl;

	private final Handler m_handler = new Handler(Looper.getMainLooper());

	// Runs once a second, so the monitor's call counts mean seconds.
	private final Runnable m_runTimeoutMonitor = new Runnable() {
		@Override
		public void run() {
			m_obDynamicTargetControl.xhfTargetTimeoutMonitor();
			m_handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_obDynamicTargetControl = new CDynamicTargetControl();

		ChartCoreView chartView = new ChartCoreView(this);
		chartView.setOnTouchListener((view, event) -> {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
				m_obDynamicTargetControl.OnLButtonDown(new Point((int) event.getX(), (int) event.getY()));
			return true;
		});
		setContentView(chartView);

		m_handler.postDelayed(m_runTimeoutMonitor, 1000);
	}

	@Override
	protected void onDestroy() {
		m_handler.removeCallbacks(m_runTimeoutMonitor);
		super.onDestroy();
	}
}
