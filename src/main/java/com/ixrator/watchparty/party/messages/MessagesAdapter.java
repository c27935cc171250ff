/*
 * Binds a live list of chat messages to three kinds of row. getItemViewType turns each message's
 * type string into one of three view codes, onCreateViewHolder inflates the matching layout and
 * builds its binding by looking up the child views by id, and onBindViewHolder fills the views by
 * checking the holder's class. The invite listener given to the constructor is passed to every
 * invite holder, and both GIF and text rows load the sender's photo through loadAvatar.
 */
package com.ixrator.watchparty.party.messages;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.holders.ChatMessageViewHolder;
import app.chat.holders.GiphyMessageViewHolder;
import app.chat.holders.InviteViewHolder;
import app.databinding.FrameBinding;
import app.databinding.GifItemBinding;
import app.databinding.TextImageBinding;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.ixrator.watchparty.R;

/**
 * Shows the party's chat messages as they arrive in the database: GIF messages, the invite row, and
 * every other type (text messages are written with a null type) as a text row.
 */
public final class MessagesAdapter extends FirebaseRecyclerAdapter<Message, RecyclerView.ViewHolder> {

    /**
     * View codes returned by getItemViewType and compared in onCreateViewHolder; the three values
     * must stay distinct or two layouts would share one code.
     */
    private static final int VIEW_TYPE_TEXT = 0;
    private static final int VIEW_TYPE_GIPHY = 1;
    private static final int VIEW_TYPE_INVITE = 2;

    /**
     * Kept for the adapter's lifetime and handed to each invite holder as it is created.
     */
    private final InviteClickListener inviteClickListener;

    public MessagesAdapter(FirebaseRecyclerOptions<Message> options, InviteClickListener inviteClickListener) {
        super(options);
        this.inviteClickListener = inviteClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type may be null; each check calls equals on the constant, so a null type matches
        // neither and never throws.
        String type = getItem(position).getType();
        if (Message.TYPE_GIPHY.equals(type)) {
            return VIEW_TYPE_GIPHY;
        }
        if (Message.TYPE_INVITE.equals(type)) {
            return VIEW_TYPE_INVITE;
        }
        // Any type other than the GIF and invite ones, including null, is shown as a text row.
        return VIEW_TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_GIPHY) {
            View view = inflater.inflate(R.layout.chat_gif_item, parent, false);
            // The binding is built from views found by id, so the layout root must be a
            // ConstraintLayout for the cast to succeed, and each id must exist in chat_gif_item.
            GifItemBinding binding = new GifItemBinding((ConstraintLayout) view,
                    view.findViewById(R.id.giphy_media_view),
                    view.findViewById(R.id.user_avatar),
                    view.findViewById(R.id.username));
            return new GiphyMessageViewHolder(binding);
        }
        if (viewType == VIEW_TYPE_INVITE) {
            View view = inflater.inflate(R.layout.chat_invite_item, parent, false);
            // The invite layout's root must be a FrameLayout, and chat_invite_item must hold
            // btn_invite and textView.
            FrameBinding binding = new FrameBinding((FrameLayout) view,
                    view.findViewById(R.id.btn_invite),
                    view.findViewById(R.id.textView));
            return new InviteViewHolder(binding, inviteClickListener);
        }
        View view = inflater.inflate(R.layout.chat_text_item, parent, false);
        TextImageBinding binding = new TextImageBinding((ConstraintLayout) view,
                view.findViewById(R.id.message),
                view.findViewById(R.id.user_avatar),
                view.findViewById(R.id.username));
        return new ChatMessageViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Message message) {
        // The invite row has nothing to fill in; its button was wired when the holder was made.
        if (holder instanceof GiphyMessageViewHolder) {
            GiphyMessageViewHolder viewHolder = (GiphyMessageViewHolder) holder;
            viewHolder.usernameView.setText(message.getUserName());
            loadAvatar(viewHolder.avatarView, message.getUserPhotoUrl());
            // A GIF message without an id leaves the media view untouched, while the name and
            // photo are still filled in.
            if (message.getGiphyId() != null) {
                viewHolder.mediaView.setMediaWithId(message.getGiphyId());
            }
        } else if (holder instanceof ChatMessageViewHolder) {
            ChatMessageViewHolder viewHolder = (ChatMessageViewHolder) holder;
            viewHolder.usernameView.setText(message.getUserName());
            // Text rows show the message body under the sender's name.
            viewHolder.messageView.setText(message.getMessage());
            loadAvatar(viewHolder.avatarView, message.getUserPhotoUrl());
        }
    }

    /**
     * Loads the sender's photo round, with a fade-in, like the other user photos.
     */
    private static void loadAvatar(AppCompatImageView avatarView, String photoUrl) {
        // Glide.with(avatarView) ties the request to the view, so the load is dropped when the
        // view goes away.
        RequestBuilder<Drawable> request = Glide.with(avatarView).load(photoUrl);
        request = request.apply(new RequestOptions().circleCrop());
        request.transition(GenericTransitionOptions.with(R.anim.fade_in));
        // into starts the load, and replaces any load already running into this view, which
        // matters when a recycled row is bound again.
        request.into(avatarView);
    }

    /**
     * Receives clicks on the invite button of the invite row.
     */
    public interface InviteClickListener {
        void onInviteClick();
    }
}
