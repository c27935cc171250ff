/*
 * Shows a bottom sheet listing users to invite. onCreateView looks up the layout's views one by
 * one and keeps them in binding, which stays set until onDestroy and which getBinding guards.
 * onViewCreated wires the RecyclerView to a fresh InviteAdapter and starts a single read of the
 * recent-buddies query. RecentBuddiesLoader fills the adapter from that read, then swaps the
 * progress bar for the list or the empty container. dismiss, including the one the loader calls
 * when the read is cancelled, notifies the listener given to showForParty.
 */
package app.party.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ButtonListBinding;
import app.database.util.DatabaseHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.ixrator.watchparty.R;

public final class InviteDialogFragment extends BottomSheetDialogFragment {
    /**
     * Created in onViewCreated; RecentBuddiesLoader writes its buddyIds.
     */
    public InviteAdapter adapter;
    public final DatabaseHelper userSource = new DatabaseHelper();
    /**
     * Cached from the binding in onViewCreated so RecentBuddiesLoader can hide it without going
     * through getBinding.
     */
    public View progressBar;
    public RecyclerView recyclerView;
    public DismissListener dismissListener;
    public String partyId;
    public ButtonListBinding binding;

    /**
     * Called from dismiss after the sheet has been dismissed.
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Gives RecentBuddiesLoader access to the binding, throwing if the fragment has already been destroyed.
     */
    public static ButtonListBinding bindingOf(InviteDialogFragment fragment) {
        return fragment.getBinding();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // showForParty must have run before dismiss, since the listener is called without a null
        // check.
        dismissListener.onDismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite_fragment, container, false);
        // Remembers which view was looked up last, for the error message
        int missingId = R.id.btn_dismiss;
        ImageView dismissButton = view.findViewById(R.id.btn_dismiss);
        if (dismissButton != null) {
            missingId = R.id.btn_share_implicit;
            MaterialButton shareButton = view.findViewById(R.id.btn_share_implicit);
            if (shareButton != null) {
                missingId = R.id.container;
                FrameLayout container1 = view.findViewById(R.id.container);
                if (container1 != null) {
                    missingId = R.id.divider;
                    View divider = view.findViewById(R.id.divider);
                    if (divider != null) {
                        missingId = R.id.empty_container;
                        FrameLayout emptyContainer = view.findViewById(R.id.empty_container);
                        if (emptyContainer != null) {
                            missingId = R.id.progress_bar;
                            LottieAnimationView progressBar = view.findViewById(R.id.progress_bar);
                            if (progressBar != null) {
                                missingId = R.id.rv_buddies;
                                RecyclerView recyclerView = view.findViewById(R.id.rv_buddies);
                                if (recyclerView != null) {
                                    missingId = R.id.title;
                                    TextView title = view.findViewById(R.id.title);
                                    if (title != null) {
                                        missingId = R.id.view;
                                        View contentView = view.findViewById(R.id.view);
                                        if (contentView != null) {
                                            // Assigned before getBinding is called, so the return
                                            // below cannot throw.
                                            binding = new ButtonListBinding((LinearLayout) view, dismissButton,
                                                    shareButton, container1, divider, emptyContainer, progressBar,
                                                    recyclerView, title, contentView);
                                            return getBinding().root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every lookup through rv_buddies succeeds but title is absent, missingId is
        // R.id.title and the message names that view.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources()
                                 .getResourceName(missingId)));
    }

    /**
     * Valid only between view creation and fragment destruction; access outside that window throws
     * instead of returning null.
     */
    public final ButtonListBinding getBinding() {
        if (binding != null) {
            return binding;
        }
        throw new NullPointerException();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released so the fragment does not hold the view hierarchy after it is destroyed.
        binding = null;
    }

    /**
     * show only schedules the fragment transaction, so partyId and dismissListener set right after
     * it are in place before the views are created.
     */
    public final void showForParty(FragmentManager fragmentManager, String tag,
                       String partyId, DismissListener onDismissListener) {
        super.show(fragmentManager, tag);
        this.partyId = partyId;
        this.dismissListener = onDismissListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new InviteAdapter();
        progressBar = getBinding().progressBar;
        recyclerView = getBinding().rvBuddies;
        // The size of the RecyclerView is not affected by changes to its contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // A single-value listener fires once with the current result and then detaches, so later
        // database changes do not update the list.
        userSource.recentBuddiesQuery().addListenerForSingleValueEvent(new RecentBuddiesLoader(this));
        // Both buttons use the same listener class, told apart by the 0 or 1 passed along with the
        // fragment.
        getBinding().btnDismiss.setOnClickListener(new InviteDialogClickListener(0, this));
        getBinding().btnShareImplicit.setOnClickListener(new InviteDialogClickListener(1, this));
    }

    @Override
    public void onDestroyView() {
        // Only delegates; binding is kept until onDestroy clears it.
        super.onDestroyView();
    }

}
