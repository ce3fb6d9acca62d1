/*
 * Linear search that maps a dinas name back to its list position, writing the result through a
 * shared reference instead of returning it.
 */
package app.request.listeners

import android.text.TextUtils
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import kotlin.jvm.internal.Ref

// Stores in indexRef the position of the first dinas whose name equals textInput
fun getDinasPositionByText(textInput: String?, viewModel: CreateRequestViewModel, indexRef: Ref.ObjectRef<Int>) {
    // Null or empty text, or a text that matches no name, leaves indexRef unchanged, so the
    // caller's initial value stands.
    if (!TextUtils.isEmpty(textInput)) {
        val dinasList = viewModel.dinasList
        val size = dinasList.size
        var index = 0
        while (index < size) {
            if ("" + viewModel.dinasList.get(index).name == textInput) {
                indexRef.element = index
                return
            }
            index++
        }
    }
}
