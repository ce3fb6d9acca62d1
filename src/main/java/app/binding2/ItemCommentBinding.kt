/*
 * Each view is found once in the constructor, and !! turns an id missing from the layout into a
 * NullPointerException when bind is called, instead of at first use. With the constructor private,
 * bind is the only entry point, and it takes a row that is already inflated, since no inflate is
 * offered here.
 */
package app.binding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.id.valdevel.installer_smartgov_lite.R

/** One comment row of the item_comment layout. */
class ItemCommentBinding private constructor(private val rootView: View) : ViewBinding {
    val departmentText: TextView = rootView.findViewById(R.id.tv_department)!!
    val jobText: TextView = rootView.findViewById(R.id.tv_job)!!
    val nameText: TextView = rootView.findViewById(R.id.tv_name)!!
    val dateText: TextView = rootView.findViewById(R.id.tv_date)!!
    val deleteAction: ImageView = rootView.findViewById(R.id.iv_delete)!!
    val descriptionText: TextView = rootView.findViewById(R.id.tv_description)!!
    val attachmentList: RecyclerView = rootView.findViewById(R.id.rv_attachment)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ItemCommentBinding(rootView)
    }
}
