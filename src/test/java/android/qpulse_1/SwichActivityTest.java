package android.qpulse_1;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;

import org.junit.Test;

public class SwichActivityTest extends AppTest {

    int rowWithPushButtonTwo(String mode) {
        int id = insertRow(mode, "1234", "0912000", 0);
        ContentValues values = new ContentValues();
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
        assertEquals("QPSWI12" + "0".repeat(98), frame(1));
        assertEquals(1, row(id).getDat10());

        click(switches, R.id.button25);
        assertEquals("QPSWI1" + "0".repeat(99), frame(2));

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
        assertEquals(255 - 2, row(id).getDat10());
        assertEquals(255, row(id).getDat12());
        click(switches, R.id.button15);
        click(switches, R.id.button25);
        assertEquals("QPSWI" + "0".repeat(100), frame(2));
        assertEquals(0, row(id).getDat10());
    }
}
