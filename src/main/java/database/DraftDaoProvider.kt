/*
 * Koin definition for ProfileSource. On each call it fetches the CommonDatabase from the scope and
 * returns its getElementAuthorizationDao(), ignoring params.
 */
package database

import app.datasource.ProfileSource
import com.valdevel.data_common.database.CommonDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

public object DraftDaoProvider : (Scope, ParametersHolder) -> ProfileSource {

    public override fun invoke(scope: Scope, params: ParametersHolder): ProfileSource {
        val db = scope.get<CommonDatabase>() as CommonDatabase
        return db.getElementAuthorizationDao()
    }
}
