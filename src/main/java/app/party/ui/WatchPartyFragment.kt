/*
 * Runs a watch party screen. It reads the party id from its arguments and loads the party once
 * through the view model; when the party loads, it builds the session, the player and the member
 * entry, and starts a foreground party service. Chat messages stream from the party's messages
 * node into a recycler adapter tied to the view lifecycle. EventBus events, received only between
 * onStart and onStop, drive control transfer, invites and playlist selection through Firebase
 * callable functions or a one-time query. Leaving the fragment stops the service and removes the
 * user from the party's members.
 */
package app.party.ui

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.util.DatabaseHelper
import app.database.util.ErrorLogger
import app.database.util.InviteResultListener
import app.database.util.MemberAddListener
import app.database.util.TransferResultListener
import app.databinding.YouTubeBinding
import app.party.invite.InviteDialogFragment
import app.party.leave.LeavePartyDialog
import app.party.members.MembersFragment
import app.playlist.PlaylistChooserDialog
import app.event.InviteUserEvent
import app.event.PlaylistSelectedEvent
import app.event.TransferControlEvent
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.giphy.sdk.ui.Giphy
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.ixrator.watchparty.MainActivity
import com.ixrator.watchparty.R
import com.ixrator.watchparty.party.CustomPlayerUiController
import com.ixrator.watchparty.party.messages.Message
import com.ixrator.watchparty.party.messages.MessagesAdapter
import com.ixrator.watchparty.services.PartyService
import com.ixrator.watchparty.youtube.Party
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WatchPartyFragment : Fragment() {

    private val viewModel: PartyViewModel by viewModels()

    lateinit var playerView: YouTubePlayerView
    /**
     * Stays null until something assigns it, so every use goes through a safe call and does
     * nothing before then.
     */
    @JvmField var uiController: CustomPlayerUiController? = null


    /**
     * Set only when the loaded party reaches the observer; the event handlers dereference it with
     * !!, so they require the party to have loaded first.
     */
    @JvmField var partySession: PartySession? = null
    @JvmField var partyState: PartyData? = null

    /**
     * Read once when the fragment is constructed; if no user is signed in it is null, and member
     * registration and removal are both skipped.
     */
    private val currentUser = FirebaseAuth.getInstance().currentUser

    @JvmField val database = DatabaseHelper()

    lateinit var partyId: String

    private var _binding: YouTubeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is cleared when the view
     * is destroyed.
     */
    val binding get() = _binding!!
    @JvmField var progressBar: View? = null

    /**
     * NEW_TASK together with CLEAR_TASK starts MainActivity as the only activity in a fresh task,
     * so back cannot return to the party; finish also ends the host activity directly.
     */
    fun returnToMainActivity() {
        val intent = Intent(activity, MainActivity::class.java)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.flags = flags
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Undoes what the party observer set up: it stops the PartyService started there and deletes
     * the user's node under parties/<partyId>/members.
     */
    override fun onDestroy() {
        super.onDestroy()
        val partyServiceIntent = Intent(requireContext(), PartyService::class.java)
        requireContext().stopService(partyServiceIntent)
        currentUser?.uid?.let {
            database.db.child("parties/$partyId/members/${it}").removeValue()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The party change listener and the EventBus registration share the started window, so
        // updates and events arriving while the fragment is stopped are not handled here.
        partySession?.addChangeListener()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        partySession?.removeChangeListener()
        EventBus.getDefault().unregister(this)
        isStopped = true
    }


    /**
     * Only the current controller calls transferControl, naming itself as the current controller
     * and the event's user as the next one. Every member, controller or not, still dismisses and
     * clears the pending members dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransferControl(event: TransferControlEvent) {
        if (partySession!!.isController) {
            val userId = event.userId!!
            val auth = FirebaseAuth.getInstance()
            auth.currentUser?.let {

                val data = hashMapOf(
                    "partyId" to partyId,
                    "currentControllerId" to it.uid,
                    "futureControllerId" to userId
                )

                Firebase.functions
                    .getHttpsCallable("transferControl")
                    .call(data)
                    .addOnCompleteListener(TransferResultListener.INSTANCE)

            }
        }
        pendingTransferDialog?.let {
            it.dismiss()
            pendingTransferDialog = null
        }
    }

    /**
     * Sends nothing when no user is signed in. Completion goes to InviteResultListener, and
     * failures are also passed to ErrorLogger.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteUser(event: InviteUserEvent) {
        val userId = event.userId!!
        val auth = FirebaseAuth.getInstance()
        auth.currentUser?.let {

            val data = hashMapOf(
                "partyId" to partyId,
                "inviterId" to it.uid,
                "userId" to userId
            )

            Firebase.functions
                .getHttpsCallable("inviteUserToParty")
                .call(data)
                .addOnCompleteListener(InviteResultListener.INSTANCE)
                .addOnFailureListener(ErrorLogger.INSTANCE)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlaylistSelected(event: PlaylistSelectedEvent) {
        // The chooser is dismissed for every member before the role check, so a non-controller's
        // dialog also closes.
        pendingPlaylistDialog?.let {
            it.dismiss()
            pendingPlaylistDialog = null
        }
        // Only the controller reads the chosen playlist's tracks, once, through PlaylistUpdater; a
        // null playlist id does nothing.
        if (partySession!!.isController) {
            event.playlistId?.let { playlistId ->
                val query = database.playlistTracksQuery(playlistId)

                query.addListenerForSingleValueEvent(PlaylistUpdater(this, playlistId))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape shows the exit-fullscreen icon and keeps the controls always visible; any
        // other orientation restores the fullscreen icon and lets the controls fade.
        uiController?.let {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                it.btnFullScreen.setImageDrawable(
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.ic_round_fullscreen_exit_24
                    )
                )
                it.fadeControlsContainer.setAlwaysVisible(true)
            } else {
                it.btnFullScreen.setImageDrawable(
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.ic_round_fullscreen_24
                    )
                )
                it.fadeControlsContainer.setAlwaysVisible(false)
            }
        }

    }

    /**
     * Set to true in onStop and back to false in onResume.
     */
    private var isStopped = false

    override fun onResume() {
        super.onResume()

        isStopped = false


    }

    /**
     * Set to true when the invite dialog opens and cleared on every pause.
     */
    private var invitePending = false

    /**
     * Held so onPlaylistSelected can dismiss the chooser once a playlist event arrives.
     */
    var pendingPlaylistDialog: PlaylistChooserDialog? = null

    /**
     * Held so onTransferControl can dismiss the members dialog after a transfer event.
     */
    var pendingTransferDialog: MembersFragment? = null

    override fun onPause() {
        super.onPause()
        invitePending = false
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // On leaving picture-in-picture, controls hidden on entry are shown again only while the
        // user is the controller.
        if (!isInPictureInPictureMode) {
            val isController = uiController?.isController
            if (isController == true) {
                uiController?.showControls()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws without arguments, and the cast fails if partyId is missing or
        // is not a String.
        partyId = requireArguments().get("partyId") as String

        // Tied to this fragment's lifecycle and enabled from the start, so it replaces the default
        // back action. Portrait on API 26 or later with picture-in-picture support enters
        // picture-in-picture; portrait without it asks before leaving; landscape toggles
        // fullscreen instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && requireActivity().packageManager
                        .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                ) {
                    enterPictureInPicture()
                } else {
                    showExitConfirmation()
                }
            } else {
                uiController?.toggleFullscreen()
            }
        }

        // Configured in onCreate, before the view exists, so the library is set up before the
        // emoji button can be pressed.
        Giphy.configure(
            context = requireContext(),
            apiKey = "YOUR_GIPHY_API_KEY",
            verificationMode = true
        )
    }

    /**
     * show only schedules a fragment transaction, so the leave listener assigned just after it is
     * in place before the dialog can be used.
     */
    fun showExitConfirmation() {
        LeavePartyDialog().also { frag ->
            frag.show(childFragmentManager, "ExitConfirmationFragment")
            frag.leaveListener = LeavePartyListener(this@WatchPartyFragment)
        }
    }

    companion object {
        val instance: WatchPartyFragment? = null
        var stateFlags = 0x206L or 0x20L or 0x10L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.watch_party_fragment, container, false)
        // Binds the inflated watch_party_fragment layout; the binding is released in
        // onDestroyView.
        _binding = YouTubeBinding.bind(view)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Read again from the arguments here; the !! makes a missing id throw.
        partyId = arguments?.getString("partyId")!!

        with(viewModel) {
            // Only the first view created for this view model starts the one-time read; a
            // recreated view reuses the same LiveData and its cached party.
            if (partyLiveData == null) {
                partyLiveData = MutableLiveData<Party>()
                repository.partyRef(partyId)
                    .addListenerForSingleValueEvent(PartyLiveDataListener(viewModel))
            }
            // Observing with viewLifecycleOwner drops the observer with the view. A null party
            // shows a toast and returns to the main activity.
            partyLiveData!!.observe(viewLifecycleOwner, Observer { party ->
                when {
                    party != null -> {
                        partyState = PartyData(partyId, party)
                        // party.controller!! requires the loaded party to name a controller.
                        partySession = PartySession(requireActivity(), partyId, party.controller!!)
                        playerView = binding.youtubePlayerView
                        progressBar = binding.initProgressBar

                        // Registering the player view as a lifecycle observer lets it pause and
                        // release with the fragment's view rather than needing manual calls.
                        viewLifecycleOwner.lifecycle.addObserver(playerView)
                        val customPlayerUi = playerView.inflateCustomPlayerUi(R.layout.custom_player_ui)

                        // The listener receives the fragment, the inflated custom UI and the party
                        // it needs.
                        playerView.addYouTubePlayerListener(PlayerReadyListener(this@WatchPartyFragment, customPlayerUi, party))

                        // Reads the user's member node once and passes it to MemberAddListener;
                        // onDestroy deletes the same path.
                        currentUser?.uid?.let {
                            database.db.child("parties/$partyId/members/$it").let { ref ->
                                ref.addListenerForSingleValueEvent(
                                    MemberAddListener(
                                        database,
                                        partyId,
                                        it
                                    )
                                )
                            }
                        }

                        // ContextCompat.startForegroundService uses the foreground start on API 26
                        // or later; the service gets the party id under the "party_id" extra.
                        Intent(requireContext(), PartyService::class.java).apply {
                            putExtra("party_id", partyId)
                            ContextCompat.startForegroundService(requireContext(), this)
                        }
                    }
                    else -> {
                        Toast.makeText(requireContext(), "Party not available", Toast.LENGTH_SHORT)
                            .show()
                        returnToMainActivity()
                    }
                }
            })
        }

        val messageInput = binding.edtMessage
        // The listener receives the input field along with the fragment.
        binding.btnSend.setOnClickListener(ChatSendClickListener(this, messageInput))

        binding.btnEmoji.setOnClickListener(GiphyClickListener(this))

        with(binding.rvMessages) {
            // Declares that adapter changes do not change the RecyclerView's own size, so item
            // updates need no relayout of its parent.
            setHasFixedSize(true)

            itemAnimator = DefaultItemAnimator()

            // Stacking from the end keeps the last adapter item at the bottom, so with key ordering
            // the newest messages sit next to the input.
            val messagesLayoutManager = LinearLayoutManager(this@WatchPartyFragment.context)
                .also {
                    it.stackFromEnd = true
                }

            layoutManager = messagesLayoutManager
            val query = database.db.child("messages")
                .child(partyId)
                .orderByKey()
            // Binding the options to this fragment's view lets the adapter start and stop listening
            // to the messages node with the view's lifecycle.
            val options = FirebaseRecyclerOptions.Builder<Message>()
                .setQuery(query, Message::class.java)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()

            val adapter = MessagesAdapter(options, MessageActionListener(this@WatchPartyFragment))

            this.adapter = adapter

            val chatScrollObserver = ChatScrollObserver(this, adapter)
            // Registered on the adapter so the observer hears about every data change, including
            // new messages arriving from the query.
            adapter.registerAdapterDataObserver(chatScrollObserver)
        }
    }

    /**
     * Repeats the version and feature check used by the back handler, since the method can also be
     * called on its own; controls are hidden before the window shrinks.
     */
    fun enterPictureInPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && requireActivity().packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            uiController?.hideControls()
            // The aspect ratio is taken from the player's current size; for example a 1280 by 720
            // view gives 16:9. The view is read from the binding, as playerView is set only once
            // the party has loaded.
            val pipBuilder = PictureInPictureParams.Builder()
                .setAspectRatio(
                    Rational(
                        binding.youtubePlayerView.width,
                        binding.youtubePlayerView.height
                    )
                )
            requireActivity().enterPictureInPictureMode(pipBuilder.build())
        }
    }

    fun showInviteFragment() {
        // The flag is raised before the dialog opens and is reset by the next onPause; the dialog
        // gets a NoOpDismissListener.
        invitePending = true
        InviteDialogFragment()
            .showForParty(childFragmentManager, "InviteFragment", partyId, NoOpDismissListener())
    }

}
