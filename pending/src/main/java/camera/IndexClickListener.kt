package camera

import android.view.View
import com.valdevel.component_base_feature.cameraExpert.CameraExpertAdapter
import com.valdevel.core.ValdevelApp

class IndexClickListener(view: View, val index: Int, val tag: String, val listener: CameraExpertAdapter) : View.OnClickListener{

    override fun onClick(view: View) {
        if (view.context != null) {
            // Runs before the adapter callback, so it happens even if the callback throws.
            android.support.v4.media.a_2.g(view, ValdevelApp.contextWeakReference, view)
        }
        // Index 0 with an empty tag is the empty slot. Any other index, or index 0 with a tag, is
        // a normal item.
        if(index == 0 && tag.isEmpty()){
            listener.listener.onEmptyItemClick()
        }else {
            listener.listener.onItemClick(index,tag)
        }
    }
}
