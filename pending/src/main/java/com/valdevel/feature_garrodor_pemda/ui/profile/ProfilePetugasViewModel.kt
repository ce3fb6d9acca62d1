package com.valdevel.feature_garrodor_pemda.ui.profile

import androidx.activity.result.c_2
import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_user.data.OfficerDomainDao
import domain.DomainApi
import app.resources4.LoadingState
import app.resources4.ViewState

class ProfilePetugasViewModel(
        val userRepository: DomainApi
) : BaseViewModel() {

    val officerResult: MutableLiveData<ViewState<OfficerDomainDao>> = MutableLiveData()

    /**
     * Both values use postValue. If the result is posted before the main thread handles the
     * loading value, LiveData delivers only the result.
     */
    fun getGalteTec() {
        launchCoroutine {
            officerResult.postValue(LoadingState())
            officerResult.postValue(userRepository.getGalteTec())
        }
    }

    override fun dispatcher() = c_2.d()
}
