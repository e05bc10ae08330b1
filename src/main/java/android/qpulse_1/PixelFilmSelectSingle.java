/*
 * Lets the user choose which numbered films are enabled for one stored device record, then sends
 * that choice to the device over a WiFi socket or by SMS. onCreate reads the record named by the
 * "DBI" extra from ZDB_SQlight and unpacks its thirteen packed bytes into the 104-entry filmReg
 * flag array. A grid of 24 buttons shows one page of those flags at a time, starting at
 * NumGroupFilm. If a picked image has been saved, each button shows a 64×32 tile cut from it and a
 * red background marks a selected film; otherwise on and off icons mark it. Sending builds a digit
 * string from filmReg and goes out through CodeFilm_send or the SMS steps, depending on MainMode.
 */
package android.qpulse_1;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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

public class PixelFilmSelectSingle extends AppCompatActivity {

    AsyncTask_ConnectWifi ConnectWifi;
    OutputStream outputStream;
    SocketAddress socketAddress;
    Socket socket = null;
    private PrintWriter printwriter;
    private BufferedReader in_bufferedReader;
    /**
     * The address and port come from the system properties "device.ip" and "device.port" and fall
     * back to built-in defaults when those are unset; both are used by CodeFilm_send and by
     * AsyncTask_ConnectWifi.
     */
    String ServerIP = System.getProperty("device.ip", "192.168.4.1");
    int ServerPort = Integer.getInteger("device.port", 8888);
    /**
     * A time in milliseconds. CodeFilm_send uses it as the connect timeout, and
     * AsyncTask_ConnectWifi uses it as the longest wait for a reply.
     */
    long TimeWait = 500 ;
    ZDB_SQlight mydb;

    /**
     * MainMode "GSM" sends by SMS and any other value sends over WiFi. A MainBoard of 5 or less
     * hides the sound button.
     */
    public String MainMode = "";
    public int MainBoard = 0;
    /**
     * Absolute index of the first film on the visible page: 0, 24, 48 or 72, set by the group
     * dialog. Button i shows film NumGroupFilm + i, and its label is that index plus one.
     */
    int NumGroupFilm = 0;
    /**
     * Taken from the record's dat20. Every slot at an index of Max_Film or more is drawn as an
     * empty, disabled button and is left out of the sent selection.
     */
    public int Max_Film = 0;
    /**
     * Either 0 or 1. It is appended after "E" on the WiFi message, added as the last character of
     * the SMS, and stored in column dat_99.
     */
    public int film_sound = 0;
    Button btn_film_sound ;
    Button btn_goup,btn_add_image,btn_clean_image,btn_send,btn_clean_all,btn_select_all;
    private Spinner spinner_Selectgroup;
    /**
     * onCreate binds only the first 24 entries, and every grid loop indexes with filmIndex % 24,
     * so the index always stays between 0 and 23.
     */
    Button[] btn = new Button[28];
    /**
     * One flag per film, holding 0 or 1. The size 104 is 13 stored bytes times 8 bits, so the
     * columns dat_30 through dat_42 fill the array exactly.
     */
    int[] filmReg = new int[104];
    /**
     * The protocol string: the prefix "QP_FG" followed by one digit per film. Each send path
     * rebuilds it from the prefix before use.
     */
    String msg_send = "QP_NULL";
    String msg_receive = "QP_NULL";
    public int db_index = 0;
    /**
     * Set by updatedisplay_Size and divided into every icon size in resize_pic, so icons keep
     * their proportion to a 1080×1812 reference screen.
     */
    float dispaly_rato = 1.0f;

    /**
     * Directory that holds the saved grid image, kept in the private file image_film_dir.txt. An
     * empty string means no image is set, and the grid then draws icons.
     */
    String st_imageUri ="";
    Bitmap bm;
    Uri imageUri = null;

    /**
     * Size of one film's tile inside the stored image, which is 256 pixels wide: four tiles fit
     * across, so film i sits at column i % 4 and row i / 4.
     */
    public int fix_width_get = 64;
    public int fix_hight_get = 32;
    /**
     * Size each tile is scaled to on its button. onCreate replaces these starting values using the
     * screen width.
     */
    public int fix_width_disp = 200;
    public int fix_hight_disp = 100;
    private ProgressDialog progress;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches it to resume
     * the SMS send.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS =0;
    /**
     * sms_message is built by sms_step0_send_Film. The phone number and password come from the
     * record's str2 and str0 in db_read_query_custom.
     */
    String sms_message="";
    String sms_phone_number="";
    String sms_password="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel_film_select_single);

        // permitAll lets network I/O run on the main thread. CodeFilm_send needs this because it
        // opens its socket directly from button click handlers.
        StrictMode.ThreadPolicy policy=new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        btn_film_sound = (Button) findViewById(R.id.id_btn_sound2);
        btn_goup = (Button) findViewById(R.id.id_btn_group);
        btn_send = (Button) findViewById(R.id.button4);

        btn_add_image = (Button) findViewById(R.id.button);
        btn_clean_image = (Button) findViewById(R.id.button22);
        btn_clean_all = (Button) findViewById(R.id.button2);
        btn_select_all = (Button) findViewById(R.id.button3);

        btn[0] = (Button) findViewById(R.id.id_btn1);
        btn[1] = (Button) findViewById(R.id.id_btn2);
        btn[2] = (Button) findViewById(R.id.id_btn3);
        btn[3] = (Button) findViewById(R.id.id_btn4);
        btn[4] = (Button) findViewById(R.id.id_btn5);
        btn[5] = (Button) findViewById(R.id.id_btn6);
        btn[6] = (Button) findViewById(R.id.id_btn7);
        btn[7] = (Button) findViewById(R.id.id_btn8);
        btn[8] = (Button) findViewById(R.id.id_btn9);
        btn[9] = (Button) findViewById(R.id.id_btn10);
        btn[10] = (Button) findViewById(R.id.id_btn11);
        btn[11] = (Button) findViewById(R.id.id_btn12);
        btn[12] = (Button) findViewById(R.id.id_btn13);
        btn[13] = (Button) findViewById(R.id.id_btn14);
        btn[14] = (Button) findViewById(R.id.id_btn15);
        btn[15] = (Button) findViewById(R.id.id_btn16);
        btn[16] = (Button) findViewById(R.id.id_btn17);
        btn[17] = (Button) findViewById(R.id.id_btn18);
        btn[18] = (Button) findViewById(R.id.id_btn19);
        btn[19] = (Button) findViewById(R.id.id_btn20);
        btn[20] = (Button) findViewById(R.id.id_btn21);
        btn[21] = (Button) findViewById(R.id.id_btn22);
        btn[22] = (Button) findViewById(R.id.id_btn23);
        btn[23] = (Button) findViewById(R.id.id_btn24);

        textView = (TextView) findViewById(R.id.textView_id_1);

        // All three extras must be present on the launching intent. db_index picks which database
        // row this screen edits.
        MainMode = getIntent().getExtras().getString("MM_");
        MainBoard = getIntent().getExtras().getInt("MB_");
        db_index = getIntent().getExtras().getInt("DBI");
        NumGroupFilm = 0;
        // This must run before the grid loops below, because it sets Max_Film and the filmReg
        // flags that those loops read.
        db_read_query_custom();

        updatedisplay_Size();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Four buttons fit per row after an 80-pixel total margin. For example, a screen 1080
        // pixels wide gives tiles of (1080-80)/4 = 250 by 125.
        fix_width_disp =(displayMetrics.widthPixels-80)/4;
        fix_hight_disp = fix_width_disp/2;
        // The first pass sets each button's enabled state and its number label. NumGroupFilm is 0
        // here, so button i is labelled i+1.
        for (int i = 0; i < 24; i++) {
            if ((NumGroupFilm + i) < Max_Film) {
                btn[i].setEnabled(true);
                btn[i].setText(String.valueOf(NumGroupFilm + i+ 1));

            } else {


                Drawable img = this.getBaseContext().getResources().getDrawable(R.drawable.p_film_empty);
                btn[i].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);

                btn[i].setEnabled(false);
                btn[i].setText("");
            }
        }
        // The second pass draws selection state: icons when no image was stored, or tiles with red
        // or plain backgrounds when one was.
        st_imageUri = file_read("image_film_dir.txt");
        if (st_imageUri.equals("")){
            for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                if (filmIndex < Max_Film) {
                    if (filmReg[filmIndex] == 1) {
                        Drawable img = this.getBaseContext().getResources().getDrawable(R.drawable.p_film_on);
                        btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                    } else {
                        Drawable img = this.getBaseContext().getResources().getDrawable(R.drawable.p_film_off);
                        btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                    }
                }
            }
        }
        else{
            bm=loadImageFromStorage(st_imageUri);
            for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                if (filmIndex < Max_Film) {
                    if (filmReg[filmIndex] == 1) {
                        btn[filmIndex % 24].setBackgroundColor(Color.rgb(255, 0, 0));
                    } else {
                        btn[filmIndex % 24].setBackgroundColor(getResources().getColor(R.color.QP_color_0));
                    }

                    // Tile position in the stored image. For example, film 9 starts at x = 64, y =
                    // 64. Only the top-left corner is checked below, but the saved image is 256
                    // wide with a height that is a multiple of 32, so a tile that starts inside it
                    // always fits whole.
                    int w = (filmIndex % 4) *fix_width_get ;
                    int h = (filmIndex / 4) *fix_hight_get ;

                    if(w<bm.getWidth() && h<bm.getHeight()){
                        Bitmap bmo=Bitmap.createBitmap(bm,w,h,fix_width_get,fix_hight_get);
                        bmo=Bitmap.createScaledBitmap(bmo,fix_width_disp, fix_hight_disp,false);
                        Drawable img = new BitmapDrawable( getResources(), bmo);
                        btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    }
                }
            }
        }

        // Gives the toolbar buttons their icons after film_sound has been loaded, so the sound
        // icon shows the stored setting.
        update_pre_image();

        if (MainBoard<=5) {btn_film_sound.setVisibility(View.GONE); }
    }
    /**
     * Toggles film_sound between 0 and 1 and swaps the sound icon to match. The value stays only
     * in memory until a send calls db_core_update_custom, which stores it in dat_99.
     */
    public void film_Send_effect(View view){
        Drawable img;
        if (film_sound == 0){
            film_sound =1;
            img = this.getBaseContext().getResources().getDrawable(R.drawable.p_filmsound_on_off);
            btn_film_sound.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);
            // Turning the sound on shows a modal dialog, in both languages, asking the user to
            // activate an audio input.
            ShowToastdialog(System.getProperty("line.separator") +" Please Active voice line or Microphone " + System.getProperty("line.separator") + System.getProperty("line.separator") + System.getProperty("line.separator") + " در ابن حالت افکت شما با صدا تغییر میکند " + System.getProperty("line.separator") + " لطفا لاین صدا یا میکرفن را فعال کنید ");
        }
        else{
            film_sound = 0;
            img = this.getBaseContext().getResources().getDrawable(R.drawable.p_filmsound_off);
            btn_film_sound.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);
            ShowToast("sound OFF");
        }
    }
    /**
     * Sets the toolbar icons, scaled from a 150-pixel reference size. The sound icon follows the
     * current value of film_sound.
     */
    private void update_pre_image(){
        Drawable img ;
        if (film_sound == 0){
            img = this.getBaseContext().getResources().getDrawable(R.drawable.p_filmsound_off);
            btn_film_sound.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);
        }
        else{
            img = this.getBaseContext().getResources().getDrawable(R.drawable.p_filmsound_on_off);
            btn_film_sound.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);
        }
        img = this.getBaseContext().getResources().getDrawable(R.drawable.p_send);
        btn_send.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);

        img = this.getBaseContext().getResources().getDrawable(R.drawable.p_group);
        btn_goup.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);

        img = this.getBaseContext().getResources().getDrawable(R.drawable.p_pic_add);
        btn_add_image.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);

        img = this.getBaseContext().getResources().getDrawable(R.drawable.p_pic_del);
        btn_clean_image.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);

        img = this.getBaseContext().getResources().getDrawable(R.drawable.p_all_on);
        btn_select_all.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);

        img = this.getBaseContext().getResources().getDrawable(R.drawable.p_all_off);
        btn_clean_all.setCompoundDrawablesWithIntrinsicBounds(null, resize_pic(img,150), null, null);

    }
    /**
     * Asks for confirmation. YES drops the grid image and redraws the visible page in icon mode;
     * NO does nothing.
     */
    public void imageClear(View view){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("  Delete Image    حذف عکس  ");
        builder.setMessage( " Are you sure ?   آیامطمئن هستید  ");
        builder.setPositiveButton("YES  بله", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Writing an empty string makes the next file_read return "", so later launches
                // open in icon mode. The bitmap file itself stays on disk.
                file_write("image_film_dir.txt","") ;
                st_imageUri ="";
                if (st_imageUri == ""){
                    // Redraws the current page in icon mode. The background is reset to QP_color_0
                    // so that red selection backgrounds from image mode do not remain.
                    for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                        btn[filmIndex % 24].setEnabled(true);
                        if (filmIndex < Max_Film) {
                            btn[filmIndex % 24].setText(String.valueOf(filmIndex + 1));
                            if (filmReg[filmIndex] == 0) {
                                Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_off);
                                btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                            } else {
                                Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_on);
                                btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                            }
                            btn[filmIndex % 24].setBackgroundColor(getResources().getColor(R.color.QP_color_0));
                        }
                        else{
                            Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_empty);
                            btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                            btn[filmIndex % 24].setEnabled(false);
                            btn[filmIndex % 24].setText("");
                        }
                    }
                    }
            }
        });
        builder.setNegativeButton("No  خیر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Opens the gallery picker. The chosen picture comes back to onActivityResult with request
     * code 123.
     */
    public void imageAdd(View view){
        try {
            Intent i = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, 123);
        } catch(Exception e){
            Log.i("Error", e.toString());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful pick from imageAdd. Other request codes, a cancelled pick and
        // null data are all ignored.
        if(requestCode == 123 && resultCode == RESULT_OK && data != null) {

            imageUri = data.getData();

            try {
                bm = MediaStore.Images.Media.getBitmap( getContentResolver(), imageUri );

                // Accepts widths from 236 through 276 and heights of at least 32. For example, a
                // 300×64 picture is rejected with a toast that shows its size.
                if(bm.getWidth()>(256+20) || bm.getWidth()<(256-20) || bm.getHeight()<32){
                    ShowToast("Size incorect  سایز اشتباه است [ "+String.valueOf(bm.getWidth())+","+String.valueOf(bm.getHeight())+" ]");
                }
                else {
                    // Off-size widths are stretched to exactly 256, four 64-pixel tiles, and the
                    // height is rounded down to a whole number of 32-pixel rows; for example
                    // 250×100 and 256×100 become 256×96.
                    if (bm.getWidth() != 256 || bm.getHeight() % 32 != 0) {
                        bm = Bitmap.createScaledBitmap(bm, 256, (bm.getHeight() / 32) * 32, false);
                    }
                    // If saving fails, nothing is reported, but the grid is still redrawn from the
                    // bitmap in memory.
                    try {
                        st_imageUri=saveToInternalStorage(bm);
                        file_write("image_film_dir.txt",st_imageUri) ;
                        ShowToast("Image OK") ;
                    }
                    catch(Exception e){ ;}

                    // Redraws the current page from the new image. Slots at or beyond Max_Film get
                    // the empty icon and are disabled.
                    for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                        btn[filmIndex % 24].setEnabled(true);
                        if (filmIndex < Max_Film) {
                            btn[filmIndex % 24].setText(String.valueOf(filmIndex + 1));
                            if (filmIndex < Max_Film) {
                                if (filmReg[filmIndex] == 1) {
                                    btn[filmIndex % 24].setBackgroundColor(Color.rgb(255, 0, 0));
                                } else {
                                    btn[filmIndex % 24].setBackgroundColor(getResources().getColor(R.color.QP_color_0));
                                }

                                int w = (filmIndex % 4) *fix_width_get ;
                                int h = (filmIndex / 4) *fix_hight_get ;

                                if(w<bm.getWidth() && h<bm.getHeight()){
                                    Bitmap bmo=Bitmap.createBitmap(bm,w,h,fix_width_get,fix_hight_get);
                                    bmo=Bitmap.createScaledBitmap(bmo,fix_width_disp, fix_hight_disp,false);
                                    Drawable img = new BitmapDrawable( getResources(), bmo);
                                    btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                                }
                            }
                        }
                        else{
                            Drawable img = this.getBaseContext().getResources().getDrawable(R.drawable.p_film_empty);
                            btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                            btn[filmIndex % 24].setEnabled(false);
                            btn[filmIndex % 24].setText("");
                        }
                    }
                }
            } catch( Exception e ){
                try {
                    Log.i("Error", e.toString());
                }catch( Exception exp ){
                textView.setText(exp.toString());
                }
            }
        }
    }
    /**
     * Writes the bitmap as a lossless PNG to the fixed file name profile.jpg in the app-private
     * "imageDir" directory. It returns the directory path rather than the file path, and
     * loadImageFromStorage adds the same file name back. Each save overwrites the previous image.
     */
    private String saveToInternalStorage(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath=new File(directory,"profile.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }
    /**
     * Decodes the image saved by saveToInternalStorage from the given directory. If the file
     * cannot be opened or read, it returns null.
     */
    private Bitmap loadImageFromStorage(String path){
        Bitmap b = null;
        try {
            File f=new File(path, "profile.jpg");
            FileInputStream in = new FileInputStream(f);
            b = BitmapFactory.decodeStream(in);
            in.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Unpacks the low 8 bits of ch into filmReg[start] through filmReg[start+7], bit 0 first. For
     * example, ch = 5 gives 1,0,1,0,0,0,0,0. Higher bits are ignored, and start can be at most 96.
     */
    public void convert_db_filmreg(int ch,int start){
        if ((ch & 1) == 1){ filmReg[start]=1;}
        else { filmReg[start]=0;}
        if ((ch & 2) == 2){ filmReg[start+1]=1;}
        else { filmReg[start+1]=0;}
        if ((ch & 4) == 4){ filmReg[start+2]=1;}
        else { filmReg[start+2]=0;}
        if ((ch & 8) == 8){ filmReg[start+3]=1;}
        else { filmReg[start+3]=0;}
        if ((ch & 16) == 16){ filmReg[start+4]=1;}
        else { filmReg[start+4]=0;}
        if ((ch & 32) == 32){ filmReg[start+5]=1;}
        else { filmReg[start+5]=0;}
        if ((ch & 64) == 64){ filmReg[start+6]=1;}
        else { filmReg[start+6]=0;}
        if ((ch & 128) == 128){ filmReg[start+7]=1;}
        else { filmReg[start+7]=0;}
    }
    /**
     * Scans every row and stops at the first whose id equals db_index. If no row matches, Max_Film
     * stays 0 and all flags stay 0, so every grid button is disabled. Any exception is shown as a
     * toast.
     */
    public void db_read_query_custom(){
        try
        {
            mydb = new ZDB_SQlight(this);
            List<ZDB> list = mydb.getAll();

            int comp_id = 0;
            for (ZDB cn : list) {
                comp_id = cn.getId();
                if (comp_id==db_index) {
                    sms_password=cn.getStr0();
                    sms_phone_number=cn.getStr2();
                    film_sound=cn.getDat99();
                    Max_Film=cn.getDat20();
                    // Byte n, read from column dat3x, holds films 8n through 8n+7. For example,
                    // dat31 fills films 8 to 15.
                    convert_db_filmreg(cn.getDat30(),0);
                    convert_db_filmreg(cn.getDat31(),8);
                    convert_db_filmreg(cn.getDat32(),16);
                    convert_db_filmreg(cn.getDat33(),24);
                    convert_db_filmreg(cn.getDat34(),32);
                    convert_db_filmreg(cn.getDat35(),40);
                    convert_db_filmreg(cn.getDat36(),48);
                    convert_db_filmreg(cn.getDat37(),56);
                    convert_db_filmreg(cn.getDat38(),64);
                    convert_db_filmreg(cn.getDat39(),72);
                    convert_db_filmreg(cn.getDat40(),80);
                    convert_db_filmreg(cn.getDat41(),88);
                    convert_db_filmreg(cn.getDat42(),96);
                    break;
                }
            }
        }catch(Exception e){ShowToast( e.toString());}
    }
    /**
     * The inverse of convert_db_filmreg: flag start+k sets bit k, and only a flag equal to 1
     * counts. For example, flags 1,0,1,0,0,0,0,0 give 5. The result is always between 0 and 255.
     */
    public int convert_filmreg_db(int start){
        int ch =0;

        if (filmReg[start+0] == 1){ch=ch|1;}
        if (filmReg[start+1] == 1){ch=ch|2;}
        if (filmReg[start+2] == 1){ch=ch|4;}
        if (filmReg[start+3] == 1){ch=ch|8;}
        if (filmReg[start+4] == 1){ch=ch|16;}
        if (filmReg[start+5] == 1){ch=ch|32;}
        if (filmReg[start+6] == 1){ch=ch|64;}
        if (filmReg[start+7] == 1){ch=ch|128;}

        return ch;
    }
    /**
     * Packs the flags into the same 13 columns that db_read_query_custom unpacks, adds dat_99, and
     * passes them to update_custom keyed by db_index as a string. A new ZDB_SQlight is created on
     * every call.
     */
    public void db_core_update_custom(){
        try{
        mydb = new ZDB_SQlight(this);

        ContentValues cv = new ContentValues();
        cv.put("dat_99",film_sound);
        cv.put("dat_30",convert_filmreg_db(0));
        cv.put("dat_31",convert_filmreg_db(8));
        cv.put("dat_32",convert_filmreg_db(16));
        cv.put("dat_33",convert_filmreg_db(24));
        cv.put("dat_34",convert_filmreg_db(32));
        cv.put("dat_35",convert_filmreg_db(40));
        cv.put("dat_36",convert_filmreg_db(48));
        cv.put("dat_37",convert_filmreg_db(56));
        cv.put("dat_38",convert_filmreg_db(64));
        cv.put("dat_39",convert_filmreg_db(72));
        cv.put("dat_40",convert_filmreg_db(80));
        cv.put("dat_41",convert_filmreg_db(88));
        cv.put("dat_42",convert_filmreg_db(96));

        mydb.update_custom(cv,String.valueOf(db_index));
    }catch(Exception e){ShowToast(e.toString());}
}
    /**
     * Counts the selected films below Max_Film and refuses to send when that count is zero.
     */
    public void Group_Send(View view) {
        int reg_count = 0;
        for (int filmIndex = 0; filmIndex < Max_Film; filmIndex++) {
            if (filmReg[filmIndex] == 1) {
                reg_count ++ ;
            }
        }
        // Clears flags at or above Max_Film, so leftover flags are neither packed into the
        // database nor sent.
        for (int filmIndex = Max_Film; filmIndex < 104; filmIndex++) {
            filmReg[filmIndex] =0;
        }
        if (reg_count > 0) {
            msg_send = "QP_FG";
            // Builds "QP_FG", then one digit for each of the Max_Film films, then zeros up to 100
            // digits. For example, with Max_Film 3 and films 1 and 3 selected, the result is
            // "QP_FG101" followed by 97 zeros.
            for (int filmIndex = 0; filmIndex < Max_Film; filmIndex++) {
                if (filmReg[filmIndex] == 1) {
                    msg_send = msg_send + "1";
                } else {
                    msg_send = msg_send + "0";
                }
            }
            for (int filmIndex = Max_Film; filmIndex < 100; filmIndex++) {
                msg_send = msg_send + "0";
            }
            // In GSM mode the record is saved only when the user confirms the dialog. In WiFi mode
            // it is saved first and then sent. The "Send OK" toast appears right away in both
            // cases.
            if (MainMode.equals("GSM")) {
                sms_anilize_send_film_alertdialog() ;
            }
            else {
                db_core_update_custom();
                CodeFilm_send();
            }
            ShowToast("Send OK");
        }
        else{
            ShowToast("(Please Select Film) لطفا فیلم را انتخاب کنید");
        }

    }
    /**
     * Selects every film below Max_Film, clears the flags from there up to index 99, builds the
     * 100-digit string and sends it without checking the count. The WiFi path does not call
     * db_core_update_custom, the GSM path saves on confirm, and the grid is not repainted.
     */
    public void Group_Send_All(View view) {

        msg_send = "QP_FG";
        for (int filmIndex = 0; filmIndex < 100; filmIndex++) {
            if (filmIndex < Max_Film) {
                filmReg[filmIndex] = 1;
                msg_send = msg_send + "1";
            } else {
                filmReg[filmIndex] = 0;
                msg_send = msg_send + "0";
            }
        }
        if (MainMode.equals("GSM")) {
            sms_anilize_send_film_alertdialog() ;
        }
        else {
            CodeFilm_send();
        }
    }
    public void set_Group(View view) {
    ShowAlertDialogWithListView_Group();
    }
    /**
     * Offers one list item for each 24-film page that holds at least one film; for example,
     * Max_Film 50 gives three items. Item which moves the page to offset 24 × which, and the grid
     * is then repainted in icon or image mode.
     */
    public void ShowAlertDialogWithListView_Group(){

        final List<String> list_Group = new ArrayList<>();
        if (Max_Film>0) {list_Group.add(" 1 - 24");}
        if (Max_Film>24) {list_Group.add(" 25 - 48");}
        if (Max_Film>48) {list_Group.add(" 49 - 72");}
        if (Max_Film>72) {list_Group.add(" 73 - 96");}


        CharSequence[] group = list_Group.toArray(new String[list_Group.size()]);

        AlertDialog.Builder dilogBulder = new AlertDialog.Builder(this);
        dilogBulder.setTitle("انتخاب فیلمها");
        dilogBulder.setItems(group, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                if(which==0){
                    NumGroupFilm =0;
                }
                if(which==1){
                    NumGroupFilm =24;
                }
                if(which==2){
                    NumGroupFilm =48;
                }
                if(which==3) {
                    NumGroupFilm =72;
                }
                // Same repaint as onCreate, but for the newly chosen page. Buttons are enabled
                // first and disabled again only for empty slots.
                if ( st_imageUri.equals("")){
                    for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                        btn[filmIndex % 24].setEnabled(true);
                        if (filmIndex < Max_Film) {
                            btn[filmIndex % 24].setText(String.valueOf(filmIndex + 1));
                            if (filmReg[filmIndex] == 0) {
                                Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_off);
                                btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                            } else {
                                Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_on);
                                btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                            }
                        }
                        else{
                            Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_empty);
                            btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                            btn[filmIndex % 24].setEnabled(false);
                            btn[filmIndex % 24].setText("");
                        }
                    }
                }
                else{
                    for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                        btn[filmIndex % 24].setEnabled(true);
                        if (filmIndex < Max_Film) {
                            btn[filmIndex % 24].setText(String.valueOf(filmIndex + 1));
                            if (filmIndex < Max_Film) {
                                if (filmReg[filmIndex] == 1) {
                                    btn[filmIndex % 24].setBackgroundColor(Color.rgb(255, 0, 0));
                                } else {
                                    btn[filmIndex % 24].setBackgroundColor(getResources().getColor(R.color.QP_color_0));
                                }

                                int w = (filmIndex % 4) *fix_width_get ;
                                int h = (filmIndex / 4) *fix_hight_get ;

                                if(w<bm.getWidth() && h<bm.getHeight()){
                                    Bitmap bmo=Bitmap.createBitmap(bm,w,h,fix_width_get,fix_hight_get);
                                    bmo=Bitmap.createScaledBitmap(bmo,fix_width_disp, fix_hight_disp,false);
                                    Drawable img = new BitmapDrawable( getResources(), bmo);
                                    btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                                }
                            }
                        }
                        else{
                            Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_empty);
                            btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                            btn[filmIndex % 24].setEnabled(false);
                            btn[filmIndex % 24].setText("");
                        }
                    }
                }
            }
        });

        AlertDialog alertDialogObject = dilogBulder.create();
        alertDialogObject.show();
    }
    /**
     * Sets the flags below Max_Film within the first 100 films but repaints only the visible page;
     * other pages show the change when they are chosen. msg_send is reset to the bare prefix, and
     * each sender rebuilds it.
     */
    public void FilmSelect_All(View view) {

        msg_send = "QP_FG";
        for (int filmIndex = 0; filmIndex < 100; filmIndex++) {
            if (filmIndex < Max_Film) {
                filmReg[filmIndex] =1;
            }
        }
        if ( st_imageUri.equals("")){
            for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                if (filmIndex < Max_Film) {
                    Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_on);
                    btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                }
            }
        }
        else{
            for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                if (filmIndex < Max_Film) {
                    btn[filmIndex % 24].setBackgroundColor(Color.rgb(255, 0, 0));
                }
            }
        }
    }
    /**
     * Clears the flags for films 0 through 99 and repaints the visible page to match.
     */
    public void FilmClear_All(View view) {

        msg_send = "QP_FG";
        for (int filmIndex = 0; filmIndex < 100; filmIndex++) {
                filmReg[filmIndex] =0;
            }
        if ( st_imageUri.equals("")){
            for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                if (filmIndex < Max_Film) {
                    Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_off);
                    btn[filmIndex % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                }
            }
        }
        else{
            for (int filmIndex = NumGroupFilm; filmIndex < (NumGroupFilm+24); filmIndex++) {
                if (filmIndex < Max_Film) {
                    btn[filmIndex % 24].setBackgroundColor(getResources().getColor(R.color.QP_color_0));
                }
            }
        }
    }
    /**
     * Maps the clicked button's id to an absolute film index by adding the page offset. An unknown
     * id returns without changing anything.
     */
    public void FilmSelect(View view) {
        int filmIndex_Selecte;
        switch (view.getId()) {
            case R.id.id_btn1:
                filmIndex_Selecte = NumGroupFilm + 0;
                break;
            case R.id.id_btn2:
                filmIndex_Selecte = NumGroupFilm + 1;
                break;
            case R.id.id_btn3:
                filmIndex_Selecte = NumGroupFilm + 2;
                break;
            case R.id.id_btn4:
                filmIndex_Selecte = NumGroupFilm + 3;
                break;
            case R.id.id_btn5:
                filmIndex_Selecte = NumGroupFilm + 4;
                break;
            case R.id.id_btn6:
                filmIndex_Selecte = NumGroupFilm + 5;
                break;
            case R.id.id_btn7:
                filmIndex_Selecte = NumGroupFilm + 6;
                break;
            case R.id.id_btn8:
                filmIndex_Selecte = NumGroupFilm + 7;
                break;
            case R.id.id_btn9:
                filmIndex_Selecte = NumGroupFilm + 8;
                break;
            case R.id.id_btn10:
                filmIndex_Selecte = NumGroupFilm + 9;
                break;
            case R.id.id_btn11:
                filmIndex_Selecte =NumGroupFilm + 10;
                break;
            case R.id.id_btn12:
                filmIndex_Selecte = NumGroupFilm + 11;
                break;
            case R.id.id_btn13:
                filmIndex_Selecte = NumGroupFilm + 12;
                break;
            case R.id.id_btn14:
                filmIndex_Selecte = NumGroupFilm + 13;
                break;
            case R.id.id_btn15:
                filmIndex_Selecte = NumGroupFilm + 14;
                break;
            case R.id.id_btn16:
                filmIndex_Selecte = NumGroupFilm + 15;
                break;
            case R.id.id_btn17:
                filmIndex_Selecte = NumGroupFilm + 16;
                break;
            case R.id.id_btn18:
                filmIndex_Selecte = NumGroupFilm + 17;
                break;
            case R.id.id_btn19:
                filmIndex_Selecte = NumGroupFilm + 18;
                break;
            case R.id.id_btn20:
                filmIndex_Selecte = NumGroupFilm + 19;
                break;
            case R.id.id_btn21:
                filmIndex_Selecte = NumGroupFilm + 20;
                break;
            case R.id.id_btn22:
                filmIndex_Selecte = NumGroupFilm + 21;
                break;
            case R.id.id_btn23:
                filmIndex_Selecte = NumGroupFilm + 22;
                break;
            case R.id.id_btn24:
                filmIndex_Selecte = NumGroupFilm + 23;
                break;
            default:
                return;
        }
        // Toggles the clicked film's flag and, in the same pass, rebuilds msg_send from all 100
        // flags. Only enabled buttons, which are below Max_Film, can reach this point.
        msg_send = "QP_FG";

        if (st_imageUri.equals("")){
            for (int filmIndex = 0; filmIndex < 100; filmIndex++) {
                if (filmIndex == filmIndex_Selecte) {
                    if (filmReg[filmIndex_Selecte] == 1) {
                        filmReg[filmIndex_Selecte] = 0;
                        msg_send = msg_send + "0";

                        Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_off);
                        btn[filmIndex_Selecte % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                    } else {
                        filmReg[filmIndex_Selecte] = 1;
                        msg_send = msg_send + "1";

                        Drawable img = PixelFilmSelectSingle.this.getBaseContext().getResources().getDrawable(R.drawable.p_film_on);
                        btn[filmIndex_Selecte % 24].setCompoundDrawablesWithIntrinsicBounds(resize_pic(img,130), null, null, null);
                    }
                } else {
                    msg_send = msg_send + String.valueOf(filmReg[filmIndex]);
                }
            }
        }
        else{
            for (int filmIndex = 0; filmIndex < 100; filmIndex++) {
                if (filmIndex == filmIndex_Selecte) {
                    if (filmReg[filmIndex_Selecte] == 1) {
                        filmReg[filmIndex_Selecte] = 0;
                        msg_send = msg_send + "0";

                        // Here filmIndex equals filmIndex_Selecte, so this is the clicked button.
                        btn[filmIndex % 24].setBackgroundColor(getResources().getColor(R.color.QP_color_0));
                    } else {
                        filmReg[filmIndex_Selecte] = 1;
                        msg_send = msg_send + "1";

                        btn[filmIndex % 24].setBackgroundColor(Color.rgb(255, 0, 0));
                    }
                } else {
                    msg_send = msg_send + String.valueOf(filmReg[filmIndex]);
                }
            }
        }
    }
    /**
     * Runs on the calling thread. It connects with a timeout of TimeWait milliseconds, writes
     * msg_send with no line terminator, and closes the socket without reading a reply. A failure
     * to connect lands in the catch block and is shown as a toast.
     */
    public void CodeFilm_send() {
        try {
            if (isWifiAvailable()) {

                    socket = new Socket();
                    socket.connect(new InetSocketAddress(ServerIP, ServerPort), (int) TimeWait);

                    if (socket.isConnected()) {
                        // Adds the suffix to msg_send itself; for example, the result is "QP_FG"
                        // plus 100 digits plus "E0". Every caller rebuilds msg_send from "QP_FG"
                        // before calling, so the suffix appears once.
                        msg_send = msg_send + "E"+String.valueOf(film_sound);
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
                }
            else{
                ShowToast("WIFI is Desconectلطفا به وافای وصل شوید ");
            }
        }
        catch(Exception ex)
        {
            ShowToast(ex.toString() + "وای فای را وصل کنید...");
        }
    }
    /**
     * Returns true whenever the WiFi radio is enabled, whether or not the phone is joined to the
     * device's network.
     */
    private boolean isWifiAvailable ()
    {
        boolean resp=false;
        WifiManager wifi = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifi.isWifiEnabled()) {resp=true;}
        return resp;
    }
    /**
     * A background send that, unlike CodeFilm_send, also waits for a one-line reply. The reply is
     * shown by onPostExecute on the UI thread.
     */
    private class AsyncTask_ConnectWifi extends AsyncTask<Void, Void, String>
    {

        @Override
        protected void onPreExecute()
        {



        }

        @Override
        protected String doInBackground(Void... params)
        {
            try {
                // This connect has no timeout, unlike the one in CodeFilm_send.
                socket = new Socket(ServerIP, ServerPort);
                if (socket.isConnected()) {
                    Log.d("Connexion", "Envoie de A");
                    printwriter = new PrintWriter(socket.getOutputStream(), true);
                    printwriter.write(msg_send);
                    printwriter.flush();
                    in_bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                    ShowToast("Wait") ;
                            // Polls ready() until data arrives or TimeWait has passed. If data is
                            // ready at the first check, time1 stays 0 and the line is read.
                            long time = System.currentTimeMillis();
                            long time1 = 0;
                            while (!in_bufferedReader.ready()) {
                                time1 = System.currentTimeMillis() - time;
                                if (time1 > TimeWait) {
                                    break;
                                }
                            }
                            if (time1 < TimeWait) {
                                msg_receive = in_bufferedReader.readLine();
                            } else {
                                // "Error" is returned and shown when no data arrives within
                                // TimeWait.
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
            }
            catch (Exception e)
            {
                // ShowToast can be called from this background thread because it posts its work to
                // the UI thread.
                ShowToast(e.toString() + "ERROR1");
            }

            return msg_receive;
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                ShowToast(msg_receive) ;

            }
            catch (Exception e)
            {
                ShowToast(e.toString() + "ERROR2");
            }
        }
        @Override
        protected void onProgressUpdate(Void... values)
        {

        }

    }


    /**
     * Divides the 1080×1812 reference size by the real screen and keeps the larger ratio. For
     * example, a 720×1280 screen gives xr 1.5 and yr about 1.42, so the ratio is 1.5 and icons
     * shrink to fit the tighter dimension.
     */
    private void updatedisplay_Size(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        float xr = 1080f/width;
        float yr = 1812f/height;
        if(xr>=yr){dispaly_rato = xr;}
        else{dispaly_rato = yr;}
    }

    /**
     * Returns a square of size/dispaly_rato pixels; for example, 130 at a ratio of 1.5 becomes 86.
     * The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    private Drawable resize_pic (Drawable image,int size){
        final int SizeOut = (int)(size/dispaly_rato);
        Bitmap bitmapResiz=Bitmap.createScaledBitmap(((BitmapDrawable) image).getBitmap(),SizeOut, SizeOut, false);
        return new BitmapDrawable(this.getResources(), bitmapResiz);
    }

    TextView textView;

    /**
     * runOnUiThread lets this be called from background threads, as AsyncTask_ConnectWifi does.
     * The long toast is shown near the top of the screen.
     */
    public void ShowToast(String Data)
    {
        this.runOnUiThread(new Runnable()
        {
            public void run()
            {
                Toast toast = Toast.makeText(getApplicationContext(), Data, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 10);
                toast.show();
            }
        });
    }
    /**
     * A modal dialog with a single OK button, used for the longer notice shown when sound is
     * turned on.
     */
    public void ShowToastdialog(String str){
        AlertDialog.Builder alert=new AlertDialog.Builder( PixelFilmSelectSingle.this);
        alert.setTitle("");
        alert.setMessage(str);
        alert.setPositiveButton("OK",null);
        alert.create().show();
    }
    /**
     * Replaces the whole content of an app-private file. IO errors are only printed.
     */
    public void file_write(String dir,String text){

            try {
                OutputStreamWriter osw = new OutputStreamWriter(getApplicationContext().openFileOutput(dir, Context.MODE_PRIVATE));
                osw.write(text);
                osw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    /**
     * Joins all lines with no separator between them. A missing file returns "", which onCreate
     * reads as "no image set".
     */
    public String file_read(String dir){
        String resp="";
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
                resp = sb.toString();
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }
    //****************Film by sms**********

    public void sms_anilize_send_film_alertdialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Are You Agree To Send ?");
        builder.setMessage("آیا موافق ارسال هستی؟");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                db_core_update_custom() ; //Save film data
                sms_step0_send_Film() ;
                ShowToast("Send SMS OK ");
                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Builds "QPSMS", then the password padded with spaces or cut to 10 characters, then "F", 96
     * flag digits and film_sound, for 113 characters in total. For example, the password "1234"
     * gives "QPSMS1234", six spaces, and "F". Only films 0 through 95 are sent, which matches the
     * four pages in the group dialog.
     */
    public void sms_step0_send_Film(){
        sms_message = "QPSMS" ;
        // The number must be non-empty and digits only, so a leading "+" is rejected.
        if (sms_phone_number != null && !sms_phone_number.equals("")){
            if( TextUtils.isDigitsOnly(sms_phone_number) ){
                char[] password=sms_password.toCharArray();
                for (int passwordIndex=0;passwordIndex<10;passwordIndex++){
                    if (passwordIndex<password.length){
                        sms_message = sms_message + password[passwordIndex];
                    }
                    else{sms_message = sms_message + " ";}
                }
                sms_message = sms_message +"F";
                for (int i=0;i<96;i++){
                    if (filmReg[i]==1){sms_message = sms_message + "1";}
                    else{sms_message = sms_message + "0";}
                }
                sms_message = sms_message +String.valueOf(film_sound);

            sms_step1_send_Film() ;
            }
            else{ShowToast("شماره تلفن اشتباه است");}
        }
        else{ShowToast("لطفا شماره تلفن را وارد کنید");}
    }
    /**
     * Sends at once if SEND_SMS is already granted. Otherwise it asks for the permission, and
     * onRequestPermissionsResult continues with step 2 using the sms_message already built.
     */
    public void sms_step1_send_Film(){
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
        sms_step2_send_Film() ;
        }
        else
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, MY_PERMISSIONS_REQUEST_SEND_SMS);
        }
    }
    /**
     * Checks the number and message again, then sends one text through the default SmsManager. It
     * passes no sent or delivery intents, so no status reaches this activity.
     */
    public void sms_step2_send_Film(){
        if (sms_phone_number != null && !sms_phone_number.equals("") && sms_message != null && !sms_message.equals("")){
            if( TextUtils.isDigitsOnly(sms_phone_number) ){
                SmsManager sms = SmsManager.getDefault();
                sms.sendTextMessage(sms_phone_number, null, sms_message, null,null);
            }
            else{ShowToast("error2");}
        }
        else{ShowToast("error");}
    }
    /**
     * Handles only MY_PERMISSIONS_REQUEST_SEND_SMS, and sends only when the first result is a
     * grant. Other request codes are passed to super and then ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SEND_SMS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sms_step2_send_Film() ;
                } else {
                    ShowToast("error3");
                }
                return;
        }
    }
}
