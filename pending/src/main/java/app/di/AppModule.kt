package app.di

import app.invoice.InvoiceQrisSource

object AppModule {

    // Registers InvoiceQrisSource as a factory built by ServiceDefinition
    val module: bk.a_2 = be.d_2.t {
        val module = it
        // The same root qualifier goes into both the definition and the factory key, so they must
        // stay identical.
        val rootQualifier = ek.c_2.f
        val definition = yj.a_2<InvoiceQrisSource>(
            rootQualifier,
            InvoiceQrisSource::class,
            null,
            ServiceDefinition,
            yj.c_2.Factory,
            emptyList()
        )
        val factory = ad.p_2.n(
            definition,
            module,
            be.d_2.o(definition.b, null, rootQualifier),
            false
        )
        Pair(module, factory)
    }
}
