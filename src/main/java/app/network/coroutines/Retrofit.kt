package app.network.coroutines

typealias Retrofit = retrofit2.Retrofit
typealias ApiProvider = retrofit2.Retrofit
