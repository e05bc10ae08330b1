/*
 * Lets the user edit a network name and a numeric password for one stored record, checks them
 * against length rules and a fixed verification word, and sends them over a TCP socket to a
 * device. onCreate reads the record whose id arrives as the "DBI" intent extra, fills the form and
 * scales the two button icons by a screen ratio. Analiz_Send builds a fixed-width QPASS_ message
 * and saves both fields back to the same record. Code_send then starts AsyncTask_ConnectWifi,
 * which writes the message, polls for one reply line and shows it as a toast. The wifi_ssid and
 * wifi_password fields are shared by the form, the database methods and isWifiAvailable, which
 * overwrites wifi_ssid with the connected network's name.
 */
package android.qpulse_1;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Iterator;
import java.util.List;

public class PixelFilmSelectGroup extends AppCompatActivity {
    EditText edittext_name,edittext_pass,edittext_Verification;
    public Button btn_change_pass,btn_eye;
    /**
     * Divisor for icon sizes, set by updatedisplay_Size to the larger of 1080/width and
     * 1812/height; it stays 1 until that runs.
     */
    float dispaly_rato=1;

    ZDB_SQlight mydb;
    /**
     * Returned unchanged by the background task when the socket fails before any reply is read.
     */
    String msg_receive="QP_NULL";
    String msg_send="QP_NULL";
    long TimeWait = 500;
    private ProgressDialog progress;
    Socket socket=null;
    /**
     * Device address and port come from the system properties when set, otherwise from the
     * built-in defaults.
     */
    String ServerIP = System.getProperty("device.ip", "192.168.4.1");  int ServerPort = Integer.getInteger("device.port", 8888);
    private PrintWriter printwriter;
    private BufferedReader in_bufferedReader;
    AsyncTask_ConnectWifi ConnectWifi;
    SocketAddress socketAddress;
    OutputStream outputStream;
    boolean pass_view=false;
    String wifi_ssid = "";
    String wifi_password = "";
    String ipAddress = "";
    private static final int DATABASE_VERSION=1;
    private static final String DATABASE_NAME="dmx_manager",TABLE="dmx_table";
    public int db_index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel_film_select_group);

        edittext_name =(EditText) findViewById(R.id.editText_Name);
        edittext_pass =(EditText) findViewById(R.id.editText_PASS);
        edittext_Verification =(EditText) findViewById(R.id.editText_Verification);
        // getExtras() must be non-null and carry DBI, and the record is read before the fields are
        // filled from it.
        db_index=getIntent().getExtras().getInt("DBI");
        db_read_query_custom();
        edittext_name.setText(wifi_ssid);
        edittext_pass.setText(wifi_password);
        btn_change_pass=(Button) findViewById(R.id.button11);
        btn_eye=(Button) findViewById(R.id.button10);
        // Lets network and disk work run on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The ratio has to be computed first, because resize_pic divides by it.
        updatedisplay_Size();  update_pre_image();
      // isWifiAvailable sets wifi_ssid to the connected network's name, so the name field then
      // shows that instead of the stored value.
      if(isWifiAvailable())
      {  edittext_name.setText(wifi_ssid); }
    }
    private void update_pre_image()
    {
        Drawable img = getBaseContext().getResources().getDrawable(R.drawable.p_wifi_9);
        // On a 540x906 screen the ratio is 2, so this 150 icon becomes a 75-pixel square and the
        // eye icon becomes 45.
        btn_change_pass.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);
         img = getBaseContext().getResources().getDrawable(R.drawable.p_eye);
        btn_eye.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 90), null, null, null);

    }
    /**
     * Writes the password to str_0 and the name to str_1 of the record whose id is db_index; any
     * exception becomes a toast.
     */
    public void db_core_update_custom(){
        try{
            mydb = new ZDB_SQlight(this);
            ContentValues values = new ContentValues();
            values.put("str_0", wifi_password);
            values.put("str_1", wifi_ssid);
            mydb.update_custom(values,String.valueOf(db_index));
        }catch (Exception e){ShowToast(e.toString());}
    }
    /**
     * Scans all records and copies str_0 and str_1 from the first one whose id equals db_index; if
     * none match, both fields keep their current values.
     */
    public void db_read_query_custom() {
        try{
            mydb = new ZDB_SQlight(this);
            List<ZDB> list = mydb.getAll();
            for (ZDB cn : list) {
                int comp_id = cn.getId();
                if (comp_id == db_index) {

                    wifi_password = cn.getStr0();
                    wifi_ssid = cn.getStr1();
                    break;
                } }
        }catch (Exception e){ShowToast(e.toString());}
    }
    /**
     * Switches between masked and visible numeric input, and pass_view true means visible.
     */
    public void pass_veiw(View v){
        if (pass_view){
            pass_view=false;
            edittext_pass.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }else{
            pass_view=true;
            edittext_pass.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }
    /**
     * Reads the form only when Wi-Fi is enabled, then requires a name of over 2 characters, a
     * password of at least 8 and the verification word in one of three casings before building the
     * message.
     */
    public void Analiz_Send(View v){
        if (isWifiAvailable()) {
            wifi_ssid = edittext_name.getText().toString();
            wifi_password = edittext_pass.getText().toString();
            String e_Verifi = edittext_Verification.getText().toString();
            if(wifi_ssid.length() >2) {if (wifi_password.length() >= 8) {

                    if (e_Verifi.equals("ADMIN") || e_Verifi.equals("admin") || e_Verifi.equals("Admin")) {
                        // With name "Home" and password "12345678" the message becomes "QPASS_Home
                        // 12345678  ", 26 characters; characters past the tenth are dropped.
                        msg_send = "QPASS_";
                        if (!wifi_ssid.isEmpty() && !wifi_password.isEmpty()) {
                            // SSID and password are each padded or cut to 10 characters
                            for (int a = 0; a < 10; a = a + 1) {
                                if (a < wifi_ssid.length()) {
                                    String st = wifi_ssid.substring(a, a + 1);
                                    msg_send += st;}
                                else {
                                    msg_send += " ";
                                }
                            }
                            for (int a = 0; a < 10; a = a + 1) {
                                if (a < wifi_password.length()) {
                                    String st = wifi_password.substring(a, a + 1);
                                    msg_send += st;
                                } else {
                                    msg_send += " ";
                                }
                            } db_core_update_custom();
                            Code_send();}
                    } else {
                        ShowToastdialog("(Verification)  \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a" + e_Verifi);
                    }
                } else {  ShowToastdialog("\u067e\u0633\u0648\u0631\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 7 \u062d\u0631\u0641 \u0628\u0627\u0634\u062f"); }
            } else { ShowToastdialog("\u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 2 \u062d\u0631\u0641 \u0628\u0627\u0634\u062f SSID"); }
        }else{ShowToastdialog(" WIFI is Desconect "+System.getProperty("line.separator")+" \u0644\u0637\u0641\u0627 \u0628\u0647 \u0648\u0627\u0641\u0627\u06cc \u0648\u0635\u0644 \u0634\u0648\u06cc\u062f " );}
    }
    public void Code_send(){
        try{
            // A new task is created on every call because an AsyncTask instance can be executed
            // only once.
            if (isWifiAvailable()) {   ConnectWifi = new AsyncTask_ConnectWifi();
                ConnectWifi.execute();
            } else {  ShowToast("WIFI is Desconect"+"\u0644\u0637\u0641\u0627 \u0628\u0647 \u0648\u0627\u0641\u0627\u06cc \u0648\u0635\u0644 \u0634\u0648\u06cc\u062f " );}
        }catch (Exception e){
            ShowToast(e.toString()+"\u0648\u0627\u06cc \u0641\u0627\u06cc \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u06cc\u062f...");
        }
    }
    /**
     * Returns whether Wi-Fi is switched on, not whether a network is joined; as side effects it
     * stores the IPv4 address and the current SSID.
     */
    private boolean isWifiAvailable() {
        boolean resp = false;
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifi_info = wifi.getConnectionInfo();

        int ip = wifi_info.getIpAddress();
        // The int holds the address lowest byte first, so shifting by 0, 8, 16 and 24 prints the
        // bytes in network order.
        ipAddress = String.format("%d.%d.%d.%d",
                (ip >> 0 & 0xFF),
                (ip >> 8 & 0xFF),
                (ip >> 16 & 0xFF),
                (ip >> 24 & 0xFF));
        String sip=wifi_info.getSSID();
        // getSSID wraps the name in double quotes, so the first and last characters are stripped.
        wifi_ssid = sip.substring(1, sip.length()-1);
        if (wifi.isWifiEnabled()) { resp = true; }
        return resp;
    }
    /**
     * Sends msg_send on a worker thread and hands the reply line to the UI thread.
     */
    private class AsyncTask_ConnectWifi extends AsyncTask<Void, Void, String> {

        protected void onPreExecute() {}

        protected String doInBackground(Void... params) {
            try {
                socket = new Socket(ServerIP,ServerPort);
                // The message is written without a newline, while the reply is read back as one
                // line.
                if(socket.isConnected()){ msg_send+="E"; Log.d("Connexion","Envoie de A");
                    printwriter = new PrintWriter(socket.getOutputStream(),true);
                    printwriter.write(msg_send); printwriter.flush();
                    ShowToast("Wait");
                    in_bufferedReader=new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // poll for a reply, giving up after a fixed number of tries
                    long count=0; while(!in_bufferedReader.ready()){ count++; if(count>200000){break;}}
                    // A count under the limit means ready() turned true in time; otherwise the
                    // reply is recorded as "Error" without reading.
                    if(count<200000){
                        msg_receive=in_bufferedReader.readLine();


                    }else{ msg_receive="Error";   }
                }
                // Each stream is closed only if it was opened, so a failed connect skips the ones
                // still null.
                if(printwriter != null){ printwriter.close(); }
                if(in_bufferedReader != null){  in_bufferedReader.close(); }
                // An exception shows a toast and leaves msg_receive at its previous value, which
                // is then returned.
                if(socket != null) { socket.close(); } }catch (Exception e) {ShowToast(e.toString()+ "ERROR1"); }
            return msg_receive;
        }
        protected void onPostExecute(String result) {
            // Runs on the UI thread and shows the field msg_receive, which holds the same value as
            // result.
            try{ Log.d("Connexion",msg_receive); ShowToast( msg_receive);


            }catch (Exception e) { ShowToast(e.toString()+ "ERROR2"); }
        }
        protected void onProgressUpdate(Void... values) {}
    }
    private void updatedisplay_Size(){
        DisplayMetrics displayMetrics = new DisplayMetrics(); getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;  int width = displayMetrics.widthPixels;
        // A 1440x2560 screen gives xr 0.75 and yr about 0.708, so the ratio is 0.75 and icons
        // grow; the larger ratio keeps icons within both dimensions.
        float xr=1080/(float)width;float yr=1812/(float)height;
        if (xr>=yr) {
            this.dispaly_rato=xr;
        }else{
            this.dispaly_rato=yr;

        }
    }
    /**
     * Expects a BitmapDrawable and scales it to a square of size/ratio pixels, truncated, so 150
     * at ratio 0.75 gives 200.
     */
    private Drawable resize_pic(Drawable image,int size) {int i=(int)(size/dispaly_rato);
        Bitmap bitmapResiz = Bitmap.createScaledBitmap(((BitmapDrawable) image).getBitmap(), i, i, false);
        return new BitmapDrawable(getResources(), bitmapResiz);
    }
    /**
     * Builds and shows a dialog directly, so it must be called on the UI thread; unlike ShowToast,
     * it is not called from the background task.
     */
    public void ShowToastdialog(String str){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("");
        alert.setMessage(str);
        alert.setPositiveButton("OK", null);
        alert.create().show();}
    /**
     * Posts through runOnUiThread, so the background task can call it safely.
     */
    public void ShowToast(final String Data){
        runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), Data, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 5);
                toast.show();
            }
        });
    }
}
