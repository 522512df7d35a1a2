/*
 * Stores Contact records in the SQLite table contact through Room and reads them back. The
 * constructor builds three reusable statement helpers on one RoomDatabase: an insert adapter, an
 * update adapter and a shared delete statement. Each write method wraps one of these helpers in a
 * transaction and runs blocking on the caller's thread. The two reads return Maybe values whose
 * query runs only when subscribed. The insert binding, the update binding and the read loop each
 * map the same 23 columns, with four nullable Boolean fields stored as 1, 0 or NULL, so a column
 * added to one mapping must be added to the other two.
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

import fr.renvebex.maya.android.data.contact.Contact;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the ContactDao contract with hand-written bindings, so every column name and bind
 * position here must agree with the contact table's schema.
 */
public final class ContactDao_Impl implements ContactDao {
  /**
   * The one database that all helpers, transactions and queries in this class run against.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call; Room compiles the statement
   * from createQuery and fills it with bind for each entity.
   */
  public final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  /**
   * Reused by every updateContact call; its bind fills one more parameter than the insert adapter
   * because the row's id appears in both SET and WHERE.
   */
  public final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

  /**
   * A single prepared DELETE that deleteAll borrows with acquire and hands back with release on
   * each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // With SQLite's OR REPLACE, an incoming row that breaks a uniqueness constraint deletes
        // the existing row and is then inserted, so an insert doubles as an overwrite. The 23
        // placeholders map one to one to the column list in the order given.
        return "INSERT OR REPLACE INTO `contact` (`title`,`job`,`email`,`linkedin`,`department`,`team_size`,`team_size_updated_at`,`vip`,`other`,`buyer`,`customer`,`created_at`,`updated_at`,`firstname`,`lastname`,`expertises`,`functions`,`company`,`description`,`address`,`rank`,`picture_url`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        // Bind positions follow the column list above: title is position 1 and id is position 23.
        // Title is bound directly with no null branch, so the getter must yield a number.
        stmt.bindLong(1, value.getTitle());
        if (value.getJob() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJob());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getLinkedin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkedin());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartment());
        }
        // Team size is nullable, so NULL is kept apart from a real count of 0.
        if (value.getTeamSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTeamSize());
        }
        if (value.getTeamSizeUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTeamSizeUpdatedAt());
        }
        // Converts the Boolean into a three-state Integer: true becomes 1, false becomes 0 and
        // null becomes NULL, so an unknown flag survives the round trip and is not read back as
        // false.
        final Integer _tmp;
        if (value.getVip() == null) {
          _tmp = null;
        } else {
          _tmp = value.getVip() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.getOther() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getOther() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getBuyer() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getBuyer() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getCustomer() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getCustomer() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastname());
        }
        if (value.getExpertises() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExpertises());
        }
        if (value.getFunctions() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFunctions());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCompany());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAddress());
        }
        if (value.getRank() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRank());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPictureUrl());
        }
        // Id comes last because it is the last column named in the INSERT list.
        stmt.bindLong(23, value.getId());
      }
    };
    this.__updateAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception rather than
        // skip or replace the row. Only the row whose id matches the WHERE placeholder is touched.
        return "UPDATE OR ABORT `contact` SET `title` = ?,`job` = ?,`email` = ?,`linkedin` = ?,`department` = ?,`team_size` = ?,`team_size_updated_at` = ?,`vip` = ?,`other` = ?,`buyer` = ?,`customer` = ?,`created_at` = ?,`updated_at` = ?,`firstname` = ?,`lastname` = ?,`expertises` = ?,`functions` = ?,`company` = ?,`description` = ?,`address` = ?,`rank` = ?,`picture_url` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        // Positions 1 to 22 are the same as in the insert binding, so a change to one bind method
        // needs the same change in the other.
        stmt.bindLong(1, value.getTitle());
        if (value.getJob() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJob());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getLinkedin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkedin());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartment());
        }
        if (value.getTeamSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTeamSize());
        }
        if (value.getTeamSizeUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTeamSizeUpdatedAt());
        }
        final Integer _tmp;
        if (value.getVip() == null) {
          _tmp = null;
        } else {
          _tmp = value.getVip() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.getOther() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getOther() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getBuyer() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getBuyer() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getCustomer() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getCustomer() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastname());
        }
        if (value.getExpertises() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExpertises());
        }
        if (value.getFunctions() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFunctions());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCompany());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAddress());
        }
        if (value.getRank() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRank());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPictureUrl());
        }
        // Position 23 sets the id column to itself. Position 24 selects the row, so the update can
        // never move a contact to a different id.
        stmt.bindLong(23, value.getId());
        stmt.bindLong(24, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Having no WHERE clause, this statement removes every row in the table.
        final String _query = "DELETE FROM contact";
        return _query;
      }
    };
  }

  /**
   * Every field maps to a native SQLite type through the branches above, so Room needs no type
   * converters for this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final ArrayList<Contact> contacts) {
    // Room's guard that throws if this blocking call is made in a way that conflicts with an open
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction. If any row throws, setTransactionSuccessful
      // is skipped and no row from the list is kept. An empty list inserts nothing and the
      // transaction still commits.
      __insertionAdapterOfContact.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when the transaction was marked successful; otherwise it rolls
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void updateContact(final Contact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose id equals the contact's id. If no row has that id, zero rows change
      // and no error is raised. A constraint violation throws and rolls the transaction back.
      __updateAdapterOfContact.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and is returned in the finally block,
    // so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement can be acquired again by the next
      // deleteAll call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<List<Contact>> getAll() {
    final String _sql = "SELECT * FROM contact";
    // The query has no placeholders, so zero bind arguments are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until a subscriber arrives. Each subscription calls call again and re-reads the
    // table with the same statement object.
    return Maybe.fromCallable(new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        // Runs synchronously on whichever thread subscribes, so any threading comes from the Rx
        // scheduler the caller applies.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * gives no fixed order in code. A column
          // missing from the table makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfTeamSize = CursorUtil.getColumnIndexOrThrow(_cursor, "team_size");
          final int _cursorIndexOfTeamSizeUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "team_size_updated_at");
          final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final int _cursorIndexOfBuyer = CursorUtil.getColumnIndexOrThrow(_cursor, "buyer");
          final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfExpertises = CursorUtil.getColumnIndexOrThrow(_cursor, "expertises");
          final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_url");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presizes the list to the row count so adding every row needs no regrowth.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop ends after the last row.
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            // Title is read with getInt and no null check, matching how it is bound on write.
            _item.setTitle(_cursor.getInt(_cursorIndexOfTitle));
            final String _tmpJob;
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _tmpJob = null;
            } else {
              _tmpJob = _cursor.getString(_cursorIndexOfJob);
            }
            _item.setJob(_tmpJob);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpLinkedin;
            if (_cursor.isNull(_cursorIndexOfLinkedin)) {
              _tmpLinkedin = null;
            } else {
              _tmpLinkedin = _cursor.getString(_cursorIndexOfLinkedin);
            }
            _item.setLinkedin(_tmpLinkedin);
            final String _tmpDepartment;
            if (_cursor.isNull(_cursorIndexOfDepartment)) {
              _tmpDepartment = null;
            } else {
              _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
            }
            _item.setDepartment(_tmpDepartment);
            final Integer _tmpTeamSize;
            // Mirrors the write side: a NULL team size becomes a null Integer, not 0.
            if (_cursor.isNull(_cursorIndexOfTeamSize)) {
              _tmpTeamSize = null;
            } else {
              _tmpTeamSize = _cursor.getInt(_cursorIndexOfTeamSize);
            }
            _item.setTeamSize(_tmpTeamSize);
            final String _tmpTeamSizeUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfTeamSizeUpdatedAt)) {
              _tmpTeamSizeUpdatedAt = null;
            } else {
              _tmpTeamSizeUpdatedAt = _cursor.getString(_cursorIndexOfTeamSizeUpdatedAt);
            }
            _item.setTeamSizeUpdatedAt(_tmpTeamSizeUpdatedAt);
            final Boolean _tmpVip;
            // Boolean columns are read in two steps: first NULL-aware into an Integer, then
            // converted to a Boolean.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfVip)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfVip);
            }
            if (_tmp == null) {
              _tmpVip = null;
            } else {
              // Any nonzero value reads as true, so a stored 1 or 2 both give true and only 0
              // gives false. NULL was already turned into null above.
              _tmpVip = _tmp != 0;
            }
            _item.setVip(_tmpVip);
            final Boolean _tmpOther;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOther)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOther);
            }
            if (_tmp_1 == null) {
              _tmpOther = null;
            } else {
              _tmpOther = _tmp_1 != 0;
            }
            _item.setOther(_tmpOther);
            final Boolean _tmpBuyer;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBuyer)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBuyer);
            }
            if (_tmp_2 == null) {
              _tmpBuyer = null;
            } else {
              _tmpBuyer = _tmp_2 != 0;
            }
            _item.setBuyer(_tmpBuyer);
            final Boolean _tmpCustomer;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCustomer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCustomer);
            }
            if (_tmp_3 == null) {
              _tmpCustomer = null;
            } else {
              _tmpCustomer = _tmp_3 != 0;
            }
            _item.setCustomer(_tmpCustomer);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            _item.setFirstname(_tmpFirstname);
            final String _tmpLastname;
            if (_cursor.isNull(_cursorIndexOfLastname)) {
              _tmpLastname = null;
            } else {
              _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            }
            _item.setLastname(_tmpLastname);
            final String _tmpExpertises;
            if (_cursor.isNull(_cursorIndexOfExpertises)) {
              _tmpExpertises = null;
            } else {
              _tmpExpertises = _cursor.getString(_cursorIndexOfExpertises);
            }
            _item.setExpertises(_tmpExpertises);
            final String _tmpFunctions;
            if (_cursor.isNull(_cursorIndexOfFunctions)) {
              _tmpFunctions = null;
            } else {
              _tmpFunctions = _cursor.getString(_cursorIndexOfFunctions);
            }
            _item.setFunctions(_tmpFunctions);
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            _item.setCompany(_tmpCompany);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getString(_cursorIndexOfRank);
            }
            _item.setRank(_tmpRank);
            final String _tmpPictureUrl;
            if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
              _tmpPictureUrl = null;
            } else {
              _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            }
            _item.setPictureUrl(_tmpPictureUrl);
            // Id is read as an int even though it was bound with bindLong.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          // An empty table yields an empty list. The Maybe then emits that empty list with
          // success; it does not complete empty.
          return _result;
        } finally {
          // The cursor is closed in finally, so it is freed even if a column lookup or a setter
          // throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled RoomSQLiteQuery to Room once the Callable is garbage collected. Until
        // then, repeated subscriptions reuse the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<String> getLastUpdate() {
    // Timestamps are stored as text, so DESC orders them by string comparison. For example, the
    // value 2 sorts above 10. SQLite ranks NULL below every value, so a NULL updated_at comes last
    // here and is returned only if every row's updated_at is NULL.
    final String _sql = "SELECT updated_at FROM contact ORDER BY updated_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // moveToFirst returns false when the table has no rows.
          if(_cursor.moveToFirst()) {
            // Index 0 is the only column, because the query selects just updated_at.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            // When the result is null, because the table is empty or the newest value is NULL,
            // RxJava 2's Maybe.fromCallable completes empty rather than emitting a value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
