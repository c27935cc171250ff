/*
 * Turns a tap on the chat send control into a chat message for the owning fragment's party, then
 * resets the input. The message is sent only when the text has non-blank content and a Firebase
 * user is signed in. Clearing the field and hiding the keyboard happen in every case.
 */
package app.party.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

import com.google.firebase.auth.FirebaseAuth
import com.ixrator.watchparty.party.messages.Message

class ChatSendClickListener(
    private val owner: WatchPartyFragment,
    private val chatText: AppCompatEditText
) : View.OnClickListener {

    override fun onClick(view: View) {
        val messageText = chatText.text.toString()
        // Trimming makes a text of only spaces or newlines count as empty, so nothing is sent for
        // it.
        if (!TextUtils.isEmpty(messageText.trim())) {
            val auth = FirebaseAuth.getInstance()
            val user = auth.currentUser
            var message: Message
            if (user != null) {
                // String.valueOf turns a null photo URL into the text "null" instead of failing.
                message = Message(
                    null,
                    user.uid,
                    user.displayName,
                    java.lang.String.valueOf(user.photoUrl),
                    messageText,
                    null,
                )
                owner.database.sendMessage(owner.partyId, message)
            }
        }
        // The field is cleared even when nothing was sent, for example for blank text or with no
        // signed-in user.
        chatText.setText("")
        val imm = owner.requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE,
        ) as InputMethodManager

        imm.hideSoftInputFromWindow(owner.binding.root.windowToken, 0)
        chatText.clearFocus()
    }
}
