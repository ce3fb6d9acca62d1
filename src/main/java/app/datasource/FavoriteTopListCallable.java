/*
 * Reads the ranked favorites list for FavoriteDaoImpl.fetchSettings. It runs the bound query, maps
 * each cursor row into a FavoriteEntity in descending count order, and returns the list. The
 * cursor and the pooled query are released on exit, so an instance serves one call.
 */
package app.datasource;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.entity.FavoriteEntity;

public final class FavoriteTopListCallable implements Callable<List<FavoriteEntity>> {
  public final FavoriteDaoImpl dao;

  public final RoomSQLiteQuery query;

  public FavoriteTopListCallable(FavoriteDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<FavoriteEntity> call() {
    // The null argument means no cancellation signal reaches this query.
    final Cursor _cursor = dao.__db.query(query, null);
    try {
      // Indexes are resolved by column name once, before the loop. A missing column throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKabkotName = CursorUtil.getColumnIndexOrThrow(_cursor, "kabkotName");
      final int _cursorIndexOfKabkotId = CursorUtil.getColumnIndexOrThrow(_cursor, "kabkotId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // The list is presized from the row count. Because of LIMIT 5 it holds at most five items,
      // and a kabkotId with no favorites gives an empty list, not null.
      final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
      // Rows are visited once each, in the count DESC order of the SQL.
      while(_cursor.moveToNext()) {
        final FavoriteEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        // Text columns map NULL to Java null. The integer columns are read without an isNull
        // check.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpKabkotName;
        if (_cursor.isNull(_cursorIndexOfKabkotName)) {
          _tmpKabkotName = null;
        } else {
          _tmpKabkotName = _cursor.getString(_cursorIndexOfKabkotName);
        }
        final int _tmpKabkotId;
        _tmpKabkotId = _cursor.getInt(_cursorIndexOfKabkotId);
        final String _tmpServiceName;
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        final int _tmpServiceId;
        _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item = new FavoriteEntity(_tmpId,_tmpUrl,_tmpKabkotName,_tmpKabkotId,_tmpServiceName,_tmpServiceId,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query runs even when a row fails to map.
      _cursor.close();
      query.release();
    }
  }
}
