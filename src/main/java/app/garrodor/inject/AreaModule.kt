package app.garrodor.inject

import app.area.repository.AreaRepository
import formbuilder.repository.FormBuilderRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/** The area options the form builder's area fields load (AreaBuilderViewModel). */
object AreaModule {
    fun getModule(): Module = module {
        factory<AreaRepository> { FormBuilderRepositoryImpl(get()) }
    }
}
