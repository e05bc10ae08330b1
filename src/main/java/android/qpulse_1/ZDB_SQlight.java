/*
 * Stores rows of one SQLite table and maps them to and from ZDB objects. Each row has an integer
 * id, two text fields (mode and state), 100 text slots and 100 integer slots. The Android
 * SQLiteOpenHelper base creates the table through onCreate the first time the database is opened,
 * and rebuilds it empty through onUpgrade when the version number rises. insert and update copy
 * every field of a ZDB into ContentValues keyed by column name, update_custom writes only the
 * columns the caller supplies, and delete removes a row by id. getAll reads rows back by column
 * position, so the schema in onCreate, the put calls and the index arithmetic in getAll must all
 * change together.
 */
package android.qpulse_1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method gets its handle from the helper's getWritableDatabase, which opens the file
 * and, when needed, creates or upgrades the schema on first use. insert and delete close that
 * handle when they finish. getAll, update and update_custom leave it open, so the next call reuses
 * the same connection instead of opening the file again.
 */
public class ZDB_SQlight extends SQLiteOpenHelper {
    /**
     * Schema version passed to the base helper. When this value is higher than the version stored
     * in an existing file, the framework calls onUpgrade, which drops the table and every saved
     * row. Any change to the columns declared in onCreate therefore needs a higher number here
     * before devices that already hold the database will see it.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * File name the helper opens. A plain name like this resolves to the app's own database
     * directory. Changing it makes the app start from a new, empty database instead of reading the
     * old file.
     */
    private static final String DATABASE_NAME = "dmx_manager";
    /**
     * The only table. Every statement in this class uses this name, including the drop in
     * onUpgrade.
     */
    private static final String TABLE = "dmx_table";
    private static final String KEY_ID = "pixel_table";

    /**
     * The constructor does not touch the file. It only records the name and version, and the
     * actual open, create or upgrade happens on the first getWritableDatabase call. The null
     * argument selects the default cursor factory, so queries return plain Cursor objects.
     */
    public ZDB_SQlight(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

    /**
     * The framework calls this once, when the file has no schema yet, and onUpgrade calls it again
     * after the drop. It declares 203 columns in a fixed order: id at position 0, mode at 1, state
     * at 2, str_0 to str_99 at 3 to 102, and dat_0 to dat_99 at 103 to 202. getAll reads by these
     * positions, so inserting or moving a column here shifts every index there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite treats a column declared INTEGER PRIMARY KEY as the row id. insert never supplies
        // it, so SQLite assigns each new row a unique integer that is never NULL. The str columns
        // have text affinity and the dat columns integer affinity. No column has a NOT NULL
        // constraint or a default, so any value left out of a write is stored as NULL.
        String CREAT_DB = "CREATE TABLE "+ TABLE+"( id INTEGER PRIMARY KEY ,mode TEXT,"+
                "state TEXT,"+
                "str_0 TEXT,"+ "str_1 TEXT,"+"str_2 TEXT,"+"str_3 TEXT,"+"str_4 TEXT,"+"str_5 TEXT,"+"str_6 TEXT,"+
                "str_7 TEXT,"+"str_8 TEXT,"+"str_9 TEXT,"+"str_10 TEXT,"+"str_11 TEXT,"+"str_12 TEXT,"+"str_13 TEXT,"+
                "str_14 TEXT,"+"str_15 TEXT,"+"str_16 TEXT,"+"str_17 TEXT,"+"str_18 TEXT,"+"str_19 TEXT,"+"str_20 TEXT,"+
                "str_21 TEXT,"+"str_22 TEXT,"+"str_23 TEXT,"+"str_24 TEXT,"+"str_25 TEXT,"+"str_26 TEXT,"+"str_27 TEXT,"+
                "str_28 TEXT,"+"str_29 TEXT,"+"str_30 TEXT,"+"str_31 TEXT,"+"str_32 TEXT,"+"str_33 TEXT,"+"str_34 TEXT,"+
                "str_35 TEXT,"+"str_36 TEXT,"+"str_37 TEXT,"+"str_38 TEXT,"+"str_39 TEXT,"+"str_40 TEXT,"+"str_41 TEXT,"+
                "str_42 TEXT,"+"str_43 TEXT,"+"str_44 TEXT,"+"str_45 TEXT,"+"str_46 TEXT,"+"str_47 TEXT,"+"str_48 TEXT,"+
                "str_49 TEXT,"+"str_50 TEXT,"+"str_51 TEXT,"+"str_52 TEXT,"+"str_53 TEXT,"+"str_54 TEXT,"+"str_55 TEXT,"+
                "str_56 TEXT,"+"str_57 TEXT,"+"str_58 TEXT,"+"str_59 TEXT,"+"str_60 TEXT,"+"str_61 TEXT,"+"str_62 TEXT,"+
                "str_63 TEXT,"+"str_64 TEXT,"+"str_65 TEXT,"+"str_66 TEXT,"+"str_67 TEXT,"+"str_68 TEXT,"+"str_69 TEXT,"+
                "str_70 TEXT,"+"str_71 TEXT,"+"str_72 TEXT,"+"str_73 TEXT,"+"str_74 TEXT,"+"str_75 TEXT,"+"str_76 TEXT,"+
                "str_77 TEXT,"+"str_78 TEXT,"+"str_79 TEXT,"+"str_80 TEXT,"+"str_81 TEXT,"+"str_82 TEXT,"+"str_83 TEXT,"+
                "str_84 TEXT,"+"str_85 TEXT,"+"str_86 TEXT,"+"str_87 TEXT,"+"str_88 TEXT,"+"str_89 TEXT,"+"str_90 TEXT,"+
                "str_91 TEXT,"+"str_92 TEXT,"+"str_93 TEXT,"+"str_94 TEXT,"+"str_95 TEXT,"+"str_96 TEXT,"+"str_97 TEXT,"+
                "str_98 TEXT,"+"str_99 TEXT,"+

                "dat_0 INTEGER,"+ "dat_1 INTEGER,"+"dat_2 INTEGER,"+"dat_3 INTEGER,"+"dat_4 INTEGER,"+"dat_5 INTEGER,"+"dat_6 INTEGER,"+
                "dat_7 INTEGER,"+"dat_8 INTEGER,"+"dat_9 INTEGER,"+"dat_10 INTEGER,"+"dat_11 INTEGER,"+"dat_12 INTEGER,"+"dat_13 INTEGER,"+
                "dat_14 INTEGER,"+"dat_15 INTEGER,"+"dat_16 INTEGER,"+"dat_17 INTEGER,"+"dat_18 INTEGER,"+"dat_19 INTEGER,"+"dat_20 INTEGER,"+
                "dat_21 INTEGER,"+"dat_22 INTEGER,"+"dat_23 INTEGER,"+"dat_24 INTEGER,"+"dat_25 INTEGER,"+"dat_26 INTEGER,"+"dat_27 INTEGER,"+
                "dat_28 INTEGER,"+"dat_29 INTEGER,"+"dat_30 INTEGER,"+"dat_31 INTEGER,"+"dat_32 INTEGER,"+"dat_33 INTEGER,"+"dat_34 INTEGER,"+
                "dat_35 INTEGER,"+"dat_36 INTEGER,"+"dat_37 INTEGER,"+"dat_38 INTEGER,"+"dat_39 INTEGER,"+"dat_40 INTEGER,"+"dat_41 INTEGER,"+
                "dat_42 INTEGER,"+"dat_43 INTEGER,"+"dat_44 INTEGER,"+"dat_45 INTEGER,"+"dat_46 INTEGER,"+"dat_47 INTEGER,"+"dat_48 INTEGER,"+
                "dat_49 INTEGER,"+"dat_50 INTEGER,"+"dat_51 INTEGER,"+"dat_52 INTEGER,"+"dat_53 INTEGER,"+"dat_54 INTEGER,"+"dat_55 INTEGER,"+
                "dat_56 INTEGER,"+"dat_57 INTEGER,"+"dat_58 INTEGER,"+"dat_59 INTEGER,"+"dat_60 INTEGER,"+"dat_61 INTEGER,"+"dat_62 INTEGER,"+
                "dat_63 INTEGER,"+"dat_64 INTEGER,"+"dat_65 INTEGER,"+"dat_66 INTEGER,"+"dat_67 INTEGER,"+"dat_68 INTEGER,"+"dat_69 INTEGER,"+
                "dat_70 INTEGER,"+"dat_71 INTEGER,"+"dat_72 INTEGER,"+"dat_73 INTEGER,"+"dat_74 INTEGER,"+"dat_75 INTEGER,"+"dat_76 INTEGER,"+
                "dat_77 INTEGER,"+"dat_78 INTEGER,"+"dat_79 INTEGER,"+"dat_80 INTEGER,"+"dat_81 INTEGER,"+"dat_82 INTEGER,"+"dat_83 INTEGER,"+
                "dat_84 INTEGER,"+"dat_85 INTEGER,"+"dat_86 INTEGER,"+"dat_87 INTEGER,"+"dat_88 INTEGER,"+"dat_89 INTEGER,"+"dat_90 INTEGER,"+
                "dat_91 INTEGER,"+"dat_92 INTEGER,"+"dat_93 INTEGER,"+"dat_94 INTEGER,"+"dat_95 INTEGER,"+"dat_96 INTEGER,"+"dat_97 INTEGER,"+
                "dat_98 INTEGER,"+"dat_99 INTEGER"+" )";
        // execSQL runs this single statement and returns nothing. A malformed definition surfaces
        // here as an SQLException.
        db.execSQL(CREAT_DB);
    }

    /**
     * Runs only when DATABASE_VERSION is higher than the version recorded in the file. Nothing is
     * migrated: the table and all its rows are discarded, and the old and new version numbers are
     * not consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS stops the drop from failing when the table is already missing, so the rebuild
        // still goes ahead.
        db.execSQL("DROP TABLE IF EXISTS " +TABLE);
        // Reusing onCreate means the rebuilt table has exactly the column order that getAll's
        // fixed indexes expect.
        onCreate(db);
    }

    /**
     * Adds one new row holding every field of the given object. No id is put, so SQLite picks one,
     * and inserting the same object twice produces two rows with different ids. All 202 data
     * columns are written, so none is left at NULL unless its getter returns null.
     */
    public void insert(ZDB qpDatabase){
        SQLiteDatabase db =getWritableDatabase();
        // ContentValues maps column names to values, and each key below must match a name declared
        // in onCreate exactly. With an unknown key the database rejects the statement, the row is
        // not added and insert reports -1.
        ContentValues values = new ContentValues();
        // mode and state go to columns 1 and 2. A null returned by either getter is stored as SQL
        // NULL, and getAll later hands that back as a Java null.
        values.put("mode",qpDatabase.getMode());
        values.put("state",qpDatabase.getState());
        // The text slots map one to one: getStrN fills column str_N. So str_0 ends up at row
        // position 3 and str_99 at position 102.
        values.put("str_0",qpDatabase.getStr0());
        values.put("str_1",qpDatabase.getStr1());
        values.put("str_2",qpDatabase.getStr2());
        values.put("str_3",qpDatabase.getStr3());
        values.put("str_4",qpDatabase.getStr4());
        values.put("str_5",qpDatabase.getStr5());
        values.put("str_6",qpDatabase.getStr6());
        values.put("str_7",qpDatabase.getStr7());
        values.put("str_8",qpDatabase.getStr8());
        values.put("str_9",qpDatabase.getStr9());
        values.put("str_10",qpDatabase.getStr10());
        values.put("str_11",qpDatabase.getStr11());
        values.put("str_12",qpDatabase.getStr12());
        values.put("str_13",qpDatabase.getStr13());
        values.put("str_14",qpDatabase.getStr14());
        values.put("str_15",qpDatabase.getStr15());
        values.put("str_16",qpDatabase.getStr16());
        values.put("str_17",qpDatabase.getStr17());
        values.put("str_18",qpDatabase.getStr18());
        values.put("str_19",qpDatabase.getStr19());
        values.put("str_20",qpDatabase.getStr20());
        values.put("str_21",qpDatabase.getStr21());
        values.put("str_22",qpDatabase.getStr22());
        values.put("str_23",qpDatabase.getStr23());
        values.put("str_24",qpDatabase.getStr24());
        values.put("str_25",qpDatabase.getStr25());
        values.put("str_26",qpDatabase.getStr26());
        values.put("str_27",qpDatabase.getStr27());
        values.put("str_28",qpDatabase.getStr28());
        values.put("str_29",qpDatabase.getStr29());
        values.put("str_30",qpDatabase.getStr30());
        values.put("str_31",qpDatabase.getStr31());
        values.put("str_32",qpDatabase.getStr32());
        values.put("str_33",qpDatabase.getStr33());
        values.put("str_34",qpDatabase.getStr34());
        values.put("str_35",qpDatabase.getStr35());
        values.put("str_36",qpDatabase.getStr36());
        values.put("str_37",qpDatabase.getStr37());
        values.put("str_38",qpDatabase.getStr38());
        values.put("str_39",qpDatabase.getStr39());
        values.put("str_40",qpDatabase.getStr40());
        values.put("str_41",qpDatabase.getStr41());
        values.put("str_42",qpDatabase.getStr42());
        values.put("str_43",qpDatabase.getStr43());
        values.put("str_44",qpDatabase.getStr44());
        values.put("str_45",qpDatabase.getStr45());
        values.put("str_46",qpDatabase.getStr46());
        values.put("str_47",qpDatabase.getStr47());
        values.put("str_48",qpDatabase.getStr48());
        values.put("str_49",qpDatabase.getStr49());
        values.put("str_50",qpDatabase.getStr50());
        values.put("str_51",qpDatabase.getStr51());
        values.put("str_52",qpDatabase.getStr52());
        values.put("str_53",qpDatabase.getStr53());
        values.put("str_54",qpDatabase.getStr54());
        values.put("str_55",qpDatabase.getStr55());
        values.put("str_56",qpDatabase.getStr56());
        values.put("str_57",qpDatabase.getStr57());
        values.put("str_58",qpDatabase.getStr58());
        values.put("str_59",qpDatabase.getStr59());
        values.put("str_60",qpDatabase.getStr60());
        values.put("str_61",qpDatabase.getStr61());
        values.put("str_62",qpDatabase.getStr62());
        values.put("str_63",qpDatabase.getStr63());
        values.put("str_64",qpDatabase.getStr64());
        values.put("str_65",qpDatabase.getStr65());
        values.put("str_66",qpDatabase.getStr66());
        values.put("str_67",qpDatabase.getStr67());
        values.put("str_68",qpDatabase.getStr68());
        values.put("str_69",qpDatabase.getStr69());
        values.put("str_70",qpDatabase.getStr70());
        values.put("str_71",qpDatabase.getStr71());
        values.put("str_72",qpDatabase.getStr72());
        values.put("str_73",qpDatabase.getStr73());
        values.put("str_74",qpDatabase.getStr74());
        values.put("str_75",qpDatabase.getStr75());
        values.put("str_76",qpDatabase.getStr76());
        values.put("str_77",qpDatabase.getStr77());
        values.put("str_78",qpDatabase.getStr78());
        values.put("str_79",qpDatabase.getStr79());
        values.put("str_80",qpDatabase.getStr80());
        values.put("str_81",qpDatabase.getStr81());
        values.put("str_82",qpDatabase.getStr82());
        values.put("str_83",qpDatabase.getStr83());
        values.put("str_84",qpDatabase.getStr84());
        values.put("str_85",qpDatabase.getStr85());
        values.put("str_86",qpDatabase.getStr86());
        values.put("str_87",qpDatabase.getStr87());
        values.put("str_88",qpDatabase.getStr88());
        values.put("str_89",qpDatabase.getStr89());
        values.put("str_90",qpDatabase.getStr90());
        values.put("str_91",qpDatabase.getStr91());
        values.put("str_92",qpDatabase.getStr92());
        values.put("str_93",qpDatabase.getStr93());
        values.put("str_94",qpDatabase.getStr94());
        values.put("str_95",qpDatabase.getStr95());
        values.put("str_96",qpDatabase.getStr96());
        values.put("str_97",qpDatabase.getStr97());
        values.put("str_98",qpDatabase.getStr98());
        values.put("str_99",qpDatabase.getStr99());

        // The integer slots follow the same pattern, with getDatN filling dat_N at positions 103
        // to 202. getAll turns each of these back into a number with Integer.parseInt, so that
        // read succeeds only when every dat column of a row holds a numeric value.
        values.put("dat_0",qpDatabase.getDat0());
        values.put("dat_1",qpDatabase.getDat1());
        values.put("dat_2",qpDatabase.getDat2());
        values.put("dat_3",qpDatabase.getDat3());
        values.put("dat_4",qpDatabase.getDat4());
        values.put("dat_5",qpDatabase.getDat5());
        values.put("dat_6",qpDatabase.getDat6());
        values.put("dat_7",qpDatabase.getDat7());
        values.put("dat_8",qpDatabase.getDat8());
        values.put("dat_9",qpDatabase.getDat9());
        values.put("dat_10",qpDatabase.getDat10());
        values.put("dat_11",qpDatabase.getDat11());
        values.put("dat_12",qpDatabase.getDat12());
        values.put("dat_13",qpDatabase.getDat13());
        values.put("dat_14",qpDatabase.getDat14());
        values.put("dat_15",qpDatabase.getDat15());
        values.put("dat_16",qpDatabase.getDat16());
        values.put("dat_17",qpDatabase.getDat17());
        values.put("dat_18",qpDatabase.getDat18());
        values.put("dat_19",qpDatabase.getDat19());
        values.put("dat_20",qpDatabase.getDat20());
        values.put("dat_21",qpDatabase.getDat21());
        values.put("dat_22",qpDatabase.getDat22());
        values.put("dat_23",qpDatabase.getDat23());
        values.put("dat_24",qpDatabase.getDat24());
        values.put("dat_25",qpDatabase.getDat25());
        values.put("dat_26",qpDatabase.getDat26());
        values.put("dat_27",qpDatabase.getDat27());
        values.put("dat_28",qpDatabase.getDat28());
        values.put("dat_29",qpDatabase.getDat29());
        values.put("dat_30",qpDatabase.getDat30());
        values.put("dat_31",qpDatabase.getDat31());
        values.put("dat_32",qpDatabase.getDat32());
        values.put("dat_33",qpDatabase.getDat33());
        values.put("dat_34",qpDatabase.getDat34());
        values.put("dat_35",qpDatabase.getDat35());
        values.put("dat_36",qpDatabase.getDat36());
        values.put("dat_37",qpDatabase.getDat37());
        values.put("dat_38",qpDatabase.getDat38());
        values.put("dat_39",qpDatabase.getDat39());
        values.put("dat_40",qpDatabase.getDat40());
        values.put("dat_41",qpDatabase.getDat41());
        values.put("dat_42",qpDatabase.getDat42());
        values.put("dat_43",qpDatabase.getDat43());
        values.put("dat_44",qpDatabase.getDat44());
        values.put("dat_45",qpDatabase.getDat45());
        values.put("dat_46",qpDatabase.getDat46());
        values.put("dat_47",qpDatabase.getDat47());
        values.put("dat_48",qpDatabase.getDat48());
        values.put("dat_49",qpDatabase.getDat49());
        values.put("dat_50",qpDatabase.getDat50());
        values.put("dat_51",qpDatabase.getDat51());
        values.put("dat_52",qpDatabase.getDat52());
        values.put("dat_53",qpDatabase.getDat53());
        values.put("dat_54",qpDatabase.getDat54());
        values.put("dat_55",qpDatabase.getDat55());
        values.put("dat_56",qpDatabase.getDat56());
        values.put("dat_57",qpDatabase.getDat57());
        values.put("dat_58",qpDatabase.getDat58());
        values.put("dat_59",qpDatabase.getDat59());
        values.put("dat_60",qpDatabase.getDat60());
        values.put("dat_61",qpDatabase.getDat61());
        values.put("dat_62",qpDatabase.getDat62());
        values.put("dat_63",qpDatabase.getDat63());
        values.put("dat_64",qpDatabase.getDat64());
        values.put("dat_65",qpDatabase.getDat65());
        values.put("dat_66",qpDatabase.getDat66());
        values.put("dat_67",qpDatabase.getDat67());
        values.put("dat_68",qpDatabase.getDat68());
        values.put("dat_69",qpDatabase.getDat69());
        values.put("dat_70",qpDatabase.getDat70());
        values.put("dat_71",qpDatabase.getDat71());
        values.put("dat_72",qpDatabase.getDat72());
        values.put("dat_73",qpDatabase.getDat73());
        values.put("dat_74",qpDatabase.getDat74());
        values.put("dat_75",qpDatabase.getDat75());
        values.put("dat_76",qpDatabase.getDat76());
        values.put("dat_77",qpDatabase.getDat77());
        values.put("dat_78",qpDatabase.getDat78());
        values.put("dat_79",qpDatabase.getDat79());
        values.put("dat_80",qpDatabase.getDat80());
        values.put("dat_81",qpDatabase.getDat81());
        values.put("dat_82",qpDatabase.getDat82());
        values.put("dat_83",qpDatabase.getDat83());
        values.put("dat_84",qpDatabase.getDat84());
        values.put("dat_85",qpDatabase.getDat85());
        values.put("dat_86",qpDatabase.getDat86());
        values.put("dat_87",qpDatabase.getDat87());
        values.put("dat_88",qpDatabase.getDat88());
        values.put("dat_89",qpDatabase.getDat89());
        values.put("dat_90",qpDatabase.getDat90());
        values.put("dat_91",qpDatabase.getDat91());
        values.put("dat_92",qpDatabase.getDat92());
        values.put("dat_93",qpDatabase.getDat93());
        values.put("dat_94",qpDatabase.getDat94());
        values.put("dat_95",qpDatabase.getDat95());
        values.put("dat_96",qpDatabase.getDat96());
        values.put("dat_97",qpDatabase.getDat97());
        values.put("dat_98",qpDatabase.getDat98());
        values.put("dat_99",qpDatabase.getDat99());

        // values is never empty, so passing null as the nullColumnHack is enough here. SQLite
        // returns the new row id, or -1 on failure, but that result is not passed back to the
        // caller. The assigned id can only be seen later by reading the rows through getAll.
        db.insert(TABLE,null,values);
        // Closing releases the helper's cached connection. The next getWritableDatabase call on
        // this helper opens the file again.
        db.close();
    }
    /**
     * Loads every row of the table into a new list, one ZDB per row, reading each column by
     * position rather than by name. An empty table gives an empty list, never null. The query has
     * no ORDER BY, so the list follows whatever order SQLite returns rows in, and callers should
     * not depend on it.
     */
    public List<ZDB> getAll(){
        // Filled in cursor order and handed to the caller. This class keeps no reference to it
        // afterwards.
        List<ZDB> qpDatabasesList = new ArrayList<ZDB>();
        // SELECT * returns columns in the order declared in onCreate. That order is what makes the
        // numeric indexes below line up with the named setters.
        String selectQurey ="SELECT * FROM "+TABLE;
        // A writable handle serves reads as well. This method does not close it, so the connection
        // stays open for the helper's next use.
        SQLiteDatabase dbb = getWritableDatabase();
        // The query has no placeholders, so no selection arguments are passed.
        Cursor cursor = dbb.rawQuery(selectQurey,null);
        // moveToFirst returns false when there are no rows, which skips the loop entirely.
        // Otherwise the do-while visits each row exactly once and stops when moveToNext finds no
        // further row.
        if (cursor.moveToFirst()){
            do{
                // A fresh object for each row, so entries in the list never share state.
                ZDB qpDatabase = new ZDB();
                // Column 0 is the id. getString renders the integer as decimal text and parseInt
                // turns it back: a stored 7 becomes "7" and then 7. Because this column is the row
                // id, it always holds an integer here.
                qpDatabase.setId(Integer.parseInt(cursor.getString(0)));
                // Columns 1 and 2 hold mode and state. SQL NULL comes back from getString as a
                // Java null and goes straight to the setters.
                qpDatabase.setMode(cursor.getString(1));
                qpDatabase.setState(cursor.getString(2));

                // Text slot N is read from column N plus 3: str_0 from 3, str_50 from 53 and
                // str_99 from 102. NULL values arrive as null and are stored as such.
                qpDatabase.setStr0(cursor.getString(3));
                qpDatabase.setStr1(cursor.getString(4));
                qpDatabase.setStr2(cursor.getString(5));
                qpDatabase.setStr3(cursor.getString(6));
                qpDatabase.setStr4(cursor.getString(7));
                qpDatabase.setStr5(cursor.getString(8));
                qpDatabase.setStr6(cursor.getString(9));
                qpDatabase.setStr7(cursor.getString(10));
                qpDatabase.setStr8(cursor.getString(11));
                qpDatabase.setStr9(cursor.getString(12));
                qpDatabase.setStr10(cursor.getString(13));
                qpDatabase.setStr11(cursor.getString(14));
                qpDatabase.setStr12(cursor.getString(15));
                qpDatabase.setStr13(cursor.getString(16));
                qpDatabase.setStr14(cursor.getString(17));
                qpDatabase.setStr15(cursor.getString(18));
                qpDatabase.setStr16(cursor.getString(19));
                qpDatabase.setStr17(cursor.getString(20));
                qpDatabase.setStr18(cursor.getString(21));
                qpDatabase.setStr19(cursor.getString(22));
                qpDatabase.setStr20(cursor.getString(23));
                qpDatabase.setStr21(cursor.getString(24));
                qpDatabase.setStr22(cursor.getString(25));
                qpDatabase.setStr23(cursor.getString(26));
                qpDatabase.setStr24(cursor.getString(27));
                qpDatabase.setStr25(cursor.getString(28));
                qpDatabase.setStr26(cursor.getString(29));
                qpDatabase.setStr27(cursor.getString(30));
                qpDatabase.setStr28(cursor.getString(31));
                qpDatabase.setStr29(cursor.getString(32));
                qpDatabase.setStr30(cursor.getString(33));
                qpDatabase.setStr31(cursor.getString(34));
                qpDatabase.setStr32(cursor.getString(35));
                qpDatabase.setStr33(cursor.getString(36));
                qpDatabase.setStr34(cursor.getString(37));
                qpDatabase.setStr35(cursor.getString(38));
                qpDatabase.setStr36(cursor.getString(39));
                qpDatabase.setStr37(cursor.getString(40));
                qpDatabase.setStr38(cursor.getString(41));
                qpDatabase.setStr39(cursor.getString(42));
                qpDatabase.setStr40(cursor.getString(43));
                qpDatabase.setStr41(cursor.getString(44));
                qpDatabase.setStr42(cursor.getString(45));
                qpDatabase.setStr43(cursor.getString(46));
                qpDatabase.setStr44(cursor.getString(47));
                qpDatabase.setStr45(cursor.getString(48));
                qpDatabase.setStr46(cursor.getString(49));
                qpDatabase.setStr47(cursor.getString(50));
                qpDatabase.setStr48(cursor.getString(51));
                qpDatabase.setStr49(cursor.getString(52));
                qpDatabase.setStr50(cursor.getString(53));
                qpDatabase.setStr51(cursor.getString(54));
                qpDatabase.setStr52(cursor.getString(55));
                qpDatabase.setStr53(cursor.getString(56));
                qpDatabase.setStr54(cursor.getString(57));
                qpDatabase.setStr55(cursor.getString(58));
                qpDatabase.setStr56(cursor.getString(59));
                qpDatabase.setStr57(cursor.getString(60));
                qpDatabase.setStr58(cursor.getString(61));
                qpDatabase.setStr59(cursor.getString(62));
                qpDatabase.setStr60(cursor.getString(63));
                qpDatabase.setStr61(cursor.getString(64));
                qpDatabase.setStr62(cursor.getString(65));
                qpDatabase.setStr63(cursor.getString(66));
                qpDatabase.setStr64(cursor.getString(67));
                qpDatabase.setStr65(cursor.getString(68));
                qpDatabase.setStr66(cursor.getString(69));
                qpDatabase.setStr67(cursor.getString(70));
                qpDatabase.setStr68(cursor.getString(71));
                qpDatabase.setStr69(cursor.getString(72));
                qpDatabase.setStr70(cursor.getString(73));
                qpDatabase.setStr71(cursor.getString(74));
                qpDatabase.setStr72(cursor.getString(75));
                qpDatabase.setStr73(cursor.getString(76));
                qpDatabase.setStr74(cursor.getString(77));
                qpDatabase.setStr75(cursor.getString(78));
                qpDatabase.setStr76(cursor.getString(79));
                qpDatabase.setStr77(cursor.getString(80));
                qpDatabase.setStr78(cursor.getString(81));
                qpDatabase.setStr79(cursor.getString(82));
                qpDatabase.setStr80(cursor.getString(83));
                qpDatabase.setStr81(cursor.getString(84));
                qpDatabase.setStr82(cursor.getString(85));
                qpDatabase.setStr83(cursor.getString(86));
                qpDatabase.setStr84(cursor.getString(87));
                qpDatabase.setStr85(cursor.getString(88));
                qpDatabase.setStr86(cursor.getString(89));
                qpDatabase.setStr87(cursor.getString(90));
                qpDatabase.setStr88(cursor.getString(91));
                qpDatabase.setStr89(cursor.getString(92));
                qpDatabase.setStr90(cursor.getString(93));
                qpDatabase.setStr91(cursor.getString(94));
                qpDatabase.setStr92(cursor.getString(95));
                qpDatabase.setStr93(cursor.getString(96));
                qpDatabase.setStr94(cursor.getString(97));
                qpDatabase.setStr95(cursor.getString(98));
                qpDatabase.setStr96(cursor.getString(99));
                qpDatabase.setStr97(cursor.getString(100));
                qpDatabase.setStr98(cursor.getString(101));
                qpDatabase.setStr99(cursor.getString(102));

                // Integer slot N is read from column N plus 103: dat_0 from 103, dat_42 from 145
                // and dat_99 from 202. Each value makes a round trip through text, so a stored 255
                // becomes "255" and then 255. A NULL column gives null from getString, and
                // parseInt then throws NumberFormatException, which ends the whole read without
                // returning a list.
                qpDatabase.setDat0(Integer.parseInt(cursor.getString(103)));
                qpDatabase.setDat1(Integer.parseInt(cursor.getString(104)));
                qpDatabase.setDat2(Integer.parseInt(cursor.getString(105)));
                qpDatabase.setDat3(Integer.parseInt(cursor.getString(106)));
                qpDatabase.setDat4(Integer.parseInt(cursor.getString(107)));
                qpDatabase.setDat5(Integer.parseInt(cursor.getString(108)));
                qpDatabase.setDat6(Integer.parseInt(cursor.getString(109)));
                qpDatabase.setDat7(Integer.parseInt(cursor.getString(110)));
                qpDatabase.setDat8(Integer.parseInt(cursor.getString(111)));
                qpDatabase.setDat9(Integer.parseInt(cursor.getString(112)));
                qpDatabase.setDat10(Integer.parseInt(cursor.getString(113)));
                qpDatabase.setDat11(Integer.parseInt(cursor.getString(114)));
                qpDatabase.setDat12(Integer.parseInt(cursor.getString(115)));
                qpDatabase.setDat13(Integer.parseInt(cursor.getString(116)));
                qpDatabase.setDat14(Integer.parseInt(cursor.getString(117)));
                qpDatabase.setDat15(Integer.parseInt(cursor.getString(118)));
                qpDatabase.setDat16(Integer.parseInt(cursor.getString(119)));
                qpDatabase.setDat17(Integer.parseInt(cursor.getString(120)));
                qpDatabase.setDat18(Integer.parseInt(cursor.getString(121)));
                qpDatabase.setDat19(Integer.parseInt(cursor.getString(122)));
                qpDatabase.setDat20(Integer.parseInt(cursor.getString(123)));
                qpDatabase.setDat21(Integer.parseInt(cursor.getString(124)));
                qpDatabase.setDat22(Integer.parseInt(cursor.getString(125)));
                qpDatabase.setDat23(Integer.parseInt(cursor.getString(126)));
                qpDatabase.setDat24(Integer.parseInt(cursor.getString(127)));
                qpDatabase.setDat25(Integer.parseInt(cursor.getString(128)));
                qpDatabase.setDat26(Integer.parseInt(cursor.getString(129)));
                qpDatabase.setDat27(Integer.parseInt(cursor.getString(130)));
                qpDatabase.setDat28(Integer.parseInt(cursor.getString(131)));
                qpDatabase.setDat29(Integer.parseInt(cursor.getString(132)));
                qpDatabase.setDat30(Integer.parseInt(cursor.getString(133)));
                qpDatabase.setDat31(Integer.parseInt(cursor.getString(134)));
                qpDatabase.setDat32(Integer.parseInt(cursor.getString(135)));
                qpDatabase.setDat33(Integer.parseInt(cursor.getString(136)));
                qpDatabase.setDat34(Integer.parseInt(cursor.getString(137)));
                qpDatabase.setDat35(Integer.parseInt(cursor.getString(138)));
                qpDatabase.setDat36(Integer.parseInt(cursor.getString(139)));
                qpDatabase.setDat37(Integer.parseInt(cursor.getString(140)));
                qpDatabase.setDat38(Integer.parseInt(cursor.getString(141)));
                qpDatabase.setDat39(Integer.parseInt(cursor.getString(142)));
                qpDatabase.setDat40(Integer.parseInt(cursor.getString(143)));
                qpDatabase.setDat41(Integer.parseInt(cursor.getString(144)));
                qpDatabase.setDat42(Integer.parseInt(cursor.getString(145)));
                qpDatabase.setDat43(Integer.parseInt(cursor.getString(146)));
                qpDatabase.setDat44(Integer.parseInt(cursor.getString(147)));
                qpDatabase.setDat45(Integer.parseInt(cursor.getString(148)));
                qpDatabase.setDat46(Integer.parseInt(cursor.getString(149)));
                qpDatabase.setDat47(Integer.parseInt(cursor.getString(150)));
                qpDatabase.setDat48(Integer.parseInt(cursor.getString(151)));
                qpDatabase.setDat49(Integer.parseInt(cursor.getString(152)));
                qpDatabase.setDat50(Integer.parseInt(cursor.getString(153)));
                qpDatabase.setDat51(Integer.parseInt(cursor.getString(154)));
                qpDatabase.setDat52(Integer.parseInt(cursor.getString(155)));
                qpDatabase.setDat53(Integer.parseInt(cursor.getString(156)));
                qpDatabase.setDat54(Integer.parseInt(cursor.getString(157)));
                qpDatabase.setDat55(Integer.parseInt(cursor.getString(158)));
                qpDatabase.setDat56(Integer.parseInt(cursor.getString(159)));
                qpDatabase.setDat57(Integer.parseInt(cursor.getString(160)));
                qpDatabase.setDat58(Integer.parseInt(cursor.getString(161)));
                qpDatabase.setDat59(Integer.parseInt(cursor.getString(162)));

                // The second half of the integer slots keeps the same offset, from dat_60 at
                // column 163 up to dat_99 at column 202.
                qpDatabase.setDat60(Integer.parseInt(cursor.getString(163)));
                qpDatabase.setDat61(Integer.parseInt(cursor.getString(164)));
                qpDatabase.setDat62(Integer.parseInt(cursor.getString(165)));
                qpDatabase.setDat63(Integer.parseInt(cursor.getString(166)));
                qpDatabase.setDat64(Integer.parseInt(cursor.getString(167)));
                qpDatabase.setDat65(Integer.parseInt(cursor.getString(168)));
                qpDatabase.setDat66(Integer.parseInt(cursor.getString(169)));
                qpDatabase.setDat67(Integer.parseInt(cursor.getString(170)));
                qpDatabase.setDat68(Integer.parseInt(cursor.getString(171)));
                qpDatabase.setDat69(Integer.parseInt(cursor.getString(172)));
                qpDatabase.setDat70(Integer.parseInt(cursor.getString(173)));
                qpDatabase.setDat71(Integer.parseInt(cursor.getString(174)));
                qpDatabase.setDat72(Integer.parseInt(cursor.getString(175)));
                qpDatabase.setDat73(Integer.parseInt(cursor.getString(176)));
                qpDatabase.setDat74(Integer.parseInt(cursor.getString(177)));
                qpDatabase.setDat75(Integer.parseInt(cursor.getString(178)));
                qpDatabase.setDat76(Integer.parseInt(cursor.getString(179)));
                qpDatabase.setDat77(Integer.parseInt(cursor.getString(180)));
                qpDatabase.setDat78(Integer.parseInt(cursor.getString(181)));
                qpDatabase.setDat79(Integer.parseInt(cursor.getString(182)));
                qpDatabase.setDat80(Integer.parseInt(cursor.getString(183)));
                qpDatabase.setDat81(Integer.parseInt(cursor.getString(184)));
                qpDatabase.setDat82(Integer.parseInt(cursor.getString(185)));
                qpDatabase.setDat83(Integer.parseInt(cursor.getString(186)));
                qpDatabase.setDat84(Integer.parseInt(cursor.getString(187)));
                qpDatabase.setDat85(Integer.parseInt(cursor.getString(188)));
                qpDatabase.setDat86(Integer.parseInt(cursor.getString(189)));
                qpDatabase.setDat87(Integer.parseInt(cursor.getString(190)));
                qpDatabase.setDat88(Integer.parseInt(cursor.getString(191)));
                qpDatabase.setDat89(Integer.parseInt(cursor.getString(192)));
                qpDatabase.setDat90(Integer.parseInt(cursor.getString(193)));
                qpDatabase.setDat91(Integer.parseInt(cursor.getString(194)));
                qpDatabase.setDat92(Integer.parseInt(cursor.getString(195)));
                qpDatabase.setDat93(Integer.parseInt(cursor.getString(196)));
                qpDatabase.setDat94(Integer.parseInt(cursor.getString(197)));
                qpDatabase.setDat95(Integer.parseInt(cursor.getString(198)));
                qpDatabase.setDat96(Integer.parseInt(cursor.getString(199)));
                qpDatabase.setDat97(Integer.parseInt(cursor.getString(200)));
                qpDatabase.setDat98(Integer.parseInt(cursor.getString(201)));
                qpDatabase.setDat99(Integer.parseInt(cursor.getString(202)));

                // The object joins the list only after all 203 columns have been copied into it.
                qpDatabasesList.add(qpDatabase);
            }while(cursor.moveToNext());
        }
        // Closing the cursor frees its result window. The returned list remains usable afterwards
        // because every value has already been copied into the objects.
        cursor.close();
        return qpDatabasesList;
    }
    /**
     * Updates only the columns present in val and leaves every other column of that row as it was.
     * This lets a caller change a single slot, for example putting "dat_5" to 128, without
     * rebuilding the whole object. Keys must be column names from onCreate. The result is the
     * number of rows changed: 1 when the id exists and 0 when it does not, since ids are unique.
     */
    public int update_custom(ContentValues val,String id){

        // The handle stays open after the update, as in getAll and update.
        SQLiteDatabase db = getWritableDatabase();
        // The id arrives as text yet still matches the INTEGER id column, because SQLite converts
        // "12" to 12 when comparing it with a column of integer affinity. String.valueOf returns a
        // non-null String unchanged and turns null into the text "null".
        return db.update(TABLE,val,"id=?",new String[]{String.valueOf(id)});
    }
    /**
     * Overwrites every data column of one row with the fields of the given object, using the same
     * column-by-column mapping as insert. The row is chosen by the id argument, and the id column
     * itself is never written. The result is 1 when that row exists and 0 otherwise.
     */
    public int update(ZDB qpDatabase,String id){
        // Unlike insert and delete, this method leaves the connection open.
        SQLiteDatabase db = getWritableDatabase();
        // Holds all 202 data columns, so every slot of the row is replaced. A null from any str
        // getter clears that column to NULL instead of keeping its old text.
        ContentValues values = new ContentValues();
        // The key list mirrors insert exactly. A column added in onCreate must be added here as
        // well, or updates will never change it.
        values.put("mode",qpDatabase.getMode());
        values.put("state",qpDatabase.getState());

        // As in insert, getStrN fills str_N for N from 0 to 99.
        values.put("str_0",qpDatabase.getStr0());
        values.put("str_1",qpDatabase.getStr1());
        values.put("str_2",qpDatabase.getStr2());
        values.put("str_3",qpDatabase.getStr3());
        values.put("str_4",qpDatabase.getStr4());
        values.put("str_5",qpDatabase.getStr5());
        values.put("str_6",qpDatabase.getStr6());
        values.put("str_7",qpDatabase.getStr7());
        values.put("str_8",qpDatabase.getStr8());
        values.put("str_9",qpDatabase.getStr9());
        values.put("str_10",qpDatabase.getStr10());
        values.put("str_11",qpDatabase.getStr11());
        values.put("str_12",qpDatabase.getStr12());
        values.put("str_13",qpDatabase.getStr13());
        values.put("str_14",qpDatabase.getStr14());
        values.put("str_15",qpDatabase.getStr15());
        values.put("str_16",qpDatabase.getStr16());
        values.put("str_17",qpDatabase.getStr17());
        values.put("str_18",qpDatabase.getStr18());
        values.put("str_19",qpDatabase.getStr19());
        values.put("str_20",qpDatabase.getStr20());
        values.put("str_21",qpDatabase.getStr21());
        values.put("str_22",qpDatabase.getStr22());
        values.put("str_23",qpDatabase.getStr23());
        values.put("str_24",qpDatabase.getStr24());
        values.put("str_25",qpDatabase.getStr25());
        values.put("str_26",qpDatabase.getStr26());
        values.put("str_27",qpDatabase.getStr27());
        values.put("str_28",qpDatabase.getStr28());
        values.put("str_29",qpDatabase.getStr29());
        values.put("str_30",qpDatabase.getStr30());
        values.put("str_31",qpDatabase.getStr31());
        values.put("str_32",qpDatabase.getStr32());
        values.put("str_33",qpDatabase.getStr33());
        values.put("str_34",qpDatabase.getStr34());
        values.put("str_35",qpDatabase.getStr35());
        values.put("str_36",qpDatabase.getStr36());
        values.put("str_37",qpDatabase.getStr37());
        values.put("str_38",qpDatabase.getStr38());
        values.put("str_39",qpDatabase.getStr39());
        values.put("str_40",qpDatabase.getStr40());
        values.put("str_41",qpDatabase.getStr41());
        values.put("str_42",qpDatabase.getStr42());
        values.put("str_43",qpDatabase.getStr43());
        values.put("str_44",qpDatabase.getStr44());
        values.put("str_45",qpDatabase.getStr45());
        values.put("str_46",qpDatabase.getStr46());
        values.put("str_47",qpDatabase.getStr47());
        values.put("str_48",qpDatabase.getStr48());
        values.put("str_49",qpDatabase.getStr49());
        values.put("str_50",qpDatabase.getStr50());
        values.put("str_51",qpDatabase.getStr51());
        values.put("str_52",qpDatabase.getStr52());
        values.put("str_53",qpDatabase.getStr53());
        values.put("str_54",qpDatabase.getStr54());
        values.put("str_55",qpDatabase.getStr55());
        values.put("str_56",qpDatabase.getStr56());
        values.put("str_57",qpDatabase.getStr57());
        values.put("str_58",qpDatabase.getStr58());
        values.put("str_59",qpDatabase.getStr59());
        values.put("str_60",qpDatabase.getStr60());
        values.put("str_61",qpDatabase.getStr61());
        values.put("str_62",qpDatabase.getStr62());
        values.put("str_63",qpDatabase.getStr63());
        values.put("str_64",qpDatabase.getStr64());
        values.put("str_65",qpDatabase.getStr65());
        values.put("str_66",qpDatabase.getStr66());
        values.put("str_67",qpDatabase.getStr67());
        values.put("str_68",qpDatabase.getStr68());
        values.put("str_69",qpDatabase.getStr69());
        values.put("str_70",qpDatabase.getStr70());
        values.put("str_71",qpDatabase.getStr71());
        values.put("str_72",qpDatabase.getStr72());
        values.put("str_73",qpDatabase.getStr73());
        values.put("str_74",qpDatabase.getStr74());
        values.put("str_75",qpDatabase.getStr75());
        values.put("str_76",qpDatabase.getStr76());
        values.put("str_77",qpDatabase.getStr77());
        values.put("str_78",qpDatabase.getStr78());
        values.put("str_79",qpDatabase.getStr79());
        values.put("str_80",qpDatabase.getStr80());
        values.put("str_81",qpDatabase.getStr81());
        values.put("str_82",qpDatabase.getStr82());
        values.put("str_83",qpDatabase.getStr83());
        values.put("str_84",qpDatabase.getStr84());
        values.put("str_85",qpDatabase.getStr85());
        values.put("str_86",qpDatabase.getStr86());
        values.put("str_87",qpDatabase.getStr87());
        values.put("str_88",qpDatabase.getStr88());
        values.put("str_89",qpDatabase.getStr89());
        values.put("str_90",qpDatabase.getStr90());
        values.put("str_91",qpDatabase.getStr91());
        values.put("str_92",qpDatabase.getStr92());
        values.put("str_93",qpDatabase.getStr93());
        values.put("str_94",qpDatabase.getStr94());
        values.put("str_95",qpDatabase.getStr95());
        values.put("str_96",qpDatabase.getStr96());
        values.put("str_97",qpDatabase.getStr97());
        values.put("str_98",qpDatabase.getStr98());
        values.put("str_99",qpDatabase.getStr99());

        // dat_0 to dat_59 come first and dat_60 to dat_99 follow below, together covering all 100
        // integer slots, each from its matching getDatN.
        values.put("dat_0",qpDatabase.getDat0());
        values.put("dat_1",qpDatabase.getDat1());
        values.put("dat_2",qpDatabase.getDat2());
        values.put("dat_3",qpDatabase.getDat3());
        values.put("dat_4",qpDatabase.getDat4());
        values.put("dat_5",qpDatabase.getDat5());
        values.put("dat_6",qpDatabase.getDat6());
        values.put("dat_7",qpDatabase.getDat7());
        values.put("dat_8",qpDatabase.getDat8());
        values.put("dat_9",qpDatabase.getDat9());
        values.put("dat_10",qpDatabase.getDat10());
        values.put("dat_11",qpDatabase.getDat11());
        values.put("dat_12",qpDatabase.getDat12());
        values.put("dat_13",qpDatabase.getDat13());
        values.put("dat_14",qpDatabase.getDat14());
        values.put("dat_15",qpDatabase.getDat15());
        values.put("dat_16",qpDatabase.getDat16());
        values.put("dat_17",qpDatabase.getDat17());
        values.put("dat_18",qpDatabase.getDat18());
        values.put("dat_19",qpDatabase.getDat19());
        values.put("dat_20",qpDatabase.getDat20());
        values.put("dat_21",qpDatabase.getDat21());
        values.put("dat_22",qpDatabase.getDat22());
        values.put("dat_23",qpDatabase.getDat23());
        values.put("dat_24",qpDatabase.getDat24());
        values.put("dat_25",qpDatabase.getDat25());
        values.put("dat_26",qpDatabase.getDat26());
        values.put("dat_27",qpDatabase.getDat27());
        values.put("dat_28",qpDatabase.getDat28());
        values.put("dat_29",qpDatabase.getDat29());
        values.put("dat_30",qpDatabase.getDat30());
        values.put("dat_31",qpDatabase.getDat31());
        values.put("dat_32",qpDatabase.getDat32());
        values.put("dat_33",qpDatabase.getDat33());
        values.put("dat_34",qpDatabase.getDat34());
        values.put("dat_35",qpDatabase.getDat35());
        values.put("dat_36",qpDatabase.getDat36());
        values.put("dat_37",qpDatabase.getDat37());
        values.put("dat_38",qpDatabase.getDat38());
        values.put("dat_39",qpDatabase.getDat39());
        values.put("dat_40",qpDatabase.getDat40());
        values.put("dat_41",qpDatabase.getDat41());
        values.put("dat_42",qpDatabase.getDat42());
        values.put("dat_43",qpDatabase.getDat43());
        values.put("dat_44",qpDatabase.getDat44());
        values.put("dat_45",qpDatabase.getDat45());
        values.put("dat_46",qpDatabase.getDat46());
        values.put("dat_47",qpDatabase.getDat47());
        values.put("dat_48",qpDatabase.getDat48());
        values.put("dat_49",qpDatabase.getDat49());
        values.put("dat_50",qpDatabase.getDat50());
        values.put("dat_51",qpDatabase.getDat51());
        values.put("dat_52",qpDatabase.getDat52());
        values.put("dat_53",qpDatabase.getDat53());
        values.put("dat_54",qpDatabase.getDat54());
        values.put("dat_55",qpDatabase.getDat55());
        values.put("dat_56",qpDatabase.getDat56());
        values.put("dat_57",qpDatabase.getDat57());
        values.put("dat_58",qpDatabase.getDat58());
        values.put("dat_59",qpDatabase.getDat59());

        values.put("dat_60",qpDatabase.getDat60());
        values.put("dat_61",qpDatabase.getDat61());
        values.put("dat_62",qpDatabase.getDat62());
        values.put("dat_63",qpDatabase.getDat63());
        values.put("dat_64",qpDatabase.getDat64());
        values.put("dat_65",qpDatabase.getDat65());
        values.put("dat_66",qpDatabase.getDat66());
        values.put("dat_67",qpDatabase.getDat67());
        values.put("dat_68",qpDatabase.getDat68());
        values.put("dat_69",qpDatabase.getDat69());
        values.put("dat_70",qpDatabase.getDat70());
        values.put("dat_71",qpDatabase.getDat71());
        values.put("dat_72",qpDatabase.getDat72());
        values.put("dat_73",qpDatabase.getDat73());
        values.put("dat_74",qpDatabase.getDat74());
        values.put("dat_75",qpDatabase.getDat75());
        values.put("dat_76",qpDatabase.getDat76());
        values.put("dat_77",qpDatabase.getDat77());
        values.put("dat_78",qpDatabase.getDat78());
        values.put("dat_79",qpDatabase.getDat79());
        values.put("dat_80",qpDatabase.getDat80());
        values.put("dat_81",qpDatabase.getDat81());
        values.put("dat_82",qpDatabase.getDat82());
        values.put("dat_83",qpDatabase.getDat83());
        values.put("dat_84",qpDatabase.getDat84());
        values.put("dat_85",qpDatabase.getDat85());
        values.put("dat_86",qpDatabase.getDat86());
        values.put("dat_87",qpDatabase.getDat87());
        values.put("dat_88",qpDatabase.getDat88());
        values.put("dat_89",qpDatabase.getDat89());
        values.put("dat_90",qpDatabase.getDat90());
        values.put("dat_91",qpDatabase.getDat91());
        values.put("dat_92",qpDatabase.getDat92());
        values.put("dat_93",qpDatabase.getDat93());
        values.put("dat_94",qpDatabase.getDat94());
        values.put("dat_95",qpDatabase.getDat95());
        values.put("dat_96",qpDatabase.getDat96());
        values.put("dat_97",qpDatabase.getDat97());
        values.put("dat_98",qpDatabase.getDat98());
        values.put("dat_99",qpDatabase.getDat99());

        // At most one row changes because id is unique. An id with no matching row changes nothing
        // and returns 0.
        return db.update(TABLE,values,"id=?",new String[]{String.valueOf(id)});
    }
    /**
     * Removes the row whose id equals the given text and returns how many rows were removed,
     * either 1 or 0. The id column has no AUTOINCREMENT, so SQLite picks one more than the current
     * highest id for a new row. For example, with rows 1, 2 and 3, deleting 3 and then inserting
     * gives the new row id 3 again, while deleting 2 leaves a gap that is not refilled this way.
     */
    public int delete(String id){
        SQLiteDatabase db = getWritableDatabase();
        // The id is bound as given, without String.valueOf, and the same integer-affinity
        // comparison applies, so "3" removes row 3.
        int i = db.delete(TABLE,"id=?",new String[]{id});
        // The count is captured before closing. The next helper call reopens the database.
        db.close();
        return i;
    }
}
