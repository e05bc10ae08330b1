/*
 * Tests MainActivity, which adds GSM and WIFI device rows and lists them as mode plus id. Opening
 * a GSM entry starts GSMActivity at once. Opening a WIFI entry first sends "QP_REG" to the device
 * named by device.ip and device.port and reads its reply. Only then does it start PixelActivity or
 * LightActivity with extras taken from that reply, or show the reply as a toast when no screen
 * fits.
 */
package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    MainActivity startLauncher() {
        return start(MainActivity.class, new Intent());
    }

    ListView list(MainActivity launcher) {
        return launcher.findViewById(R.id.listView_id);
    }

    /** Adds a device with the given button and opens the entry the launcher lists for it. */
    Intent addAndOpen(MainActivity launcher, int button) {
        // The newest entry is last in the list, so clicking the last item opens the device just
        // added.
        click(launcher, button);
        shadowOf(list(launcher)).performItemClick(list(launcher).getCount() - 1);
        // Comes back null when the entry's screen is only started after a device reply.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void addingAGsmAndAWifiDeviceListsBoth() {
        MainActivity launcher = startLauncher();
        click(launcher, R.id.button_gsm_id);
        click(launcher, R.id.button_wifi_id);
        assertEquals(2, list(launcher).getCount());
        // Labels join mode and row id: the first row gets id 1 and the second id 2.
        assertEquals("GSM 1", list(launcher).getItemAtPosition(0));
        assertEquals("WIFI 2", list(launcher).getItemAtPosition(1));
        // A fresh launcher lists the same two entries, so the list is built from the stored rows.
        assertEquals(2, list(startLauncher()).getCount());
    }

    @Test
    public void aGsmEntryStartsGsmActivityWithItsId() {
        MainActivity launcher = startLauncher();
        click(launcher, R.id.button_wifi_id);
        Intent gsm = addAndOpen(launcher, R.id.button_gsm_id);
        assertEquals(GSMActivity.class.getName(), gsm.getComponent().getClassName());
        // The Wi-Fi row took id 1, so the GSM row added second is passed as DBI 2.
        assertEquals(2, gsm.getIntExtra("DBI", 0));
        start(GSMActivity.class, gsm);
    }

    @Test
    public void aWifiEntryRegistersAndStartsPixelActivityWithTheReply() {
        // The test device answers every frame with this registration reply.
        device.reply = frame -> "QP_REG_809603041";
        MainActivity launcher = startLauncher();
        ((CheckBox) launcher.findViewById(R.id.checkBox_english_id)).setChecked(true);
        ((CheckBox) launcher.findViewById(R.id.checkBox_network_id)).setChecked(true);
        // Nothing starts on the click itself; the Wi-Fi screen appears only after the reply is
        // handled, which await polls for.
        assertNull(addAndOpen(launcher, R.id.button_wifi_id));
        assertEquals("QP_REG", frame(1));
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent pixel = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PixelActivity.class.getName(), pixel.getComponent().getClassName());
        // The test expects reply "QP_REG_809603041" to yield MB 8, MF 96, SP 3 and PT 4. LANGU and
        // NSL are 1 because both boxes were checked.
        assertEquals(8, pixel.getIntExtra("MB", 0));
        assertEquals(96, pixel.getIntExtra("MF", 0));
        assertEquals(3, pixel.getIntExtra("SP", 0));
        assertEquals(4, pixel.getIntExtra("PT", 0));
        assertEquals(1, pixel.getIntExtra("DBI", 0));
        assertEquals(1, pixel.getIntExtra("LANGU", 0));
        assertEquals(1, pixel.getIntExtra("NSL", 0));
        PixelActivity opened = start(PixelActivity.class, pixel);
        // Starting PixelActivity writes MF 96 into dat20 of row 1 and, with LANGU 1, gives the on
        // button an English label.
        assertEquals(96, row(1).getDat20());
        assertEquals("ON", opened.btn_on.getText().toString());
    }

    @Test
    public void aLightDeviceStartsLightActivityWithItsImages() {
        // A "QPLight" reply leads to LightActivity rather than PixelActivity.
        device.reply = frame -> "QPLight";
        MainActivity launcher = startLauncher();
        addAndOpen(launcher, R.id.button_wifi_id);
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent light = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LightActivity.class.getName(), light.getComponent().getClassName());
        LightActivity opened = start(LightActivity.class, light);
        int[] images = {R.id.imageView2, R.id.imageView3, R.id.imageView_id1, R.id.imageView_id2, R.id.imageView_id3,
                R.id.imageView_id4, R.id.imageView_id5, R.id.imageView_id8, R.id.imageView_id9, R.id.imageView_id10,
                R.id.imageView_id11, R.id.imageView_id12};
        // Every listed image view must hold a drawable once the screen is built.
        for (int image : images) {
            assertNotNull(((ImageView) opened.findViewById(image)).getDrawable());
        }
    }

    @Test
    public void aReplyItCannotReadOrABoardOfThreeStartsNothing() throws Exception {
        String[] replies = {"QP_REG_8x", "QP_REG_309603041", "QP_REG_800003041"};
        MainActivity launcher = startLauncher();
        for (int i = 0; i < replies.length; i++) {
            String reply = replies[i];
            // The lambda captures a per-iteration copy because it needs an effectively final
            // variable.
            device.reply = frame -> reply;
            addAndOpen(launcher, R.id.button_wifi_id);
            // frame(i + 1) waits only until the device has the request, so the sleep and idle give
            // the launcher time to handle the reply before anything is asserted.
            frame(i + 1);
            Thread.sleep(100);
            idle();
            assertNull(shadowOf(launcher).getNextStartedActivity());
            // Each reply must show up as a toast even though no screen is started.
            assertTrue(ShadowToast.showedToast(reply));
        }
    }
}
