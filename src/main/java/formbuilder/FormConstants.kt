/*
 * Collects fixed codes for form parts, the edit mode and a preference key. It also exposes three
 * form checks that forward straight to WidgetUtils and add no logic of their own. A change to who
 * may edit an element, or to how locations are keyed, therefore belongs in WidgetUtils, not here.
 */
package formbuilder

import app.formbuilder.widget.WidgetUtils
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * The service request detail's names for the form builder's values and checks; the checks and keys
 * are app.formbuilder.widget.WidgetUtils' (whose locationKey CreateRequestFragment also calls).
 */
object FormConstants {
    /** Form parts passed to FormBuilderView, FormResultBuilder and GroupFormFragment (chosen). */
    const val TYPE_APPLICANT = 0
    /**
     * TYPE_APPLICANT, TYPE_OFFICER and TYPE_GROUP are 0, 1 and 2, each naming one form part.
     */
    const val TYPE_OFFICER = 1
    const val TYPE_GROUP = 2
    /** FormBuilderView's editing mode (chosen). */
    const val MODE_EDIT = 1
    /** Preference key of the element whose file is being picked. */
    const val PENDING_ELEMENT_KEY = "PENDING_ELEMENT"

    /** Whether the signed-in officer is one the element's authorization names. */
    fun canEdit(element: ElementDomainDao): Boolean = WidgetUtils.isAuthorized(element)

    /** Whether the form has an officer element the signed-in officer may fill. */
    fun hasEditableOfficerElements(form: FormBuilderDomainDao): Boolean = WidgetUtils.hasAuthorizedOfficerElement(form)

    /** The key of an element's picked location, as the form builder keys locations. */
    fun getLocationKey(element: ElementDomainDao): String = WidgetUtils.locationKey(element)
}
