package android.qpulse_1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the host (Robolectric) starts the launcher as Android does from its icon, adds a
 * Wi-Fi device and opens it against the device at device.ip:device.port (127.0.0.1 unless given),
 * then prints where the launcher went. Not one of the tests; run it with
 * mvn -B test -Dtest=Start -Ddevice.port=18888 while stubs/device/DeviceStandIn.java listens there.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launcher() throws Exception {
        // Defaults device.ip to loopback but keeps a value given on the command line.
        System.setProperty("device.ip", System.getProperty("device.ip", "127.0.0.1"));
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.button_wifi_id).performClick();
        ListView list = launcher.findViewById(R.id.listView_id);
        System.out.println("launcher lists: " + list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        // Waits up to 100 x 20 ms = 2 s for the device's answer toast. Idling the main looper lets
        // posted callbacks run.
        for (int wait = 0; wait < 100 && ShadowToast.shownToastCount() == 0; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("device answered: " + ShadowToast.getTextOfLatestToast());
        // Null when the launcher stayed where it was.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("launcher started: " + (next == null ? "nothing" : next.getComponent().getShortClassName() + " " + next.getExtras()));
    }
}
