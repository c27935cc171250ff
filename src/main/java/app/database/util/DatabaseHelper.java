package app.database.util;

import android.text.TextUtils;

import c.j.c.l.k0.j0;
import c.j.c.l.s_2;
import c.j.c.n.e0.a0;
import c.j.c.n.q_2;
import c.j.c.n.r_2;
import c.j.c.n.w_2;
import c.j.c.n.z;

import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.party.messages.Message;

import java.util.Collections;
import java.util.Map;

/**
 * Wrapper around the default app's Realtime Database root reference; each instance resolves it on
 * construction.
 */
public final class DatabaseHelper {
    public final c.j.c.n.n_2 root;

    public DatabaseHelper() {
        c.j.c.d instance = c.j.c.d.c();
        instance.a();
        String url = instance.c_4.c_4;
        q_2 database;
        // Looks up the database instance for the default app's database URL
        synchronized (q_2.class) {
            // The default app must have a database URL configured, otherwise construction throws.
            if (TextUtils.isEmpty(url)) {
                throw new c.j.c.n.k("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            c.j.c.n.e0.y0.h parsedUrl = c.j.c.n.e0.y0.n_2.e(url);
            // A URL that includes a path is rejected; only the database root is accepted.
            if (!parsedUrl.b.isEmpty()) {
                throw new c.j.c.n.k("Specified Database URL '" + url
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            c.h.j.n.b.x(instance, "Provided FirebaseApp must not be null.");
            instance.a();
            r_2 component = instance.d_3.a(r_2.class);
            c.h.j.n.b.x(component, "Firebase Database component is not present.");
            database = component.a(parsedUrl.a);
        }
        u.p.c.i.b(database, "FirebaseDatabase.getInstance()");
        // Creates the repository connection on first use
        synchronized (database) {
            // The repository connection is created lazily, once per database, under its lock so
            // concurrent constructors share it.
            if (database.c == null) {
                database.c = a0.a(database.b, database.a, database);
            }
        }
        c.j.c.n.n_2 reference = new c.j.c.n.n_2(database.c, c.j.c.n.e0.m_2.i);
        u.p.c.i.b(reference, "Firebase.database.reference");
        this.root = reference;
    }

    public final c.j.c.n.n_2 partyRef(String partyId) {
        if (partyId != null) {
            c.j.c.n.n_2 ref = this.root.m("parties").m(partyId);
            u.p.c.i.b(ref, "db.child(RTDConstants.PATH_PARTIES).child(partyId)");
            return ref;
        }
        u.p.c.i.f("partyId");
        throw null;
    }

    public final w_2 playlistTracksQuery(String playlistId) {
        if (playlistId != null) {
            // Ordered by timestamp and limited to the last 50, i.e. the newest 50 tracks.
            w_2 query = this.root.m("playlistTracks").m(playlistId).g("timestamp").f(50);
            u.p.c.i.b(query, "db.child(RTDConstants.PA\u2026         .limitToLast(50)");
            return query;
        }
        u.p.c.i.f("playlistId");
        throw null;
    }

    public final w_2 recentBuddiesQuery() {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        u.p.c.i.b(instance, "FirebaseAuth.getInstance()");
        s_2 user = instance.f;
        String userId = null;
        if (user != null) {
            userId = ((j0) user).g.f;
        }
        // With no signed-in user the path becomes "recent_buddies/null"; first 30 by timestamp
        // means the oldest 30.
        w_2 query = this.root.m("recent_buddies/" + userId).g("timestamp").e(30);
        u.p.c.i.b(query, "db.child(\"${RTDConstants\u2026        .limitToFirst(30)");
        return query;
    }

    public final c.j.c.n.n_2 userRef(String userId) {
        // No null check: a null userId yields the path "users/null".
        c.j.c.n.n_2 ref = this.root.m("users/" + userId);
        u.p.c.i.b(ref, "db.child(\"${RTDConstants.PATH_USERS}/$userId\")");
        return ref;
    }

    public final void sendMessage(String partyId, Message message) {
        if (partyId != null) {
            // push() gives each message a unique, time-ordered key under the party.
            this.root.m("messages").m(partyId).o().p(message);
        } else {
            u.p.c.i.f("partyId");
            throw null;
        }
    }

    public final void removeFavourite(String playlistId) {
        if (playlistId != null) {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            u.p.c.i.b(instance, "FirebaseAuth.getInstance()");
            s_2 user = instance.f;
            String userId = null;
            if (user != null) {
                userId = ((j0) user).g.f;
            }
            // Writing null deletes the node; without a user it targets
            // "favourite_playlists/null/...".
            this.root.m("favourite_playlists/" + userId + "/" + playlistId).p(null);
            return;
        }
        u.p.c.i.f("playlistId");
        throw null;
    }

    public final void saveToken(String token) {
        String userId = null;
        if (token != null) {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            u.p.c.i.b(instance, "FirebaseAuth.getInstance()");
            s_2 user = instance.f;
            if (user != null) {
                userId = ((j0) user).g.f;
            }
            if (userId != null) {
                // Replaces the whole tokens node with the single token, dropping any earlier ones;
                // skipped when signed out.
                this.root.m("users/" + userId + "/tokens").p(z.a0(token));
                return;
            }
            return;
        }
        u.p.c.i.f("token");
        throw null;
    }

    public final void markNotificationViewed(String notificationId) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        u.p.c.i.b(instance, "FirebaseAuth.getInstance()");
        s_2 user = instance.f;
        c.j.c.n.n_2 ref = this.root.m("notifications/" + ((user != null ? ((j0) user).g.f : null)) + "/" + notificationId);
        Map singletonMap = Collections.singletonMap("viewed", Boolean.TRUE);
        u.p.c.i.b(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
        // updateChildren sets only "viewed" and keeps the other notification fields.
        ref.q(singletonMap);
    }
}
