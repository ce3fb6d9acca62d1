/*
 * Runs the app's Room database under Robolectric through the objects served by the already started
 * Koin graph, so each test uses the same DataSource, ProfileSource, FavoriteDomainService and
 * CommonDatabase as the app. Suspend calls run inside runBlocking. After each test the database is
 * closed and then Koin is stopped; the order matters because the database itself is fetched from
 * Koin.
 */
package database

import android.database.sqlite.SQLiteDatabase
import app.datasource.DataSource
import app.datasource.ProfileSource
import app.entity.DraftEntity
import app.entity.FavoriteEntity
import com.valdevel.data_common.database.CommonDatabase
import domain.favorite.FavoriteDomainService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Result

/** The Room database as the app's Koin serves it: drafts, favourites and the 1->2 migration. */
@RunWith(RobolectricTestRunner::class)
class CommonDatabaseTest {

    @After
    fun stop() {
        GlobalContext.get().get<CommonDatabase>().close()
        // Each test's application starts Koin again.
        stopKoin()
    }

    @Test
    fun draftIsSavedReadUpdatedAndDeleted() = runBlocking {
        val drafts = GlobalContext.get().get<DataSource>()
        // The second field (3) is what the page queries filter by, and the last (100) is the
        // update time that the copy below changes.
        val draft = DraftEntity(7, 3, 1, "KTP", 11, "3201", "{\"a\":1}", 100)

        drafts.saveItem(draft)
        assertEquals(draft, drafts.fetchById(7))

        val updated = draft.copy(data = "{\"a\":2}", updatedAt = 200)
        // Saving the same id again replaces the row: fetchById returns the update, and the page
        // holds it only once.
        drafts.saveItem(updated)
        assertEquals(updated, drafts.fetchById(7))
        assertEquals(listOf(updated), drafts.fetchItems(3, 0, 10))
        // The key is matched inside the stored JSON, so the substring "a":2 finds the updated
        // draft.
        assertEquals(listOf(updated), drafts.fetchItemsByKey(3, 0, 10, "\"a\":2"))
        // Category 4 has no drafts, so its page is empty.
        assertTrue(drafts.fetchItems(4, 0, 10).isEmpty())

        drafts.deleteItem(7)
        assertNull(drafts.fetchById(7))
        assertTrue(drafts.fetchItems(3, 0, 10).isEmpty())
    }

    @Test
    fun draftPagesAreNewestFirst() = runBlocking {
        val drafts = GlobalContext.get().get<DataSource>()
        // Ids 1 to 5 get update times 10 to 50, all in category 3, so newest first is 5, 4, 3, 2,
        // 1: offset 2 skips 5 and 4, and size 2 gives 3 and 2.
        for (id in 1L..5L) drafts.saveItem(DraftEntity(id, 3, 1, "S$id", 1, null, null, id * 10))

        // LIMIT takes the page size, OFFSET the offset.
        assertEquals(listOf(3L, 2L), drafts.fetchItems(3, 2, 2).map { it.id })
        // The key S4 matches only draft 4, by its name field.
        assertEquals(listOf(4L), drafts.fetchItemsByKey(3, 0, 10, "S4").map { it.id })
    }

    @Test
    fun favouriteIsSavedReadAndUpdated() = runBlocking {
        val favourites = GlobalContext.get().get<ProfileSource>()
        // The URL is the lookup key for fetchProfile, and the last field is the use count.
        val favourite = FavoriteEntity(1, "smartgovlite://ktp", "Kota", 3, "KTP", 11, 1)

        favourites.saveProfile(favourite)
        assertEquals(favourite, favourites.fetchProfile("smartgovlite://ktp"))
        assertNull(favourites.fetchProfile("smartgovlite://other"))

        val updated = favourite.copy(count = 2)
        // Saving id 1 again replaces it rather than adding a second favourite.
        favourites.saveProfile(updated)
        assertEquals(updated, favourites.fetchProfile("smartgovlite://ktp"))

        favourites.saveProfile(FavoriteEntity(2, "smartgovlite://kk", "Kota", 3, "KK", 12, 5))
        favourites.saveProfile(FavoriteEntity(3, "smartgovlite://akta", "Lain", 4, "Akta", 13, 9))
        // Favourite 3 is in kabkot 4 and is left out. Of the two in kabkot 3, the expected order
        // puts 2 (count 5) before 1 (count 2).
        assertEquals(listOf(2L, 1L), favourites.fetchSettings(3).map { it.id })
    }

    @Test
    fun favouriteServiceCountsSavesAndDeletesDrafts() = runBlocking {
        val service = GlobalContext.get().get<FavoriteDomainService>()

        service.addFavoriteDomain("smartgovlite://ktp", "Kota", 3, "KTP", 11)
        // The second add for the same URL raises the count of the one favourite instead of adding
        // another, so the list holds one entry with count 2.
        service.addFavoriteDomain("smartgovlite://ktp", "Kota", 3, "KTP", 11)
        val favourites = (service.getFavoriteDomainsByCategory(3) as Result.Success).data
        assertEquals(listOf(2), favourites.map { it.count })

        GlobalContext.get().get<DataSource>().saveItem(DraftEntity(5, 3, 1, "KTP", 11, null, "{}", 1))
        // The page and delete calls of the service act on drafts: draft 5 of category 3 is listed,
        // then deleted, after which even a search for KTP finds nothing.
        assertEquals(listOf(5L), (service.getFavoriteDomainPage(0, 10, 3, null) as Result.Success).data.map { it.id })
        service.deleteFavoriteDomain(5)
        assertTrue((service.getFavoriteDomainPage(0, 10, 3, "KTP") as Result.Success).data.isEmpty())
    }

    @Test
    fun version1DatabaseIsMigratedTo2() = runBlocking {
        // Version 1 held only the favourites; the migration adds the drafts table.
        val context = RuntimeEnvironment.getApplication()
        // The old file is written at the path the app's database opens, before Room's first
        // access, so Room finds a version 1 database and migrates it.
        val file = context.getDatabasePath("FENDADOR_COMMON_DB")
        // mkdirs makes sure the databases folder exists before SQLite creates the file in it.
        file.parentFile!!.mkdirs()
        // use closes this connection before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE IF NOT EXISTS `FAVORITE_TABLE_NAME` (`id` INTEGER NOT NULL, `url` TEXT, `kabkotName` TEXT, `kabkotId` INTEGER NOT NULL, `serviceName` TEXT, `serviceId` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL(
                "INSERT INTO FAVORITE_TABLE_NAME (id, url, kabkotName, kabkotId, serviceName, serviceId, count) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(1L, "smartgovlite://ktp", "Kota", 3, "KTP", 11, 4)
            )
            // Setting version writes SQLite's user_version, which Room reads to pick the 1->2
            // migration.
            old.version = 1
        }

        val favourites = GlobalContext.get().get<ProfileSource>()
        // The row written by hand survives the migration unchanged, count 4 included.
        assertEquals(FavoriteEntity(1, "smartgovlite://ktp", "Kota", 3, "KTP", 11, 4), favourites.fetchProfile("smartgovlite://ktp"))

        val drafts = GlobalContext.get().get<DataSource>()
        val draft = DraftEntity(9, 3, 1, "KTP", 11, null, "{}", 1)
        // Saving a draft works only if the migration created the drafts table.
        drafts.saveItem(draft)
        assertEquals(draft, drafts.fetchById(9))
        // The file reports version 2 once Room has opened and migrated it.
        assertEquals(2, GlobalContext.get().get<CommonDatabase>().openHelper.readableDatabase.version)
    }
}
