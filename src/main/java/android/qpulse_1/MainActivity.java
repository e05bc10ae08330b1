/*
 * Keeps the stored devices in a ListView and opens whichever device is tapped. db_read_query_all
 * reloads the rows from ZDB_SQlight into the list field, and the click listener hands the row at
 * the tapped position to Device_open. A GSM row goes straight to GSMActivity. Any other row first
 * sets db_index, then starts a new AsyncTask_ConnecttoConfig. That task exchanges one line with
 * the board off the UI thread and then opens an activity from the reply. The socket, streams,
 * msg_send and msg_receive are activity fields, and every exchange reuses them.
 */
package android.qpulse_1;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: lists the stored devices, adds a Wi-Fi or GSM device and opens one. A GSM device opens
 * GSMActivity; a Wi-Fi device first runs the registration exchange (QP_REG) with the board and
 * opens PixelActivity with the values of its reply, or LightActivity when the board answers
 * QPLight.
 */
public class MainActivity extends AppCompatActivity {
    ListView listView;
    CheckBox checkBox_english, checkBox_network;
    /**
     * Each query replaces this list, and the adapter is built from it in the same order, so a
     * tapped position indexes the matching row.
     */
    List<ZDB> list = new ArrayList<ZDB>();
    /**
     * Set by Device_open before the task starts and read in onPostExecute, so the DBI extra names
     * the row that was tapped.
     */
    public int db_index = 0;
    ZDB_SQlight mydb;

    /**
     * This field is not reset before an exchange. If doInBackground throws before assigning it,
     * the task returns whatever value it already holds. That starts as "QP_NULL", which is 7
     * characters long, so substring(7, 8) throws and only the ERROR2 toast appears.
     */
    String msg_receive = "QP_NULL";
    String msg_send = "QP_REG";
    /**
     * The number of milliseconds doInBackground spins waiting for the first reply byte.
     */
    long TimeWait = 500;
    Socket socket = null;
    /**
     * The host and port are read from the system properties device.ip and device.port, falling
     * back to the defaults written here.
     */
    String ServerIP = System.getProperty("device.ip", "192.168.4.1");
    int ServerPort = Integer.getInteger("device.port", 8888);
    private PrintWriter printwriter;
    private BufferedReader in_bufferedReader;
    AsyncTask_ConnecttoConfig ConnecttoConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = (ListView) findViewById(R.id.listView_id);
        checkBox_english = (CheckBox) findViewById(R.id.checkBox_english_id);
        checkBox_network = (CheckBox) findViewById(R.id.checkBox_network_id);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Device_open(list.get(position));
            }
        });
        // Fills the list as soon as the views exist.
        db_read_query_all();
    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is not used.
     */
    public void Device_add_wifi(View view) {
        db_core_insert("WIFI");
    }

    public void Device_add_gsm(View view) {
        db_core_insert("GSM");
    }

    /**
     * Opens a new ZDB_SQlight on each call. The new row has only its mode set. The list is
     * reloaded even when the insert threw, so it always shows what the database holds.
     */
    public void db_core_insert(String mode) {
        try {
            mydb = new ZDB_SQlight(this);
            ZDB row = new ZDB();
            row.setMode(mode);
            mydb.insert(row);
        } catch (Exception e) {
            ShowToast(e.toString());
        }
        db_read_query_all();
    }

    /**
     * Shows one entry per stored row, as its mode and id.
     */
    public void db_read_query_all() {
        try {
            mydb = new ZDB_SQlight(this);
            list = mydb.getAll();
            List<String> names = new ArrayList<String>();
            for (ZDB cn : list) {
                // Each label is the mode, a space and the id, for example "WIFI 3".
                names.add(cn.getMode() + " " + cn.getId());
            }
            listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        } catch (Exception e) {
            ShowToast(e.toString());
        }
    }

    public void Device_open(ZDB cn) {
        db_index = cn.getId();
        // The test is written as "GSM".equals, so a null mode or any other text takes the Wi-Fi
        // branch.
        if ("GSM".equals(cn.getMode())) {
            Intent intent = new Intent(getApplicationContext(), GSMActivity.class);
            intent.putExtra("DBI", db_index);
            startActivity(intent);
        } else {
            msg_send = "QP_REG";
            // An AsyncTask can be executed only once, so each tap builds a new instance.
            ConnecttoConfig = new AsyncTask_ConnecttoConfig();
            ConnecttoConfig.execute();
        }
    }

    public void ShowToast(final String Data) {
        // This is posted to the UI thread because doInBackground also calls it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), Data, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 10);
                toast.show();
            }
        });
    }

    /**
     * Sends QP_REG and reads the one reply line within TimeWait ms, as PixelActivity's tasks do.
     * The reply holds the board at index 7, films at 8 to 10, speed at 11 to 12, protocol at 13 to
     * 14 and on/off at 15, which PixelActivity reads from its row.
     */
    private class AsyncTask_ConnecttoConfig extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The Socket constructor connects or throws, so the isConnected check that follows
                // does not reject anything.
                socket = new Socket(ServerIP, ServerPort);
                if (socket.isConnected()) {
                    printwriter = new PrintWriter(socket.getOutputStream(), true);
                    // Sends "QP_REG" with no line ending. The autoflush of PrintWriter applies
                    // only to println, so the explicit flush is what pushes the bytes out.
                    printwriter.write(msg_send);
                    printwriter.flush();
                    in_bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    long timestamp_start = System.currentTimeMillis();
                    long timestamp_now = 0;
                    // A busy wait that exits either as soon as a byte is ready or once more than
                    // TimeWait ms have passed. If data is ready at once, timestamp_now stays 0.
                    while (!in_bufferedReader.ready()) {
                        timestamp_now = System.currentTimeMillis() - timestamp_start;
                        if (timestamp_now > TimeWait) {
                            break;
                        }
                    }
                    // A reply that became ready exactly at 500 ms leaves timestamp_now equal to
                    // TimeWait, so that case also yields "Error".
                    if (timestamp_now < TimeWait) {
                        // readLine blocks until a line end or the end of the stream. If the stream
                        // ends first it returns null, and the substring calls in onPostExecute
                        // then throw, which is caught as ERROR2.
                        msg_receive = in_bufferedReader.readLine();
                    } else {
                        msg_receive = "Error";
                    }
                }
                printwriter.close();
                in_bufferedReader.close();
                socket.close();
            } catch (Exception e) {
                ShowToast(e.toString() + "ERROR1");
            }
            return msg_receive;
        }

        @Override
        protected void onPostExecute(String result) {
            ShowToast(msg_receive);
            if ("QPLight".equals(msg_receive)) {
                startActivity(new Intent(getApplicationContext(), LightActivity.class));
                return;
            }
            try {
                // Characters are read at fixed positions. For example, a reply with '4' at index
                // 7, "120" at 8 to 10, "05" at 11 to 12 and "02" at 13 to 14 gives MB 4, MF 120,
                // SP 5 and PT 2. A reply shorter than 15 characters, or one with a non-digit in
                // these ranges, throws and shows ERROR2.
                int MB_ = Integer.parseInt(msg_receive.substring(7, 8));
                int MF_ = Integer.parseInt(msg_receive.substring(8, 11));
                int SP_ = Integer.parseInt(msg_receive.substring(11, 13));
                int PT_ = Integer.parseInt(msg_receive.substring(13, 15));
                // MB is a single digit, so only 4 to 9 pass, and MF must be positive. Any other
                // values open nothing beyond the reply toast.
                if (MB_ > 3 && MF_ > 0) {
                    Intent intent = new Intent(getApplicationContext(), PixelActivity.class);
                    intent.putExtra("MB", MB_);
                    intent.putExtra("MF", MF_);
                    intent.putExtra("SP", SP_);
                    intent.putExtra("PT", PT_);
                    intent.putExtra("DBI", db_index);
                    // The two check boxes are passed on as 1 for checked and 0 for unchecked.
                    intent.putExtra("LANGU", checkBox_english.isChecked() ? 1 : 0);
                    intent.putExtra("NSL", checkBox_network.isChecked() ? 1 : 0);
                    startActivity(intent);
                }
            } catch (Exception e) {
                ShowToast(e.toString() + "ERROR2");
            }
        }
    }
}
