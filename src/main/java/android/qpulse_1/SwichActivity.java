/*
 * Controls up to 24 switches on a remote device and sends their states either over a TCP socket or
 * by SMS, with MainMode choosing which. On start it loads one database row, picked by the "DBI"
 * extra, into SwichReg (0 off, 1 on, 2 a push-button press waiting to be sent) and ModeSwich (0
 * latching key, 1 push button), and draws each button's icon from those two arrays. Taps change
 * SwichReg and rebuild msg_send, which is "QPSWI" followed by one digit per slot. SwichSend saves
 * the states and transmits msg_send. While Setting_Select is 1, a tap instead opens a dialog that
 * renames the switch and sets its mode, and that change is saved at once. onCreate must load the
 * row before drawing icons, and must set the screen ratio before any resize_pic call.
 */
package android.qpulse_1;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;

public class SwichActivity extends AppCompatActivity {
    /**
     * Divisor for every icon size in resize_pic. It is 1 until updatedisplay_Size replaces it.
     */
    float dispaly_rato = 1;
    /**
     * "GSM" sends by SMS through a confirmation dialog. Any other value sends over Wi-Fi. It is
     * read from the "MMs_" extra.
     */
    public String MainMode ="";
    /**
     * Copy of msg_send taken just before an SMS is sent, so later edits to msg_send do not change
     * the text already checked.
     */
    String sms_message = "";
    /**
     * Destination number read from str_2 of the row. Both SMS steps require it to be non-empty and
     * digits only.
     */
    String sms_phone_number = "";
    String sms_password = "";
    /**
     * Loaded from dat_20 and written back unchanged on every db_core_update_custom.
     */
    public int Max_Film =0;
    /**
     * 0 means a tap on a switch toggles it. 1 means a tap opens its settings dialog. SwichSend
     * resets it to 0.
     */
    public int Setting_Select =0;
    String msg_receive = "QP_NULL";
    /**
     * Command text: "QPSWI" followed by one digit per slot. Every builder adds digits for 100
     * slots, so a full message is 105 characters.
     */
    String msg_send = "QP_NULL";

    /**
     * One entry per message digit. Only slots 0 to 23 have buttons and database bits, so slots 24
     * to 99 change only through the all-off and all-on handlers.
     */
    int [] SwichReg = new int[100];
    /**
     * Only slots 0 to 23 are ever set from the database or the dialog, so the other slots stay 0
     * (latching).
     */
    int [] ModeSwich = new int[100];
    /**
     * Index a of this array is slot a in SwichReg, ModeSwich and the message.
     */
    Button [] btns = new Button[24];
    /**
     * Connect timeout in milliseconds for the Wi-Fi send.
     */
    long TimeWait = 500;
    Socket socket = null;
    /**
     * Target host and port can be overridden through JVM system properties. Otherwise the defaults
     * shown here apply.
     */
    String ServerIP = System.getProperty("device.ip", "192.168.4.1");
    int ServerPort = Integer.getInteger("device.port", 8888);
    private PrintWriter printwriter;
    private BufferedReader in_bufferedReader;

    /**
     * Database helper. Each database method creates a new instance before using it.
     */
    ZDB_SQlight mydb;
    /**
     * Row id of the device being controlled. Reads match it against each row id, and updates pass
     * it as a string.
     */
    public int db_index =0;
    /**
     * Request code passed to requestPermissions when SEND_SMS is not yet granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;


    Button btn_setting,btn_clean_all,btn_select_all,btn_send;
    /**
     * Index of the switch most recently tapped. The settings dialog's OK listener reads this field
     * when it is clicked, not when the dialog opens.
     */
    public int n_sel =0;
    SocketAddress socketAddress;
    OutputStream outputStream;
    public ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swich);
        // Permitting everything lets CodeSwich_send_wifi connect and write on the UI thread
        // without a StrictMode violation. That send blocks for up to TimeWait.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // These ids map to slots in the same order that SwichSelect uses, so button_swidN is slot
        // N-1.
        btns[0] = (Button) findViewById(R.id.button_swid1);
        btns[1] = (Button) findViewById(R.id.button_swid2);
        btns[2] = (Button) findViewById(R.id.button_swid3);
        btns[3] = (Button) findViewById(R.id.button_swid4);
        btns[4] = (Button) findViewById(R.id.button_swid5);
        btns[5] = (Button) findViewById(R.id.button_swid6);
        btns[6] = (Button) findViewById(R.id.button_swid7);
        btns[7] = (Button) findViewById(R.id.button_swid8);
        btns[8] = (Button) findViewById(R.id.button_swid9);
        btns[9] = (Button) findViewById(R.id.button_swid10);
        btns[10] = (Button) findViewById(R.id.button_swid11);
        btns[11] = (Button) findViewById(R.id.button_swid12);
        btns[12] = (Button) findViewById(R.id.button_swid13);
        btns[13] = (Button) findViewById(R.id.button_swid14);
        btns[14] = (Button) findViewById(R.id.button_swid15);
        btns[15] = (Button) findViewById(R.id.button_swid16);
        btns[16] = (Button) findViewById(R.id.button_swid17);
        btns[17] = (Button) findViewById(R.id.button_swid18);
        btns[18] = (Button) findViewById(R.id.button_swid19);
        btns[19] = (Button) findViewById(R.id.button_swid20);
        btns[20] = (Button) findViewById(R.id.button_swid21);
        btns[21] = (Button) findViewById(R.id.button_swid22);
        btns[22] = (Button) findViewById(R.id.button_swid23);
        btns[23] = (Button) findViewById(R.id.button_swid24);
        btn_setting = (Button) findViewById(R.id.button26_id);
        btn_clean_all = (Button) findViewById(R.id.button15);
        btn_select_all = (Button) findViewById(R.id.button24);
        btn_send = (Button) findViewById(R.id.button25);
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, and both reads would then throw.
        // MainMode is null if "MMs_" is absent.
        MainMode = extras.getString("MMs_");
        db_index = getIntent().getExtras().getInt("DBI");
        // Must run before the icon loop, which reads SwichReg and ModeSwich. It also sets the
        // button labels.
        db_read_query_custom();
        // Must run before the first resize_pic call below, or icons would be drawn at the unscaled
        // ratio of 1.
        updatedisplay_Size();
        Drawable img;
        // Stored states are only 0 or 1, so the first message has '1' for each switch stored on.
        // Example: only slot 2 on gives "QPSWI001" followed by 97 zeros.
        msg_send ="QPSWI";
        for(int a=0;a<24;a++){
            if(SwichReg[a] ==1){
                msg_send += "1";
                // A latching key shows its on or off icon. A push-button slot shows the off icon
                // even when its stored bit is 1, yet it still adds '1' to the message.
                if(ModeSwich[a]==0) {
                    img = getBaseContext().getResources().getDrawable( R.drawable.p_key_swich_on );
                    btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img,90), null, null, null );
                }
                else {
                    img = getBaseContext().getResources().getDrawable( R.drawable.p_swich_off );
                    btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img, 90), null, null, null );
                }
            }
            else {
                msg_send += "0";
                if(ModeSwich[a]==0) {
                    img = getBaseContext().getResources().getDrawable( R.drawable.p_key_swich_off );
                    btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img, 90), null, null, null );
                }
                else {
                    img = getBaseContext().getResources().getDrawable( R.drawable.p_swich_off );
                    btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img, 90), null, null, null );
                }
            }

        }
        // Pads slots 24 to 99 with '0', giving 100 digits after the prefix.
        for(int a=24;a<100;a++){
            msg_send += "0";
        }
        // Draws the four control buttons. Settings starts with its off icon, which matches
        // Setting_Select being 0.
        update_pre_image();

    }
    /**
     * Icons go above the text at base size 150, while switch icons go to the left at base size 90.
     */
    private void update_pre_image(){
        Drawable img;
        img = getBaseContext().getResources().getDrawable(R.drawable.p_send);
        btn_send.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic( img,150), null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_all_on);
        btn_select_all.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic( img,150), null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_all_off);
        btn_clean_all.setCompoundDrawablesWithIntrinsicBounds(null,resize_pic( img,150), null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_setting_off);
        btn_setting.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic( img,150), null, null);
    }
    /**
     * Flips between switching and editing. Only the icon and Setting_Select change, and nothing is
     * saved.
     */
    public void setting_swich(View v){

        Drawable img;
        if(Setting_Select ==0){
            Setting_Select =1;
            img = getBaseContext().getResources().getDrawable(R.drawable.p_setting_on);
            btn_setting.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic( img,150), null, null);
        }
        else {
            Setting_Select = 0;
            img = getBaseContext().getResources().getDrawable(R.drawable.p_setting_off);
            btn_setting.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic( img,150), null, null);
        }
    }
    /**
     * Reads every row and uses the first whose id equals db_index, then returns. If no row
     * matches, the arrays stay 0 and the buttons keep their layout labels. Any exception is shown
     * as a toast and leaves partial state.
     */
    public void db_read_query_custom(){
        try {


            mydb = new ZDB_SQlight(this);
            List<ZDB> list = mydb.getAll();
            int comp_id;
            int check;
            for (ZDB cn : list) {

                comp_id = cn.getId();
                if (comp_id == db_index) {
                    sms_password = cn.getStr0();
                    sms_phone_number =cn.getStr2();
                    Max_Film = cn.getDat20();

                    // each bit of dat_10..dat_12 holds the state of one switch, dat_15..dat_17 its mode
                    check = cn.getDat10();
                    // Bit k of dat_10 sets slot k, bit k of dat_11 sets slot 8+k, and bit k of
                    // dat_12 sets slot 16+k. Example: dat_10 = 5 (binary 101) turns on slots 0 and
                    // 2. Bits above 128 are ignored.
                    if ((check & 1) == 1) {SwichReg[0] = 1;}
                    else {SwichReg[0] = 0;}
                    if ((check & 2) == 2) {SwichReg[1] = 1;}
                    else {SwichReg[1] = 0;}
                    if ((check & 4) == 4) {SwichReg[2] = 1;}
                    else {SwichReg[2] = 0;}
                    if ((check & 8) == 8) {SwichReg[3] = 1;}
                    else {SwichReg[3] = 0;}
                    if ((check & 16) == 16) {SwichReg[4] = 1;}
                    else {SwichReg[4] = 0;}
                    if ((check & 32) == 32) {SwichReg[5] = 1;}
                    else {SwichReg[5] = 0;}
                    if ((check & 64) == 64) {SwichReg[6] = 1;}
                    else {SwichReg[6] = 0;}
                    if ((check & 128) == 128) {SwichReg[7] = 1;}
                    else {SwichReg[7] = 0;}

                    check = cn.getDat11();
                    if ((check & 1) == 1) {SwichReg[8] = 1;}
                    else {SwichReg[8] = 0;}
                    if ((check & 2) == 2) {SwichReg[9] = 1;}
                    else {SwichReg[9] = 0;}
                    if ((check & 4) == 4) {SwichReg[10] = 1;}
                    else {SwichReg[10] = 0;}
                    if ((check & 8) == 8) {SwichReg[11] = 1;}
                    else {SwichReg[11] = 0;}
                    if ((check & 16) == 16) {SwichReg[12] = 1;}
                    else {SwichReg[12] = 0;}
                    if ((check & 32) == 32) {SwichReg[13] = 1;}
                    else {SwichReg[13] = 0;}
                    if ((check & 64) == 64) {SwichReg[14] = 1;}
                    else {SwichReg[14] = 0;}
                    if ((check & 128) == 128) {SwichReg[15] = 1;}
                    else {SwichReg[15] = 0;}

                    check = cn.getDat12();
                    if ((check & 1) == 1) {SwichReg[16] = 1;}
                    else {SwichReg[16] = 0;}
                    if ((check & 2) == 2) {SwichReg[17] = 1;}
                    else {SwichReg[17] = 0;}
                    if ((check & 4) == 4) {SwichReg[18] = 1;}
                    else {SwichReg[18] = 0;}
                    if ((check & 8) == 8) {SwichReg[19] = 1;}
                    else {SwichReg[19] = 0;}
                    if ((check & 16) == 16) {SwichReg[20] = 1;}
                    else {SwichReg[20] = 0;}
                    if ((check & 32) == 32) {SwichReg[21] = 1;}
                    else {SwichReg[21] = 0;}
                    if ((check & 64) == 64) {SwichReg[22] = 1;}
                    else {SwichReg[22] = 0;}
                    if ((check & 128) == 128) {SwichReg[23] = 1;}
                    else {SwichReg[23] = 0;}

                    // Same packing for modes: a set bit marks a push button. Example: dat_16 = 128
                    // makes slot 15 a push button.
                    check = cn.getDat15();
                    if ((check & 1) == 1) {ModeSwich[0] = 1;}
                    else {ModeSwich[0] = 0;}
                    if ((check & 2) == 2) {ModeSwich[1] = 1;}
                    else {ModeSwich[1] = 0;}
                    if ((check & 4) == 4) {ModeSwich[2] = 1;}
                    else {ModeSwich[2] = 0;}
                    if ((check & 8) == 8) {ModeSwich[3] = 1;}
                    else {ModeSwich[3] = 0;}
                    if ((check & 16) == 16) {ModeSwich[4] = 1;}
                    else {ModeSwich[4] = 0;}
                    if ((check & 32) == 32) {ModeSwich[5] = 1;}
                    else {ModeSwich[5] = 0;}
                    if ((check & 64) == 64) {ModeSwich[6] = 1;}
                    else {ModeSwich[6] = 0;}
                    if ((check & 128) == 128) {ModeSwich[7] = 1;}
                    else {ModeSwich[7] = 0;}

                    check = cn.getDat16();
                    if ((check & 1) == 1) {ModeSwich[8] = 1;}
                    else {ModeSwich[8] = 0;}
                    if ((check & 2) == 2) {ModeSwich[9] = 1;}
                    else {ModeSwich[9] = 0;}
                    if ((check & 4) == 4) {ModeSwich[10] = 1;}
                    else {ModeSwich[10] = 0;}
                    if ((check & 8) == 8) {ModeSwich[11] = 1;}
                    else {ModeSwich[11] = 0;}
                    if ((check & 16) == 16) {ModeSwich[12] = 1;}
                    else {ModeSwich[12] = 0;}
                    if ((check & 32) == 32) {ModeSwich[13] = 1;}
                    else {ModeSwich[13] = 0;}
                    if ((check & 64) == 64) {ModeSwich[14] = 1;}
                    else {ModeSwich[14] = 0;}
                    if ((check & 128) == 128) {ModeSwich[15] = 1;}
                    else {ModeSwich[15] = 0;}

                    check = cn.getDat17();
                    if ((check & 1) == 1) {ModeSwich[16] = 1;}
                    else {ModeSwich[16] = 0;}
                    if ((check & 2) == 2) {ModeSwich[17] = 1;}
                    else {ModeSwich[17] = 0;}
                    if ((check & 4) == 4) {ModeSwich[18] = 1;}
                    else {ModeSwich[18] = 0;}
                    if ((check & 8) == 8) {ModeSwich[19] = 1;}
                    else {ModeSwich[19] = 0;}
                    if ((check & 16) == 16) {ModeSwich[20] = 1;}
                    else {ModeSwich[20] = 0;}
                    if ((check & 32) == 32) {ModeSwich[21] = 1;}
                    else {ModeSwich[21] = 0;}
                    if ((check & 64) == 64) {ModeSwich[22] = 1;}
                    else {ModeSwich[22] = 0;}
                    if ((check & 128) == 128) {ModeSwich[23] = 1;}
                    else {ModeSwich[23] = 0;}

                    // Labels str_10 to str_33 map in order to slots 0 to 23.
                    // db_core_update_name_mode writes them back the same way.
                    btns[0].setText(cn.getStr10());
                    btns[1].setText(cn.getStr11());
                    btns[2].setText(cn.getStr12());
                    btns[3].setText(cn.getStr13());
                    btns[4].setText(cn.getStr14());
                    btns[5].setText(cn.getStr15());
                    btns[6].setText(cn.getStr16());
                    btns[7].setText(cn.getStr17());
                    btns[8].setText(cn.getStr18());
                    btns[9].setText(cn.getStr19());
                    btns[10].setText(cn.getStr20());
                    btns[11].setText(cn.getStr21());
                    btns[12].setText(cn.getStr22());
                    btns[13].setText(cn.getStr23());
                    btns[14].setText(cn.getStr24());
                    btns[15].setText(cn.getStr25());
                    btns[16].setText(cn.getStr26());
                    btns[17].setText(cn.getStr27());
                    btns[18].setText(cn.getStr28());
                    btns[19].setText(cn.getStr29());
                    btns[20].setText(cn.getStr30());
                    btns[21].setText(cn.getStr31());
                    btns[22].setText(cn.getStr32());
                    btns[23].setText(cn.getStr33());
                    return;
                }
            }
        }
        catch (Exception e){ ShowToast(e.toString()); }
    }
    /**
     * Packs SwichReg slots 0 to 23 into three bytes, the reverse of the read above. Only a value
     * of exactly 1 sets a bit, so a pending push-button 2 is stored as off. Both send paths clear
     * 2s before calling this.
     */
    public void db_core_update_custom(){
        try {

            mydb = new ZDB_SQlight(this);
            ContentValues values = new ContentValues();
            values.put("dat_20", Max_Film);
            int check =0;
            // Example: only slots 0 and 7 on gives dat_10 = 1 | 128 = 129.
            if(SwichReg[0]==1){ check |= 1;}
            if(SwichReg[1]==1){ check |= 2;}
            if(SwichReg[2]==1){ check |= 4;}
            if(SwichReg[3]==1){ check |= 8;}
            if(SwichReg[4]==1){ check |= 16;}
            if(SwichReg[5]==1){ check |= 32;}
            if(SwichReg[6]==1){ check |= 64;}
            if(SwichReg[7]==1){ check |= 128;}
            values.put("dat_10", check);
            check =0;
            // Slot 8+k maps to bit k. Example: slots 8 and 11 on gives dat_11 = 1 | 8 = 9.
            if(SwichReg[8]==1){ check |= 1;}
            if(SwichReg[9]==1){ check |= 2;}
            if(SwichReg[10]==1){ check |= 4;}
            if(SwichReg[11]==1){ check |= 8;}
            if(SwichReg[12]==1){ check |= 16;}
            if(SwichReg[13]==1){ check |= 32;}
            if(SwichReg[14]==1){ check |= 64;}
            if(SwichReg[15]==1){ check |= 128;}
            values.put("dat_11", check);
            check =0;
            if(SwichReg[16]==1){ check |= 1;}
            if(SwichReg[17]==1){ check |= 2;}
            if(SwichReg[18]==1){ check |= 4;}
            if(SwichReg[19]==1){ check |= 8;}
            if(SwichReg[20]==1){ check |= 16;}
            if(SwichReg[21]==1){ check |= 32;}
            if(SwichReg[22]==1){ check |= 64;}
            if(SwichReg[23]==1){ check |= 128;}
            values.put("dat_12", check);
            // Writes dat_20 and the three state bytes to row db_index. The label and mode columns
            // are not part of this update.
            mydb.update_custom(values, String.valueOf(db_index));
        }
        catch (Exception e){ ShowToast(e.toString()); }
    }
    /**
     * Saves all 24 labels and the mode bytes straight from the current buttons and ModeSwich. It
     * runs as soon as the settings dialog is confirmed, not at send time.
     */
    public void db_core_update_name_mode(){
        try {

            mydb = new ZDB_SQlight(this);
            ContentValues values = new ContentValues();
            values.put("str_10", btns[0].getText().toString());
            values.put("str_11", btns[1].getText().toString());
            values.put("str_12", btns[2].getText().toString());
            values.put("str_13", btns[3].getText().toString());
            values.put("str_14", btns[4].getText().toString());
            values.put("str_15", btns[5].getText().toString());
            values.put("str_16", btns[6].getText().toString());
            values.put("str_17", btns[7].getText().toString());
            values.put("str_18", btns[8].getText().toString());
            values.put("str_19", btns[9].getText().toString());
            values.put("str_20", btns[10].getText().toString());
            values.put("str_21", btns[11].getText().toString());
            values.put("str_22", btns[12].getText().toString());
            values.put("str_23", btns[13].getText().toString());
            values.put("str_24", btns[14].getText().toString());
            values.put("str_25", btns[15].getText().toString());
            values.put("str_26", btns[16].getText().toString());
            values.put("str_27", btns[17].getText().toString());
            values.put("str_28", btns[18].getText().toString());
            values.put("str_29", btns[19].getText().toString());
            values.put("str_30", btns[20].getText().toString());
            values.put("str_31", btns[21].getText().toString());
            values.put("str_32", btns[22].getText().toString());
            values.put("str_33", btns[23].getText().toString());

            // Same bit layout as the state bytes. Example: ModeSwich[0] and ModeSwich[1] set gives
            // dat_15 = 3.
            int check = 0;
            if (ModeSwich[0] == 1) { check |= 1; }
            if (ModeSwich[1] == 1) { check |= 2; }
            if (ModeSwich[2] == 1) { check |= 4; }
            if (ModeSwich[3] == 1) { check |= 8; }
            if (ModeSwich[4] == 1) { check |= 16; }
            if (ModeSwich[5] == 1) { check |= 32; }
            if (ModeSwich[6] == 1) { check |= 64; }
            if (ModeSwich[7] == 1) { check |= 128; }
            values.put("dat_15", check);

            check = 0;
            if (ModeSwich[8] == 1) { check |= 1; }
            if (ModeSwich[9] == 1) { check |= 2; }
            if (ModeSwich[10] == 1) { check |= 4; }
            if (ModeSwich[11] == 1) { check |= 8; }
            if (ModeSwich[12] == 1) { check |= 16; }
            if (ModeSwich[13] == 1) { check |= 32; }
            if (ModeSwich[14] == 1) { check |= 64; }
            if (ModeSwich[15] == 1) { check |= 128; }
            values.put("dat_16", check);

            check = 0;
            if (ModeSwich[16] == 1) { check |= 1; }
            if (ModeSwich[17] == 1) { check |= 2; }
            if (ModeSwich[18] == 1) { check |= 4; }
            if (ModeSwich[19] == 1) { check |= 8; }
            if (ModeSwich[20] == 1) { check |= 16; }
            if (ModeSwich[21] == 1) { check |= 32; }
            if (ModeSwich[22] == 1) { check |= 64; }
            if (ModeSwich[23] == 1) { check |= 128; }
            values.put("dat_17", check);
            // Switch states are not part of this update, so a mode change leaves dat_10 to dat_12
            // as they were.
            mydb.update_custom(values, String.valueOf(db_index));


        } catch (Exception e) {
            ShowToast(e.toString());
        }
    }
    /**
     * Turns every slot off and rebuilds msg_send as "QPSWI" plus 100 zeros. Nothing is sent or
     * saved until SwichSend, and modes are unchanged.
     */
    public void Swich_Clean_All(View v){

        Drawable img;
        msg_send ="QPSWI";
        for(int a=0;a<100;a++){
            	SwichReg[a] =0;
                msg_send += "0";
                // Only the first 24 slots have buttons to redraw.
                if(a<24) {
                    if(ModeSwich[a]==0) {
                        img = getBaseContext().getResources().getDrawable(R.drawable.p_key_swich_off);
                        btns[a].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 90), null, null, null);
                    }
                    else{
                        img = getBaseContext().getResources().getDrawable(R.drawable.p_swich_off);
                        btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img, 90), null, null, null );

                    }
                }
        }
    }
    /**
     * Sets latching slots to 1 and push-button slots to 2, with matching digits. Slots 24 to 99
     * have mode 0, so they become 1 and add '1'. Nothing is sent or saved here.
     */
    public void Swich_Active_All(View v){
        Drawable img;
        msg_send ="QPSWI";
        for(int a=0;a<100;a++){
            if(ModeSwich[a]==0) {
                SwichReg[a] =1;
                msg_send += "1";

            }
            else {
                SwichReg[a] = 2;
                msg_send += "2";
            }
            // Push-button slots get the on icon here, unlike the load in onCreate, because their
            // value is now the pending 2.
            if(a<24) {
                if(ModeSwich[a]==0) {
                    img = getBaseContext().getResources().getDrawable( R.drawable.p_key_swich_on );
                    btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img,90), null, null, null );
                }
                else{
                    img = getBaseContext().getResources().getDrawable(R.drawable.p_swich_on);
                    btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img, 90), null, null, null);
                }
            }
        }
    }
    /**
     * Always leaves settings mode first, so the next tap toggles again.
     */
    public void SwichSend(View v){
        Drawable img;
        Setting_Select =0;
        img = getBaseContext().getResources().getDrawable(R.drawable.p_setting_off);
        btn_setting.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic( img,150), null, null);
        // The SMS path only opens a confirmation. Clearing, saving and sending happen in its OK
        // handler.
        if (MainMode.equals("GSM")) {
            sms_anilize_send_Swich_alertdialog();
        }
        else {
                // Pending push-button presses are cleared before saving, so the database never
                // records a press as on.
                for(int a=0;a<100;a++){
                   if(SwichReg[a] ==2){
                       SwichReg[a] =0;
                       img = getBaseContext().getResources().getDrawable( R.drawable.p_swich_off );
                       btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img, 90), null, null, null );
                   }
               }
            db_core_update_custom();
            // Sends the msg_send built by the last tap or bulk action, which still carries the '2'
            // digits for the presses just cleared.
            CodeSwich_send_wifi();
                // Rebuilds the message after the send so a press is not repeated. Latching keys
                // keep their digit, and push-button slots become '0'. Example: slot 0 on (key) and
                // slot 1 pressed (push) gives "QPSWI10" followed by zeros.
                msg_send = "QPSWI";
                for(int a=0;a<100;a++){
                    if(a<24) {
                        if (ModeSwich[a] == 0) {
                            if(SwichReg[a] ==1) {
                                msg_send += "1";
                                img = getBaseContext().getResources().getDrawable(R.drawable.p_key_swich_on);
                                btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic(img,90),null, null, null);

                            }
                            else {
                                msg_send += "0";
                                img = getBaseContext().getResources().getDrawable( R.drawable.p_key_swich_off );
                                btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img, 90), null, null, null );

                            }
                        }
                        if (ModeSwich[a] == 1) {
                            msg_send += "0";
                            img = getBaseContext().getResources().getDrawable( R.drawable.p_swich_off );
                            btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img, 90), null, null, null );
                        }
                    }
                    else{
                        msg_send += "0";
                    }
                }

        }
    }

    /**
     * Maps the tapped button to its slot. A view that is not one of the 24 switches is ignored.
     */
    public void SwichSelect(View v){
        switch (v.getId()){
            case R.id.button_swid1: n_sel =0;  break;
            case R.id.button_swid2: n_sel =1;  break;
            case R.id.button_swid3: n_sel =2;  break;
            case R.id.button_swid4: n_sel =3;  break;
            case R.id.button_swid5: n_sel =4;  break;
            case R.id.button_swid6: n_sel =5;  break;
            case R.id.button_swid7: n_sel =6;  break;
            case R.id.button_swid8: n_sel =7;  break;
            case R.id.button_swid9: n_sel =8;  break;
            case R.id.button_swid10: n_sel =9; break;
            case R.id.button_swid11: n_sel =10;  break;
            case R.id.button_swid12: n_sel =11;  break;
            case R.id.button_swid13: n_sel =12;  break;
            case R.id.button_swid14: n_sel =13;  break;
            case R.id.button_swid15: n_sel =14;  break;
            case R.id.button_swid16: n_sel =15;  break;
            case R.id.button_swid17: n_sel =16;  break;
            case R.id.button_swid18: n_sel =17;  break;
            case R.id.button_swid19: n_sel =18;  break;
            case R.id.button_swid20: n_sel =19;  break;
            case R.id.button_swid21: n_sel =20;  break;
            case R.id.button_swid22: n_sel =21;  break;
            case R.id.button_swid23: n_sel =22;  break;
            case R.id.button_swid24: n_sel =23;  break;
            default: return;
        }
        Drawable img;
        // Toggle mode. Only the tapped slot changes, and the whole message is rebuilt from
        // SwichReg. Nothing is saved until SwichSend.
        if(Setting_Select ==0) {
            msg_send = "QPSWI";
            for(int a=0;a<100;a++){
                if(a==n_sel) {
                    // A slot that is on or pressed goes to 0 and '0', whatever its mode, so a
                    // pending press can be undone before sending.
                    if (SwichReg[n_sel] == 1 || SwichReg[n_sel] == 2) {
                        SwichReg[n_sel] = 0;
                        msg_send += "0";
                        if (ModeSwich[n_sel] == 0) {
                            img = getBaseContext().getResources().getDrawable(R.drawable.p_key_swich_off);
                            btns[n_sel].setCompoundDrawablesWithIntrinsicBounds( resize_pic(img,90),null, null, null);
                        }
                        if (ModeSwich[n_sel] == 1) {
                            img = getBaseContext().getResources().getDrawable(R.drawable.p_swich_off);
                            btns[n_sel].setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 90), null, null, null);

                        }
                    } else {
                        // Off slots go to 1 for a latching key or 2 for a push button. Example:
                        // push-button slot 3 tapped while off gives SwichReg[3] = 2 and a '2' in
                        // the fourth digit.
                        if (ModeSwich[n_sel] == 0) {
                            SwichReg[n_sel] = 1;
                            msg_send += "1";
                            img = getBaseContext().getResources().getDrawable(R.drawable.p_key_swich_on);
                            btns[n_sel].setCompoundDrawablesWithIntrinsicBounds( resize_pic(img,90),null, null, null);
                        }
                        if (ModeSwich[n_sel] == 1) {
                            SwichReg[n_sel] = 2;
                            msg_send += "2";
                            img = getBaseContext().getResources().getDrawable(R.drawable.p_swich_on);
                            btns[n_sel].setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 90), null, null, null);
                        }
                    }
                }
                else{
                    // Other slots copy their current value, so earlier pending presses stay in the
                    // message.
                    msg_send += String.valueOf(SwichReg[a]);
                }
            }
        }
        else {


            // Settings mode builds a dialog with the current label and a check box for push-button
            // mode.
            final CheckBox checkBox = new CheckBox(this);
            checkBox.setText("Push button  دکمه فشاری");
            if(ModeSwich[n_sel]==1){
                checkBox.setChecked(true);
            }
            else {
                checkBox.setChecked(false);
            }
            final EditText input = new EditText(this);
            input.setText(btns[n_sel].getText());
            input.setBackgroundColor(Color.rgb(200,200,200));
            input.setGravity(Gravity.CENTER);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(input );
            linearLayout.addView(checkBox );
            AlertDialog.Builder bd = new AlertDialog.Builder(this);
            bd.setTitle("Setting تنظیمات");
            bd.setView(linearLayout);
            bd.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Applies the label and mode, then saves them before redrawing. SwichReg is
                    // left as it is, so the icon shows the old state under the new mode.
                    btns[n_sel].setText(input.getText().toString());
                    if(checkBox.isChecked()){
                        ModeSwich[n_sel] =1;
                    }
                    else {
                        ModeSwich[n_sel] =0;
                    }
                    db_core_update_name_mode();
                    Drawable img;
                    // A state of 1 or 2 counts as on here, so either value picks the on icon.
                    if(ModeSwich[n_sel]==0) {
                        if(SwichReg[n_sel] ==0) {
                            img = getBaseContext().getResources().getDrawable(R.drawable.p_key_swich_off);
                            btns[n_sel].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 90), null, null, null);
                        }
                        else {
                            img = getBaseContext().getResources().getDrawable(R.drawable.p_key_swich_on);
                            btns[n_sel].setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 90), null, null, null);

                        }
                    }
                    if(ModeSwich[n_sel]==1) {
                        if(SwichReg[n_sel] ==0) {
                            img = getBaseContext().getResources().getDrawable(R.drawable.p_swich_off);
                            btns[n_sel].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 90), null, null, null);
                        }
                        else {
                            img = getBaseContext().getResources().getDrawable(R.drawable.p_swich_on);
                            btns[n_sel].setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 90), null, null, null);

                        }
                    }

                }
            });
            // Cancel leaves the label, mode and database untouched.
            bd.setNegativeButton("Cancel", null);
            bd.create().show();
        }
    }









    /**
     * SMS path. The dialog is not cancelable, so only OK or Cancel close it. OK clears push-button
     * presses, saves, and sends msg_send, which still holds any '2' digits; after the send they
     * become '0', so a press is sent only once.
     */
    public void sms_anilize_send_Swich_alertdialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Are You Agree To Send ?");
        builder.setMessage("آیا موافق ارسال هستی؟");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Drawable img;
                // Same clearing as the Wi-Fi path. Slots 24 to 99 never hold 2 here, because only
                // push-button slots get 2 and those are all below 24.
                for(int a=0;a<100;a++){
                    if(SwichReg[a] ==2){
                        SwichReg[a] =0;
                        img = getBaseContext().getResources().getDrawable( R.drawable.p_swich_off );
                        btns[a].setCompoundDrawablesWithIntrinsicBounds( resize_pic( img, 90), null, null, null );
                    }
                }
                // The save happens after the clearing and before the send, so the stored row never
                // marks a pressed push button as on.
                db_core_update_custom();
                sms_step0_send_Swich();
                msg_send = msg_send.replace('2', '0');

                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }
    /**
     * First SMS step. It snapshots msg_send, then checks the number before moving to the
     * permission step. A number such as "+98..." fails isDigitsOnly because '+' is not a digit.
     */
    public void sms_step0_send_Swich(){
        try {
            sms_message = msg_send;
            if((sms_phone_number==null)|| sms_phone_number.equals("")) {
                ShowToast("لطفادرقسمت تنظیمات شماره تلفن را وارد کنید");
            }
            else {
                if(TextUtils.isDigitsOnly(sms_phone_number)) {
                    // This toast appears before the permission check, so it also shows when the
                    // SMS is then held back for a permission request.
                    ShowToast("Send OK gsm ");
                    sms_step1_send_Swich();
                }
                else {
                    ShowToast("شماره تلفن اشتباه است");
                }

            }
        }
        catch (Exception e){ ShowToast(e.toString() + "1..."); }
    }
    /**
     * Second step. If SEND_SMS is granted it goes on to the send. Otherwise it asks for the
     * permission and returns without sending in this call.
     */
    public void sms_step1_send_Swich(){
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.SEND_SMS);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                sms_step2_send_Swich();
            }
            else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.SEND_SMS}, MY_PERMISSIONS_REQUEST_SEND_SMS);
            }
        }
        catch (Exception e){ ShowToast(e.toString() + "2..."); }
    }
    /**
     * Repeats the number checks and adds a check that the text is non-empty. A 105-character
     * command fits in one plain SMS.
     */
    public void sms_step2_send_Swich(){

        if((sms_phone_number==null)|| sms_phone_number.equals("") ||(sms_message==null)|| sms_message.equals("")){
            ShowToast("error");
        }
        else{
            if(TextUtils.isDigitsOnly(sms_phone_number)) {
                SmsManager sms = SmsManager.getDefault();
                // Null sent and delivery intents mean no result is reported back. Only a thrown
                // exception would reach the caller's catch.
                sms.sendTextMessage(sms_phone_number, null, sms_message, null, null);
            }
            else {

                ShowToast("error2");
            }
        }
    }
    /**
     * Opens a fresh connection for each send, writes msg_send with no line ending, then closes it.
     * Each command is therefore one connection with no reply read. Success and errors each show
     * a toast.
     */
    public  void CodeSwich_send_wifi() {
        try {
            // This tests only that the Wi-Fi radio is on, not that the phone is joined to the
            // device's network. A wrong network shows up as a connect failure.
            if (isWifiAvailable()) {
                socket = new Socket();
                // Throws if the device does not answer within TimeWait (500 ms), and the catch
                // below turns that into a toast.
                socket.connect(new InetSocketAddress(ServerIP, ServerPort), (int) TimeWait);
                if (socket.isConnected()) {
                    Log.d("Connexion", "Envoie de A");
                    // The auto-flush flag affects only println and similar calls, so the write
                    // below needs the explicit flush.
                    printwriter = new PrintWriter(socket.getOutputStream(), true);
                    printwriter.write(msg_send);
                    printwriter.flush();
                    if (printwriter != null) {
                        printwriter.close();
                    }
                    if (socket != null) {
                        socket.close();
                    }
                    ShowToast("Send OK WIFI ");
                }
            } else {
                ShowToast("WIFI is Desconectلطفا به وافای وصل شوید ");
            }
        }
        catch (Exception e){ ShowToast( e.toString() + "وای فای را وصل کنید..."); }
    }
    /**
     * Reports whether Wi-Fi is enabled. It does not check for a connection or which network is
     * joined.
     */
    private boolean isWifiAvailable() {

        boolean resp= false;
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi.isWifiEnabled()){
            resp = true;
        }
        return resp;
    }
    /**
     * Scales icons against a 1080x1812 reference screen and uses the larger shrink factor, so
     * icons fit both dimensions. Example: on a 720x1280 screen xr = 1.5 and yr ≈ 1.416, so the
     * ratio is 1.5 and a base of 90 becomes 60 px.
     */
    private void updatedisplay_Size(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        float xr = 1080f/displayMetrics.widthPixels;
        float yr = 1812f/height;
        // Example: on a 1440x2392 screen xr = 0.75 and yr ≈ 0.7575. The larger, 0.7575, is used,
        // so 90 becomes 118 px after truncation.
        if(xr >= yr){ dispaly_rato = xr;}
        else {dispaly_rato = yr;}
    }
    /**
     * The drawable must be a BitmapDrawable or the cast throws. The output is square, so a
     * non-square source is stretched. Unfiltered scaling keeps hard pixel edges.
     */
    private Drawable resize_pic(Drawable image,int size) {
        int SizeOut= (int) (size/dispaly_rato);
        Bitmap bitmapResiz = Bitmap.createScaledBitmap(((BitmapDrawable) image).getBitmap(), SizeOut, SizeOut, false);
        return new BitmapDrawable(getResources(), bitmapResiz);
    }

    /**
     * Posts the toast to the UI thread, so callers on any thread may use it. It shows for the long
     * duration near the top center, offset 10 px down.
     */
    public void ShowToast(final String Data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(),Data ,Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 10);
                toast.show();
            }
        });
    }

}
