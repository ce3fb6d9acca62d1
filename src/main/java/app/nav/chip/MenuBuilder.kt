/*
 * Stores the given Context privately and declares only an empty companion object.
 */
package app.nav.chip

import android.content.Context

class MenuBuilder(private val context: Context) {

    companion object {
    }
}
