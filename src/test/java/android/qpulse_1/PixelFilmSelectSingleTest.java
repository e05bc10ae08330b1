package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;

public class PixelFilmSelectSingleTest extends AppTest {
    static final String ZEROS = "0".repeat(100);

    PixelFilmSelectSingle startFilms(String mode, int id) {
        return start(PixelFilmSelectSingle.class, new Intent().putExtra("MM_", mode).putExtra("DBI", id).putExtra("MB_", 8));
    }

    @Test
    public void selectedFilmsGoOutOverWifiAndComeBackFromTheRow() {
        int id = insertRow("WIFI", null, null, 30);
        PixelFilmSelectSingle films = startFilms("WIFI", id);
        click(films, R.id.id_btn1);
        click(films, R.id.id_btn3);
        click(films, R.id.button4);
        String sent = "QP_FG101" + ZEROS.substring(3) + "E0";
        assertEquals(sent, frame(1));
        assertEquals(5, row(id).getDat30());

        PixelFilmSelectSingle again = startFilms("WIFI", id);
        click(again, R.id.button4);
        assertEquals(sent, frame(2));
    }

    @Test
    public void filmBitsPackIntoTheirColumnsAndBack() {
        int id = insertRow("WIFI", null, null, 100);
        PixelFilmSelectSingle films = startFilms("WIFI", id);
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
        for (int film = 0; film < 104; film++) {
            assertEquals("film " + film, films.filmReg[film], again.filmReg[film]);
        }
    }

    @Test
    public void allNonePagesSendAllAndSound() {
        int id = insertRow("WIFI", null, null, 30);
        PixelFilmSelectSingle films = startFilms("WIFI", id);
        click(films, R.id.button4);
        assertEquals("(Please Select Film) لطفا فیلم را انتخاب کنید", toast());

        click(films, R.id.button3);
        click(films, R.id.id_btn_sound2);
        click(films, R.id.button4);
        assertEquals("QP_FG" + "1".repeat(30) + ZEROS.substring(30) + "E1", frame(1));
        assertEquals(1, row(id).getDat99());

        click(films, R.id.button2);
        click(films, R.id.button4);
        assertEquals("(Please Select Film) لطفا فیلم را انتخاب کنید", toast());
        click(films, R.id.button_send_all_own_id);
        assertEquals("QP_FG" + "1".repeat(30) + ZEROS.substring(30) + "E1", frame(2));

        click(films, R.id.id_btn_group);
        assertEquals(2, shadowOf(dialog()).getItems().length);
        pick(1);
        assertEquals("25", ((Button) films.findViewById(R.id.id_btn1)).getText().toString());
        assertEquals("", ((Button) films.findViewById(R.id.id_btn7)).getText().toString());
        click(films, R.id.id_btn1);
        click(films, R.id.button4);
        assertEquals("QP_FG" + "1".repeat(24) + "0" + "1".repeat(5) + ZEROS.substring(30) + "E1", frame(3));
    }
}
