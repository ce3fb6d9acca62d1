/*
 * Callback that opens the group detail screen for a widget from the map information fragment. It
 * first overwrites the widget's title with the localized detail-service string.
 */
package app.detail

import app.res.ids.StringRes
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment

class OpenGroupDetailAction(
    private val fragment: MapInformationFragment
) : (FormBuilderDomainDao) -> Unit {
    override fun invoke(widgetDetail: FormBuilderDomainDao) {
        val detailKey = fragment.getString(StringRes.detail_service)
        // The title is written onto the passed object itself, so the caller's instance keeps the
        // new title.
        widgetDetail.title = detailKey
        GroupDetailFragment.launch(
            fragment,
            null,
            widgetDetail,
            0,
            -1
        )
    }

}
