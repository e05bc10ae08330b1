/*
 * Robolectric tests of ZDB_SQlight against the app's context, checking that a ZDB row survives an
 * insert and getAll round trip field by field. They also check that update replaces every column,
 * that update_custom changes only the columns it is given, and that delete removes one row. Rows
 * are found by the int id that getAll reports, passed back to the helper as a String. Each test
 * builds its rows with row(), so expected values follow from the arguments given to it.
 */
package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZDB_SQlightTest {
    private ZDB_SQlight db;

    @Before
    public void setUp() {
        // A new helper is built before each test; the size checks below assume the table starts
        // empty.
        db = new ZDB_SQlight(RuntimeEnvironment.getApplication());
    }

    /**
     * Each value is derived from the arguments: row("GSM", "a", 7) gives state S7, str0 a0, str99
     * a99, dat0 7 and dat99 7+99=106. Every other field keeps its ZDB default.
     */
    private ZDB row(String mode, String text, int number) {
        ZDB z = new ZDB();
        z.setMode(mode);
        z.setState("S" + number);
        z.setStr0(text + "0");
        z.setStr99(text + "99");
        z.setDat0(number);
        z.setDat99(number + 99);
        return z;
    }

    @Test
    public void insertThenGetAllGivesEveryFieldBack() {
        db.insert(row("GSM", "a", 7));
        // A ZDB with no setters called; below it reads back as a null mode and a dat50 of 0.
        db.insert(new ZDB());
        List<ZDB> all = db.getAll();
        assertEquals(2, all.size());
        ZDB z = all.get(0);
        assertEquals("GSM", z.getMode());
        assertEquals("S7", z.getState());
        assertEquals("a0", z.getStr0());
        assertEquals("a99", z.getStr99());
        assertEquals(7, z.getDat0());
        assertEquals(106, z.getDat99());
        // Together with get(0) being the GSM row, this ties getAll's order to insertion order with
        // growing ids.
        assertTrue(all.get(1).getId() > z.getId());
        assertNull(all.get(1).getMode());
        assertEquals(0, all.get(1).getDat50());
    }

    @Test
    public void updateCustomChangesOnlyTheNamedColumns() {
        db.insert(row("WIFI", "a", 1));
        // getId is an int, but update_custom, update and delete take the id as a String.
        String id = String.valueOf(db.getAll().get(0).getId());
        ContentValues values = new ContentValues();
        // Keys are raw column names, so this also pins the names str_0 and dat_23 used by the
        // table.
        values.put("str_0", "pass");
        values.put("dat_23", 1);
        // The result is the count of rows changed. The checks below show that columns missing from
        // values keep their inserted values.
        assertEquals(1, db.update_custom(values, id));
        ZDB z = db.getAll().get(0);
        assertEquals("pass", z.getStr0());
        assertEquals(1, z.getDat23());
        assertEquals("a99", z.getStr99());
        assertEquals(1, z.getDat0());
        assertEquals("WIFI", z.getMode());
    }

    @Test
    public void updateReplacesTheWholeRow() {
        db.insert(row("WIFI", "a", 1));
        String id = String.valueOf(db.getAll().get(0).getId());
        // Unlike update_custom, this writes every field of the given row: row("GSM", "b", 5) gives
        // dat99 5+99=104.
        assertEquals(1, db.update(row("GSM", "b", 5), id));
        ZDB z = db.getAll().get(0);
        assertEquals("GSM", z.getMode());
        assertEquals("b0", z.getStr0());
        assertEquals("b99", z.getStr99());
        assertEquals(5, z.getDat0());
        assertEquals(104, z.getDat99());
    }

    @Test
    public void deleteRemovesTheRow() {
        db.insert(row("WIFI", "a", 1));
        db.insert(row("GSM", "b", 2));
        int first = db.getAll().get(0).getId();
        assertEquals(1, db.delete(String.valueOf(first)));
        List<ZDB> all = db.getAll();
        assertEquals(1, all.size());
        assertEquals("GSM", all.get(0).getMode());
    }

    @Test
    public void anIdThatMatchesNoRowChangesNothing() {
        db.insert(row("WIFI", "a", 1));
        // One hundred past the only id in the table, so no row matches.
        String missing = String.valueOf(db.getAll().get(0).getId() + 100);
        ContentValues values = new ContentValues();
        values.put("str_0", "x");
        // Each of the three calls must report 0 rows and leave the inserted row unchanged.
        assertEquals(0, db.update_custom(values, missing));
        assertEquals(0, db.update(row("GSM", "b", 2), missing));
        assertEquals(0, db.delete(missing));
        ZDB z = db.getAll().get(0);
        assertEquals("WIFI", z.getMode());
        assertEquals("a0", z.getStr0());
        assertEquals(1, db.getAll().size());
    }
}
