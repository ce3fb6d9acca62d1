/*
 * Fetches blogs for the area stored under SELECTED_AREA and publishes at most five of them. The
 * stored JSON is parsed first, and an empty or unparsable value returns before any request. On
 * success the view model's blog list is cleared, refilled and posted in a success state; failure
 * and loading results change nothing.
 */
package home.menu

import android.text.TextUtils
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_common.data.BlogDomainDao
import id.fendador.feature_installer_pemda.ui.home.HomeViewModel
import app.result.Failure
import app.result.Loading
import app.result.Success
import result.Result
import app.resources4.SuccessState

internal suspend fun callBlog(viewModel: HomeViewModel) {
    var domain : LocalGovtDomainDao? = null
    val storedDomain = PreferenceHelper.getString("SELECTED_AREA")
    if (!TextUtils.isEmpty(storedDomain)) try {
        domain = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, storedDomain)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    if (domain == null) return
    val response = viewModel.preferences.getBlogsPage(
        30,
        domain.kabupatenKotaId, false
    ) as Result<List<BlogDomainDao>>

    when (response) {
        is Success -> {
            val blogs = response.data
            viewModel.blogList.clear()
            val blogs5 = arrayListOf<BlogDomainDao>()
            // Example: 12 blogs returned keeps indices 0 to 4, while 3 returned keeps all 3.
            if(blogs.size > 5) {
                blogs5.addAll(blogs.subList(0, 5))
            } else {
                blogs5.addAll(blogs)
            }
            viewModel.blogList.addAll(blogs5)
            viewModel.blogs.k(SuccessState(viewModel.blogList))
        }
        is Failure -> {

        }
        is Loading -> {

        }
    }
}
