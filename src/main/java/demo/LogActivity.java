/*
 * Splash activity that shows a logo layout, waits about 1.5 seconds, then opens MainActivity and
 * finishes itself. onCreate starts the countdown runnable and onDestroy removes it, so a pending
 * run cannot open MainActivity after this screen is gone.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.jallatro.BumperCar.m4399.R;

public class LogActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.log);
		logview = (ImageView) findViewById(R.id.startlogo);
		countdownHandler.post(countdownRunnable);

	}

	@Override
	protected void onDestroy() {
		countdownHandler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}

	public ImageView logview;
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	int lefttime = 0;

	Runnable countdownRunnable = new Runnable() {

		@Override
		public void run() {

			try {
				// lefttime counts runs. The first, immediate run makes it 1 and re-posts with a
				// 1500 ms delay. The second makes it 2, launches MainActivity and finishes.
				lefttime++;
				if (lefttime < 2) {
					countdownHandler.postDelayed(countdownRunnable, 1500);
				} else if (lefttime == 2) {
					countdownHandler.removeCallbacks(countdownRunnable);
					go();
					finish();
				} else if (lefttime >= 3) {
					countdownHandler.removeCallbacks(countdownRunnable);
					go();
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		}
	}; 

	public void go() {
		Intent localIntent = new Intent(this,MainActivity.class);
		startActivity(localIntent);
	}

}
