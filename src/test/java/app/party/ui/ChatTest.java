package app.party.ui;

import static app.party.PartyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.giphy.sdk.ui.views.GPHMediaView;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.ixrator.watchparty.party.messages.Message;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The party's chat: messages typed or GIFs picked below the player, shown in rv_messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** A 1x1 PNG. */
    private static final String PHOTO = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private ActivityController<WatchPartyActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
        idle();
    }

    /** Opens the party as Ann, with the given profile photo (or none). */
    private WatchPartyActivity openAsAnn(String photoUrl) {
        String me = signIn("ann@example.com");
        db().child("users").child(me).child("name").setValue("Ann");
        // Writing null removes the field in Firebase, so openAsAnn(null) leaves Ann with no photo
        // at all.
        db().child("users").child(me).child("photoUrl").setValue(photoUrl);
        FirebaseAuth.getInstance().getCurrentUser().reload();
        // Bob owns and controls the party, so Ann joins it as a member.
        writeParty("bob", "bob");
        db().child("messages").removeValue(); // the invite row that the backend adds to a new party
        screen = open();
        return screen.get();
    }

    private static void send(WatchPartyActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edt_message)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
        // Lets the database write and the list update run before the caller asserts.
        Screen.idle();
    }

    private static RecyclerView messages(WatchPartyActivity activity) {
        return activity.findViewById(R.id.rv_messages);
    }

    /** A typed message appears in the list with its sender's name and photo; the field is emptied. */
    @Test
    public void aTypedMessageAppearsWithItsSendersNameAndPhoto() throws InterruptedException {
        WatchPartyActivity activity = openAsAnn(PHOTO);

        send(activity, "Hello");

        assertEquals(Arrays.asList("Ann", "Hello"), Screen.texts(messages(activity)));
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_message)).getText().toString());
        ImageView avatar = messages(activity).findViewById(R.id.user_avatar);
        // Glide decodes on its own threads and then sets the image on the main thread.
        for (int i = 0; i < 100 && avatar.getDrawable() == null; i++) {
            Thread.sleep(20);
            Screen.idle();
        }
        assertNotNull(avatar.getDrawable());
    }

    /** Messages read top to bottom in the order sent, the newest at the bottom next to the input. */
    @Test
    public void messagesReadOldestAtTheTopAndNewestAtTheBottom() {
        WatchPartyActivity activity = openAsAnn(null);

        send(activity, "one");
        send(activity, "two");
        send(activity, "three");

        RecyclerView list = messages(activity);
        int[] tops = new int[3];
        String[] texts = {"one", "two", "three"};
        for (int i = 0; i < texts.length; i++) {
            // A row's top is read from the text's parent, which assumes the text sits directly in
            // the row's root view.
            tops[i] = ((View) Screen.withText(list, texts[i]).getParent()).getTop();
        }
        assertTrue(tops[0] < tops[1] && tops[1] < tops[2]);
        // The newest row's bottom meets the list's bottom edge, so the list fills from the end
        // rather than from the top.
        assertEquals(list.getHeight(), list.findViewHolderForAdapterPosition(2).itemView.getBottom());
    }

    /** A blank message is not sent. */
    @Test
    public void aBlankMessageIsNotSent() {
        WatchPartyActivity activity = openAsAnn(PHOTO);

        send(activity, "   ");

        // Nothing may reach the database, not just the list.
        assertNull(Screen.read(db().child("messages")).getValue(Object.class));
        assertEquals(Collections.emptyList(), Screen.texts(messages(activity)));
    }

    /** A user without a profile photo can chat too. */
    @Test
    public void aUserWithoutAPhotoCanChat() {
        WatchPartyActivity activity = openAsAnn(null);

        send(activity, "Hi");

        assertEquals(Arrays.asList("Ann", "Hi"), Screen.texts(messages(activity)));
    }

    /** A GIF picked in the GIF dialog appears as a GIF row with its sender's name. */
    @Test
    public void aPickedGifAppearsAsAGifRow() {
        WatchPartyActivity activity = openAsAnn(PHOTO);

        activity.findViewById(R.id.btn_emoji).performClick();
        Screen.idle();
        GiphyDialogFragment gifs = (GiphyDialogFragment) fragment(activity).getChildFragmentManager()
                .findFragmentByTag("giphy_dialog");
        AlertDialog dialog = (AlertDialog) gifs.getDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("g42");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();

        GPHMediaView gif = messages(activity).findViewById(R.id.giphy_media_view);
        assertEquals("g42", gif.getMedia().getId());
        // A GIF row shows no text except the sender's name.
        assertEquals(Collections.singletonList("Ann"), Screen.texts(messages(activity)));
    }

    /** Each row follows its message's type: GIF, invite, and text for every other type. */
    @Test
    public void rowsFollowTheMessageType() {
        WatchPartyActivity activity = openAsAnn(PHOTO);
        // The null type checks that a message without a type still renders as a text row.
        String[] types = {null, Message.TYPE_TEXT, Message.TYPE_GIPHY, Message.TYPE_INVITE, Message.TYPE_NOTIFICATION_JOINED};
        for (int i = 0; i < types.length; i++) {
            // Each message carries its own text and GIF id, numbered to match its type.
            db().child("messages/party1/m" + i).setValue(new Message(types[i], "bob", "Bob", null, "text" + i, "g" + i));
        }
        Screen.idle();

        // The expected view for each entry of types, in the same order.
        int[] rowViews = {R.id.message, R.id.message, R.id.giphy_media_view, R.id.btn_invite, R.id.message};
        RecyclerView list = messages(activity);
        for (int i = 0; i < types.length; i++) {
            // Rows off screen have no view holder, so each row is scrolled into view before it is
            // looked up.
            list.scrollToPosition(i);
            Screen.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The type is the failure message, so a failure names the row that was wrong.
            assertNotNull(types[i], row.findViewById(rowViews[i]));
        }
    }
}
