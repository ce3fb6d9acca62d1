/*
 * Starts the app's dependency graph and push messaging when the base application asks for its
 * modules. Koin is started with the data, core and feature module lists joined in that order.
 * Firebase is then initialised, and the device subscribes to a topic named after the app.
 */
package co.id.valdevel.installer_smartgov_lite

import com.valdevel.core.ValdevelApp
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import di.modules3.ModuleRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

class App : ValdevelApp() {

    override fun setupModules() {
        startKoin {
            androidContext(this@App)
            logger(AndroidLogger(Level.NONE))
            val listModule = ArrayList<Module>()
            listModule.addAll(ModuleRegistry.dataModules)
            listModule.addAll(ModuleRegistry.coreModules)
            listModule.addAll(ModuleRegistry.featureModules)
            modules(listModule)
        }

        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
        }
        // Spaces are stripped because topic names cannot contain them; for example, an app name "A
        // B" gives the topic "AB".
        FirebaseMessaging.getInstance().subscribeToTopic("${getString(R.string.app_name)}".replace(" ", ""))
    }

    override fun setupDependencies() {

    }

    companion object {
        const val defaultIndex = 0
    }
}
