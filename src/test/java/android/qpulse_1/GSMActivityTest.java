/*
 * Drives GSMActivity, which loads a stored GSM row through the DBI extra and sends its commands by
 * SMS. Each send waits for a confirm dialog and for the SEND_SMS permission. The body is QPSMS,
 * then the stored password padded or cut to ten characters, then a command. The on/off flag kept
 * in dat23 decides whether the film screen may open.
 */
package android.qpulse_1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class GSMActivityTest extends AppTest {

    /**
     * Each call stores a fresh row with max film 30, so every screen started here has its own id.
     */
    GSMActivity startGsm(String password, String phone) {
        int id = insertRow("GSM", password, phone, 30);
        return start(GSMActivity.class, new Intent().putExtra("DBI", id));
    }

    @Test
    public void onAndOffGoBySmsAfterTheConfirmDialogAndGateTheScreens() {
        grantSms();
        GSMActivity gsm = startGsm("1234", "0912000");
        // The click only raises the confirm dialog; nothing is sent until ok() presses its
        // positive button.
        click(gsm, R.id.button21);
        assertNull(sms());
        ok();
        // "1234" plus six spaces fills the ten-character password field before the O1 command.
        assertEquals("0912000: QPSMS1234      O1", sms());
        assertEquals(1, row(gsm.db_index).getDat23());
        // With dat23 at 1, the film button shows a toast and starts no screen.
        click(gsm, R.id.button19);
        assertTrue(toast().contains("Please Turn ON Device"));
        assertNull(shadowOf(gsm).getNextStartedActivity());

        click(gsm, R.id.button20);
        ok();
        assertEquals("0912000: QPSMS1234      O0", sms());
        assertEquals(0, row(gsm.db_index).getDat23());
        click(gsm, R.id.button19);
        // After O0 sets dat23 back to 0, the same button opens the single-film screen with "GSM"
        // in MM_.
        Intent films = shadowOf(gsm).getNextStartedActivity();
        assertEquals(PixelFilmSelectSingle.class.getName(), films.getComponent().getClassName());
        assertEquals("GSM", films.getStringExtra("MM_"));
    }

    @Test
    public void permissionIsAskedAndTheSendFinishesWhenGranted() {
        GSMActivity gsm = startGsm("1234", "0912000");
        click(gsm, R.id.button20);
        ok();
        // Without the permission, the confirmed send is held and SEND_SMS is requested instead.
        assertNull(sms());
        ShadowActivity.PermissionsRequest asked = shadowOf(gsm).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS}, asked.requestedPermissions);
        // A denied result shows "error3" and sends nothing, yet the later granted result still
        // sends the held O0 text.
        gsm.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("error3", toast());
        assertNull(sms());
        grantSms();
        gsm.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("0912000: QPSMS1234      O0", sms());
    }

    @Test
    public void passwordIsCutToTenAndTheNumberIsChecked() {
        grantSms();
        // "123456789012" is cut to "1234567890", which leaves no room for padding.
        click(startGsm("123456789012", "0912000"), R.id.button20);
        ok();
        assertEquals("0912000: QPSMS1234567890O0", sms());
        click(startGsm("1234", "+98912"), R.id.button20);
        ok();
        assertEquals("شماره تلفن اشتباه است", toast());
        click(startGsm("1234", ""), R.id.button20);
        ok();
        assertEquals("لطفا شماره تلفن را وارد کنید", toast());
        // The last SMS is still the first one, so neither refused number sent anything.
        assertEquals("0912000: QPSMS1234567890O0", sms());
    }

    @Test
    public void eachScreenOpensWithTheExtrasItPuts() {
        GSMActivity gsm = startGsm("1234", "0912000");
        // Buttons and screens are paired by index, and each intent must carry this row's DBI.
        int[] buttons = {R.id.button13, R.id.button19, R.id.button29, R.id.button28, R.id.button17, R.id.button18};
        Class<?>[] screens = {GSM_Config_Activity.class, PixelFilmSelectSingle.class, Pixel_Sound_Select.class,
                Pixel_Color_Select.class, PixelConfigActivity.class, SwichActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(gsm, buttons[i]);
            Intent intent = shadowOf(gsm).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(gsm.db_index, intent.getIntExtra("DBI", -1));
            @SuppressWarnings("unchecked")
            Activity opened = start((Class<Activity>) screens[i], intent);
            assertTrue(!opened.isFinishing());
        }
    }
}
