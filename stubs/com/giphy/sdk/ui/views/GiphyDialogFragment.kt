// Stand-in for com.giphy.sdk.ui.views.GiphyDialogFragment (Giphy SDK; its service can't be had here): a plain
// dialog where the user types a GIF id and taps OK; the id reaches the GifSelectionListener as a Media.
// Closing it without a choice reports onDismissed().
package com.giphy.sdk.ui.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHSettings

class GiphyDialogFragment : DialogFragment() {

    interface GifSelectionListener {
        fun onGifSelected(media: Media, searchTerm: String?)
        fun onDismissed()
        fun didSearchTerm(term: String)
    }

    var gifSelectionListener: GifSelectionListener? = null

    private var gifSelected = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.id = android.R.id.edit
        input.hint = "GIF id"
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val id = input.text.toString().trim()
                if (id.isNotEmpty()) {
                    gifSelected = true
                    gifSelectionListener?.onGifSelected(Media(id), null)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!gifSelected) {
            gifSelectionListener?.onDismissed()
        }
    }

    companion object {
        // The stand-in dialog does not act on the settings.
        fun newInstance(settings: GPHSettings): GiphyDialogFragment = GiphyDialogFragment()
    }
}
