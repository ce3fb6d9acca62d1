/*
 * Holds the home screen's state: observable results for notifications, loading, blogs and the
 * officer, plus plain menu and blog lists. loadOfficer fills officer synchronously from the stored
 * user data and always posts exactly one state, success or error. The get methods pass `this` to
 * use-case functions through executeUseCase. Those functions take over the loading work.
 */
package id.fendador.feature_installer_pemda.ui.home

import android.text.TextUtils

import kotlin.coroutines.CoroutineContext

import co.id.valdevel.domain_garrodor.data.NotificationDomainDao

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.MenuDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao

import app.prefs.DispatcherProvider
import app.resources4.ErrorState
import app.resources4.ErrorStringResources
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState
import app.session.UserSession
import home.menu.callBlog
import home.menu.callGalteTec
import home.menu.callNotification
import home.menu.callServices
import domain.DomainApi
import category.CategoryRepository
import regional.repository.RegionalDataSource

import java.util.ArrayList

class HomeViewModel(
        val repository: DomainApi,
        val sessionStore: CategoryRepository,
        val preferences: RegionalDataSource
) : BaseViewModel() {
    val notifications = MutableResultLiveData<ViewState<List<NotificationDomainDao>>>()
    val isLoading = MutableResultLiveData<ViewState<Boolean>>()
    /**
     * These lists are plain ArrayLists, not live data, so changing them notifies no observer;
     * readers see changes only when they read the list again.
     */
    val mainMenus = ArrayList<MenuDomainDao>()
    val secondaryMenus = ArrayList<MenuDomainDao>()
    val tertiaryMenus = ArrayList<MenuDomainDao>()
    val blogs = MutableResultLiveData<ViewState<ArrayList<BlogDomainDao>>>()
    val blogList = ArrayList<BlogDomainDao>()
    val officer = MutableResultLiveData<ViewState<OfficerDomainDao>>()

    // officer data comes from the stored user JSON
    fun loadOfficer() {
        // The try covers both the load and the parse, so any exception yields a null user and ends
        // in the auth-failed error state.
        val user: UserDomainDao? = try {
            val json = UserSession.loadUserData()
            // TextUtils.isEmpty is true for both null and zero-length text, so a missing session
            // skips parsing rather than throwing.
            if (!TextUtils.isEmpty(json)) {
                ValdevelApp.jsonConverter.fromJson(UserDomainDao::class.java, json)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing user and a user without officer data take the same path: both produce the
        // auth-failed error.
        val user2 = user?.officerDomainDao
        if (user2 != null) {
            officer.k(SuccessState(user2))
        } else {
            val application = ValdevelApp.getApplicationInstance()
            // The message comes from an app string resource and is wrapped in a bare Throwable
            // with no cause attached.
            val string = application.getString(ErrorStringResources.error_message_auth_failed)
            val exception = Throwable(string)
            officer.k(ErrorState(exception))
        }
    }

    /**
     * Each call builds a new DispatcherProvider and returns its default dispatcher.
     */
    override fun getViewModelScope(): CoroutineContext = DispatcherProvider().defaultDispatcher

    // The home screen's loads, each run as a use case; their steps are in home/menu.
    fun getOfficer() = executeUseCase { callGalteTec(this) }

    fun getServices() = executeUseCase { callServices(this) }

    fun getNotifications() = executeUseCase { callNotification(this) }

    fun getBlogs() = executeUseCase { callBlog(this) }
}
