package com.valdevel.feature_garrodor_pemda.ui.profile

import app.resources4.MutableResultLiveData
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_user.data.OfficerDomainDao
import domain.DomainApi
import galtetec.CallGalteTec
import app.resources4.ViewState
import kotlinx.coroutines.Dispatchers

class ProfilePetugasViewModel(
        val userRepository: DomainApi
) : BaseViewModel() {

    val officerResult: MutableResultLiveData<ViewState<OfficerDomainDao>> = MutableResultLiveData()

    /**
     * Loading, then the officer the server gives (or the one stored with the user), run by
     * CallGalteTec.
     */
    fun getGalteTec() {
        executeUseCase { CallGalteTec(this).execute() }
    }

    override fun getViewModelScope() = Dispatchers.IO
}
