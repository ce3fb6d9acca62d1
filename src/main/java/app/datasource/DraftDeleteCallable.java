/*
 * Deletes one draft by id inside its own transaction, using the delete statement that a
 * DraftDaoImpl shares across calls, and returns Unit.
 */
package app.datasource;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DraftDeleteCallable implements Callable<Unit> {
  public final DraftDaoImpl dao;

  public final long id;

  public DraftDeleteCallable(DraftDaoImpl dao, long id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public Unit call() {
    final DraftDeleteStatement statement = dao.__preparedStmtOfDeleteItem;
    // The statement comes from a SharedSQLiteStatement that is reused across calls. It must be
    // handed back in the finally block even when the delete throws.
    final SupportSQLiteStatement _stmt = statement.acquire();
    int _argIndex = 1;
    // The id fills the single ? of the DELETE ... WHERE id = ? text.
    _stmt.bindLong(_argIndex, id);
    final RoomDatabase __db = dao.__db;
    // begin transaction
    __db.beginTransaction();
    try {
      // executes the delete
      _stmt.executeUpdateDelete();
      // mark the transaction successful
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // end transaction
      __db.endTransaction();
      // Release happens after endTransaction, so the statement is returned whether the transaction
      // committed or rolled back.
      statement.release(_stmt);
    }
  }
}
