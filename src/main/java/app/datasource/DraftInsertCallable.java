/*
 * Inserts or replaces one draft inside a transaction on the DAO's database and returns the row id
 * that executeInsert reports.
 */
package app.datasource;

import java.util.concurrent.Callable;

import app.entity.DraftEntity;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DraftInsertCallable implements Callable<Long> {
  public final DraftDaoImpl dao;

  public final DraftEntity draft;

  public DraftInsertCallable(DraftDaoImpl dao, DraftEntity draft) {
    this.dao = dao;
    this.draft = draft;
  }

  @Override
  public Long call() {
    final RoomDatabase __db = dao.__db;
    // begin transaction
    __db.beginTransaction();
    // If bind or executeInsert throws, setTransactionSuccessful is skipped, so endTransaction
    // rolls the transaction back and the exception reaches the caller.
    try {
      final DraftInsertAdapter adapter = dao.__insertionAdapterOfDraftEntity;
      // The adapter's statement is shared. The inner finally releases it right after executing,
      // before the transaction is marked successful or ended.
      final SupportSQLiteStatement _stmt = adapter.acquire();
      long _result;
      try {
        adapter.bind(_stmt, draft);
        // executes the insert and returns the new row id
        _result = _stmt.executeInsert();
      } finally {
        adapter.release(_stmt);
      }
      // mark the transaction successful
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // end transaction
      __db.endTransaction();
    }
  }
}
