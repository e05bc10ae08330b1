/*
 * Robolectric tests for the sound-mode screen. A key button picks the key, and a colour-order
 * dialog and a seek bar set the rest. The send button puts these out as a 110-byte "QPsu_" frame
 * over Wi-Fi, or as an SMS after a confirm dialog. The choices are kept and restored when the
 * screen opens again.
 */
package android.qpulse_1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class Pixel_Sound_SelectTest extends AppTest {

    Pixel_Sound_Select startSound() {
        return start(Pixel_Sound_Select.class, new Intent().putExtra("MM_", "WIFI"));
    }

    @Test
    public void keyOrderAndSensitivityGoOutAs110BytesAndAreKept() {
        Pixel_Sound_Select sound = startSound();
        click(sound, R.id.id_ksu_id3);
        click(sound, R.id.button_rgb_id2);
        pick(1);
        ((SeekBar) sound.findViewById(R.id.seekBar_id)).setProgress(250);
        // The label shows the seek bar's progress minus 100, so 250 reads 150.
        assertEquals("  Sound Sensitivity 150", ((TextView) sound.findViewById(R.id.textView_level_id)).getText().toString());
        click(sound, R.id.button_send_id3);
        await(() -> device.frames.size() == 1);
        byte[] sent = device.frames.get(0);
        assertEquals(110, sent.length);
        assertEquals("QPsu_", new String(sent, 0, 5));
        // Only the header, the nine bytes after it and the closing 0x45 "E" are checked.
        assertArrayEquals(new byte[]{1, 0, 1, 19, 87, 0, 3, 15, 14}, Arrays.copyOfRange(sent, 5, 14));
        assertEquals(0x45, sent[109]);

        Pixel_Sound_Select again = startSound();
        assertEquals(250, ((SeekBar) again.findViewById(R.id.seekBar_id)).getProgress());
        assertEquals("RBG", ((Button) again.findViewById(R.id.button_rgb_id2)).getText().toString());
        // index_key comes back as 3 for the key id_ksu_id3.
        assertEquals(3, again.index_key);
    }

    @Test
    public void sendComesBackAtOnceWhenTheDeviceIsOutOfReach() throws Exception {
        deviceOutOfReach();
        Pixel_Sound_Select sound = startSound();
        click(sound, R.id.id_ksu_id3);
        assertTrue(answersAtOnce(sound, R.id.button_send_id3));
    }

    @Test
    public void gsmSendsTheSoundSmsOf31Characters() {
        grantSms();
        int id = insertRow("GSM", "1234", "0912000", 30);
        Pixel_Sound_Select sound = start(Pixel_Sound_Select.class, new Intent().putExtra("MM_", "GSM").putExtra("DBI", id));
        click(sound, R.id.id_ksu_id1);
        ((SeekBar) sound.findViewById(R.id.seekBar_id)).setProgress(250);
        click(sound, R.id.button_send_id3);
        ok();
        assertEquals("0912000: QPSMS1234      XSAAABAACFAAABCA", sms());
        // The body after the number has 15 characters of "QPSMS", password and padding, plus 16
        // characters of sound data.
        assertEquals(31, sms().length() - "0912000: ".length());
    }
}
