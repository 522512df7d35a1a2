/*
 * Persists Requirement objects in the requirements table through Room and exposes reads to RxJava
 * callers. The constructor prepares three reusable statements on the given database: an
 * insert-or-replace, an update keyed on id and a full delete. The synchronous writes wrap their
 * statement in a transaction that commits only if the statement completes. Reads return Maybe
 * values whose query is acquired when the method is called but runs only on subscription. Rows are
 * mapped back field by field, with booleans stored as 0/1 and the contacts list stored as one
 * string through ListStringConverter.
 */
package fr.renvebex.maya.android.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.renvebex.maya.android.data.need.Requirement;
import fr.renvebex.maya.android.utils.ListStringConverter;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequirementDao_Impl implements RequirementDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Requirement> __insertionAdapterOfRequirement;
    public final EntityDeletionOrUpdateAdapter<Requirement> __updateAdapterOfRequirement;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RequirementDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfRequirement = new EntityInsertionAdapter<Requirement>(database) {
            @Override
            public String createQuery() {
                // If the new row conflicts with an existing one on a unique constraint, SQLite
                // deletes the old row and inserts this one, so reinserting a requirement
                // overwrites it.
                return "INSERT OR REPLACE INTO `requirements` (`name`,`description`,`opened`,`closed_at`,`deadline_at`,`resources_required`,`invitation_to_tender`,`company`,`category`,`contacts`,`expertises`,`functions`,`created_at`,`updated_at`,`created_by`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Requirement requirement) {
                // Bind order must match the sixteen columns listed in the query, counting from 1;
                // nullable strings become SQL NULL.
                if (requirement.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, requirement.getName());
                }
                if (requirement.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, requirement.getDescription());
                }
                // Booleans are stored as integers, true as 1 and false as 0; the reads in getAll
                // treat any nonzero value as true.
                statement.bindLong(3, requirement.getOpened() ? 1 : 0);
                if (requirement.getClosedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, requirement.getClosedAt());
                }
                if (requirement.getDeadlineAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, requirement.getDeadlineAt());
                }
                // resources_required is bound as an integer with no null check.
                statement.bindLong(6, requirement.getResources_required());
                statement.bindLong(7, requirement.getInvitationToTender() ? 1 : 0);
                if (requirement.getCompany() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, requirement.getCompany());
                }
                if (requirement.getCategory() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, requirement.getCategory());
                }
                // Contacts is a list, so ListStringConverter.saveList flattens it into one string;
                // if that yields null, the column is stored as NULL.
                String _tmp = ListStringConverter.saveList(requirement.getContacts());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                if (requirement.getExpertises() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, requirement.getExpertises());
                }
                if (requirement.getFunctions() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, requirement.getFunctions());
                }
                if (requirement.getCreatedAt() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, requirement.getCreatedAt());
                }
                if (requirement.getUpdatedAt() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, requirement.getUpdatedAt());
                }
                if (requirement.getCreatedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, requirement.getCreatedBy());
                }
                statement.bindLong(16, requirement.getId());
            }
        };
        this.__updateAdapterOfRequirement = new EntityDeletionOrUpdateAdapter<Requirement>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure abort this statement and undo its changes. A
                // requirement whose id matches no row updates nothing and raises no error.
                return "UPDATE OR ABORT `requirements` SET `name` = ?,`description` = ?,`opened` = ?,`closed_at` = ?,`deadline_at` = ?,`resources_required` = ?,`invitation_to_tender` = ?,`company` = ?,`category` = ?,`contacts` = ?,`expertises` = ?,`functions` = ?,`created_at` = ?,`updated_at` = ?,`created_by` = ?,`id` = ? WHERE `id` = ?";
            }

            // Binds the same sixteen values in the same order as the insert adapter; a column
            // added to one bind method has to be added to the other too.
            @Override
            public void bind(SupportSQLiteStatement statement, Requirement requirement) {
                if (requirement.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, requirement.getName());
                }
                if (requirement.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, requirement.getDescription());
                }
                statement.bindLong(3, requirement.getOpened() ? 1 : 0);
                if (requirement.getClosedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, requirement.getClosedAt());
                }
                if (requirement.getDeadlineAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, requirement.getDeadlineAt());
                }
                statement.bindLong(6, requirement.getResources_required());
                statement.bindLong(7, requirement.getInvitationToTender() ? 1 : 0);
                if (requirement.getCompany() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, requirement.getCompany());
                }
                if (requirement.getCategory() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, requirement.getCategory());
                }
                String _tmp = ListStringConverter.saveList(requirement.getContacts());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                if (requirement.getExpertises() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, requirement.getExpertises());
                }
                if (requirement.getFunctions() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, requirement.getFunctions());
                }
                if (requirement.getCreatedAt() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, requirement.getCreatedAt());
                }
                if (requirement.getUpdatedAt() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, requirement.getUpdatedAt());
                }
                if (requirement.getCreatedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, requirement.getCreatedBy());
                }
                // Slot 16 sets id to itself and slot 17 selects the row by that id, so an update
                // never changes a row's id. For example, id 7 gives SET id = 7 WHERE id = 7.
                statement.bindLong(16, requirement.getId());
                statement.bindLong(17, requirement.getId());
            }
        };
        // Compiled once and borrowed by deleteAll through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM requirements";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<Requirement> entities) {
        this.__db.assertNotSuspendingTransaction();
        // All entities go into one transaction, so if any insert throws, none of them are kept. An
        // empty list commits an empty transaction.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRequirement.insert(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateRequirement(Requirement requirement) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is discarded here, so the caller is
            // not told when no row matched.
            this.__updateAdapterOfRequirement.handle(requirement);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Borrowed before the transaction and released in finally after endTransaction, so the
        // shared statement goes back even if the delete fails.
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
    public Maybe<List<Requirement>> getAll() {
        // Acquired eagerly when getAll is called. Nothing touches the database until the Maybe is
        // subscribed, and each subscription runs the query again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM requirements", 0);
        // fromCallable emits whatever the callable returns. The list is never null, so the Maybe
        // always emits a value, an empty list when the table is empty, rather than completing
        // empty.
        return Maybe.fromCallable(new Callable<List<Requirement>>() {
            @Override
            public List<Requirement> call() throws Exception {
                // Runs on whichever thread subscribes. Unlike the write methods, no
                // assertNotSuspendingTransaction call is made before it.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Every column index is resolved by name before iterating, so a renamed or
                    // missing column throws at this point.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "opened");
                    int _cursorIndexOfClosedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closed_at");
                    int _cursorIndexOfDeadlineAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline_at");
                    int _cursorIndexOfResourcesRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_required");
                    int _cursorIndexOfInvitationToTender = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_to_tender");
                    int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
                    int _cursorIndexOfExpertises = CursorUtil.getColumnIndexOrThrow(_cursor, "expertises");
                    int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<Requirement> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Constructor arguments follow the table's column order. opened and
                        // invitation_to_tender map any nonzero value to true. contacts is read as
                        // a string, null when the column is NULL, and handed to
                        // ListStringConverter.restoreList.
                        Requirement requirement = new Requirement(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfOpened) != 0, _cursor.isNull(_cursorIndexOfClosedAt) ? null : _cursor.getString(_cursorIndexOfClosedAt), _cursor.isNull(_cursorIndexOfDeadlineAt) ? null : _cursor.getString(_cursorIndexOfDeadlineAt), _cursor.getInt(_cursorIndexOfResourcesRequired), _cursor.getInt(_cursorIndexOfInvitationToTender) != 0, _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany), _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory), ListStringConverter.restoreList(_cursor.isNull(_cursorIndexOfContacts) ? null : _cursor.getString(_cursorIndexOfContacts)), _cursor.isNull(_cursorIndexOfExpertises) ? null : _cursor.getString(_cursorIndexOfExpertises), _cursor.isNull(_cursorIndexOfFunctions) ? null : _cursor.getString(_cursorIndexOfFunctions), _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt), _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt), _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy), _cursor.getInt(_cursorIndexOfId));
                        _result.add(requirement);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the pooled query stays bound, so later
                    // subscriptions can reuse it.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query goes back to Room's pool when this callable is finalized by the
                // garbage collector, not after each call.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<String> getLastUpdate() {
        // updated_at is bound and read as text, so DESC picks the greatest value by SQLite text
        // comparison; LIMIT 1 keeps only that row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT updated_at FROM requirements ORDER BY updated_at DESC LIMIT 1", 0);
        return Maybe.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Stays null when the table is empty or the top row's updated_at is NULL;
                // fromCallable then completes without emitting a value.
                String _result = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        // Index 0 is the only selected column.
                        if (!_cursor.isNull(0)) {
                            _result = _cursor.getString(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Same release-on-finalize as in getAll.
                _statement.release();
            }
        });
    }
}
