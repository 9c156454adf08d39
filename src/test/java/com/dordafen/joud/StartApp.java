package com.dordafen.joud;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app as Android would, at the launcher activity of its manifest, under
 * Robolectric and against the server stand-in on 127.0.0.1 (AppTest starts it and the manifest's
 * Picasso provider). It prints the texts of the first screen and writes a picture of it to
 * target/start.png. A plain "mvn test" leaves it out; "mvn test -Dtest=StartApp" runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity first = launchApp();
        // Runs the posted work and layout passes so the views have sizes and texts before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = first.getWindow().getDecorView();
        System.out.println("Started " + first.getClass().getSimpleName() + " against " + System.getProperty("joud.base_url"));
        print(root);
        // Uses the laid-out decor size; a width or height of 0 would make createBitmap throw
        // IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality argument of 100 has no effect.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Prints the texts of the shown views, in the order of the screen. */
    static void print(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            // An empty field prints its hint in parentheses so blank inputs still show up; a field
            // with no hint prints "(null)".
            String text = field.getText().length() > 0 ? field.getText().toString() : "(" + field.getHint() + ")";
            System.out.println("  " + text);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
