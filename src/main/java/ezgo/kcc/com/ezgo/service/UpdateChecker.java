/*
 * Checks a URL for an update on its own thread and acts on the reply according to the request
 * type. The constructor starts the thread at once, unless a live thread named with the same URL
 * already exists. Unless the reply is exactly "updated", a "mapupdate" reply has a zip file name
 * taken from its first HTML comment; the map name is saved in shared preferences and a download
 * command is queued. A "versionupdate" reply is stored in AppSettings.message and announced by a
 * notification that opens SoftwareUpdateActivity.
 */
package ezgo.kcc.com.ezgo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.settings.AppSettings;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateChecker extends Thread implements Runnable {

    /**
     * Static, so it is shared by all checkers, and the latest map update to finish overwrites it.
     */
    private static String latestMapFile = "";
    private DataInputStream input;
    private String url, requestType;
    private String tag = "UpdateInfo";
    /**
     * Each checker runs once, so this holds only its own reply.
     */
    private String response = "";
    private Context context;
    HttpURLConnection connection = null;

    /**
     * Uses the fixed id passed in, so a later notice replaces the one already shown. Sound plays
     * only if that notice is not already up, and tapping it opens the update screen and dismisses
     * it.
     */
    private void showUpdateNotification(Context context, int id) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(context, SoftwareUpdateActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0/* Request code */, intent,
                    0);
            Notification notification;
            Notification.Builder notificationBuilder = new Notification.Builder(context)
                    .setContentTitle("EasyGo 3D Map")
                    .setContentText("New software update available!")
                    .setTicker("EasyGO update found").setSmallIcon(R.drawable.ic_reload)
                    .setContentIntent(pendingIntent).setAutoCancel(true);
            notification = notificationBuilder.getNotification();
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same ancestor walk as in HttpTextReader: each parent group's threads, subgroups included,
     * are searched for a live thread with the name, and any exception gives false.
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

    public UpdateChecker(String u, String rt, Context context) {
        this.url = u;
        this.requestType = rt;
        this.context = context;
        try {
            tag = url;
            // The thread starts inside the constructor, so run can begin before the caller's next
            // statement; if the URL is already being fetched by another checker or an
            // HttpTextReader, this object does nothing.
            if (!isThreadRunning(tag)) {
                this.setName(tag);
                this.start();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void run() {
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setReadTimeout(25000);
            connection.setConnectTimeout(25000);
            connection.setRequestProperty("User-Agent", FileDownloader.USER_AGENT);
            connection.setRequestProperty("Content-type", "text/html");
            connection.setRequestProperty("Accept-Language", "en-US");
            connection.setRequestProperty("Proxy-Connection", "Keep-Alive");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.connect();

            String input;

            // A status other than 200 ends the check silently.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                this.input = new DataInputStream(connection.getInputStream());
                InputStreamReader inputStreamReader = new InputStreamReader(this.input, "UTF-8");
                BufferedReader streamReader = new BufferedReader(inputStreamReader);
                while ((input = streamReader.readLine()) != null) {
                    if (input != null)
                        response += input;
                }
                // readLine strips line endings, so a body of "updated" followed by a newline still
                // matches.
                if (!response.equals("updated")) {
                    if (this.requestType.equals("mapupdate")) {
                        // Example: "<p><!-- maps/city_v2_downtown.zip --></p>" gives
                        // "maps/city_v2_downtown.zip". Without "-->", indexOf returns -1 and
                        // substring throws; the catch below handles it, so nothing is saved or
                        // queued.
                        latestMapFile = response.substring(response.indexOf("<!--") + 4,
                                response.indexOf("-->")).trim();
                        if (latestMapFile.endsWith(".zip")) {
                            // Takes the text between the last "_" and the last ".":
                            // "city_v2_downtown.zip" gives "downtown". With no "_", the whole path
                            // before the dot is used, so "maps/x.zip" gives "maps/x".
                            String mapName = latestMapFile.substring(latestMapFile.lastIndexOf("_") + 1,
                                    latestMapFile.lastIndexOf("."));
                            context.getSharedPreferences("ezgo", Context.MODE_PRIVATE).edit().putString("mpoi", mapName).apply();
                            // Queues the download as a "dl;"-prefixed command for CommandListener,
                            // which handles it outside this thread.
                            CommandListener.getPendingCommands().add("dl;" + latestMapFile);
                        }
                    } else if (this.requestType.equals("versionupdate")) {
                        // The whole reply body, markup included, is stored.
                        AppSettings.message = response;
                        showUpdateNotification(context, 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This is the DataInputStream field; the String named input is declared inside the try
            // block and is out of scope here.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) connection.disconnect();
        }
    }
}
