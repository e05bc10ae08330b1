/*
 * Tests PixelActivity, the Wi-Fi control screen started with extras for board, max film, speed,
 * protocol, row id, language and network. When it starts, it writes max film and protocol into the
 * row. It sends on, off, plain and registration frames to the device, and it keeps the on/off flag
 * in dat23 to gate the film screen. Its labels and visible buttons follow the language, board and
 * network extras.
 */
package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;

public class PixelActivityTest extends AppTest {

    /**
     * MF 30 and PT 2 are what the row must hold once the screen has started.
     */
    PixelActivity startPixel(int board, int language, int network) {
        int id = insertRow("WIFI", null, null, 0);
        return start(PixelActivity.class, new Intent().putExtra("MB", board).putExtra("MF", 30)
                .putExtra("SP", 1).putExtra("PT", 2).putExtra("DBI", id)
                .putExtra("LANGU", language).putExtra("NSL", network));
    }

    @Test
    public void onAndOffSendTheirFramesAndGateTheFeatureScreens() {
        PixelActivity pixel = startPixel(8, 0, 0);
        assertEquals(30, row(pixel.db_index).getDat20());
        assertEquals(2, row(pixel.db_index).getDat21());

        // Button7 sends "D_OFFE" and sets dat23 to 1, after which the film button only shows a
        // toast.
        click(pixel, R.id.button7);
        assertEquals("D_OFFE", frame(1));
        assertEquals(1, row(pixel.db_index).getDat23());
        click(pixel, R.id.button6);
        assertTrue(toast().contains("Please Turn ON Device"));
        assertNull(shadowOf(pixel).getNextStartedActivity());

        // "D_ON_E" clears dat23 to 0, and the film button then opens the single-film screen with
        // "WIFI" in MM_.
        click(pixel, R.id.button8);
        assertEquals("D_ON_E", frame(2));
        assertEquals(0, row(pixel.db_index).getDat23());
        click(pixel, R.id.button6);
        Intent film = shadowOf(pixel).getNextStartedActivity();
        assertEquals(PixelFilmSelectSingle.class.getName(), film.getComponent().getClassName());
        assertEquals("WIFI", film.getStringExtra("MM_"));
    }

    @Test
    public void onComesBackAtOnceWhenTheDeviceIsOutOfReach() throws Exception {
        // The connect to a port with a full queue blocks, yet the click must still return within
        // two seconds.
        deviceOutOfReach();
        assertTrue(answersAtOnce(startPixel(8, 0, 0), R.id.button8));
    }

    @Test
    public void sendAndTheRegistrationExchange() {
        PixelActivity pixel = startPixel(8, 0, 0);
        // The plain send button emits "FS02_" without waiting for any reply.
        click(pixel, R.id.button_send_own_id);
        assertEquals("FS02_", frame(1));

        // The send-and-receive button sends "QP_REG" and shows the device's answer as a toast. The
        // answer comes after the click returns, so the test awaits it.
        device.reply = frame -> "QP_REG_809600010";
        click(pixel, R.id.button_send_receive_own_id);
        assertEquals("QP_REG", frame(2));
        await(() -> "QP_REG_809600010".equals(toast()));
    }

    @Test
    public void englishLabelsWithLanguageOne() {
        // LANGU 1 gives English labels and LANGU 0 gives the Persian ones.
        assertEquals("ON", ((Button) startPixel(8, 1, 0).findViewById(R.id.button8)).getText().toString());
        assertEquals("روشن", ((Button) startPixel(8, 0, 0).findViewById(R.id.button8)).getText().toString());
    }

    @Test
    public void boardAndNetworkDecideTheExtraButtons() {
        // Board 10 with NSL 1 shows calendar, user text and network config and hides button26.
        // Board 8 with NSL 0 reverses this. Both extras change together here, so these checks do
        // not show which extra gates each button.
        PixelActivity board10 = startPixel(10, 0, 1);
        assertEquals(View.VISIBLE, board10.findViewById(R.id.id_button_calendar).getVisibility());
        assertEquals(View.VISIBLE, board10.findViewById(R.id.butt_user_text_id).getVisibility());
        assertEquals(View.VISIBLE, board10.findViewById(R.id.butt_net_config_id).getVisibility());
        assertEquals(View.GONE, board10.findViewById(R.id.button26).getVisibility());
        PixelActivity board8 = startPixel(8, 0, 0);
        assertEquals(View.GONE, board8.findViewById(R.id.id_button_calendar).getVisibility());
        assertEquals(View.GONE, board8.findViewById(R.id.butt_net_config_id).getVisibility());
        assertEquals(View.VISIBLE, board8.findViewById(R.id.button26).getVisibility());
    }

    @Test
    public void eachScreenOpensWithTheExtrasItPuts() {
        // Board 10, English and network on, so all nine buttons below are visible and clickable.
        PixelActivity pixel = startPixel(10, 1, 1);
        int[] buttons = {R.id.id_button2, R.id.button6, R.id.button23, R.id.button26, R.id.id_button_config,
                R.id.id_button_config7, R.id.id_button_calendar, R.id.butt_user_text_id, R.id.butt_net_config_id};
        Class<?>[] screens = {PixelFilmSelectGroup.class, PixelFilmSelectSingle.class, Pixel_Sound_Select.class,
                Pixel_Color_Select.class, PixelConfigActivity.class, SwichActivity.class, activity_calendar.class,
                activity_user_text.class, activity_config_network.class};
        for (int i = 0; i < buttons.length; i++) {
            click(pixel, buttons[i]);
            Intent intent = shadowOf(pixel).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity opened = start((Class<Activity>) screens[i], intent);
            // Each intent must be enough to build its screen with a content view.
            assertTrue(opened.findViewById(android.R.id.content) != null);
        }
        // The config screen must receive the board, the row id and the WIFI mode through the
        // intent.
        PixelConfigActivity config = start(PixelConfigActivity.class, nextConfigIntent(pixel));
        assertEquals(10, config.MainBoard);
        assertEquals(pixel.db_index, config.db_index);
        assertEquals("WIFI", config.MainMode);
    }

    private Intent nextConfigIntent(PixelActivity pixel) {
        click(pixel, R.id.id_button_config);
        return shadowOf(pixel).getNextStartedActivity();
    }
}
