package ezgo.kcc.com.ezgo.service;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import coverage.MapFileLocator;
import ezgo.kcc.com.ezgo.settings.AppSettings;

/**
 * Carries out queued commands on its own thread, started when it is made: "gpxjson,save" writes
 * the buffered GPS records (gpxRecords) to a GPX file in the map storage's "gpx" folder and empties
 * the buffer; "dl;<file>" downloads that map archive from the download server and installs it
 * through FileDownloader. While paused, commands wait.
 */
public class CommandListener extends Thread {

    /** GPS records waiting to be saved, as GpsService writes them. */
    public static JSONArray gpxRecords = new JSONArray();
    private static final List<String> pendingCommands = Collections.synchronizedList(new ArrayList<String>());

    /** How many more tries a failed map download gets. */
    static final int RETRIES = 3;
    private volatile boolean paused;

    public CommandListener(Context context) {
        setName("CommandListener");
        setDaemon(true);
        start();
    }

    public static List<String> getPendingCommands() {
        return pendingCommands;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (paused || pendingCommands.isEmpty()) {
                    sleep(500);
                    continue;
                }
                String command = pendingCommands.remove(0);
                if (command.equals("gpxjson,save")) saveGpx();
                else if (command.startsWith("dl;")) downloadMap(command.substring(3));
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                Log.e("kcc", "Command failed: " + e);
            }
        }
    }

    /** Writes the buffered records to a new GPX file; an empty buffer writes nothing. */
    private void saveGpx() throws Exception {
        JSONArray records = gpxRecords;
        if (records.length() == 0) return;
        gpxRecords = new JSONArray();
        SimpleDateFormat recorded = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        File folder = new File(MapFileLocator.baseDirectory, "gpx");
        folder.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".gpx";
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(folder, name)), StandardCharsets.UTF_8)) {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            out.write("<gpx version=\"1.1\" creator=\"EzGo\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n<trk><trkseg>\n");
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                out.write(String.format(Locale.US, "<trkpt lat=\"%.7f\" lon=\"%.7f\"><ele>%.1f</ele><time>%s</time>"
                                + "<course>%.1f</course><speed>%.2f</speed><src>%s</src><hdop>%.1f</hdop></trkpt>\n",
                        record.getDouble("lat"), record.getDouble("lon"), record.getDouble("altitude"),
                        iso.format(recorded.parse(record.getString("time"))), record.getDouble("bear"),
                        record.getDouble("speed"), record.getString("provider"), record.getDouble("accuracy")));
            }
            out.write("</trkseg></trk>\n</gpx>\n");
        }
    }

    /** Downloads an archive such as "mm_map.zip" and installs it as a map of the country it names. */
    private void downloadMap(String file) {
        String zipName = file.substring(file.lastIndexOf('/') + 1);
        FileDownloader downloader = FileDownloader.getDownloader("CommandListener");
        if (!downloader.isFinished()) return;
        downloader.setListener(new FileDownloader.DownloadCallback() {
            public void onStart(String file) { }
            public void onProgress(int count) { }
            public void onInstalling(String file) { }
            public void onInstallFailed(String file) { Log.e("kcc", "Map update not installed: " + file); }
            public void onExists(String file) { }
            public void onFinished() { Log.i("kcc", "Map update installed"); }
            public void onFailed(int count) { Log.e("kcc", "Map update not downloaded"); }
        });
        downloader.setIndex(0);
        downloader.setLabel("map");
        downloader.setDirectory(zipName.contains("_") ? zipName.substring(0, zipName.indexOf('_')) : "");
        downloader.setRetries(RETRIES);
        downloader.restart(AppSettings.downloadServer + file, MapFileLocator.baseDirectory + zipName,
                MapFileLocator.baseDirectory, "CommandListener");
    }
}
