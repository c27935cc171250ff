/*
 * Builds paths, queries and writes on the Firebase Realtime Database root reference that the
 * constructor stores in db, and every method starts from that same reference. Several methods read
 * the signed-in user's uid from FirebaseAuth at call time to pick a per-user path. Parties and
 * messages are keyed by party id, while favourites, recent buddies, notifications and tokens are
 * keyed by uid. Only createParty returns its write task; the other writes return nothing, so their
 * outcomes and failures never reach callers.
 */
package app.database.util;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.ixrator.watchparty.party.messages.Message;
import com.ixrator.watchparty.youtube.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseHelper {
    /**
     * Root reference of the default database; ProfilePhotoListener and MemberAddListener build
     * their own paths directly from it.
     */
    public final DatabaseReference db;

    public DatabaseHelper() {
        // Looks up the database instance for the default app's database URL
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(database, "FirebaseDatabase.getInstance()");
        // Creates the repository connection on first use
        DatabaseReference reference = database.getReference();
        Intrinsics.checkExpressionValueIsNotNull(reference, "Firebase.database.reference");
        this.db = reference;
    }

    public final DatabaseReference partyRef(String partyId) {
        // A null partyId throws NullPointerException through throwJavaNpe before any path is
        // built.
        if (partyId != null) {
            DatabaseReference ref = this.db.child("parties").child(partyId);
            Intrinsics.checkExpressionValueIsNotNull(ref, "db.child(RTDConstants.PATH_PARTIES).child(partyId)");
            return ref;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter partyId");
        throw null;
    }

    /**
     * Writes parties/<partyId>, owned and controlled by the signed-in user, playing the first of the
     * videos from position 0; videos without an id are left out of the playlist. With no video left,
     * nothing is written and the task fails.
     */
    public final Task<Void> createParty(String partyId, String playlistId, List<Video> videos) {
        // With nobody signed in, userId is null, so owner and controller carry null.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String userId = user != null ? user.getUid() : null;
        List<String> playlist = new ArrayList<>();
        // Example: videos with ids a, none and c give the playlist [a, c]; order is kept and
        // duplicates are not removed.
        for (Video video : videos) {
            if (video.getId() != null) {
                playlist.add(video.getId());
            }
        }
        // The error comes back as an already-failed task, so callers see it through their task
        // listeners rather than as a thrown exception.
        if (playlist.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The playlist has no videos"));
        }
        Map<String, Object> party = new HashMap<>();
        party.put("owner", userId);
        party.put("controller", userId);
        party.put("playlistId", playlistId);
        party.put("playlist", playlist);
        // The party starts at playlist index 0: currentVideoID is the first id, and position 0 and
        // playedIndexList [0] refer to that same entry.
        party.put("currentVideoID", playlist.get(0));
        party.put("position", 0L);
        party.put("playing", true);
        party.put("playedIndexList", Collections.singletonList(0));
        party.put("playlistThumbnailUrl", videos.get(0).getThumbnailUrl());
        // setValue replaces everything under parties/<partyId>, including any children that are
        // not in this map.
        return partyRef(partyId).setValue(party);
    }

    public final Query playlistTracksQuery(String playlistId) {
        if (playlistId != null) {
            // Orders tracks by their timestamp child and keeps the 50 with the highest values,
            // which are the latest; they are still returned in ascending timestamp order.
            Query query = this.db.child("playlistTracks").child(playlistId).orderByChild("timestamp").limitToLast(50);
            Intrinsics.checkExpressionValueIsNotNull(query, "db.child(RTDConstants.PA\u2026         .limitToLast(50)");
            return query;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playlistId");
        throw null;
    }

    public final Query recentBuddiesQuery() {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
        FirebaseUser user = instance.getCurrentUser();
        String userId = null;
        if (user != null) {
            userId = user.getUid();
        }
        // limitToFirst keeps the 30 entries with the lowest timestamps under recent_buddies/<uid>;
        // with nobody signed in, the uid part of the path is the text null.
        Query query = this.db.child("recent_buddies/" + userId).orderByChild("timestamp").limitToFirst(30);
        Intrinsics.checkExpressionValueIsNotNull(query, "db.child(\"${RTDConstants\u2026        .limitToFirst(30)");
        return query;
    }

    public final DatabaseReference userRef(String userId) {
        // No null check here; the id is joined into the path string as given.
        DatabaseReference ref = this.db.child("users/" + userId);
        Intrinsics.checkExpressionValueIsNotNull(ref, "db.child(\"${RTDConstants.PATH_USERS}/$userId\")");
        return ref;
    }

    public final void sendMessage(String partyId, Message message) {
        if (partyId != null) {
            // push() adds a child with a generated, time-ordered key, so messages never overwrite
            // each other; the task for the write is dropped.
            this.db.child("messages").child(partyId).push().setValue(message);
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter partyId");
            throw null;
        }
    }

    public final void removeFavourite(String playlistId) {
        if (playlistId != null) {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
            FirebaseUser user = instance.getCurrentUser();
            String userId = null;
            if (user != null) {
                userId = user.getUid();
            }
            // Writing null deletes the favourite node for this playlist under the current user.
            this.db.child("favourite_playlists/" + userId + "/" + playlistId).setValue(null);
            return;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playlistId");
        throw null;
    }

    public final void saveToken(String token) {
        String userId = null;
        if (token != null) {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
            FirebaseUser user = instance.getCurrentUser();
            if (user != null) {
                userId = user.getUid();
            }
            if (userId != null) {
                // Overwrites the whole tokens node with a one-element list, so a token stored
                // earlier is replaced rather than added to; with nobody signed in, nothing is
                // written.
                this.db.child("users/" + userId + "/tokens").setValue(Collections.singletonList(token));
                return;
            }
            return;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter token");
        throw null;
    }

    public final void markNotificationViewed(String notificationId) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
        FirebaseUser user = instance.getCurrentUser();
        DatabaseReference ref = this.db.child("notifications/" + ((user != null ? user.getUid() : null)) + "/" + notificationId);
        Map singletonMap = Collections.singletonMap("viewed", Boolean.TRUE);
        Intrinsics.checkExpressionValueIsNotNull(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
        // updateChildren changes only the viewed field and leaves the rest of the notification
        // untouched.
        ref.updateChildren(singletonMap);
    }
}
