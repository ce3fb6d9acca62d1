/*
 * Reports a click on an adapter item: when the view has a context it first logs the selection,
 * then gives the adapter's listener the index fixed at construction.
 */
package camera

import android.view.View
import com.valdevel.component_base_feature.cameraExpert.CameraExpertAdapter
import com.valdevel.core.ValdevelApp

class ActionClickListener(view: View, val listener: CameraExpertAdapter, val index: Int) : View.OnClickListener{

    override fun onClick(view: View) {
            if (view.context != null) {
                android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.contextWeakReference, view)
            }
            listener.listener.onActionClick(index)
    }
}
