/*
 * Lists map regions taken from CoverageRegions and downloads a chosen region's zip through
 * FileDownloadTask, showing a progress dialog. Each entry is a String array: [0] is the title, [1]
 * is the code that builds the file name and identifies an installed file, and an optional [2] is
 * the size in MB. Tapping a row opens a confirm dialog. Dismissing the progress dialog records
 * whether the download completed and redraws the list so the row icons update. Leaving through
 * back or up returns RESULT_OK with a "refresh" extra the caller can read.
 */
package ezgo.kcc.com.ezgo.service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.settings.AppSettings;
import coverage.CoverageRegions;
import coverage.MapFileLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.oscim.core.BoundingBox;

public class MapDownloadActivity extends AppCompatActivity {

    /**
     * Any negative value means no row is chosen, and showDownloadDialog then returns at once.
     */
    private int selectedIndex = -2;
    /**
     * Rows follow the iteration order of the map from getRegionBounds.
     */
    private List<String[]> mapList = new ArrayList<>();
    private ListView resultList;
    private MapAdapter adapter;
    private ProgressDialog progressDialog;
    private FileDownloadTask downloadTask;
    /**
     * Overwritten from the latest task on each progress-dialog dismissal, so the result reflects
     * only the last download attempt.
     */
    private boolean needsRefresh = false;

    private void finishWithResult() {
        Bundle conData = new Bundle();
        // Stored as the string "true" or "false", not as a boolean extra.
        conData.putString("refresh", needsRefresh ? "true" : "false");
        Intent intent = new Intent();
        intent.putExtras(conData);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void showDownloadDialog(){
        if(selectedIndex < 0) return;
        final String[] item = mapList.get(selectedIndex);

        final String title = item[0];
        final String fileCode = item[1];
        // Entries without a third element show an empty size.
        final String sizeInfo = item.length > 2 ? item[2] + " MB" : "";
        // Built as server plus code plus "_map.zip"; a code "abc" yields downloadServer +
        // "abc_map.zip", and the same file name is handed to the task as its local target.
        final String downloadUrl = AppSettings.downloadServer + fileCode + "_map.zip";
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_cloud_computing)
                .setTitle(title + " map")
                .setMessage("File size: " + sizeInfo)
                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(item!=null) {
                            progressDialog.setMessage(title + " map downloading...\n File size:" + sizeInfo);
                            // A new task is created for each download; the field keeps only the
                            // latest, which the cancel and dismiss listeners use.
                            downloadTask = new FileDownloadTask(MapDownloadActivity.this, progressDialog, fileCode  + "_map.zip");
                            downloadTask.execute(new String[]{downloadUrl});
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Later",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the activity finishes, so it is set ahead of the default
        // back handling.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_download);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only the keys are used; the bounding boxes are ignored here.
        for(Map.Entry<String[], BoundingBox> x : CoverageRegions.getRegionBounds().entrySet()){
            mapList.add(x.getKey());
        }

        resultList = (ListView) findViewById(R.id.lstResult);
        resultList.setFastScrollEnabled(true);
        adapter = new MapAdapter(getBaseContext());
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                if(parent.getAdapter() instanceof MapAdapter) {
                    selectedIndex = position;
                    showDownloadDialog();
                }
            }
        });
        // One dialog is reused for every download; its message is replaced each time one starts.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Map downloading...");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancelling the dialog cancels the running download through the listener below.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                downloadTask.cancel(true);
            }
        });

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
            public void onDismiss(DialogInterface dialog) {
                // Runs after completion or cancellation; the redraw lets getView re-check which
                // files are now installed.
                needsRefresh = downloadTask.isCompleted();
                adapter.notifyDataSetChanged();
            }
        });
    }

    class MapAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        Context context;

        public MapAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
            context = ctx;
        }

        public int getCount() {return mapList.size();}

        /**
         * Returns the position itself, not the row's array.
         */
        public Object getItem(int position) {return position;}

        public long getItemId(int position) {return position;}

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view, and caches its children in a
            // ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.resultlist, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.address = (TextView) convertView.findViewById(R.id.address);
                holder.icon = (ImageButton) convertView.findViewById(R.id.imgcategory);
                // Non-focusable children let the row itself receive the list's item clicks.
                holder.name.setFocusable(false);
                holder.address.setFocusable(false);
                holder.icon.setFocusable(false);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            try {
                if (position < mapList.size()) {
                    String[] item = mapList.get(position);
                    holder.name.setText(item[0]);
                    holder.address.setText(item.length > 2 ? item[2] + " MB" : "");
                    // The reload icon marks a region whose file is already present by code prefix;
                    // otherwise the cloud icon offers a download.
                    if (MapFileLocator.hasFileWithPrefix(item[1])) {
                        holder.icon.setImageResource(R.drawable.ic_reload);
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_cloud_computing);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageButton icon;
            TextView address;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // The up arrow returns the same result as the back button.
            this.finishWithResult();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
