package app.files

class DialogDismissListener(private val onDismissAction: () -> Unit) :
    lk.a_2 {

    override fun onDismiss() {
        onDismissAction()
    }

}
