/*
 * Shows a splash screen whose progress bar fills on a timer, then opens MainActivity. onCreate
 * starts a LoadingTask: its background loop waits and publishes progress, onProgressUpdate moves
 * the bar on the UI thread, and onPostExecute starts MainActivity, shows an interstitial and
 * finishes this activity. Pressing back cancels the task.
 */
package com.belbera.hoarding.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.belbera.hoarding.photo.frame.utils.InterstitialAdManager;

public class LoadingActivity extends Activity {
	private ProgressBar pb;
	LoadingTask progressTask;
	private InterstitialAdManager adManager;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_activity);
		
		
		adManager = new InterstitialAdManager(this);
		
		pb = findViewById(R.id.testSummaryProgressBar);
		progressTask = new LoadingTask();
		progressTask.execute();
		
	}
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			// cancel(true) interrupts the background wait and the exception is caught; a cancelled
			// AsyncTask skips onPostExecute, so MainActivity is not started.
			if(progressTask!=null)
				progressTask.cancel(true);
		}
	    
		public final class LoadingTask extends AsyncTask<Void, Integer, Void> {
			int progress = 0;
			@Override
			protected final Void doInBackground(Void... arg0) {
				return loadProgress();
			}

			@Override
			protected final void onPostExecute(Void result) {
				super.onPostExecute(result);
				
				Intent newAct = new Intent(LoadingActivity.this,
						MainActivity.class);
				startActivity(newAct);
				adManager.showAd();
				finish();
			}

			@Override
			protected final void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected final void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);

				pb.setProgress(values[0]);
			}

			private Void loadProgress() {
				try {
					// wait needs this object's monitor; without the lock it throws
					// IllegalMonitorStateException.
					synchronized (this) {
						int counter = 0;
						// The loop runs five times (counter 0 to 4), waiting up to 850 ms each
						// time, about 4.25 s in all, and publishes 25, 50, 75, 100 and 125.
						while (counter <= 4) {
							this.wait(850);
							counter++;
							publishProgress(counter * 25);
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}
		}
}
