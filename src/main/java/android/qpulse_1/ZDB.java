/*
 * Holds one stored device row in plain mutable fields. Each field is private and is read and
 * written only through its own get/set pair. The class does no checking, copying or
 * synchronization, so it keeps exactly what was last set.
 */
package android.qpulse_1;

/**
 * One row of dmx_table, as ZDB_SQlight writes and reads it: the id, the mode ("WIFI" or "GSM"),
 * the state, the text slots str_0..str_99 and the integer slots dat_0..dat_99. A new ZDB has null
 * texts and zero integers, so every dat column of a new row reads back as an integer.
 */
public class ZDB {
    /**
     * MainActivity shows this value in the list label and passes it as the DBI extra. A row built
     * by db_core_insert never calls setId, so its id is still 0 when it is handed to insert.
     */
    private int id;
    /**
     * MainActivity compares this value with "GSM" using "GSM".equals, so null, "gsm" or "WIFI" all
     * take the Wi-Fi path. A null mode appears in the list as "null 2", because string
     * concatenation turns it into text.
     */
    private String mode;
    /**
     * Plain text with no fixed set of values. It stays null until setState is called.
     */
    private String state;
    /**
     * Text slot N lives in str_N and is reached through getStrN and setStrN, with the underscore
     * dropped. For example, str_42 is reached through getStr42 and setStr42. A text slot shares
     * only its number with dat_N; the two are separate fields, and setting one never changes the
     * other.
     */
    private String str_0;
    private String str_1;
    private String str_2;
    private String str_3;
    private String str_4;
    private String str_5;
    private String str_6;
    private String str_7;
    private String str_8;
    private String str_9;
    private String str_10;
    private String str_11;
    private String str_12;
    private String str_13;
    private String str_14;
    private String str_15;
    private String str_16;
    private String str_17;
    private String str_18;
    private String str_19;
    private String str_20;
    private String str_21;
    private String str_22;
    private String str_23;
    private String str_24;
    private String str_25;
    private String str_26;
    private String str_27;
    private String str_28;
    private String str_29;
    private String str_30;
    private String str_31;
    private String str_32;
    private String str_33;
    private String str_34;
    private String str_35;
    private String str_36;
    private String str_37;
    private String str_38;
    private String str_39;
    private String str_40;
    private String str_41;
    private String str_42;
    private String str_43;
    private String str_44;
    private String str_45;
    private String str_46;
    private String str_47;
    private String str_48;
    private String str_49;
    private String str_50;
    private String str_51;
    private String str_52;
    private String str_53;
    private String str_54;
    private String str_55;
    private String str_56;
    private String str_57;
    private String str_58;
    private String str_59;
    private String str_60;
    private String str_61;
    private String str_62;
    private String str_63;
    private String str_64;
    private String str_65;
    private String str_66;
    private String str_67;
    private String str_68;
    private String str_69;
    private String str_70;
    private String str_71;
    private String str_72;
    private String str_73;
    private String str_74;
    private String str_75;
    private String str_76;
    private String str_77;
    private String str_78;
    private String str_79;
    private String str_80;
    private String str_81;
    private String str_82;
    private String str_83;
    private String str_84;
    private String str_85;
    private String str_86;
    private String str_87;
    private String str_88;
    private String str_89;
    private String str_90;
    private String str_91;
    private String str_92;
    private String str_93;
    private String str_94;
    private String str_95;
    private String str_96;
    private String str_97;
    private String str_98;
    private String str_99;
    /**
     * The integer slots hold 32-bit ints. Because a slot that was never set also reads 0, a reader
     * cannot tell a stored 0 from an untouched slot.
     */
    private int dat_0;
    private int dat_1;
    private int dat_2;
    private int dat_3;
    private int dat_4;
    private int dat_5;
    private int dat_6;
    private int dat_7;
    private int dat_8;
    private int dat_9;
    private int dat_10;
    private int dat_11;
    private int dat_12;
    private int dat_13;
    private int dat_14;
    private int dat_15;
    private int dat_16;
    private int dat_17;
    private int dat_18;
    private int dat_19;
    private int dat_20;
    private int dat_21;
    private int dat_22;
    private int dat_23;
    private int dat_24;
    private int dat_25;
    private int dat_26;
    private int dat_27;
    private int dat_28;
    private int dat_29;
    private int dat_30;
    private int dat_31;
    private int dat_32;
    private int dat_33;
    private int dat_34;
    private int dat_35;
    private int dat_36;
    private int dat_37;
    private int dat_38;
    private int dat_39;
    private int dat_40;
    private int dat_41;
    private int dat_42;
    private int dat_43;
    private int dat_44;
    private int dat_45;
    private int dat_46;
    private int dat_47;
    private int dat_48;
    private int dat_49;
    private int dat_50;
    private int dat_51;
    private int dat_52;
    private int dat_53;
    private int dat_54;
    private int dat_55;
    private int dat_56;
    private int dat_57;
    private int dat_58;
    private int dat_59;
    private int dat_60;
    private int dat_61;
    private int dat_62;
    private int dat_63;
    private int dat_64;
    private int dat_65;
    private int dat_66;
    private int dat_67;
    private int dat_68;
    private int dat_69;
    private int dat_70;
    private int dat_71;
    private int dat_72;
    private int dat_73;
    private int dat_74;
    private int dat_75;
    private int dat_76;
    private int dat_77;
    private int dat_78;
    private int dat_79;
    private int dat_80;
    private int dat_81;
    private int dat_82;
    private int dat_83;
    private int dat_84;
    private int dat_85;
    private int dat_86;
    private int dat_87;
    private int dat_88;
    private int dat_89;
    private int dat_90;
    private int dat_91;
    private int dat_92;
    private int dat_93;
    private int dat_94;
    private int dat_95;
    private int dat_96;
    private int dat_97;
    private int dat_98;
    private int dat_99;

    /**
     * Assigns nothing, so each field keeps the Java default until a setter runs. MainActivity
     * builds new rows with this constructor and then sets only the mode.
     */
    public ZDB() {
    }

    /**
     * These accessors do no range check, so a negative or zero id is kept as given.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getMode() { return mode; }
    /**
     * The mode is not limited to "WIFI" or "GSM"; any string, including null or an empty one, is
     * stored as given.
     */
    public void setMode(String mode) { this.mode = mode; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    /**
     * Each text getter returns the reference it holds. Strings are immutable, so a caller cannot
     * change the row's text through the returned value, only through the matching setter.
     */
    public String getStr0() { return str_0; }
    public void setStr0(String str_0) { this.str_0 = str_0; }
    public String getStr1() { return str_1; }
    public void setStr1(String str_1) { this.str_1 = str_1; }
    public String getStr2() { return str_2; }
    public void setStr2(String str_2) { this.str_2 = str_2; }
    public String getStr3() { return str_3; }
    public void setStr3(String str_3) { this.str_3 = str_3; }
    public String getStr4() { return str_4; }
    public void setStr4(String str_4) { this.str_4 = str_4; }
    public String getStr5() { return str_5; }
    public void setStr5(String str_5) { this.str_5 = str_5; }
    public String getStr6() { return str_6; }
    public void setStr6(String str_6) { this.str_6 = str_6; }
    public String getStr7() { return str_7; }
    public void setStr7(String str_7) { this.str_7 = str_7; }
    public String getStr8() { return str_8; }
    public void setStr8(String str_8) { this.str_8 = str_8; }
    public String getStr9() { return str_9; }
    public void setStr9(String str_9) { this.str_9 = str_9; }
    public String getStr10() { return str_10; }
    public void setStr10(String str_10) { this.str_10 = str_10; }
    public String getStr11() { return str_11; }
    public void setStr11(String str_11) { this.str_11 = str_11; }
    public String getStr12() { return str_12; }
    public void setStr12(String str_12) { this.str_12 = str_12; }
    public String getStr13() { return str_13; }
    public void setStr13(String str_13) { this.str_13 = str_13; }
    public String getStr14() { return str_14; }
    public void setStr14(String str_14) { this.str_14 = str_14; }
    public String getStr15() { return str_15; }
    public void setStr15(String str_15) { this.str_15 = str_15; }
    public String getStr16() { return str_16; }
    public void setStr16(String str_16) { this.str_16 = str_16; }
    public String getStr17() { return str_17; }
    public void setStr17(String str_17) { this.str_17 = str_17; }
    public String getStr18() { return str_18; }
    public void setStr18(String str_18) { this.str_18 = str_18; }
    public String getStr19() { return str_19; }
    public void setStr19(String str_19) { this.str_19 = str_19; }
    public String getStr20() { return str_20; }
    public void setStr20(String str_20) { this.str_20 = str_20; }
    public String getStr21() { return str_21; }
    public void setStr21(String str_21) { this.str_21 = str_21; }
    public String getStr22() { return str_22; }
    public void setStr22(String str_22) { this.str_22 = str_22; }
    public String getStr23() { return str_23; }
    public void setStr23(String str_23) { this.str_23 = str_23; }
    public String getStr24() { return str_24; }
    public void setStr24(String str_24) { this.str_24 = str_24; }
    public String getStr25() { return str_25; }
    public void setStr25(String str_25) { this.str_25 = str_25; }
    public String getStr26() { return str_26; }
    public void setStr26(String str_26) { this.str_26 = str_26; }
    public String getStr27() { return str_27; }
    public void setStr27(String str_27) { this.str_27 = str_27; }
    public String getStr28() { return str_28; }
    public void setStr28(String str_28) { this.str_28 = str_28; }
    public String getStr29() { return str_29; }
    public void setStr29(String str_29) { this.str_29 = str_29; }
    public String getStr30() { return str_30; }
    public void setStr30(String str_30) { this.str_30 = str_30; }
    public String getStr31() { return str_31; }
    public void setStr31(String str_31) { this.str_31 = str_31; }
    public String getStr32() { return str_32; }
    public void setStr32(String str_32) { this.str_32 = str_32; }
    public String getStr33() { return str_33; }
    public void setStr33(String str_33) { this.str_33 = str_33; }
    public String getStr34() { return str_34; }
    public void setStr34(String str_34) { this.str_34 = str_34; }
    public String getStr35() { return str_35; }
    public void setStr35(String str_35) { this.str_35 = str_35; }
    public String getStr36() { return str_36; }
    public void setStr36(String str_36) { this.str_36 = str_36; }
    public String getStr37() { return str_37; }
    public void setStr37(String str_37) { this.str_37 = str_37; }
    public String getStr38() { return str_38; }
    public void setStr38(String str_38) { this.str_38 = str_38; }
    public String getStr39() { return str_39; }
    public void setStr39(String str_39) { this.str_39 = str_39; }
    public String getStr40() { return str_40; }
    public void setStr40(String str_40) { this.str_40 = str_40; }
    public String getStr41() { return str_41; }
    public void setStr41(String str_41) { this.str_41 = str_41; }
    public String getStr42() { return str_42; }
    public void setStr42(String str_42) { this.str_42 = str_42; }
    public String getStr43() { return str_43; }
    public void setStr43(String str_43) { this.str_43 = str_43; }
    public String getStr44() { return str_44; }
    public void setStr44(String str_44) { this.str_44 = str_44; }
    public String getStr45() { return str_45; }
    public void setStr45(String str_45) { this.str_45 = str_45; }
    public String getStr46() { return str_46; }
    public void setStr46(String str_46) { this.str_46 = str_46; }
    public String getStr47() { return str_47; }
    public void setStr47(String str_47) { this.str_47 = str_47; }
    public String getStr48() { return str_48; }
    public void setStr48(String str_48) { this.str_48 = str_48; }
    public String getStr49() { return str_49; }
    public void setStr49(String str_49) { this.str_49 = str_49; }
    /**
     * Slots 50 to 99 follow the same one-to-one pattern. For example, setStr50 writes only str_50
     * and leaves str_5 and dat_50 alone.
     */
    public String getStr50() { return str_50; }
    public void setStr50(String str_50) { this.str_50 = str_50; }
    public String getStr51() { return str_51; }
    public void setStr51(String str_51) { this.str_51 = str_51; }
    public String getStr52() { return str_52; }
    public void setStr52(String str_52) { this.str_52 = str_52; }
    public String getStr53() { return str_53; }
    public void setStr53(String str_53) { this.str_53 = str_53; }
    public String getStr54() { return str_54; }
    public void setStr54(String str_54) { this.str_54 = str_54; }
    public String getStr55() { return str_55; }
    public void setStr55(String str_55) { this.str_55 = str_55; }
    public String getStr56() { return str_56; }
    public void setStr56(String str_56) { this.str_56 = str_56; }
    public String getStr57() { return str_57; }
    public void setStr57(String str_57) { this.str_57 = str_57; }
    public String getStr58() { return str_58; }
    public void setStr58(String str_58) { this.str_58 = str_58; }
    public String getStr59() { return str_59; }
    public void setStr59(String str_59) { this.str_59 = str_59; }
    public String getStr60() { return str_60; }
    public void setStr60(String str_60) { this.str_60 = str_60; }
    public String getStr61() { return str_61; }
    public void setStr61(String str_61) { this.str_61 = str_61; }
    public String getStr62() { return str_62; }
    public void setStr62(String str_62) { this.str_62 = str_62; }
    public String getStr63() { return str_63; }
    public void setStr63(String str_63) { this.str_63 = str_63; }
    public String getStr64() { return str_64; }
    public void setStr64(String str_64) { this.str_64 = str_64; }
    public String getStr65() { return str_65; }
    public void setStr65(String str_65) { this.str_65 = str_65; }
    public String getStr66() { return str_66; }
    public void setStr66(String str_66) { this.str_66 = str_66; }
    public String getStr67() { return str_67; }
    public void setStr67(String str_67) { this.str_67 = str_67; }
    public String getStr68() { return str_68; }
    public void setStr68(String str_68) { this.str_68 = str_68; }
    public String getStr69() { return str_69; }
    public void setStr69(String str_69) { this.str_69 = str_69; }
    public String getStr70() { return str_70; }
    public void setStr70(String str_70) { this.str_70 = str_70; }
    public String getStr71() { return str_71; }
    public void setStr71(String str_71) { this.str_71 = str_71; }
    public String getStr72() { return str_72; }
    public void setStr72(String str_72) { this.str_72 = str_72; }
    public String getStr73() { return str_73; }
    public void setStr73(String str_73) { this.str_73 = str_73; }
    public String getStr74() { return str_74; }
    public void setStr74(String str_74) { this.str_74 = str_74; }
    public String getStr75() { return str_75; }
    public void setStr75(String str_75) { this.str_75 = str_75; }
    public String getStr76() { return str_76; }
    public void setStr76(String str_76) { this.str_76 = str_76; }
    public String getStr77() { return str_77; }
    public void setStr77(String str_77) { this.str_77 = str_77; }
    public String getStr78() { return str_78; }
    public void setStr78(String str_78) { this.str_78 = str_78; }
    public String getStr79() { return str_79; }
    public void setStr79(String str_79) { this.str_79 = str_79; }
    public String getStr80() { return str_80; }
    public void setStr80(String str_80) { this.str_80 = str_80; }
    public String getStr81() { return str_81; }
    public void setStr81(String str_81) { this.str_81 = str_81; }
    public String getStr82() { return str_82; }
    public void setStr82(String str_82) { this.str_82 = str_82; }
    public String getStr83() { return str_83; }
    public void setStr83(String str_83) { this.str_83 = str_83; }
    public String getStr84() { return str_84; }
    public void setStr84(String str_84) { this.str_84 = str_84; }
    public String getStr85() { return str_85; }
    public void setStr85(String str_85) { this.str_85 = str_85; }
    public String getStr86() { return str_86; }
    public void setStr86(String str_86) { this.str_86 = str_86; }
    public String getStr87() { return str_87; }
    public void setStr87(String str_87) { this.str_87 = str_87; }
    public String getStr88() { return str_88; }
    public void setStr88(String str_88) { this.str_88 = str_88; }
    public String getStr89() { return str_89; }
    public void setStr89(String str_89) { this.str_89 = str_89; }
    public String getStr90() { return str_90; }
    public void setStr90(String str_90) { this.str_90 = str_90; }
    public String getStr91() { return str_91; }
    public void setStr91(String str_91) { this.str_91 = str_91; }
    public String getStr92() { return str_92; }
    public void setStr92(String str_92) { this.str_92 = str_92; }
    public String getStr93() { return str_93; }
    public void setStr93(String str_93) { this.str_93 = str_93; }
    public String getStr94() { return str_94; }
    public void setStr94(String str_94) { this.str_94 = str_94; }
    public String getStr95() { return str_95; }
    public void setStr95(String str_95) { this.str_95 = str_95; }
    public String getStr96() { return str_96; }
    public void setStr96(String str_96) { this.str_96 = str_96; }
    public String getStr97() { return str_97; }
    public void setStr97(String str_97) { this.str_97 = str_97; }
    public String getStr98() { return str_98; }
    public void setStr98(String str_98) { this.str_98 = str_98; }
    /**
     * Slot 99 is the last of the 100 text slots, numbered 0 to 99. There is no access by index, so
     * code that picks a slot by number must call the matching named method.
     */
    public String getStr99() { return str_99; }
    public void setStr99(String str_99) { this.str_99 = str_99; }
    /**
     * Each integer getter returns a copy of the value, so changing the returned int leaves the row
     * as it was. Setters overwrite without checking, so a value such as -1 is stored as given.
     */
    public int getDat0() { return dat_0; }
    public void setDat0(int dat_0) { this.dat_0 = dat_0; }
    public int getDat1() { return dat_1; }
    public void setDat1(int dat_1) { this.dat_1 = dat_1; }
    public int getDat2() { return dat_2; }
    public void setDat2(int dat_2) { this.dat_2 = dat_2; }
    public int getDat3() { return dat_3; }
    public void setDat3(int dat_3) { this.dat_3 = dat_3; }
    public int getDat4() { return dat_4; }
    public void setDat4(int dat_4) { this.dat_4 = dat_4; }
    public int getDat5() { return dat_5; }
    public void setDat5(int dat_5) { this.dat_5 = dat_5; }
    public int getDat6() { return dat_6; }
    public void setDat6(int dat_6) { this.dat_6 = dat_6; }
    public int getDat7() { return dat_7; }
    public void setDat7(int dat_7) { this.dat_7 = dat_7; }
    public int getDat8() { return dat_8; }
    public void setDat8(int dat_8) { this.dat_8 = dat_8; }
    public int getDat9() { return dat_9; }
    public void setDat9(int dat_9) { this.dat_9 = dat_9; }
    public int getDat10() { return dat_10; }
    public void setDat10(int dat_10) { this.dat_10 = dat_10; }
    public int getDat11() { return dat_11; }
    public void setDat11(int dat_11) { this.dat_11 = dat_11; }
    public int getDat12() { return dat_12; }
    public void setDat12(int dat_12) { this.dat_12 = dat_12; }
    public int getDat13() { return dat_13; }
    public void setDat13(int dat_13) { this.dat_13 = dat_13; }
    public int getDat14() { return dat_14; }
    public void setDat14(int dat_14) { this.dat_14 = dat_14; }
    public int getDat15() { return dat_15; }
    public void setDat15(int dat_15) { this.dat_15 = dat_15; }
    public int getDat16() { return dat_16; }
    public void setDat16(int dat_16) { this.dat_16 = dat_16; }
    public int getDat17() { return dat_17; }
    public void setDat17(int dat_17) { this.dat_17 = dat_17; }
    public int getDat18() { return dat_18; }
    public void setDat18(int dat_18) { this.dat_18 = dat_18; }
    public int getDat19() { return dat_19; }
    public void setDat19(int dat_19) { this.dat_19 = dat_19; }
    public int getDat20() { return dat_20; }
    public void setDat20(int dat_20) { this.dat_20 = dat_20; }
    public int getDat21() { return dat_21; }
    public void setDat21(int dat_21) { this.dat_21 = dat_21; }
    public int getDat22() { return dat_22; }
    public void setDat22(int dat_22) { this.dat_22 = dat_22; }
    public int getDat23() { return dat_23; }
    public void setDat23(int dat_23) { this.dat_23 = dat_23; }
    public int getDat24() { return dat_24; }
    public void setDat24(int dat_24) { this.dat_24 = dat_24; }
    public int getDat25() { return dat_25; }
    public void setDat25(int dat_25) { this.dat_25 = dat_25; }
    public int getDat26() { return dat_26; }
    public void setDat26(int dat_26) { this.dat_26 = dat_26; }
    public int getDat27() { return dat_27; }
    public void setDat27(int dat_27) { this.dat_27 = dat_27; }
    public int getDat28() { return dat_28; }
    public void setDat28(int dat_28) { this.dat_28 = dat_28; }
    public int getDat29() { return dat_29; }
    public void setDat29(int dat_29) { this.dat_29 = dat_29; }
    public int getDat30() { return dat_30; }
    public void setDat30(int dat_30) { this.dat_30 = dat_30; }
    public int getDat31() { return dat_31; }
    public void setDat31(int dat_31) { this.dat_31 = dat_31; }
    public int getDat32() { return dat_32; }
    public void setDat32(int dat_32) { this.dat_32 = dat_32; }
    public int getDat33() { return dat_33; }
    public void setDat33(int dat_33) { this.dat_33 = dat_33; }
    public int getDat34() { return dat_34; }
    public void setDat34(int dat_34) { this.dat_34 = dat_34; }
    public int getDat35() { return dat_35; }
    public void setDat35(int dat_35) { this.dat_35 = dat_35; }
    public int getDat36() { return dat_36; }
    public void setDat36(int dat_36) { this.dat_36 = dat_36; }
    public int getDat37() { return dat_37; }
    public void setDat37(int dat_37) { this.dat_37 = dat_37; }
    public int getDat38() { return dat_38; }
    public void setDat38(int dat_38) { this.dat_38 = dat_38; }
    public int getDat39() { return dat_39; }
    public void setDat39(int dat_39) { this.dat_39 = dat_39; }
    public int getDat40() { return dat_40; }
    public void setDat40(int dat_40) { this.dat_40 = dat_40; }
    public int getDat41() { return dat_41; }
    public void setDat41(int dat_41) { this.dat_41 = dat_41; }
    public int getDat42() { return dat_42; }
    public void setDat42(int dat_42) { this.dat_42 = dat_42; }
    public int getDat43() { return dat_43; }
    public void setDat43(int dat_43) { this.dat_43 = dat_43; }
    public int getDat44() { return dat_44; }
    public void setDat44(int dat_44) { this.dat_44 = dat_44; }
    public int getDat45() { return dat_45; }
    public void setDat45(int dat_45) { this.dat_45 = dat_45; }
    public int getDat46() { return dat_46; }
    public void setDat46(int dat_46) { this.dat_46 = dat_46; }
    public int getDat47() { return dat_47; }
    public void setDat47(int dat_47) { this.dat_47 = dat_47; }
    public int getDat48() { return dat_48; }
    public void setDat48(int dat_48) { this.dat_48 = dat_48; }
    public int getDat49() { return dat_49; }
    public void setDat49(int dat_49) { this.dat_49 = dat_49; }
    /**
     * From slot 50 on, the pattern is unchanged. For example, getDat50 reads dat_50 and nothing
     * else.
     */
    public int getDat50() { return dat_50; }
    public void setDat50(int dat_50) { this.dat_50 = dat_50; }
    public int getDat51() { return dat_51; }
    public void setDat51(int dat_51) { this.dat_51 = dat_51; }
    public int getDat52() { return dat_52; }
    public void setDat52(int dat_52) { this.dat_52 = dat_52; }
    public int getDat53() { return dat_53; }
    public void setDat53(int dat_53) { this.dat_53 = dat_53; }
    public int getDat54() { return dat_54; }
    public void setDat54(int dat_54) { this.dat_54 = dat_54; }
    public int getDat55() { return dat_55; }
    public void setDat55(int dat_55) { this.dat_55 = dat_55; }
    public int getDat56() { return dat_56; }
    public void setDat56(int dat_56) { this.dat_56 = dat_56; }
    public int getDat57() { return dat_57; }
    public void setDat57(int dat_57) { this.dat_57 = dat_57; }
    public int getDat58() { return dat_58; }
    public void setDat58(int dat_58) { this.dat_58 = dat_58; }
    public int getDat59() { return dat_59; }
    public void setDat59(int dat_59) { this.dat_59 = dat_59; }
    public int getDat60() { return dat_60; }
    public void setDat60(int dat_60) { this.dat_60 = dat_60; }
    public int getDat61() { return dat_61; }
    public void setDat61(int dat_61) { this.dat_61 = dat_61; }
    public int getDat62() { return dat_62; }
    public void setDat62(int dat_62) { this.dat_62 = dat_62; }
    public int getDat63() { return dat_63; }
    public void setDat63(int dat_63) { this.dat_63 = dat_63; }
    public int getDat64() { return dat_64; }
    public void setDat64(int dat_64) { this.dat_64 = dat_64; }
    public int getDat65() { return dat_65; }
    public void setDat65(int dat_65) { this.dat_65 = dat_65; }
    public int getDat66() { return dat_66; }
    public void setDat66(int dat_66) { this.dat_66 = dat_66; }
    public int getDat67() { return dat_67; }
    public void setDat67(int dat_67) { this.dat_67 = dat_67; }
    public int getDat68() { return dat_68; }
    public void setDat68(int dat_68) { this.dat_68 = dat_68; }
    public int getDat69() { return dat_69; }
    public void setDat69(int dat_69) { this.dat_69 = dat_69; }
    public int getDat70() { return dat_70; }
    public void setDat70(int dat_70) { this.dat_70 = dat_70; }
    public int getDat71() { return dat_71; }
    public void setDat71(int dat_71) { this.dat_71 = dat_71; }
    public int getDat72() { return dat_72; }
    public void setDat72(int dat_72) { this.dat_72 = dat_72; }
    public int getDat73() { return dat_73; }
    public void setDat73(int dat_73) { this.dat_73 = dat_73; }
    public int getDat74() { return dat_74; }
    public void setDat74(int dat_74) { this.dat_74 = dat_74; }
    public int getDat75() { return dat_75; }
    public void setDat75(int dat_75) { this.dat_75 = dat_75; }
    public int getDat76() { return dat_76; }
    public void setDat76(int dat_76) { this.dat_76 = dat_76; }
    public int getDat77() { return dat_77; }
    public void setDat77(int dat_77) { this.dat_77 = dat_77; }
    public int getDat78() { return dat_78; }
    public void setDat78(int dat_78) { this.dat_78 = dat_78; }
    public int getDat79() { return dat_79; }
    public void setDat79(int dat_79) { this.dat_79 = dat_79; }
    public int getDat80() { return dat_80; }
    public void setDat80(int dat_80) { this.dat_80 = dat_80; }
    public int getDat81() { return dat_81; }
    public void setDat81(int dat_81) { this.dat_81 = dat_81; }
    public int getDat82() { return dat_82; }
    public void setDat82(int dat_82) { this.dat_82 = dat_82; }
    public int getDat83() { return dat_83; }
    public void setDat83(int dat_83) { this.dat_83 = dat_83; }
    public int getDat84() { return dat_84; }
    public void setDat84(int dat_84) { this.dat_84 = dat_84; }
    public int getDat85() { return dat_85; }
    public void setDat85(int dat_85) { this.dat_85 = dat_85; }
    public int getDat86() { return dat_86; }
    public void setDat86(int dat_86) { this.dat_86 = dat_86; }
    public int getDat87() { return dat_87; }
    public void setDat87(int dat_87) { this.dat_87 = dat_87; }
    public int getDat88() { return dat_88; }
    public void setDat88(int dat_88) { this.dat_88 = dat_88; }
    public int getDat89() { return dat_89; }
    public void setDat89(int dat_89) { this.dat_89 = dat_89; }
    public int getDat90() { return dat_90; }
    public void setDat90(int dat_90) { this.dat_90 = dat_90; }
    public int getDat91() { return dat_91; }
    public void setDat91(int dat_91) { this.dat_91 = dat_91; }
    public int getDat92() { return dat_92; }
    public void setDat92(int dat_92) { this.dat_92 = dat_92; }
    public int getDat93() { return dat_93; }
    public void setDat93(int dat_93) { this.dat_93 = dat_93; }
    public int getDat94() { return dat_94; }
    public void setDat94(int dat_94) { this.dat_94 = dat_94; }
    public int getDat95() { return dat_95; }
    public void setDat95(int dat_95) { this.dat_95 = dat_95; }
    public int getDat96() { return dat_96; }
    public void setDat96(int dat_96) { this.dat_96 = dat_96; }
    public int getDat97() { return dat_97; }
    public void setDat97(int dat_97) { this.dat_97 = dat_97; }
    public int getDat98() { return dat_98; }
    public void setDat98(int dat_98) { this.dat_98 = dat_98; }
    /**
     * Slot 99 is the last of the 100 integer slots, numbered 0 to 99, matching the 100 text slots
     * one for one.
     */
    public int getDat99() { return dat_99; }
    public void setDat99(int dat_99) { this.dat_99 = dat_99; }
}
