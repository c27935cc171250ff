package app.playlist2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.database.util.DatabaseHelper;
import app.databinding.PlayerFrameBinding;
import app.event.PlaylistSelectedEvent;

import c.j.c.l.k0.j0;
import c.j.c.l.s_2;
import c.j.c.n.a0;
import c.j.c.n.e0.y0.o_2;
import c.j.c.n.g0.r_2;
import c.j.c.n.n_2;
import c.j.c.n.w_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.ixrator.watchparty.youtube.Playlist;

import o.m.d.z;

import org.greenrobot.eventbus.ThreadMode;

public final class PlaylistDialogFragment extends o.m.d.c_2 {

    public PlayerFrameBinding binding;
    public Playlist playlist;

    @Override
    public View W(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {

        if (layoutInflater == null) {
            u.p.c.i.f("inflater");
            throw null;
        }
        Dialog dialog = this.m0;
        if (dialog == null) {
            u.p.c.i.e();
            throw null;
        }
        u.p.c.i.b(dialog, "dialog!!");
        Window window = dialog.getWindow();
        if (window == null) {
            u.p.c.i.e();
            throw null;
        }
        u.p.c.i.b(window, "dialog!!.window!!");
        // This changes the dialog window's animation, so the dialog and its window must already
        // exist when the view is created. Either being null throws here.
        window.getAttributes().windowAnimations = R.style.BottomSheetDialogAnimation;

        View inflate = layoutInflater.inflate(R.layout.playlist_dialog_fragment, parent, false);
        // i always holds the id of the view being looked up. When a lookup fails, the exception
        // below names exactly that view.
        int i = R.id.container;
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.container);
        if (frameLayout != null) {
            i = R.id.loading_container;
            FrameLayout frameLayout2 = (FrameLayout) inflate.findViewById(R.id.loading_container);
            if (frameLayout2 != null) {
                i = R.id.progress_bar;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.progress_bar);
                if (lottieAnimationView != null) {
                    i = R.id.view;
                    View findViewById = inflate.findViewById(R.id.view);
                    if (findViewById != null) {
                        binding = new PlayerFrameBinding((FrameLayout) inflate, frameLayout, frameLayout2, lottieAnimationView, findViewById);
                        return binding.getLeftFrame();
                    }
                }
            }
        }
        // Reached only when one of the four required child views is absent from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void X() {
        J = true;
        // Clearing the binding means onPlaylistSelected throws if an event arrives after the view
        // is destroyed.
        binding = null;
    }

    @Override
    public void S(Bundle bundle) {
        super.S(bundle);
        D0(true);
        this.g0 = 0;
        this.h0 = R.style.AppTheme;

        // Without a "playlist" argument the field stays null, and q0 then throws when building the
        // child fragment.
        if(x0().containsKey("playlist")){

            Bundle bundle2 = x0();
            u.p.c.i.b(bundle2, "requireArguments()");

            Parcelable parcelable = bundle2.getParcelable("playlist");

            if (parcelable == null) {
                u.p.c.i.e();
                throw null;
            }
            this.playlist = (Playlist)parcelable;

            // These reads only enforce that id and name are non-null. Their values are not kept,
            // and the thumbnail result is discarded.
            String id = this.playlist.getId();
            if (id == null) {
                u.p.c.i.e();
                throw null;
            }

            String thumbnailUrl = this.playlist.getThumbnailUrl();
            String.valueOf(thumbnailUrl);

            String name = this.playlist.getName();
            if (name == null) {
                u.p.c.i.e();
                throw null;
            }
        }
    }

    @Override
    public void o0() {
        super.o0();
        // Registers for events here and unregisters in p0. Selection events are handled only
        // between these two callbacks.
        x.a.a.c_2 eventBus = x.a.a.c_2.b();
        eventBus.j(this);
    }

    @Override
    public void p0() {
        super.p0();
        x.a.a.c_2 eventBus = x.a.a.c_2.b();
        eventBus.l(this);
        // M0 runs after unregistering, so no event can be delivered while it executes.
        M0();
    }

    @x.a.a.m_2(threadMode = ThreadMode.MAIN)
    public final void onPlaylistSelected(final PlaylistSelectedEvent event) {

        if (event == null) {
            u.p.c.i.f("event");
            throw null;
        }

        // The view must still exist. Events reaching here after X has run throw.
        PlayerFrameBinding playerFrameBinding = binding;
        if (playerFrameBinding == null) {
            u.p.c.i.e();
            throw null;
        }
        FrameLayout rightFrame = playerFrameBinding.rightFrame;
        rightFrame.startAnimation(AnimationUtils.loadAnimation(rightFrame.getContext(), R.anim.fade_in));
        rightFrame.setVisibility(View.VISIBLE);


        final DatabaseHelper database = new DatabaseHelper();
        // push() creates the new party key before anything is written, so the id can be passed to
        // createParty and the next screen.
        n_2 newPartyRef = database.getRoot().m("parties").o();

        u.p.c.i.b(newPartyRef, "db.child(RTDConstants.PATH_PARTIES).push()");
        final String partyId = newPartyRef.n();

        // With no key, nothing is queried or created and the revealed frame stays visible.
        if (partyId != null) {

            String id;

            FirebaseAuth instance = FirebaseAuth.getInstance();
            u.p.c.i.b(instance, "FirebaseAuth.getInstance()");
            s_2 firebaseUser = instance.f;

            if (firebaseUser != null) {
                id = ((j0) firebaseUser).g.f;
            } else {
                id = null;
            }

            y.a.a.d.a(id, new Object[0]);

            // Parties whose owner equals the user id: a start bound and an end bound on the same value
            w_2 ownerQuery = database.getRoot().m("parties").g("owner");
            if (ownerQuery.c_4.i()) {
                throw new IllegalArgumentException("Can't call equalTo() and startAt() combined");
            }
            if (ownerQuery.c_4.g()) {
                throw new IllegalArgumentException("Can't call equalTo() and endAt() combined");
            }
            c.j.c.n.g0.n_2 startNode;
            // With no signed-in user, both bounds use the same fallback node instead of a user id.
            if (id != null) {
                startNode = new r_2(id, c.j.c.n.g0.g.j);
            } else {
                startNode = c.j.c.n.g0.g.j;
            }
            o_2.b(null);
            if (!startNode.W() && !startNode.isEmpty()) {
                throw new IllegalArgumentException("Can only use simple values for startAt()");
            }
            if (ownerQuery.c_4.i()) {
                throw new IllegalArgumentException("Can't call startAt() or equalTo() multiple times");
            }
            c.j.c.n.e0.z0.j startBase = ownerQuery.c_4;
            if (startBase == null) {
                throw null;
            }
            c.j.c.n.e0.y0.n_2.d(!(startNode instanceof c.j.c.n.g0.l), "");
            // The parameters are copied before the start node is set, so ownerQuery's own
            // parameters are left unchanged.
            c.j.c.n.e0.z0.j startParams = startBase.a();
            startParams.c_4 = startNode;
            startParams.d = null;
            ownerQuery.k(startParams);
            ownerQuery.l(startParams);
            w_2 startQuery = new w_2(ownerQuery.a_4, ownerQuery.b_3, startParams, ownerQuery.d_3);
            c.j.c.n.g0.n_2 endNode;
            if (id != null) {
                endNode = new r_2(id, c.j.c.n.g0.g.j);
            } else {
                endNode = c.j.c.n.g0.g.j;
            }
            o_2.b(null);
            if (!endNode.W() && !endNode.isEmpty()) {
                throw new IllegalArgumentException("Can only use simple values for endAt()");
            }
            if (startQuery.c_4.g()) {
                throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
            }
            c.j.c.n.e0.z0.j endBase = startQuery.c_4;
            if (endBase == null) {
                throw null;
            }
            c.j.c.n.e0.y0.n_2.d(!(endNode instanceof c.j.c.n.g0.l), "");
            // The end bound is set on a copy of the start query's parameters, keeping the start
            // bound set above.
            c.j.c.n.e0.z0.j endParams = endBase.a();
            endParams.e = endNode;
            endParams.f = null;
            startQuery.k(endParams);
            startQuery.l(endParams);
            w_2 userPartys = new w_2(startQuery.a_4, startQuery.b_3, endParams, startQuery.d_3);

            u.p.c.i.b(userPartys, "db.child(RTDConstants.PA\u2026LD_OWNER).equalTo(userId)");
            userPartys.b(new a0() {

                @Override // c.j.c.n.a0
                public void c(c.j.c.n.j databaseError) {

                    if (databaseError == null) {
                        u.p.c.i.f("p0");
                        throw null;
                    }

                    y.a.a.d.j(databaseError.b, new Object[0]);
                }

                @Override // c.j.c.n.a0
                public void d(c.j.c.n.i dataSnapshot) {
                    if (dataSnapshot == null) {
                        u.p.c.i.f("dataSnapshot");
                        throw null;
                    }

                    // Every party this user already owns is removed by writing null, before the
                    // new one is created. This keeps at most one party per owner from this path.
                    if (dataSnapshot.a()) {
                        for (final c.j.c.n.i child : dataSnapshot.b()) {
                            u.p.c.i.b(child, "it");
                            child.b.p(null);
                        }
                    }

                    // The key pushed earlier is reused, so the created party matches the id sent
                    // to the activity.
                    final String partyId1 = partyId;

                    String playlistId = event.getPlaylistId();
                    if (playlistId == null) {
                        u.p.c.i.e();
                        throw null;
                    }

                    // The activity starts only when creation succeeds. On failure the dialog is
                    // dismissed the same way as back navigation.
                    database.createParty(partyId1, playlistId, event.getPlaylistVideos())
                            .g(new c.j.a.b.n.f() { // c.j.a.b.n.f
                                @Override // c.j.a.b.n.f
                                public void c(Object obj) {
                                    // The analytics event is skipped when the fragment has no
                                    // context, for example after detaching.
                                    Context context = PlaylistDialogFragment.this.q();
                                    if (context != null) {
                                        FirebaseAnalytics.getInstance(context).a("new_party_created", null);
                                    }
                                    Intent intent = new Intent(PlaylistDialogFragment.this.k(), WatchPartyActivity.class);
                                    intent.putExtra("partyId", partyId1);
                                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                                    // WatchPartyActivity forward instead of stacking another.
                                    intent.addFlags(131072);
                                    PlaylistDialogFragment.this.I0(intent);
                                }
                            }).e(new c.j.a.b.n.e() { // c.j.a.b.n.e
                                @Override // c.j.a.b.n.e
                                public final void d(Exception e) {

                                    if (e == null) {
                                        u.p.c.i.f("it");
                                        throw null;
                                    }
                                    y.a.a.d.a("Party Failed: " + e, new Object[0]);
                                    PlaylistDialogFragment.this.N0(false, false);
                                }
                            });
                }
            });
        }

    }

    @Override
    public void q0(View view, Bundle bundle) {
        if (view == null) {
            u.p.c.i.f("view");
            throw null;
        }

        // The playlist must have been set from the arguments in S; otherwise this throws.
        Playlist playlist = this.playlist;
        if (playlist == null) {
            u.p.c.i.g("playlist");
            throw null;
        }

        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("playlist", playlist);

        PlaylistFragment playlistFragment = new PlaylistFragment();
        playlistFragment.C0(bundle2);

        // Back navigation in the child fragment dismisses this whole dialog.
        playlistFragment.setBackListener(new PlaylistFragment.NavigationListener() {
            @Override
            public void onNavigate() {
            PlaylistDialogFragment.this.N0(false, false);
             }
        });

        o.m.d.r_2 fragMgr = o();
        if (fragMgr == null) {
            throw null;
        }
        z beginTrans = new o.m.d.a(fragMgr);
        // The child fragment fills the "container" frame that W requires to exist.
        beginTrans.i(R.id.container, playlistFragment, "PlaylistFragment", 1);
        beginTrans.l(R.anim.fade_in, R.anim.fade_out);
        beginTrans.f();
    }

    @Override
    public void Y() {
        super.Y();
    }
}
