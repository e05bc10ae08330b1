/*
 * One background thread serves connections one at a time, so a second connection waits until the
 * first is done. Each connection is read in 20 ms waits for up to five seconds. It is answered at
 * most once, the first time its bytes stop arriving. Tests read the frames from their own thread,
 * which is why the list is synchronized and the reply is volatile.
 */
package android.qpulse_1;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The board as the tests see it: a ServerSocket on 127.0.0.1 that keeps each connection's bytes
 * as one frame. A frame that goes quiet before the app closes the connection is a request and
 * gets the line that {@link #reply} gives for it.
 */
class TestDevice implements Closeable {
    /**
     * Maps a request, as text, to the line sent back, without its newline.
     */
    interface Reply {
        String to(String frame);
    }

    final ServerSocket server;
    final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());
    /**
     * By default the device echoes the request, unless a test replaces the reply.
     */
    volatile Reply reply = frame -> frame;

    TestDevice() throws IOException {
        // Port 0 takes a free port, which port() reports.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            // After close(), accept throws and isClosed ends the loop.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (IOException e) {
                    // closed
                }
            }
        });
        // The thread is a daemon, so a device that is never closed does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket) throws IOException {
        // Each read waits at most 20 ms, and that timeout is how the end of a request is noticed.
        socket.setSoTimeout(20);
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        boolean answered = false;
        long start = System.currentTimeMillis();
        try {
            // The connection is kept for up to five seconds, so late bytes still join the same
            // frame.
            while (System.currentTimeMillis() - start < 5000) {
                try {
                    int n = in.read(buffer);
                    // A result of -1 means the app closed its side.
                    if (n < 0) {
                        break;
                    }
                    frame.write(buffer, 0, n);
                } catch (SocketTimeoutException quiet) {
                    if (frame.size() > 0 && !answered) {
                        answered = true;
                        // ISO-8859-1 maps each byte to one char and back, so binary frames pass
                        // through unchanged.
                        String line = reply.to(frame.toString(StandardCharsets.ISO_8859_1)) + "\n";
                        socket.getOutputStream().write(line.getBytes(StandardCharsets.ISO_8859_1));
                    }
                }
            }
        } finally {
            // The frame is added only when the connection ends, and it is recorded in finally so
            // it is kept even if a read fails.
            frames.add(frame.toByteArray());
        }
    }

    String text(int index) {
        // This uses the same byte-per-char mapping, so the string's length equals the frame's byte
        // count.
        return new String(frames.get(index), StandardCharsets.ISO_8859_1);
    }

    int port() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
