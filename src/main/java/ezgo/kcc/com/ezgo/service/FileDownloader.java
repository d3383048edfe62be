package ezgo.kcc.com.ezgo.service;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * Downloads a map or route archive on its own thread and installs it into the map storage, one
 * downloader per tag so that a screen finds its running download again. Index 0 installs a map
 * (the country's folder is cleared except its "rr" routes), index 1 a route (the old "rr" folder
 * goes). Each step is reported to the DownloadCallback.
 */
public class FileDownloader {

    public static final String USER_AGENT = "EzGo/1.0 (Android)";

    private static final Map<String, FileDownloader> downloaders = new HashMap<>();

    public interface DownloadCallback {
        void onStart(String file);

        void onProgress(int count);

        void onInstalling(String file);

        void onInstallFailed(String file);

        /** The archive was already downloaded whole; it is installed without downloading again. */
        void onExists(String file);

        void onFinished();

        /** count: how many tries failed. */
        void onFailed(int count);
    }

    private DownloadCallback listener;
    private volatile boolean finished = true;
    private String directory;
    private String label;
    private String tempDirectory;
    private int retries;
    private int index;

    public static synchronized FileDownloader getDownloader(String tag) {
        FileDownloader downloader = downloaders.get(tag);
        if (downloader == null) {
            downloader = new FileDownloader();
            downloaders.put(tag, downloader);
        }
        return downloader;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    /** True when no download runs; setting it stops a running one. */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    /** The country's folder in the map storage, named by its iso2 code. */
    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    /** What is downloaded, "map" or "route". */
    public void setLabel(String label) {
        this.label = label;
    }

    /** The name the archive has while it is being downloaded. */
    public void setTempDirectory(String tempDirectory) {
        this.tempDirectory = tempDirectory;
    }

    /** How many more tries a failed download gets. */
    public void setRetries(int retries) {
        this.retries = retries;
    }

    /** 0 for a map, 1 for a route. */
    public void setIndex(int index) {
        this.index = index;
    }

    /** Downloads url to zipPath and installs it into extractDir, on a thread named after the tag. */
    public void restart(final String url, final String zipPath, final String extractDir, String tag) {
        finished = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, new File(zipPath), extractDir);
            }
        }, tag + " " + label).start();
    }

    private void download(String url, File zip, String extractDir) {
        String name = zip.getName();
        int failures = 0;
        while (!finished) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("User-Agent", USER_AGENT);
                connection.setConnectTimeout(25000);
                connection.setReadTimeout(25000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                long length = connection.getContentLengthLong();
                if (zip.isFile() && zip.length() == length) {
                    listener.onExists(name);
                } else {
                    listener.onStart(name);
                    File part = new File(zip.getParentFile(), (tempDirectory == null ? name : tempDirectory) + ".part");
                    if (!copy(connection.getInputStream(), part, length)) return;
                    if (zip.exists()) zip.delete();
                    if (!part.renameTo(zip)) throw new IOException("cannot keep " + zip);
                }
                install(zip, extractDir);
                return;
            } catch (IOException e) {
                Log.e("kcc", "Download failed: " + e);
                failures++;
                if (failures > retries) {
                    finished = true;
                    listener.onFailed(failures);
                    return;
                }
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
    }

    /** Copies the body to file with progress; false when stopped on the way. */
    private boolean copy(InputStream in, File file, long length) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int percent = -1, read;
            while ((read = input.read(buffer)) != -1) {
                if (finished) return false;
                out.write(buffer, 0, read);
                done += read;
                int now = length > 0 ? (int) (done * 100 / length) : 0;
                if (now != percent) listener.onProgress(percent = now);
            }
        }
        return true;
    }

    private void install(File zip, String extractDir) {
        listener.onInstalling(zip.getName());
        try {
            // ZipInputStream reads a file that is no archive as an empty one: open it as a zip first.
            new ZipFile(zip).close();
            ZipHelper zipHelper = new ZipHelper();
            if (directory != null && !directory.isEmpty()) {
                String folder = extractDir + File.separator + directory;
                if (index == 0) zipHelper.clearFolderExceptRr(folder);
                else zipHelper.deleteRrFolder(folder);
            }
            zipHelper.extractZip(zip.getPath(), extractDir, true);
        } catch (IOException e) {
            Log.e("kcc", "Install failed: " + e);
            finished = true;
            listener.onInstallFailed(zip.getName());
            return;
        }
        finished = true;
        listener.onFinished();
    }
}
