/*
 * Robolectric tests for the effect-list screen, which keeps the selected effect keys and each
 * effect's setup in the int file qpeffect.txt. Both setup and send need a selected effect. Setup
 * opens the panel screen with the key index, mode and MB_ value. A Wi-Fi send is a 110-byte
 * "QPcole_" frame that carries pixel counts, and a GSM send is an SMS whose values are written as
 * base-50 letters. Several tests edit the file directly to reach states the panel would refuse.
 */
package android.qpulse_1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;

public class Pixel_Color_SelectTest extends AppTest {

    Pixel_Color_Select startEffects() {
        return start(Pixel_Color_Select.class, new Intent().putExtra("MM_", "WIFI").putExtra("MB_", 8));
    }

    @Test
    public void togglesAreKeptInTheEffectFile() {
        Pixel_Color_Select effects = startEffects();
        click(effects, R.id.id_k0);
        click(effects, R.id.id_k8);
        click(effects, R.id.id_k39);
        click(effects, R.id.id_k39);
        // The file is read into 2000 ints, the size every test here uses for it.
        int[] saved = new int[2000];
        effects.file_QP_read_int("qpeffect.txt", saved);
        // The two kept keys read back as 1 and 2 from index 3 on. k39 was pressed twice, so it is
        // off again and index 8 stays 0.
        assertEquals(1, saved[3]);
        assertEquals(2, saved[4]);
        assertEquals(0, saved[8]);
        // A fresh screen loads the same selection into reg_Effect.
        assertArrayEquals(new int[]{1, 2, 0, 0, 0, 0, 0}, startEffects().reg_Effect);
    }

    @Test
    public void setupNeedsAnEffectThenOpensThePanel() {
        Pixel_Color_Select effects = startEffects();
        click(effects, R.id.button_setup_id);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("افکت"));
        // Without a selection, the setup button only shows the dialog and starts no activity.
        assertNull(shadowOf(effects).getNextStartedActivity());
        click(effects, R.id.id_k5);
        click(effects, R.id.button_setup_id);
        Intent panel = shadowOf(effects).getNextStartedActivity();
        assertEquals(Pixel_Color_Select_panel.class.getName(), panel.getComponent().getClassName());
        // IK_ is 0 here for k5, the only selected key.
        assertEquals(0, panel.getIntExtra("IK_", -1));
        assertEquals("WIFI", panel.getStringExtra("MM_"));
        assertEquals(8, panel.getIntExtra("MB_", 0));
    }

    @Test
    public void panelSetupThenTheEffectFrameGoesOutAs110Bytes() {
        Pixel_Color_Select effects = startEffects();
        click(effects, R.id.id_k0);
        click(effects, R.id.button_setup_id);
        Pixel_Color_Select_panel panel = start(Pixel_Color_Select_panel.class, shadowOf(effects).getNextStartedActivity());
        click(panel, R.id.idbtn_numpixel0);
        ((EditText) shadowOf(dialog()).getView()).setText("300");
        ok();
        click(panel, R.id.id_c0);
        ((EditText) shadowOf(dialog()).getView()).setText("#FF8000");
        ok();
        click(panel, R.id.button30);
        // button30 saves the setup and closes the panel.
        assertTrue(panel.isFinishing());
        click(effects, R.id.id_k1);
        // k1 is toggled on and off again, so only k0 stays selected.
        click(effects, R.id.id_k1);

        click(effects, R.id.button_send_id);
        await(() -> device.frames.size() == 1);
        byte[] sent = device.frames.get(0);
        assertEquals(110, sent.length);
        assertEquals("QPcole_", new String(sent, 0, 7));
        assertArrayEquals(new byte[]{2, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0}, Arrays.copyOfRange(sent, 7, 18));
        // Pixel counts go out as two bytes, value / 127 then value % 127: 300 is 2 * 127 + 46.
        assertArrayEquals(new byte[]{2, 46, 2, 1, 1, 1, 0, 0}, Arrays.copyOfRange(sent, 20, 28));
        // The frame ends with 0x45, "E".
        assertEquals(0x45, sent[109]);
    }

    @Test
    public void noEffectNoPixelsAndTooManyPixelsSendNothing() throws Exception {
        Pixel_Color_Select effects = startEffects();
        click(effects, R.id.button_send_id);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("افکت"));
        click(effects, R.id.id_k0);
        click(effects, R.id.button_send_id);
        assertEquals("خطا : پیکسل تعریف نشده است ،لطفا این دکمه را کانفیگ کنید", toast());

        int[] saved = new int[2000];
        effects.file_QP_read_int("qpeffect.txt", saved);
        // 255 at index 1 is the value the panel's save writes there. Indexes 20 and 21 hold this
        // record's first two pixel counts.
        saved[1] = 255;
        saved[20] = 600;
        saved[21] = 457;
        effects.file_QP_write_int("qpeffect.txt", saved);
        click(effects, R.id.button_send_id);
        // 600 + 457 = 1057 goes past the 1056 limit, so nothing is sent.
        assertEquals("خطا :تعداد پیکسل از 1056 بیشتر است", toast());
        assertNothingSent();

        saved[21] = 456;
        effects.file_QP_write_int("qpeffect.txt", saved);
        click(effects, R.id.button_send_id);
        frame(1);
        byte[] sent = device.frames.get(0);
        // 600 is 4 * 127 + 92 and 456 is 3 * 127 + 75.
        assertArrayEquals(new byte[]{4, 92, 0, 0, 0, 0, 0, 0, 3, 75}, Arrays.copyOfRange(sent, 20, 30));
    }

    @Test
    public void sendComesBackAtOnceWhenTheDeviceIsOutOfReach() throws Exception {
        deviceOutOfReach();
        Pixel_Color_Select effects = startEffects();
        click(effects, R.id.id_k0);
        int[] saved = new int[2000];
        effects.file_QP_read_int("qpeffect.txt", saved);
        saved[1] = 255;
        saved[20] = 10;
        effects.file_QP_write_int("qpeffect.txt", saved);
        assertTrue(answersAtOnce(effects, R.id.button_send_id));
    }

    @Test
    public void gsmSendsTheEffectSmsInBase50() {
        grantSms();
        int id = insertRow("GSM", "1234", "0912000", 30);
        // MB_ is a String here, not the int 8 that the Wi-Fi tests pass.
        Pixel_Color_Select effects = start(Pixel_Color_Select.class, new Intent().putExtra("MM_", "GSM").putExtra("MB_", "").putExtra("DBI", id));
        click(effects, R.id.id_k0);
        int[] saved = new int[2000];
        effects.file_QP_read_int("qpeffect.txt", saved);
        saved[1] = 255;
        saved[10] = 0xFFFF8000;
        saved[20] = 300;
        effects.file_QP_write_int("qpeffect.txt", saved);
        click(effects, R.id.button_send_id);
        ok();
        // Letters A to Y stand for 0 to 24 and a to y for 25 to 49, two letters per value. So 255
        // is "FF" (5 * 50 + 5), 300 is "GA" (6 * 50 + 0), and 0xFF8000 appears as "FF", "Cd" (2 *
        // 50 + 28 = 128) and "AA".
        assertEquals("0912000: QPSMS1234      XC" + "FF" + "AA" + "AB" + "A".repeat(12) + "GA" + "FF" + "Cd" + "AA" + "A".repeat(72), sms());
    }

    @Test
    public void base50LettersSkipZ() {
        Pixel_Color_Select effects = startEffects();
        assertEquals("A", effects.ats(0));
        assertEquals("Y", effects.ats(24));
        assertEquals("a", effects.ats(25));
        assertEquals("y", effects.ats(49));
        // Only 0 to 49 have a letter, with neither "Z" nor "z" used, and 50 gives an empty string.
        assertEquals("", effects.ats(50));
    }
}
