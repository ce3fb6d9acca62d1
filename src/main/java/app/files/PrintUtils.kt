package app.files

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.component_base_feature.BaseAppFragment
import java.io.File

/** Opens a downloaded document in the device's viewer. */
object PrintUtils {
    /** Shows the file at path (a PDF) in an app that views PDFs; a missing file or viewer shows a message. */
    fun openFile(path: String?, fragment: BaseAppFragment) {
        val context = fragment.context ?: return
        val file = path?.let { File(it) }
        if (file == null || !file.exists()) {
            fragment.showGenericError(fragment.getString(R.string.download_failed))
            return
        }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            fragment.showMessage(fragment.getString(R.string.download_failed))
        }
    }
}
