/*
 * Runs the url lookup that FavoriteDaoImpl.fetchProfile prepares and maps the first row into a
 * FavoriteEntity, or returns null when no favorite has that url. The bound query is released on
 * exit together with the cursor, so the instance is used for one call.
 */
package app.datasource;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import app.entity.FavoriteEntity;

public final class FavoriteByUrlQueryCallable implements Callable<FavoriteEntity> {
  public final FavoriteDaoImpl dao;

  public final RoomSQLiteQuery query;

  public FavoriteByUrlQueryCallable(FavoriteDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public FavoriteEntity call() {
    // The null argument means no cancellation signal reaches this query.
    final Cursor _cursor = dao.__db.query(query, null);
    try {
      // All seven column indexes are resolved before reading. A missing column throws from
      // getColumnIndexOrThrow.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKabkotName = CursorUtil.getColumnIndexOrThrow(_cursor, "kabkotName");
      final int _cursorIndexOfKabkotId = CursorUtil.getColumnIndexOrThrow(_cursor, "kabkotId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final FavoriteEntity _result;
      // The SQL's LIMIT 1 leaves at most one row. An empty cursor, including the case of a null
      // url, yields null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        // url, kabkotName and serviceName are nullable text and map NULL to null. id, kabkotId,
        // serviceId and count are read without an isNull check.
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
        _result = new FavoriteEntity(_tmpId,_tmpUrl,_tmpKabkotName,_tmpKabkotId,_tmpServiceName,_tmpServiceId,_tmpCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to Room's pool, on both the success path
      // and the exception path.
      _cursor.close();
      query.release();
    }
  }
}
