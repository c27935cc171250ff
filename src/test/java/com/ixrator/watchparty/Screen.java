package com.ixrator.watchparty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests do as the user and read off the screen (not a test). */
public final class Screen {
    private Screen() {
    }

    /** Runs what is posted to the main thread, with a few frames, so views are laid out. */
    public static void idle() {
        // Advances the main looper by 100 ms, running tasks due in that time. Anything scheduled
        // later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts shown below a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown views with non-empty text count, visited depth-first, so a parent comes
        // before its children.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown text view with this text below a view, or null. */
    public static TextView withText(View view, String text) {
        // contentEquals compares against any CharSequence, including styled text.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the card (the text's parent) that shows this text. */
    public static void tapCard(View view, String text) {
        ((View) withText(view, text).getParent()).performClick();
        // The lookup above throws if no shown view has the text. The idle then lets whatever the
        // card opens appear.
        idle();
    }

    /** The data at a location now. */
    public static DataSnapshot read(Query query) {
        // A one-element array, because the listener can assign only to an effectively final local.
        DataSnapshot[] snapshot = new DataSnapshot[1];
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot data) {
                snapshot[0] = data;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // This is null if the answer did not arrive within the idle, or the read was cancelled.
        return snapshot[0];
    }
}
