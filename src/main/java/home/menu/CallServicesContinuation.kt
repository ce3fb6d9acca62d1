/*
 * Rebuilds the home screen menus from the stored area, the stored user and the categories returned
 * by the session store. The selected area is parsed from preferences first; if it is missing, an
 * ErrorState goes to isLoading and nothing else is touched. Otherwise the four fixed main menus
 * are written, the secondary menus are cleared, and the stored user is parsed. Each secondary
 * entry is added only when a category from getCategories, an application module of the selected
 * area and, for some entries, a user role all match. A tax map entry may then be put at the front.
 */
package home.menu

import android.text.TextUtils
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.ApplicationModuleDomainDao
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_common.data.MenuDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import app.prefs.PreferenceHelper
import app.session.UserSession
import app.resources4.DrawableIds
import app.resources4.ErrorState
import app.resources4.ErrorStringResources
import app.resources4.SuccessState
import id.fendador.feature_installer_pemda.ui.home.HomeViewModel
import l6.BillTypes
import qi.StringMatcher
import r4.Failure
import r4.Loading
import result.Result
import r4.Success
import u6.ApiEndpoints

// Build flavor the app is compiled for
private const val APP_FLAVOR = "prod"

/**
 * This is a suspend function, so it must be called from a coroutine; it awaits
 * sessionStore.getCategories between building the main menus and building the secondary menus.
 */
suspend fun callServices(model: HomeViewModel) {
    var localGovtDomainDao: LocalGovtDomainDao? = null
    // TextUtils.isEmpty is true for both null and an empty string, so an absent preference skips
    // parsing and leaves the area null.
    val data = PreferenceHelper.getString("SELECTED_AREA")
    if (!TextUtils.isEmpty(data)) {
        // A parse error is printed and swallowed, which leaves localGovtDomainDao null and leads
        // into the error branch below.
        try {
            localGovtDomainDao =
                ValdevelApp.jsonConverter.fromJson(
                    LocalGovtDomainDao::class.java,
                    data
                ) as LocalGovtDomainDao?
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    // This returns before either menu list is cleared, so menus left from an earlier call remain
    // as they were.
    if (localGovtDomainDao == null) {
        model.isLoading.k(ErrorState(Throwable(ValdevelApp.applicationInstance.getString(ErrorStringResources.choose_local_gov_first))))
        return
    }
    val kabupatenKotaId: Int = localGovtDomainDao.kabupatenKotaId
    // The list is cleared before the adds, so calling this again does not duplicate entries;
    // mainMenus below is the same list object, not a copy.
    model.mainMenus.clear()
    val mainMenus = model.mainMenus
    var context = ValdevelApp.applicationInstance
    // The four main entries are always added in this order: incoming, my request, create request,
    // draft. Each entry is a label, an icon and a second string resource.
    mainMenus.add(
        MenuDomainDao(
            context.getString(ErrorStringResources.incoming_service),
            DrawableIds.ic_home_inbox,
            context.getString(ErrorStringResources.smartgov_lite_gov_feature_inbox)
        )
    )
    mainMenus.add(
        MenuDomainDao(
            context.getString(ErrorStringResources.my_request),
            DrawableIds.ic_home_outbox,
            context.getString(ErrorStringResources.smartgov_lite_gov_feature_outbox)
        )
    )
    mainMenus.add(
        MenuDomainDao(
            context.getString(ErrorStringResources.create_request),
            DrawableIds.ic_home_create_ticket,
            context.getString(ErrorStringResources.smartgov_lite_gov_feature_service_request_create)
        )
    )
    mainMenus.add(
        MenuDomainDao(
            context.getString(ErrorStringResources.draft),
            DrawableIds.ic_home_draft,
            context.getString(ErrorStringResources.feature_draft)
        )
    )
    // Secondary menus are cleared before the user is checked. A missing user therefore leaves main
    // menus filled, secondary menus empty, and no state passed to isLoading.
    model.secondaryMenus.clear()
    // The try covers both loading and parsing, so an exception from either step yields null, just
    // as an empty stored value does.
    var userDomainDao: UserDomainDao? = try {
        val a: String? = UserSession.loadUserData()
        if (!TextUtils.isEmpty(a)) {
            ValdevelApp.jsonConverter.fromJson(
                UserDomainDao::class.java,
                a
            ) as UserDomainDao?
        } else {
            null as UserDomainDao?
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (userDomainDao == null) {
        return
    }
    // The area id and the officer's dinasId select the categories; the other four arguments are
    // fixed literals.
    val result: Result<List<CategoryDomainDao>> = model.sessionStore.getCategories(
        kabupatenKotaId,
        userDomainDao!!.officerDomainDao!!.dinasId,
        true,
        false,
        null,
        false
    )
    // The list is cast without a check on its element type.
    if (result is Success<*>) {
        val categoryDomainDao: List<CategoryDomainDao> = result.data as List<CategoryDomainDao>
        val applicationModuleDomainDaos: List<ApplicationModuleDomainDao> =
            localGovtDomainDao.applicationModules
        val usr = ValdevelApp.applicationInstance

        // PBB service menu, opened with the id of the matching category
        val welneVanCategory =
            categoryDomainDao.findLast { "" + it.code == ApiEndpoints.MODULE_PBB_SERVICE }
        // The entry needs both a category and an area module with this code; findLast takes the
        // last match if codes repeat. The category id fills the format argument of the third
        // string.
        if (welneVanCategory != null) {
            val welneVanModule =
                applicationModuleDomainDaos.findLast { it.code == ApiEndpoints.MODULE_PBB_SERVICE }
            if (welneVanModule != null) {
                model.secondaryMenus.add(
                    MenuDomainDao(
                        welneVanModule.name,
                        DrawableIds.ic_home_pbb_services,
                        usr.getString(ErrorStringResources.feature_tax_services_pbb_service_gov, welneVanCategory.id)
                    )
                )
            }
        }

        // A category with either the SPPT or the ESPPT code qualifies. Unlike the PBB service
        // entry, the label comes from the category's name, not the module's.
        val spptCategory = categoryDomainDao.findLast {
            "" + it.code == ApiEndpoints.MODULE_SPPT || "" + it.code == ApiEndpoints.MODULE_ESPPT
        }
        if (spptCategory != null) {
            val spptModule = applicationModuleDomainDaos.findLast {
                it.code == ApiEndpoints.MODULE_SPPT || it.code == ApiEndpoints.MODULE_ESPPT
            }
            if (spptModule != null) {
                model.secondaryMenus.add(
                    MenuDomainDao(
                        spptCategory.name,
                        DrawableIds.ic_home_esppt,
                        usr.getString(ErrorStringResources.feature_tax_services_pbb_sppt)
                    )
                )
            }
        }

        // All role-gated entries are skipped when roles is null.
        if (userDomainDao.roles != null) {
            val verificationModule = applicationModuleDomainDaos.findLast {
                it.code == ApiEndpoints.MODULE_VERIFICATION_PRIMARY || it.code == ApiEndpoints.MODULE_VERIFICATION_SECONDARY
            }
            if (verificationModule != null) {
                // The verification entry needs both one of the two verification modules and the
                // non-PBB verification role.
                val verificationRole =
                    userDomainDao.roles!!.findLast { it.id == ApiEndpoints.ROLE_VERIFICATION_NON_PBB }
                if (verificationRole != null) {
                    model.secondaryMenus.add(
                        MenuDomainDao(
                            usr.getString(ErrorStringResources.verification_solmedor),
                            DrawableIds.ic_home_verif_op,
                            usr.getString(ErrorStringResources.smartgov_lite_gov_feature_verifopwp)
                        )
                    )
                }
            }
            // The PPAT entry needs only the role; no module is checked.
            val ppatRole = userDomainDao.roles!!.findLast { it.id == ApiEndpoints.ROLE_VERIFICATION_PPAT }
            if (ppatRole != null) {
                model.secondaryMenus.add(
                    MenuDomainDao(
                        usr.getString(ErrorStringResources.verification_ppat),
                        DrawableIds.ic_home_verif_ppat,
                        usr.getString(ErrorStringResources.smartgov_lite_gov_feature_verippat)
                    )
                )
            }
        }

        // Here the code is compared directly rather than through string concatenation. The label
        // uses "" + name, so a null name shows as the text "null".
        val pbbBillCategory = categoryDomainDao.findLast { it.code == ApiEndpoints.MODULE_PBB_BILL }
        if (pbbBillCategory != null) {
            val pbbBillModule = applicationModuleDomainDaos.findLast { it.code == ApiEndpoints.MODULE_PBB_BILL }
            if (pbbBillModule != null) {
                // The format arguments are BillTypes.PBB, -1, and the module name passed through
                // StringMatcher.replace with "_" and " ".
                model.secondaryMenus.add(
                    MenuDomainDao(
                        "" + pbbBillModule.name,
                        DrawableIds.ic_home_pbb_bill,
                        usr.getString(ErrorStringResources.feature_tax_payment_tax_payment_inquiry_gov,BillTypes.PBB,-1,StringMatcher.replace("" + pbbBillModule.name,"_"," ",false))
                    )
                )
            }
        }

        // This follows the same pattern as the PBB bill entry, with the NON_PBB bill type.
        val solmeDorBillCategory = categoryDomainDao.findLast { it.code == ApiEndpoints.MODULE_NON_PBB_BILL }
        if (solmeDorBillCategory != null) {
            val solmeDorBillModule =
                applicationModuleDomainDaos.findLast { it.code == ApiEndpoints.MODULE_NON_PBB_BILL }
            if (solmeDorBillModule != null) {
                model.secondaryMenus.add(
                    MenuDomainDao(
                        "" + solmeDorBillModule.name,
                        DrawableIds.ic_home_solmedor_bill,
                        usr.getString(ErrorStringResources.feature_tax_payment_tax_payment_inquiry_gov,BillTypes.NON_PBB,-1,StringMatcher.replace("" + solmeDorBillModule.name,"_"," ",false))
                    )
                )
            }
        }

        // The BPHTB string is formatted with the area name (replace of " " with "_"), the area id,
        // the module name (replace of "_" with " ") and the BPHTB module code.
        val bphtbCategory = categoryDomainDao.findLast { it.code == ApiEndpoints.MODULE_BPHTB }
        if (bphtbCategory != null) {
            val bphtbModule = applicationModuleDomainDaos.findLast { it.code == ApiEndpoints.MODULE_BPHTB }
            if (bphtbModule != null) {
                model.secondaryMenus.add(
                    MenuDomainDao(
                        "" + bphtbModule.name,
                        DrawableIds.ic_home_bphtb_bill,
                        usr.getString(ErrorStringResources.feature_tax_payment_tax_payment_gov,StringMatcher.replace("" + localGovtDomainDao.name," ","_",false),localGovtDomainDao.kabupatenKotaId,StringMatcher.replace("" + bphtbModule.name,"_"," ",false),ApiEndpoints.MODULE_BPHTB)
                    )
                )
            }
        }

        // The reminder entry needs both the non-PBB reminder module and the matching role.
        if (userDomainDao.roles != null) {
            val solmeDorReminderModule =
                applicationModuleDomainDaos.findLast { it.code == ApiEndpoints.MODULE_NON_PBB_REMINDER }
            if (solmeDorReminderModule != null) {
                val reminderRole =
                    userDomainDao.roles!!.findLast { it.id == ApiEndpoints.ROLE_REMINDER_NON_PBB }
                if (reminderRole != null) {
                    model.secondaryMenus.add(
                        MenuDomainDao(
                            usr.getString(ErrorStringResources.reminder_solmedor),
                            DrawableIds.ic_home_notif_solmedor,
                            usr.getString(ErrorStringResources.feature_tax_services_non_pbb_reminder)
                        )
                    )
                }
            }
            val taxReminderModule =
                applicationModuleDomainDaos.findLast { it.code == ApiEndpoints.MODULE_TAX_REMINDER }
            if (taxReminderModule != null) {
                // The role is looked up, but no menu is added for it
                userDomainDao.roles!!.findLast { it.id == ApiEndpoints.ROLE_TAX_REMINDER }
            }
        }

        // The tax map is considered only when at least one secondary entry was added; add(0, …)
        // puts it first.
        if (model.secondaryMenus.size > 0) {
            var showTaxMap = true
            // The flavor must match exactly, because compareTo returns 0 only then. With
            // APP_FLAVOR set to "prod", the last branch applies, so the map shows only when
            // kabupatenKotaId is 20; for example, id 17 hides it.
            if (APP_FLAVOR.compareTo("dev") == 0) {
                if (kabupatenKotaId != 17) {
                    showTaxMap = false
                }
            } else if (APP_FLAVOR.compareTo("demo") == 0) {
                if (kabupatenKotaId != 42) {
                    showTaxMap = false
                }
            } else if (kabupatenKotaId != 20) {
                showTaxMap = false
            }
            if (showTaxMap) {
                model.secondaryMenus.add(
                    0,
                    MenuDomainDao(
                        usr.getString(ErrorStringResources.tax_map),
                        DrawableIds.ic_home_tax_map,
                        usr.getString(ErrorStringResources.feature_tax_map)
                    )
                )
            }
        }
        // All three result branches pass the same SuccessState(true). A failed category fetch
        // therefore ends with secondary menus empty but still in the success state.
        model.isLoading.k(SuccessState(true))
    } else if (result is Failure<*>) {
        model.isLoading.k(SuccessState(true))
    } else if (result is Loading<*>) {
        model.isLoading.k(SuccessState(true))
    }
}
