/*
 * Tests PixelConfigActivity, which sets speed, protocol and test line and, for boards 17 to 20, a
 * pro menu of line, port and RGB options. In WIFI mode each choice goes out at once as a frame to
 * the device. In GSM mode it waits for a confirm dialog and goes out by SMS. Speed and protocol
 * picks are stored in dat22 and dat21 and read back on later starts.
 */
package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;

public class PixelConfigActivityTest extends AppTest {

    /**
     * The row starts with max film 30 so the test can check that configuring leaves dat20 alone.
     */
    PixelConfigActivity startWifi(int board) {
        int id = insertRow("WIFI", null, null, 30);
        return start(PixelConfigActivity.class, new Intent().putExtra("MM_", "WIFI").putExtra("LANG_", 0)
                .putExtra("MB_", board).putExtra("DBI", id).putExtra("NSL_", 0));
    }

    @Test
    public void speedProtocolAndTestLineGoOutOverWifiAndAreStored() {
        PixelConfigActivity config = startWifi(8);
        click(config, R.id.button_speed_id);
        pick(2);
        // Speed pick 2 sends digit 6 and labels the button "Speed 3". Pick 7 later sends digit 1,
        // so the digit falls as the pick rises.
        assertEquals("QP_SP6E", frame(1));
        assertEquals("Speed 3", ((Button) config.findViewById(R.id.button_speed_id)).getText().toString());

        click(config, R.id.button_protocol_id);
        // Protocol pick 4 goes out as digit 4 and is labelled "DMX512 250kb".
        pick(4);
        assertEquals("QP_PR4E", frame(2));
        assertEquals("DMX512 250kb", ((Button) config.findViewById(R.id.button_protocol_id)).getText().toString());

        click(config, R.id.button_test);
        assertEquals("QP_TE0E", frame(3));

        // The row keeps pick indexes rather than frame digits (2 for speed, 4 for protocol), and
        // dat20 and dat23 are left unchanged.
        ZDB row = row(config.db_index);
        assertEquals(2, row.getDat22());
        assertEquals(4, row.getDat21());
        assertEquals(30, row.getDat20());
        assertEquals(0, row.getDat23());

        // Started with only MM_ and DBI, the screen still shows "Speed 3" because it reads dat22
        // back.
        PixelConfigActivity again = start(PixelConfigActivity.class, new Intent().putExtra("MM_", "WIFI")
                .putExtra("DBI", config.db_index));
        assertEquals("Speed 3", ((Button) again.findViewById(R.id.button_speed_id)).getText().toString());
    }

    @Test
    public void proMenuForBoardsSeventeenToTwenty() {
        // Board 20 shows the pro menu and hides the plain speed row.
        PixelConfigActivity config = startWifi(20);
        assertEquals(View.VISIBLE, config.findViewById(R.id.LinearLayout_menu_in_pro_id).getVisibility());
        assertEquals(View.GONE, config.findViewById(R.id.LinearLayout_speed_id).getVisibility());

        click(config, R.id.button_menu_id);
        // Entering the menu sends "QMenInE" and leaving sends "QMenOutE". Each pro button in
        // between sends its own frame.
        assertEquals("QMenInE", frame(1));
        click(config, R.id.btn_pro_test_protocol_id);
        pick(6);
        assertEquals("QP_PR6E", frame(2));
        click(config, R.id.btn_pro_test_speed_id);
        pick(7);
        assertEquals("QP_SP1E", frame(3));
        click(config, R.id.btn_pro_test_Line_id);
        assertEquals("QlinePE", frame(4));
        click(config, R.id.btn_pro_test_port_id);
        // Board 20 lists 32 ports, and pick 31 is labelled "Port 32".
        assertEquals(32, shadowOf(dialog()).getItems().length);
        pick(31);
        assertEquals("QportVE", frame(5));
        assertEquals("Port 32", ((Button) config.findViewById(R.id.btn_pro_test_port_id)).getText().toString());
        click(config, R.id.btn_pro_test_rgb_id);
        pick(11);
        assertEquals("QrgbPBE", frame(6));
        click(config, R.id.button_menu_exit_id);
        assertEquals("QMenOutE", frame(7));

        assertEquals(6, row(config.db_index).getDat21());
        assertEquals(7, row(config.db_index).getDat22());
    }

    @Test
    public void portListGrowsByEightPerBoard() {
        int[] boards = {17, 18, 19};
        for (int i = 0; i < boards.length; i++) {
            click(startWifi(boards[i]), R.id.btn_pro_test_port_id);
            // Boards 17, 18 and 19 list 8, 16 and 24 ports, which is 8 × (board − 16). The same
            // rule gives the 32 seen for board 20.
            assertEquals(8 * (i + 1), shadowOf(dialog()).getItems().length);
        }
        PixelConfigActivity plain = startWifi(8);
        // Board 8 gets no pro menu and keeps the RGB row visible.
        assertEquals(View.GONE, plain.findViewById(R.id.LinearLayout_menu_in_pro_id).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.LinearLayout_rgb_id).getVisibility());
    }

    @Test
    public void gsmSendsSpeedProtocolAndTestLineBySmsAfterTheConfirmDialog() {
        grantSms();
        int id = insertRow("GSM", "1234", "0912000", 30);
        // GSM mode needs only MM_ and DBI, since the password and number come from the row.
        PixelConfigActivity config = start(PixelConfigActivity.class, new Intent().putExtra("MM_", "GSM").putExtra("DBI", id));
        click(config, R.id.button_speed_id);
        pick(2);
        ok();
        // After the padded password, the speed pick of 2 shows as the digit 3, then comes the
        // protocol index (0 until one is picked), then 1 only for the test line. That gives C300,
        // C340, C341 and C350.
        assertEquals("0912000: QPSMS1234      C300", sms());
        assertEquals(2, row(id).getDat22());
        click(config, R.id.button_protocol_id);
        pick(4);
        ok();
        assertEquals("0912000: QPSMS1234      C340", sms());
        assertEquals(4, row(id).getDat21());
        click(config, R.id.button_test);
        ok();
        assertEquals("0912000: QPSMS1234      C341", sms());
        click(config, R.id.button_protocol_id);
        pick(5);
        ok();
        assertEquals("0912000: QPSMS1234      C350", sms());
    }

    @Test
    public void gsmCarriesTheStoredSpeedAndProtocol() {
        grantSms();
        int id = insertRow("GSM", "1234", "0912000", 30);
        ContentValues stored = new ContentValues();
        stored.put("dat_21", 4);
        stored.put("dat_22", 2);
        // With dat_21 at 4 and dat_22 at 2 stored directly and nothing picked, the test line alone
        // still sends C341.
        db().update_custom(stored, String.valueOf(id));
        PixelConfigActivity config = start(PixelConfigActivity.class, new Intent().putExtra("MM_", "GSM").putExtra("DBI", id));
        click(config, R.id.button_test);
        ok();
        assertEquals("0912000: QPSMS1234      C341", sms());
    }
}
