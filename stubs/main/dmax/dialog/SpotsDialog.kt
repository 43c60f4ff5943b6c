// Stand-in for the spots-dialog library's SpotsDialog: the versions served lack the Builder that the
// app calls. A plain progress dialog that shows the message beside a spinner.
package dmax.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.ProgressBar

class SpotsDialog private constructor(context: Context, message: String?) : AlertDialog(context) {

    init {
        setMessage(message)
        // A plain spinning ProgressBar replaces the library's row of animated spots.
        setView(ProgressBar(context))
    }

    class Builder {
        private var context: Context? = null
        private var message: String? = null
        private var cancelable = true

        fun setContext(context: Context?) = apply { this.context = context }

        fun setMessage(message: String?) = apply { this.message = message }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun build(): AlertDialog = SpotsDialog(context!!, message).apply { setCancelable(cancelable) }
    }
}
