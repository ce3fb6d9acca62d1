package app.datasource;

import android.os.CancellationSignal;

import di.c_2;
import app.entity.DraftEntity;
import o1.i_2;
import o1.s_2;
import o1.u_2;
import app.data.repository.CallDraftContinuation;

/**
 * Draft storage over one database. Every read builds its own statement and cancellation signal on
 * each call.
 */
public final class DraftDaoImpl implements DraftSource {
  public final s_2 __db;

  public final DraftInsertAdapter __insertionAdapterOfDraftEntity;

  public final DraftDeleteStatement __preparedStmtOfDeleteItem;

  public DraftDaoImpl(final s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraftEntity = new DraftInsertAdapter(__db);
    this.__preparedStmtOfDeleteItem = new DraftDeleteStatement(__db);
  }

  @Override
  public Object fetchItems(final int kabKotaId, final int offset, final int pageSize,
      final CallDraftContinuation $completion) {
    // Placeholders bind in SQL order: kabKotaId, then pageSize for LIMIT, then offset for OFFSET,
    // which is not the parameter order. With pageSize 20 and offset 40 this returns the 41st to
    // 60th most recently updated drafts.
    final String _sql = "SELECT * FROM DRAFT_TABLE_NAME where kabKotaId = ? ORDER BY updatedAt DESC LIMIT ? OFFSET ?";
    // acquire a pooled query holding three arguments
    final u_2 _statement = u_2.f(3, _sql);
    int _argIndex = 1;
    _statement.E(_argIndex, kabKotaId);
    _argIndex = 2;
    _statement.E(_argIndex, pageSize);
    _argIndex = 3;
    _statement.E(_argIndex, offset);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return i_2.a(__db, _cancellationSignal, new DraftPagedQueryCallable(this, _statement), $completion);
  }

  @Override
  public Object fetchItemsByKey(final int kabKotaId, final int offset, final int pageSize,
      final String key, final CallDraftContinuation $completion) {
    // The same key fills all three LIKE placeholders, so it matches as a substring of serviceName,
    // identity or data. The characters % and _ inside key still act as wildcards.
    final String _sql = "SELECT * FROM DRAFT_TABLE_NAME where kabKotaId = ? and ((serviceName LIKE '%'||?||'%') or (identity LIKE '%'||?||'%') or (data LIKE '%'||?||'%') ) ORDER BY updatedAt DESC LIMIT ? OFFSET ?";
    // The count 6 must match the placeholders: one kabKotaId, three copies of key, then limit and
    // offset.
    final u_2 _statement = u_2.f(6, _sql);
    int _argIndex = 1;
    _statement.E(_argIndex, kabKotaId);
    _argIndex = 2;
    if (key == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.m(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.m(_argIndex, key);
    }
    _argIndex = 4;
    if (key == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.m(_argIndex, key);
    }
    _argIndex = 5;
    _statement.E(_argIndex, pageSize);
    _argIndex = 6;
    _statement.E(_argIndex, offset);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return i_2.a(__db, _cancellationSignal, new DraftSearchQueryCallable(this, _statement), $completion);
  }

  @Override
  public Object fetchById(final long id, final c_2 $completion) {
    // At most one row comes back.
    final String _sql = "SELECT * FROM DRAFT_TABLE_NAME where id = ? LIMIT 1";
    final u_2 _statement = u_2.f(1, _sql);
    int _argIndex = 1;
    _statement.E(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return i_2.a(__db, _cancellationSignal, new DraftByIdQueryCallable(this, _statement), $completion);
  }

  @Override
  public Object saveItem(final DraftEntity draft, final c_2 $completion) {
    // runs the insert inside a transaction
    return i_2.b(__db, new DraftInsertCallable(this, draft), $completion);
  }

  @Override
  public Object deleteItem(final long id, final c_2 $completion) {
    // Same call path as saveItem; the delete callable opens its own transaction.
    return i_2.b(__db, new DraftDeleteCallable(this, id), $completion);
  }
}
