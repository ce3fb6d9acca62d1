package app.datasource;

import android.os.CancellationSignal;

import app.entity.FavoriteEntity;
import o1.i_2;
import o1.s_2;
import o1.u_2;

/**
 * Favorite storage. Every read builds a fresh statement and cancellation signal on each call.
 */
public final class FavoriteDaoImpl implements ProfileSource {
  public final s_2 __db;

  public final FavoriteInsertAdapter __insertionAdapterOfFavoriteEntity;

  public FavoriteDaoImpl(final s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new FavoriteInsertAdapter(__db);
  }

  @Override
  public Object fetchProfile(final String url,
      final ProfileContinuation $completion) {
    final String _sql = "SELECT * FROM FAVORITE_TABLE_NAME where url = ? LIMIT 1";
    // acquire a pooled query holding one argument
    final u_2 _statement = u_2.f(1, _sql);
    int _argIndex = 1;
    // A null url takes its own binding branch instead of the string branch.
    if (url == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.m(_argIndex, url);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return i_2.a(__db, _cancellationSignal, new FavoriteByUrlQueryCallable(this, _statement), $completion);
  }

  @Override
  public Object saveProfile(final FavoriteEntity favorite,
      final ProfileContinuation $completion) {
    // runs the insert inside a transaction
    return i_2.b(__db, new FavoriteInsertCallable(this, favorite), $completion);
  }

  @Override
  public Object fetchSettings(final int kabkotId,
      final SettingsContinuation $completion) {
    // Returns at most five favorites for kabkotId, highest count first. Fewer stored rows give a
    // shorter list, and favorites with equal counts come back in no fixed order.
    final String _sql = "SELECT * FROM FAVORITE_TABLE_NAME where kabkotId = ? ORDER BY count DESC LIMIT 5";
    final u_2 _statement = u_2.f(1, _sql);
    int _argIndex = 1;
    _statement.E(_argIndex, kabkotId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return i_2.a(__db, _cancellationSignal, new FavoriteTopListCallable(this, _statement), $completion);
  }
}
