/*
 * Holds the username, avatar and Giphy media views of a GIF chat row so an adapter can fill them
 * directly. Each view comes from a generated binding and is checked for null before it is stored.
 * The binding root becomes the row's itemView.
 */
package app.chat.holders;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GifItemBinding;

import com.giphy.sdk.ui.views.GPHMediaView;

import kotlin.jvm.internal.Intrinsics;

public final class GiphyMessageViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView avatarView;
    public final GPHMediaView mediaView;
    public AppCompatTextView usernameView;

    public GiphyMessageViewHolder(GifItemBinding gifItemBinding) {
        // super receives the binding root, which RecyclerView keeps as itemView; the child views
        // below come from the same binding, so they sit inside that row.
        super(gifItemBinding.root);

        AppCompatTextView username = gifItemBinding.username;
        Intrinsics.checkExpressionValueIsNotNull(username, "binding.username");
        this.usernameView = username;
        AppCompatImageView userAvatar = gifItemBinding.userAvatar;
        Intrinsics.checkExpressionValueIsNotNull(userAvatar, "binding.userAvatar");
        this.avatarView = userAvatar;
        GPHMediaView giphyMediaView = gifItemBinding.mediaView;
        Intrinsics.checkExpressionValueIsNotNull(giphyMediaView, "binding.giphyMediaView");
        this.mediaView = giphyMediaView;
    }
}
