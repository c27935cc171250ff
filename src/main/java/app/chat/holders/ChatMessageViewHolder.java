/*
 * Holds the avatar, message and username views of a text chat row so an adapter can fill them
 * without looking them up again. The constructor reads each view from a generated binding and
 * checks it is non-null with Kotlin's Intrinsics. The binding root becomes the row's itemView.
 */
package app.chat.holders;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextImageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView avatarView;
    /**
     * messageView and usernameView are not final and can be reassigned after construction;
     * avatarView is fixed.
     */
    public AppCompatTextView messageView;
    public AppCompatTextView usernameView;

    public ChatMessageViewHolder(TextImageBinding textImageBinding) {
        super(textImageBinding.root);
        AppCompatTextView username = textImageBinding.username;
        Intrinsics.checkExpressionValueIsNotNull(username, "binding.username");
        this.usernameView = username;
        AppCompatTextView message = textImageBinding.message;
        Intrinsics.checkExpressionValueIsNotNull(message, "binding.message");
        this.messageView = message;
        AppCompatImageView userAvatar = textImageBinding.userAvatar;
        Intrinsics.checkExpressionValueIsNotNull(userAvatar, "binding.userAvatar");
        this.avatarView = userAvatar;
    }
}
