package android.qpulse_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: a device on this machine that device.ip / device.port point at, a
 * stored row, and the user's hands (start, click, answer a dialog, wait for the device).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    TestDevice device;
    final List<Closeable> outOfReach = new ArrayList<>();

    @Before
    public void startDevice() throws Exception {
        device = new TestDevice();
        // Set before any screen starts, so the screen reaches this TestDevice; deviceOutOfReach
        // later overrides device.port.
        System.setProperty("device.ip", "127.0.0.1");
        System.setProperty("device.port", String.valueOf(device.port()));
        // Cleared so that sms() gives null until this test sends, whatever an earlier test left
        // behind.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    @After
    public void stopDevice() throws Exception {
        device.close();
        // These are the full server socket and every queued client from deviceOutOfReach; they
        // stay open until the test ends.
        for (Closeable held : outOfReach) {
            held.close();
        }
    }

    /**
     * Points device.port at a board that is out of reach: its queue is full, so a connect to it
     * waits, as to an address that does not answer. Call it before starting the screen.
     */
    void deviceOutOfReach() throws IOException {
        // Backlog of 1 and never accepted, so once the queue fills, further connects wait instead
        // of completing.
        ServerSocket full = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        outOfReach.add(full);
        // Connects until one times out after 200 ms, which shows the queue is full. Every socket
        // stays open so the queue stays full.
        while (true) {
            Socket waiting = new Socket();
            outOfReach.add(waiting);
            try {
                waiting.connect(new InetSocketAddress("127.0.0.1", full.getLocalPort()), 200);
            } catch (SocketTimeoutException queueFull) {
                break;
            }
        }
        System.setProperty("device.port", String.valueOf(full.getLocalPort()));
    }

    /** Clicks a view and says whether the screen was back within two seconds. */
    boolean answersAtOnce(Activity activity, int id) {
        long start = System.currentTimeMillis();
        click(activity, id);
        // Only time spent on the calling thread counts, so work the click hands to another thread
        // does not fail this.
        return System.currentTimeMillis() - start < 2000;
    }

    ZDB_SQlight db() {
        return new ZDB_SQlight(RuntimeEnvironment.getApplication());
    }

    /** Stores a device row as the GSM config screen leaves it and gives its id. */
    int insertRow(String mode, String password, String phone, int maxFilm) {
        ZDB z = new ZDB();
        z.setMode(mode);
        z.setStr0(password);
        z.setStr2(phone);
        z.setDat20(maxFilm);
        db().insert(z);
        List<ZDB> rows = db().getAll();
        // Takes the last row getAll lists as the one just inserted.
        return rows.get(rows.size() - 1).getId();
    }

    ZDB row(int id) {
        for (ZDB z : db().getAll()) {
            if (z.getId() == id) {
                return z;
            }
        }
        throw new AssertionError("no row " + id);
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views exist before any click.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void ok() {
        // idle runs what the click posted to the main looper, so SMS and toasts can be checked
        // straight after.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    void pick(int item) {
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void await(BooleanSupplier done) {
        long start = System.currentTimeMillis();
        // Polls every 10 ms for up to five seconds. Each round idles the main looper so that
        // results posted from other threads are delivered.
        while (System.currentTimeMillis() - start < 5000) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits for the device to hold the given number of frames and gives the last as text. */
    String frame(int count) {
        await(() -> device.frames.size() >= count);
        // count is 1-based: frame(1) gives device.text(0).
        return device.text(count - 1);
    }

    void grantSms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
    }

    /** The last SMS the app sent, as "number: text", or null. */
    String sms() {
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        return sent == null ? null : sent.getDestinationAddress() + ": " + sent.getText();
    }

    void assertNothingSent() throws InterruptedException {
        // Gives a send on another thread 150 ms to reach the device before checking that none
        // arrived.
        Thread.sleep(150);
        idle();
        assertEquals(0, device.frames.size());
    }
}
