package com.ixrator.watchparty.party;

import static app.party.PartyScreen.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.youtube.Party;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The controller's controls drive the player and the party node; every other member's player
 * follows the party. The party plays v2 of v1, v2, v3 (see PartyScreen.writeParty).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PartySyncTest.PlayerCalls.class)
public class PartySyncTest {
    private ActivityController<WatchPartyActivity> screen;

    /** Keeps every call the app makes to the player's JavaScript, e.g. "seekTo(30.0)". */
    @Implements(WebView.class)
    public static class PlayerCalls extends ShadowWebView {
        /**
         * Static so the test reads it without reaching the WebView's shadow; openAs and calls()
         * clear it between looks.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Entries are stored without the "javascript:" prefix, e.g. "seekTo(30.0)".
            calls.add(url.replace("javascript:", ""));
            super.loadUrl(url);
        }
    }

    @After
    public void close() {
        screen.pause().stop().destroy();
        idle();
    }

    /** Opens the party as Ann, its controller or a member under Bob's control. */
    private WatchPartyActivity openAs(boolean controller) {
        String me = signIn("ann@example.com");
        // The second argument names the controller: Ann herself, or Bob with Ann as a member.
        writeParty("bob", controller ? me : "bob");
        screen = open();
        // Cleared after opening, so calls made while the page loads are not counted.
        PlayerCalls.calls.clear();
        return screen.get();
    }

    private static void tap(WatchPartyActivity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    /** What the player was told since the last look. */
    private static List<String> calls() {
        idle();
        List<String> calls = new ArrayList<>(PlayerCalls.calls);
        PlayerCalls.calls.clear();
        return calls;
    }

    private static Party party() {
        return Screen.read(db().child("parties").child(PARTY)).getValue(Party.class);
    }

    private static void write(String field, Object value) {
        db().child("parties").child(PARTY).child(field).setValue(value);
        idle();
    }

    /** Play, pause and next drive the controller's player and are written to the party. */
    @Test
    public void theControllersPlayPauseAndNextDriveThePlayerAndTheParty() {
        WatchPartyActivity activity = openAs(true);

        tap(activity, R.id.play_pause_button);
        assertEquals(Collections.singletonList("playVideo()"), calls());
        assertEquals(true, party().getPlaying());

        // The button turns to pause only once the player reports PLAYING; without this the second
        // tap would play again.
        bridge(activity).sendStateChange("PLAYING");
        idle();
        tap(activity, R.id.play_pause_button);
        assertEquals(Collections.singletonList("pauseVideo()"), calls());
        assertEquals(false, party().getPlaying());

        // Set to 50 first, so the test shows that next resets the position to 0.
        write("position", 50L);
        tap(activity, R.id.btn_next);
        assertEquals(Collections.singletonList("loadVideo('v3',0.0)"), calls());
        Party party = party();
        assertEquals("v3", party.getCurrentVideoID());
        assertEquals(0L, party.getPosition());
        // Indexes 0 and 1 were already played, and next adds 2 for v3.
        assertEquals(Arrays.asList(0, 1, 2), party.getPlayedIndexList());
        assertEquals(true, party.getPlaying());
    }

    /** Previous goes back one video and drops it from the played list; at the first video it does nothing. */
    @Test
    public void previousGoesBackOneVideoUntilTheFirst() {
        WatchPartyActivity activity = openAs(true);

        tap(activity, R.id.btn_previous);
        assertEquals(Collections.singletonList("loadVideo('v1',0.0)"), calls());
        assertEquals("v1", party().getCurrentVideoID());
        // Going back from v2 drops index 1, leaving [0].
        assertEquals(Collections.singletonList(0), party().getPlayedIndexList());

        tap(activity, R.id.btn_previous);
        assertEquals(Collections.emptyList(), calls());
        assertEquals("v1", party().getCurrentVideoID());
    }

    /** A drag of the seek bar seeks the player; the second the player then reports is written as the position. */
    @Test
    public void aSeekMovesThePlayerAndThePartysPosition() {
        WatchPartyActivity activity = openAs(true);
        // A duration of 200 gives the seek bar its range; progress 30 then means 30 s.
        bridge(activity).sendVideoDuration("200");
        idle();

        YouTubePlayerSeekBar seekBar = (YouTubePlayerSeekBar) view(activity, R.id.youtube_player_seekbar);
        // Index 1 depends on the order of the seek bar's children.
        SeekBar bar = (SeekBar) seekBar.getChildAt(1);
        seekBar.onStartTrackingTouch(bar);
        bar.setProgress(30);
        seekBar.onStopTrackingTouch(bar);
        assertEquals(Collections.singletonList("seekTo(30.0)"), calls());

        bridge(activity).sendVideoCurrentTime("30.4");
        idle();
        // The reported time is written as whole seconds: 30.4 becomes 30.
        assertEquals(30L, party().getPosition());
    }

    /** An ended video moves the controller to the next one, and after the last back to the first. */
    @Test
    public void anEndedVideoPlaysTheNextOne() {
        WatchPartyActivity activity = openAs(true);

        bridge(activity).sendStateChange("ENDED");
        // From v2 the next video is v3; after v3, the last, it wraps to v1 and appends index 0
        // again.
        assertEquals(Collections.singletonList("loadVideo('v3',0.0)"), calls());
        bridge(activity).sendStateChange("ENDED");
        assertEquals(Collections.singletonList("loadVideo('v1',0.0)"), calls());
        assertEquals("v1", party().getCurrentVideoID());
        assertEquals(Arrays.asList(0, 1, 2, 0), party().getPlayedIndexList());
    }

    /** A member sees no controls; their player follows each change written to the party. */
    @Test
    public void aMembersPlayerFollowsTheParty() {
        WatchPartyActivity activity = openAs(false);
        assertEquals(View.GONE, view(activity, R.id.controls_wrapper).getVisibility());

        write("playing", true);
        assertEquals(Collections.singletonList("playVideo()"), calls());
        write("position", 30L);
        // Playing is true, so a seek is followed by playVideo() to keep the player playing.
        assertEquals(Arrays.asList("seekTo(30.0)", "playVideo()"), calls());
        // The player now reports 30, matching the party, so changing the video below brings no
        // seek.
        bridge(activity).sendVideoCurrentTime("30");
        write("currentVideoID", "v3");
        assertEquals(Arrays.asList("playVideo()", "loadVideo('v3',0.0)"), calls());
        write("playing", false);
        assertEquals(Collections.singletonList("pauseVideo()"), calls());
    }

    /** A member's player is corrected only when more than two seconds off, and never writes the position. */
    @Test
    public void aMembersPlayerIsCorrectedOnlyWhenMoreThanTwoSecondsOff() {
        WatchPartyActivity activity = openAs(false);
        write("position", 30L);
        bridge(activity).sendVideoCurrentTime("31");
        idle();
        // A member's reported 31 never reaches the party: the position stays 30.
        assertEquals(30L, party().getPosition());
        calls();

        write("position", 32L);
        // 32 against the player's 31 is 1 s off, so there is no seek; only the paused state is
        // applied again.
        assertEquals(Collections.singletonList("pauseVideo()"), calls());
        write("position", 35L);
        // 35 against 31 is 4 s off, over the two-second limit, so the player is sought to 35.
        assertEquals(Arrays.asList("seekTo(35.0)", "pauseVideo()"), calls());
    }
}
