/*
 * Reads and writes rows of the report_file table as ReportFile objects through Room. The
 * constructor builds two reusable statement holders on the given database: one binds a ReportFile
 * into an insert-or-replace row, the other clears the table. Each write runs inside a transaction
 * that commits only after its statement completes. Reads run on the calling thread and map each
 * cursor row back into a ReportFile, with SQL NULL becoming Java null.
 */
package fr.renvebex.maya.android.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.renvebex.maya.android.data.contact.ReportFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportFileDao_Impl implements ReportFileDao {
    public final RoomDatabase __db;
    /**
     * Compiled once and reused by insertReportFile; bind fills the placeholders from one
     * ReportFile per insert.
     */
    public final EntityInsertionAdapter<ReportFile> __insertionAdapterOfReportFile;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ReportFileDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfReportFile = new EntityInsertionAdapter<ReportFile>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `report_file` (`created_at`,`updated_at`,`url`,`name`,`id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReportFile value) {
                // Placeholders count from 1 and follow the column list in the query: created_at,
                // updated_at, url, name, id. Null strings go through bindNull so they are stored
                // as SQL NULL.
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCreatedAt());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUpdatedAt());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                // The id is bound as an integer without a null check.
                stmt.bindLong(5, value.getId());
            }
        };
        // Holds one compiled DELETE that callers borrow with acquire and must hand back with
        // release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM report_file";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertReportFile(ReportFile reportFile) {
        this.__db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfReportFile.insert(reportFile);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Borrowed before the transaction and returned in finally after endTransaction, so the
        // shared statement is released even if the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<ReportFile> getAll() {
        // No arguments, so the query is acquired with zero bind slots; it runs synchronously on
        // the calling thread.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM report_file", 0);
        this.__db.assertNotSuspendingTransaction();
        // false skips copying the cursor, and null means no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here instead of reading the wrong field.
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized by the row count; an empty table yields an empty list, not null.
            List<ReportFile> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                // Constructor argument order is createdAt, updatedAt, url, name, id.
                _result.add(new ReportFile(_tmpCreatedAt, _tmpUpdatedAt, _tmpUrl, _tmpName, _cursor.getInt(_cursorIndexOfId)));
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released on normal return and on exception
            // alike.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ReportFile getReportFileById(String reportFileId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM report_file WHERE id = ?", 1);
        // The id arrives as a String and is bound as text. A null id binds NULL, and since id =
        // NULL is never true in SQL, no row matches and the method returns null.
        if (reportFileId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, reportFileId);
        }
        this.__db.assertNotSuspendingTransaction();
        ReportFile _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Only the first matching row is mapped; when nothing matches, moveToFirst is false
            // and null is returned.
            if (_cursor.moveToFirst()) {
                _result = new ReportFile(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt), _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt), _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfId));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
