package app.datasource;

import java.util.concurrent.Callable;

import o1.s_2;
import s1.f_2;
import xh.j_2;

/**
 * Deletes one draft by id inside a transaction.
 */
public final class DraftDeleteCallable implements Callable<j_2> {
  public final DraftDaoImpl dao;

  public final long id;

  public DraftDeleteCallable(DraftDaoImpl dao, long id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public j_2 call() {
    final DraftDeleteStatement statement = dao.__preparedStmtOfDeleteItem;
    // The statement is taken and bound before the transaction starts, and handed back only after
    // it ends.
    final f_2 _stmt = statement.a();
    int _argIndex = 1;
    _stmt.E(_argIndex, id);
    final s_2 __db = dao.__db;
    // begin transaction
    __db.c();
    try {
      // executes the delete
      _stmt.q();
      // mark the transaction successful
      __db.d.N().F();
      return j_2.a;
    } finally {
      // end transaction
      __db.f();
      // Released in finally, so a failing delete still returns the statement.
      statement.c(_stmt);
    }
  }
}
