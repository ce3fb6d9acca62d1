/*
 * Runs the single-row lookup that DraftDaoImpl.fetchById prepares and turns the first cursor row
 * into one DraftEntity, or null when nothing matches. The query arrives already bound. It is
 * released here after the cursor is closed, so the same instance must not be called again once it
 * has returned.
 */
package app.datasource;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import app.entity.DraftEntity;

public final class DraftByIdQueryCallable implements Callable<DraftEntity> {
  public final DraftDaoImpl dao;

  public final RoomSQLiteQuery query;

  public DraftByIdQueryCallable(DraftDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public DraftEntity call() {
    // The null argument means no cancellation signal reaches this query. The signal that fetchById
    // creates goes only to CoroutinesRoom.execute.
    final Cursor _cursor = dao.__db.query(query, null);
    try {
      // Every column index is looked up by name once, before any row is read.
      // getColumnIndexOrThrow throws if a column is missing, so a renamed column fails here
      // instead of yielding shifted values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKabKotaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kabKotaId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final DraftEntity _result;
      // The SQL ends in LIMIT 1, so at most one row exists. On an empty cursor moveToFirst returns
      // false and the result is null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpKabKotaId;
        _tmpKabKotaId = _cursor.getInt(_cursorIndexOfKabKotaId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpServiceName;
        // Text columns are checked with isNull so that a SQL NULL becomes a Java null. The numeric
        // columns are read without that check.
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        final int _tmpServiceId;
        _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result = new DraftEntity(_tmpId,_tmpKabKotaId,_tmpType,_tmpServiceName,_tmpServiceId,_tmpIdentity,_tmpData,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      query.release();
    }
  }
}
