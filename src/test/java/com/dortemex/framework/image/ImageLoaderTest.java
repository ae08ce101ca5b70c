/*
 * Serves a 40×30 PNG made with ImageIO from a local server, loads it with ImageLoader into an
 * ImageView, and checks the drawable's size. The load finishes off the test thread, so Await.until
 * runs the main looper until the view has a drawable, failing after 15 seconds.
 */
package com.dortemex.framework.image;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.robolectric.RuntimeEnvironment;
import com.dortemex.usedcar.auction.Await;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loadsAServedImageIntoTheImageView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A TYPE_INT_RGB image starts all black; only its dimensions matter to the asserts.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/car.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        ImageView imageView = new ImageView(context);
        // The view and the image are both 40 by 30, and the asserts expect the drawable's
        // intrinsic size to equal both.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 30));

        ImageLoader.load(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/car.png", imageView);

        Await.until(() -> imageView.getDrawable() != null);
        Drawable drawable = imageView.getDrawable();
        assertEquals(40, drawable.getIntrinsicWidth());
        assertEquals(30, drawable.getIntrinsicHeight());
    }
}
