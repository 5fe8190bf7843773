/*
 * Starts the main screen and waits until both home-feed endpoints have been requested from the
 * server. It then lets about half a second more pass and prints the server's base address and the
 * texts on screen. Finally it draws the whole window into a bitmap and saves it as a PNG at the
 * path in the system property weart.start.png, which defaults to target/start.png.
 */
package com.example.lenovo.weart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The program's start (README: mvn -B -q test -Dtest=StartApp): the stand-in server, then MyApplication and
 * MainActivity under Robolectric; prints the texts of the shown screen and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = startMain();
        // The feed counts as loaded only once each of the two endpoints has been hit at least
        // once; one of them alone does not end the wait.
        waitFor("the home feed", () -> server.hits("/index/getReArtList") > 0 && server.hits("/index/topInfo") > 0);
        // Each of the 25 rounds is a waitFor whose condition holds at once, followed by a 20 ms
        // sleep, so about 500 ms of sleeping pass in all before the screen is read.
        for (int i = 0; i < 25; i++) {
            waitFor("a moment", () -> true);
            Thread.sleep(20);
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("Stand-in server: " + server.base());
        System.out.println("Shown: " + texts(screen));
        // The bitmap takes the decor view's laid-out size; a window not yet laid out would give a
        // zero size, which createBitmap rejects.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File out = new File(System.getProperty("weart.start.png", "target/start.png"));
        try (OutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen picture: " + out.getAbsolutePath());
    }
}
