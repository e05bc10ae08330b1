/*
 * Drives a GSM controller by SMS. onCreate reads the record selected by the DBI extra (password,
 * phone number, on/off flag) and then scales the button icons to the screen. The on and off
 * buttons set On_Off and ask for confirmation. On OK, the flag is saved, a text command is built
 * into sms_message, and it is sent once SEND_SMS permission is held, either at once or from the
 * permission callback. Other buttons open sub-screens, passing DBI, and most of them only open
 * while On_Off is 0.
 */
package android.qpulse_1;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class GSMActivity extends AppCompatActivity {
    public int Language = 0;
    /**
     * Divisor for icon sizes, set by updatedisplay_Size; while it keeps its initial 1.0, icons
     * stay at their requested pixel size.
     */
    float dispaly_rato = 1.0f;
    public int Max_Film = 0;
    public int Protocol = 0;
    public int Speed = 1;
    public int On_Off = 0;
    public String MainBoard = "";
    /**
     * Ten per-zone RGB channels, read by zone_send and written as two hex digits each; this class
     * only holds their initial zeros.
     */
    public  int[] color_r=new int[10];
    public  int[] color_g=new int[10];
    public  int[] color_b=new int[10];
    public  int[] number_pixel=new int[10];

    EditText edittext_filmNumber;
    TextView textView_disp;
    public Button btn_speed, btn_switch, btn_on, btn_off, btn_film, btn_color, btn_sound, btn_conf;
    /**
     * Shared between steps: the send methods build the command here, and the permission callback
     * reads it later, so it must not be overwritten between the request and the result.
     */
    String sms_message = "";
    String sms_phone_number = "";
    String sms_password = "";
    /**
     * Request code that onRequestPermissionsResult matches to resume the pending send.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
    public boolean resp_alert = false;
    public int[] reg = new int[100];
    public int db_index=0;
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "dmx_manager";
    private static final String TABLE = "dmx_table";// My table name
    ZDB_SQlight mydb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsm);
        // Allows disk and network work on the main thread; the database reads below run on the UI
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        btn_conf = findViewById(R.id.button13);
        btn_on = findViewById(R.id.button20);
        btn_off = findViewById(R.id.button21);
        btn_film = findViewById(R.id.button19);
        btn_sound = findViewById(R.id.button29);
        btn_color = findViewById(R.id.button28);
        btn_speed = findViewById(R.id.button17);
        btn_switch = findViewById(R.id.button18);
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 if DBI is absent, so a missing extra selects record id 0.
        db_index=extras.getInt("DBI");
        db_read_query_custom_gsm();
        // Must run before update_pre_image, since resize_pic divides by the ratio computed here.
        updatedisplay_Size();
        update_pre_image();
    }

    private void update_pre_image() {
        Drawable img = getBaseContext().getResources().getDrawable(R.drawable.p_gsm_5);
        // Each button gets its icon on the left edge, scaled from a nominal 150 px to the current
        // screen.
        btn_conf.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_gsm_2);
        btn_on.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_gsm_3);
        btn_off.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_gsm_4);
        btn_film.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_gsm_14);
        btn_sound.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_gsm_15);
        btn_color.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_gsm_6);
        btn_speed.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);
        img = getBaseContext().getResources().getDrawable(R.drawable.p_gsm_13);
        btn_switch.setCompoundDrawablesWithIntrinsicBounds(resize_pic(img, 150), null, null, null);

    }

    /**
     * Persists only the on/off flag into column dat_23 of row db_index; any exception is shown as
     * a toast rather than thrown.
     */
    public void db_core_update_custom() {
        try {
            mydb = new ZDB_SQlight(this);
            ContentValues values = new ContentValues();
            values.put("dat_23", On_Off);
            mydb.update_custom(values, String.valueOf(db_index));
        } catch (Exception e) {
            ShowToast(e.toString());
        }
    }
    /**
     * Scans every stored record for the id equal to db_index and copies its password, phone number
     * and on/off flag. If no record matches, the fields keep their defaults and sends later fail
     * the empty-number check.
     */
    public void db_read_query_custom_gsm() {
        try {
            mydb = new ZDB_SQlight(this);
            List<ZDB> list = mydb.getAll();
            for (ZDB cn : list) {
                int comp_id = cn.getId();
                if (comp_id == db_index) {
                    sms_password = cn.getStr0();
                    sms_phone_number= cn.getStr2();
                    On_Off= cn.getDat23();
                    break;
                }
            }
        } catch (Exception e) {
            ShowToast(e.toString());
        }
    }

    public void Swich_select(View v) {
        Intent i = new Intent(getApplication(), SwichActivity.class);
        i.putExtra("MFs_", Max_Film);
        i.putExtra("MMs_", "GSM");
        i.putExtra("DBI", db_index);
        startActivity(i);
    }

    /**
     * Builds a zone colour command: QPSMS, the password fitted to exactly 10 characters, Z, then
     * 10 zones of six hex digits, 76 characters in all. The result is shown in a toast; this
     * method does not call the send steps.
     */
    public void zone_send() {
        sms_message = "QPSMS";
        if (sms_phone_number != null && !sms_phone_number.equals("")) {
            if (TextUtils.isDigitsOnly(sms_phone_number)) {
                // Passwords longer than 10 characters are cut to their first 10; shorter ones are
                // padded with spaces, so the payload always starts at the same offset.
                char[] password = sms_password.toCharArray();
                for (int n = 0; n < 10; n++) {
                    if (n < password.length) {
                        sms_message += password[n];
                    } else {
                        sms_message += " ";
                    }
                }
                sms_message += "Z";
                for (int i = 0; i < 10; i++) {
                    sms_message += Int_to_hex(color_r[i]) + Int_to_hex(color_g[i]) + Int_to_hex(color_b[i]);
                }
                ShowToast(sms_message);
            } else {
                ShowToast("شماره تلفن اشتباه است");
            }
        } else {
            ShowToast("لطفا شماره تلفن را وارد کنید");
        }
    }

    /**
     * Pads single-digit hex to two digits: 10 gives "0a" and 255 gives "ff". Values above 255 give
     * more digits and negatives give eight, which would shift the fixed layout.
     */
    private static String Int_to_hex(int value) {
        String dic = Integer.toHexString(value);
        if (dic.length() == 1)
            dic = "0" + dic;
        return dic;
    }

    /**
     * Left-pads to four decimal digits: 7 gives "0007" and 42 gives "0042". Numbers of four or
     * more digits, and negatives of two or more characters, are returned unchanged.
     */
    private static String Int_to_dicmal(int value) {
        String dic = String.valueOf(value);
        if (dic.length() == 1)
            dic = "000" + dic;
        if (dic.length() == 2)
            dic = "00" + dic;
        if (dic.length() == 3)
            dic = "0" + dic;
        return dic;
    }

    public void gsm_config(View v) {
        try {
            Intent i = new Intent(getApplicationContext(), GSM_Config_Activity.class);
            i.putExtra("DBI", db_index);
            startActivity(i);
        } catch (Exception e) {
            ShowToast(e.toString() +
                    "وای فای را وصل کنید...");
        }
    }

    public void gsm_film_mode(View v) {
        try {
            // On_Off 0 means the device is on (see gsm_divice_on), so sub-screens open only in
            // that state.
            if (On_Off == 0) {
                Intent i = new Intent(getApplicationContext(), PixelFilmSelectSingle.class);
                i.putExtra("MM_", "GSM");
                i.putExtra("DBI", db_index);
                startActivity(i);
            } else
                ShowToast("لطفا دستگاه را روشن کنید Please Turn ON Device");
        } catch (Exception e) {
            ShowToast(e.toString() + "gsm mode Error");
        }
    }

    public void gsm_divice_on(View v) {
        // The flag changes in memory before the dialog; if the user cancels, it stays changed but
        // is not written to the database.
        On_Off = 0;
        anilize_send_on_off_alertdialog();
    }

    public void gsm_divice_off(View v) {
        On_Off = 1;
        anilize_send_on_off_alertdialog();
    }

    public void Pixel_Color_Select(View v) {
        try {
            if (On_Off == 0) {
                Intent i = new Intent(getApplicationContext(), Pixel_Color_Select.class);
                i.putExtra("MM_", "GSM");
                i.putExtra("MB_", MainBoard);
                i.putExtra("DBI", db_index);
                startActivity(i);
            } else
                ShowToast("لطفا دستگاه را روشن کنید Please Turn ON Device");

        } catch (Exception e) {
            ShowToast(e.toString() +
                    "وای فای را وصل کنید...");
        }
    }

    public void Pixel_Sound_Select(View v) {
        try {
            if (On_Off == 0) {
                Intent i = new Intent(getApplicationContext(), Pixel_Sound_Select.class);
                i.putExtra("MM_", "GSM");
                i.putExtra("DBI", db_index);
                startActivity(i);
            } else
                ShowToast("لطفا دستگاه را روشن کنید Please Turn ON Device");

        } catch (Exception e) {
            ShowToast(e.toString() +
                    "وای فای را وصل کنید...");
        }
    }

    public void anilize_send_on_off_alertdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GSMActivity.this);
        // Not cancelable, so the dialog closes only through OK or Cancel.
        builder.setCancelable(false);
        builder.setTitle("Are You Agree To Send ?");
        builder.setMessage("آیا موافق ارسال هستی؟");
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is saved before sending, so the stored state changes even if
                        // the number is invalid or permission is denied.
                        db_core_update_custom();
                        ShowToast("Send OK "+sms_phone_number);
                        anilize_code_send_on_off();
                        dialog.dismiss();

                    }
                }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the power command: QPSMS, the password padded or cut to 10 characters, O, then the
     * flag digit. For example, password 1234 with On_Off 0 gives "QPSMS1234      O0", 17
     * characters.
     */
    public void anilize_code_send_on_off() {
        sms_message = "QPSMS";
        if (sms_phone_number != null && !sms_phone_number.equals("")) {
            if (TextUtils.isDigitsOnly(sms_phone_number)) {
                char[] password = sms_password.toCharArray();
                for (int n = 0; n < 10; n++) {
                    if (n < password.length) {
                        sms_message += password[n];
                    } else {
                        sms_message += " ";
                    }
                }
                sms_message += "O";
                sms_message += On_Off;
                sms_step1_send_Film();
            } else {
                ShowToast("شماره تلفن اشتباه است");
            }
        } else {
            ShowToast("لطفا شماره تلفن را وارد کنید");
        }
    }

    /**
     * Sends directly if SEND_SMS is already granted; otherwise it asks for the permission and
     * leaves sms_message to be sent from onRequestPermissionsResult.
     */
    public void sms_step1_send_Film() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            sms_step2_send_Film();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, MY_PERMISSIONS_REQUEST_SEND_SMS);
        }
    }

    public void sms_step2_send_Film() {
        // Checks again because this step can also be reached from the permission callback.
        if (sms_phone_number != null && !sms_phone_number.equals("") && sms_message != null && !sms_message.equals("")) {
            if (TextUtils.isDigitsOnly(sms_phone_number)) {
                SmsManager sms = SmsManager.getDefault();
                // No sent or delivery intents are passed, so success or failure of the SMS is not
                // reported back.
                sms.sendTextMessage(sms_phone_number, null, sms_message, null, null);
            } else {
                ShowToast("error2");
            }
        } else {
            ShowToast("error");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SEND_SMS:
                // An empty result array, which can happen when the request is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sms_step2_send_Film();
                } else {
                    ShowToast("error3");
                }
        }
    }

    /**
     * Takes the larger of 1080/width and 1812/height, so icons shrink to fit the tighter
     * dimension. For 720x1208 both ratios are 1.5 and 150 px becomes 100 px. For 1440x2560 they
     * are 0.75 and about 0.71, so 0.75 wins and icons grow to 200 px.
     */
    private void updatedisplay_Size() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        float xr = 1080f / width;
        float yr = 1812f / height;
        if (xr >= yr) {
            dispaly_rato = xr;
        } else {
            dispaly_rato = yr;
        }
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws. The output is square, and scaling
     * without filtering keeps hard pixel edges.
     */
    private Drawable resize_pic(Drawable image, int size) {
        int SizeOut = (int) (size / dispaly_rato);
        Bitmap bitmapResiz = Bitmap.createScaledBitmap(((BitmapDrawable) image).getBitmap(), SizeOut, SizeOut, false);
        return new BitmapDrawable(getResources(), bitmapResiz);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread; it shows a long toast near the
     * top centre, 5 px down.
     */
    public void ShowToast(final String Data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), Data, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 5);
                toast.show();


            }
        });
    }
    /**
     * Like the other mode buttons, this opens the config screen with GSM mode and the record
     * index, but only while the device flag is on.
     */
    public void gsm_config_mode(View v) {
        try {
            if (On_Off == 0) {
                Intent i = new Intent(getApplicationContext(), PixelConfigActivity.class);
                i.putExtra("MM_", "GSM");
                i.putExtra("DBI", db_index);
                startActivity(i);
            } else
                ShowToast("لطفا دستگاه را روشن کنید Please Turn ON Device");
        } catch (Exception e) {
            ShowToast(e.toString()+"وای فای را وصل کنید...");
        }
    }
}
