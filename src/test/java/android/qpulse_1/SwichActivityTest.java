/*
 * Robolectric tests for the switch screen, opened with "MMs_" and a row id. Each row used here
 * marks switch 2 as a push button in dat_15, which holds one bit per switch. A send is "QPSWI"
 * plus one digit per switch, 100 in all, either over Wi-Fi or as an SMS after a dialog. Toggle
 * states are kept as bits in the row, but push-button presses are not. A settings mode edits a
 * switch's name and its push-button flag.
 */
package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;

public class SwichActivityTest extends AppTest {

    int rowWithPushButtonTwo(String mode) {
        int id = insertRow(mode, "1234", "0912000", 0);
        ContentValues values = new ContentValues();
        // Setting dat_15 to 2 sets bit 1, which makes switch 2 a push button.
        values.put("dat_15", 2);
        db().update_custom(values, String.valueOf(id));
        return id;
    }

    SwichActivity startSwitches(String mode, int id) {
        return start(SwichActivity.class, new Intent().putExtra("MMs_", mode).putExtra("DBI", id));
    }

    @Test
    public void toggleAndPushButtonGoOutOverWifiAndTheToggleIsStored() {
        int id = rowWithPushButtonTwo("WIFI");
        SwichActivity switches = startSwitches("WIFI", id);
        click(switches, R.id.button_swid1);
        click(switches, R.id.button_swid2);
        click(switches, R.id.button25);
        // Switch 1 sends "1", and the pressed push button sends "2".
        assertEquals("QPSWI12" + "0".repeat(98), frame(1));
        // dat_10 keeps switches 1 to 8 as bits. Only bit 0, for switch 1, is set, because the
        // push-button press is not stored.
        assertEquals(1, row(id).getDat10());

        click(switches, R.id.button25);
        // The push press goes out only once, so the next send shows "0" again for switch 2.
        assertEquals("QPSWI1" + "0".repeat(99), frame(2));

        // A new screen restores switch 1 from the row.
        click(startSwitches("WIFI", id), R.id.button25);
        assertEquals("QPSWI1" + "0".repeat(99), frame(3));
    }

    @Test
    public void allOnAndAllOff() {
        int id = rowWithPushButtonTwo("WIFI");
        SwichActivity switches = startSwitches("WIFI", id);
        click(switches, R.id.button24);
        click(switches, R.id.button25);
        assertEquals("QPSWI12" + "1".repeat(98), frame(1));
        // All-on stores 255 minus the push button's bit 1, which is 253, in dat_10, and stores 255
        // in dat_12.
        assertEquals(255 - 2, row(id).getDat10());
        assertEquals(255, row(id).getDat12());
        click(switches, R.id.button15);
        click(switches, R.id.button25);
        assertEquals("QPSWI" + "0".repeat(100), frame(2));
        assertEquals(0, row(id).getDat10());
    }

    @Test
    public void gsmSendsTheSwitchSmsAfterTheDialog() {
        grantSms();
        int id = rowWithPushButtonTwo("GSM");
        SwichActivity switches = startSwitches("GSM", id);
        click(switches, R.id.button_swid1);
        click(switches, R.id.button_swid2);
        click(switches, R.id.button25);
        ok();
        // The SMS body matches the Wi-Fi frame and carries no password.
        assertEquals("0912000: QPSWI12" + "0".repeat(98), sms());
        assertEquals(1, row(id).getDat10());
        click(switches, R.id.button25);
        ok();
        assertEquals("0912000: QPSWI1" + "0".repeat(99), sms());
    }

    @Test
    public void sendComesBackAtOnceAndSaysSoWhenTheDeviceIsOutOfReach() throws Exception {
        deviceOutOfReach();
        SwichActivity switches = startSwitches("WIFI", rowWithPushButtonTwo("WIFI"));
        assertTrue(answersAtOnce(switches, R.id.button25));
        assertTrue(toast().endsWith("وای فای را وصل کنید..."));
    }

    @Test
    public void settingsModeEditsANameAndThePushButtonFlag() {
        int id = rowWithPushButtonTwo("WIFI");
        SwichActivity switches = startSwitches("WIFI", id);
        click(switches, R.id.button26_id);
        click(switches, R.id.button_swid4);
        LinearLayout form = (LinearLayout) shadowOf(dialog()).getView();
        ((EditText) form.getChildAt(0)).setText("Pump");
        ((CheckBox) form.getChildAt(1)).setChecked(true);
        // The form holds the name field at child 0 and the push-button box at child 1.
        ok();
        assertEquals("Pump", row(id).getStr13());
        // Checking the box for switch 4 adds bit 3, giving 2 | 8.
        assertEquals(2 | 8, row(id).getDat15());

        SwichActivity again = startSwitches("WIFI", id);
        assertEquals("Pump", ((Button) again.findViewById(R.id.button_swid4)).getText().toString());
        click(again, R.id.button_swid4);
        click(again, R.id.button25);
        // Switch 4 is now a push button, so it sends "2" at its place.
        assertEquals("QPSWI0002" + "0".repeat(96), frame(1));
    }
}
