import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * A plain stand-in for the LED pixel board (the device itself is not here). It listens on
 * 127.0.0.1 at the given port and takes one frame per connection, as the app sends them. It prints
 * every frame (text, or hex for the binary QPcole_ / QPsu_ frames). A frame that goes quiet
 * without the app closing the connection is a request: it gets one reply line. QP_REG is answered
 * from the kept state as QP_REG_ + board (1) + films (3) + speed (2) + protocol (2) + on/off (1),
 * or QPLight for a light device; other requests get the frame back. D_ON_E / D_OFFE set on/off
 * (0 on, 1 off, as the app stores it), QP_SP<n>E the speed digit, QP_PR<n>E the protocol.
 *
 * Run: java stubs/device/DeviceStandIn.java <port> <board> <films>
 *      java stubs/device/DeviceStandIn.java <port> light
 */
public class DeviceStandIn {
    static final int QUIET_MS = 20;

    static boolean light;
    static int board;
    static int films;
    static int speed;
    static int protocol;
    static int onOff;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        light = args.length > 1 && args[1].equals("light");
        if (!light) {
            board = Integer.parseInt(args[1]);
            films = Integer.parseInt(args[2]);
        }
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("device stand-in on 127.0.0.1:" + port + (light ? " (light)" : " board " + board + ", films " + films));
            while (true) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (Exception e) {
                    System.out.println("connection error: " + e);
                }
            }
        }
    }

    static void serve(Socket socket) throws Exception {
        socket.setSoTimeout(QUIET_MS);
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        boolean answered = false;
        while (true) {
            int n;
            try {
                n = in.read(buffer);
            } catch (SocketTimeoutException quiet) {
                if (frame.size() > 0 && !answered) {
                    answered = true;
                    String reply = handle(frame.toByteArray());
                    OutputStream out = socket.getOutputStream();
                    out.write((reply + "\n").getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    System.out.println("  reply: " + reply);
                }
                continue;
            }
            if (n < 0) {
                break;
            }
            frame.write(buffer, 0, n);
        }
        if (!answered && frame.size() > 0) {
            handle(frame.toByteArray());
        }
    }

    static String handle(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (text.startsWith("QPcole_") || text.startsWith("QPsu_")) {
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            System.out.println("frame (" + bytes.length + " bytes): " + hex);
        } else {
            System.out.println("frame: " + text);
        }
        if (text.startsWith("D_ON_E")) {
            onOff = 0;
        } else if (text.startsWith("D_OFFE")) {
            onOff = 1;
        } else if (text.startsWith("QP_SP") && text.length() > 5) {
            speed = Character.digit(text.charAt(5), 10);
        } else if (text.startsWith("QP_PR") && text.length() > 5) {
            protocol = Character.digit(text.charAt(5), 10);
        } else if (text.startsWith("QP_REG")) {
            return light ? "QPLight" : String.format("QP_REG_%d%03d%02d%02d%d", board, films, speed, protocol, onOff);
        }
        return text;
    }
}
