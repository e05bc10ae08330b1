/*
 * Lets an admin edit and store the GSM settings (device phone number, password and max film count)
 * for one database row, and sends control SMS messages to that device. onCreate reads the row
 * index from the launching intent, loads that row's values into fields and shows them in the
 * inputs. The send paths build a message into the shared sms_message field, then
 * sms_step1_send_Film checks the SEND_SMS permission. If the permission is missing, sending
 * resumes in onRequestPermissionsResult. Saving writes the field values back through ZDB_SQlight.
 */
package android.qpulse_1;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

public class GSM_Config_Activity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only when this
     * code comes back.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
    public Button btn_lock;
    public Button btn_view;
    public Button btn_save;
    public Button btn_test;
    EditText edittext_NumberPhone_;
    EditText edittext_passWord_;
    EditText edittext_verify_;
    EditText edittext_maxfilm_;
    EditText editText_changepass_;
    private static final String DATABASE_NAME = "dmx_manager";
    private static final String TABLE = "dmx_table";
    private static final int DATABASE_VERSION = 1;
    /**
     * Replaced with a new instance on each read and each update, not opened once.
     */
    ZDB_SQlight mydb;

    /**
     * Reference-screen size divided by actual screen size, set by updatedisplay_Size. It stays 1
     * until that runs.
     */
    float dispaly_rato = 1;
    int Max_Film = 0 ;
    /**
     * Kept as a field, not a local, so the message built before a permission request is still
     * there when onRequestPermissionsResult sends it.
     */
    String sms_message = "";
    String sms_phone_number = "";
    /**
     * Set only from the database row or on save, so the send paths use the stored password, not
     * unsaved text typed in the input.
     */
    String sms_password= "";
    boolean pass_view = false ;

    /**
     * Id of the row being edited, matched against ZDB ids on read and passed on update.
     */
    public int db_index=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsm__config);


        // Lifts the thread policy checks, so work such as the database access below runs on the
        // main thread without being flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        btn_save = (Button)findViewById(R.id.button14);
        btn_test = (Button)findViewById(R.id.button16);
        btn_lock = (Button)findViewById(R.id.button12);
        btn_view = (Button)findViewById(R.id.button10);

        edittext_NumberPhone_ = (EditText) findViewById(R.id.editText_Number_sms_id2);
        edittext_passWord_ = (EditText) findViewById(R.id.editText_passWord_sms_id2);
        edittext_verify_ = (EditText) findViewById(R.id.editText_verify_sms_id2);
        edittext_maxfilm_ = (EditText) findViewById(R.id.editText_maxfilm_sms_id);
        editText_changepass_ = (EditText) findViewById(R.id.editText_change_passWord_sms_id);

        // The launching intent must carry extras. If the "DBI" key is absent, Bundle.getInt
        // returns 0 and row 0 is used.
        db_index = this.getIntent().getExtras().getInt("DBI");
        // Must run before the setText calls below, because they show the values this read loads.
        db_read_query_custom_gsm();


        edittext_NumberPhone_.setText(sms_phone_number);
        edittext_passWord_.setText(sms_password);
        edittext_maxfilm_.setText(String.valueOf(Max_Film));

        // Must come before update_pre_image, because resize_pic divides by the ratio computed
        // here.
        updatedisplay_Size();
        update_pre_image();

    }

    private void update_pre_image()
    {
        Drawable img;

        img = getBaseContext().getResources().getDrawable( R.drawable.p_gsm_9 );
        btn_save.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img,150), null, null, null );

        img = getBaseContext().getResources().getDrawable( R.drawable.p_gsm_8 );
        btn_test.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img,150), null, null, null );

        img = getBaseContext().getResources().getDrawable( R.drawable.p_gsm_10 );
        btn_lock.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img,150), null, null, null );

        img = getBaseContext().getResources().getDrawable( R.drawable.p_eye );
        btn_view.setCompoundDrawablesWithIntrinsicBounds( resize_pic(img,90), null, null, null );
    }

    /**
     * Saves the three GSM values into the columns that db_read_query_custom_gsm reads them from
     * (str_0, str_2, dat_20), for the row with id db_index. Any exception is shown as a toast, not
     * rethrown.
     */
    public void db_core_update_custom_gsm(){
        try {
            mydb = new ZDB_SQlight(this);
            ContentValues values = new ContentValues();
            values.put("str_0",sms_password);
            values.put("str_2", sms_phone_number);
            values.put("dat_20", Max_Film);

            mydb.update_custom(values,String.valueOf(db_index));

        }catch(Exception e){
            ShowToast(e.toString());
        }
    }
    /**
     * Loads every row and scans for the id equal to db_index, stopping at the first match. If no
     * row matches, the fields keep their previous values ("" and 0 on first load).
     */
    public void db_read_query_custom_gsm() {
        try{
            mydb = new ZDB_SQlight(this);
            List<ZDB> list = mydb.getAll();
            for (ZDB cn : list) {
                int comp_id= cn.getId();
                if (comp_id == db_index) {
                    sms_password = cn.getStr0();
                    sms_phone_number = cn.getStr2();
                    Max_Film =cn.getDat20();
                    break;
                }
            }
        }catch(Exception e){
            ShowToast(e.toString());
        }
    }
    /**
     * Flips between a masked numeric input and a plain numeric one. Each tap toggles pass_view and
     * resets the input type to match.
     */
    public void pass_veiw(View view)
    {
        if(pass_view){
            pass_view = false;
            edittext_passWord_.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            pass_view = true;
            edittext_passWord_.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }
    public void anilize_send_change_pass_alertdialog(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the OK or Cancel button closes the dialog.
        builder.setCancelable(false);
        builder.setTitle("Change Password");
        builder.setMessage("Do You Send It? تغییر رمز؟");
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        ShowToast("Send OK ");
                        anilize_code_send_change_pass_sms();
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        ShowToast("Cancel Send ");
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }
    /**
     * Builds "QPSMS" plus the stored password padded to 10 characters, plus "CP" and the new
     * password. The new password must be exactly 10 digits. Example: stored "1234", new
     * "0123456789" gives "QPSMS1234      CP0123456789". The phone number is checked only later, in
     * sms_step2_send_Film.
     */
    public void anilize_code_send_change_pass_sms() {
        sms_message = "QPSMS";
        String st_change_pass = editText_changepass_.getText().toString();
        if (st_change_pass!= null && !st_change_pass.equals("")) {
            if (TextUtils.isDigitsOnly(st_change_pass)) {

                if (st_change_pass.length() == 10) {

                    // current password, padded with spaces to 10 characters
                    char[] password = sms_password.toCharArray();
                    // A password longer than 10 characters is cut to its first 10, so the
                    // fixed-width field stays 10 characters.
                    for (int n = 0; n < 10; n++) {
                        if (n < password.length) {
                            sms_message += password[n];
                        } else {
                            sms_message += " ";
                        }
                    }

                    sms_message += "CP" + st_change_pass;
                    sms_step1_send_Film();
                } else {
                    ShowToast("پسورد10 رقم باشد");
                }
            } else {
                ShowToast("پسورد به صورت اعداد باشد");
            }
        }else{
            ShowToast("لطفا پسورد را وارد کنید");
        }
    }
    public void anilize_send_test_sms_alertdialog(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Send SMS TO QP Device");
        builder.setMessage("Do You Send It?");
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        ShowToast("Send OK ");
                        anilize_code_send_test_sms();
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        ShowToast("Cancel Send ");
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }
    /**
     * Same password framing as the change-password message, ending in "ST" instead. Stored
     * password "1234" gives "QPSMS1234      ST". The stored phone number must be non-empty and all
     * digits.
     */
    public void anilize_code_send_test_sms() {
        sms_message = "QPSMS";
        if (sms_phone_number!= null && !sms_phone_number.equals("")) {
            if (TextUtils.isDigitsOnly(sms_phone_number)) {

                char[] password = sms_password.toCharArray();
                for (int n = 0; n < 10; n++) {
                    if (n < password.length) {
                        sms_message += password[n];
                    } else {
                        sms_message += " ";
                    }
                }

                sms_message += "ST";
                sms_step1_send_Film();
            } else {
                ShowToast("شماره تلفن اشتباه است");
            }
        }else{
            ShowToast("لطفا شماره تلفن را وارد کنید");
        }
    }
    /**
     * If SEND_SMS is already granted, the message goes out at once. Otherwise the system
     * permission prompt is shown and this call returns without sending.
     */
    public void sms_step1_send_Film()
    {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            sms_step2_send_Film();
        }else{
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS},
                    MY_PERMISSIONS_REQUEST_SEND_SMS);
        }
    }
    /**
     * Final guard before sending: the number must be non-empty digits and the message non-empty.
     * sendTextMessage is called with no delivery or sent intents, so success is not reported back
     * here.
     */
    public void sms_step2_send_Film()
    {
        if (sms_phone_number != null && !sms_phone_number.equals("") && sms_message!=null && !sms_message.equals("")) {
            if (TextUtils.isDigitsOnly(sms_phone_number)) {
                SmsManager sms = SmsManager.getDefault();
                sms.sendTextMessage(sms_phone_number, null, sms_message, null, null);
            } else {
                ShowToast("error2");
            }
        } else{
            ShowToast("error");
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SEND_SMS:
                // Only one permission was requested, so only the first result is checked. An empty
                // array, such as from a cancelled request, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sms_step2_send_Film();
                } else {
                    ShowToast("error3");
                }
                return;
        }
    }
    /**
     * Accepts three spellings of the verify word. The max film text must be 1 to 9 digits before
     * the confirmation dialog opens. Phone number and password are saved as typed, with no checks.
     */
    public void save_sms_alertdialog(View view) {
        String stv = edittext_verify_.getText().toString();
        String maxfilm = edittext_maxfilm_.getText().toString();
        if (stv.equals("ADMIN") || stv.equals("Admin") || stv.equals("admin")) {

            if(maxfilm.equals("") || maxfilm.length() > 9 || !TextUtils.isDigitsOnly(maxfilm)){
                ShowToast("لطفا  تعداد فیلمهای دستگاه را وارد کنید Max Film");
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("Save Number and Password");
                builder.setMessage("do you save it?");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ShowToast("Save OK");

                                sms_password = edittext_passWord_.getText().toString();
                                sms_phone_number = edittext_NumberPhone_.getText().toString();
                                // The max film field is read again here; the check above lets
                                // only up to nine digits through, which always parse.
                                Max_Film = Integer.parseInt(edittext_maxfilm_.getText().toString());

                                db_core_update_custom_gsm();

                                dialog.dismiss();
                            }
                        }).setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ShowToast("Save Cancel");
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }

        }else{
            ShowToast("Verify_Error");
        }
    }
    /**
     * Compares a 1080x1812 reference screen with the real one and keeps the larger ratio, so
     * images shrink by the more cramped dimension. Example: 720x1280 gives 1.5 and about 1.416, so
     * the ratio is 1.5.
     */
    private void updatedisplay_Size()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int  height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        float x_rato = 1080f / width;
        float y_rato = 1812f / height;
        if( x_rato >= y_rato ){
            dispaly_rato = x_rato;
        }else{
            dispaly_rato = y_rato;
        }
    }
    /**
     * Scales to a square of size/ratio pixels, truncated to an int. With ratio 1.5, size 150 gives
     * 100 and size 90 gives 60. The drawable must be a BitmapDrawable, or the cast throws.
     */
    private Drawable resize_pic(Drawable image,int size) {
        int SizeOut = (int) (size / dispaly_rato);
        Bitmap b = ((BitmapDrawable) image).getBitmap();
        Bitmap bitmapResiz = Bitmap.createScaledBitmap(b, SizeOut, SizeOut, false);
        return new BitmapDrawable(getResources(), bitmapResiz);
    }
    /**
     * Posts to the UI thread, so it can be called from any thread. The toast sits at the top
     * center, offset 5 px down.
     */
    public void ShowToast(final String Data) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast t = Toast.makeText(getApplicationContext(), Data, Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 5);
                t.show();
            }
        });
    }
}
