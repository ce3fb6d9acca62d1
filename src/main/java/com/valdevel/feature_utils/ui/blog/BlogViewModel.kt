/*
 * Holds the blog screen's state: LiveData for the post list, the categories and one detail item,
 * plus three post lists and a category list. loadPage copies slices of sourceBlogs into pageBlogs,
 * and blogsLiveData delivers pageBlogs to observers. Work runs under Dispatchers.IO.
 */
package com.valdevel.feature_utils.ui.blog

import androidx.lifecycle.MutableLiveData

import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao

import kotlinx.coroutines.Dispatchers
import regional.repository.RegionalDataSource

class BlogViewModel(val repository: RegionalDataSource) : BaseViewModel() {
    val blogsLiveData = MutableLiveData<ViewState<List<BlogDomainDao>>>()
    val blogs = ArrayList<BlogDomainDao>()
    val sourceBlogs = ArrayList<BlogDomainDao>()
    val pageBlogs = ArrayList<BlogDomainDao>()
    val categoriesLiveData = MutableResultLiveData<ViewState<List<BlogCategoryDomainDao>>>()
    val categories = ArrayList<BlogCategoryDomainDao>()
    val detailLiveData = MutableResultLiveData<ViewState<BlogDomainDao>>()

    override fun getViewModelScope() = Dispatchers.IO

    // Appends up to 25 items from the source list starting at index, then publishes the page list
    fun loadPage(index: Int) {
        if (index < blogs.size) {
            // The end index is capped at the source size, e.g. index 50 with 60 items gives to =
            // 60 (10 added), and with 100 items gives 75 (25 added).
            val to = if (sourceBlogs.count() <= index + 25) sourceBlogs.count() else index + 25
            pageBlogs.addAll(sourceBlogs.subList(index, to))
        }
        // postValue may be called off the main thread, and it posts even when nothing was
        // appended.
        blogsLiveData.postValue(SuccessState(pageBlogs))
    }
}
