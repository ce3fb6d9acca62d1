package app.datasource;

import java.util.concurrent.Callable;

import app.entity.FavoriteEntity;
import o1.s_2;
import s1.f_2;
import xh.j_2;

/**
 * Inserts or replaces one favorite inside a transaction; the result of the insert is not returned.
 */
public final class FavoriteInsertCallable implements Callable<j_2> {
  public final FavoriteDaoImpl dao;

  public final FavoriteEntity favorite;

  public FavoriteInsertCallable(FavoriteDaoImpl dao, FavoriteEntity favorite) {
    this.dao = dao;
    this.favorite = favorite;
  }

  @Override
  public j_2 call() {
    final s_2 __db = dao.__db;
    // begin transaction
    __db.c();
    // If binding or the insert throws, the success mark is skipped and ending the transaction
    // discards the write.
    try {
      final FavoriteInsertAdapter adapter = dao.__insertionAdapterOfFavoriteEntity;
      final f_2 _stmt = adapter.a();
      try {
        adapter.d(_stmt, favorite);
        // executes the insert
        _stmt.r0();
      } finally {
        // In finally so the statement is handed back even when the insert fails.
        adapter.c(_stmt);
      }
      // mark the transaction successful
      __db.d.N().F();
      return j_2.a;
    } finally {
      // end transaction
      __db.f();
    }
  }
}
