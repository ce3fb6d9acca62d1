package id.fendador.feature_installer_pemda.ui.splash

import androidx.activity.result.c_2
import androidx.lifecycle.MutableLiveData
import app.resources4.ViewState
import com.valdevel.component_base_feature.BaseViewModel
import domain.DomainApi
import kotlin.coroutines.CoroutineContext

class SplashViewModel(private val repository: DomainApi) : BaseViewModel() {
    /**
     * Observed by SplashFragment, where any state other than loading triggers navigation.
     */
    val state = MutableLiveData<ViewState<Boolean>>()

    override fun getViewModelScope(): CoroutineContext = c_2.d()
}
