/*
 * Implements ProfileSource with favorites stored in Room. fetchProfile finds one favorite by url,
 * saveProfile inserts or replaces one inside a transaction, and fetchSettings returns up to five
 * favorites of a kabkotId ranked by count. Each read binds a pooled query and hands it to a
 * callable that releases it. The insert adapter is built once and shared through a public field.
 */
package app.datasource;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.entity.FavoriteEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FavoriteDaoImpl implements ProfileSource {
  public final RoomDatabase __db;

  public final FavoriteInsertAdapter __insertionAdapterOfFavoriteEntity;

  public FavoriteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new FavoriteInsertAdapter(__db);
  }

  @Override
  public Object fetchProfile(final String url,
      final Continuation<? super FavoriteEntity> $completion) {
    final String _sql = "SELECT * FROM FAVORITE_TABLE_NAME where url = ? LIMIT 1";
    // acquire a pooled query holding one argument
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL. url = NULL is never true in SQL, so the lookup then completes with
    // null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The callable owns the bound statement from here on and releases it after reading.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavoriteByUrlQueryCallable(this, _statement), $completion);
  }

  /**
   * The true flag runs the insert on Room's transaction executor, and the call completes with Unit
   * once the row is written.
   */
  @Override
  public Object saveProfile(final FavoriteEntity favorite,
      final Continuation<? super Unit> $completion) {
    // runs the insert inside a transaction
    return CoroutinesRoom.execute(__db, true, new FavoriteInsertCallable(this, favorite), $completion);
  }

  @Override
  public Object fetchSettings(final int kabkotId,
      final Continuation<? super List<FavoriteEntity>> $completion) {
    // Rows come back highest count first, capped at five. With counts 9, 7, 7, 3, 2, 1, the 1 is
    // dropped, and the order between the two 7s is not fixed by the SQL.
    final String _sql = "SELECT * FROM FAVORITE_TABLE_NAME where kabkotId = ? ORDER BY count DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kabkotId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavoriteTopListCallable(this, _statement), $completion);
  }
}
