package database

import app.data.repository.CommonRepositoryImpl

public object ServiceProvider : (fk.g_2, ck.a_2) -> Any? {

    /**
     * scope and params are ignored; each call returns a new CommonRepositoryImpl.
     */
    public override fun invoke(scope: fk.g_2, params: ck.a_2): Any? {
        return CommonRepositoryImpl()
    }
}
