/*
 * Lets the user change settings of a stored pixel-controller record and send each change either as
 * a short command over a TCP socket or as a configuration SMS. onCreate reads the record chosen by
 * the intent extras through ZDB_SQlight, fills the speed and protocol buttons and shows the
 * standard or the pro panel depending on MainBoard. Each button opens a list dialog whose pick
 * sets msg_send and some of Speed, Protocol, resp_speed and resp_prtocol, and MainMode then picks
 * the path. Most wifi paths save the record and run AsyncTask_ConnectWifi, which writes msg_send
 * with an appended "E" and waits briefly for one reply line. The GSM path asks for confirmation,
 * saves, builds a fixed-layout SMS from the password, resp_speed, resp_prtocol and the test-line
 * flag, and sends it once SEND_SMS permission is held.
 */
package android.qpulse_1;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

public class PixelConfigActivity extends AppCompatActivity {

    /**
     * Buttons bound in onCreate; the dialog handlers rewrite the text of btn_speed, btn_protocol,
     * btn_pro_test_speed, btn_pro_test_port and btn_pro_test_rgb so each shows the last pick.
     */
    Button
            btn_test,btn_speed,btn_protocol,btn_pro_menu_pro
            ,btn_pro_menu_exit_pro,btn_pro_test_rgb,btn_pro_test_port
            ,btn_pro_test_line,btn_pro_test_speed,btn_pro_test_protocol;
    /**
     * Rows toggled by update_botton_veiw: the first three form the standard panel, the rest the
     * pro panel, and only one panel is left visible.
     */
    LinearLayout LinearLayout_speed, LinearLayout_protocol, LinearLayout_rgb, LinearLayout_pro_menu_in
            ,LinearLayout_pro_testrgb,LinearLayout_pro_testport,LinearLayout_pro_testline
            ,LinearLayout_pro_testspeed,LinearLayout_pro_testprotocol,LinearLayout_pro_menu_out;
    private ProgressDialog progress;
    public int Language=0;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult so a
     * send interrupted by the permission prompt can resume.
     */
    static final private int MY_PERMISSIONS_REQUEST_SEND_SMS =  0;
    /**
     * sms_password and sms_phone_number come from the stored record; sms_message is rebuilt from
     * scratch by each sms_send_step1 call.
     */
    String    sms_message="",
            sms_phone_number="",
            sms_password="";
    /**
     * Speed digit written into the SMS. It is set to Speed + 1 on load, then to a value from 1 to
     * 8 by the speed dialogs, whose mapping depends on MainMode. It stays 0 if no record matches
     * db_index.
     */
    int     resp_speed=0;
    /**
     * Protocol digit, as text, written into the SMS right after resp_speed.
     */
    String  resp_prtocol="0";
    /**
     * Set by test_RGB_Line in GSM mode so the next SMS ends in 1 instead of 0; sms_send_step1
     * clears it once it has been used.
     */
    boolean checkbox_testline_=false;
    /**
     * Board code from the MB_ extra; 17 to 20 select the pro panel, and 18, 19 and 20 widen the
     * port list to 16, 24 and 32 entries.
     */
    public int MainBoard=0;
    /**
     * Path selector: exactly "GSM" means SMS, and any other value means the socket path.
     */
    public  String MainMode="";
    /**
     * Mirror of the record's dat_20 to dat_23 columns, written back by db_core_update_custom.
     * Speed and Protocol are 0-based list indexes, and Speed's default of 1 holds only when no
     * record is found.
     */
    public int Max_Film=0,Protocol=0,Speed=1,On_Off=0,Network_SunLight=0;

    //############################## wifi #############################
    String msg_receive="QP_NULL",msg_send="QP_NULL";
    /**
     * Replaced by each background send and closed at the end of it; shared between the activity
     * and AsyncTask_ConnectWifi.
     */
    Socket socket = null;
    /**
     * The target address and port can be overridden by the device.ip and device.port system
     * properties; otherwise the literal fallbacks are used.
     */
    String ServerIP = System.getProperty("device.ip", "192.168.4.1");
    int ServerPort = Integer.getInteger("device.port", 8888);
    /**
     * Writer and reader for the current socket; each send creates new ones and closes them
     * together with the socket.
     */
    private PrintWriter printwriter;
    private BufferedReader in_bufferedReader;
    private Spinner spinner_protocol;
    private Spinner spinner_speed;
    OutputStream outputStream;
    SocketAddress socketAddress;

    //############################# fro freamwork ###########################
    boolean start_page=false;
    boolean start_page2=false;
    /**
     * Holds only the latest task. A new instance is made per send because an AsyncTask can be
     * executed only once.
     */
    AsyncTask_ConnectWifi ConnectWifi;

    // for database local
    private static final String DATABASE_NAME = "dmx_manager";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "dmx_table";
    /**
     * Id of the record this screen edits, from the DBI extra; it is used both to find the row on
     * load and as the key for updates.
     */
    public int db_index=0;
    /**
     * Re-created by every read and update call.
     */
    ZDB_SQlight mydb;
    //###########################################################################
    //               First Call Activity
    //###########################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel_config);

        // Views must be bound before any of the methods below set their text or visibility.
        btn_test=(Button)findViewById(R.id.button_test);
        btn_speed=(Button)findViewById(R.id.button_speed_id);
        btn_protocol=(Button)findViewById(R.id.button_protocol_id);
        btn_pro_menu_pro=(Button)findViewById(R.id.button_menu_id);
        btn_pro_menu_exit_pro=(Button)findViewById(R.id.button_menu_exit_id);
        btn_pro_test_rgb=(Button)findViewById(R.id.btn_pro_test_rgb_id);
        btn_pro_test_port=(Button)findViewById(R.id.btn_pro_test_port_id);
        btn_pro_test_line=(Button)findViewById(R.id.btn_pro_test_Line_id);
        btn_pro_test_speed=(Button)findViewById(R.id.btn_pro_test_speed_id);
        btn_pro_test_protocol=(Button)findViewById(R.id.btn_pro_test_protocol_id);
        LinearLayout_speed=(LinearLayout)findViewById(R.id.LinearLayout_speed_id);
        LinearLayout_protocol=(LinearLayout)findViewById(R.id.LinearLayout_protocol_id);
        LinearLayout_rgb=(LinearLayout)findViewById(R.id.LinearLayout_rgb_id);
        LinearLayout_pro_menu_in=(LinearLayout)findViewById(R.id.LinearLayout_menu_in_pro_id);
        LinearLayout_pro_testrgb=(LinearLayout)findViewById(R.id.LinearLayout_testrgb_pro_id);
        LinearLayout_pro_testport=(LinearLayout)findViewById(R.id.LinearLayout_test_port_pro_id);
        LinearLayout_pro_testline=(LinearLayout)findViewById(R.id.LinearLayout_test_line_pro_id);
        LinearLayout_pro_testspeed=(LinearLayout)findViewById(R.id.LinearLayout_test_Speed_pro_id);
        LinearLayout_pro_testprotocol=(LinearLayout)findViewById(R.id.LinearLayout_protocol_pro_id);
        LinearLayout_pro_menu_out=(LinearLayout)findViewById(R.id.LinearLayout_pro_menu_out_id);
        // getExtras() is null when the launching intent carries no extras, so the caller must
        // supply DBI, MM_, MB_, LANG_ and NSL_. Missing int keys read as 0, and a missing MM_
        // leaves MainMode null.
        db_index=getIntent().getExtras().getInt("DBI");
        MainMode=getIntent().getExtras().getString("MM_");
        MainBoard=getIntent().getExtras().getInt("MB_");
        Language=getIntent().getExtras().getInt("LANG_");
        Network_SunLight=getIntent().getExtras().getInt("NSL_");


        // Loads Speed, Protocol and the SMS fields before the button texts below are built from
        // them.
        db_read_query_custom();



        // Speed is 0-based, so a stored 2 shows as "Speed 3".
        String s_peed="Speed "+    String.valueOf(Speed+1);
        btn_speed.setText(s_peed);

        // for prtocol text
        update_prtocol_text();

        update_Language();

        // Runs after MainBoard has been read, since the panel choice depends on it.
        update_botton_veiw();

        // for wifi: allow network calls on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // A permit-all thread policy stops StrictMode from flagging disk or network work on the
        // main thread; the socket work itself runs in AsyncTask_ConnectWifi.
        StrictMode.setThreadPolicy(policy);

    }
    /**
     * Shows one of two panels. Boards 17, 18, 19 and 20 get the pro rows and lose the speed,
     * protocol and RGB rows; every other value, including 0 when MB_ is absent, keeps the standard
     * rows and hides the pro ones.
     */
    private void update_botton_veiw() {
        if(     (MainBoard!=17)&&
                (MainBoard!=18)&&
                (MainBoard!=19)&&
                (MainBoard!=20)) {
            LinearLayout_pro_menu_in.setVisibility(View.GONE);
            LinearLayout_pro_testrgb.setVisibility(View.GONE);
            LinearLayout_pro_testport.setVisibility(View.GONE);
            LinearLayout_pro_testline.setVisibility(View.GONE);
            LinearLayout_pro_testspeed.setVisibility(View.GONE);
            LinearLayout_pro_testprotocol.setVisibility(View.GONE);
            LinearLayout_pro_menu_out.setVisibility(View.GONE);
        }else{
            LinearLayout_speed.setVisibility(View.GONE);
            LinearLayout_protocol.setVisibility(View.GONE);
            LinearLayout_rgb.setVisibility(View.GONE);
        }
    }
    private void update_Language() {
    }
    //###########################################################################
    //               Read DataBase
    //###########################################################################
    public void db_read_query_custom(){
        // Any failure while opening or reading the database is shown as a toast; fields assigned
        // before the failure keep their new values.
        try {
            //######################## read from db ##########################
            mydb = new ZDB_SQlight(this);
            // Scans the rows for the one whose id equals db_index; with no match, every field
            // keeps its default.
            List<ZDB> tableRowList = mydb.getAll();
            int db_id = 0;
            for (ZDB cn : tableRowList) {
                db_id = cn.getId();
                if (db_id == db_index) {// found current db
                    //############### data ###############
                    sms_password = cn.getStr0();
                    sms_phone_number = cn.getStr2();
                    Max_Film = cn.getDat20();
                    Protocol = cn.getDat21();
                    Speed = cn.getDat22();
                    On_Off = cn.getDat23();
                    // The SMS carries the stored speed and protocol until others are picked.
                    resp_speed = Speed + 1;
                    resp_prtocol = String.valueOf(Protocol);
                    // Stops at the first match, so duplicate ids would use the earliest row getAll
                    // returns.
                    break;
                }
            }
            //############################### end Read List ##################################
        } catch (Exception e) {
            ShowToast(e.toString());
        }

    }

    //###########################################################################
    //               Update DataBase
    //###########################################################################
    public void db_core_update_custom(){
        try {
            //########################### update to db #########################################
            mydb = new ZDB_SQlight(this);
            // Only the four numeric columns are written; the password and phone number columns are
            // not touched.
            ContentValues values = new ContentValues();
            values.put("dat_20", Max_Film);
            values.put("dat_21", Protocol);
            values.put("dat_22", Speed);
            values.put("dat_23", On_Off);
            // db_index is passed as text; update_custom decides which row it selects.
            mydb.update_custom(values, String.valueOf(db_index));
        }catch (Exception e){ShowToast(e.toString());}
    }
    //#####################################################################################
    //                                pro set_menu_in
    //#####################################################################################
    public void pro_set_menu_in(View View1){
        if(MainMode.equals("GSM")){
            msg_send="QMenIn";// QMenIn
        }else{
            msg_send="QMenIn";// QMenIn
        }
        // In GSM mode msg_send is not put into the SMS. The confirmation leads to sms_send_step1,
        // which builds the text from the password, resp_speed, resp_prtocol and the test-line
        // flag.
        if(MainMode.equals("GSM")){
            sms_send_step0_config_alertdialog();
        }else{
            // The record is saved before the send starts, so it is written whether or not the
            // socket send later succeeds.
            db_core_update_custom();// update db
            code_send_wifi();
        }
    }

    //#####################################################################################
    //                                pro set_menu_out
    //#####################################################################################
    public void pro_set_menu_out(View View1){
        if(MainMode.equals("GSM")){
            msg_send="QMenOut"; // QMenOut
        }else{
            msg_send="QMenOut";// QMenOut
        }
        if(MainMode.equals("GSM")){
            sms_send_step0_config_alertdialog();
        }else{
            db_core_update_custom();// update db
            code_send_wifi();
        }
    }
    //#####################################################################################
    // Set protocol_pro
    //#####################################################################################
    public void set_protocol_pro(View View1){
        ShowAlertDialogWithListView_protocol_pro();
    }
    /**
     * The list order fixes the protocol codes: index n sends QP_PRn, stores Protocol = n and makes
     * resp_prtocol the digit n. update_prtocol_text maps the same n back to these labels.
     */
    public void ShowAlertDialogWithListView_protocol_pro(){
        // Creating an array list of items to display as options.
        final List<String> list_protocol = new ArrayList<String>();
        list_protocol.add("SPI_Fast_3Wires");
        list_protocol.add("SPI_Normal_3Wires");
        list_protocol.add("SPI_(DAT,CLK)_4Wires");
        list_protocol.add("SPI_Slow_3Wires");
        list_protocol.add("DMX512 250kb");
        list_protocol.add("DMX512 500kb");
        list_protocol.add("DMX512 650kb");

        // Converting string array list to char sequence array.
        CharSequence [] protocol = list_protocol.toArray(new String[list_protocol.size()]);

        // Creating alert dialog builder.
        AlertDialog.Builder dilogBulder_protocol = new AlertDialog.Builder(PixelConfigActivity.this);

        dilogBulder_protocol.setItems(protocol, new DialogInterface.OnClickListener() {

            // Click event handler of list items.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Exactly one branch matches for which values 0 to 6, the only indexes this
                // seven-item list can deliver.
                if(which==0) {
                    msg_send = "QP_PR0";
                    resp_prtocol="0";
                }
                if(which==1) {
                    msg_send = "QP_PR1";
                    resp_prtocol="1";
                }
                if(which==2){
                    msg_send = "QP_PR2";
                    resp_prtocol="2";
                }
                if(which==3){
                    msg_send = "QP_PR3";
                    resp_prtocol="3";
                }
                if(which==4){
                    msg_send = "QP_PR4";
                    resp_prtocol="4";
                }
                if(which==5) {
                    msg_send = "QP_PR5";
                    resp_prtocol="5";
                }
                if(which==6) {
                    msg_send = "QP_PR6";
                    resp_prtocol="6";
                }
                // set database
                Protocol=which;
                if(MainMode.equals("GSM")){
                    sms_send_step0_config_alertdialog();
                }else{
                    // In wifi mode the label is refreshed at once; in GSM mode the OK handler of
                    // the confirmation refreshes it.
                    update_prtocol_text();
                    db_core_update_custom();// update db
                    code_send_wifi();
                }


            }
        });

        AlertDialog alertDialogObject = dilogBulder_protocol.create();

        // Showing the alert dialog to the screen.
        alertDialogObject.show();
    }
    //#####################################################################################
    // Set speed
    //#####################################################################################
    public void set_speed_pro(View View1){
        ShowAlertDialogWithListView_speed_pro();
    }
    /**
     * Pro-panel version of the speed list; it differs from ShowAlertDialogWithListView_speed only
     * in updating btn_pro_test_speed.
     */
    public void ShowAlertDialogWithListView_speed_pro(){
        // Creating an array list of items to display as options.
        final List<String> list_Speed = new ArrayList<String>();

        list_Speed.add("Speed 1");
        list_Speed.add("Speed 2");
        list_Speed.add("Speed 3");
        list_Speed.add("Speed 4");
        list_Speed.add("Speed 5");
        list_Speed.add("Speed 6");
        list_Speed.add("Speed 7");
        list_Speed.add("Speed 8");

        // Converting string array list to char sequence array.
        CharSequence [] speed = list_Speed.toArray(new String[list_Speed.size()]);

        // Creating alert dialog builder.
        AlertDialog.Builder dilogBulder = new AlertDialog.Builder(PixelConfigActivity.this);

        dilogBulder.setItems(speed, new DialogInterface.OnClickListener() {

            // Click event handler of list items.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Index which always sends QP_SP(8 - which) and sets Speed = which; only
                // resp_speed depends on the mode. In GSM mode resp_speed = which + 1, so "Speed 3"
                // (which 2) sends QP_SP6 and puts 3 into the SMS.
                if(MainMode.equals("GSM")){
                    if(which==0) {
                        msg_send = "QP_SP8";
                        resp_speed = 1;
                        Speed=0;
                    }
                    if(which==1) {
                        msg_send = "QP_SP7";
                        resp_speed = 2;
                        Speed=1;
                    }
                    if(which==2){
                        msg_send = "QP_SP6";
                        resp_speed = 3;
                        Speed=2;
                    }
                    if(which==3){
                        msg_send = "QP_SP5";
                        resp_speed = 4;
                        Speed=3;
                    }
                    if(which==4) {
                        msg_send = "QP_SP4";
                        resp_speed = 5;
                        Speed=4;
                    }
                    if(which==5){
                        msg_send = "QP_SP3";
                        resp_speed = 6;
                        Speed=5;
                    }
                    if(which==6) {
                        msg_send = "QP_SP2";
                        resp_speed = 7;
                        Speed=6;
                    }
                    if(which==7) {
                        msg_send = "QP_SP1";
                        resp_speed = 8;
                        Speed=7;
                    }
                }else{
                    // In wifi mode resp_speed = 8 - which, so "Speed 3" gives 6. resp_speed is not
                    // sent over the socket; only sms_send_step1 reads it.
                    if(which==0) {
                        msg_send = "QP_SP8";
                        resp_speed = 8;
                        Speed=0;
                    }
                    if(which==1) {
                        msg_send = "QP_SP7";
                        resp_speed = 7;
                        Speed=1;
                    }
                    if(which==2){
                        msg_send = "QP_SP6";
                        resp_speed = 6;
                        Speed=2;
                    }
                    if(which==3){
                        msg_send = "QP_SP5";
                        resp_speed = 5;
                        Speed=3;
                    }
                    if(which==4) {
                        msg_send = "QP_SP4";
                        resp_speed = 4;
                        Speed=4;
                    }
                    if(which==5){
                        msg_send = "QP_SP3";
                        resp_speed = 3;
                        Speed=5;
                    }
                    if(which==6) {
                        msg_send = "QP_SP2";
                        resp_speed = 2;
                        Speed=6;
                    }
                    if(which==7) {
                        msg_send = "QP_SP1";
                        resp_speed = 1;
                        Speed=7;
                    }
                }

                // The label is the picked list text itself, so the button always matches the
                // dialog entry.
                String s_peed_pro=list_Speed.get(which).toString();
                btn_pro_test_speed.setText(s_peed_pro);

                if(MainMode.equals("GSM")){
                    sms_send_step0_config_alertdialog();
                }else{
                    db_core_update_custom();// update db
                    code_send_wifi();
                }
            }
        });

        AlertDialog alertDialogObject = dilogBulder.create();

        // Showing the alert dialog to the screen.
        alertDialogObject.show();
    }
    //#####################################################################################
    // Set line
    //#####################################################################################
    public void Set_line_Pro(View View1){
        // Sends QlineP over the socket without saving the record; no stored field changes here.
        msg_send="QlineP";

        if(MainMode.equals("GSM")){
            sms_send_step0_config_alertdialog();
        }else{
            code_send_wifi();
        }

    }
    //#####################################################################################
    // Set port
    //#####################################################################################
    public void Set_port_Pro(View View1){
        ShowAlertDialogWithListView_Set_port_Pro();
    }

    /**
     * The port count grows with MainBoard: 8 for most boards, 16 for 18, 24 for 19 and 32 for 20.
     * The three if blocks add to one another, so board 20 passes through all three.
     */
    public void ShowAlertDialogWithListView_Set_port_Pro(){
        // Creating an array list of items to display as options.
        final List<String> list_port_Pro = new ArrayList<String>();

        list_port_Pro.add("Port 1");
        list_port_Pro.add("Port 2");
        list_port_Pro.add("Port 3");
        list_port_Pro.add("Port 4");
        list_port_Pro.add("Port 5");
        list_port_Pro.add("Port 6");
        list_port_Pro.add("Port 7");
        list_port_Pro.add("Port 8");
        if((MainBoard==18)||
                (MainBoard==19)||
                (MainBoard==20)) {
            list_port_Pro.add("Port 9");
            list_port_Pro.add("Port 10");
            list_port_Pro.add("Port 11");
            list_port_Pro.add("Port 12");
            list_port_Pro.add("Port 13");
            list_port_Pro.add("Port 14");
            list_port_Pro.add("Port 15");
            list_port_Pro.add("Port 16");
        }if( (MainBoard==19)||
                (MainBoard==20)) {
            list_port_Pro.add("Port 17");
            list_port_Pro.add("Port 18");
            list_port_Pro.add("Port 19");
            list_port_Pro.add("Port 20");
            list_port_Pro.add("Port 21");
            list_port_Pro.add("Port 22");
            list_port_Pro.add("Port 23");
            list_port_Pro.add("Port 24");
        }
        if(MainBoard==20) {
            list_port_Pro.add("Port 25");
            list_port_Pro.add("Port 26");
            list_port_Pro.add("Port 27");
            list_port_Pro.add("Port 28");
            list_port_Pro.add("Port 29");
            list_port_Pro.add("Port 30");
            list_port_Pro.add("Port 31");
            list_port_Pro.add("Port 32");
        }



        // Converting string array list to char sequence array.
        CharSequence [] port_Pro = list_port_Pro.toArray(new String[list_port_Pro.size()]);

        // Creating alert dialog builder.
        AlertDialog.Builder dilogBulder = new AlertDialog.Builder(PixelConfigActivity.this);

        dilogBulder.setItems(port_Pro, new DialogInterface.OnClickListener() {

            // Click event handler of list items.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index to command: 0 to 9 give Qport0 to Qport9, and 10 to 31 give QportA to
                // QportV, one letter per index. For example, which 12 (Port 13) sends QportC.
                if(which==0) {
                    msg_send = "Qport0";
                }if(which==1) {
                    msg_send = "Qport1";
                }if(which==2) {
                    msg_send = "Qport2";
                }if(which==3) {
                    msg_send = "Qport3";
                }if(which==4) {
                    msg_send = "Qport4";
                }if(which==5) {
                    msg_send = "Qport5";
                }if(which==6) {
                    msg_send = "Qport6";
                }if(which==7) {
                    msg_send = "Qport7";
                }if(which==8) {
                    msg_send = "Qport8";
                }if(which==9) {
                    msg_send = "Qport9";
                }if(which==10) {
                    msg_send = "QportA";
                }if(which==11) {
                    msg_send = "QportB";
                }if(which==12) {
                    msg_send = "QportC";
                }if(which==13) {
                    msg_send = "QportD";
                }if(which==14) {
                    msg_send = "QportE";
                }if(which==15) {
                    msg_send = "QportF";
                }if(which==16) {
                    msg_send = "QportG";
                }if(which==17) {
                    msg_send = "QportH";
                }if(which==18) {
                    msg_send = "QportI";
                }if(which==19) {
                    msg_send = "QportJ";
                }if(which==20) {
                    msg_send = "QportK";
                }if(which==21) {
                    msg_send = "QportL";
                }if(which==22) {
                    msg_send = "QportM";
                }if(which==23) {
                    msg_send = "QportN";
                }if(which==24) {
                    msg_send = "QportO";
                }
                if(which==25) {
                    msg_send = "QportP";
                }
                if(which==26) {
                    msg_send = "QportQ";
                }
                if(which==27) {
                    msg_send = "QportR";
                }
                if(which==28) {
                    msg_send = "QportS";
                }
                if(which==29) {
                    msg_send = "QportT";
                }
                if(which==30) {
                    msg_send = "QportU";
                }
                if(which==31) {
                    msg_send = "QportV";
                }

                // The port pick is only shown on the button; no stored field or SMS field records
                // it.
                String s_port_pro=list_port_Pro.get(which).toString();
                btn_pro_test_port.setText(s_port_pro);

                if(MainMode.equals("GSM")){
                    sms_send_step0_config_alertdialog();
                }else{
                    // No field changed above, so this save rewrites the record with its current
                    // values.
                    db_core_update_custom();// update db
                    code_send_wifi();
                }
            }
        });

        AlertDialog alertDialogObject = dilogBulder.create();

        // Showing the alert dialog to the screen.
        alertDialogObject.show();
    }
    //#####################################################################################
    // Set rgb
    //#####################################################################################
    public void Set_rgb_Pro(View View1){
        ShowAlertDialogWithListView_Set_rgb_Pro();
    }
    /**
     * Twelve entries map by index to QrgbP0 to QrgbP9, QrgbPA and QrgbPB: three dot patterns for
     * each of four colour groups.
     */
    public void ShowAlertDialogWithListView_Set_rgb_Pro(){
        // Creating an array list of items to display as options.
        final List<String> list_rgb_Pro = new ArrayList<String>();

        list_rgb_Pro.add("Color1 Dot A");
        list_rgb_Pro.add("Color1 Dot B");
        list_rgb_Pro.add("Color1 Dot full");
        list_rgb_Pro.add("Color2 Dot A");
        list_rgb_Pro.add("Color2 Dot B");
        list_rgb_Pro.add("Color2 Dot full");
        list_rgb_Pro.add("Color3 Dot A");
        list_rgb_Pro.add("Color3 Dot B");
        list_rgb_Pro.add("Color3 Dot full");
        list_rgb_Pro.add("RGB Dot A");
        list_rgb_Pro.add("RGB Dot B");
        list_rgb_Pro.add("RGB Dot full");



        // Converting string array list to char sequence array.
        CharSequence [] rgb_Pro = list_rgb_Pro.toArray(new String[list_rgb_Pro.size()]);

        // Creating alert dialog builder.
        AlertDialog.Builder dilogBulder = new AlertDialog.Builder(PixelConfigActivity.this);

        dilogBulder.setItems(rgb_Pro, new DialogInterface.OnClickListener() {

            // Click event handler of list items.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Both mode branches assign the same command for each index; the mode only decides
                // how that command is sent.
                if(MainMode.equals("GSM")){
                    if(which==0) {
                        msg_send = "QrgbP0";
                    }if(which==1) {
                        msg_send = "QrgbP1";
                    }if(which==2) {
                        msg_send = "QrgbP2";
                    }if(which==3) {
                        msg_send = "QrgbP3";
                    }if(which==4) {
                        msg_send = "QrgbP4";
                    }if(which==5) {
                        msg_send = "QrgbP5";
                    }if(which==6) {
                        msg_send = "QrgbP6";
                    }if(which==7) {
                        msg_send = "QrgbP7";
                    }if(which==8) {
                        msg_send = "QrgbP8";
                    }if(which==9) {
                        msg_send = "QrgbP9";
                    }if(which==10) {
                        msg_send = "QrgbPA";
                    }if(which==11) {
                        msg_send = "QrgbPB";
                    }
                }else{
                    if(which==0) {
                        msg_send = "QrgbP0";
                    }if(which==1) {
                    msg_send = "QrgbP1";
                    }if(which==2) {
                    msg_send = "QrgbP2";
                   }if(which==3) {
                     msg_send = "QrgbP3";
                    }
                    if(which==4) {
                        msg_send = "QrgbP4";
                    }if(which==5) {
                    msg_send = "QrgbP5";
                    }if(which==6) {
                    msg_send = "QrgbP6";
                    }if(which==7) {
                    msg_send = "QrgbP7";
                    }
                    if(which==8) {
                        msg_send = "QrgbP8";
                    }if(which==9) {
                    msg_send = "QrgbP9";
                    }if(which==10) {
                    msg_send = "QrgbPA";
                    }if(which==11) {
                    msg_send = "QrgbPB";
                    }
                }

                String s_rgb_pro=list_rgb_Pro.get(which).toString();
                btn_pro_test_rgb.setText(s_rgb_pro);


                if(MainMode.equals("GSM")){
                    sms_send_step0_config_alertdialog();
                }else{
                    db_core_update_custom();// update db
                    code_send_wifi();
                }
            }
        });

        AlertDialog alertDialogObject = dilogBulder.create();

        // Showing the alert dialog to the screen.
        alertDialogObject.show();
    }
    //#####################################################################################
    // Set speed
    //#####################################################################################
    public void set_speed(View View1){
        ShowAlertDialogWithListView_speed();
    }

    /**
     * Standard-panel speed list. It uses the same index mapping as
     * ShowAlertDialogWithListView_speed_pro, but the label goes to btn_speed.
     */
    public void ShowAlertDialogWithListView_speed(){
        // Creating an array list of items to display as options.
        final List<String> list_Speed = new ArrayList<String>();

        list_Speed.add("Speed 1");
        list_Speed.add("Speed 2");
        list_Speed.add("Speed 3");
        list_Speed.add("Speed 4");
        list_Speed.add("Speed 5");
        list_Speed.add("Speed 6");
        list_Speed.add("Speed 7");
        list_Speed.add("Speed 8");

        // Converting string array list to char sequence array.
        CharSequence [] speed = list_Speed.toArray(new String[list_Speed.size()]);

        // Creating alert dialog builder.
        AlertDialog.Builder dilogBulder = new AlertDialog.Builder(PixelConfigActivity.this);

        dilogBulder.setItems(speed, new DialogInterface.OnClickListener() {

            // Click event handler of list items.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Example: which 0 sends QP_SP8 with Speed 0 in both modes, and resp_speed is 1
                // for GSM and 8 for wifi.
                if(MainMode.equals("GSM")){
                    if(which==0) {
                        msg_send = "QP_SP8";
                        resp_speed = 1;
                        Speed=0;
                    }
                    if(which==1) {
                        msg_send = "QP_SP7";
                        resp_speed = 2;
                        Speed=1;
                    }
                    if(which==2){
                        msg_send = "QP_SP6";
                        resp_speed = 3;
                        Speed=2;
                    }
                    if(which==3){
                        msg_send = "QP_SP5";
                        resp_speed = 4;
                        Speed=3;
                    }
                    if(which==4) {
                        msg_send = "QP_SP4";
                        resp_speed = 5;
                        Speed=4;
                    }
                    if(which==5){
                        msg_send = "QP_SP3";
                        resp_speed = 6;
                        Speed=5;
                    }
                    if(which==6) {
                        msg_send = "QP_SP2";
                        resp_speed = 7;
                        Speed=6;
                    }
                    if(which==7) {
                        msg_send = "QP_SP1";
                        resp_speed = 8;
                        Speed=7;
                    }
                }else{
                    if(which==0) {
                        msg_send = "QP_SP8";
                        resp_speed = 8;
                        Speed=0;
                    }
                    if(which==1) {
                        msg_send = "QP_SP7";
                        resp_speed = 7;
                        Speed=1;
                    }
                    if(which==2){
                        msg_send = "QP_SP6";
                        resp_speed = 6;
                        Speed=2;
                    }
                    if(which==3){
                        msg_send = "QP_SP5";
                        resp_speed = 5;
                        Speed=3;
                    }
                    if(which==4) {
                        msg_send = "QP_SP4";
                        resp_speed = 4;
                        Speed=4;
                    }
                    if(which==5){
                        msg_send = "QP_SP3";
                        resp_speed = 3;
                        Speed=5;
                    }
                    if(which==6) {
                        msg_send = "QP_SP2";
                        resp_speed = 2;
                        Speed=6;
                    }
                    if(which==7) {
                        msg_send = "QP_SP1";
                        resp_speed = 1;
                        Speed=7;
                    }
                }

                // Built from which + 1, matching the Speed + 1 form used in onCreate.
                String s_peed="Speed "+    String.valueOf(which+1);
                btn_speed.setText(s_peed);


                if(MainMode.equals("GSM")){
                    sms_send_step0_config_alertdialog();
                }else{
                    db_core_update_custom();// update db
                    code_send_wifi();
                }
            }
        });

        AlertDialog alertDialogObject = dilogBulder.create();

        // Showing the alert dialog to the screen.
        alertDialogObject.show();
    }
    //#####################################################################################
    // Set protocol
    //#####################################################################################
    public void update_prtocol_text(){
        // Protocol values 0 to 6 pick the label for the standard protocol button; any other value
        // leaves its text as it was.
        if(Protocol==0){
            btn_protocol.setText("SPI_Fast_3Wires");
        }if(Protocol==1){
            btn_protocol.setText("SPI_Normal_3Wires");
        }if(Protocol==2){
            btn_protocol.setText("SPI_(DAT,CLK)_4Wires");
        }if(Protocol==3){
            btn_protocol.setText("SPI_Slow_3Wires");
        }if(Protocol==4){
            btn_protocol.setText("DMX512 250kb");
        }if(Protocol==5){
            btn_protocol.setText("DMX512 500kb");
        }if(Protocol==6){
            btn_protocol.setText("DMX512 650kb");
        }


        // Same mapping for the pro panel's button, so both panels show the same protocol whichever
        // one is visible.
        if(Protocol==0){
            btn_pro_test_protocol.setText("SPI_Fast_3Wires");
        }if(Protocol==1){
            btn_pro_test_protocol.setText("SPI_Normal_3Wires");
        }if(Protocol==2){
            btn_pro_test_protocol.setText("SPI_(DAT,CLK)_4Wires");
        }if(Protocol==3){
            btn_pro_test_protocol.setText("SPI_Slow_3Wires");
        }if(Protocol==4){
            btn_pro_test_protocol.setText("DMX512 250kb");
        }if(Protocol==5){
            btn_pro_test_protocol.setText("DMX512 500kb");
        }if(Protocol==6){
            btn_pro_test_protocol.setText("DMX512 650kb");
        }


    }


    /**
     * Click handler for the standard protocol button.
     */
    public void set_protocol(View View1){
        ShowAlertDialogWithListView_protocol();
    }
    /**
     * Same codes and the same GSM and wifi handling as ShowAlertDialogWithListView_protocol_pro;
     * the label refresh covers both buttons either way.
     */
    public void ShowAlertDialogWithListView_protocol(){
        // Creating an array list of items to display as options.
        final List<String> list_protocol = new ArrayList<String>();
        list_protocol.add("SPI_Fast_3Wires");
        list_protocol.add("SPI_Normal_3Wires");
        list_protocol.add("SPI_(DAT,CLK)_4Wires");
        list_protocol.add("SPI_Slow_3Wires");
        list_protocol.add("DMX512 250kb");
        list_protocol.add("DMX512 500kb");
        list_protocol.add("DMX512 650kb");

        // Converting string array list to char sequence array.
        CharSequence [] protocol = list_protocol.toArray(new String[list_protocol.size()]);

        // Creating alert dialog builder.
        AlertDialog.Builder dilogBulder_protocol = new AlertDialog.Builder(PixelConfigActivity.this);

        dilogBulder_protocol.setItems(protocol, new DialogInterface.OnClickListener() {

            // Click event handler of list items.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if(which==0) {
                    msg_send = "QP_PR0";
                    resp_prtocol="0";
                }
                if(which==1) {
                    msg_send = "QP_PR1";
                    resp_prtocol="1";
                }
                if(which==2){
                    msg_send = "QP_PR2";
                    resp_prtocol="2";
                }
                if(which==3){
                    msg_send = "QP_PR3";
                    resp_prtocol="3";
                }
                if(which==4){
                    msg_send = "QP_PR4";
                    resp_prtocol="4";
                }
                if(which==5) {
                    msg_send = "QP_PR5";
                    resp_prtocol="5";
                }
                if(which==6) {
                    msg_send = "QP_PR6";
                    resp_prtocol="6";
                }
                // set database
                Protocol=which;
                if(MainMode.equals("GSM")){
                    sms_send_step0_config_alertdialog();
                }else{
                    update_prtocol_text();
                    db_core_update_custom();// update db
                    code_send_wifi();
                }

            }
        });

        AlertDialog alertDialogObject = dilogBulder_protocol.create();

        // Showing the alert dialog to the screen.
        alertDialogObject.show();
    }
    //#####################################################################################
    // Test RGB line
    //#####################################################################################
    public void test_RGB_Line(View View1){


        // In GSM mode no command string is set; the flag makes the confirmed SMS end in 1. Cancel
        // leaves the flag set, so the next confirmed SMS still ends in 1.
        if(MainMode.equals("GSM")){
            checkbox_testline_=true;
            sms_send_step0_config_alertdialog();
        }else{
            // In wifi mode this sends QP_TE0 without saving the record.
            msg_send="QP_TE0";
            code_send_wifi();
        }
    }


    //###########################################################################
    //             start_new wifi method
    //###########################################################################
    public void code_send_wifi(){

        // Only starts the background send and returns before the socket work finishes; the reply
        // is logged later in onPostExecute.
        try {


            // isWifiAvailable only checks that the radio is on, not which network is joined, so a
            // wrong network shows up as a connect-error toast from the task.
            if (isWifiAvailable()) {
                ConnectWifi = new AsyncTask_ConnectWifi();
                ConnectWifi.execute();
            } else {
                ShowToast("WIFI is Desconect"+"لطفا به وایفای وصل شوید ");
            }
            //############################################## for try #############################
        } catch (Exception e) {
            ShowToast(e.toString()+"وای فای را وصل کنید...");
        }
        //########################################### end try #############################
    }

    /**
     * Reports whether the Wi-Fi radio is enabled, from WifiManager.
     */
    private boolean isWifiAvailable() {
        boolean resp = false;
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi.isWifiEnabled()) {
            resp=true;

        }
        return resp;
    }
    //###############################################################################################################
    //                           End New wifi method
    //###############################################################################################################
    //#############################  Asyn Click ############################################
    private class AsyncTask_ConnectWifi extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            try {

                // Blocking connect on the task's worker thread; a refused or unreachable target
                // throws and goes to the catch below.
                socket = new Socket(ServerIP, ServerPort);
                if(socket.isConnected()) {
                    // The E suffix is appended to the shared msg_send field itself. Each handler
                    // assigns a fresh command before calling code_send_wifi, so the suffix does
                    // not pile up.
                    msg_send=msg_send+"E";
                    Log.d("Connexion", "Envoie de A");
                    // write() sends no line break, and autoflush applies only to println, so the
                    // explicit flush is what pushes the bytes out.
                    printwriter = new PrintWriter(socket.getOutputStream(),true);
                    printwriter.write(msg_send);// write the message to output stream
                    printwriter.flush();

                    in_bufferedReader= new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    long ilong_c=0;
                    // busy-wait for a reply, giving up after a fixed number of polls
                    while(in_bufferedReader.ready()==false){
                        ilong_c=ilong_c+1;
                        if(ilong_c>200000){
                            break;
                        }
                    }
                    // readLine runs only when the loop ended on ready() before the count ran out,
                    // and it then blocks until a line break or the end of the stream. Otherwise
                    // msg_receive keeps the reply of an earlier send, or QP_NULL if there was
                    // none.
                    if(ilong_c<200000){
                        msg_receive=in_bufferedReader.readLine();//receives a message
                    }
                }
                //############################# it send ok ########################
                //############################# need for new Connect ########################
                if (printwriter != null) {
                    // Closing the streams and then the socket ends this connection, so the next
                    // send opens a new one.
                    printwriter.close();
                }
                if (in_bufferedReader != null) {
                    in_bufferedReader.close();
                }
                if (socket !=null) {
                    socket.close();
                }
                //############################# for try  ########################
            }catch (Exception e){ShowToast(e.toString()+"ERROR1");}

            // Returns the field rather than a local, so the result is whatever msg_receive holds
            // after this run.
            return msg_receive;

        }

        //####################### Connect All Write Out put data #############
        @Override
        protected void onPostExecute(String result) {
            try{
                // Logs the field rather than result; both hold the same value here.
                Log.d("Connexion",msg_receive);
            }catch (Exception e){ShowToast(e.toString()+"ERROR2");}
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Posts to the UI thread so the catch in doInBackground can call it from the worker thread;
     * the toast shows near the top, centred.
     */
    public void ShowToast(final String Data){
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(),Data,Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP| Gravity.CENTER_HORIZONTAL, 0, 5);
                toast.show();
            }
        });
    }
    //###############################################################################################################
    //                           SMS Method
    //###############################################################################################################

    public void sms_send_step0_config_alertdialog(){
        // Confirmation gate for every GSM send: nothing is saved or sent unless OK is pressed, and
        // setCancelable(false) stops back or outside taps from closing it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(PixelConfigActivity.this);
        builder.setCancelable(false);
        builder.setTitle("Are You Agree To Send ?");
        builder.setMessage("آیا موافق ارسال هستید؟");
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // for save bd
                        db_core_update_custom();
                        update_prtocol_text();
                        // fro send sms
                        sms_send_step1();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();
    }
    /**
     * Validates the phone number, then builds sms_message in a fixed layout: QPSMS, the password
     * padded or cut to 10 characters, C, the speed digit, the protocol digit, then 1 or 0 for the
     * line test.
     */
    public void sms_send_step1() {
        sms_message="QPSMS";
        // An empty or non-numeric number stops here with a toast, and the flag and record are left
        // as they were. TextUtils.isDigitsOnly also rejects a leading plus sign.
        if(sms_phone_number==null||sms_phone_number.equals("")){
            ShowToast("لطفا شماره تلفن را وارد کنید");
        }else if(TextUtils.isDigitsOnly(sms_phone_number)==false){
            ShowToast("شماره تلفن اشتباه است");
        }else {
            // password padded with spaces to 10 characters
            char[] cs = sms_password.toCharArray();
            for (int i = 0; i < 10; i++) {
                if(i<cs.length){
                    sms_message = sms_message + cs[i];
                }else{
                    sms_message = sms_message + " ";
                }
            }

            sms_message=sms_message+"C";
            // resp_speed and resp_prtocol start from the stored speed and protocol, and follow
            // each pick in this activity.
            sms_message=sms_message+resp_speed;
            sms_message=sms_message+resp_prtocol;
            // The flag is cleared as soon as it is used, so only one SMS carries the test bit.
            if(checkbox_testline_){
                sms_message=sms_message+"1";
                checkbox_testline_=false;
            }else{
                sms_message=sms_message+"0";
            }

            // Saves after the message is built, before the permission check can pause the flow.
            db_core_update_custom();// update db

            sms_send_step2();
        }

    }
    public void sms_send_step2() {
        // The message already sits in sms_message, so if permission must be requested, the send
        // can resume from onRequestPermissionsResult without rebuilding it.
        int permissionCheck = ContextCompat.checkSelfPermission(PixelConfigActivity.this,
                Manifest.permission.SEND_SMS);

        if (permissionCheck ==  PackageManager.PERMISSION_GRANTED) {
            sms_send_step3();

        } else {
            // The system prompt is answered asynchronously; this method returns at once, and
            // sending continues in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(PixelConfigActivity.this,
                    new String[]{Manifest.permission.SEND_SMS},
                    MY_PERMISSIONS_REQUEST_SEND_SMS);

        }
    }

    public void sms_send_step3() {
        // These checks repeat those of sms_send_step1 because this step is also entered from the
        // permission callback.
        if(sms_phone_number==null||sms_phone_number.equals("")||sms_message==null||sms_message.equals("")){
            ShowToast("error");
        }else if(TextUtils.isDigitsOnly(sms_phone_number)==false){
            ShowToast("error2");
        }else {
            SmsManager sms = SmsManager.getDefault();
            // No sent or delivery intents are given, so the app gets no report of whether the SMS
            // went out.
            sms.sendTextMessage(sms_phone_number, null, sms_message, null, null);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the SEND_SMS request code is handled. On grant it sends the message built before
        // the request; on denial or cancel (empty results) it shows a toast and nothing is sent.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SEND_SMS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    sms_send_step3();

                } else {

                    ShowToast("error3");

                }
                return;
            }
        }
    }
    //###############################################################################################################
    //                           en SMS Method
    //###############################################################################################################

}
