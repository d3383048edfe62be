/*
 * Downloads one map archive from the URL given to execute into the map storage and extracts it
 * there, with the dialog showing its progress. onPreExecute shows the dialog, doInBackground
 * streams and unpacks off the UI thread, onProgressUpdate turns the dialog into a 0 to 100 bar,
 * and onPostExecute or onCancelled dismisses it. The outcome lands in completed, so isCompleted
 * means something only after onPostExecute has run.
 */
package ezgo.kcc.com.ezgo.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipFile;

import coverage.MapFileLocator;
import ezgo.kcc.com.ezgo.R;

/**
 * Downloads one region's map archive into MapFileLocator.baseDirectory, showing the progress in
 * the dialog, and extracts it there. isCompleted() tells whether it got installed.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {

    private final Context context;
    private final ProgressDialog progressDialog;
    private final String fileName;
    /**
     * Stays false until onPostExecute stores the result; a cancelled task never sets it.
     */
    private boolean completed;

    public FileDownloadTask(Context context, ProgressDialog progressDialog, String fileName) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.fileName = fileName;
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        File zip = new File(MapFileLocator.baseDirectory, fileName);
        HttpURLConnection connection = null;
        try {
            // fileName may hold subfolders, so the archive's parent folder is created before the
            // file is opened.
            zip.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestProperty("User-Agent", FileDownloader.USER_AGENT);
            // A non-200 answer ends the task as failed before any file is written, so
            // onPostExecute shows the failure toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            // This is -1 when the server sends no length; no progress is then published and the
            // dialog keeps its own look.
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) return false;
                    out.write(buffer, 0, read);
                    done += read;
                    // The product is taken as a long, so large files cannot overflow; for example
                    // 4,096,000 of 8,192,000 bytes gives 50.
                    if (length > 0) publishProgress((int) (done * 100 / length));
                }
            }
            // ZipInputStream reads a file that is no archive (a login page, say) as an empty one: open it as a zip first.
            new ZipFile(zip).close();
            new ZipHelper().extractZip(zip.getPath(), MapFileLocator.baseDirectory, true);
            return true;
        } catch (Exception e) {
            Log.e("kcc", "Region download failed: " + e);
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean installed) {
        // The Boolean returned by doInBackground becomes completed, so any exception caught there
        // also reads as not installed.
        completed = installed;
        progressDialog.dismiss();
        if (!installed) Toast.makeText(context, R.string.str_download_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCancelled() {
        progressDialog.dismiss();
    }
}
