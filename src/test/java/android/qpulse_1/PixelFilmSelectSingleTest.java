/*
 * Robolectric tests for the film-selection screen, opened with a mode ("WIFI" or "GSM"), a row id
 * and "MB_" 8. Over Wi-Fi a send is a "QP_FG" frame with one digit per film flag, then "E" and a
 * sound digit. Over GSM it is an SMS, sent only after a confirm dialog. The selected flags are
 * stored as bits in the row's dat columns and read back when the screen opens again. A gallery
 * picture of the right size replaces the button icons with tiles until it is deleted.
 */
package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

public class PixelFilmSelectSingleTest extends AppTest {
    /**
     * Supplies the run of zero flags that follows the last set film in the expected frames.
     */
    static final String ZEROS = "0".repeat(100);

    PixelFilmSelectSingle startFilms(String mode, int id) {
        return start(PixelFilmSelectSingle.class, new Intent().putExtra("MM_", mode).putExtra("DBI", id).putExtra("MB_", 8));
    }

    @Test
    public void selectedFilmsGoOutOverWifiAndComeBackFromTheRow() {
        // With 30 as the row's last insertRow value, the select-all button in a later test sets
        // exactly the first 30 flags.
        int id = insertRow("WIFI", null, null, 30);
        PixelFilmSelectSingle films = startFilms("WIFI", id);
        click(films, R.id.id_btn1);
        click(films, R.id.id_btn3);
        click(films, R.id.button4);
        // Films 1 and 3 set the first and third of 100 flag digits, and the trailing "0" is the
        // sound flag.
        String sent = "QP_FG101" + ZEROS.substring(3) + "E0";
        assertEquals(sent, frame(1));
        // 5 is 1 | 4: film 1 is bit 0 and film 3 is bit 2 of dat_30.
        assertEquals(5, row(id).getDat30());

        // A fresh screen on the same row rebuilds the selection from the stored bits, so the same
        // frame goes out with no clicks.
        PixelFilmSelectSingle again = startFilms("WIFI", id);
        click(again, R.id.button4);
        assertEquals(sent, frame(2));
    }

    @Test
    public void filmBitsPackIntoTheirColumnsAndBack() {
        int id = insertRow("WIFI", null, null, 100);
        PixelFilmSelectSingle films = startFilms("WIFI", id);
        // Flag index f lands in column dat(30 + f / 8) at bit f % 8. So 8 and 15 are bits 0 and 7
        // of dat_31, 95 is bit 7 of dat_41, and 97 and 99 are bits 1 and 3 of dat_42.
        for (int film : new int[]{8, 15, 95, 97, 99}) {
            films.filmReg[film] = 1;
        }
        click(films, R.id.button4);
        frame(1);
        ZDB row = row(id);
        assertEquals(1 | 128, row.getDat31());
        assertEquals(128, row.getDat41());
        assertEquals(2 | 8, row.getDat42());
        PixelFilmSelectSingle again = startFilms("WIFI", id);
        // All 104 flags, thirteen columns of eight bits, must survive the round trip through the
        // row.
        for (int film = 0; film < 104; film++) {
            assertEquals("film " + film, films.filmReg[film], again.filmReg[film]);
        }
    }

    @Test
    public void allNonePagesSendAllAndSound() {
        int id = insertRow("WIFI", null, null, 30);
        PixelFilmSelectSingle films = startFilms("WIFI", id);
        click(films, R.id.button4);
        // With nothing selected, the send stops at this toast and no frame goes out.
        assertEquals("(Please Select Film) لطفا فیلم را انتخاب کنید", toast());

        click(films, R.id.button3);
        click(films, R.id.id_btn_sound2);
        click(films, R.id.button4);
        // The sound button turns the last digit to "1", and that choice is kept in dat_99.
        assertEquals("QP_FG" + "1".repeat(30) + ZEROS.substring(30) + "E1", frame(1));
        assertEquals(1, row(id).getDat99());

        click(films, R.id.button2);
        click(films, R.id.button4);
        assertEquals("(Please Select Film) لطفا فیلم را انتخاب کنید", toast());
        // The send-all button sends all 30 flags even after the clear. It also leaves them set, as
        // frame 3 shows.
        click(films, R.id.button_send_all_own_id);
        assertEquals("QP_FG" + "1".repeat(30) + ZEROS.substring(30) + "E1", frame(2));

        click(films, R.id.id_btn_group);
        // The 30 films take two pages. The second page starts at film 25, so its button 1 reads
        // "25" and its button 7 is blank.
        assertEquals(2, shadowOf(dialog()).getItems().length);
        pick(1);
        assertEquals("25", ((Button) films.findViewById(R.id.id_btn1)).getText().toString());
        assertEquals("", ((Button) films.findViewById(R.id.id_btn7)).getText().toString());
        // On this page the first button toggles film 25, the 25th digit, off.
        click(films, R.id.id_btn1);
        click(films, R.id.button4);
        assertEquals("QP_FG" + "1".repeat(24) + "0" + "1".repeat(5) + ZEROS.substring(30) + "E1", frame(3));
    }

    @Test
    public void sendComesBackAtOnceWhenTheDeviceIsOutOfReach() throws Exception {
        deviceOutOfReach();
        PixelFilmSelectSingle films = startFilms("WIFI", insertRow("WIFI", null, null, 30));
        click(films, R.id.id_btn1);
        assertTrue(answersAtOnce(films, R.id.button4));
    }

    @Test
    public void gsmSendsTheFilmSmsAfterTheConfirmDialog() {
        grantSms();
        int id = insertRow("GSM", "1234", "0912000", 30);
        PixelFilmSelectSingle films = startFilms("GSM", id);
        click(films, R.id.id_btn1);
        click(films, R.id.id_btn3);
        click(films, R.id.button4);
        // Nothing is stored until the confirm dialog is accepted.
        assertEquals(0, row(id).getDat30());
        ok();
        // After "QPSMS" the SMS carries the password padded to ten characters, then "F" and 96
        // flag digits before the sound digit. That is four flags fewer than the Wi-Fi frame.
        assertEquals("0912000: QPSMS1234      F101" + ZEROS.substring(7) + "0", sms());
        assertEquals(5, row(id).getDat30());
        click(films, R.id.button_send_all_own_id);
        ok();
        assertEquals("0912000: QPSMS1234      F" + "1".repeat(30) + ZEROS.substring(34) + "0", sms());
    }

    /** Hands the screen a picked picture of the given size, as the gallery's ACTION_PICK result does. */
    void pickImage(PixelFilmSelectSingle films, int width, int height) {
        click(films, R.id.button);
        Intent pick = shadowOf(films).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The size is part of the uri, so each pick gets its own dimensions from
        // ShadowBitmapFactory.
        Uri uri = Uri.parse("content://media/external/images/media/" + width + "x" + height);
        // Makes a bitmap decoded from this uri report the given width and height.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, width, height);
        shadowOf(films).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void pictureModeStoresThePictureShowsTilesAndDeleteReturnsToIcons() {
        int id = insertRow("GSM", "1234", "0912000", 30);
        PixelFilmSelectSingle films = startFilms("GSM", id);
        pickImage(films, 256, 100);
        assertEquals("Image OK", toast());
        assertTrue(((Button) films.findViewById(R.id.id_btn1)).getCompoundDrawables()[1] != null);

        PixelFilmSelectSingle again = startFilms("GSM", id);
        // The accepted picture is recorded in image_film_dir.txt, which a later screen reads to
        // show the tiles.
        assertTrue(!again.file_read("image_film_dir.txt").isEmpty());
        Button tile = again.findViewById(R.id.id_btn12);
        // Tiles are drawn at the screen's fix width. For this 256 by 100 picture, button 13 gets
        // no tile.
        assertEquals(again.fix_width_disp, tile.getCompoundDrawables()[1].getIntrinsicWidth());
        assertEquals(again.getResources().getColor(R.color.QP_color_0), ((ColorDrawable) tile.getBackground()).getColor());
        assertNull(((Button) again.findViewById(R.id.id_btn13)).getCompoundDrawables()[1]);
        click(again, R.id.id_btn12);
        // Pressing a tile marks it selected by turning its background red.
        assertEquals(0xFFFF0000, ((ColorDrawable) tile.getBackground()).getColor());

        click(again, R.id.button22);
        ok();
        // Deleting after the confirm empties the file and returns the buttons to their plain
        // colour with no picture.
        assertEquals("", again.file_read("image_film_dir.txt"));
        assertEquals(again.getResources().getColor(R.color.QP_color_0), ((ColorDrawable) tile.getBackground()).getColor());
        assertNull(((Button) startFilms("GSM", id).findViewById(R.id.id_btn1)).getCompoundDrawables()[1]);
    }

    @Test
    public void pictureSizeMustBe236To276WideAndAtLeast32High() {
        int id = insertRow("GSM", "1234", "0912000", 30);
        PixelFilmSelectSingle films = startFilms("GSM", id);
        // Each limit is tried one step outside the range: 235 and 277 wide, then 31 high.
        pickImage(films, 235, 64);
        assertEquals("Size incorect  سایز اشتباه است [ 235,64 ]", toast());
        pickImage(films, 277, 64);
        assertEquals("Size incorect  سایز اشتباه است [ 277,64 ]", toast());
        pickImage(films, 256, 31);
        assertEquals("Size incorect  سایز اشتباه است [ 256,31 ]", toast());
        // A refused picture is never recorded.
        assertEquals("", films.file_read("image_film_dir.txt"));
        // A width of 236 is the lower edge of the range and is accepted.
        pickImage(films, 236, 70);
        assertEquals("Image OK", toast());
    }
}
