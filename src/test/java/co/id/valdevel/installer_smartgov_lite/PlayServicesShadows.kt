/*
 * Makes Play services look installed, and answers the location calls with dynamic proxies for
 * Robolectric tests. Every method on those proxies returns an already completed Task.
 * getLastLocation yields the shared position, and every other call yields null. position lives in
 * a companion, so the code under test reads whatever value the test set last.
 */
package co.id.valdevel.installer_smartgov_lite

import android.app.Activity
import android.content.Context
import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/** Robolectric's host has no Google Play services: here they are present. */
@Implements(GoogleApiAvailability::class)
class GoogleApiAvailabilityShadow {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/**
 * The device's location of Play services: location settings are on, and the fused provider's last
 * location is [position]; its other calls succeed with nothing.
 */
@Implements(LocationServices::class)
class LocationServicesShadow {
    companion object {
        /**
         * Shared by every fused client this shadow hands out; when it is null, getLastLocation
         * completes with a null location.
         */
        var position: Location? = null

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = client(SettingsClient::class.java)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client(FusedLocationProviderClient::class.java)

        /**
         * Every interface call reaches this one handler whatever its arguments; only the method
         * name is checked, so each overload named getLastLocation returns position.
         */
        private fun <T> client(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            Tasks.forResult(if (method.name == "getLastLocation") position else null)
        })
    }
}
