/*
 * Exposes a LiveData of ViewState<Boolean> that SplashFragment observes to decide when to
 * navigate, with coroutine work set to Dispatchers.IO.
 */
package id.fendador.feature_installer_pemda.ui.splash

import androidx.lifecycle.MutableLiveData
import app.resources4.ViewState
import com.valdevel.component_base_feature.BaseViewModel
import domain.DomainApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class SplashViewModel(private val repository: DomainApi) : BaseViewModel() {
    val state = MutableLiveData<ViewState<Boolean>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
}
