/*
 * Shows playlists as image cards in a RecyclerView, each with a name and a thumbnail loaded by
 * Glide. Each view holder keeps the playlist it last showed and handles taps on its card. A tap
 * first checks whether PartyService is running. In MainActivity a running party wins: the user is
 * told so and sent to that party's screen. Otherwise the tapped playlist goes out on the default
 * EventBus as a DisplayPlaylistEvent.
 */
package app.playlist

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.databinding.CardImageBinding
import app.event.DisplayPlaylistEvent

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.ixrator.watchparty.MainActivity
import com.ixrator.watchparty.R
import com.ixrator.watchparty.party.WatchPartyActivity
import com.ixrator.watchparty.services.PartyService
import com.ixrator.watchparty.youtube.Playlist

import org.greenrobot.eventbus.EventBus

class PlaylistAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {

    /**
     * The adapter sends no change notifications itself, so whoever replaces or edits this list
     * must call a notify method for the cards to update.
     */
    var playlists: MutableList<Playlist> = ArrayList()

    override fun getItemCount(): Int {
        return playlists.size
    }

    override fun onBindViewHolder(viewHolder: PlaylistViewHolder, position: Int) {
        val playlist: Playlist = playlists[position]
        // Recycled holders get the new playlist here, so a tap always acts on the card as it is
        // shown now.
        viewHolder.playlist = playlist
        viewHolder.title.text = playlist.name

        // Glide ties the load to the item view, and into() replaces any earlier load still pending
        // for this recycled ImageView.
        Glide.with(viewHolder.itemView).load(playlist.thumbnailUrl)
            .transition(GenericTransitionOptions.with(R.anim.fade_in))
            .into(viewHolder.thumbnail)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PlaylistViewHolder {
        val binding = CardImageBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false,
        )
        return PlaylistViewHolder(activity, binding)
    }

    class PlaylistViewHolder constructor(
        private val activity: FragmentActivity,
        binding: CardImageBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        lateinit var playlist: Playlist

        val title: TextView = binding.title
        val thumbnail: ImageView = binding.playlistThumbnail

        /**
         * The card and its thumbnail container share one handler, so tapping either does the same
         * thing.
         */
        init {
            binding.root.setOnClickListener(this)
            binding.playlistThumbnailContainer.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val context = view!!.context
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var isPartyServiceRunning = false
            // The loop does not stop at a match; one matching entry among the listed services is
            // enough to set the flag.
            for (serviceInfo in activityManager.getRunningServices(Int.MAX_VALUE)) {
                if (PartyService::class.java.name == serviceInfo.service.className) {
                    isPartyServiceRunning = true
                }
            }
            // In any other host activity the event is posted even when a party is running.
            if (isPartyServiceRunning && activity is MainActivity) {
                val message = context.getString(R.string.aleady_in_a_party)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                val runningPartyId =
                    context.getSharedPreferences("_", Context.MODE_PRIVATE)
                        .getString("running_party_id", null)
                // With no stored party id, the user sees only the toast and stays on the list.
                if (runningPartyId != null) {
                    val intent = Intent(context, WatchPartyActivity::class.java)
                    intent.putExtra("partyId", runningPartyId)
                    context.startActivity(intent)
                }
            } else {
                EventBus.getDefault().post(DisplayPlaylistEvent(playlist))
            }
        }
    }
}
