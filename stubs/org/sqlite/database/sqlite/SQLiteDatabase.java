/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteDatabase, whose served form needs an Android-only native library.
 * It keeps the members that mapsforge-poi-android calls and hands each on to SQLite through the xerial JDBC driver,
 * which, unlike the host's android.database.sqlite, has the R*Tree module that POI files' index table needs.
 * Query results come back as the platform's MatrixCursor.
 */
package org.sqlite.database.sqlite;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;

import org.sqlite.SQLiteConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class SQLiteDatabase {

    /** Only null is ever passed: rows come back as MatrixCursors. */
    public interface CursorFactory {
    }

    private final Connection connection;

    private SQLiteDatabase(Connection connection) {
        this.connection = connection;
    }

    /** flags as in android.database.sqlite: OPEN_READONLY (1) opens the file read-only. */
    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags) {
        SQLiteConfig config = new SQLiteConfig();
        config.setReadOnly((flags & android.database.sqlite.SQLiteDatabase.OPEN_READONLY) != 0);
        try {
            return new SQLiteDatabase(config.createConnection("jdbc:sqlite:" + path));
        } catch (SQLException e) {
            throw new SQLiteException("cannot open " + path + ": " + e.getMessage());
        }
    }

    public void execSQL(String sql) {
        execSQL(sql, new Object[0]);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try (PreparedStatement statement = prepare(sql, bindArgs)) {
            statement.execute();
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try (PreparedStatement statement = prepare(sql, selectionArgs); ResultSet rows = statement.executeQuery()) {
            int columns = rows.getMetaData().getColumnCount();
            String[] names = new String[columns];
            for (int i = 0; i < columns; i++) names[i] = rows.getMetaData().getColumnLabel(i + 1);
            MatrixCursor cursor = new MatrixCursor(names);
            while (rows.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) row[i] = rows.getObject(i + 1);
                cursor.addRow(row);
            }
            return cursor;
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    private PreparedStatement prepare(String sql, Object[] args) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; args != null && i < args.length; i++) statement.setObject(i + 1, args[i]);
        return statement;
    }

    public void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }
}
