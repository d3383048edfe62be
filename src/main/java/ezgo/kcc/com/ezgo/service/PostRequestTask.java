/*
 * Sends a POST request off the main thread. execute takes the URL and the body as its two
 * parameters, doInBackground writes the body and reads the whole reply, and onPostExecute hands
 * the text to deliverResult, which a subclass can override to use it.
 */
package ezgo.kcc.com.ezgo.service;

import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PostRequestTask extends AsyncTask<String, Void, String> {

    protected String postData(String... params) {
        String response = "";
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(params[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-type", "text/html");
            urlConnection.setRequestProperty("Accept-Language", "en-US");
            urlConnection.setRequestProperty("Accept-Charset", "utf-8");
            urlConnection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes sends only the low eight bits of each char, so the body must be plain
            // ASCII to arrive unchanged.
            wr.writeBytes(params[1]);
            wr.flush();
            wr.close();
            InputStream in = urlConnection.getInputStream();
            InputStreamReader isw = new InputStreamReader(in);
            // Reads one char ahead, decoding with the platform default charset. On an exception,
            // the text read so far is returned, or "" if the request failed before reading.
            int data = isw.read();
            while (data != -1) {
                int next = isw.read();
                response += (char) data;
                data = next;
            }
            return response;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
        return response;
    }

    protected void onPostExecute(String response) {
        deliverResult(response);
    }

    protected void deliverResult(String result) {
        // AsyncTask's own onPostExecute does nothing, so without an override the result is
        // dropped.
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(String... strings) {
        return postData(strings);
    }
}
