/*
 * Presses GameTimer's buttons while Robolectric's main looper clock moves on, and checks the shown
 * time after each step: a stop keeps the value, a restart goes on from it, and reset shows zero.
 */
package com.PellaLin.roadtripapps;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Chronometer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameTimerTest
{
    @Test
    public void countsWhileStartedHoldsWhileStoppedAndResetsToZero()
    {
        GameTimer timer = Robolectric.setupActivity(GameTimer.class);
        Chronometer clock = timer.findViewById(R.id.chronoTimer_Game);
        // Robolectric's window reports itself gone; on a device it is visible, and the clock ticks
        // only in a visible window.
        timer.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);

        timer.findViewById(R.id.btnTimer_Start).performClick();
        // 5.5 s of looper time is shown as 00:05, since the display counts whole seconds.
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
        assertEquals("00:05", clock.getText().toString());

        timer.findViewById(R.id.btnTimer_Stop).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("00:05", clock.getText().toString());

        timer.findViewById(R.id.btnTimer_Start).performClick();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // 5 s before the stop plus 2.5 s after the restart make 7.5 s, shown as 00:07. The 3 s
        // while stopped do not count.
        assertEquals("00:07", clock.getText().toString());

        timer.findViewById(R.id.btnTimer_Stop).performClick();
        timer.findViewById(R.id.btnTimer_Reset).performClick();
        // Reset sets the base to now, so the text reads zero at once, with no looper time passing.
        assertEquals("00:00", clock.getText().toString());
    }
}
