/*
 * Hub screen for a Wi-Fi pixel-light controller. It reads board settings from its starting Intent,
 * syncs an on/off flag with a row in a local database, and chooses which buttons to show. From
 * there it starts sub-screens or sends short ASCII commands over one-shot TCP sockets to
 * ServerIP:ServerPort. The config, film, sound and color sub-screens open only while On_Off is 0.
 * Device_ON sets On_Off to 0 and Device_OFF sets it to 1, and each writes it to the row selected
 * by db_index. The socket, stream and message fields are shared by the click handlers and the
 * background tasks, which overwrite them on every exchange.
 */
package android.qpulse_1;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;

public class PixelActivity extends AppCompatActivity {
    /**
     * Language 1 selects the English texts and 0 selects the other message set. Any other value
     * shows neither toast wherever the messages come in paired if-statements.
     */
    public int Language =0;
    public Button btn_conf;
    public Button btn_on;
    public Button btn_off;
    public Button btn_film;
    public Button btn_sound;
    public Button btn_color;
    public Button btn_speed;
    public Button btn_switch;
    public Button btn_Calendar;
    public Button btn_User_Text;
    public Button btn_net_config;
    /**
     * resize_pic divides icon sizes by this ratio. It stays 1 until updatedisplay_Size replaces
     * it, so icons scaled before that call keep their 150 px reference size.
     */
    float dispaly_rato=1;
    public  int MainBoard=0;
    public int Max_Film=4;
    public int Protocol=0;
    public int Speed=0;
    /**
     * At 0 the gated sub-screens may open (Device_ON sets 0); at 1 they are blocked (Device_OFF
     * sets 1). onCreate loads it from column dat_23.
     */
    public int On_Off=0;
    public int Network_SunLight=0;

    /**
     * Ten per-zone channel values that zone_send turns into hex pairs. A value above 255 yields
     * three or more digits and lengthens the message.
     */
    public int[] color_r =new int[10];
    public int[] color_g =new int[10];
    public int[] color_b =new int[10];
    public int[] number_pixel =new int[10];

    /**
     * When a background read throws, msg_receive keeps its last value, so the tasks return the
     * previous reply or this initial marker.
     */
    String msg_receive="QP_NULL";
    String msg_send="QP_NULL";
    /**
     * Used in milliseconds both as the connect timeout of the click senders and as the longest
     * wait for a reply in the background tasks.
     */
    long TimeWait=500;
    Socket socket=null;
    /**
     * The address and port can be overridden with the device.ip and device.port system properties;
     * otherwise the built-in defaults apply.
     */
    String ServerIP = System.getProperty("device.ip", "192.168.4.1");
    int ServerPort = Integer.getInteger("device.port", 8888);
    private BufferedReader in_bufferedReader;
    private PrintWriter printwriter;
    private ProgressDialog progress;
    AsyncTask_ConnectWifi ConnectWifi;
    SocketAddress socketAddress ;
    OutputStream outputStream ;
    public int db_index=0;
    public int[] db_dat =new int[100];
    public String[] db_str =new String[100];
    public String db_state;
    public String db_mode;
    ZDB_SQlight mydb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel);
        // permitAll lifts the main-thread network check. Device_ON, Device_OFF, send and zone_send
        // depend on this because they open sockets directly inside click handlers.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        btn_conf = (Button) findViewById(R.id.id_button2);
        btn_on = (Button) findViewById(R.id.button8);
        btn_off = (Button) findViewById(R.id.button7);
        btn_film = (Button) findViewById(R.id.button6);
        btn_sound = (Button) findViewById(R.id.button23);
        btn_color = (Button) findViewById(R.id.button26);
        btn_speed = (Button) findViewById(R.id.id_button_config);
        btn_switch = (Button) findViewById(R.id.id_button_config7);
        btn_Calendar = (Button) findViewById(R.id.id_button_calendar);
        btn_User_Text = (Button) findViewById(R.id.butt_user_text_id);
        btn_net_config = (Button) findViewById(R.id.butt_net_config_id);



        // getExtras() must be non-null or onCreate throws. Any missing key reads as 0 through
        // getInt.
        MainBoard = getIntent().getExtras().getInt("MB");
        Max_Film = getIntent().getExtras().getInt("MF");
        Speed = getIntent().getExtras().getInt("SP");
        Protocol = getIntent().getExtras().getInt("PT");
        db_index = getIntent().getExtras().getInt("DBI");
        Language = getIntent().getExtras().getInt("LANGU");

        Network_SunLight = getIntent().getExtras().getInt("NSL");
        // The read must come before the write: db_core_update_custom stores On_Off in dat_23, so
        // writing first would replace the stored flag with the default 0.
        db_read_query_custom();
        db_core_update_custom();


        // These toasts only announce the board code; a code without a matching line shows nothing.
        if(MainBoard==6)ShowToast("QP1000X");
        if(MainBoard==7)ShowToast("QP2000X");
        if(MainBoard==8)ShowToast("QP4000X");
        if(MainBoard==9)ShowToast("QP8000X");
        // This hide is overridden by the branch below, which sets the calendar button's visibility
        // for every board code.
        btn_Calendar.setVisibility(View.GONE);
        if(MainBoard==10)ShowToast("QP 32P 2000");
        if(MainBoard==11)ShowToast("QP 32P4 000");
        if(MainBoard==12)ShowToast("QP 32P 8000");
        if(MainBoard==16)ShowToast("QP 64P 8000");

        // Only board code 10 shows the calendar and user-text buttons.
        if(MainBoard==10){
            btn_Calendar.setVisibility(View.VISIBLE);
            btn_User_Text.setVisibility(View.VISIBLE);
        }else{
            btn_Calendar.setVisibility(View.GONE);
            btn_User_Text.setVisibility(View.GONE);
        }
        // The network config button appears only when extra NSL was exactly 1.
        if(Network_SunLight==1){
            btn_net_config.setVisibility(View.VISIBLE);
        }else{
            btn_net_config.setVisibility(View.GONE);
        }
        if(MainBoard==17)ShowToast("QPro8000");
        if(MainBoard==18)ShowToast("QPro16000");
        if(MainBoard==19)ShowToast("QPro24000");
        if(MainBoard==20)ShowToast("QPro32000");

        // Must run before update_pre_image, since resize_pic divides by the ratio computed here.
        updatedisplay_Size();
        update_pre_image();
        // The sound and switch buttons are always hidden after creation. The color button is also
        // hidden for codes 10 and 17 through 20.
        btn_sound.setVisibility(View.GONE);
        btn_switch.setVisibility(View.GONE);
        if(MainBoard==10 || MainBoard==17|| MainBoard==18|| MainBoard==19|| MainBoard==20){
            btn_color.setVisibility(View.GONE);
        }
        update_Language();
    }
    /**
     * Only Language 1 relabels; any other value keeps the layout's texts. The calendar, user-text
     * and network buttons are never relabeled here.
     */
    private void update_Language(){
        if (Language == 1) {
            btn_conf.setText("SSID - Password");
            btn_on.setText("ON");
            btn_off.setText("OFF");
            btn_film.setText("Film");
            btn_sound.setText("Sound Effect");
            btn_color.setText("Device Effect");
            btn_speed.setText("Speed, Protocol ");
            btn_switch.setText("Switch");
        }
    }

    /**
     * Each icon starts at a 150 px reference size, is scaled by resize_pic and becomes the
     * button's left drawable. The network button reuses the config button's icon.
     */
    private void update_pre_image(){
        Drawable img= getBaseContext().getResources().getDrawable(R.drawable.p_wifi_5);
        btn_conf.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);

        img= getBaseContext().getResources().getDrawable(R.drawable.p_wifi_2);
        btn_on.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);
        img= getBaseContext().getResources().getDrawable(R.drawable.p_wifi_3);
        btn_off.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);
        img= getBaseContext().getResources().getDrawable(R.drawable.p_wifi_4);
        btn_film.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);

        img= getBaseContext().getResources().getDrawable(R.drawable.p_wifi_14);
        btn_sound.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);

        img= getBaseContext().getResources().getDrawable(R.drawable.p_wifi_15);
        btn_color.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);



        img= getBaseContext().getResources().getDrawable(R.drawable.p_wifi_6);
        btn_speed.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);

        img= getBaseContext().getResources().getDrawable(R.drawable.p_wifi_12);
        btn_switch.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);

        img= getBaseContext().getResources().getDrawable(R.drawable.p_calrndar);
        btn_Calendar.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);

        img= getBaseContext().getResources().getDrawable(R.drawable.p_text);
        btn_User_Text.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);

        img= getBaseContext().getResources().getDrawable(R.drawable.p_wifi_5);
        btn_net_config.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img, 150), null, null, null);
    }

    /**
     * Scans every row for an id equal to db_index and copies its dat23 into On_Off. With no match
     * On_Off keeps its current value, 0 on first creation, and errors appear as a toast instead of
     * stopping onCreate.
     */
    public void db_read_query_custom(){
        try{

            mydb = new ZDB_SQlight(this);
            List<ZDB> list = mydb.getAll();
            for (ZDB cn : list) {
                int comp_id = cn.getId();
                if(comp_id == db_index){
                    On_Off=cn.getDat23();
                    break;
                }
            }
        }catch (Exception e){
            ShowToast(e.toString());
        }
    }

    /**
     * Writes Max_Film, Protocol and On_Off into columns dat_20, dat_21 and dat_23 of the row whose
     * id is db_index. It runs on create and before every on/off send, so the flag is stored even
     * when the device cannot be reached.
     */
    public void db_core_update_custom(){
        try {
            mydb = new ZDB_SQlight(this);
            ContentValues values = new ContentValues();
            values.put("dat_20", Max_Film);
            values.put("dat_21", Protocol);
            values.put("dat_23", On_Off);
            mydb.update_custom(values, String.valueOf(db_index));
        }catch (Exception e){
            ShowToast(e.toString());
        }
    }

    /**
     * Opens the switch screen with the source tag and the database row index.
     */
    public void Swich_select(View view){
        Intent intent = new Intent(getApplication(),SwichActivity.class);
        intent.putExtra("MMs_", "WIFI");
        intent.putExtra("DBI",db_index);
        startActivity(intent);
    }
    /**
     * Builds "QP_ZZ", then six hex digits for each of the ten zones, then 40 zeros. With values 0
     * to 255 that is 5 + 60 + 40 = 105 characters; for example, r=255, g=0, b=16 contributes
     * "ff0010". Unlike the click senders, this connect passes no timeout, and any exception is
     * silently dropped.
     */
    public void zone_send(){
        try {
            msg_send="QP_ZZ";
            for (int i=0;i<10;i++){
                msg_send=msg_send+Int_to_hex(color_r[i])+Int_to_hex(color_g[i])+Int_to_hex(color_b[i]);
            }
            msg_send=msg_send+"0000000000000000000000000000000000000000";
            ShowToast(msg_send);
            socketAddress = new InetSocketAddress(ServerIP,ServerPort);
            socket =new Socket();
            socket.connect(socketAddress);
            if(socket.isConnected()) {
                outputStream = socket.getOutputStream();
                byte[] bytes = msg_send.getBytes();
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
                socket.close();
            }else {
                if (Language==0)ShowToast("دستگاه متصل نیست ");
                if (Language==1)ShowToast("Client is Not Connected.");
            }
        }catch (Exception e){

        }
    }
    /**
     * Lower-case hex padded to at least two digits. 5 gives "05" and 255 gives "ff"; 300 gives
     * "12c" with no truncation, and -1 gives "ffffffff".
     */
    private static String Int_to_hex(int data){
        String dat = Integer.toHexString(data);
        if(dat.length()==1)dat="0"+dat;
        return dat;
    }
    /**
     * Zero-pads to at least four characters. 7 gives "0007" and 42 gives "0042", while 12345 stays
     * as is; -5 is two characters long and becomes "00-5".
     */
    private static String Int_to_dicmal(int dat){
        String data = String.valueOf(dat);
        if(data.length()==1)data="000"+data;
        if(data.length()==2)data="00"+data;
        if(data.length()==3)data="0"+data;
        return data;
    }
    /**
     * Opens the configuration screen only while On_Off is 0, passing language, board code, row
     * index and the network flag. Otherwise it asks the user to switch the device on.
     */
    public void PixelConfig(View view) {

        try {
            if(On_Off==0){
                Intent intent = new Intent(getApplicationContext(),PixelConfigActivity.class);
                intent.putExtra("MM_", "WIFI");
                intent.putExtra("LANG_", Language);
                intent.putExtra("MB_", MainBoard);
                intent.putExtra("DBI",db_index);
                intent.putExtra("NSL_",Network_SunLight);
                startActivity(intent);
            }else{
                if (Language==0)ShowToast("لطفا دستگاه را روشن کنید Please Turn ON Device");
                if (Language==1)ShowToast(" Please Turn ON Device");

            }
        }catch (Exception e){
            // The launchers share this catch pattern: the exception text followed by a Wi-Fi
            // prompt in the selected language.
            if (Language==0)ShowToast(e.toString() + "وای فای را وصل کنید...");
            if (Language==1)ShowToast(e.toString() + "Please connect WIFI ...");
        }
    }

    /**
     * Opens the calendar screen with the source tag and board code, without checking On_Off.
     */
    public void Calendar_Select(View view) {
        try {
            Intent intent = new Intent(getApplicationContext(),activity_calendar.class);
            intent.putExtra("MMc_", "WIFI");
            intent.putExtra("MBc_", MainBoard);

            startActivity(intent);

        }catch (Exception e){
            if (Language==0)ShowToast(e.toString() + "وای فای را وصل کنید...");
            if (Language==1)ShowToast(e.toString() + "Please connect WIFI ...");
        }
    }

    /**
     * Opens the user-text screen with the board code and network flag, also without the On_Off
     * gate.
     */
    public void User_text_Select(View view) {
        try {
            Intent intent = new Intent(getApplicationContext(),activity_user_text.class);
            intent.putExtra("MMct_", "WIFI");
            intent.putExtra("MBct_", MainBoard);
            intent.putExtra("NSL_", Network_SunLight);
            startActivity(intent);

        }catch (Exception e){
            if (Language==0)ShowToast(e.toString() + "وای فای را وصل کنید...");
            if (Language==1)ShowToast(e.toString() + "Please connect WIFI ...");
        }
    }

    /**
     * Starts the network config screen with no extras.
     */
    public void Network_Config_Select(View view) {
        try {
            Intent intent = new Intent(getApplicationContext(),activity_config_network.class);
            startActivity(intent);

        }catch (Exception e){
            if (Language==0)ShowToast(e.toString() + "وای فای را وصل کنید...");
            if (Language==1)ShowToast(e.toString() + "Please connect WIFI ...");
        }
    }



    /**
     * Gated by On_Off like PixelConfig; passes the row index and board code.
     */
    public void PixelFilmSelectSingle(View view) {
        try {
            if (On_Off == 0) {
                Intent intent = new Intent(getApplicationContext(), PixelFilmSelectSingle.class);
                intent.putExtra("MM_", "WIFI");
                intent.putExtra("DBI", db_index);
                intent.putExtra("MB_",MainBoard);
                startActivity(intent);
            }else{
                if (Language==0)ShowToast("لطفا دستگاه را روشن کنید Please Turn ON Device");
                if (Language==1)ShowToast(" Please Turn ON Device");

            }
        }catch (Exception e){
            if (Language==0)ShowToast(e.toString() + "وای فای را وصل کنید...");
            if (Language==1)ShowToast(e.toString() + "Please connect WIFI ...");
        }
    }

    /**
     * Gated like PixelConfig but passes only the source tag.
     */
    public void Pixel_Sound_Select(View view) {
        try {
            if(On_Off==0){
                Intent intent = new Intent(getApplicationContext(),Pixel_Sound_Select.class);
                intent.putExtra("MM_", "WIFI");
                startActivity(intent);
            }else{
                if (Language==0)ShowToast("لطفا دستگاه را روشن کنید Please Turn ON Device");
                if (Language==1)ShowToast(" Please Turn ON Device");

            }
        }catch (Exception e){
            if (Language==0)ShowToast(e.toString() + "وای فای را وصل کنید...");
            if (Language==1)ShowToast(e.toString() + "Please connect WIFI ...");
        }
    }
    /**
     * Gated by On_Off; passes the source tag and board code.
     */
    public void Pixel_Color_Select(View view){
        try {

            if(On_Off==0){
                Intent intent = new Intent(getApplicationContext(),Pixel_Color_Select.class);
                intent.putExtra("MM_", "WIFI");
                intent.putExtra("MB_",MainBoard);
                startActivity(intent);
            }else{

                if (Language==0)ShowToast("لطفا دستگاه را روشن کنید Please Turn ON Device");
                if (Language==1)ShowToast(" Please Turn ON Device");

            }
        }catch (Exception e){
            if (Language==0)ShowToast(e.toString() + "وای فای را وصل کنید...");
            if (Language==1)ShowToast(e.toString() + "Please connect WIFI ...");
        }
    }
    /**
     * Passes only the row index and opens regardless of On_Off.
     */
    public void PixelFilmSelectGroup(View view) {
            try {
                Intent intent = new Intent(getApplicationContext(),PixelFilmSelectGroup.class);
                intent.putExtra("DBI",db_index);
                startActivity(intent);

        }catch (Exception e){
            if (Language==0)ShowToast(e.toString() + "وای فای را وصل کنید...");
            if (Language==1)ShowToast(e.toString() + "Please connect WIFI ...");
        }
    }


    /**
     * Sets and stores On_Off=0 before connecting, then sends the command as raw bytes with no
     * newline. It closes the socket without waiting for a reply. A connect failure or a timeout
     * after TimeWait ms lands in the catch, by which point the stored flag has already changed.
     */
    public void Device_ON(View view) {
        try {
                On_Off = 0;
                db_core_update_custom();
                msg_send = "D_ON";
                socketAddress = new InetSocketAddress(ServerIP, ServerPort);
                socket = new Socket();
                socket.connect(socketAddress, (int) TimeWait);
                if (socket.isConnected()) {
                    // The suffix is added only after connecting, giving "D_ON_E". Device_OFF adds
                    // "E" without an underscore, giving "D_OFFE".
                    msg_send = msg_send + "_E";
                    outputStream = socket.getOutputStream();
                    byte[] bytes = msg_send.getBytes();
                    outputStream.write(bytes);
                    outputStream.flush();
                    outputStream.close();
                    socket.close();
                    if (Language==0)ShowToast("Device ON دستگاه روشن");
                    if (Language==1)ShowToast("Device ON ");

                } else {
                    ShowToast("Client is Not Connected.");
                }
        } catch (Exception e) {
            if (Language==0)ShowToast("دستگاه متصل نیست ");
            if (Language==1)ShowToast("Client is Not Connected.");
        }
    }

    /**
     * Mirrors Device_ON: it stores On_Off=1, which blocks the gated sub-screens, then sends
     * "D_OFFE".
     */
    public void Device_OFF(View view) {
        try {
            On_Off = 1;
            db_core_update_custom();
            msg_send = "D_OFF";
            socketAddress = new InetSocketAddress(ServerIP, ServerPort);
            socket = new Socket();
            socket.connect(socketAddress, (int) TimeWait);
            if (socket.isConnected()) {
                msg_send = msg_send + "E";
                outputStream = socket.getOutputStream();
                byte[] bytes = msg_send.getBytes();
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
                socket.close();
                if (Language==0)ShowToast("Device OFF دستگاه خاموش");
                if (Language==1)ShowToast("Device OFF ");

            } else {
                ShowToast("Client is Not Connected.");
            }
        } catch (Exception e) {
            if (Language==0)ShowToast("دستگاه متصل نیست ");
            if (Language==1)ShowToast("Client is Not Connected.");
        }
    }



        /**
         * Sends the fixed string "FS02_" on a new connection and echoes the sent bytes in a toast.
         * Nothing is read back from the device.
         */
        public void send(View view) {
            try {

                msg_send="FS02_";
                socketAddress = new InetSocketAddress(ServerIP,ServerPort);
                socket =new Socket();
                socket.connect(socketAddress, (int) TimeWait);
                if(socket.isConnected()) {
                    outputStream = socket.getOutputStream();
                    byte[] bytes = msg_send.getBytes();
                    outputStream.write(bytes);
                    outputStream.flush();
                    outputStream.close();
                    socket.close();
                    ShowToast(new String(bytes));
                }else {
                    ShowToast("Client is Not Connected.");
                }
            }catch (Exception e){
                ShowToast("Client is Not Connected.");
            }
        }

    /**
     * Checks only that the Wi-Fi radio is enabled. msg_send must be set before execute because the
     * task reads it on its background thread.
     */
    public void SendReceive_msg(View view) {
        try {
            //check that wifi is enabled
            if (isWifiAvailable()) {

                msg_send = "QP_REG";
                //connect to receive function
                ConnectWifi = new AsyncTask_ConnectWifi();
                ConnectWifi.execute();

            } else {
                if (Language==0)ShowToast("WIFI is Disconnectلطفا به وای فای وصل شوید ");
                if (Language==1)ShowToast("WIFI is Disconnect ");
            }
        } catch (Exception e) {
            if (Language==0)ShowToast(e.toString() + "وای فای را وصل کنید...");
            if (Language==1)ShowToast(e.toString() + "Please connect to a Wifi... ");
        }
    }
    //wifi verify function
    private boolean isWifiAvailable() {
        boolean resp = false;
        // True whenever the Wi-Fi radio is switched on; which network the phone has joined is not
        // checked.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi.isWifiEnabled()) {
            resp = true;
        }
        return resp;

    }
    /**
     * Takes the larger of the reference-to-actual ratios for width and height, so icons shrink to
     * fit the tighter dimension. On 720x1280 the ratios are 1.5 and about 1.416, so a 150 px icon
     * becomes 100 px. On 1440x2560 they are 0.75 and about 0.708, giving 200 px.
     */
    private void updatedisplay_Size() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        float dp_width=1080;
        float dp_height=1812;
        float dp_w=dp_width/width;
        float dp_h=dp_height/height;
        if(dp_w>=dp_h)dispaly_rato=dp_w;
        else dispaly_rato=dp_h;
    }
    /**
     * The image must be a BitmapDrawable or the cast throws. The result is a square of size/ratio,
     * truncated to int and scaled without filtering. If the ratio exceeds size, that truncates to
     * 0 and createScaledBitmap throws.
     */
    private Drawable resize_pic(Drawable image,int size) {

        int SizeOut = (int)(size/dispaly_rato);
        Bitmap d = ((BitmapDrawable)image).getBitmap();
        Bitmap bitmapResiz = Bitmap.createScaledBitmap(d, SizeOut, SizeOut, false);
        return new BitmapDrawable(getResources(), bitmapResiz);
    }
    /**
     * Posting to the UI thread lets the background tasks call this from doInBackground. The toast
     * is short and sits at the top center, 10 px down.
     */
    public void ShowToast (final String Data){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), Data, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 10);
                toast.show();
            }
        });
    }



    /**
     * Runs the same exchange as AsyncTask_ConnectWifi. Its onPostExecute then parses the reply as
     * fixed-width digits and may open the config screen.
     */
    private class AsyncTask_ConnecttoConfig extends AsyncTask<Void, Void, String> {
        private boolean disconnectSignal = false;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // This constructor connects with no timeout, so an unreachable device blocks this
                // background thread until the platform gives up.
                socket = new Socket(ServerIP, ServerPort);
                if (socket.isConnected()) {
                    Log.d("Connexion", "Envoie de A");
                    // write() on a PrintWriter does not trigger autoflush, which only println,
                    // printf and format do, hence the explicit flush. The message goes out with no
                    // line terminator.
                    printwriter = new PrintWriter(socket.getOutputStream(), true);
                    printwriter.write(msg_send);
                    printwriter.flush();
                    in_bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    ShowToast("Wait");
                    long timestamp_start = System.currentTimeMillis();
                    long timestamp_now = 0;
                    // Busy-polls ready() until data arrives or more than TimeWait ms pass. If the
                    // reply is already buffered, timestamp_now stays 0 and the read branch is
                    // taken.
                    while (!in_bufferedReader.ready()) {
                        timestamp_now = System.currentTimeMillis() - timestamp_start;
                        if (timestamp_now > TimeWait) {
                            break;
                        }

                    }
                    if (timestamp_now < TimeWait) {
                        // readLine blocks until a newline or end of stream, so the device must end
                        // its reply with a line break or close the connection. At end of stream it
                        // returns null.
                        msg_receive = in_bufferedReader.readLine();
                    }else {
                        msg_receive = "Error";
                    }
                }
                if (printwriter != null) {
                    // Closing the PrintWriter closes the socket's output stream, and with it the
                    // socket itself.
                    printwriter.close();
                }
                if (in_bufferedReader != null) {
                    in_bufferedReader.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                // After any exception the toast shows the error and the previous msg_receive is
                // returned.
                ShowToast(e.toString() + "ERROR1");
            }
            return msg_receive;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                ShowToast(msg_receive);
                // Characters 0 to 6 are skipped, then come 1 digit for MainBoard, 3 for Max_Film,
                // 2 for Speed, 2 for Protocol and 1 for On_Off. For example, "ABCDEFG501203041"
                // gives 5, 12, 3, 4 and 1. A reply shorter than 16 characters, or with non-digit
                // fields, throws and ends in the ERROR2 toast.
                String mb=msg_receive.substring(7,8);
                String mf=msg_receive.substring(8,11);
                String sp=msg_receive.substring(11,13);
                String pt=msg_receive.substring(13,15);
                String onf=msg_receive.substring(15,16);

                int MB_=Integer.parseInt(mb);
                int MF_=Integer.parseInt(mf);
                int SP_=Integer.parseInt(sp);
                int PT_=Integer.parseInt(pt);
                int ONF_=Integer.parseInt(onf);
                MainBoard=MB_;
                Max_Film=MF_;
                Speed=SP_;
                Protocol=PT_;
                On_Off=ONF_;
                // Opens the config screen only for a board code above 3 and a positive Max_Film,
                // passing every parsed value.
                if(MB_>3&&MF_>0){
                    ShowToast("OK");
                    Intent intent = new Intent(getApplicationContext(),PixelConfigActivity.class);
                    intent.putExtra("MB_", MainBoard);
                    intent.putExtra("MM_", "WIFI");
                    intent.putExtra("MF_", Max_Film);
                    intent.putExtra("SP_", Speed);
                    intent.putExtra("PT_", Protocol);
                    intent.putExtra("ONF_", On_Off);
                    startActivity(intent);
                }
                if(msg_receive.equals("QPLight")) {
                    ShowToast("QPLight_Already ");
                    Intent intent = new Intent(getApplicationContext(), LightActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                ShowToast(e.toString() + "ERROR2");
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }

    /**
     * Sends msg_send and reads one line back under the same connect, flush and wait rules as
     * AsyncTask_ConnecttoConfig. The reply is only logged and toasted.
     */
    private class AsyncTask_ConnectWifi extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                socket = new Socket(ServerIP, ServerPort);
                if (socket.isConnected()) {
                    Log.d("Connexion", "Envoie de A");
                    printwriter = new PrintWriter(socket.getOutputStream(), true);
                    printwriter.write(msg_send);
                    printwriter.flush();
                    in_bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    ShowToast("Wait");
                    long timestamp_start = System.currentTimeMillis();
                    long timestamp_now = 0;
                    while (!in_bufferedReader.ready()) {
                        timestamp_now = System.currentTimeMillis() - timestamp_start;
                        if (timestamp_now > TimeWait) {
                            break;
                        }

                    }
                    // A loop that broke on the timeout leaves timestamp_now above TimeWait, so
                    // this branch yields "Error" instead of blocking in readLine.
                    if (timestamp_now < TimeWait) {
                        msg_receive = in_bufferedReader.readLine();
                    }else {
                        msg_receive = "Error";
                    }
                }
                if (printwriter != null) {
                    printwriter.close();
                }
                if (in_bufferedReader != null) {
                    in_bufferedReader.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                ShowToast(e.toString() + "ERROR1");
            }
            return msg_receive;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Runs on the UI thread and shows the msg_receive field, the same string that
                // doInBackground returned as result.
                Log.d("Connexion", msg_receive);
                ShowToast(msg_receive);
            } catch (Exception e) {
                ShowToast(e.toString() + "ERROR2");
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }

}
