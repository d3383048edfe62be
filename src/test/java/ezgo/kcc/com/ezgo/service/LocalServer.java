/*
 * Serves byte arrays registered with put() over HTTP/1.1 on the loopback address, answers 404 for
 * any other path, and records every request so tests can assert on what clients asked for. A
 * daemon acceptor thread hands each connection to its own daemon thread, which answers requests
 * one after another on that connection until the client stops. The files, requests and held maps
 * are shared between the test thread and these workers, hence the synchronized and concurrent
 * collections. zip() builds archives in memory, for tests to serve or to write to disk.
 */
package ezgo.kcc.com.ezgo.service;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the download, update and tile servers on 127.0.0.1: a small HTTP/1.1 server with
 * kept-alive connections that serves the files put into it, 404 otherwise.
 */
public class LocalServer implements AutoCloseable {

    private final ServerSocket socket;
    /**
     * Keys are decoded paths, so they match the decoded request paths they are looked up by.
     */
    private final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<String, byte[]>());
    /** "METHOD path body" of each request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Paths whose answer holds back its last byte until the latch is counted down. */
    public final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back; the backlog is 50, and
        // the socket is bound to the loopback address.
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    // Once close() shuts the socket, accept throws and the acceptor thread ends.
                    Socket client = socket.accept();
                    Thread worker = new Thread(() -> serve(client));
                    // Daemon threads don't keep the test JVM alive when a connection is left open.
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serve(Socket client) {
        try (Socket connection = client; InputStream in = new BufferedInputStream(connection.getInputStream());
             OutputStream out = connection.getOutputStream()) {
            // Loops over the requests on one kept-alive connection; an empty line or the end of
            // the stream ends the loop.
            for (String request; (request = line(in)) != null && !request.isEmpty(); ) {
                int length = 0;
                for (String header; !(header = line(in)).isEmpty(); )
                    if (header.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
                // The body is read before answering, so the next request on the connection starts
                // at its request line.
                String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
                String[] parts = request.split(" ");
                // The query string is dropped and the path decoded, so "/a%20b?x=1" is looked up
                // and logged as "/a b".
                String path = decode(parts[1].split("\\?")[0]);
                requests.add(parts[0] + " " + path + " " + body);
                byte[] file = files.get(path);
                String head = file == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n"
                        : "HTTP/1.1 200 OK\r\nContent-Length: " + file.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                CountDownLatch hold = held.get(path);
                // Content-Length always promises the whole file; with a latch, the last byte is
                // held back, so the client keeps waiting for it until the latch is counted down.
                if (file != null) out.write(file, 0, file.length - (hold == null ? 0 : 1));
                out.flush();
                if (file != null && hold != null) {
                    hold.await();
                    out.write(file, file.length - 1, 1);
                    out.flush();
                }
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /**
     * Reads one line and drops carriage returns; at the end of the stream it returns null if
     * nothing was read, otherwise the partial line.
     */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b == -1) return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static String decode(String path) {
        // URLDecoder turns "+" into a space; escaping it first keeps a literal plus in the path.
        return URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** The server's base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /**
     * Putting a path again replaces its content; returning this lets several files be put in one
     * statement.
     */
    public LocalServer put(String path, byte[] content) {
        files.put(decode(path), content);
        return this;
    }

    public LocalServer put(String path, String content) {
        return put(path, content.getBytes(StandardCharsets.UTF_8));
    }

    /** A zip of the given entries: names ending in "/" are folders, the others hold their own name. */
    public static byte[] zip(String... names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Folder entries get no data.
                if (!name.endsWith("/")) out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
