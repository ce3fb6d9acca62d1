package app.formbuilder.widget

import android.view.View
import android.view.ViewGroup
import com.valdevel.domain_form_builder.data.ElementAuthorizationDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import app.session.UserSession
import app.viewutil.DensityUtils
import util.DependencyFactory
import util.StringUtils

/**
 * Mode values, view tag keys and margin helpers shared by the form builder widgets.
 */
internal object WidgetUtils {

    val modeElements: Int = 1
    val modeBoth: Int = 2
    val modeMixed: Int = 3
    /**
     * This shares the value 1 with modeElements, so a role of 1 takes the officer branches.
     */
    val modeOfficer: Int = 1
    val invalidId: Int = -1
    private val formKeyPrefix: String = DependencyFactory.keyOf("FORMBUILDER_WIDGET_", "FORM_")
    private val titleKeyPrefix: String = DependencyFactory.keyOf("FORMBUILDER_WIDGET_", "TITLE_")
    private val viewKeyPrefix: String = DependencyFactory.keyOf("FORMBUILDER_WIDGET_", "VIEW_")
    private val mapKeyPrefix: String = "WIDGET_MAP_"
    private val supportMapKeyPrefix: String = "WIDGET_SUPPORT_MAP_FRAGMENT_ELEMENT_"
    private val videoKeyPrefix: String = "WIDGET_MEDIA_VIDEO_"
    private val errorLayoutKeyPrefix: String = "WIDGET_MEDIA_ERROR_LAYOUT_"
    private val errorTextKeyPrefix: String = "WIDGET_MEDIA_ERROR_LAYOUT_TEXT_"
    private val infoListKeyPrefix: String = "WIDGET_INFO_LIST_"
    private val infoListTitleKeyPrefix: String = "WIDGET_INFO_LIST_TITLE_"
    private val infoMapLayoutKeyPrefix: String = "WIDGET_INFO_MAP_LAYOUT_"
    private val infoMapTextKeyPrefix: String = "WIDGET_INFO_MAP_TEXTVIEW_"
    private val areaLoadingSuffix: String = "_AREA_LOADING"
    private val areaRefreshSuffix: String = "_AREA_REFRESH"
    private val areaDataSuffix: String = "_AREA_DATA"
    private val recyclerDescriptionSuffix: String = "_RECYCLER_DESCRIPTION"
    private val elementDaoKey: String = "WIDGET_FILE_ELEMENT_DAO"
    private val selectedElementDaoKey: String = "SELECTED_WIDGET_FILE_ELEMENT_DAO"
    private val fileLayoutDownloadKeyPrefix: String = "WIDGET_FILE_LAYOUT_DOWNLOAD_"
    private val fileHintKey: String = "WIDGET_FILE_HINT"
    private val fileCancelKey: String = "WIDGET_FILE_CANCEL"
    private val fileUploadKey: String = "WIDGET_FILE_UPLOAD"

    // Reference types: 1 user id, 2 user role, 3 dinas, 4 pegawai, any other divisi
    fun isAuthorized(dao: ElementDomainDao): Boolean {
        val userDomainDao = UserSession.getUserDomainDao()
        var any: ElementAuthorizationDomainDao? = null
        // Both a user and an officer record must be present, or no element is authorized.
        if (userDomainDao != null) {
            val officerDomainDao = UserSession.getOfficerDomainDao()
            if (officerDomainDao != null) {
                // The first matching entry authorizes the element. An empty authorization list
                // gives false.
                for (element in dao.getElementAuthorization()) {
                    val type = element.getReferenceType()
                    val referenceId = element.getReferenceId()
                    var valid: Boolean = if (type == 1) {
                        val id = userDomainDao.getId()
                        // A null user id never matches.
                        id != null && referenceId == id
                    } else if (type == 2) {
                        // A null roles list, or a role with a null id, counts as no match.
                        userDomainDao.getRoles()?.any { r -> r.getId() != null && r.getId() == referenceId } ?: false
                    } else {
                        if (type == 3) {
                            val dinasId = officerDomainDao.getDinasId()
                            referenceId == dinasId
                        } else {
                            if (type == 4) {
                                val pegawaiId = officerDomainDao.getPegawaiId()
                                referenceId == pegawaiId
                            } else {
                                // Any reference type other than 1 to 4 is compared against the
                                // divisi id.
                                val divisiId = officerDomainDao.getDivisiId()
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
        // Order only changes which element is found first. The result is true if any officer
        // element is authorized, and false for an empty list.
        for (element in dao.getOfficerElements().reversed()) {
            if (WidgetUtils.isAuthorized(element)) {
                any = element
                break
            }
        }
        return any != null
    }

    fun newViewId(): Int {
        // View.generateViewId returns positive ids, so this is always negative; for example, 5
        // gives -5.
        return -View.generateViewId()
    }

    // Only positive values (in dp) are applied
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Throws ClassCastException if the view's layout params are not MarginLayoutParams. Zero
        // or negative values keep that side's current margin.
        val layoutParams = (view.getLayoutParams() as ViewGroup.MarginLayoutParams).also {
            if (left > 0) it.leftMargin = DensityUtils.dpToPx(left)
            if (top > 0) it.topMargin = DensityUtils.dpToPx(top)
            if (right > 0) it.rightMargin = DensityUtils.dpToPx(right)
            if (bottom > 0) it.bottomMargin = DensityUtils.dpToPx(bottom)
        }
        // Setting the params again requests a layout pass, so the new margins take effect.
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
        // setMargins ignores 0, so a flagged side keeps its current margin. With flags 5, left and
        // right stay as they are and only top and bottom can change.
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
        return "FORMBUILDER_WIDGET_" + dao.getElementId()
    }

    fun resultKey(dao: ElementDomainDao): String {
        // Shares the "FORMBUILDER_WIDGET_" base with widgetKey, then adds areaDataSuffix and
        // "_result".
        return StringUtils.concat(StringBuilder("FORMBUILDER_WIDGET_").append(dao.getElementId()), areaDataSuffix, "_result")
    }

    fun titleKey(dao: ElementDomainDao): String {
        return titleKeyPrefix + dao.getElementId()
    }

    fun elementDaoKey(dao: ElementDomainDao): String {
        // There is no separator, so element id 7 gives "WIDGET_FILE_ELEMENT_DAO7".
        // getElementDaoKey returns the bare prefix.
        return elementDaoKey + dao.getElementId()
    }

    fun formKey(dao: FormBuilderDomainDao): String {
        return formKeyPrefix + dao.getFormId()
    }

    fun errorTextKey(dao: ElementDomainDao): String {
        // FormWebViewClient looks up the error TextView by this tag, so the tag set on that view
        // must be built the same way.
        return errorTextKeyPrefix + dao.getElementId()
    }

    /**
     * These getters expose the prefixes and suffixes so that views can be tagged and found with
     * identical strings.
     */
    fun getFormKeyPrefix(): String {
        return formKeyPrefix
    }

    fun getTitleKeyPrefix(): String {
        return titleKeyPrefix
    }

    fun getViewKeyPrefix(): String {
        return viewKeyPrefix
    }

    fun getMapKeyPrefix(): String {
        return mapKeyPrefix
    }

    fun getSupportMapKeyPrefix(): String {
        return supportMapKeyPrefix
    }

    fun getVideoKeyPrefix(): String {
        return videoKeyPrefix
    }

    fun getErrorLayoutKeyPrefix(): String {
        return errorLayoutKeyPrefix
    }

    fun getErrorTextKeyPrefix(): String {
        return errorTextKeyPrefix
    }

    fun getInfoListKeyPrefix(): String {
        return infoListKeyPrefix
    }

    fun getInfoListTitleKeyPrefix(): String {
        return infoListTitleKeyPrefix
    }

    fun getInfoMapLayoutKeyPrefix(): String {
        return infoMapLayoutKeyPrefix
    }

    fun getInfoMapLayoutKey(index: Int): String {
        // Keyed by index rather than element id; for example, 3 gives "WIDGET_INFO_MAP_LAYOUT_3".
        return infoMapLayoutKeyPrefix + index
    }

    fun getInfoMapTextKeyPrefix(): String {
        return infoMapTextKeyPrefix
    }

    fun getAreaLoadingSuffix(): String {
        return areaLoadingSuffix
    }

    fun getAreaRefreshSuffix(): String {
        return areaRefreshSuffix
    }

    fun getAreaDataSuffix(): String {
        return areaDataSuffix
    }

    fun getRecyclerDescriptionSuffix(): String {
        return recyclerDescriptionSuffix
    }

    fun getElementDaoKey(): String {
        return elementDaoKey
    }

    fun getSelectedElementDaoKey(): String {
        return selectedElementDaoKey
    }

    fun getFileLayoutDownloadKeyPrefix(): String {
        return fileLayoutDownloadKeyPrefix
    }

    fun getFileHintKey(): String {
        return fileHintKey
    }

    fun getFileCancelKey(): String {
        return fileCancelKey
    }

    fun getFileUploadKey(): String {
        return fileUploadKey
    }
}
