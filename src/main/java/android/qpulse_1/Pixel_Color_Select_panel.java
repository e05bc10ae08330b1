/*
 * Edits one stored lighting record (ten segments, each with a color, a pixel count and a channel
 * order, plus a line mask, speed, repeat and seven effect values), saves it to a private
 * comma-separated file and can send it to a device as a byte packet over TCP. onCreate reads the
 * slot number and mode from the intent extras, binds the buttons and calls update_memory, which
 * loads the whole file into SaveEEP and copies the chosen slot into the reg_* fields and button
 * labels. The View-taking click handlers open dialogs that change only those reg_* fields.
 * save_command copies them back into SaveEEP and rewrites the file, while send_command checks the
 * pixel total and goes through wifi_gsm_send_init, which packs byte_127 and hands it to
 * wifi_sned_base.
 */
package android.qpulse_1;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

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

public class Pixel_Color_Select_panel extends AppCompatActivity {
    /**
     * Divisor for every icon size in resize_pic; it stays 1 until updatedisplay_Size sets it from
     * the screen size.
     */
    float dispaly_rato=1.f;
     /**
      * Taken from the "MM_" extra; in wifi_gsm_send_init only "WIFI" leads to a network send, and
      * "GSM" does nothing.
      */
     public	String MainMode="";

    private PrintWriter printwriter;
    private BufferedReader in_bufferedReader;
    /**
     * Reused by each send in wifi_sned_base, together with socketAddress and socket; these are
     * overwritten each time, not kept open.
     */
    OutputStream outputStream;
    SocketAddress socketAddress;
    /////////////////////////////////////////////GSM///////////////////////////////////////////////////////

    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS =0 ;
    private ProgressDialog progress;
    String sms_message = "";
    String sms_phone_number = "";
    String sms_password = "";


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    public int Index_key = 0;
    public int MainBoard = 0;
    String msg_receive = "QP_NULL";
    String msg_send = "QP_NULL";
    /**
     * Connect timeout in milliseconds for the TCP send.
     */
    long TimeWait = 500;
    Socket socket = null;
    /**
     * Device endpoint, read once when the activity object is built; the system properties override
     * the built-in defaults only when they are set.
     */
    String ServerIP = System.getProperty("device.ip", "192.168.4.1");
    int ServerPort = Integer.getInteger("device.port", 8888);
    /**
     * Starting color of the picker; color2 sets it before each OpenColorPicker call.
     */
    int DefaultColor = Color.WHITE;
    /**
     * Segment whose color the open picker will write; set by color2 and read by the picker's OK
     * handler.
     */
    int index_button = 0;
    public Button btn_save, btn_cansel, btn_speed, btn_repeat, btn_line;
    /**
     * Ten color buttons and their ARGB values; a stored 0 counts as "not set" when the picker
     * opens.
     */
    public Button btn_c[] = new Button[10];
    public int reg_col[] = new int[10];
    /**
     * Channel order per segment as an index 0 to 5 into RGB, RBG, GRB, GBR, BRG, BGR;
     * update_memory and rgb_change both rely on that order.
     */
    public Button btn_rgb[] = new Button[10];
    public int reg_rgb[] = new int[10];
    public int index_rgb=0;
    /**
     * Pixel count per segment; the number dialog keeps the sum of all ten at most 1056.
     */
    public Button btn_NumPixel[] = new Button[10];
    public int reg_NumPixel[] = new int[10];
    public int index_NumPixel=0;
    /**
     * Seven effect values that are loaded, saved and sent; no handler in this class changes them.
     */
    public int reg_Effect[] = new int[7];
    public int reg_line = 0;
    /**
     * Speed and repeat are both stored as list indices 0 to 9, and the labels show index + 1.
     */
    public int reg_speed = 0;
    public int reg_Repeat = 0;
    /**
     * In-memory copy of the whole effect file; the other slots are kept here so that save_command
     * writes them back unchanged.
     */
    int SaveEEP[] = new int[2000];
    /**
     * Outgoing packet; wifi_gsm_send_init writes indices 0 to 99, and the rest stay 0 from
     * allocation.
     */
    public byte[] byte_127 = new byte[110];
    /**
     * Output of rgb_change, shared with wifi_gsm_send_init; they must be read right after the
     * rgb_change call for the same segment.
     */
    public int r=0;
    public int g=0;
    public int b=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel__color__select_panel);
        // permitAll lets wifi_sned_base open its socket on the main thread without StrictMode
        // stopping it.
        StrictMode.ThreadPolicy
                policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The launching intent must carry the extras: getExtras is used without a null check, and
        // MainMode must be non-null because wifi_gsm_send_init calls MainMode.equals. A missing
        // int key reads as 0.
        Bundle extras = getIntent().getExtras();
        Index_key = extras.getInt("IK_");
        MainBoard = extras.getInt("MB_");
        MainMode = extras.getString("MM_");
        btn_speed = (Button) findViewById(R.id.button_speed_id);
        btn_repeat = (Button) findViewById(R.id.button_repeat_id);
        btn_line = (Button) findViewById(R.id.button27);
        btn_save = (Button) findViewById(R.id.button30);
        btn_cansel = (Button) findViewById(R.id.button31);

        btn_c[0] = (Button) findViewById(R.id.id_c0);
        btn_c[1] = (Button) findViewById(R.id.id_c1);
        btn_c[2] = (Button) findViewById(R.id.id_c2);
        btn_c[3] = (Button) findViewById(R.id.id_c3);
        btn_c[4] = (Button) findViewById(R.id.id_c4);
        btn_c[5] = (Button) findViewById(R.id.id_c5);
        btn_c[6] = (Button) findViewById(R.id.id_c6);
        btn_c[7] = (Button) findViewById(R.id.id_c7);
        btn_c[8] = (Button) findViewById(R.id.id_c8);
        btn_c[9] = (Button) findViewById(R.id.id_c9);

        btn_rgb[0] = (Button) findViewById(R.id.idbtn_rgb0);
        btn_rgb[1] = (Button) findViewById(R.id.idbtn_rgb1);
        btn_rgb[2] = (Button) findViewById(R.id.idbtn_rgb2);
        btn_rgb[3] = (Button) findViewById(R.id.idbtn_rgb3);
        btn_rgb[4] = (Button) findViewById(R.id.idbtn_rgb4);
        btn_rgb[5] = (Button) findViewById(R.id.idbtn_rgb5);
        btn_rgb[6] = (Button) findViewById(R.id.idbtn_rgb6);
        btn_rgb[7] = (Button) findViewById(R.id.idbtn_rgb7);
        btn_rgb[8] = (Button) findViewById(R.id.idbtn_rgb8);
        btn_rgb[9] = (Button) findViewById(R.id.idbtn_rgb9);

        btn_NumPixel[0] = (Button) findViewById(R.id.idbtn_numpixel0);
        btn_NumPixel[1] = (Button) findViewById(R.id.idbtn_numpixel1);
        btn_NumPixel[2] = (Button) findViewById(R.id.idbtn_numpixel2);
        btn_NumPixel[3] = (Button) findViewById(R.id.idbtn_numpixel3);
        btn_NumPixel[4] = (Button) findViewById(R.id.idbtn_numpixel4);
        btn_NumPixel[5] = (Button) findViewById(R.id.idbtn_numpixel5);
        btn_NumPixel[6] = (Button) findViewById(R.id.idbtn_numpixel6);
        btn_NumPixel[7] = (Button) findViewById(R.id.idbtn_numpixel7);
        btn_NumPixel[8] = (Button) findViewById(R.id.idbtn_numpixel8);
        btn_NumPixel[9] = (Button) findViewById(R.id.idbtn_numpixel9);
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        updatedisplay_Size();
        update_memory();
        update_pre_image();
        // The line button is hidden, so the line mask comes from the stored record, is forced to
        // 255 by update_memory when it is 0, and is set to 255 again by save_command.
        btn_line.setVisibility(View.GONE);
    }

    /**
     * Puts a scaled icon on each button: 120 reference pixels for the top icons of the control
     * buttons and 70 for the left icon of each color button, both divided by dispaly_rato in
     * resize_pic.
     */
    private  void update_pre_image(){
        Drawable Imagr=getBaseContext().getResources().getDrawable(R.drawable.p_x_speed);
        btn_speed.setCompoundDrawablesWithIntrinsicBounds(null,resize_pic(Imagr,120) , null, null);

        Imagr=getBaseContext().getResources().getDrawable(R.drawable.p_x_repeat);
        btn_repeat.setCompoundDrawablesWithIntrinsicBounds(null,resize_pic(Imagr,120) , null, null);

        Imagr=getBaseContext().getResources().getDrawable(R.drawable.p_x_ok);
        btn_line.setCompoundDrawablesWithIntrinsicBounds(null,resize_pic(Imagr,120) , null, null);

        Imagr=getBaseContext().getResources().getDrawable(R.drawable.p_x_ok);
        btn_save.setCompoundDrawablesWithIntrinsicBounds(null,resize_pic(Imagr,120) , null, null);

        Imagr=getBaseContext().getResources().getDrawable(R.drawable.p_x_cansel);
        btn_cansel.setCompoundDrawablesWithIntrinsicBounds(null,resize_pic(Imagr,120) , null, null);

        for(int i=0;i<10; i++) {
            // A new Drawable is loaded for each button, so each one gets its own scaled bitmap.
            Imagr = getBaseContext().getResources().getDrawable(R.drawable.p_x_color);
            btn_c[i].setCompoundDrawablesWithIntrinsicBounds(resize_pic(Imagr,70), null, null, null);
        }
    }

    /**
     * Click handler that leaves without saving; the reg_* edits are dropped because only
     * save_command writes the file.
     */
    public void back(View v) {
        onBackPressed();
    }


    /**
     * Fills the 40 ints of this record at Index_key * 50, where update_memory reads them. The write
     * then stores every one of the 2000 ints.
     */
    public void save_command(View v) {
        // Every save stores all eight lines selected, so the reg_line == 0 branch below cannot be
        // taken after this assignment.
        reg_line = 255;
        // Slot layout, relative to Index_key * 50: 0 repeat, 1 line mask, 2 speed, 3 to 9 effects,
        // 10 to 19 colors, 20 to 29 pixel counts, 30 to 39 channel orders; ints 40 to 49 are not
        // touched here. It must match update_memory exactly.
        SaveEEP[Index_key * 50 + 0] = reg_Repeat;
        SaveEEP[Index_key * 50 + 1] = reg_line;
        SaveEEP[Index_key * 50 + 2] = reg_speed;

        for (int i = 0; i < 7; i = i + 1) {
            SaveEEP[Index_key * 50 + 3 + i] = reg_Effect[i];
        }
        for (int i = 0; i < 10; i = i + 1) {
            SaveEEP[Index_key * 50 + 10 + i] = reg_col[i];
        }
        for (int i = 0; i < 10; i = i + 1) {
            SaveEEP[Index_key * 50 + 20 + i] = reg_NumPixel[i];
        }
        for (int i = 0; i < 10; i = i + 1) {
            SaveEEP[Index_key * 50 + 30 + i] = reg_rgb[i];
        }
        if (reg_line== 0) {
            ShowToast("لاین مورد نظر را انتخاب کنید L");
        } else {
            // Writes all 2000 ints, so the other slots loaded earlier by update_memory are kept;
            // the file is replaced, not appended to.
            file_QP_write_int("qpeffect.txt", SaveEEP);
            ShowToast("Save OK");
            onBackPressed();
        }
    }

    /**
     * Refuses to send when all ten pixel counts are 0. Otherwise wifi_gsm_send_init does the line,
     * per-segment and total checks and the actual send.
     */
    public void send_command(View v) {
        int pixel_count=0;
        for(int i=0;i<10;i=i+1){
            pixel_count=pixel_count+reg_NumPixel[i];
        }
        if(pixel_count==0){
            ShowToast("خطا : پیکسل تعریف نشده است");
        }
        else {
            wifi_gsm_send_init();
        }
    }


    /**
     * Reverses the layout used by save_command. When the file does not exist yet, the read leaves
     * SaveEEP all zeros, so every segment shows count 0 and "RGB", and speed and repeat show their
     * first labels.
     */
    public void update_memory() {
        file_QP_read_int("qpeffect.txt", SaveEEP);
        reg_Repeat = SaveEEP[Index_key * 50 + 0];
        reg_line = SaveEEP[Index_key * 50 + 1];
        reg_speed = SaveEEP[Index_key * 50 + 2];

        for (int i = 0; i < 7; i = i + 1) {
            reg_Effect[i] = SaveEEP[Index_key * 50 + 3 + i];
        }
        for (int i = 0; i < 10; i = i + 1) {
            reg_col[i] = SaveEEP[Index_key * 50 + 10 + i];
        }

        for (int i = 0; i < 10; i = i + 1) {
            reg_NumPixel[i] = SaveEEP[Index_key * 50 + 20 + i];
        }

        for (int i = 0; i < 10; i = i + 1) {
            reg_rgb[i] = SaveEEP[Index_key * 50 + 30 + i];
        }

        for (int i = 0; i < 10; i = i + 1) {
            btn_c[i].setBackgroundColor(reg_col[i]);
        }

        for (int i = 0; i < 10; i = i + 1) {
            btn_NumPixel[i].setText(String.valueOf(reg_NumPixel[i]));
        }

        String st[] = {"RGB", "RBG", "GRB", "GBR", "BRG", "BGR"};
        for (int i = 0; i < 10; i = i + 1) {
            // Each stored channel order must be 0 to 5; any other value is outside st and throws.
            btn_rgb[i].setText(String.valueOf(st[reg_rgb[i]]));
        }

        String ste[] = {"Repeat 1", "Repeat 2", "Repeat 3", "Repeat 4", "Repeat 5", "Repeat 6", "Repeat 7", "Repeat 8", "Repeat 9", "Repeat 10"};
        for (int i = 0; i < 10; i = i + 1) {
            btn_repeat.setText(String.valueOf(ste[reg_Repeat]));
        }

        String sts[] = {"Speed 1", "Speed 2", "Speed 3", "Speed 4", "Speed 5", "Speed 6", "Speed 7", "Speed 8", "Speed 9", "Speed 10"};
        // Speed is capped at index 9 so that the label lookup stays inside sts; the repeat index
        // gets no such cap.
        if(reg_speed>9){
            reg_speed=9;
        }
        btn_speed.setText(String.valueOf(sts[reg_speed]));
        // A stored mask of 0, which would fail the line check in wifi_gsm_send_init, is turned
        // into 255 (all lines).
        if(reg_line==0){reg_line=255;}
    }

//////////////////////////////////////////////////////COLOR////////////////////////////////////////////////////////////////

    public void color2(View v) {
        // Maps the clicked color button to its segment 0 to 9; an id outside the ten buttons
        // returns without opening a picker.
        int id = v.getId();
        int n = 0;
        switch (id) {
            case R.id.id_c0:
                n = 0;
                break;
            case R.id.id_c1:
                n = 1;
                break;
            case R.id.id_c2:
                n = 2;
                break;
            case R.id.id_c3:
                n = 3;
                break;
            case R.id.id_c4:
                n = 4;
                break;
            case R.id.id_c5:
                n = 5;
                break;
            case R.id.id_c6:
                n = 6;
                break;
            case R.id.id_c7:
                n = 7;
                break;
            case R.id.id_c8:
                n = 8;
                break;
            case R.id.id_c9:
                n = 9;
                break;
            default:
                return;
        }
        index_button=n;

        // A stored 0 (never picked) opens the picker at white instead of at fully transparent
        // black.
        if(reg_col[index_button]==0){
            DefaultColor=Color.WHITE;
        }
        else {
            DefaultColor=reg_col[index_button];
        }
        OpenColorPicker();
    }
    public void OpenColorPicker(){
        // Only the OK button commits a color: the live selection listener is empty and Cancel does
        // nothing, so reg_col changes only on OK.
        ColorPickerDialogBuilder.with(this)
                .setTitle("Choose RGB color")
                .initialColor(DefaultColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .lightnessSliderOnly()
                .setColorEditTextColor(Color.BLACK)
                .showColorEdit(true)
                .density(8)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("OK", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int color, Integer[] integers) {
                        DefaultColor=color;
                        // Writes to the segment that color2 chose. The value is the full ARGB int
                        // that save_command stores and rgb_change later splits.
                        reg_col[index_button]=color;
                        btn_c[index_button].setBackgroundColor(color);
                        // Shows the picked red, green and blue components as decimal numbers.
                        ShowToast(String.valueOf(Color.red(color))+"  "+String.valueOf(Color.green(color))+"  "+String.valueOf(Color.blue(color)));
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }
///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////NUMBER PIXEL////////////////////////////////////////////
    public void set_numberPixel(View v) {
        // Same id-to-segment mapping as color2, for the pixel-count buttons.
        int id = v.getId();
        int n = 0;
        switch (id) {
            case R.id.idbtn_numpixel0:
                n = 0;
                break;
            case R.id.idbtn_numpixel1:
                n = 1;
                break;
            case R.id.idbtn_numpixel2:
                n = 2;
                break;
            case R.id.idbtn_numpixel3:
                n = 3;
                break;
            case R.id.idbtn_numpixel4:
                n = 4;
                break;
            case R.id.idbtn_numpixel5:
                n = 5;
                break;
            case R.id.idbtn_numpixel6:
                n = 6;
                break;
            case R.id.idbtn_numpixel7:
                n = 7;
                break;
            case R.id.idbtn_numpixel8:
                n = 8;
                break;
            case R.id.idbtn_numpixel9:
                n = 9;
                break;
            default:
                return;
        }
        index_NumPixel=n;
        /////////////////////////////create dialog//////////////////////

        ShowAlertDialog_number_piker();

    }
    public void ShowAlertDialog_number_piker() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("");

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The hint shows the segment's current count, so leaving the field empty and pressing Ok
        // gives the error toast and keeps that count.
        input.setHint(String.valueOf(reg_NumPixel[index_NumPixel]));
        alert.setView(input);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String s = input.getText().toString();
                if(s.matches("") || s.length() > 9){ShowToast("Error");}
                else{
                    // Sum of all segments except the one being edited, so the new value replaces
                    // the old one in the total. The total must stay at most 1056, matching
                    // wifi_gsm_send_init. Non-digit input is blocked by the number input type, and
                    // numbers longer than nine digits, which could overflow Integer.valueOf, are
                    // refused above.
                    int sum_pixel=
                            reg_NumPixel[0]+
                            reg_NumPixel[1]+reg_NumPixel[2]+reg_NumPixel[3]+reg_NumPixel[4]+
                            reg_NumPixel[5]+reg_NumPixel[6]+reg_NumPixel[7]+reg_NumPixel[8]+
                            reg_NumPixel[9]-reg_NumPixel[index_NumPixel];
                // The limit is checked on the new total. With 1000 pixels in the other segments,
                // entering 56 gives 1056 and is accepted, while 57 gives 1057 and is refused,
                // leaving the old count in place.
                if((Integer.valueOf(s)+sum_pixel)<1057){
                    reg_NumPixel[index_NumPixel]=Integer.valueOf(s);
                    ShowToast("Number Pixel= "+String.valueOf(Integer.valueOf(s)+sum_pixel));
                    // The label shows the text as typed, so "007" shows as "007" while 7 is
                    // stored.
                    btn_NumPixel[index_NumPixel].setText(s);
                }else{
                    ShowToast("Error Pixel = "+String.valueOf(Integer.valueOf(s)+sum_pixel));
                }}
            }
        });
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                }
                });
        alert.show();
        }
    ////////////////////////////////////////////SPEED//// ////////////////////////////////////////////////
    public void set_Speed(View v) {
        ShowAlertDialogWithListView_speed();
    }
    /**
     * The index of the tapped row, 0 to 9, is stored as the speed; the label is taken from this
     * list, not from the sts array in update_memory.
     */
    public void ShowAlertDialogWithListView_speed() {
        final List<String> list_Speed = new ArrayList<String>();
        list_Speed.add("Speed 1 ");
        list_Speed.add("Speed 2");
        list_Speed.add("Speed 3");
        list_Speed.add("Speed 4");
        list_Speed.add("Speed 5");
        list_Speed.add("Speed 6");
        list_Speed.add("Speed 7");
        list_Speed.add("Speed 8");
        list_Speed.add("Speed 9");
        list_Speed.add("Speed 10");

        CharSequence[] speed_ = list_Speed.toArray(new String[list_Speed.size()]);

        AlertDialog.Builder dilogBulder = new AlertDialog.Builder(this);
        dilogBulder.setItems(speed_, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the list position, so "Speed 1" stores 0 and "Speed 10" stores 9,
                // matching what wifi_gsm_send_init sends.
                reg_speed = which;
                btn_speed.setText(list_Speed.get(reg_speed));
            }
        });

        AlertDialog alertDialogObject = dilogBulder.create();
        alertDialogObject.show();
    }
    /////////////////////////////////////////////////LINE///////////////////////////////////////////////////////
    public void set_Line(View v) {
        ShowAlertDialog_Line();
    }
    public void ShowAlertDialog_Line(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose some Line DAT");
        final String[] Line = {"Line 1", "Line 2", "Line 3", "Line 4", "Line 5", "Line 6", "Line 7", "Line 8"};
        final boolean[] checkedItems = {false, false, false, false, false, false, false, false};
        if((reg_line&0x01)==1){checkedItems[7]=true;}
        if((reg_line&0x02)==2){checkedItems[6]=true;}
        if((reg_line&0x04)==4){checkedItems[5]=true;}
        if((reg_line&0x08)==8){checkedItems[4]=true;}
        if((reg_line&0x10)==16){checkedItems[3]=true;}
        if((reg_line&0x20)==32){checkedItems[2]=true;}
        if((reg_line&0x40)==64){checkedItems[1]=true;}
        if((reg_line&0x80)==128){checkedItems[0]=true;}

        // The dialog updates checkedItems as items are toggled, and this listener rebuilds the
        // whole mask from that array on each toggle. reg_line therefore changes at once, and
        // Cancel does not restore the earlier mask.
        builder.setMultiChoiceItems(Line, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which,
                                boolean isChecked) {
                reg_line=0;
                if (checkedItems[0]) {reg_line= reg_line | 0x80;
                }
                if (checkedItems[1]) {reg_line= reg_line | 0x40;
                }
                if (checkedItems[2]) {reg_line= reg_line | 0x20;
                }
                if (checkedItems[3]) {reg_line= reg_line | 0x10;
                }
                if (checkedItems[4]) {reg_line= reg_line | 0x08;
                }
                if (checkedItems[5]) {reg_line= reg_line | 0x04;
                }
                if (checkedItems[6]) {reg_line= reg_line | 0x02;
                }
                if (checkedItems[7]) {reg_line= reg_line | 0x01;
                }
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setNegativeButton("Cancel", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    ////////////////////////////////////////////////REPATE////////////////////////////////////////////////////////
    public void set_Repeat(View v){
        ShowAlertDialogWithListView_Repeat();
    }
    /**
     * Same pattern as the speed dialog: row index 0 to 9 is stored and "Repeat 1" stores 0.
     */
    public void ShowAlertDialogWithListView_Repeat(){
        final List<String> list_Repeat= new ArrayList<String>();
        list_Repeat.add("Repeat 1 ");
        list_Repeat.add("Repeat 2");
        list_Repeat.add("Repeat 3");
        list_Repeat.add("Repeat 4");
        list_Repeat.add("Repeat 5");
        list_Repeat.add("Repeat 6");
        list_Repeat.add("Repeat 7");
        list_Repeat.add("Repeat 8");
        list_Repeat.add("Repeat 9");
        list_Repeat.add("Repeat 10");
        CharSequence[] Repeat_ =  list_Repeat.toArray(new String[list_Repeat.size()]);
        AlertDialog.Builder dilogBulder = new AlertDialog.Builder(this);
        dilogBulder.setItems(Repeat_, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                reg_Repeat=which;
                btn_repeat.setText(list_Repeat.get(reg_Repeat));
            }
        });
        AlertDialog alertDialogObject = dilogBulder.create();
        alertDialogObject.show();
    }
///////////////////////////////////////////RGB//////////////////////////////////////////////////////////
    public void set_rgb(View v) {
        int id = v.getId();
        int n = 0;
        switch (id) {
            case R.id.idbtn_rgb0:
                n = 0;
                break;
            case R.id.idbtn_rgb1:
                n = 1;
                break;
            case R.id.idbtn_rgb2:
                n = 2;
                break;
            case R.id.idbtn_rgb3:
                n = 3;
                break;
            case R.id.idbtn_rgb4:
                n = 4;
                break;
            case R.id.idbtn_rgb5:
                n = 5;
                break;
            case R.id.idbtn_rgb6:
                n = 6;
                break;
            case R.id.idbtn_rgb7:
                n = 7;
                break;
            case R.id.idbtn_rgb8:
                n = 8;
                break;
            case R.id.idbtn_rgb9:
                n = 9;
                break;
            default:
                return;
        }
        index_rgb=n;
        ShowAlertDialogWithListView_rgb();
    }
    public void ShowAlertDialogWithListView_rgb() {
        List<String> list_rgb = new ArrayList<String>();
        list_rgb.add("RGB");
        list_rgb.add("RBG");
        list_rgb.add("GRB");
        list_rgb.add("GBR");
        list_rgb.add("BRG");
        list_rgb.add("BGR");
        CharSequence[] rgb_ = list_rgb.toArray(new String[list_rgb.size()]);
        AlertDialog.Builder dilogBulder = new AlertDialog.Builder(this);
        dilogBulder.setItems(rgb_, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is 0 to 5 in the same order as the st array in update_memory and the cases
                // in rgb_change.
                reg_rgb[index_rgb]=which;
                String s="";
                if(which==0){s="RGB";}
                if(which==1){s="RBG";}
                if(which==2){s="GRB";}
                if(which==3){s="GBR";}
                if(which==4){s="BRG";}
                if(which==5){s="BGR";}
                btn_rgb[index_rgb].setText(s);
            }
        });
        AlertDialog alertDialogObject = dilogBulder.create();
        alertDialogObject.show();
    }

    ///////////////////////////////////////////////////SEND//////////////////////////////////////////////////////

    public void rgb_change(int color,int rgb){
        // Reorders the color's components so that the packet's r, g, b positions carry them in the
        // order the label names. For "GRB" (2), a color with red 10, green 20, blue 30 gives r =
        // 20, g = 10, b = 30, so the three sent values are green, red, blue. A value outside 0 to
        // 5 leaves r, g and b as they were.
        if(rgb==0){
            r=Color.red(color);
            g=Color.green(color);
            b=Color.blue(color);
        }
        if(rgb==1){
            r=Color.red(color);
            b=Color.green(color);
            g=Color.blue(color);
        }
        if(rgb==2){
            g=Color.red(color);
            r=Color.green(color);
            b=Color.blue(color);
        }
        if(rgb==3){
            g=Color.red(color);
            b=Color.green(color);
            r=Color.blue(color);
        }
        if(rgb==4){
            b=Color.red(color);
            r=Color.green(color);
            g=Color.blue(color);
        }
        if(rgb==5){
            b=Color.red(color);
            g=Color.green(color);
            r=Color.blue(color);
        }

    }
    /**
     * Builds the packet and sends it only when no check failed; it returns true when the packet
     * passed the checks, whether or not any send happened or worked. Bytes 0 to 6 are a fixed
     * ASCII header.
     */
    public boolean wifi_gsm_send_init(){
        boolean resp=false;
        int error=0;
byte_127[0]=(byte)'Q';
byte_127[1]=(byte)'P';
byte_127[2]=(byte)'c';
byte_127[3]=(byte)'o';
byte_127[4]=(byte)'l';
byte_127[5]=(byte)'e';
byte_127[6]=(byte)'_';



// A zero mask adds an error but the packing goes on, so the remaining toasts still show.
if(reg_line==0){
    error=error+1;
    ShowToast("خطا : لطفا یک لاین مشحص کنید");}
else {
    // Numbers are sent as two bytes in base 127: v / 127, then v % 127. Both stay between 0 and
    // 126 for values up to 16128, so neither byte turns negative. For example 255 becomes 2 and 1,
    // because 2 * 127 + 1 = 255.
    byte_127[7] = (byte) (reg_line / 127);
    byte_127[8] = (byte) (reg_line % 127);
}
// Speed, repeat and the effects go as single bytes, since their expected values are small indices;
// bytes 18 and 19 are never written.
byte_127[9] =(byte)(reg_Repeat);
byte_127[10] =(byte)(reg_speed);
byte_127[11] =(byte)(reg_Effect[0]);
byte_127[12] =(byte)(reg_Effect[1]);
byte_127[13] =(byte)(reg_Effect[2]);
byte_127[14] =(byte)(reg_Effect[3]);
byte_127[15] =(byte)(reg_Effect[4]);
byte_127[16] =(byte)(reg_Effect[5]);
byte_127[17] =(byte)(reg_Effect[6]);
// pixel_count is a running total, so each segment is checked against the sum of itself and all
// earlier ones. Segment k takes 8 bytes starting at 20 + 8k: a count pair, then r, g and b pairs;
// segment 9 ends at byte 99. A total of 1056 is sent as 8 and 40.
int pixel_count=0;
pixel_count=pixel_count+reg_NumPixel[0];
        if(pixel_count<1057) {
            byte_127[20] = (byte) (reg_NumPixel[0] / 127);
            byte_127[21] = (byte) (reg_NumPixel[0] % 127);
            rgb_change(reg_col[0],reg_rgb[0]);
            byte_127[22] = (byte) (r / 127);
            byte_127[23] = (byte) (r % 127);
            byte_127[24] = (byte) (g / 127);
            byte_127[25] = (byte) (g % 127);
            byte_127[26] = (byte) (b / 127);
            byte_127[27] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }

        pixel_count=pixel_count+reg_NumPixel[1];
        if(pixel_count<1057) {
            byte_127[28] = (byte) (reg_NumPixel[1] / 127);
            byte_127[29] = (byte) (reg_NumPixel[1] % 127);
            rgb_change(reg_col[1],reg_rgb[1]);
            byte_127[30] = (byte) (r / 127);
            byte_127[31] = (byte) (r % 127);
            byte_127[32] = (byte) (g / 127);
            byte_127[33] = (byte) (g % 127);
            byte_127[34] = (byte) (b / 127);
            byte_127[35] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }

        pixel_count=pixel_count+reg_NumPixel[2];
        if(pixel_count<1057) {
            byte_127[36] = (byte) (reg_NumPixel[2] / 127);
            byte_127[37] = (byte) (reg_NumPixel[2] % 127);
            rgb_change(reg_col[2],reg_rgb[2]);
            byte_127[38] = (byte) (r / 127);
            byte_127[39] = (byte) (r % 127);
            byte_127[40] = (byte) (g / 127);
            byte_127[41] = (byte) (g % 127);
            byte_127[42] = (byte) (b / 127);
            byte_127[43] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }

        pixel_count=pixel_count+reg_NumPixel[3];
        if(pixel_count<1057) {
            byte_127[44] = (byte) (reg_NumPixel[3] / 127);
            byte_127[45] = (byte) (reg_NumPixel[3] % 127);
            rgb_change(reg_col[3],reg_rgb[3]);
            byte_127[46] = (byte) (r / 127);
            byte_127[47] = (byte) (r % 127);
            byte_127[48] = (byte) (g / 127);
            byte_127[49] = (byte) (g % 127);
            byte_127[50] = (byte) (b / 127);
            byte_127[51] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }

        pixel_count=pixel_count+reg_NumPixel[4];
        if(pixel_count<1057) {
            byte_127[52] = (byte) (reg_NumPixel[4] / 127);
            byte_127[53] = (byte) (reg_NumPixel[4] % 127);
            rgb_change(reg_col[4],reg_rgb[4]);
            byte_127[54] = (byte) (r / 127);
            byte_127[55] = (byte) (r % 127);
            byte_127[56] = (byte) (g / 127);
            byte_127[57] = (byte) (g % 127);
            byte_127[58] = (byte) (b / 127);
            byte_127[59] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }

        pixel_count=pixel_count+reg_NumPixel[5];
        if(pixel_count<1057) {
            byte_127[60] = (byte) (reg_NumPixel[5] / 127);
            byte_127[61] = (byte) (reg_NumPixel[5] % 127);
            rgb_change(reg_col[5],reg_rgb[5]);
            byte_127[62] = (byte) (r / 127);
            byte_127[63] = (byte) (r % 127);
            byte_127[64] = (byte) (g / 127);
            byte_127[65] = (byte) (g % 127);
            byte_127[66] = (byte) (b / 127);
            byte_127[67] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }

        pixel_count=pixel_count+reg_NumPixel[6];
        if(pixel_count<1057) {
            byte_127[68] = (byte) (reg_NumPixel[6] / 127);
            byte_127[69] = (byte) (reg_NumPixel[6] % 127);
            rgb_change(reg_col[6],reg_rgb[6]);
            byte_127[70] = (byte) (r / 127);
            byte_127[71] = (byte) (r % 127);
            byte_127[72] = (byte) (g / 127);
            byte_127[73] = (byte) (g % 127);
            byte_127[74] = (byte) (b / 127);
            byte_127[75] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }


        pixel_count=pixel_count+reg_NumPixel[7];
        if(pixel_count<1057) {
            byte_127[76] = (byte) (reg_NumPixel[7] / 127);
            byte_127[77] = (byte) (reg_NumPixel[7] % 127);
            rgb_change(reg_col[7],reg_rgb[7]);
            byte_127[78] = (byte) (r / 127);
            byte_127[79] = (byte) (r % 127);
            byte_127[80] = (byte) (g / 127);
            byte_127[81] = (byte) (g % 127);
            byte_127[82] = (byte) (b / 127);
            byte_127[83] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }

        pixel_count=pixel_count+reg_NumPixel[8];
        if(pixel_count<1057) {
            byte_127[84] = (byte) (reg_NumPixel[8] / 127);
            byte_127[85] = (byte) (reg_NumPixel[8] % 127);
            rgb_change(reg_col[8],reg_rgb[8]);
            byte_127[86] = (byte) (r / 127);
            byte_127[87] = (byte) (r % 127);
            byte_127[88] = (byte) (g / 127);
            byte_127[89] = (byte) (g % 127);
            byte_127[90] = (byte) (b / 127);
            byte_127[91] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }

        pixel_count=pixel_count+reg_NumPixel[9];
        if(pixel_count<1057) {
            byte_127[92] = (byte) (reg_NumPixel[9] / 127);
            byte_127[93] = (byte) (reg_NumPixel[9] % 127);
            rgb_change(reg_col[9],reg_rgb[9]);
            byte_127[94] = (byte) (r / 127);
            byte_127[95] = (byte) (r % 127);
            byte_127[96] = (byte) (g / 127);
            byte_127[97] = (byte) (g % 127);
            byte_127[98] = (byte) (b / 127);
            byte_127[99] = (byte) (b % 127);
        }
        else {
            error=error+1;
            ShowToast("خطا :تعداد پیکسل از 1056 بیشتر است");
        }
// Sending happens only when every check passed. Any MainMode other than "WIFI" still returns true
// without sending.
if(error==0){
    if(MainMode.equals("WIFI")) {
        wifi_sned_base();
    }
    if(MainMode.equals("GSM")) {

    }
   resp=true;
}
 return resp;
    }

    ////////////////////////////////// WIFIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII////////////////////////////////////////

    public void wifi_sned_base(){
        // isWifiAvailable only checks that the radio is on, not that the phone is joined to the
        // device's network. connect() gives up after TimeWait ms, and it runs on the UI thread,
        // which the permitAll StrictMode policy in onCreate allows. A failed send shows the not
        // connected toast.
        if(isWifiAvailable()){
            try {
                socketAddress = new InetSocketAddress(ServerIP, ServerPort);
                // A new socket is opened for each send and closed after one packet; the device
                // gets the whole 110-byte array, so bytes 18, 19 and 100 to 109 always arrive as
                // 0.
                socket = new Socket();
                socket.connect(socketAddress, (int) TimeWait);
                // Any failure to connect in time throws and ends in the catch below, which shows
                // the same toast as this branch.
                if(socket.isConnected()) {
                    outputStream = socket.getOutputStream();
                    outputStream.write(byte_127);
                    outputStream.flush();
                    outputStream.close();
                    socket.close();
                    ShowToast("Send OK");
                }
                else{
                    ShowToast("Client is Not Connected.");
                }
            }
            catch (Exception e)
            {
                ShowToast("Client is Not Connected.");
            }
        }
        else{
            ShowToast("WIFI is Desconectلطفا به وافای وصل شوید ");
        }
    }

    /**
     * Returns the radio's on/off state only; the result says nothing about which network the phone
     * is joined to.
     */
    private boolean isWifiAvailable(){
        boolean resp=false;
        WifiManager Wifi = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(Wifi.isWifiEnabled()){
            resp=true;
        }
        return resp;
    }


    ///////////////////////////////////////////////////////////////////////////////////

    public void file_QP_read_int(String dir, int dat[]) {
        // Expects the format written by file_QP_write_int: each number followed by a comma, for
        // example "5,0,255,". Lines are joined without separators, so line breaks in the file are
        // dropped.
        try {
            String ret = "";
            InputStream inputStream = getApplicationContext().openFileInput(dir);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();

            }

            // Records the position of each comma. The parse expects exactly dat.length numbers:
            // too many commas overflow count_array, and too few or an empty file make substring or
            // Integer.valueOf throw. None of these unchecked exceptions is caught here, and dat is
            // filled up to the failing entry.
            int count_array[] = new int[dat.length];
            int count_index = 0;
            for (int i = 0; i < ret.length(); i = i + 1) {
                if (ret.charAt(i) == ',') {
                    count_array[count_index] = i;
                    count_index = count_index + 1;
                }
            }
            String st_num;
            for (int i = 0; i < dat.length; i = i + 1) {
                if (i == 0) {
                    // For "5,0,255," the commas are at 1, 3 and 7, so the pieces are [0,1) "5",
                    // [2,3) "0" and [4,7) "255".
                    st_num = ret.substring(0, count_array[i]);
                } else {
                    st_num = ret.substring(count_array[i - 1] + 1, count_array[i]);
                }
                dat[i] = Integer.valueOf(st_num);

            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void file_QP_write_int(String dir, int dat[]) {
        try {

            String ret = "";
            // Each value is followed by a comma, including the last one, which file_QP_read_int
            // relies on to find the end of every number.
            for (int i = 0; i < dat.length; i = i + 1) {
                ret = ret + String.valueOf(dat[i]);
                ret = ret + ",";
            }
            // MODE_PRIVATE replaces the whole file, so it always holds exactly dat.length values
            // after a successful write.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(getApplicationContext().openFileOutput(dir, Context.MODE_PRIVATE));
            outputStreamWriter.write(ret);
            outputStreamWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Scales against a 1080 x 1812 reference screen and keeps the larger shrink factor so that
     * icons fit both ways. On 720 x 1280 the ratios are 1.5 and about 1.416, so 1.5 is used and a
     * 120-size icon becomes 80 pixels.
     */
    private void updatedisplay_Size() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int  height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        float width_ratio=1080.f/width;
        float height_ratio= 1812.f/height;
        if(width_ratio>=height_ratio) {
            dispaly_rato=width_ratio;
        }
        else {
            dispaly_rato=height_ratio;
        }

    }


    private Drawable resize_pic(Drawable image,int size)
    {
        // The size is truncated to whole pixels. The drawable must be a BitmapDrawable or the cast
        // throws, and scaling without filtering gives a hard-edged result.
        int SizeOut=(int)(size/dispaly_rato);
        Bitmap d = ((BitmapDrawable)image).getBitmap();
        Bitmap bitmapOrig = Bitmap.createScaledBitmap(d, SizeOut,SizeOut, false);
        return new BitmapDrawable(getResources(),bitmapOrig);
    }


    public void ShowToast(final String Data)
    {
        // Posts the toast to the UI thread so it can be called from any thread; it shows near the
        // top, centered, 10 pixels down.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), Data, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 10);
                toast.show();
            }
        });
    }
}
