/*
 * Inserts or replaces one favorite inside a transaction on the DAO's database and returns Unit,
 * discarding the row id.
 */
package app.datasource;

import java.util.concurrent.Callable;

import app.entity.FavoriteEntity;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class FavoriteInsertCallable implements Callable<Unit> {
  public final FavoriteDaoImpl dao;

  public final FavoriteEntity favorite;

  public FavoriteInsertCallable(FavoriteDaoImpl dao, FavoriteEntity favorite) {
    this.dao = dao;
    this.favorite = favorite;
  }

  @Override
  public Unit call() {
    final RoomDatabase __db = dao.__db;
    // begin transaction
    __db.beginTransaction();
    // If bind or executeInsert throws, the transaction is never marked successful, so
    // endTransaction rolls it back and the exception propagates.
    try {
      final FavoriteInsertAdapter adapter = dao.__insertionAdapterOfFavoriteEntity;
      // The shared adapter statement is acquired here and released in the inner finally right
      // after it executes, before the transaction ends.
      final SupportSQLiteStatement _stmt = adapter.acquire();
      try {
        adapter.bind(_stmt, favorite);
        // executes the insert
        _stmt.executeInsert();
      } finally {
        adapter.release(_stmt);
      }
      // mark the transaction successful
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // end transaction
      __db.endTransaction();
    }
  }
}
