/*
 * Robolectric tests for the panel that sets up one effect, opened with IK_ (which effect), MB_ and
 * MM_. The colour, pixel-count, colour-order, speed and repeat buttons each open a dialog.
 * button30 writes the choices into qpeffect.txt and closes the panel, and a new panel reads them
 * back. The pixel counts of all groups together are held to at most 1056. The panel can also send
 * its effect straight to the device.
 */
package android.qpulse_1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;

public class Pixel_Color_Select_panelTest extends AppTest {

    Pixel_Color_Select_panel startPanel() {
        return start(Pixel_Color_Select_panel.class, new Intent().putExtra("IK_", 0).putExtra("MB_", 8).putExtra("MM_", "WIFI"));
    }

    /**
     * Reads a button's label, which is where the panel shows each setting.
     */
    String text(Pixel_Color_Select_panel panel, int id) {
        return ((Button) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void colourCountOrderSpeedAndRepeatAreSaved() {
        Pixel_Color_Select_panel panel = startPanel();
        click(panel, R.id.id_c3);
        EditText hex = (EditText) shadowOf(dialog()).getView();
        // A colour that was never set opens as opaque white.
        assertEquals("#FFFFFFFF", hex.getText().toString());
        hex.setText("#102030");
        ok();
        click(panel, R.id.idbtn_numpixel3);
        ((EditText) shadowOf(dialog()).getView()).setText("1000");
        ok();
        click(panel, R.id.idbtn_rgb3);
        pick(2);
        assertEquals("GRB", text(panel, R.id.idbtn_rgb3));
        click(panel, R.id.button_speed_id);
        pick(3);
        click(panel, R.id.button_repeat_id);
        pick(4);
        assertEquals("Repeat 5", text(panel, R.id.button_repeat_id));
        click(panel, R.id.button30);
        assertTrue(panel.isFinishing());

        int[] saved = new int[2000];
        panel.file_QP_read_int("qpeffect.txt", saved);
        // Index 1 holds 255 after a save, the same value the effect-list tests write there by
        // hand.
        assertArrayEquals(new int[]{4, 255, 3}, Arrays.copyOfRange(saved, 0, 3));
        // "#102030" is stored with a full alpha byte added, 0xFF102030, and is shown back as
        // "#FF102030".
        assertEquals(0xFF102030, saved[13]);
        // Group i keeps its colour at 10 + i, its pixel count at 20 + i and its colour order at 30
        // + i, so group 3 uses 13, 23 and 33.
        assertEquals(1000, saved[23]);
        // The third choice, GRB, is saved as 2.
        assertEquals(2, saved[33]);

        Pixel_Color_Select_panel again = startPanel();
        assertEquals("1000", text(again, R.id.idbtn_numpixel3));
        assertEquals("Speed 4", text(again, R.id.button_speed_id));
        click(again, R.id.id_c3);
        assertEquals("#FF102030", ((EditText) shadowOf(dialog()).getView()).getText().toString());
    }

    @Test
    public void pixelTotalStaysAtMost1056() {
        Pixel_Color_Select_panel panel = startPanel();
        click(panel, R.id.idbtn_numpixel0);
        ((EditText) shadowOf(dialog()).getView()).setText("1000");
        ok();
        click(panel, R.id.idbtn_numpixel1);
        ((EditText) shadowOf(dialog()).getView()).setText("57");
        ok();
        // 1000 + 57 = 1057 is refused, and the group falls back to 0.
        assertEquals("Error Pixel = 1057", toast());
        assertEquals("0", text(panel, R.id.idbtn_numpixel1));
        click(panel, R.id.idbtn_numpixel1);
        ((EditText) shadowOf(dialog()).getView()).setText("56");
        ok();
        assertEquals("Number Pixel= 1056", toast());
        // Entering 1000 again is accepted because the new value replaces group 0's old one, so the
        // total stays 1056.
        click(panel, R.id.idbtn_numpixel0);
        ((EditText) shadowOf(dialog()).getView()).setText("1000");
        ok();
        assertEquals("Number Pixel= 1056", toast());
        click(panel, R.id.idbtn_numpixel1);
        ((EditText) shadowOf(dialog()).getView()).setText("99999999999");
        ok();
        assertEquals("Error", toast());
        assertEquals("56", text(panel, R.id.idbtn_numpixel1));
    }

    @Test
    public void eachEffectKeepsItsOwnRecord() {
        Pixel_Color_Select_panel panel = start(Pixel_Color_Select_panel.class, new Intent().putExtra("IK_", 2).putExtra("MB_", 8).putExtra("MM_", "WIFI"));
        click(panel, R.id.idbtn_numpixel0);
        ((EditText) shadowOf(dialog()).getView()).setText("100");
        ok();
        click(panel, R.id.button30);
        int[] saved = new int[2000];
        panel.file_QP_read_int("qpeffect.txt", saved);
        // With IK_ 2 the first group's count is kept 100 entries further on, and the slot used for
        // IK_ 0 is untouched.
        assertEquals(0, saved[20]);
        assertEquals(100, saved[120]);
    }

    @Test
    public void sendComesBackAtOnceWhenTheDeviceIsOutOfReach() throws Exception {
        deviceOutOfReach();
        Pixel_Color_Select_panel panel = startPanel();
        click(panel, R.id.idbtn_numpixel0);
        ((EditText) shadowOf(dialog()).getView()).setText("127");
        ok();
        assertTrue(answersAtOnce(panel, R.id.button_send_own_id));
    }

    @Test
    public void sendThenBack() {
        Pixel_Color_Select_panel panel = startPanel();
        click(panel, R.id.button_send_own_id);
        // With no pixels defined, nothing is sent.
        assertEquals("خطا : پیکسل تعریف نشده است", toast());
        click(panel, R.id.idbtn_numpixel0);
        ((EditText) shadowOf(dialog()).getView()).setText("127");
        ok();
        click(panel, R.id.button_send_own_id);
        await(() -> device.frames.size() == 1);
        byte[] sent = device.frames.get(0);
        assertEquals(110, sent.length);
        assertEquals("QPcole_", new String(sent, 0, 7));
        // 127 is 1 * 127 + 0, so it goes out as {1, 0}.
        assertArrayEquals(new byte[]{2, 1}, Arrays.copyOfRange(sent, 7, 9));
        assertArrayEquals(new byte[]{1, 0}, Arrays.copyOfRange(sent, 20, 22));
        // button31 closes the panel.
        click(panel, R.id.button31);
        assertTrue(panel.isFinishing());
    }
}
