/*
 * Maps each ViewState onto the fragment's PDF viewer views. Loading shows the loading layout.
 * Success hides it and renders the file at the given path in pdfView. Error and Empty both hide it
 * and call showPrintReviewError. On success, the empty viewer layout is shown instead whenever
 * rendering does not complete. Views are read through nullable fragment properties, so most steps
 * do nothing when a view is absent.
 */
package app.request

import android.text.TextUtils
import android.view.View
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import pdfsource.FileDocumentSource
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import java.io.File

class PrintReviewStateHandler(private val fragment: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when {
            state is LoadingState -> {
                fragment.pdfLoadingLayout?.visibility = View.VISIBLE
            }
            state is SuccessState -> {
                fragment.pdfLoadingLayout?.visibility = View.GONE
                // The success value is cast to a nullable String, and a null or blank path skips
                // the whole rendering block and leaves the viewer views as they were.
                val path = state.value as String?
                if (!path.isNullOrBlank() && !path.isEmpty()) {
                    fragment.pdfView?.visibility = View.GONE
                    fragment.emptyViewerLayout?.visibility = View.GONE
                    // Render PDF
                    var isEmpty = true
                    fragment.pdfView?.apply {
                        try {
                            visibility = View.VISIBLE
                            fragment.emptyViewerLayout!!.visibility = View.GONE
                            if (!TextUtils.isEmpty(path)) {
                                val configurator = this.a_2(FileDocumentSource(File(path)))
                                configurator.b = true
                                configurator.e = false
                                configurator.c = true
                                configurator.d = 0
                                configurator.f = false
                                configurator.g = null
                                configurator.h = true
                                configurator.i = 0
                                configurator.a()
                                isEmpty = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Example: if FileDocumentSource or a() throws, the stack trace is printed and
                    // isEmpty stays true, so when emptyViewerLayout exists pdfView is hidden and
                    // the empty layout is shown.
                    if (isEmpty) {
                        fragment.emptyViewerLayout?.let {
                            fragment.pdfView!!.visibility = View.GONE
                            fragment.emptyViewerLayout?.visibility = View.VISIBLE
                        }
                    }
                }

            }
            state is ErrorState -> {
                fragment.pdfLoadingLayout?.visibility = View.GONE
                // Error passes false and Empty passes true, and this argument is the only
                // difference between the two branches.
                fragment.showPrintReviewError(false)
            }
            state is EmptyState -> {
                fragment.pdfLoadingLayout?.visibility = View.GONE
                fragment.showPrintReviewError(true)
            }
        }
    }
}
