/*
 * Holds attachment paths and the index of the attachment being edited in SavedStateHandle, so both
 * survive process recreation. Lists are changed in place without assigning a new value, so add and
 * update give attachmentsData observers no new emission.
 */
package com.valdevel.component_base_feature.cameraExpert

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valdevel.component_base_feature.BaseViewModel
import kotlinx.coroutines.Dispatchers

class CameraExpertViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel(){

    override fun getViewModelScope() = Dispatchers.IO

    @JvmField
    val attachments: MutableLiveData<ArrayList<String>> =
        savedStateHandle.getLiveData("attachments")
    val attachmentsData: LiveData<ArrayList<String>> = attachments

    @JvmField
    val selectedPosition: MutableLiveData<Int> =
        savedStateHandle.getLiveData("selectedFilePosition")
    val selectedPositionData: LiveData<Int> = selectedPosition


    /**
     * Creates the list on first use even when photo is null; setting value must happen on the main
     * thread.
     */
    fun addAttachment(photo: String?) {
        if (attachmentsData.value == null) {
            attachments.value = ArrayList()
        }
        photo?.let {
            attachments.value!!.add(it)
        }
    }

    /**
     * Never returns null and hands back the held list itself, so caller edits change saved state.
     */
    fun getAttachments() : ArrayList<String> {
        if (attachmentsData.value == null) {
            attachments.value = ArrayList()
        }
        return attachmentsData.value!!
    }

    // Replaces the selected attachment, or removes it when the new path is empty
    fun updateAttachment(photo: String?): Boolean {
        // -1, or no stored value, means nothing is selected. With [a,b,c], selection 1 and an
        // empty photo, b is removed, selection resets to -1 and the call returns true.
        val position = selectedPositionData.value ?: -1
        var isUpdated = false
        if (position != -1) {
            if (position < getAttachments().size) {
                if (TextUtils.isEmpty(photo)) {
                    attachments.value!!.removeAt(position)
                } else {
                    // photo is non-null here because TextUtils.isEmpty is true for null.
                    attachments.value!![position] = photo!!
                }
                selectedPosition.value = -1
                isUpdated = true
            }
        }
        return isUpdated
    }

}
