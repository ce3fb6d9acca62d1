/*
 * Abstract Room database; Room's generated subclass implements both accessors, returning a
 * DataSource and a ProfileSource.
 */
package com.valdevel.data_common.database

import app.datasource.DataSource
import app.datasource.ProfileSource
import androidx.room.RoomDatabase

abstract class CommonDatabase: RoomDatabase() {
    abstract fun getAreaDao(): DataSource
    abstract fun getElementAuthorizationDao(): ProfileSource
}
