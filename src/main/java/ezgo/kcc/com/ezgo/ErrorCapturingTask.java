package ezgo.kcc.com.ezgo;

import android.os.AsyncTask;

/**
 * An AsyncTask whose background work is doInBackground2. Whatever that throws is kept instead of
 * crashing the worker, and the result is then null; onPostExecute reads it back through hasError()
 * and getErrorMessage().
 */
public abstract class ErrorCapturingTask extends AsyncTask<Object, Object, Object> {

    private Throwable error;

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            return doInBackground2(params);
        } catch (Throwable t) {
            error = t;
            return null;
        }
    }

    protected abstract Object doInBackground2(Object[] params);

    public boolean hasError() {
        return error != null;
    }

    public String getErrorMessage() {
        if (error == null) return null;
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }
}
