/*
 * Binds the officer picker's search field, officer list, empty text and choose button from an
 * inflated root, resolving all four when the object is built, so a missing id fails inside bind
 * with a NullPointerException from !!, and bind in the companion is the only way to create an
 * instance.
 */
package com.valdevel.feature_garrodor_pemda.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.id.valdevel.installer_smartgov_lite.R

/** Views of the fragment_officer layout (the officer picker). */
class FragmentOfficerBinding private constructor(private val rootView: View) : ViewBinding {
    val etSearch: EditText = rootView.findViewById(R.id.et_search)!!
    val rvOfficer: RecyclerView = rootView.findViewById(R.id.rv_officer)!!
    val tvEmpty: TextView = rootView.findViewById(R.id.tv_empty)!!
    val btnChoose: Button = rootView.findViewById(R.id.btn_choose)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentOfficerBinding(rootView)
    }
}
