/*
 * Adapts a plain function to the guide library's GuideListener, calling it on dismiss and ignoring
 * the dismissed view.
 */
package app.files

class DialogDismissListener(private val onDismissAction: () -> Unit) :
    smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {

    override fun onDismiss(view: android.view.View?) {
        onDismissAction()
    }

}
