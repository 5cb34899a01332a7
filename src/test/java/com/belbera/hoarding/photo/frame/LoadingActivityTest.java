/*
 * Robolectric tests of LoadingActivity started from the package's launch intent. follow pumps the
 * main looper while progressTask runs and records each new value on the progress bar. The tests
 * check the step sequence, the hand-off to MainActivity and cancellation by Back.
 */
package com.belbera.hoarding.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash; the first test is also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    private static LoadingActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belbera.hoarding.photo.frame");
        // setup() drives the activity through create, start and resume, so progressTask can be
        // read as soon as launch returns.
        return Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
    }

    /** Runs the main looper until the splash task ends, noting each progress the bar shows. */
    private static List<Integer> follow(LoadingActivity activity) throws InterruptedException {
        ProgressBar bar = activity.findViewById(R.id.testSummaryProgressBar);
        List<Integer> progress = new ArrayList<Integer>();
        // Runs at most 1000 rounds of 10 ms, about ten seconds, so a task that never finishes ends
        // the loop instead of hanging the test.
        for (int i = 0; i < 1000 && activity.progressTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            // Runs what the task has posted to the main looper, such as progress updates, before
            // the bar is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Only changes are kept: reads of 0, 0, 25, 25, 50 give [0, 25, 50], so the result
            // doesn't depend on how many rounds a step lasts.
            if (progress.isEmpty() || progress.get(progress.size() - 1) != bar.getProgress()) {
                progress.add(bar.getProgress());
            }
        }
        return progress;
    }

    @Test
    public void splashStepsThenOpensMainActivity() throws Exception {
        LoadingActivity activity = launch();

        assertEquals("[0, 25, 50, 75, 100]", follow(activity).toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Building MainActivity from the captured intent checks that this intent alone is enough
        // to start it.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void backDuringSplashCancelsIt() throws Exception {
        LoadingActivity activity = launch();
        activity.onBackPressed();
        // follow still gives the cancelled task time to run out; had it gone on, a start of
        // MainActivity would be recorded and the null check would fail.
        follow(activity);

        assertTrue(activity.progressTask.isCancelled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
