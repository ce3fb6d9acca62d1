package keyboard

import android.view.View
import com.valdevel.core.ValdevelApp

/** Hides the soft keyboard shown for the view's window. */
fun hideKeyboard(view: View) = ValdevelApp.hideKeyboard(view)
