package com.ixrator.watchparty;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (not a test: the name keeps it out of the normal test run; see
 * the README's start command). The stand-in database is loaded from the JSON file that the
 * property start.data names; MainActivity is launched, a screenshot of its window is saved to
 * start.screenshot (default target/screenshot.png), and the texts on screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("start.data");
        // An empty property is treated as unset, leaving the database as it is.
        if (data != null && !data.isEmpty()) {
            // Read by the stand-in FirebaseDatabase when it is first used.
            System.setProperty("watchparty.database", new File(data).getAbsolutePath());
        }

        // Built after the property is set, since the activity's first database use reads it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs posted tasks without advancing the clock, so animations do not finish here.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // The first drawing starts the views' fade-in animations; the second shows them finished.
        draw(window, display);
        // One second of looper time lets the fade-ins started by the first drawing finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap screenshot = draw(window, display);

        File file = new File(System.getProperty("start.screenshot", "target/screenshot.png")).getAbsoluteFile();
        // The parent exists because the path is absolute. mkdirs returns false when the directory
        // already exists, and that result is not checked.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        System.out.println("Texts on screen:");
        printTexts(window);
    }

    private static Bitmap draw(View window, DisplayMetrics display) {
        // Measured and laid out at exactly the display size, since no attached window does this
        // here.
        window.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, display.widthPixels, display.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void printTexts(View view) {
        // Uses the same filter as Screen.texts: shown views with non-empty text, parents first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                printTexts(group.getChildAt(index));
            }
        }
    }
}
