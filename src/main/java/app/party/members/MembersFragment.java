package app.party.members;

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

import app.database.util.DatabaseHelper;
import app.databinding.AnimatedListBinding;
import app.party.ui.PartySession;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.Query;
import com.ixrator.watchparty.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Displays the members of a party as a list of names and profile photos.
 *
 * The controller can also tap a member to transfer control to them.
 */
public final class MembersFragment extends BottomSheetDialogFragment {
    /** Unique identifier of the party being viewed. */
    public String partyId;
    public AnimatedListBinding binding;

    public final DatabaseHelper database = new DatabaseHelper();

    /** Monitors changes to the data or state of the party. */
    public PartySession dataChangeMonitor;

    /** Instance of the {@link MemberAdapter} to bind or populate the {@link RecyclerView}. */
    public MemberAdapter adapter;

    /** {@link View} to be displayed instead of the list of members while loading them. */
    public View progressBar;

    /** {@link RecyclerView} to hold the list of members of the party. */
    public RecyclerView recyclerView;

    /**
     * Valid only between onCreateView() and onDestroy(). Outside that window binding is null and
     * this throws.
     */
    public final AnimatedListBinding getBinding() {
        AnimatedListBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.members_fragment, container, false);
        // missingId holds the ID currently being looked up, so the exception can name the missing view.
        int missingId = R.id.btn_dismiss;
        ImageView dismissButton = view.findViewById(R.id.btn_dismiss);
        if (dismissButton != null) {
            missingId = R.id.instruction_container;
            FrameLayout instructionContainer = view.findViewById(R.id.instruction_container);
            if (instructionContainer != null) {
                missingId = R.id.progress_bar;
                LottieAnimationView progressBar = view.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.rv_members;
                    RecyclerView recyclerView = view.findViewById(R.id.rv_members);
                    if (recyclerView != null) {
                        missingId = R.id.text;
                        TextView textView = view.findViewById(R.id.text);
                        if (textView != null) {
                            missingId = R.id.view;
                            View contentView = view.findViewById(R.id.view);
                            if (contentView != null) {
                                // Stored in the field so that later calls go through getBinding(),
                                // which throws if binding is null.
                                this.binding = new AnimatedListBinding((LinearLayout) view, dismissButton, instructionContainer, progressBar, recyclerView, textView, contentView);
                                return getBinding().root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     *
     * Displays the list of members of the party
     * @param manager the {@link FragmentManager} to show this fragment with
     * @param tag used to identify the Fragment in case it is restored
     * @param partyId unique identifier of the party whose members need to be pulled
     * @param dataChangeMonitor used to tell whether the current user is the controller
     */
    public final void showMembers(FragmentManager manager, String tag, String partyId, PartySession dataChangeMonitor) {
        if (partyId == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter partyId");
            throw null;
        }
        if (dataChangeMonitor == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataChangeMonitor");
            throw null;
        }
        // The fields are set right after show(). onViewCreated() reads them later when the view is
        // created, which assumes the fragment is not shown synchronously.
        super.show(manager, tag);
        this.partyId = partyId;
        this.dataChangeMonitor = dataChangeMonitor;
    }

    @Override
    public void onDestroy() {
        // The binding is cleared when the fragment is destroyed so it does not keep
        // references to stale views.
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter view");
            throw null;
        }

        // The dismiss image is wired to dismiss(), the same call used for errors and an empty list.
        getBinding().btnDismiss.setOnClickListener(new RetryClickListener(this));

        FrameLayout instructionContainer = getBinding().instructionContainer;
        Intrinsics.checkExpressionValueIsNotNull(instructionContainer, "binding.instructionContainer");
        // Throws if showMembers() was never called, for example after the fragment is restored.
        PartySession dataChangeMonitor = this.dataChangeMonitor;
        if (dataChangeMonitor == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Instructions for transferring control appear only to the controller, who is the only one
        // able to act on them.
        instructionContainer.setVisibility(dataChangeMonitor.isController() ? View.VISIBLE : View.GONE);
        PartySession monitor = this.dataChangeMonitor;
        if (monitor == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        /* initialize the adapter with data change monitor */
        this.adapter = new MemberAdapter(monitor);

        /* get progressBar from AnimatedListBinding */
        LottieAnimationView progressBar = this.getBinding().progressBar;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");

        /* assign progressBar to {@link progressBar}*/
        this.progressBar = progressBar;

        /* get RecyclerView from AnimatedListBinding */
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.rvMembers");
        /* assign recyclerView to {@link recyclerView} */
        this.recyclerView = recyclerView;

        /* the RecyclerView's size does not depend on its items */
        recyclerView.setHasFixedSize(true);

        /* set layout manager */
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));

            /* set item animator */
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setItemAnimator(new DefaultItemAnimator());

                /* set the adapter of the created recyclerView */
                RecyclerView recyclerView4 = this.recyclerView;
                if (recyclerView4 != null) {
                    MemberAdapter adapter = this.adapter;
                    if (adapter != null) {
                        recyclerView4.setAdapter(adapter);

                        // listen to parties/{partyId}/members, ordered by timestamp
                        // partyId is set only by showMembers(), so a restored fragment without it
                        // throws here.
                        String partyId = this.partyId;
                        if (partyId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        // The path is "parties/<partyId>/members", ordered by each child's
                        // "timestamp" value, so the rows appear in that order.
                        Query query = database.db.child("parties/" + partyId + "/members")
                                .orderByChild("timestamp");
                        Intrinsics.checkExpressionValueIsNotNull(query, "db.child(\"${RTDConstants\u2026onstants.FIELD_TIMESTAMP)");
                        // The listener is added on every view creation; it fires once, and a
                        // result that arrives after the sheet is gone is ignored.
                        query.addListenerForSingleValueEvent(new MemberListListener(this));

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
