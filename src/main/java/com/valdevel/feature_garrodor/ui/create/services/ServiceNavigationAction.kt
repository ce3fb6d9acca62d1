/*
 * Turns a service action string into navigation. invoke matches the action against ApiEndpoints
 * constants, fills a string resource with category or area data to form a deep-link URI, and opens
 * it through BaseFragment.navigateWithLog. The two request actions run the supplied fallback
 * instead, and an action with no matching branch does nothing. Each navigating branch needs a
 * non-null fragment, and the tax payment branch also needs a selected area stored as JSON in
 * preferences.
 */
package com.valdevel.feature_garrodor.ui.create.services

import android.net.Uri
import android.text.TextUtils
import billing.BillTypes
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_garrodor.R
import endpoints.ApiEndpoints
import app.prefs.PreferenceHelper

/**
 * As a () -> Unit, an instance can be handed over as a deferred callback, and it holds the
 * possibly null fragment until it runs.
 */
class ServiceNavigationAction(
    private val action: String, private val fragment: BaseAppFragment?,
    private val fallback: () -> Unit, private val category: CategoryDomainDao
) : () -> Unit {

    override fun invoke() {
        val actionFragment = fragment
        when (action) {
            // Both request actions only run fallback; no URI is built for them.
            ApiEndpoints.GARRODOR_REQUEST_OTHER, ApiEndpoints.GARRODOR_REQUEST -> fallback()

            ApiEndpoints.TAX_PAYMENT -> {
                // The area is read as a JSON string under SELECTED_AREA; a missing, empty or
                // unparsable value yields null, and then nothing is opened.
                val areaString = PreferenceHelper.getString("SELECTED_AREA")
                val governmentDomainDao: LocalGovtDomainDao?
                governmentDomainDao = if (!TextUtils.isEmpty(areaString)) {
                    try {
                        ValdevelApp.getGson()
                            .fromJson(areaString, LocalGovtDomainDao::class.java)
                    } catch (e: Exception) {
                        // A parse failure is printed and swallowed, so navigation is simply
                        // skipped.
                        e.printStackTrace()
                        null
                    }
                } else null

                if (actionFragment != null) {
                    // Spaces in the area name become underscores, while underscores in the
                    // category name become spaces, so "Vehicle_Tax" is passed as "Vehicle Tax".
                    governmentDomainDao?.let { localGovtDomainDao ->
                        val nodelUri = actionFragment.getString(
                            R.string.feature_tax_payment_tax_payment,
                            "${localGovtDomainDao.name}".replace(" ", "_"),
                            localGovtDomainDao.kabupatenKotaId,
                            "${category.name}".replace("_", " "),
                            action,
                            true
                        )
                        BaseFragment.navigateWithLog(actionFragment, Uri.parse(nodelUri))
                    }
                }
            }

            ApiEndpoints.TAX_INQUIRY -> {
                if (actionFragment != null) {
                    // TAX_INQUIRY passes TAX_INQUIRY_TYPE to the inquiry resource; the two shared
                    // branches below differ only in passing SHARED_INQUIRY_TYPE.
                    val nodelUri = actionFragment.getString(
                        R.string.feature_tax_payment_tax_payment_inquiry,
                        BillTypes.TAX_INQUIRY_TYPE,
                        category.id,
                        "${category.name}".replace("_", " "),
                        true
                    )
                    BaseFragment.navigateWithLog(actionFragment, Uri.parse(nodelUri))
                }
            }

            ApiEndpoints.TAX_INQUIRY_SHARED -> {
                if (actionFragment != null) {
                    val nodelUri = actionFragment.getString(
                        R.string.feature_tax_payment_tax_payment_inquiry,
                        BillTypes.SHARED_INQUIRY_TYPE,
                        category.id,
                        "${category.name}".replace("_", " "),
                        true
                    )
                    BaseFragment.navigateWithLog(actionFragment, Uri.parse(nodelUri))
                }
            }

            ApiEndpoints.TAX_INQUIRY_SHARED_OTHER -> {
                if (actionFragment != null) {
                    // Builds exactly the same URI as the TAX_INQUIRY_SHARED branch.
                    val nodelUri = actionFragment.getString(
                        R.string.feature_tax_payment_tax_payment_inquiry,
                        BillTypes.SHARED_INQUIRY_TYPE,
                        category.id,
                        "${category.name}".replace("_", " "),
                        true
                    )
                    BaseFragment.navigateWithLog(actionFragment, Uri.parse(nodelUri))
                }
            }

            ApiEndpoints.PBB_SPPT, ApiEndpoints.PBB_SPPT_OTHER -> {
                if (actionFragment != null) {
                    // The PBB SPPT link takes no format arguments, so the category plays no part
                    // here.
                    val nodelUri = actionFragment.getString(
                        R.string.feature_tax_services_pbb_sppt
                    )
                    BaseFragment.navigateWithLog(actionFragment, Uri.parse(nodelUri))
                }
            }

            ApiEndpoints.PBB_SERVICE -> {
                if (actionFragment != null) {
                    // Only the category id and a true flag fill this link.
                    val nodelUri = actionFragment.getString(
                        R.string.feature_tax_services_pbb_service,
                        category.id,
                        true
                    )
                    BaseFragment.navigateWithLog(actionFragment, Uri.parse(nodelUri))
                }
            }

            ApiEndpoints.SNAPSTRUK -> {
                if (actionFragment != null) {
                    // The text is formatted from the application's resources rather than the
                    // fragment's, with spaces in the category name turned into underscores, but
                    // navigation still starts from the fragment.
                    val uri: String = ValdevelApp.getApplication()
                        .getString(
                            R.string.feature_garrodor_create_snapstruk,
                            "${category.name}".replace(" ", "_"),
                            category.dinasId,
                            category.id,
                            category.estimation
                        )
                    BaseFragment.navigateWithLog(
                        actionFragment,
                        Uri.parse(uri)
                    )
                }
            }

            ApiEndpoints.TAX_NON_PBB -> {
                if (actionFragment != null) {
                    // A fixed link with no format arguments, so the category is unused.
                    val urlSolmeDor = actionFragment.getString(
                        R.string.feature_tax_management_solmedor
                    )
                    BaseFragment.navigateWithLog(
                        actionFragment,
                        Uri.parse(urlSolmeDor)
                    )
                }
            }
        }
    }

}
