/*
 * Downloads a URL's text on a background thread, copies each line into the file at outputPath, and
 * reports through a TextCallback. A caller builds the reader, sets the callback and optionally the
 * content type, then calls startOnce. startOnce names the thread after the URL and starts it only
 * if no live thread in the thread-group tree already has that name. On HTTP 200, run calls
 * onConnected, writes the file and passes the joined text to onComplete; any other status or
 * exception goes to onError.
 */
package ezgo.kcc.com.ezgo.service;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTextReader extends Thread implements Runnable {

    private DataInputStream inputStream;
    private PrintStream outputWriter;
    private static String emptyText = "";
    /**
     * startOnce replaces this with the URL before the check, so this default name never takes part
     * in it.
     */
    private String threadName = "ReadHTTPTextData";
    private String url, outputPath;
    private HttpURLConnection connection = null;
    private TextCallback callback;
    private String contentType = "text/html";

    /**
     * Walks from the current thread's group up through each ancestor, enumerating that ancestor's
     * threads (enumerate also descends into subgroups), and returns true at the first live thread
     * with the given name; the walk stops at a group with no parent, and any exception counts as
     * not running.
     */
    private boolean isThreadRunning(String threadName) {
        try {
            ThreadGroup currentGroup = Thread.currentThread().getThreadGroup();
            ThreadGroup parent;
            while ((parent = currentGroup.getParent()) != null) {
                if (currentGroup != null) {
                    if (parent != null) {
                        Thread[] threads = new Thread[parent.activeCount()];
                        parent.enumerate(threads);
                        for (Thread thread : threads) {
                            // enumerate leaves trailing slots empty when fewer threads are alive
                            // than activeCount estimated.
                            if (thread != null && thread.getName().equals(threadName)) {
                                if (thread.isAlive()) return true;
                            }
                        }
                    }
                    currentGroup = parent;
                }
            }

        } catch (Exception ignored) {
        }
        return false;
    }

    public HttpTextReader(String url, String outputPath) {
        this.url = url;
        this.outputPath = outputPath;
    }

    public void startOnce() {
        try {
            // Because the name is the URL, any live thread named with the same URL also blocks
            // this start, including an UpdateChecker for it.
            threadName = url;
            // One lock for all readers, so two readers of one URL cannot both pass the check.
            synchronized (HttpTextReader.class) {
                // Example: two readers for one URL both call startOnce; the first starts, the
                // second finds the live thread and never runs, so its callback is never called. A
                // second startOnce on a finished instance reaches start() again, which throws
                // IllegalThreadStateException, and the catch swallows it.
                if (!isThreadRunning(threadName)) {
                    this.setName(threadName);
                    this.start();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void setCallback(TextCallback cb) {
        this.callback = cb;
    }

    public void setContentType(String ct) {
        contentType = ct;
    }

    @Override
    public void run() {
        try {
            // The callback and content type must be set before startOnce, because every outcome
            // below calls the callback without a null check.
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setReadTimeout(25000);
            connection.setConnectTimeout(25000);
            connection.setRequestProperty("User-Agent", System.getProperty("http.agent"));
            connection.setRequestProperty("Content-type", contentType);
            connection.setRequestProperty("Proxy-Connection", "Keep-Alive");
            connection.setRequestProperty("Accept-Charset", "utf-8");

            connection.connect();

            // Lines are joined with no separator: the lines "a" and "b" give "ab", while the file
            // keeps them as two lines.
            String content = "";
            String input;
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                callback.onConnected(url);
                inputStream = new DataInputStream(connection.getInputStream());
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                BufferedReader streamReader = new BufferedReader(inputStreamReader);
                // The file is opened only after a 200 reply, so a failed request leaves any
                // existing file untouched; FileOutputStream truncates it, and autoflush writes
                // each println at once.
                outputWriter = new PrintStream(new FileOutputStream(outputPath), true, "utf-8");
                while ((input = streamReader.readLine()) != null) {
                    if (input != null) {
                        outputWriter.println(input);
                        content += input;
                    }
                }
                callback.onComplete(content);
            } else {
                // The status is passed as decimal text, for example "404".
                callback.onError(connection.getResponseCode() + "");
            }
        } catch (Exception e) {
            // Exceptions thrown inside onConnected or onComplete land here too, so onError can
            // follow onConnected.
            callback.onError(e.toString());
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputWriter != null) {
                try {
                    outputWriter.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) connection.disconnect();
        }
    }

    public interface TextCallback {
        void onConnected(String url);

        void onError(String error);

        void onComplete(String results);
    }
}
