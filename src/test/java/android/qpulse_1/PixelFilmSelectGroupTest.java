/*
 * Robolectric tests for the screen that sets a device's Wi-Fi name and password. Each test opens
 * the screen on a fresh "WIFI" row holding the password "oldpass12", fills its three fields and
 * presses send through the shared AppTest helpers. The checks cover the text frame that goes out,
 * what the row keeps, the dialogs that block a send, the prefill from the joined network and the
 * show/hide button.
 */
package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

public class PixelFilmSelectGroupTest extends AppTest {

    /**
     * The row id goes in as the "DBI" extra, which is how the screen finds the row it reads and
     * writes. The stored password is put into the password field on open.
     */
    PixelFilmSelectGroup startGroup() {
        int id = insertRow("WIFI", "oldpass12", null, 0);
        return start(PixelFilmSelectGroup.class, new Intent().putExtra("DBI", id));
    }

    /**
     * Fills the name, password and verification fields in that order and then presses send, so one
     * call is one complete attempt.
     */
    void fill(PixelFilmSelectGroup group, String ssid, String password, String verify) {
        type(group, R.id.editText_Name, ssid);
        type(group, R.id.editText_PASS, password);
        type(group, R.id.editText_Verification, verify);
        click(group, R.id.button11);
    }

    @Test
    public void ssidAndPasswordGoOutPaddedAndAreStored() {
        PixelFilmSelectGroup group = startGroup();
        assertEquals("oldpass12", ((EditText) group.findViewById(R.id.editText_PASS)).getText().toString());
        fill(group, "MyNet", "12345678901", "admin");
        // The name is padded to ten characters ("MyNet" plus five spaces) and the password is cut
        // to its first ten digits, "1234567890", before the closing "E".
        assertEquals("QPASS_MyNet     1234567890E", frame(1));
        // The row keeps all eleven digits, though the frame carried only ten.
        assertEquals("12345678901", row(group.db_index).getStr0());
        assertEquals("MyNet", row(group.db_index).getStr1());
    }

    @Test
    public void theJoinedNetworkNameFillsTheSsid() {
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("ab");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(joined);
        assertEquals("ab", ((EditText) startGroup().findViewById(R.id.editText_Name)).getText().toString());
    }

    @Test
    public void lengthAndVerifyChecksShowADialogAndSendNothing() throws Exception {
        PixelFilmSelectGroup group = startGroup();
        // Each attempt trips one check: first "ab" is too short a name, then the password has only
        // seven digits, then "adm" is the verification word.
        fill(group, "ab", "12345678", "ADMIN");
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("SSID"));
        fill(group, "MyNet", "1234567", "ADMIN");
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("7"));
        fill(group, "MyNet", "12345678", "adm");
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Verification"));
        assertNothingSent();
        // None of the refused attempts changed the row.
        assertEquals("oldpass12", row(group.db_index).getStr0());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        PixelFilmSelectGroup group = startGroup();
        EditText password = group.findViewById(R.id.editText_PASS);
        Button eye = group.findViewById(R.id.button10);
        // The eye icon is scaled to 90 divided by the display ratio, truncated to an int.
        assertEquals((int) (90 / group.dispaly_rato), eye.getCompoundDrawables()[0].getIntrinsicWidth());
        click(group, R.id.button10);
        // The first press shows the digits in plain; the second press restores the password
        // variation.
        assertEquals(InputType.TYPE_CLASS_NUMBER, password.getInputType());
        click(group, R.id.button10);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, password.getInputType());
    }
}
