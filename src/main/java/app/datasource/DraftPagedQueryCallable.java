/*
 * Reads one page of drafts for fetchItems. It runs the bound query, maps each cursor row into a
 * DraftEntity in the order the SQL sorted them, and returns the list. The cursor and the pooled
 * query are both released on exit, so an instance serves a single call.
 */
package app.datasource;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.DraftEntity;

public final class DraftPagedQueryCallable implements Callable<List<DraftEntity>> {
  public final DraftDaoImpl dao;

  public final RoomSQLiteQuery query;

  public DraftPagedQueryCallable(DraftDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<DraftEntity> call() {
    // The null argument means no cancellation signal reaches this query.
    final Cursor _cursor = dao.__db.query(query, null);
    try {
      // Indexes are resolved once, outside the row loop. A missing column makes
      // getColumnIndexOrThrow throw before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKabKotaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kabKotaId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // The list is sized to the row count up front. Under LIMIT pageSize it holds at most
      // pageSize drafts, and an empty page gives an empty list, never null.
      final List<DraftEntity> _result = new ArrayList<DraftEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, newest
      // updatedAt first.
      while(_cursor.moveToNext()) {
        final DraftEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpKabKotaId;
        _tmpKabKotaId = _cursor.getInt(_cursorIndexOfKabKotaId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpServiceName;
        // Text columns stored as NULL come back as Java null. The numeric columns are read without
        // an isNull check.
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
        _item = new DraftEntity(_tmpId,_tmpKabKotaId,_tmpType,_tmpServiceName,_tmpServiceId,_tmpIdentity,_tmpData,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the statement to Room's pool
      // whether mapping finished or threw.
      _cursor.close();
      query.release();
    }
  }
}
