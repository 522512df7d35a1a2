/*
 * Stores and loads AppointmentItem rows in the appointmentItem SQLite table through Room. Writes
 * go through one insertion adapter that binds each item field to a numbered placeholder, with each
 * call wrapped in its own transaction. Reads walk a cursor, find each column's position by name,
 * and rebuild items field by field using the reverse conversions. Booleans are stored as 1/0
 * integers, and the attendee list is stored as one string through ListStringConverter. Every
 * method except getLastUpdate queries at once on the caller's thread; getLastUpdate waits until
 * its returned Maybe is subscribed.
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

import fr.renvebex.maya.android.data.contact.AppointmentItem;
import fr.renvebex.maya.android.utils.ListStringConverter;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AppointmentDao against the single RoomDatabase passed to the constructor. The adapter
 * and the delete statement are built once per instance and reused on every call.
 */
public final class AppointmentDao_Impl implements AppointmentDao {

    /**
     * Database that every query, transaction and prepared statement here runs against. Each method
     * asserts, begins or ends its transactions on this object.
     */
    public final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE SQL and the field-to-placeholder binding. Both insert methods
     * share it, so a column change has to be made here only once.
     */
    public final EntityInsertionAdapter<AppointmentItem> __insertionAdapterOfAppointmentItem;

    /**
     * A reusable compiled DELETE statement. Callers must acquire it before use and release it
     * afterwards, which deleteAll does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds the insert adapter and the delete statement against the given database. Neither one
     * compiles or runs SQL until a DAO method uses it.
     */
    public AppointmentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binding is positional. The order of the 24 columns in createQuery must match the indices
        // used in bind exactly, or values will land in the wrong columns.
        this.__insertionAdapterOfAppointmentItem = new EntityInsertionAdapter<AppointmentItem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes the insert an upsert. An incoming row that breaks a uniqueness
                // or primary key constraint causes the clashing row to be deleted and the new one
                // written, so re-inserting an item with an existing key overwrites it instead of
                // failing.
                return "INSERT OR REPLACE INTO `appointmentItem` (`date_at`,`type`,`title`,`description`,`contact_`,`need`,`cancelled`,`attendees`,`location_type`,`other_address`,`agency`,`project_name`,`delivery_mode`,`consultant_matricule`,`invite_consultant`,`meeting_url`,`project_satisfaction`,`synchrone_satisfaction`,`report`,`created_at`,`files`,`updated_at`,`created_by`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppointmentItem value) {
                // SQLite placeholders are 1-based, so date_at, the first column in the list, is
                // index 1. Each nullable text field is tested first because bindString does not
                // accept null; NULL is bound explicitly instead.
                if (value.getDateAt() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDateAt());
                }
                // type is a primitive int in the entity, so it is bound directly with no null
                // check and is never stored as NULL.
                stmt.bindLong(2, value.getType());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getContact() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContact());
                }
                if (value.getNeed() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNeed());
                }
                final int _tmp;
                // cancelled is a primitive boolean stored as an integer. True becomes 1 and false
                // becomes 0, and reading it back treats any non-zero value as true.
                _tmp = value.getCancelled() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final String _tmp_1;
                // The attendee list is turned into one string before binding. If the converter
                // returns null, the column gets NULL; otherwise it gets that string, which
                // restoreList turns back into a list on read.
                _tmp_1 = ListStringConverter.saveList(value.getAttendees());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                stmt.bindLong(9, value.getLocationType());
                if (value.getOtherAddress() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOtherAddress());
                }
                // agency is a boxed Integer. The null check has to come before bindLong, because
                // unboxing a null Integer would throw a NullPointerException. The same pattern
                // protects delivery_mode, the satisfaction columns, report and files.
                if (value.getAgency() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getAgency());
                }
                if (value.getProjectName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getProjectName());
                }
                if (value.getDeliveryMode() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getDeliveryMode());
                }
                if (value.getConsultantMatricule() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getConsultantMatricule());
                }
                // invite_consultant is a nullable Boolean, so it has three states. null maps to
                // NULL, true to 1 and false to 0, which keeps "unknown" separate from "false" when
                // the row is read back.
                final Integer _tmp_2;
                if (value.getInviteConsultant() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getInviteConsultant() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_2);
                }
                if (value.getMeetingUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMeetingUrl());
                }
                if (value.getProjectSatisfaction() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getProjectSatisfaction());
                }
                if (value.getSynchroneSatisfaction() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getSynchroneSatisfaction());
                }
                if (value.getReport() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getReport());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getCreatedAt());
                }
                if (value.getFile() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getFile());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getUpdatedAt());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getCreatedBy());
                }
                // id is the 24th and last placeholder. As a primitive it is always bound, so an
                // item whose id was never set is written with id 0.
                stmt.bindLong(24, value.getId());
            }
        };
        // A shared statement lets the DELETE be compiled once and reused across calls instead of
        // being prepared again each time deleteAll runs.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM appointmentItem";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, so no converter instances are declared for Room to supply to this
     * DAO. ListStringConverter is called through its static methods instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one item in its own transaction. Because it uses OR REPLACE, an item whose key
     * already exists replaces the stored row.
     */
    @Override
    public void insertAppointment(final AppointmentItem appointment) {
        // Room checks here that this blocking call is not made from inside a suspending
        // transaction, where a blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the insert returns normally. If it
            // throws, endTransaction in the finally block rolls the write back and the exception
            // reaches the caller.
            __insertionAdapterOfAppointmentItem.insert(appointment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so it either all commits or all rolls back. If
     * the third item of five fails, none of the five is kept. An empty list commits an empty
     * transaction.
     */
    @Override
    public void insertAll(final List<AppointmentItem> appointments) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter reuses one compiled statement and binds each item in turn through bind.
            // Two items with the same key in the list leave only the later one stored.
            __insertionAdapterOfAppointmentItem.insert(appointments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every appointment row in one transaction. The statement's update count is not used,
     * so an empty table is not an error.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken from the shared pool before the transaction begins and is
        // returned only after the transaction ends, whether the delete succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing the statement makes it available to the next deleteAll call. Leaving this
            // out would make every later call compile a new statement.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Loads every row as a new AppointmentItem. Nothing is filtered and no ORDER BY is given, so
     * the order of the list is whatever order SQLite returns.
     */
    @Override
    public List<AppointmentItem> getAll() {
        final String _sql = "SELECT * FROM appointmentItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query at once on the caller's thread. The false argument turns off Room's
        // cancellation-signal support, and null passes no signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so SELECT * does not
            // depend on the table's column order. If a named column is missing, this throws before
            // any row is read.
            final int _cursorIndexOfDateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date_at");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_");
            final int _cursorIndexOfNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "need");
            final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
            final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
            final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
            final int _cursorIndexOfOtherAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "other_address");
            final int _cursorIndexOfAgency = CursorUtil.getColumnIndexOrThrow(_cursor, "agency");
            final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
            final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_mode");
            final int _cursorIndexOfConsultantMatricule = CursorUtil.getColumnIndexOrThrow(_cursor, "consultant_matricule");
            final int _cursorIndexOfInviteConsultant = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_consultant");
            final int _cursorIndexOfMeetingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_url");
            final int _cursorIndexOfProjectSatisfaction = CursorUtil.getColumnIndexOrThrow(_cursor, "project_satisfaction");
            final int _cursorIndexOfSynchroneSatisfaction = CursorUtil.getColumnIndexOrThrow(_cursor, "synchrone_satisfaction");
            final int _cursorIndexOfReport = CursorUtil.getColumnIndexOrThrow(_cursor, "report");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized to the row count up front. An empty table gives an empty list,
            // never null.
            final List<AppointmentItem> _result = new ArrayList<AppointmentItem>(_cursor.getCount());
            // moveToNext begins before the first row, so this loop visits every row exactly once.
            // With zero rows the body never runs.
            while (_cursor.moveToNext()) {
                final AppointmentItem _item;
                _item = new AppointmentItem();
                final String _tmpDateAt;
                if (_cursor.isNull(_cursorIndexOfDateAt)) {
                    _tmpDateAt = null;
                } else {
                    _tmpDateAt = _cursor.getString(_cursorIndexOfDateAt);
                }
                _item.setDateAt(_tmpDateAt);
                final int _tmpType;
                // type, cancelled, location_type and id are read without a null check because the
                // entity stores them as primitives. A NULL in any of them does not become null in
                // the item.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpContact;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _tmpContact = null;
                } else {
                    _tmpContact = _cursor.getString(_cursorIndexOfContact);
                }
                _item.setContact(_tmpContact);
                final String _tmpNeed;
                if (_cursor.isNull(_cursorIndexOfNeed)) {
                    _tmpNeed = null;
                } else {
                    _tmpNeed = _cursor.getString(_cursorIndexOfNeed);
                }
                _item.setNeed(_tmpNeed);
                final boolean _tmpCancelled;
                final int _tmp;
                // Reverses the 1/0 encoding used on write. Any non-zero value, for example 2,
                // reads back as true.
                _tmp = _cursor.getInt(_cursorIndexOfCancelled);
                _tmpCancelled = _tmp != 0;
                _item.setCancelled(_tmpCancelled);
                final ArrayList<String> _tmpAttendees;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAttendees)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAttendees);
                }
                // The attendee string, or null when the column is NULL, is passed to restoreList,
                // which produces the list set on the item.
                _tmpAttendees = ListStringConverter.restoreList(_tmp_1);
                _item.setAttendees(_tmpAttendees);
                final int _tmpLocationType;
                _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
                _item.setLocationType(_tmpLocationType);
                final String _tmpOtherAddress;
                if (_cursor.isNull(_cursorIndexOfOtherAddress)) {
                    _tmpOtherAddress = null;
                } else {
                    _tmpOtherAddress = _cursor.getString(_cursorIndexOfOtherAddress);
                }
                _item.setOtherAddress(_tmpOtherAddress);
                // Nullable integer columns check isNull first, so a NULL stays null instead of
                // turning into a number.
                final Integer _tmpAgency;
                if (_cursor.isNull(_cursorIndexOfAgency)) {
                    _tmpAgency = null;
                } else {
                    _tmpAgency = _cursor.getInt(_cursorIndexOfAgency);
                }
                _item.setAgency(_tmpAgency);
                final String _tmpProjectName;
                if (_cursor.isNull(_cursorIndexOfProjectName)) {
                    _tmpProjectName = null;
                } else {
                    _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
                }
                _item.setProjectName(_tmpProjectName);
                final Integer _tmpDeliveryMode;
                if (_cursor.isNull(_cursorIndexOfDeliveryMode)) {
                    _tmpDeliveryMode = null;
                } else {
                    _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
                }
                _item.setDeliveryMode(_tmpDeliveryMode);
                final String _tmpConsultantMatricule;
                if (_cursor.isNull(_cursorIndexOfConsultantMatricule)) {
                    _tmpConsultantMatricule = null;
                } else {
                    _tmpConsultantMatricule = _cursor.getString(_cursorIndexOfConsultantMatricule);
                }
                _item.setConsultantMatricule(_tmpConsultantMatricule);
                final Boolean _tmpInviteConsultant;
                final Integer _tmp_2;
                // Reverses the three-state write. NULL gives null, 0 gives false and any other
                // integer gives true.
                if (_cursor.isNull(_cursorIndexOfInviteConsultant)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfInviteConsultant);
                }
                if (_tmp_2 == null) {
                    _tmpInviteConsultant = null;
                } else {
                    _tmpInviteConsultant = _tmp_2 != 0;
                }
                _item.setInviteConsultant(_tmpInviteConsultant);
                final String _tmpMeetingUrl;
                if (_cursor.isNull(_cursorIndexOfMeetingUrl)) {
                    _tmpMeetingUrl = null;
                } else {
                    _tmpMeetingUrl = _cursor.getString(_cursorIndexOfMeetingUrl);
                }
                _item.setMeetingUrl(_tmpMeetingUrl);
                final Integer _tmpProjectSatisfaction;
                if (_cursor.isNull(_cursorIndexOfProjectSatisfaction)) {
                    _tmpProjectSatisfaction = null;
                } else {
                    _tmpProjectSatisfaction = _cursor.getInt(_cursorIndexOfProjectSatisfaction);
                }
                _item.setProjectSatisfaction(_tmpProjectSatisfaction);
                final Integer _tmpSynchroneSatisfaction;
                if (_cursor.isNull(_cursorIndexOfSynchroneSatisfaction)) {
                    _tmpSynchroneSatisfaction = null;
                } else {
                    _tmpSynchroneSatisfaction = _cursor.getInt(_cursorIndexOfSynchroneSatisfaction);
                }
                _item.setSynchroneSatisfaction(_tmpSynchroneSatisfaction);
                final Integer _tmpReport;
                if (_cursor.isNull(_cursorIndexOfReport)) {
                    _tmpReport = null;
                } else {
                    _tmpReport = _cursor.getInt(_cursorIndexOfReport);
                }
                _item.setReport(_tmpReport);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _item.setCreatedAt(_tmpCreatedAt);
                final Integer _tmpFile;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmpFile = null;
                } else {
                    _tmpFile = _cursor.getInt(_cursorIndexOfFile);
                }
                _item.setFile(_tmpFile);
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                _item.setUpdatedAt(_tmpUpdatedAt);
                final String _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy = null;
                } else {
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                }
                _item.setCreatedBy(_tmpCreatedBy);
                final int _tmpId;
                // id is read as an int, so the stored integer value is copied into the item as is.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            // The finally block below still runs after this return, so the cursor is closed and
            // the query released on the normal path as well as on exceptions.
            return _result;
        } finally {
            // Closes the cursor first, then hands the query object back to Room's pool with
            // release. After release the statement must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one item by id and returns null when no row matches. If more than one row matches,
     * only the first one the cursor returns is used.
     */
    @Override
    public AppointmentItem getAppointmentById(final String id) {
        final String _sql = "SELECT * FROM appointmentItem WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as text. A null id binds NULL, and because id = NULL is never true in
        // SQL, a null argument always results in null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        // Runs at once on the caller's thread, like getAll, and uses the same name-based column
        // lookup before reading.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date_at");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_");
            final int _cursorIndexOfNeed = CursorUtil.getColumnIndexOrThrow(_cursor, "need");
            final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
            final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
            final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
            final int _cursorIndexOfOtherAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "other_address");
            final int _cursorIndexOfAgency = CursorUtil.getColumnIndexOrThrow(_cursor, "agency");
            final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
            final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_mode");
            final int _cursorIndexOfConsultantMatricule = CursorUtil.getColumnIndexOrThrow(_cursor, "consultant_matricule");
            final int _cursorIndexOfInviteConsultant = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_consultant");
            final int _cursorIndexOfMeetingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_url");
            final int _cursorIndexOfProjectSatisfaction = CursorUtil.getColumnIndexOrThrow(_cursor, "project_satisfaction");
            final int _cursorIndexOfSynchroneSatisfaction = CursorUtil.getColumnIndexOrThrow(_cursor, "synchrone_satisfaction");
            final int _cursorIndexOfReport = CursorUtil.getColumnIndexOrThrow(_cursor, "report");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final AppointmentItem _result;
            // moveToFirst returns false on an empty result, which is the only way the null result
            // below is reached.
            if (_cursor.moveToFirst()) {
                _result = new AppointmentItem();
                final String _tmpDateAt;
                if (_cursor.isNull(_cursorIndexOfDateAt)) {
                    _tmpDateAt = null;
                } else {
                    _tmpDateAt = _cursor.getString(_cursorIndexOfDateAt);
                }
                _result.setDateAt(_tmpDateAt);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.setDescription(_tmpDescription);
                final String _tmpContact;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _tmpContact = null;
                } else {
                    _tmpContact = _cursor.getString(_cursorIndexOfContact);
                }
                _result.setContact(_tmpContact);
                final String _tmpNeed;
                if (_cursor.isNull(_cursorIndexOfNeed)) {
                    _tmpNeed = null;
                } else {
                    _tmpNeed = _cursor.getString(_cursorIndexOfNeed);
                }
                _result.setNeed(_tmpNeed);
                final boolean _tmpCancelled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCancelled);
                _tmpCancelled = _tmp != 0;
                _result.setCancelled(_tmpCancelled);
                final ArrayList<String> _tmpAttendees;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAttendees)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAttendees);
                }
                _tmpAttendees = ListStringConverter.restoreList(_tmp_1);
                _result.setAttendees(_tmpAttendees);
                final int _tmpLocationType;
                _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
                _result.setLocationType(_tmpLocationType);
                final String _tmpOtherAddress;
                if (_cursor.isNull(_cursorIndexOfOtherAddress)) {
                    _tmpOtherAddress = null;
                } else {
                    _tmpOtherAddress = _cursor.getString(_cursorIndexOfOtherAddress);
                }
                _result.setOtherAddress(_tmpOtherAddress);
                final Integer _tmpAgency;
                if (_cursor.isNull(_cursorIndexOfAgency)) {
                    _tmpAgency = null;
                } else {
                    _tmpAgency = _cursor.getInt(_cursorIndexOfAgency);
                }
                _result.setAgency(_tmpAgency);
                final String _tmpProjectName;
                if (_cursor.isNull(_cursorIndexOfProjectName)) {
                    _tmpProjectName = null;
                } else {
                    _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
                }
                _result.setProjectName(_tmpProjectName);
                final Integer _tmpDeliveryMode;
                if (_cursor.isNull(_cursorIndexOfDeliveryMode)) {
                    _tmpDeliveryMode = null;
                } else {
                    _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
                }
                _result.setDeliveryMode(_tmpDeliveryMode);
                final String _tmpConsultantMatricule;
                if (_cursor.isNull(_cursorIndexOfConsultantMatricule)) {
                    _tmpConsultantMatricule = null;
                } else {
                    _tmpConsultantMatricule = _cursor.getString(_cursorIndexOfConsultantMatricule);
                }
                _result.setConsultantMatricule(_tmpConsultantMatricule);
                final Boolean _tmpInviteConsultant;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInviteConsultant)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfInviteConsultant);
                }
                if (_tmp_2 == null) {
                    _tmpInviteConsultant = null;
                } else {
                    _tmpInviteConsultant = _tmp_2 != 0;
                }
                _result.setInviteConsultant(_tmpInviteConsultant);
                final String _tmpMeetingUrl;
                if (_cursor.isNull(_cursorIndexOfMeetingUrl)) {
                    _tmpMeetingUrl = null;
                } else {
                    _tmpMeetingUrl = _cursor.getString(_cursorIndexOfMeetingUrl);
                }
                _result.setMeetingUrl(_tmpMeetingUrl);
                final Integer _tmpProjectSatisfaction;
                if (_cursor.isNull(_cursorIndexOfProjectSatisfaction)) {
                    _tmpProjectSatisfaction = null;
                } else {
                    _tmpProjectSatisfaction = _cursor.getInt(_cursorIndexOfProjectSatisfaction);
                }
                _result.setProjectSatisfaction(_tmpProjectSatisfaction);
                final Integer _tmpSynchroneSatisfaction;
                if (_cursor.isNull(_cursorIndexOfSynchroneSatisfaction)) {
                    _tmpSynchroneSatisfaction = null;
                } else {
                    _tmpSynchroneSatisfaction = _cursor.getInt(_cursorIndexOfSynchroneSatisfaction);
                }
                _result.setSynchroneSatisfaction(_tmpSynchroneSatisfaction);
                final Integer _tmpReport;
                if (_cursor.isNull(_cursorIndexOfReport)) {
                    _tmpReport = null;
                } else {
                    _tmpReport = _cursor.getInt(_cursorIndexOfReport);
                }
                _result.setReport(_tmpReport);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _result.setCreatedAt(_tmpCreatedAt);
                final Integer _tmpFile;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmpFile = null;
                } else {
                    _tmpFile = _cursor.getInt(_cursorIndexOfFile);
                }
                _result.setFile(_tmpFile);
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                _result.setUpdatedAt(_tmpUpdatedAt);
                final String _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy = null;
                } else {
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                }
                _result.setCreatedBy(_tmpCreatedBy);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                // No matching row gives null instead of an exception, so callers must handle a
                // null return.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the found and not-found paths, closing the cursor and returning the
            // pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the largest updated_at string. Nothing runs until the Maybe is subscribed, and each
     * subscription runs the query again.
     */
    @Override
    public Maybe<String> getLastUpdate() {
        // updated_at is compared as text, so the order is string order, not numeric order; for
        // example "10" sorts below "9". SQLite sorts NULL below every other value, so with DESC a
        // NULL comes first only when every row's updated_at is NULL.
        final String _sql = "SELECT updated_at FROM appointmentItem ORDER BY updated_at DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // With Maybe.fromCallable, a null from call makes the Maybe complete empty without
        // emitting. An empty table and a NULL top value both end up as an empty completion.
        return Maybe.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                final String _result;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The query selects only updated_at, so the value is read from column index 0
                    // and no name lookup is needed.
                    if (_cursor.moveToFirst()) {
                        // A row that exists but holds NULL becomes null, which the Maybe turns
                        // into an empty completion.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        // No rows at all also gives null and therefore an empty Maybe.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when the Callable object is garbage-collected, not
            // after each call. This is why the same statement can be reused across repeated
            // subscriptions.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
