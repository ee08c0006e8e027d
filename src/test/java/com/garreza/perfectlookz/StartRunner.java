/*
 * Starts the in-memory backend and hands its address to the app through the base_url system
 * property. It then builds the chosen activity with Robolectric, lets the main looper run, and
 * lays out and draws the window's decor view into a 1080 by 1920 bitmap. Last, it walks the view
 * tree depth-first to print the texts.
 */
package com.garreza.perfectlookz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreza.perfectlookz.activity.StartActivityNew;
import com.garreza.perfectlookz.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: runs the launcher screen (or -Dactivity=class, with -Dextras=k=v,k=v)
 * against the backend stand-in, prints the texts it shows and saves target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Set before the activity is built, so code reading base_url during setup already sees
        // this server's port.
        System.setProperty("base_url", server.baseUrl());
        String name = System.getProperty("activity", StartActivityNew.class.getName());
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(name);
        Intent intent = new Intent();
        // Each pair splits at its first '=', so extras=id=7,mode=a=b gives id "7" and mode "a=b".
        // Pairs without '=' are skipped, as is the empty default, and every value is put as a
        // String.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Gives about two seconds in 100 steps. Each idle runs what is queued on the main looper,
        // and each sleep gives other threads time to post more.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // Exact specs make the tree fill the 1080 by 1920 bitmap drawn next.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
        System.out.println("screen saved: " + file.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
