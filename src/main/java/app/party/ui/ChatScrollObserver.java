package app.party.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrator.watchparty.party.messages.MessagesAdapter;

    /**
     * Scrolls the chat list to its last message when messages are inserted
     * @property recyclerView the chat recycleview
     * @property adapter the chat messages adapter
     */
    public final class ChatScrollObserver extends RecyclerView.AdapterDataObserver {

        public final RecyclerView recyclerView;
        public final MessagesAdapter adapter;

        public ChatScrollObserver(RecyclerView recyclerView, MessagesAdapter adapter) {
            this.recyclerView = recyclerView;
            this.adapter = adapter;
        }

        /**
         * Any insert scrolls to the last item, wherever it was inserted.
         */
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // An empty adapter gives position -1.
            recyclerView.smoothScrollToPosition(this.adapter.getItemCount() - 1);
        }
    }
