/*
 * Shared constants and helpers for the form builder widgets. They cover mode numbers compared
 * against a checker's role, string keys for tagging and finding views, an authorization check
 * against the signed-in user and officer, and margin setters that work in dp. Each key helper
 * appends an element id, form id or index to a fixed prefix, so the same input always yields the
 * same tag.
 */
package app.formbuilder.widget

import android.view.View
import android.view.ViewGroup
import com.valdevel.domain_form_builder.data.ElementAuthorizationDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import app.session.UserSession
import app.viewutil.DensityUtils
import util.StringUtils

/**
 * Mode values, view tag keys and margin helpers shared by the form builder widgets. The prefixes
 * and suffixes are public so that views can be tagged and found with identical strings.
 */
internal object WidgetUtils {

    /**
     * modeElements and modeOfficer share the value 1, so a role of 1 equals both.
     * areaResultCoroutine and formBuilderDataCoroutine compare against modeOfficer.
     */
    val modeElements: Int = 1
    val modeBoth: Int = 2
    val modeMixed: Int = 3
    val modeOfficer: Int = 1
    val invalidId: Int = -1
    val formKeyPrefix: String = "FORMBUILDER_WIDGET_" + "FORM_"
    val titleKeyPrefix: String = "FORMBUILDER_WIDGET_" + "TITLE_"
    val viewKeyPrefix: String = "FORMBUILDER_WIDGET_" + "VIEW_"
    val mapKeyPrefix: String = "WIDGET_MAP_"
    val supportMapKeyPrefix: String = "WIDGET_SUPPORT_MAP_FRAGMENT_ELEMENT_"
    val videoKeyPrefix: String = "WIDGET_MEDIA_VIDEO_"
    val errorLayoutKeyPrefix: String = "WIDGET_MEDIA_ERROR_LAYOUT_"
    val errorTextKeyPrefix: String = "WIDGET_MEDIA_ERROR_LAYOUT_TEXT_"
    val infoListKeyPrefix: String = "WIDGET_INFO_LIST_"
    val infoListTitleKeyPrefix: String = "WIDGET_INFO_LIST_TITLE_"
    val infoMapLayoutKeyPrefix: String = "WIDGET_INFO_MAP_LAYOUT_"
    val infoMapTextKeyPrefix: String = "WIDGET_INFO_MAP_TEXTVIEW_"
    val areaLoadingSuffix: String = "_AREA_LOADING"
    val areaRefreshSuffix: String = "_AREA_REFRESH"
    val areaDataSuffix: String = "_AREA_DATA"
    val recyclerDescriptionSuffix: String = "_RECYCLER_DESCRIPTION"
    val elementDaoKey: String = "WIDGET_FILE_ELEMENT_DAO"
    val selectedElementDaoKey: String = "SELECTED_WIDGET_FILE_ELEMENT_DAO"
    val fileLayoutDownloadKeyPrefix: String = "WIDGET_FILE_LAYOUT_DOWNLOAD_"
    val fileHintKey: String = "WIDGET_FILE_HINT"
    val fileCancelKey: String = "WIDGET_FILE_CANCEL"
    val fileUploadKey: String = "WIDGET_FILE_UPLOAD"

    // Reference types: 1 user id, 2 user role, 3 dinas, 4 pegawai, any other divisi
    fun isAuthorized(dao: ElementDomainDao): Boolean {
        // Both a user and an officer session are required, even for types 1 and 2, which read only
        // the user. Without both, or with no authorization entries, the result is false. The first
        // matching entry ends the loop.
        val userDomainDao = UserSession.getUserDomainDao()
        var any: ElementAuthorizationDomainDao? = null
        if (userDomainDao != null) {
            val officerDomainDao = UserSession.getOfficerDomainDao()
            if (officerDomainDao != null) {
                for (element in dao.elementAuthorization) {
                    val type = element.referenceType
                    val referenceId = element.referenceId
                    var valid: Boolean = if (type == 1) {
                        val id = userDomainDao.id
                        id != null && referenceId == id
                    } else if (type == 2) {
                        // Matches if any of the user's roles has a non-null id equal to the
                        // reference id. Null roles count as no match.
                        userDomainDao.roles?.any { r -> r.id != null && r.id == referenceId } ?: false
                    } else {
                        if (type == 3) {
                            val dinasId = officerDomainDao.dinasId
                            referenceId == dinasId
                        } else {
                            if (type == 4) {
                                val pegawaiId = officerDomainDao.pegawaiId
                                referenceId == pegawaiId
                            } else {
                                val divisiId = officerDomainDao.divisiId
                                referenceId == divisiId
                            }
                        }
                    }
                    if (valid) {
                        any = element
                        break
                    }
                }
                return any != null
            }
        }
        return false
    }

    // Searches the officer elements from the last one for an authorized element
    fun hasAuthorizedOfficerElement(dao: FormBuilderDomainDao): Boolean {
        var any: ElementDomainDao? = null
        // The scan order only decides which match stops the loop. The result is true whenever any
        // officer element is authorized, and false for an empty list.
        for (element in dao.officerElements.reversed()) {
            if (WidgetUtils.isAuthorized(element)) {
                any = element
                break
            }
        }
        return any != null
    }

    fun newViewId(): Int {
        // View.generateViewId returns positive values, so ids from here are negative.
        return -View.generateViewId()
    }

    // Only positive values (in dp) are applied
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The cast throws unless the view already has margin layout params. Values of zero or
        // below leave that side's margin as it was, so setMargins(v, 0, 8, 0, 0) changes only the
        // top margin, to dpToPx(8).
        val layoutParams = (view.getLayoutParams() as ViewGroup.MarginLayoutParams).also {
            if (left > 0) it.leftMargin = DensityUtils.dpToPx(left)
            if (top > 0) it.topMargin = DensityUtils.dpToPx(top)
            if (right > 0) it.rightMargin = DensityUtils.dpToPx(right)
            if (bottom > 0) it.bottomMargin = DensityUtils.dpToPx(bottom)
        }
        // Setting the params back makes the view request a new layout with the changed margins.
        view.setLayoutParams(layoutParams)
    }

    // Each set bit in flags (1 left, 2 top, 4 right, 8 bottom) replaces that margin with 0
    fun setMarginsDefault(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        flags: Int
    ) {
        // A flagged side is passed on as 0, which setMargins skips, so that side keeps its current
        // margin. With flags 5 (1 and 4), only top and bottom are changed.
        WidgetUtils.setMargins(
            view,
            if ((flags and 1) != 0) 0 else left,
            if ((flags and 2) != 0) 0 else top,
            if ((flags and 4) != 0) 0 else right,
            if ((flags and 8) != 0) 0 else bottom
        )
    }

    fun indexedElementKey(index: Int, dao: ElementDomainDao): String {
        // Element id 7 with index 2 gives "FORMBUILDER_WIDGET_7_2".
        return widgetKey(dao) + "_" + index
    }

    fun widgetKey(dao: ElementDomainDao): String {
        // Builds the prefix literally rather than from the prefix constants. Element id 7 gives
        // "FORMBUILDER_WIDGET_7", and locationKey returns the same string.
        return "FORMBUILDER_WIDGET_" + dao.elementId
    }

    /** The key under which a location element's picked point is kept: its widget key. */
    fun locationKey(dao: ElementDomainDao): String = widgetKey(dao)

    fun resultKey(dao: ElementDomainDao): String {
        // Starts from the widget key and adds areaDataSuffix and "_result" through
        // StringUtils.concat.
        return StringUtils.concat(StringBuilder("FORMBUILDER_WIDGET_").append(dao.elementId), areaDataSuffix, "_result")
    }

    fun titleKey(dao: ElementDomainDao): String {
        return titleKeyPrefix + dao.elementId
    }

    fun elementDaoKey(dao: ElementDomainDao): String {
        // There is no separator, so element id 7 gives "WIDGET_FILE_ELEMENT_DAO7".
        // The elementDaoKey property is the bare prefix.
        return elementDaoKey + dao.elementId
    }

    fun formKey(dao: FormBuilderDomainDao): String {
        // Keyed by form id rather than element id.
        return formKeyPrefix + dao.formId
    }

    fun errorTextKey(dao: ElementDomainDao): String {
        // FormWebViewClient uses this tag to find the text view inside the error layout. Element
        // id 7 gives "WIDGET_MEDIA_ERROR_LAYOUT_TEXT_7".
        return errorTextKeyPrefix + dao.elementId
    }

    fun getInfoMapLayoutKey(index: Int): String {
        // Keyed by position alone, unlike the element-based keys, so index 0 gives
        // "WIDGET_INFO_MAP_LAYOUT_0".
        return infoMapLayoutKeyPrefix + index
    }

}
