/*
 * Keeps bookmarks in a SQLite file under the map base directory and opens it directly, outside the
 * helper's usual path. On construction an existing file is opened read-write. If there is none, a
 * copy is first taken from the asset of the same name. insertBookmark refuses duplicate
 * coordinates unless forced, and it closes the connection afterwards. queryBookmarks returns each
 * row as a 12-element string array. Every failure is caught, so callers see false, 0, -5 or an
 * empty list, never an exception.
 */
package ezgo.util.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import coverage.MapFileLocator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BookmarkDatabase extends SQLiteOpenHelper {

    /**
     * Names both the bundled asset and the copied file.
     */
    public static String databaseName = "bm.db3";
    /**
     * Joined to the name by plain string concatenation when opening, but as parent and child when
     * copying. It must end with a path separator for both to name the same file.
     */
    public static final String databaseDir = MapFileLocator.baseDirectory;
    /**
     * The connection used by every query; it stays null if opening failed, and queries then fail
     * into their catch blocks.
     */
    private SQLiteDatabase database;
    private Context context;

    public BookmarkDatabase(Context context) {
        super(context, databaseName, null, 1);
        this.context = context;

        // The file counts as existing if it can be opened read-only.
        boolean dbExist = databaseExists();

        if (dbExist) {
            openDatabase();
        } else {
            try {
                // Makes the helper create its own file in the app's default database location,
                // which calls the empty onCreate. That file is not the one copied below.
                this.getWritableDatabase();
                copyDatabaseFromAssets();
                // Releases the helper's handle so that openDatabase starts fresh on the copied
                // file.
                close();
                openDatabase();
            } catch (Exception ex) {
            }

        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // database creation (not necessary)
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {

    }

    /**
     * Counts rows whose lat1 and lon1 equal the arguments exactly, written in Java's
     * double-to-text form. Any error leaves count at 0, so the answer is false.
     */
    private boolean existsBookmark(double lat, double lon) {
        int count = 0;
        Cursor cursor = null;
        try {
            String sql = "SELECT count(*) FROM bookmark WHERE lat1=" + lat + " AND lon1=" + lon;
            cursor = database.rawQuery(sql, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                    .moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return (count > 0);
    }

    private void copyDatabaseFromAssets() throws IOException {
        // Opened before the try, so a missing asset throws out to the constructor, whose catch
        // leaves database null.
        InputStream in = context.getAssets().open(databaseName,
                AssetManager.ACCESS_STREAMING);
        try {
            File pathfile = new File(databaseDir);
            // mkdir creates only the last directory level; the parent must already exist.
            if (!pathfile.exists()) {
                pathfile.mkdir();
            }
            File destinationFile = new File(pathfile, databaseName);
            if (!destinationFile.exists()) {
                destinationFile.createNewFile();
            }
            if (in == null) {
                return;
            }

            OutputStream destination = new FileOutputStream(destinationFile);
            try {
                byte[] buffer = new byte[1024];
                // Copies in 1 KB chunks until read returns -1, the end of the stream.
                while (true) {
                    int length = in.read(buffer);
                    if (length <= 0)
                        break;
                    destination.write(buffer, 0, length);
                }
                destination.flush();
            } finally {
                destination.close();
            }
        } finally {
            if (in != null) in.close();
        }
    }

    private boolean databaseExists() {
        SQLiteDatabase checkDatabase = null;
        // A missing or unreadable file raises SQLiteException, so the method returns false.
        try {
            checkDatabase = SQLiteDatabase.openDatabase(databaseDir
                            + databaseName, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDatabase != null) {
            checkDatabase.close();
            return true;
        }
        return false;
    }

    public long insertBookmark(String name, String alias, double lat, double lon, int type) {
        // Short form for plain bookmarks: empty destination text, zero coordinates, zero travel
        // values, and no force. The destination columns are written only when type is 5.
        return insertBookmark(name, alias, lat, lon, type, "", "", 0.0, 0.0, 0, 0.0, false);
    }


    public long insertBookmark(String name, String alias, double lat, double lon, int type, String destination,
                               String destinationAlias, double destinationLat, double destinationLon, long traveltime,
                               double traveldistance, boolean isForce) {

        long id = 0;
        // -5 marks duplicate coordinates; the connection is closed on this path as well.
        if (!isForce && existsBookmark(lat, lon)) {
            close();
            return -5;
        }
        try {
            ContentValues bookmarkValues = new ContentValues();
            // The row id is the current time in milliseconds, not a value assigned by SQLite.
            bookmarkValues.put("_id", System.currentTimeMillis());
            bookmarkValues.put("name", name);
            bookmarkValues.put("description", alias);
            bookmarkValues.put("lat1", lat);
            bookmarkValues.put("lon1", lon);
            bookmarkValues.put("dtype", type + "");
            if (type == 5) {
                bookmarkValues.put("destination", destination);
                bookmarkValues.put("destination_description", destinationAlias);
                bookmarkValues.put("lat2", destinationLat);
                bookmarkValues.put("lon2", destinationLon);
                bookmarkValues.put("traveltime", traveltime);
                bookmarkValues.put("traveldistance", traveldistance);
            }
            // SQLiteDatabase.insert returns the new row id, or -1 on error. An exception leaves id
            // at 0.
            id = database.insert("bookmark", null, bookmarkValues);
            // After this close, later calls on the same instance fail into their catch paths until
            // openDatabase is called again.
            close();
        } catch (Exception e) {
        }
        return id;
    }


    public List<String[]> queryBookmarks(int type) {
        List<String[]> bookmarks = new ArrayList<String[]>();
        Cursor cursor = null;
        try {
            String sql = "";
            // Any type of 0 or more filters on dtype; a negative type returns every row.
            if (type > -1) {
                sql = "SELECT [_id],[name],[description],[lat1],[lon1],[dtype],[destination],[destination_description],[lat2],[lon2],[traveltime],[traveldistance] FROM  [bookmark] WHERE [dtype]="
                        + type;
            } else {
                sql = "SELECT [_id],[name],[description],[lat1],[lon1],[dtype],[destination],[destination_description],[lat2],[lon2],[traveltime],[traveldistance] FROM  [bookmark]";
            }
            cursor = database.rawQuery(sql, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // Index layout: 0 _id, 1 name, 2 description, 3 lat1, 4 lon1, 5 dtype, 6
                // destination, 7 destination_description, 8 lat2, 9 lon2, 10 traveltime, 11
                // traveldistance. Numeric columns are turned into text by concatenation.
                String array[] = {"" + cursor.getLong(0), cursor.getString(1), cursor.getString(2), "" + cursor.getDouble(3), "" + cursor.getDouble(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), "" + cursor.getDouble(8), "" + cursor.getDouble(9), cursor.getLong(10) + "", cursor.getDouble(11) + ""};
                bookmarks.add(array);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bookmarks;

    }


    public void openDatabase() {
        try {

            // Uses the concatenated path. If opening throws, the field keeps its earlier value.
            database = SQLiteDatabase.openDatabase(databaseDir + databaseName,
                    null, SQLiteDatabase.OPEN_READWRITE);
            if (database != null) {
                database.execSQL("PRAGMA encoding ='UTF-8'");
            }
        } catch (Exception ex) {
        }
    }


    // exec sql
    public boolean execSql(String sql) {
        // Returns true only if the statement ran without an exception; the error itself is
        // discarded.
        try {
            database.execSQL(sql);
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public synchronized void close() {
        // Closes the direct connection, then the helper's own one. The field is not cleared, so it
        // still refers to the closed connection.
        if (database != null) {
            database.close();
        }
        super.close();
    }


}
