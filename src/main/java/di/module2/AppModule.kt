package di.module2

import favorite.source.FavoriteDataSource
import favorite.source.FavoriteDataSourceImpl
import org.koin.dsl.module

val appModule = module {
    // factory builds a new FavoriteDataSourceImpl on every injection, with its delegate resolved
    // (its FavoriteDomainService) from the graph.
    factory<FavoriteDataSource> {
        FavoriteDataSourceImpl(
            delegate = get()
        )
    }
}
