package app.datasource;

import java.util.concurrent.Callable;

import app.entity.DraftEntity;
import o1.s_2;
import s1.f_2;

/**
 * Inserts one draft inside a transaction and returns the row id of the insert.
 */
public final class DraftInsertCallable implements Callable<Long> {
  public final DraftDaoImpl dao;

  public final DraftEntity draft;

  public DraftInsertCallable(DraftDaoImpl dao, DraftEntity draft) {
    this.dao = dao;
    this.draft = draft;
  }

  @Override
  public Long call() {
    final s_2 __db = dao.__db;
    // begin transaction
    __db.c();
    // If anything in this block throws, the success mark is skipped and ending the transaction
    // discards the insert.
    try {
      final DraftInsertAdapter adapter = dao.__insertionAdapterOfDraftEntity;
      final f_2 _stmt = adapter.a();
      long _result;
      try {
        adapter.d(_stmt, draft);
        // executes the insert and returns the new row id
        _result = _stmt.r0();
      } finally {
        // Runs in finally so the statement goes back to the adapter even if binding or the insert
        // throws.
        adapter.c(_stmt);
      }
      // mark the transaction successful
      __db.d.N().F();
      return _result;
    } finally {
      // end transaction
      __db.f();
    }
  }
}
