package database

import app.datasource.DataSource
import com.valdevel.data_common.database.CommonDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

public object AltDaoProvider : (Scope, ParametersHolder) -> DataSource {

    /**
     * params is ignored; each call resolves CommonDatabase from scope and returns its getAreaDao().
     */
    public override fun invoke(scope: Scope, params: ParametersHolder): DataSource {
        val db = scope.get<CommonDatabase>() as CommonDatabase
        return db.getAreaDao()
    }
}
