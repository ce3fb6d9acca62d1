/*
 * Declares an empty class with a bare companion object, which can be a receiver for extension
 * functions.
 */
package app.datastore

class PreferencesDataStore {

    companion object
}
