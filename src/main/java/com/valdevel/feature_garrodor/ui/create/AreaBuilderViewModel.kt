/*
 * Loads the option lists for area dropdowns. addElementIfAbsent queues each element with its
 * parent id, and callSpinnerBuilderData then fetches the options for every queued element, one
 * request at a time. The fetch type comes from the element's label. Each fetch that succeeds keeps
 * only the options with status 1, stores them in preferences and takes the element off the queue.
 * Every element, fetched or not, is posted in a single list on spinnerDataState.
 */
package com.valdevel.feature_garrodor.ui.create

import app.area.repository.AreaRepository
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import app.prefs.PreferenceHelper
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState
import result.Failure
import result.Loading
import result.Success
import app.formbuilder.widget.WidgetUtils

class AreaBuilderViewModel(private val repository: AreaRepository): BaseViewModel() {

    /**
     * Runs parallel to selectedElements: index i of both lists describes the same queued element.
     * A null parent id lets only the province level be fetched.
     */
    val selectedIds = ArrayList<Int?>()
    val selectedElements = ArrayList<ElementDomainDao>()
    /**
     * Set while a batch runs, so a second callSpinnerBuilderData returns without doing any work.
     */
    var isProcessing = false

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    fun addElementIfAbsent(parentId: Int?, element: ElementDomainDao) {
        // Elements are matched by elementId, so adding a duplicate does nothing and the first
        // parent id queued is kept.
        val lastIndex = selectedElements.indexOfLast { it.elementId == element.elementId }
        if (lastIndex == -1) {
            selectedIds.add(parentId)
            selectedElements.add(element)
        }
    }

    fun callSpinnerBuilderData() = executeUseCase {
        // The batch works on copies of the queue, so elements added during the run are not
        // iterated. The fetches trim the real queue.
        val parentIds = ArrayList(selectedIds)
        val elements = ArrayList(selectedElements)
        // This early return leaves isProcessing as it was and posts nothing.
        if (isProcessing || parentIds.size <= 0 || elements.size <= 0) {
            return@executeUseCase
        }

        isProcessing = true

        val options = ArrayList<ElementDomainDao>()
        runBlocking {

            val deferredList = ArrayList<Deferred<Unit>>()
            elements.indices.forEach { index ->
                // the nested blocking scope waits for this element's request before the next element starts
                runBlocking {
                    val parentId = parentIds[index]
                    val element = elements[index]

                    val label = element.label
                    // A label is matched by the first text it contains. For example, "Kecamatan
                    // Baru" with parent 12 gives "Kecamatan", but with a null parent it gives null
                    // and the element passes through unfetched. A null label gives "Provinsi".
                    val elementType: String? = when {
                        label == null -> "Provinsi"
                        label.contains("Provinsi") -> "Provinsi"
                        label.contains("Kabupaten / Kota") -> if (parentId != null) "Kabupaten / Kota" else null
                        label.contains("Kecamatan") -> if (parentId != null) "Kecamatan" else null
                        else -> if (parentId != null) "Desa / Kelurahan" else null
                    }

                    if (elementType != null) {
                        deferredList += async {
                            when (val result = repository.fetchOptions(elementType, parentId)) {
                                is Success -> {
                                    // Only a successful fetch removes the element from the queue,
                                    // and it is found by identity. Failed elements stay queued for
                                    // the next call. Removing the same index from both lists keeps
                                    // them aligned.
                                    val queuedIndex = selectedElements.indexOfFirst { it === element }
                                    if (queuedIndex != -1) {
                                        selectedElements.removeAt(queuedIndex)
                                        selectedIds.removeAt(queuedIndex)
                                    }
                                    val optionDomainDao = result.data
                                    // For example, options with statuses 1, 0 and 1 leave 2
                                    // options.
                                    element.options = ArrayList(optionDomainDao.filter { it.status == 1 })
                                    // The key is "FORMBUILDER_WIDGET_" followed by the elementId
                                    // and the area suffix, so elementId 7 gives
                                    // "FORMBUILDER_WIDGET_7" plus the suffix.
                                    PreferenceHelper.putString("FORMBUILDER_WIDGET_" + element.elementId + WidgetUtils.areaDataSuffix, ValdevelApp.gson.toJson(element.options))
                                    // Each request finishes before the next element starts, so
                                    // options keeps the queue order. Failure and Loading results
                                    // add the element with its options unchanged.
                                    options += element
                                }

                                is Failure -> options += element

                                is Loading -> options += element

                                else -> {}
                            }
                        }
                    } else {
                        options += element
                    }
                }
            }
            deferredList.awaitAll()
        }
        // These calls clear only the local copies; the queue itself is left as the fetches trimmed
        // it.
        parentIds.clear()
        elements.clear()

        isProcessing = false
        // The list is posted even if every fetch failed, and isProcessing is cleared before the
        // post.
        spinnerDataState.postValue(SuccessState(options))
    }

    val spinnerDataState = MutableResultLiveData<ViewState<ArrayList<ElementDomainDao>>>()
}
