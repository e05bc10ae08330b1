/*
 * Lets the user toggle effect bits on a grid of 40 buttons. It keeps those bits, with the rest of
 * a pixel setup, in an int array mirrored to the private file qpeffect.txt, and sends that setup
 * as a 110-byte TCP frame or as a lettered SMS. A key press runs keySelect, which flips one bit,
 * saves the masks and redraws every icon. A send reloads every register from the file, packs
 * byte_127 in wifi_gsm_send_init and picks the channel from MainMode; the SMS path runs a confirm
 * dialog, the text build, a permission check and then the send. r, g and b are scratch outputs of
 * rgb_change, read right after each call.
 */
package android.qpulse_1;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;

public class Pixel_Color_Select extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * value works as long as both places use the same one.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS =0 ;
    public Button btn_send,btn_setup;
    ZDB_SQlight mydb;
    OutputStream outputStream;
    SocketAddress socketAddress;
    /**
     * Divisor for icon sizes in resize_pic; it stays 1.0 until updatedisplay_Size runs in
     * onCreate, which must happen before the first update_pre_image.
     */
    float dispaly_rato = 1.0F;
    public String MainMode="";
    String sms_message="";
    String sms_phone_number="";
    String sms_password="";
    /**
     * Index_key holds the index (0..39) of the last key handled by keySelect; db_index is the row
     * id, from the "DBI" extra, whose password and phone number the SMS path uses.
     */
    public int MainBoard=0,Index_key=0,db_index=0;
    /**
     * Connect timeout in milliseconds for the socket in wifi_sned_Core, cast to int there.
     */
    long TimeWait=500;
    /**
     * A new socket is created for every send; this field only holds the latest one.
     */
    Socket Global_socket = null;
    /**
     * Host and port come from the system properties "device.ip" and "device.port", falling back to
     * the defaults given here when they are unset.
     */
    String ServerIP = System.getProperty("device.ip", "192.168.4.1");
    int ServerPort = Integer.getInteger("device.port", 8888);
    /**
     * Slot i is the button with id id_k<i>; onCreate fills all 40 slots.
     */
    public Button[] btn_color = new Button[40];
    /**
     * Mirror of qpeffect.txt. Slot 0 is the repeat count, 1 the line value, 2 the speed, 3..9 the
     * seven effect masks, 10..19 ten colors, 20..29 ten pixel counts and 30..39 ten channel-order
     * codes for rgb_change. Slots past 39 are read and written back but not used here. The file
     * must hold exactly this many comma-terminated numbers for file_QP_read_int to parse it.
     */
    int save_reg[]=new int [2000];
    /**
     * Frame sent over TCP. Bytes 0..6 are a fixed ASCII header, 7..8 the line value, 9 the repeat,
     * 10 the speed and 11..17 the effect masks. Bytes 20..99 hold ten 8-byte groups (pixel count,
     * red, green, blue, each as a high/low pair in base 127). Byte 100 is zero and byte 109 is a
     * trailer set just before writing. Bytes 18, 19 and 101..108 are not written and stay zero; a
     * group that fails its check keeps the bytes of the previous build.
     */
    public byte[] byte_127 = new byte[110];
    public byte[] byte_sms = new byte[17];
    /**
     * Outputs of rgb_change, overwritten on each call; callers read them immediately after.
     */
    public int r=0,g=0,b=0;
    /**
     * Per-group setup loaded from save_reg by update_memory_indexKey: reg_col holds an Android
     * color int, and reg_rgb holds the channel-order code (0..5) used to split it.
     */
    public   int[] reg_col = new int[10];
    public   int[] reg_rgb = new int[10];
    /**
     * Pixel count per group; the send path refuses when all ten are zero or when the running sum
     * passes 1056.
     */
    public   int[] reg_NumPixel = new int[10];
    /**
     * Scalar settings from save_reg slots 0, 1 and 2; a zero reg_line blocks sending.
     */
    public   int  reg_Repeat=0 ,reg_line=0,reg_speed=0 ;
    /**
     * Seven effect masks. keySelect toggles bits 0..6 of masks 0..4 and bits 0..4 of mask 5 (keys
     * 35..39); mask 6 is only loaded, checked and sent.
     */
    public     int[] reg_Effect = new int[7];
    /**
     * Reads the launching intent's extras "MM_" (mode string compared with "WIFI" and "GSM"),
     * "MB_" and "DBI"; getExtras() must not return null or the lookups throw. The steps run in a
     * fixed order: load the file into save_reg, compute the display ratio that icon scaling needs,
     * load the SMS credentials, copy save_reg into the reg_ fields, and only then draw icons,
     * because update_pre_image reads both reg_Effect and dispaly_rato.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel__color__select);
        // Allowing all operations on the main thread lets wifi_sned_Core open and write its socket
        // straight from a click handler; under the default policy the connect would throw and end
        // in the not connected toast.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        MainMode=getIntent().getExtras().getString("MM_");
        MainBoard=getIntent().getExtras().getInt("MB_");
        db_index=  getIntent().getExtras().getInt("DBI");
        btn_setup = (Button) findViewById(R.id.button_setup_id);
        btn_send = (Button) findViewById(R.id.button_send_id);
        btn_color[0]  = (Button)findViewById(R.id.id_k0);
        btn_color[1]  = (Button)findViewById(R.id.id_k1);
        btn_color[2]  = (Button)findViewById(R.id.id_k2);
        btn_color[3]  = (Button)findViewById(R.id.id_k3);
        btn_color[4]  = (Button)findViewById(R.id.id_k4);
        btn_color[5]  = (Button)findViewById(R.id.id_k5);
        btn_color[6]  = (Button)findViewById(R.id.id_k6);
        btn_color[7]  = (Button)findViewById(R.id.id_k7);
        btn_color[8]  = (Button)findViewById(R.id.id_k8);
        btn_color[9]  = (Button)findViewById(R.id.id_k9);
        btn_color[10] = (Button)findViewById(R.id.id_k10);
        btn_color[11] = (Button)findViewById(R.id.id_k11);
        btn_color[12] = (Button)findViewById(R.id.id_k12);
        btn_color[13] = (Button)findViewById(R.id.id_k13);
        btn_color[14] = (Button)findViewById(R.id.id_k14);
        btn_color[15] = (Button)findViewById(R.id.id_k15);
        btn_color[16] = (Button)findViewById(R.id.id_k16);
        btn_color[17] = (Button)findViewById(R.id.id_k17);
        btn_color[18] = (Button)findViewById(R.id.id_k18);
        btn_color[19] = (Button)findViewById(R.id.id_k19);
        btn_color[20] = (Button)findViewById(R.id.id_k20);
        btn_color[21] = (Button)findViewById(R.id.id_k21);
        btn_color[22] = (Button)findViewById(R.id.id_k22);
        btn_color[23] = (Button)findViewById(R.id.id_k23);
        btn_color[24] = (Button)findViewById(R.id.id_k24);
        btn_color[25] = (Button)findViewById(R.id.id_k25);
        btn_color[26] = (Button)findViewById(R.id.id_k26);
        btn_color[27] = (Button)findViewById(R.id.id_k27);
        btn_color[28] = (Button)findViewById(R.id.id_k28);
        btn_color[29] = (Button)findViewById(R.id.id_k29);
        btn_color[30] = (Button)findViewById(R.id.id_k30);
        btn_color[31] = (Button)findViewById(R.id.id_k31);
        btn_color[32] = (Button)findViewById(R.id.id_k32);
        btn_color[33] = (Button)findViewById(R.id.id_k33);
        btn_color[34] = (Button)findViewById(R.id.id_k34);
        btn_color[35] = (Button)findViewById(R.id.id_k35);
        btn_color[36] = (Button)findViewById(R.id.id_k36);
        btn_color[37] = (Button)findViewById(R.id.id_k37);
        btn_color[38] = (Button)findViewById(R.id.id_k38);
        btn_color[39] = (Button)findViewById(R.id.id_k39);
        // A missing file is caught inside file_QP_read_int and leaves save_reg all zero. This
        // catch runs only when an unchecked error escapes, such as a malformed number or a wrong
        // comma count, and it then overwrites the file with the array as it stands.
        try{
            file_QP_read_int("qpeffect.txt",save_reg);}
        catch (Exception e) { file_QP_write_int("qpeffect.txt",save_reg); ShowToast("Memory _ OK"); }
        updatedisplay_Size();
        db_read_query_custom();
        update_memory_indexKey();
        update_pre_image();
    }
    /**
     * Scans all rows for one whose id equals db_index and takes its getStr0 value as the SMS
     * password and its getStr2 value as the phone number. If no row matches, both stay "" and the
     * SMS path later stops at its empty-number check; any exception is shown as a toast.
     */
    public void db_read_query_custom(){
        try {
            mydb = new ZDB_SQlight(this);
            List<ZDB> list = mydb.getAll();
            int comp_id=0;
            // Stops at the first matching id; later rows with the same id are ignored.
            for (ZDB cn : list) {
                comp_id=cn.getId();
                if(comp_id==db_index)  {
                    sms_password=cn.getStr0();
                    sms_phone_number=cn.getStr2();
                    break;
                }  }
        }
        catch (Exception e){ ShowToast(e.toString()); }
    }
    /**
     * Sets the setup and send icons at 150 reference pixels, then gives each effect key a selected
     * or deselected icon at 100 reference pixels by testing one mask bit per key. Key 7*m+i shows
     * bit i of reg_Effect[m]. For example, reg_Effect[1]=9 (bits 0 and 3) marks keys 7 and 10
     * selected and keys 8, 9, 11, 12 and 13 deselected. Drawables are fetched and scaled again on
     * every call.
     */
    private  void update_pre_image(){
        Drawable fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_setting_off);
        btn_setup.setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,150),null,null, null);
        fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_send);
        btn_send.setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,150),null,null, null);
        // efc walks 1, 2, 4 ... 64 inside each block. The last shift in a block yields 128, which
        // the byte cast turns negative, but the reset to 1 at the block's end discards it before
        // any test.
        byte efc=1;
        {
            for(int i=0;i<7;i++){
                if( ( reg_Effect[0] & efc) == efc ){
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_select);
                    btn_color[i].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                else{
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_deselect);
                    btn_color[i].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                efc=(byte)(efc<<1);
            } efc=1; }
        {
            for(int i=0;i<7;i++){
                if( (reg_Effect[1] & efc) == efc ){
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_select);
                    btn_color[i+7].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                else{
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_deselect);
                    btn_color[i+7].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                efc=(byte)(efc<<1);
            } efc=1; }
        {
            for(int i=0;i<7;i++){
                if( (reg_Effect[2] & efc) == efc ){
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_select);
                    btn_color[i+14].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                else{
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_deselect);
                    btn_color[i+14].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                efc=(byte)(efc<<1);
            } efc=1; }
        {
            for(int i=0;i<7;i++){
                if( (reg_Effect[3] & efc) == efc ){
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_select);
                    btn_color[i+21].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                else{
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_deselect);
                    btn_color[i+21].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                efc=(byte)(efc<<1);
            } efc=1; }
        {
            for(int i=0;i<7;i++){
                if( (reg_Effect[4] & efc) == efc ){
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_select);
                    btn_color[i+28].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                else{
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_deselect);
                    btn_color[i+28].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                efc=(byte)(efc<<1);
            } efc=1; }
        {
            // The last block covers only keys 35..39, bits 0..4 of reg_Effect[5], because
            // btn_color has 40 slots.
            for(int i=0;i<5;i++){
                if( (reg_Effect[5] & efc) == efc ){
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_select);
                    btn_color[i+35].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                else{
                    fs = this.getBaseContext().getResources().getDrawable(R.drawable.p_x_effect_deselect);
                    btn_color[i+35].setCompoundDrawablesWithIntrinsicBounds(resize_pic(fs,100),null,null, null); }
                efc=(byte)(efc<<1);
            } efc=1; }
    }
    /**
     * Only slots 3..9 are rewritten. The rest of save_reg is read from the file first, so the
     * setup panel's latest save is kept.
     */
    public void save_command_effect(){
        file_QP_read_int("qpeffect.txt",save_reg);
        // reg_Effect[i] goes to slot 3+i, so reg_Effect[0] lands in slot 3 and reg_Effect[6] in
        // slot 9.
        for(int i=0;i<7;i++){ save_reg[i+3]=reg_Effect[i];}
        file_QP_write_int("qpeffect.txt",save_reg); }
    /**
     * Reloads save_reg from the file and unpacks it into the reg_ fields using the slot layout of
     * save_reg. It runs at start-up and again before every send. If the file is missing, the array
     * keeps its previous contents and the fields are refilled from them.
     */
    public void update_memory_indexKey(){
        file_QP_read_int("qpeffect.txt",save_reg);
        reg_Repeat =save_reg[0];
        reg_line  =save_reg[1];
        reg_speed =save_reg[2];
        {
            for(int i=0;i<7;i++){ reg_Effect[i]=save_reg[i+3];}
        }
        {
            // Group n's color, pixel count and channel order sit ten slots apart, in slots 10+n,
            // 20+n and 30+n.
            for(int i=0;i<10;i++){ reg_col[i]=save_reg[i+10];}
        }
        {
            for(int i=0;i<10;i++){ reg_NumPixel[i]=save_reg[i+20];}
        }
        {
            for(int i=0;i<10;i++){ reg_rgb[i]=save_reg[i+30];}
        }
    }
    /**
     * Opens the configuration activity only when at least one effect bit is set; otherwise it
     * shows an error dialog. The extras "IK_" (fixed 0), "MB_" and "MM_" are passed on, and any
     * exception while starting is shown as a toast.
     */
    public void key_setup(View v){ try {
        if( (reg_Effect[0]==0)&&(reg_Effect[1]==0)&&(reg_Effect[2]==0)&&(reg_Effect[3]==0)&&(reg_Effect[4]==0)&&(reg_Effect[5]==0)&&(reg_Effect[6]==0) ){ ShowToastdialog("خطا : لطفا یک افکت انتخاب کنید!");  }
        else{
            Intent i = new Intent(getApplicationContext(), Pixel_Color_Select_panel.class);
            i.putExtra("IK_", 0);
            i.putExtra("MB_",MainBoard);
            i.putExtra("MM_",MainMode);
            startActivity(i); }
    }
    catch (Exception e){
        ShowToast(""+e.toString());}
    }

    /**
     * Maps the pressed view's id to a key index; ids outside id_k0..id_k39 return at once, without
     * saving or redrawing.
     */
    public void keySelect(View v){
        switch (v.getId())
        {
            case R.id.id_k0:Index_key = 0 ;break;
            case R.id.id_k1:Index_key = 1 ;break;
            case R.id.id_k2:Index_key = 2 ;break;
            case R.id.id_k3:Index_key = 3 ;break;
            case R.id.id_k4:Index_key = 4 ;break;
            case R.id.id_k5:Index_key = 5 ;break;
            case R.id.id_k6:Index_key = 6 ;break;
            case R.id.id_k7:Index_key = 7 ;break;
            case R.id.id_k8:Index_key = 8 ;break;
            case R.id.id_k9:Index_key = 9 ;break;
            case R.id.id_k10:Index_key = 10 ;break;
            case R.id.id_k11:Index_key = 11 ;break;
            case R.id.id_k12:Index_key = 12 ;break;
            case R.id.id_k13:Index_key = 13 ;break;
            case R.id.id_k14:Index_key = 14 ;break;
            case R.id.id_k15:Index_key = 15 ;break;
            case R.id.id_k16:Index_key = 16 ;break;
            case R.id.id_k17:Index_key = 17 ;break;
            case R.id.id_k18:Index_key = 18 ;break;
            case R.id.id_k19:Index_key = 19 ;break;
            case R.id.id_k20:Index_key = 20 ;break;
            case R.id.id_k21:Index_key = 21 ;break;
            case R.id.id_k22:Index_key = 22 ;break;
            case R.id.id_k23:Index_key = 23 ;break;
            case R.id.id_k24:Index_key = 24 ;break;
            case R.id.id_k25:Index_key = 25 ;break;
            case R.id.id_k26:Index_key = 26 ;break;
            case R.id.id_k27:Index_key = 27 ;break;
            case R.id.id_k28:Index_key = 28 ;break;
            case R.id.id_k29:Index_key = 29 ;break;
            case R.id.id_k30:Index_key = 30 ;break;
            case R.id.id_k31:Index_key = 31 ;break;
            case R.id.id_k32:Index_key = 32 ;break;
            case R.id.id_k33:Index_key = 33 ;break;
            case R.id.id_k34:Index_key = 34 ;break;
            case R.id.id_k35:Index_key = 35 ;break;
            case R.id.id_k36:Index_key = 36 ;break;
            case R.id.id_k37:Index_key = 37 ;break;
            case R.id.id_k38:Index_key = 38 ;break;
            case R.id.id_k39:Index_key = 39 ;break;
            default:{return;}
        }
        // Each key flips one bit: key k toggles bit k%7 of reg_Effect[k/7]. The clear masks are
        // 255 minus the bit, so clearing also drops any bits above bit 7. Example: with
        // reg_Effect[0]=5, key 1 sets bit 1, giving 7; key 2 then finds bit 2 set and ANDs with
        // 251, giving 3.
        if(Index_key==0){
            if( (reg_Effect[0] & 1)==1 ){ reg_Effect[0] = reg_Effect[0] & 254; }else{reg_Effect[0] = reg_Effect[0] | 1;} }
        if(Index_key==1){
            if( (reg_Effect[0] & 2)==2 ){ reg_Effect[0] = reg_Effect[0] & 253; }else{reg_Effect[0] = reg_Effect[0] | 2;} }
        if(Index_key==2){
            if( (reg_Effect[0] & 4)==4 ){ reg_Effect[0] = reg_Effect[0] & 251; }else{reg_Effect[0] = reg_Effect[0] | 4;} }
        if(Index_key==3){
            if( (reg_Effect[0] & 8)==8 ){ reg_Effect[0] = reg_Effect[0] & 247; }else{reg_Effect[0] = reg_Effect[0] | 8;} }
        if(Index_key==4){
            if( (reg_Effect[0] & 16)==16 ){ reg_Effect[0] = reg_Effect[0] & 239; }else{reg_Effect[0] = reg_Effect[0] | 16;} }
        if(Index_key==5){
            if( (reg_Effect[0] & 32)==32 ){ reg_Effect[0] = reg_Effect[0] & 223; }else{reg_Effect[0] = reg_Effect[0] | 32;} }
        if(Index_key==6){
            if( (reg_Effect[0] & 64)==64 ){ reg_Effect[0] = reg_Effect[0] & 191; }else{reg_Effect[0] = reg_Effect[0] | 64;} }
        if(Index_key==7){
            if( (reg_Effect[1] & 1)==1 ){ reg_Effect[1] = reg_Effect[1] & 254; }else{reg_Effect[1] = reg_Effect[1] | 1;} }
        if(Index_key==8){
            if( (reg_Effect[1] & 2)==2 ){ reg_Effect[1] = reg_Effect[1] & 253; }else{reg_Effect[1] = reg_Effect[1] | 2;} }
        if(Index_key==9){
            if( (reg_Effect[1] & 4)==4 ){ reg_Effect[1] = reg_Effect[1] & 251; }else{reg_Effect[1] = reg_Effect[1] | 4;} }
        if(Index_key==10){
            if( (reg_Effect[1] & 8)==8 ){ reg_Effect[1] = reg_Effect[1] & 247; }else{reg_Effect[1] = reg_Effect[1] | 8;} }
        if(Index_key==11){
            if( (reg_Effect[1] & 16)==16 ){ reg_Effect[1] = reg_Effect[1] & 239; }else{reg_Effect[1] = reg_Effect[1] | 16;} }
        if(Index_key==12){
            if( (reg_Effect[1] & 32)==32 ){ reg_Effect[1] = reg_Effect[1] & 223; }else{reg_Effect[1] = reg_Effect[1] | 32;} }
        if(Index_key==13){
            if( (reg_Effect[1] & 64)==64 ){ reg_Effect[1] = reg_Effect[1] & 191; }else{reg_Effect[1] = reg_Effect[1] | 64;} }
        if(Index_key==14){
            if( (reg_Effect[2] & 1)==1 ){ reg_Effect[2] = reg_Effect[2] & 254; }else{reg_Effect[2] = reg_Effect[2] | 1;} }
        if(Index_key==15){
            if( (reg_Effect[2] & 2)==2 ){ reg_Effect[2] = reg_Effect[2] & 253; }else{reg_Effect[2] = reg_Effect[2] | 2;} }
        if(Index_key==16){
            if( (reg_Effect[2] & 4)==4 ){ reg_Effect[2] = reg_Effect[2] & 251; }else{reg_Effect[2] = reg_Effect[2] | 4;} }
        if(Index_key==17){
            if( (reg_Effect[2] & 8)==8 ){ reg_Effect[2] = reg_Effect[2] & 247; }else{reg_Effect[2] = reg_Effect[2] | 8;} }
        if(Index_key==18){
            if( (reg_Effect[2] & 16)==16 ){ reg_Effect[2] = reg_Effect[2] & 239; }else{reg_Effect[2] = reg_Effect[2] | 16;} }
        if(Index_key==19){
            if( (reg_Effect[2] & 32)==32 ){ reg_Effect[2] = reg_Effect[2] & 223; }else{reg_Effect[2] = reg_Effect[2] | 32;} }
        if(Index_key==20){
            if( (reg_Effect[2] & 64)==64 ){ reg_Effect[2] = reg_Effect[2] & 191; }else{reg_Effect[2] = reg_Effect[2] | 64;} }
        if(Index_key==21){
            if( (reg_Effect[3] & 1)==1 ){ reg_Effect[3] = reg_Effect[3] & 254; }else{reg_Effect[3] = reg_Effect[3] | 1;} }
        if(Index_key==22){
            if( (reg_Effect[3] & 2)==2 ){ reg_Effect[3] = reg_Effect[3] & 253; }else{reg_Effect[3] = reg_Effect[3] | 2;} }
        if(Index_key==23){
            if( (reg_Effect[3] & 4)==4 ){ reg_Effect[3] = reg_Effect[3] & 251; }else{reg_Effect[3] = reg_Effect[3] | 4;} }
        if(Index_key==24){
            if( (reg_Effect[3] & 8)==8 ){ reg_Effect[3] = reg_Effect[3] & 247; }else{reg_Effect[3] = reg_Effect[3] | 8;} }
        if(Index_key==25){
            if( (reg_Effect[3] & 16)==16 ){ reg_Effect[3] = reg_Effect[3] & 239; }else{reg_Effect[3] = reg_Effect[3] | 16;} }
        if(Index_key==26){
            if( (reg_Effect[3] & 32)==32 ){ reg_Effect[3] = reg_Effect[3] & 223; }else{reg_Effect[3] = reg_Effect[3] | 32;} }
        if(Index_key==27){
            if( (reg_Effect[3] & 64)==64 ){ reg_Effect[3] = reg_Effect[3] & 191; }else{reg_Effect[3] = reg_Effect[3] | 64;} }
        if(Index_key==28){
            if( (reg_Effect[4] & 1)==1 ){ reg_Effect[4] = reg_Effect[4] & 254; }else{reg_Effect[4] = reg_Effect[4] | 1;} }
        if(Index_key==29){
            if( (reg_Effect[4] & 2)==2 ){ reg_Effect[4] = reg_Effect[4] & 253; }else{reg_Effect[4] = reg_Effect[4] | 2;} }
        if(Index_key==30){
            if( (reg_Effect[4] & 4)==4 ){ reg_Effect[4] = reg_Effect[4] & 251; }else{reg_Effect[4] = reg_Effect[4] | 4;} }
        if(Index_key==31){
            if( (reg_Effect[4] & 8)==8 ){ reg_Effect[4] = reg_Effect[4] & 247; }else{reg_Effect[4] = reg_Effect[4] | 8;} }
        if(Index_key==32){
            if( (reg_Effect[4] & 16)==16 ){ reg_Effect[4] = reg_Effect[4] & 239; }else{reg_Effect[4] = reg_Effect[4] | 16;} }
        if(Index_key==33){
            if( (reg_Effect[4] & 32)==32 ){ reg_Effect[4] = reg_Effect[4] & 223; }else{reg_Effect[4] = reg_Effect[4] | 32;} }
        if(Index_key==34){
            if( (reg_Effect[4] & 64)==64 ){ reg_Effect[4] = reg_Effect[4] & 191; }else{reg_Effect[4] = reg_Effect[4] | 64;} }
        if(Index_key==35){
            if( (reg_Effect[5] & 1)==1 ){ reg_Effect[5] = reg_Effect[5] & 254; }else{reg_Effect[5] = reg_Effect[5] | 1;} }
        if(Index_key==36){
            if( (reg_Effect[5] & 2)==2 ){ reg_Effect[5] = reg_Effect[5] & 253; }else{reg_Effect[5] = reg_Effect[5] | 2;} }
        if(Index_key==37){
            if( (reg_Effect[5] & 4)==4 ){ reg_Effect[5] = reg_Effect[5] & 251; }else{reg_Effect[5] = reg_Effect[5] | 4;} }
        if(Index_key==38){
            if( (reg_Effect[5] & 8)==8 ){ reg_Effect[5] = reg_Effect[5] & 247; }else{reg_Effect[5] = reg_Effect[5] | 8;} }
        if(Index_key==39){
            if( (reg_Effect[5] & 16)==16 ){ reg_Effect[5] = reg_Effect[5] & 239; }else{reg_Effect[5] = reg_Effect[5] | 16;} }
        // The toggled masks are written to the file before the redraw, so a later wifi_send, which
        // reloads from the file, sees the change.
        save_command_effect();
        update_pre_image();

    }
    /**
     * Checks in order that at least one effect bit is set in memory, then, after reloading from
     * the file, that the ten pixel counts do not sum to zero; only then is the frame built.
     */
    public void wifi_send(View v){
        if( (reg_Effect[0]==0)&&(reg_Effect[1]==0)&&(reg_Effect[2]==0)&&(reg_Effect[3]==0)&&(reg_Effect[4]==0)&&(reg_Effect[5]==0)&&(reg_Effect[6]==0) ){ ShowToastdialog("خطا : لطفا یک افکت انتخاب کنید!");  }
        else{
            // Reloading here picks up anything written to qpeffect.txt since this activity last
            // read it.
            update_memory_indexKey();
            int sum_pixel=0;
            for(int i=0;i<10;i++){ sum_pixel+=reg_NumPixel[i];  }
            if(sum_pixel==0){ ShowToast("خطا : پیکسل تعریف نشده است ،لطفا این دکمه را کانفیگ کنید");  }
            else{ wifi_gsm_send_init(); } }
    }
    /**
     * Packs the current registers into byte_127 and counts problems in error. Any problem (a zero
     * line value, or a running pixel total above 1056) shows a toast and stops the send. With no
     * error, the mode string picks the channel: "WIFI" sends the frame, "GSM" asks for
     * confirmation and builds a separate SMS text from the registers, and any other mode sends
     * nothing.
     */
    public void wifi_gsm_send_init(){
        int error=0;
        // Byte 109 is filled in by wifi_sned_Core, right before the write.
        byte_127[100]=0;
        byte_127[0]=(byte)81;//Q
        byte_127[1]=(byte)80;//P
        byte_127[2]=(byte)99;//c
        byte_127[3]=(byte)111;//o
        byte_127[4]=(byte)108;//l
        byte_127[5]=(byte)101;//e
        byte_127[6]=(byte)95;//_

        // A zero line value blocks the send; bytes 7 and 8 then keep their previous contents.
        if(reg_line==0){error++; ShowToast("خطالاین : ابتدا دکمه را کانفیگ کنید");}
        else{byte_127[7]=(byte)(reg_line/127);
            byte_127[8]=(byte)(reg_line%127); }
        // Repeat and speed go as one byte each; values above 127 turn negative in the cast, and
        // values above 255 lose their upper bits.
        byte_127[9]=(byte)reg_Repeat; //تعداد تکرار
        byte_127[10]=(byte)reg_speed; //زمان پرش
        // Masking with 127 keeps only bits 0..6, matching the seven keys per mask.
        byte_127[11]=(byte)(reg_Effect[0] & 127);
        byte_127[12]=(byte)(reg_Effect[1] & 127);
        byte_127[13]=(byte)(reg_Effect[2] & 127);
        byte_127[14]=(byte)(reg_Effect[3] & 127);
        byte_127[15]=(byte)(reg_Effect[4] & 127);
        byte_127[16]=(byte)(reg_Effect[5] & 127);
        byte_127[17]=(byte)(reg_Effect[6] & 127);
        // PixelCount is a running total: each group is checked against its own count plus all
        // earlier ones. Once the total passes 1056, every later group fails too and adds its own
        // toast. Example: counts 600 and 500 reach 1100 at group 1, which fails, and group 2 fails
        // even if its count is 0.
        int PixelCount=reg_NumPixel[0];
        {
            // 1056 is the largest total accepted; as a single count it packs as 8 and 40, since
            // 8*127 = 1016.
            if(((PixelCount))<1057){
                byte_127[20]=(byte)(reg_NumPixel[0] / 127);
                byte_127[21]=(byte)(reg_NumPixel[0] % 127);
                // rgb_change must run right before each group's color bytes because it overwrites
                // the shared r, g and b; a channel value of 255 packs as 2 and 1.
                rgb_change(reg_col[0],reg_rgb[0]);
                byte_127[22]=(byte)(r/127);
                byte_127[23]=(byte)(r%127);
                byte_127[24]=(byte)(g/127);
                byte_127[25]=(byte)(g%127);
                byte_127[26]=(byte)(b/127);
                byte_127[27]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        }{PixelCount+=reg_NumPixel[1];
            // Group 1 uses bytes 28..35; each later group starts 8 bytes further on, so group n
            // fills bytes 20+8n to 27+8n.
            if(((PixelCount))<1057){
                byte_127[28]=(byte)(reg_NumPixel[1] / 127);
                byte_127[29]=(byte)(reg_NumPixel[1] % 127);
                rgb_change(reg_col[1],reg_rgb[1]);
                byte_127[30]=(byte)(r/127);
                byte_127[31]=(byte)(r%127);
                byte_127[32]=(byte)(g/127);
                byte_127[33]=(byte)(g%127);
                byte_127[34]=(byte)(b/127);
                byte_127[35]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        }{PixelCount+=reg_NumPixel[2];
            if(((PixelCount))<1057){
                byte_127[36]=(byte)(reg_NumPixel[2] / 127);
                byte_127[37]=(byte)(reg_NumPixel[2] % 127);
                rgb_change(reg_col[2],reg_rgb[2]);
                byte_127[38]=(byte)(r/127);
                byte_127[39]=(byte)(r%127);
                byte_127[40]=(byte)(g/127);
                byte_127[41]=(byte)(g%127);
                byte_127[42]=(byte)(b/127);
                byte_127[43]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        }{PixelCount+=reg_NumPixel[3];
            if(((PixelCount))<1057){
                byte_127[44]=(byte)(reg_NumPixel[3]/127);
                byte_127[45]=(byte)(reg_NumPixel[3]%127);
                rgb_change(reg_col[3],reg_rgb[3]);
                byte_127[46]=(byte)(r/127);
                byte_127[47]=(byte)(r%127);
                byte_127[48]=(byte)(g/127);
                byte_127[49]=(byte)(g%127);
                byte_127[50]=(byte)(b/127);
                byte_127[51]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        }{PixelCount+=reg_NumPixel[4];
            if(((PixelCount))<1057){
                byte_127[52]=(byte)(reg_NumPixel[4]/127);
                byte_127[53]=(byte)(reg_NumPixel[4]%127);
                rgb_change(reg_col[4],reg_rgb[4]);
                byte_127[54]=(byte)(r/127);
                byte_127[55]=(byte)(r%127);
                byte_127[56]=(byte)(g/127);
                byte_127[57]=(byte)(g%127);
                byte_127[58]=(byte)(b/127);
                byte_127[59]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        }{PixelCount+=reg_NumPixel[5];
            if(((PixelCount))<1057){
                byte_127[60]=(byte)(reg_NumPixel[5]/127);
                byte_127[61]=(byte)(reg_NumPixel[5]%127);
                rgb_change(reg_col[5],reg_rgb[5]);
                byte_127[62]=(byte)(r/127);
                byte_127[63]=(byte)(r%127);
                byte_127[64]=(byte)(g/127);
                byte_127[65]=(byte)(g%127);
                byte_127[66]=(byte)(b/127);
                byte_127[67]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        }{PixelCount+=reg_NumPixel[6];
            if(((PixelCount))<1057){
                byte_127[68]=(byte)(reg_NumPixel[6]/127);
                byte_127[69]=(byte)(reg_NumPixel[6]%127);
                rgb_change(reg_col[6],reg_rgb[6]);
                byte_127[70]=(byte)(r/127);
                byte_127[71]=(byte)(r%127);
                byte_127[72]=(byte)(g/127);
                byte_127[73]=(byte)(g%127);
                byte_127[74]=(byte)(b/127);
                byte_127[75]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        }{PixelCount+=reg_NumPixel[7];
            if(((PixelCount))<1057){
                byte_127[76]=(byte)(reg_NumPixel[7]/127);
                byte_127[77]=(byte)(reg_NumPixel[7]%127);
                rgb_change(reg_col[7],reg_rgb[7]);
                byte_127[78]=(byte)(r/127);
                byte_127[79]=(byte)(r%127);
                byte_127[80]=(byte)(g/127);
                byte_127[81]=(byte)(g%127);
                byte_127[82]=(byte)(b/127);
                byte_127[83]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        }{PixelCount+=reg_NumPixel[8];
            if(((PixelCount))<1057){
                byte_127[84]=(byte)(reg_NumPixel[8]/127);
                byte_127[85]=(byte)(reg_NumPixel[8]%127);
                rgb_change(reg_col[8],reg_rgb[8]);
                byte_127[86]=(byte)(r/127);
                byte_127[87]=(byte)(r%127);
                byte_127[88]=(byte)(g/127);
                byte_127[89]=(byte)(g%127);
                byte_127[90]=(byte)(b/127);
                byte_127[91]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        } {PixelCount+=reg_NumPixel[9];
            if(((PixelCount))<1057){
                byte_127[92]=(byte)(reg_NumPixel[9]/127);
                byte_127[93]=(byte)(reg_NumPixel[9]%127);
                rgb_change(reg_col[9],reg_rgb[9]);
                byte_127[94]=(byte)(r/127);
                byte_127[95]=(byte)(r%127);
                byte_127[96]=(byte)(g/127);
                byte_127[97]=(byte)(g%127);
                byte_127[98]=(byte)(b/127);
                byte_127[99]=(byte)(b%127);
            }
            else{error++; ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");}
        }
        // The mode comparison is case sensitive, and both tests run, so only an exact "WIFI" or
        // "GSM" triggers a channel.
        if(error==0){
            if(MainMode.equals("WIFI")){wifi_sned_Core();} if(MainMode.equals("GSM")){ sms_anilize_send_film_alertdialog();} }
    }
    /**
     * The dialog cannot be cancelled by tapping outside it; the SMS path continues only from OK,
     * and Cancel just closes it.
     */
    public void sms_anilize_send_film_alertdialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Are You Agree To Send ?");
        builder.setMessage("آیا موافق ارسال هستی؟");
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        sms_step0_send_Film();
                        dialog.dismiss();
                    } })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    } });
        AlertDialog alert = builder.create();
        alert.show(); }
    /**
     * Builds the SMS text as "QPSMS", the 10-character password field, "XC", and then every value
     * as letters from ats. The line value takes two base-50 digits, repeat and speed one digit
     * each, and the seven masks two digits each. Each of the ten groups adds its pixel count and
     * its reordered red, green and blue as two digits each. When every value is in range the text
     * is 115 characters: 5+10+2+2+1+1+14+80.
     */
    public void sms_step0_send_Film(){
        // sms_message is a field because the permission callback may send it after this method has
        // returned.
        sms_message="QPSMS";
        // An empty phone number, or one with anything but digits (such as a leading +), stops here
        // with a toast, and nothing is sent.
        if(sms_phone_number!=null && !sms_phone_number.equals("")) {
            if (TextUtils.isDigitsOnly(sms_phone_number)) {
                // A password longer than 10 characters is cut and a shorter one is padded with
                // spaces, so every later field sits at a fixed offset from the start.
                char[] password=sms_password.toCharArray();
                for(int n=0;n<10;n++){
                    if(n<password.length){sms_message+=password[n];}else{sms_message+=" "; } }
                sms_message+="XC";    //عدد گذاری روش ارسال
                // Two base-50 digits cover 0..2499. Example: a line value of 300 gives 6 and 0,
                // written "GA".
                sms_message+=ats(reg_line/50);sms_message+=ats(reg_line%50);
                // Only the remainder is kept, so a repeat count of 53 is sent as 3, written "D".
                sms_message+=ats(reg_Repeat%50);                                         //تعداد تکرار
                sms_message+=ats(reg_speed%50);                                         //سرعت پرش
                // A full mask of 127 gives 2 and 27, written "Cc".
                sms_message+=ats(reg_Effect[0]/50);sms_message+=ats(reg_Effect[0]%50);
                sms_message+=ats(reg_Effect[1]/50);sms_message+=ats(reg_Effect[1]%50);
                sms_message+=ats(reg_Effect[2]/50);sms_message+=ats(reg_Effect[2]%50);
                sms_message+=ats(reg_Effect[3]/50);sms_message+=ats(reg_Effect[3]%50);
                sms_message+=ats(reg_Effect[4]/50);sms_message+=ats(reg_Effect[4]%50);
                sms_message+=ats(reg_Effect[5]/50);sms_message+=ats(reg_Effect[5]%50);
                sms_message+=ats(reg_Effect[6]/50);sms_message+=ats(reg_Effect[6]%50);


                // A pixel count of 1056 becomes 21 and 6, written "VG"; a channel value of 255
                // becomes 5 and 5, written "FF".
                sms_message+=ats(reg_NumPixel[0]/50);sms_message+=ats(reg_NumPixel[0]%50);   //تعداد پیکسل
                rgb_change(reg_col[0],reg_rgb[0]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی

                sms_message+=ats(reg_NumPixel[1]/50);sms_message+=ats(reg_NumPixel[1]%50);   //تعداد پیکسل
                rgb_change(reg_col[1],reg_rgb[1]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی

                sms_message+=ats(reg_NumPixel[2]/50);sms_message+=ats(reg_NumPixel[2]%50);   //تعداد پیکسل
                rgb_change(reg_col[2],reg_rgb[2]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی

                sms_message+=ats(reg_NumPixel[3]/50);sms_message+=ats(reg_NumPixel[3]%50);   //تعداد پیکسل
                rgb_change(reg_col[3],reg_rgb[3]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی

                sms_message+=ats(reg_NumPixel[4]/50);sms_message+=ats(reg_NumPixel[4]%50);   //تعداد پیکسل
                rgb_change(reg_col[4],reg_rgb[4]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی

                sms_message+=ats(reg_NumPixel[5]/50);sms_message+=ats(reg_NumPixel[5]%50);   //تعداد پیکسل
                rgb_change(reg_col[5],reg_rgb[5]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی

                sms_message+=ats(reg_NumPixel[6]/50);sms_message+=ats(reg_NumPixel[6]%50);   //تعداد پیکسل
                rgb_change(reg_col[6],reg_rgb[6]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی

                sms_message+=ats(reg_NumPixel[7]/50);sms_message+=ats(reg_NumPixel[7]%50);   //تعداد پیکسل
                rgb_change(reg_col[7],reg_rgb[7]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی

                sms_message+=ats(reg_NumPixel[8]/50);sms_message+=ats(reg_NumPixel[8]%50);   //تعداد پیکسل
                rgb_change(reg_col[8],reg_rgb[8]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی

                sms_message+=ats(reg_NumPixel[9]/50);sms_message+=ats(reg_NumPixel[9]%50);   //تعداد پیکسل
                rgb_change(reg_col[9],reg_rgb[9]);
                sms_message+=ats(r/50);sms_message+=ats(r%50);   //رنگ قرمز
                sms_message+=ats(g/50);sms_message+=ats(g%50);   //رنگ سبز
                sms_message+=ats(b/50);sms_message+=ats(b%50);   //رنگ آبی
                // The permission check happens only after the whole text is ready, so the text
                // survives a permission prompt.
                sms_step1_send_Film(); }

            else{ShowToast("شماره تلفن اشتباه است"); } }
        else{ShowToast("لطفا شماره تلفن را وارد کنید");  }
    }
    /**
     * Maps 0..24 to "A".."Y" and 25..49 to "a".."y", one base-50 digit per character; "Z" and "z"
     * are not used. Any value outside 0..49, including negatives, gives "", which leaves that
     * digit out of the message.
     */
    String ats(int c){
        String abc="";
        if(c==0){abc="A";}
        if(c==1){abc="B";}
        if(c==2){abc="C";}
        if(c==3){abc="D";}
        if(c==4){abc="E";}
        if(c==5){abc="F";}
        if(c==6){abc="G";}
        if(c==7){abc="H";}
        if(c==8){abc="I";}
        if(c==9){abc="J";}
        if(c==10){abc="K";}
        if(c==11){abc="L";}
        if(c==12){abc="M";}
        if(c==13){abc="N";}
        if(c==14){abc="O";}
        if(c==15){abc="P";}
        if(c==16){abc="Q";}
        if(c==17){abc="R";}
        if(c==18){abc="S";}
        if(c==19){abc="T";}
        if(c==20){abc="U";}
        if(c==21){abc="V";}
        if(c==22){abc="W";}
        if(c==23){abc="X";}
        if(c==24){abc="Y";}
        if(c==25){abc="a";}
        if(c==26){abc="b";}
        if(c==27){abc="c";}
        if(c==28){abc="d";}
        if(c==29){abc="e";}
        if(c==30){abc="f";}
        if(c==31){abc="g";}
        if(c==32){abc="h";}
        if(c==33){abc="i";}
        if(c==34){abc="j";}
        if(c==35){abc="k";}
        if(c==36){abc="l";}
        if(c==37){abc="m";}
        if(c==38){abc="n";}
        if(c==39){abc="o";}
        if(c==40){abc="p";}
        if(c==41){abc="q";}
        if(c==42){abc="r";}
        if(c==43){abc="s";}
        if(c==44){abc="t";}
        if(c==45){abc="u";}
        if(c==46){abc="v";}
        if(c==47){abc="w";}
        if(c==48){abc="x";}
        if(c==49){abc="y";}
        return abc; }
    /**
     * Splits an Android color int into the shared r, g and b fields according to a wiring order
     * code. The code names which field gets the color's red, green and blue channel in turn: 0
     * gives r,g,b; 1 r,b,g; 2 g,r,b; 3 g,b,r; 4 b,r,g; 5 b,g,r. A code outside 0..5 leaves the
     * values from the previous call. Example: red 16, green 32 and blue 48 with code 3 give g=16,
     * b=32 and r=48.
     */
    public void rgb_change(int color,int order){
        if(order==0){
            r=Color.red(color);
            g=Color.green(color);
            b=Color.blue(color); }
        if(order==1){
            r=Color.red(color);
            b=Color.green(color);
            g=Color.blue(color); }
        if(order==2){
            g=Color.red(color);
            r=Color.green(color);
            b=Color.blue(color); }
        if(order==3){
            g=Color.red(color);
            b=Color.green(color);
            r=Color.blue(color); }
        if(order==4){
            b=Color.red(color);
            r=Color.green(color);
            g=Color.blue(color); }
        if(order==5){
            b=Color.red(color);
            g=Color.green(color);
            r=Color.blue(color); } }
    /**
     * Opens a fresh connection per send and closes it afterwards. A failed connect or write shows
     * the not connected toast.
     */
    public void wifi_sned_Core(){
        // isWifiAvailable reports only whether the Wi-Fi radio is enabled, not whether the phone
        // has joined the device's network; an unreachable host ends in the catch below once the
        // timeout expires.
        if(isWifiAvailable()){
            try {
                socketAddress = new InetSocketAddress(ServerIP,ServerPort);
                Global_socket=new Socket();
                // Waits at most TimeWait (500 ms) for the connect; a timeout or refusal throws and
                // shows the not connected toast.
                Global_socket.connect(socketAddress, (int) TimeWait);
                if(Global_socket.isConnected()){
                    outputStream= Global_socket.getOutputStream();
                    // The trailer byte is set here, right before the write, so every frame sent
                    // ends with it.
                    byte_127[109]=(byte)0x45;
                    // The whole 110-byte array goes out in one write, including bytes that no step
                    // filled.
                    outputStream.write(byte_127);
                    outputStream.flush();
                    outputStream.close();
                    Global_socket.close();
                    ShowToast("Send OK");  } else{
                    ShowToast("Client is Not Connected.");
                }
            } catch (Exception e) { ShowToast("Client is Not Connected."); }
        }else {ShowToast("WIFI is Desconectلطفا به وافای وصل شوید "); } }
    /**
     * A disabled radio makes wifi_sned_Core show the Wi-Fi toast without trying to connect.
     */
    private boolean isWifiAvailable(){
        boolean resp = false;
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi.isWifiEnabled()) {
            resp = true;
        }
        return resp;
    }
    /**
     * With SEND_SMS already granted, the text goes out at once; otherwise the system prompt is
     * shown, and onRequestPermissionsResult sends the stored sms_message if the user grants it.
     */
    public void sms_step1_send_Film(){
        int permissionCheck = ContextCompat.checkSelfPermission(this,Manifest.permission.SEND_SMS);
        if(permissionCheck == PackageManager.PERMISSION_GRANTED)
        {
            sms_step2_send_Film();
        }
        else
        {
            ActivityCompat.requestPermissions(this,new String[]{ Manifest.permission.SEND_SMS}, MY_PERMISSIONS_REQUEST_SEND_SMS);
        }
    }
    public void sms_step2_send_Film(){
        // Rechecks the phone number and that sms_message is not empty, because this method is also
        // reached from the permission callback.
        if(sms_phone_number!=null && !sms_phone_number.equals("") && sms_message !=null && ! sms_message .equals("") ) {
            if (TextUtils.isDigitsOnly(sms_phone_number)) {
                SmsManager sms = SmsManager.getDefault();
                // Sends a single text with no sent or delivery intents, so this method gives the
                // user no confirmation.
                sms.sendTextMessage(sms_phone_number, null, sms_message, null, null);
            } else{ShowToast("error_sms2"); } }
        else{ShowToast("error_sms1");  }
    }
    /**
     * Handles only request code 0. A grant sends the stored sms_message; a denial, or an empty
     * result from an interrupted request, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_SEND_SMS:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    sms_step2_send_Film();
                } else
                {
                    ShowToast("error_sms3");
                }
                return;
            }
        } }
/////////// File
    public void file_write(String dir, String body){
        // Replaces the whole private file with body; an IOException is only printed.
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(getApplicationContext().openFileOutput(dir, Context.MODE_PRIVATE));
            outputStreamWriter.write(body);
            outputStreamWriter.close();
        } catch (IOException e) { e.printStackTrace(); } }// File
    /**
     * Fills dat from a comma-separated file written by file_QP_write_int. Lines are joined without
     * separators, the position of each comma (char 44) is recorded, and entry i is the text
     * between comma i-1 and comma i. Example: "5,0,3," has commas at 1, 3 and 5, giving 5, 0 and
     * 3. A missing file is caught and leaves dat unchanged. An empty file, too few or too many
     * commas, or a non-numeric entry throws an unchecked exception to the caller.
     */
    public void file_QP_read_int(String dir,int [] dat) {
        try {
            String ret = "";
            InputStream inputStream = getApplicationContext().openFileInput(dir);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) { stringBuilder.append(receiveString); }
                inputStream.close();
                ret = stringBuilder.toString();
            }
            int [] count_array = new int[dat.length];
            int count_index=0;
            for(int i = 0;i<ret.length();i++){ if(ret.charAt(i)==44){ count_array[count_index]=i; count_index++; } }
            for(int i=0;i<dat.length;i++){
                String st_num;
                if(i==0){st_num=ret.substring(0,count_array[i]);}
                else{  st_num=ret.substring(count_array[i-1]+1,count_array[i]);  }
                dat[i]=Integer.valueOf(st_num);
            }
        } catch (FileNotFoundException e) { e.printStackTrace();
        } catch (IOException e) {e.printStackTrace(); } }// File QP
    /**
     * Writes every entry followed by a comma, so {5, 0, 3} becomes "5,0,3,", the form
     * file_QP_read_int expects, and the old contents are replaced. For save_reg this builds 2000
     * entries by string concatenation.
     */
    public void file_QP_write_int(String dir,int []dat){
        try {
            String body="";
            for(int i=0;i<dat.length;i++){ body=body+String.valueOf(dat[i]); body=body+","; }
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(getApplicationContext().openFileOutput(dir, Context.MODE_PRIVATE));
            outputStreamWriter.write(body);
            outputStreamWriter.close();
        } catch (IOException e) { e.printStackTrace(); } }// File QP
    /**
     * Reads a private file as one string with line breaks removed; a missing or unreadable file
     * gives "".
     */
    public  String file_read(String dir) {
        String ret = "";
        try {
            InputStream inputStream = getApplicationContext().openFileInput(dir);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) { stringBuilder.append(receiveString); }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) { e.printStackTrace();
        } catch (IOException e) { e.printStackTrace(); }
        return ret;
    }// File
    /**
     * Compares the screen with a 1080 by 1812 reference layout and keeps the larger of the width
     * and height ratios, so icons shrink enough for whichever side is tighter. Example: 720 by
     * 1280 gives 1.5 and about 1.416, so the ratio is 1.5.
     */
    private void updatedisplay_Size(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        float xr=1080/(float)displayMetrics.widthPixels;
        float yr=1812/(float)height;
        if(xr>=yr){dispaly_rato=xr;} else{dispaly_rato=yr; }
    }
    /**
     * Scales a bitmap drawable to a square whose side is size divided by the display ratio,
     * truncated to int; with a ratio of 1.5, 150 gives 100 pixels and 100 gives 66. The drawable
     * must be a BitmapDrawable or the cast throws, and the false flag turns off filtering.
     */
    private Drawable resize_pic(Drawable image,int size){
        int SizeOut=(int)(size/dispaly_rato);
        Bitmap d = ((BitmapDrawable)image).getBitmap();
        Bitmap bitmapResiz = Bitmap.createScaledBitmap(d, SizeOut, SizeOut, false);
        return new BitmapDrawable(getResources(), bitmapResiz); }
    /**
     * Shows a modal message with a single OK button and an empty title, for errors the user must
     * acknowledge.
     */
    public void ShowToastdialog(String str){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("");
        alert.setMessage(str);
        alert.setPositiveButton("OK", null);
        alert.create().show();  }
    /**
     * Posts the toast to the UI thread so it can be called from any thread; it appears at the top
     * center, 10 pixels down.
     */
    public void ShowToast(final String Data){
        runOnUiThread(new Runnable(){
            public void run(){
                Toast toast = Toast.makeText(getApplicationContext(),Data,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP|Gravity.CENTER,0,10);
                toast.show();
            } });
    }// ShowToast

}
