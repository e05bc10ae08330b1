/*
 * Lets the user choose a colour key, an RGB channel order and a sound sensitivity level, then
 * sends that setting to a controller board, either as a 110-byte frame over a TCP socket when the
 * launch mode is "WIFI" or as a letter-encoded SMS when it is "GSM". onCreate reads the mode and a
 * record id from the intent, loads the SMS phone number and password for that record from the
 * database, restores the saved level, key and channel order from a private file, and then draws
 * the buttons. The key buttons, the channel-order dialog and the seek bar only change fields in
 * memory. Those fields reach the frame, the SMS and the save file only when a send is triggered.
 */
package android.qpulse_1;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

public class Pixel_Sound_Select extends AppCompatActivity {
    /**
     * Divisor that scales icon sizes to the screen. It stays 1 until updatedisplay_Size computes
     * it from the display metrics.
     */
    float dispaly_rato = 1;
    public Button btn_rgb_sequnce;
    public Button btn_send_sound;
    public TextView tex_level;
    public String MainMode ="";
    public Button btn_fullcolor;
    ZDB_SQlight mydb;
    public String db_state;
    public String db_mode;

    String sms_message="";
    String sms_phone_number="";
    String  sms_password="";
    int NumGroupFilm =0;
    public int MainBoard=0;
    public int Max_Film=4;
    public int Protocol=0;
    public int Speed=0;
    public int On_Off=0;
    /**
     * Outgoing WIFI frame. Sound_Command_Send_base fills positions 0 to 13 and 100, and
     * wifi_Code_send_byte sets position 109. The other positions are only ever written as zero in
     * this class.
     */
    public byte[] bytes_127 =new byte[110];
    String msg_receive="QP_NULL";
    String msg_send="QP_NULL";
    /**
     * Milliseconds used both as the socket connect timeout and as the reply wait in the background
     * task.
     */
    long TimeWait=500;
    Socket socket = null;
    /**
     * Host and port can be overridden through JVM system properties, with built-in defaults
     * otherwise.
     */
    String ServerIP = System.getProperty("device.ip", "192.168.4.1");
    int ServerPort = Integer.getInteger("device.port", 8888);
    public int number_pixel;
    OutputStream outputStream;
    SocketAddress socketAddress;
    private BufferedReader in_bufferedReader;
    private PrintWriter printwriter;
    AsyncTask_ConnectWifi wifi_sound_send;
    public int db_index=0;
    public int[] db_dat = new int[100];
    public String[] db_str = new String[100];
    private ProgressDialog progress;
    public int reg_r;
    public int reg_g;
    public int reg_b;
    private SeekBar volumeSeekbar = null;
    public Button[] btn_key = new Button[10];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel__sound__select);
        // Lets the socket work in wifi_Code_send_byte run on the UI thread without StrictMode
        // rejecting it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // "MM_" picks the send path ("WIFI" or "GSM") in Sound_Command_Send_base. "DBI" is the
        // record id matched in db_read_query_custom.
        MainMode = getIntent().getExtras().getString("MM_");
        db_index = getIntent().getExtras().getInt("DBI");
        volumeSeekbar = (SeekBar) findViewById(R.id.seekBar_id);
        tex_level = (TextView) findViewById(R.id.textView_level_id);
        btn_rgb_sequnce = (Button) findViewById(R.id.button_rgb_id2);
        btn_send_sound = (Button) findViewById(R.id.button_send_id3);
        btn_key[0] = (Button)findViewById(R.id.id_ksu_id0);
        btn_key[1] = (Button)findViewById(R.id.id_ksu_id1);
        btn_key[2] = (Button)findViewById(R.id.id_ksu_id2);
        btn_key[3] = (Button)findViewById(R.id.id_ksu_id3);
        btn_key[4] = (Button)findViewById(R.id.id_ksu_id4);
        btn_key[5] = (Button)findViewById(R.id.id_ksu_id5);
        btn_key[6] = (Button)findViewById(R.id.id_ksu_id6);
        btn_key[7] = (Button)findViewById(R.id.id_ksu_id7);
        volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only the in-memory level changes here. It is written to the save file on the
                // next send.
                reg_Level_Sense=i;
                update_textVuew();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //unused
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //unused
            }
        });
        db_read_query_custom();

        // On first run the save file is missing, so file_QP_read_int ends up parsing an empty
        // string, and the resulting unchecked exception lands here. The current defaults are then
        // written, creating the file.
        try {
            update_memory_read();
        }
        catch (Exception e)
        {
            update_memory_write();
            ShowToast("Memory _ OK");
        }
        // Runs after the memory read so the seek bar shows the restored level.
        volumeSeekbar.setProgress(reg_Level_Sense);
        // Must run before update_pre_image, because resize_pic divides by the ratio computed here.
        updatedisplay_Size();
        update_pre_image();
        update_textVuew();
        String s1="";

        // Indices 0 to 5 follow the same order as the dialog list and the permutation in
        // update_rgb.
        if(reg_rgb==0) s1="RGB";
        if(reg_rgb==1) s1="RBG";
        if(reg_rgb==2) s1="GRB";
        if(reg_rgb==3) s1="GBR";
        if(reg_rgb==4) s1="BRG";
        if(reg_rgb==5) s1="BGR";
        btn_rgb_sequnce.setText(s1);
    }

    public int reg_Level_Sense=0;
    public int reg_rgb=0;
    /**
     * Holds 100 ints persisted as comma-terminated text. Only slots 0 to 2 carry data: level, key
     * and channel order.
     */
    public int[] reg_save=new int[100];
    private void update_memory_read() {
        file_QP_read_int("qp_soundx.tex",reg_save);
        reg_Level_Sense=reg_save[0];
        index_key=reg_save[1];
        reg_rgb=reg_save[2];

    }

    private void update_memory_write() {
        reg_save[0]=reg_Level_Sense;
        reg_save[1]=index_key;
        reg_save[2]=reg_rgb;
        file_QP_write_int("qp_soundx.tex",reg_save);
    }

    /**
     * Parses comma-terminated integers into dat by first recording each comma position, then
     * taking the text between consecutive commas. For example, "5,2,1" followed by a trailing
     * comma has commas at 1, 3 and 5, giving 5, 2 and 1. It expects at least dat.length values. A
     * missing file leaves s empty, so substring(0,0) yields "" and Integer.valueOf throws
     * NumberFormatException, which is not caught here.
     */
    public void file_QP_read_int(String dir,int[] dat) {
        try {
            String s = "";
            InputStream is = getApplicationContext().openFileInput(dir);
            if (is != null) {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String receive = "";
                StringBuilder sb = new StringBuilder();
                // readLine drops line breaks, so the values are joined into one string before
                // parsing.
                while ((receive = br.readLine()) != null) {
                    sb.append(receive);
                }
                is.close();
                s = sb.toString();
            }
            // positions of the comma separators
            int[] count_array=new int[dat.length];
            int count_index=0;
            for (int i = 0; i <s.length() ; i++) {
                if(s.charAt(i)==',')
                {
                    count_array[count_index]=i;
                    count_index++;
                }
            }
            String st_num="";
            for (int j = 0; j <dat.length ; j++) {
                if(j==0) st_num = s.substring(0,  count_array[j]);
                else st_num = s.substring(count_array[j-1]+1,  count_array[j]);
                dat[j] = Integer.valueOf(st_num);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each value followed by a comma, for example {5,2,1} becomes "5,2,1," with a trailing
     * comma. This replaces the whole private file, which is the format file_QP_read_int expects.
     */
    public void file_QP_write_int(String dir,int[] dat) {
        try {
            String s = "";
            for (int i = 0; i <dat.length ; i++) {
                s+=String.valueOf(dat[i]);
                s+=",";
            }

            OutputStreamWriter osw = new OutputStreamWriter(getApplicationContext().openFileOutput(dir  ,Context.MODE_PRIVATE));
            osw.write(s);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }



    public void file_write(String dir,String text) {
        try {
            OutputStreamWriter osw = new OutputStreamWriter(getApplicationContext().openFileOutput(dir  ,Context.MODE_PRIVATE));
            osw.write(text);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns the file's lines concatenated without line breaks. It returns "" when the file does
     * not exist.
     */
    public String file_read(String dir) {
        String s = "";
        try {
            InputStream is = getApplicationContext().openFileInput(dir);
            if (is != null) {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String receive = "";
                StringBuilder sb = new StringBuilder();
                while ((receive = br.readLine()) != null) {
                    sb.append(receive);
                }
                is.close();
                s = sb.toString();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }
    private void update_textVuew() {
        // The label shows 400 minus the stored level, so a larger seek bar value displays as a
        // lower sensitivity.
        tex_level.setText("  Sound Sensitivity "+String.valueOf(400-reg_Level_Sense));
    }



    /**
     * Scans every database record for the id passed in "DBI". The first match supplies the SMS
     * password (Str0) and phone number (Str2). If no record matches, both stay empty, and the SMS
     * path later refuses to send.
     */
    public void db_read_query_custom()
    {
        try {
            mydb = new ZDB_SQlight(this);
            List<ZDB> list=mydb.getAll();
            for(ZDB cn: list){
                int comp_id=cn.getId();
                if(comp_id==db_index) {
                    sms_password=cn.getStr0();
                    sms_phone_number=cn.getStr2();
                    break;
                }
            }
        }
        catch (Exception e) {
            ShowToast(e.toString());
        }
    }
    private void update_pre_image() {
        Drawable img = getBaseContext().getResources().getDrawable(R.drawable.p_send);
        btn_send_sound.setCompoundDrawablesWithIntrinsicBounds(  resize_pic(img,  160), null, null, null );

        // Keys 0 to 6 get the pure or mixed colour that update_rgb encodes for them. Key 7 keeps
        // its layout background and encodes all channels off.
        btn_key[0].setBackgroundColor(Color.rgb(255,0,0));
        btn_key[1].setBackgroundColor(Color.rgb(0,255,0));
        btn_key[2].setBackgroundColor(Color.rgb(0,0,255));
        btn_key[3].setBackgroundColor(Color.rgb(255,255,0));
        btn_key[4].setBackgroundColor(Color.rgb(255,0,255));
        btn_key[5].setBackgroundColor(Color.rgb(0,255,255));
        btn_key[6].setBackgroundColor(Color.rgb(255,255,255));

        // Marks only the currently selected key with the selection icon and gives every other key
        // of the eight the empty icon.
        for (int i = 0; i <8 ; i++) {
            if(i==index_key)
            {
                img = getBaseContext().getResources().getDrawable(R.drawable.p_x_s_color);
                btn_key[i].setCompoundDrawablesWithIntrinsicBounds(  resize_pic(img,  160), null, null, null );
            }
            else
            {
                img = getBaseContext().getResources().getDrawable(R.drawable.p_film_empty);
                btn_key[i].setCompoundDrawablesWithIntrinsicBounds(  resize_pic(img,  160), null, null, null );
            }
        }
    }
    public void set_rgb_suond(View view) {
        ShowAlertDialogWithListView_rgb();
    }
    public void ShowAlertDialogWithListView_rgb()
    {
        List<String> list_rgb = new ArrayList<>();
        list_rgb.add("RGB");
        list_rgb.add("RBG");
        list_rgb.add("GRB");
        list_rgb.add("GBR");
        list_rgb.add("BRG");
        list_rgb.add("BGR");
        CharSequence[] rgb_= list_rgb.toArray(new String[list_rgb.size()]);
        AlertDialog.Builder dilogBulder = new AlertDialog.Builder(Pixel_Sound_Select.this);
        // The tapped position becomes reg_rgb directly, so the list order must match the
        // permutation table in update_rgb.
        dilogBulder.setItems(rgb_, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Not saved here. It is persisted on the next send.
                reg_rgb=which;
                String s1="";
                if(which==0) s1="RGB";
                if(which==1) s1="RBG";
                if(which==2) s1="GRB";
                if(which==3) s1="GBR";
                if(which==4) s1="BRG";
                if(which==5) s1="BGR";
                btn_rgb_sequnce.setText(s1);
            }
        });
        AlertDialog alertDialogObject = dilogBulder.create();
        alertDialogObject.show();
    }



    public void Sound_Command_Send(View view) {
        Sound_Command_Send_base();
    }
    /**
     * Turns the selected key into on/off flags for red, green and blue, then permutes them into
     * the chosen channel order. For example, key 3 (red and green on, giving 1,1,0) with order 4
     * ("BRG") becomes {0,1,1}. Values outside 0 to 7 leave all three at zero.
     */
    public byte[] update_rgb() {
        byte[] reg=new byte[3];
        if(index_key==0) {reg[0]=1;reg[1]=0;reg[2]=0;}
        if(index_key==1) {reg[0]=0;reg[1]=1;reg[2]=0;}
        if(index_key==2) {reg[0]=0;reg[1]=0;reg[2]=1;}
        if(index_key==3) {reg[0]=1;reg[1]=1;reg[2]=0;}
        if(index_key==4) {reg[0]=1;reg[1]=0;reg[2]=1;}
        if(index_key==5) {reg[0]=0;reg[1]=1;reg[2]=1;}
        if(index_key==6) {reg[0]=1;reg[1]=1;reg[2]=1;}
        if(index_key==7) {reg[0]=0;reg[1]=0;reg[2]=0;}
        // Copies are needed because the reorder below overwrites reg in place.
        byte resv_r=reg[0];
        byte resv_g=reg[1];
        byte resv_b=reg[2];
        // reorder the channels to the selected colour sequence
        if(reg_rgb==0) {reg[0]=resv_r;reg[1]=resv_g;reg[2]=resv_b;}
        if(reg_rgb==1) {reg[0]=resv_r;reg[1]=resv_b;reg[2]=resv_g;}
        if(reg_rgb==2) {reg[0]=resv_g;reg[1]=resv_r;reg[2]=resv_b;}
        if(reg_rgb==3) {reg[0]=resv_g;reg[1]=resv_b;reg[2]=resv_r;}
        if(reg_rgb==4) {reg[0]=resv_b;reg[1]=resv_r;reg[2]=resv_g;}
        if(reg_rgb==5) {reg[0]=resv_b;reg[1]=resv_g;reg[2]=resv_r;}


        return reg;
    }

    /**
     * Builds the WIFI frame from the current selection and then dispatches by mode. The save file
     * is written on every call, in either mode, before the GSM confirmation is answered.
     */
    public void Sound_Command_Send_base() {
        bytes_127[100]=0x00;
        bytes_127[0]=0x51; //Q
        bytes_127[1]=0x50; //P
        bytes_127[2]=0x73; //s
        bytes_127[3]=0x75; //u
        bytes_127[4]=0x5F; //_
        byte[] reg=update_rgb();
        bytes_127[5]= reg[0]; //r
        bytes_127[6]= reg[1]; //g
        bytes_127[7]= reg[2]; //b
        // The level is split into two bytes in base 127, so each stays within 0 to 126. For
        // example, level 123 gives 1230, which becomes 9 (1230/127) and 87 (1230%127), since
        // 9*127+87=1230.
        int level=reg_Level_Sense*10;
        bytes_127[8]= (byte) (level/127); //level high
        bytes_127[9]= (byte) (level%127); //level low
        // For keys 0 to 7 the high byte is 0 and the low byte is the key itself.
        bytes_127[10]= (byte) (index_key/127    ); //key high
        bytes_127[11]= (byte) (index_key&0x7F);  //key low
        bytes_127[12]= (byte) (0xF);
        bytes_127[13]= (byte) (0xE);
        if(MainMode.equals("WIFI"))
        {
            wifi_Code_send_byte();
        }
        if(MainMode.equals("GSM"))
        {
            sms_anilize_send_film_alertdialog();
        }
        update_memory_write();
    }


    /**
     * Nothing is sent until the user presses OK. The dialog cannot be dismissed by tapping outside
     * it.
     */
    public void sms_anilize_send_film_alertdialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Are You Agree To Send ?");
        builder.setMessage("\u0622\u06cc\u0627 \u0645\u0648\u0627\u0641\u0642 \u0627\u0631\u0633\u0627\u0644 \u0647\u0633\u062a\u06cc\u061f");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sms_step0_send_Film();
                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds the SMS text. It has the "QPSMS" prefix, the password padded with spaces or cut to
     * exactly 10 characters, then "XS", six letters for the channels, four for the level digits,
     * two for the key, and two fixed letters, for 31 characters in all. It resets sms_message
     * first so repeated sends do not accumulate.
     */
    public  void  sms_step0_send_Film()
    {
        sms_message="QPSMS";
        if( null == sms_phone_number || sms_phone_number.equals("") )
        {
            ShowToast("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
        }
        else
        {
            if ( !TextUtils.isDigitsOnly(sms_phone_number) )
            {
                ShowToast("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a");
            }
            else
            {
                // password padded to 10 characters
                char[] password=sms_password.toCharArray();
                for (int n = 0; n <10 ; n++) {
                    if(n<password.length) sms_message+=password[n];
                    else sms_message+=" ";
                }
                sms_message+="XS";
                byte[] reg=update_rgb();

                // Each value is split into a base-50 pair for ats. Channel flags are 0 or 1, so
                // flag 1 becomes "A" then "B".
                sms_message+=ats(reg[0]/50); //r1
                sms_message+=ats(reg[0]%50); //r2
                sms_message+=ats(reg[1]/50);  //g1
                sms_message+=ats(reg[1]%50);  //g2
                sms_message+=ats(reg[2]/50); //b1
                sms_message+=ats(reg[2]%50); //b2

                // level as four decimal digits
                int level=reg_Level_Sense*10;
                sms_message+=ats((level/1000)%50);
                sms_message+=ats((level%1000)/100%50);
                sms_message+=ats((level%100)/10%50);
                sms_message+=ats((level%100)%10%50);

                sms_message+=ats( (index_key/50) );
                sms_message+=ats( (index_key%50) );

                sms_message+=ats(2);
                sms_message+=ats(0);
                sms_step1_send_Film();
            }
        }
    }


    /**
     * If the permission is already held, it sends at once. Otherwise it asks for it, and
     * onRequestPermissionsResult completes the send with the message already built in sms_message.
     */
    public void sms_step1_send_Film() {
        // Check the SMS permission.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            sms_step2_send_Film();
        }
        else {
            // SMS permission has not been granted, therefore prompt the user to grant permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS},
                    MY_PERMISSIONS_REQUEST_SEND_SMS);
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;

    /**
     * Re-checks the number and message because it is also reached from the permission callback.
     */
    public  void  sms_step2_send_Film()
    {

        if(sms_phone_number==null ||sms_phone_number.equals("") ||sms_message==null ||sms_message.equals("") )
        {
            ShowToast("error");
        }
        else
        {
            if ( !TextUtils.isDigitsOnly(sms_phone_number) )
            {
                ShowToast("error2");
            }
            else
            {
                SmsManager sms = SmsManager.getDefault();
                sms.sendTextMessage(sms_phone_number, null,  sms_message, null, null);
            }
        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // An empty grantResults means the request was interrupted, and it is treated the same
            // as a denial.
            case MY_PERMISSIONS_REQUEST_SEND_SMS:{
                // If the permission is granted, send the SMS
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    sms_step2_send_Film();
                }
                else
                {
                    ShowToast("error3");
                }
                break;
            }
        }
    }

    // Maps 0..49 to a letter for the SMS encoding
    String ats(int n)
    {
        String r="";
        if(n==0) r="A";
        if(n==1) r="B";
        if(n==2) r="C";
        if(n==3) r="D";
        if(n==4) r="E";
        if(n==5) r="F";
        if(n==6) r="G";
        if(n==7) r="H";
        if(n==8) r="I";
        if(n==9) r="J";
        if(n==10) r="K";
        if(n==11) r="L";
        if(n==12) r="M";
        if(n==13) r="N";
        if(n==14) r="O";
        if(n==15) r="P";
        if(n==16) r="Q";
        if(n==17) r="R";
        if(n==18) r="S";
        if(n==19) r="T";
        if(n==20) r="U";
        if(n==21) r="V";
        if(n==22) r="W";
        if(n==23) r="X";
        if(n==24) r="Y";
        if(n==25) r="a";
        if(n==26) r="b";
        if(n==27) r="c";
        if(n==28) r="d";
        if(n==29) r="e";
        if(n==30) r="f";
        if(n==31) r="g";
        if(n==32) r="h";
        if(n==33) r="i";
        if(n==34) r="j";
        if(n==35) r="k";
        if(n==36) r="l";
        if(n==37) r="m";
        if(n==38) r="n";
        if(n==39) r="o";
        if(n==40) r="p";
        if(n==41) r="q";
        if(n==42) r="r";
        if(n==43) r="s";
        if(n==44) r="t";
        if(n==45) r="u";
        if(n==46) r="v";
        if(n==47) r="w";
        if(n==48) r="x";
        if(n==49) r="y";
        return r;
    }
    public int index_key=0;

    /**
     * Maps one of the eight key button ids to its index. Any other view returns without changing
     * the selection. The choice is saved only on the next send.
     */
    public void keySelectsuond(View v) {

        int n=0;
        switch (v.getId()) {
            case R.id.id_ksu_id0:
                n=0;
                break;
            case R.id.id_ksu_id1:
                n=1;
                break;
            case R.id.id_ksu_id2:
                n=2;
                break;
            case R.id.id_ksu_id3:
                n=3;
                break;
            case R.id.id_ksu_id4:
                n=4;
                break;
            case R.id.id_ksu_id5:
                n=5;
                break;
            case R.id.id_ksu_id6:
                n=6;
                break;
            case R.id.id_ksu_id7:
                n=7;
                break;
            default:
                return;
        }
        index_key=n;
        update_pre_image();
    }

     /**
      * This runs the socket connect and write on the calling thread, and the connect gives up after
      * TimeWait ms. The permitAll StrictMode policy set in onCreate is what keeps that from
      * throwing on the main thread. A failed connect or write shows the not connected toast.
      */
     public void wifi_Code_send_byte() {
         if (isWifiAvailable()) {
             try {
                 socketAddress = new InetSocketAddress(ServerIP, ServerPort);
                 socket = new Socket();
                 socket.connect(socketAddress, (int) TimeWait);
                 if (socket.isConnected()) {
                     // The trailing byte is set just before writing, so every frame sent carries
                     // it at position 109.
                     bytes_127[109]= (byte) (0x45);
                     outputStream = socket.getOutputStream();
                     outputStream.write(bytes_127);
                     outputStream.flush();
                     // Closing the stream and socket after one write means each send opens a fresh
                     // connection.
                     outputStream.close();
                     socket.close();

                     ShowToast("DATA SEND  QP \u0627\u0631\u0633\u0627\u0644");
                 } else {
                     ShowToast("Client is Not Connected.");
                 }

             } catch (Exception e) {
                 ShowToast("Client is Not Connected.");
             }
         } else {
             ShowToast("WIFI is Desconect\u0644\u0637\u0641\u0627 \u0628\u0647 \u0648\u0627\u0641\u0627\u06cc \u0648\u0635\u0644 \u0634\u0648\u06cc\u062f ");
         }
     }



     /**
      * Unlike wifi_Code_send_byte, this uses the Socket constructor, which connects without the
      * TimeWait timeout, and it sends msg_send as text.
      */
     public void Code_send_string() {
         try {
             if (isWifiAvailable()) {
                 socket = new Socket(ServerIP, ServerPort);
                 if (socket.isConnected()) {
                     Log.d("Connexion", "Envoie de A");
                     printwriter = new PrintWriter(socket.getOutputStream(), true);
                     printwriter.write(msg_send);
                     printwriter.flush();
                     if (printwriter != null) {
                         printwriter.close();
                     }
                     if (socket != null) {
                         socket.close();
                     }
                     ShowToast("Send WIFI OK ");
                 }
             } else {
                 ShowToast("WIFI is Desconect\u0644\u0637\u0641\u0627 \u0628\u0647 \u0648\u0627\u0641\u0627\u06cc \u0648\u0635\u0644 \u0634\u0648\u06cc\u062f ");
             }

         } catch (Exception e) {
             ShowToast(e.toString() + "\u0648\u0627\u06cc \u0641\u0627\u06cc \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u06cc\u062f...");
         }
     }
     /**
      * This only checks that WIFI is switched on, not that the device has joined a network. An
      * enabled but unconnected device fails later at connect.
      */
     private boolean isWifiAvailable() {
         boolean resp = false;
         WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
         if (wifi.isWifiEnabled()) {
             resp = true;
         }
         return resp;
     }
    /**
     * Takes the larger of the two ratios, so icons shrink enough for whichever dimension is
     * tighter. For example, on 720x1280, xr=1.5 and yr is about 1.416, so the ratio is 1.5 and a
     * 160 icon becomes 106 pixels.
     */
    private void updatedisplay_Size() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // scale relative to a 1080x1812 reference screen
        float xr=1080f/width;
        float yr=1812f/height;
        if(xr>=yr) dispaly_rato=xr;
        else dispaly_rato=yr;
    }
    /**
     * The cast requires a bitmap-backed drawable. The result is square, size divided by the
     * display ratio and truncated to whole pixels.
     */
    private Drawable resize_pic(Drawable image, int size) {
        int SizeOut=(int)(size/dispaly_rato);
        Bitmap b = ((BitmapDrawable) image).getBitmap();
        Bitmap bitmapResiz = Bitmap.createScaledBitmap(b, SizeOut, SizeOut, false);
        return new BitmapDrawable(getResources(), bitmapResiz);
    }



    /**
     * Posts to the UI thread, so the background task and the socket methods can call it from any
     * thread.
     */
    public void ShowToast(final String Data) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), Data, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 10);
                toast.show();
            }
        });
    }




    /**
     * Sends msg_send over a new socket on a background thread and waits a bounded time for a
     * one-line reply. The reply, or "Error", ends up in msg_receive, which onPostExecute shows as
     * a toast. It shares socket, printwriter and in_bufferedReader with the activity's fields.
     */
    private class AsyncTask_ConnectWifi extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(Void... params) {
            try
            {
                socket = new Socket(ServerIP, ServerPort);
                if (socket.isConnected()) {
                    Log.d("Connexion", "Envoie de A");
                    printwriter = new PrintWriter(socket.getOutputStream(), true);
                    printwriter.write(msg_send);
                    printwriter.flush();
                    in_bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    ShowToast("Wait");
                    // wait up to TimeWait ms for a reply
                    long time= System.currentTimeMillis();
                    long counter=0;
                    // Busy-polls until input is ready or more than TimeWait ms have passed.
                    // counter stays 0 if a reply is already ready on the first check.
                    while (!in_bufferedReader.ready())
                    {
                        counter= System.currentTimeMillis()-time;
                        if(counter>TimeWait) break;
                    }
                    // If the wait timed out, counter exceeds TimeWait and readLine is skipped, so
                    // it cannot block.
                    if(counter<TimeWait)  msg_receive= in_bufferedReader.readLine();
                    else msg_receive="Error";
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


            }
            catch (Exception exception)
            {
                ShowToast(exception.toString()+"ERROR1");
            }
            // On an exception the previous msg_receive is returned unchanged, "QP_NULL" at first.
            return msg_receive;
        }
        @Override
        protected void onPostExecute(String result) {
            try {
                Log.d("Connexion", msg_receive);
                ShowToast(msg_receive);

            }
            catch (Exception exception)
            {
                ShowToast(exception.toString()+"ERROR2");
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
