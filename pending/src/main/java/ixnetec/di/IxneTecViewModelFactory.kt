/*
 * Builds the use case implementation by resolving its data source from the scope on each creation;
 * any parameters passed at lookup are ignored.
 */
package ixnetec.di

import datasource.BankSulselbarDataSource
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import usecase.BankSulselbarUseCase
import usecase.BankSulselbarUseCaseImpl

val IxneTecViewModelFactory: Scope.(ParametersHolder) -> BankSulselbarUseCase = {
    BankSulselbarUseCaseImpl(get<BankSulselbarDataSource>())
}
