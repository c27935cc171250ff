/*
 * Listens for one read of a playlist's videos and makes that playlist the party's current one.
 * Each child snapshot becomes a Video, and the list is ordered by popularity. Its ids, thumbnail
 * and a reset playback position go in one write under parties/<partyId>. Only after that write
 * succeeds does it copy the playlist into the fragment's local Party state and load the top video
 * into the player at 0 seconds. Read errors are only logged.
 */
package app.party.ui

import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.ixrator.watchparty.youtube.Party
import com.ixrator.watchparty.youtube.Video

import timber.log.Timber

class PlaylistUpdater(
    private val owner: WatchPartyFragment,
    private val playlistId: String
) : ValueEventListener {

    override fun onCancelled(databaseError: DatabaseError) {
        Timber.e(databaseError.message)
    }

    /**
     * A typed GenericTypeIndicator lets getValue map each child into a Video.
     */
    class VideoTypeToken : GenericTypeIndicator<Video>()

    // Sorts videos by popularity, most popular first.
    class PopularityComparator<T> : Comparator<T> {
        /**
         * The arguments are swapped so the order is descending: popularity 3 against 7 gives
         * compareValues(7, 3) > 0, so the 7 comes first. compareValues treats null as smaller than
         * any value, so videos with no popularity sort last. Any T other than Video fails the
         * cast.
         */
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as Video).popularity, (o1 as Video).popularity)
        }
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        var video: Video?
        val videoList: MutableList<Video> = ArrayList()
        for (snapshot in dataSnapshot.children) {
            video = snapshot.getValue(VideoTypeToken())
            if (video != null) {
                videoList.add(video)
            }
        }
        // An empty or unreadable snapshot leaves the party untouched: there is no write and no
        // player change.
        if (videoList.isNotEmpty()) {
            val sortedVideos: List<Video> = videoList.sortedWith(PopularityComparator())
            val videoIds: MutableList<String> = ArrayList()
            for (sortedVideo in sortedVideos) {
                // Videos without an id are dropped, so the id list can be shorter than sortedVideos and
                // indices may not line up with sortedVideos.
                sortedVideo.id?.let { videoIds.add(it) }
            }
            val url = sortedVideos[0].thumbnailUrl as String
            val partyReference = owner.database.db.child("parties").child(owner.partyId)
            // updateChildren writes only these keys, so the party's other fields keep their
            // values. The LinkedHashMap keeps the insertion order.
            val updates: MutableMap<String, Any> = LinkedHashMap()
            updates["playlistId"] = playlistId
            updates["playlistThumbnailUrl"] = url
            updates["playlist"] = videoIds
            updates["playedIndexList"] = mutableListOf(0)
            // The members load that first video from its start.
            sortedVideos[0].id?.let { updates["currentVideoID"] = it }
            updates["position"] = 0L
            // The local Party fields and the player change only after the server confirms the
            // write. A failed write changes neither of them and is not logged.
            partyReference.updateChildren(updates).addOnCompleteListener { task: Task<Void> ->
                if (task.isSuccessful) {
                    val party: Party = owner.partyState!!.party
                    party.playlist = videoIds
                    party.playlistId = playlistId
                    party.playedIndexList = mutableListOf(0)
                    owner.playerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                            sortedVideos[0].id?.let {
                                youTubePlayer.loadVideo(it, 0f)
                            }
                        }
                    })
                }
                if (task.isCanceled) {
                    Timber.d("Playlist update canceled")
                }
            }
        }
    }
}
