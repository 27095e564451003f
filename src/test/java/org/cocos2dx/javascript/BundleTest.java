/*
 * Tests the level bundle download against a local HTTP server on the bundle server URL's port. It
 * also tests the no-network path and the cache path reported to scripts. The download runs on a
 * background thread, so the helper polls the bridge instead of idling once.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.restaurantgames.cookingmart.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BundleTest {
    @Test
    public void downloadUnpacksTheBundleIntoTheCacheFolder() throws Exception {
        AppActivity activity = Game.start();
        List<String> events = download(activity, "kitchen");
        assertEquals(List.of("cc.game.emit(\"DOWNLOAD_Success\",'kitchen')"), events);
        // The zip entry kitchen/level1.json is unpacked, with its folder, under the launcher's
        // assets path.
        File level = new File(activity.assetsDirectoryPath, "kitchen/level1.json");
        assertEquals("{\"orders\":3}", new String(Files.readAllBytes(level.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void missingBundleFailsAndNoNetworkOnlyToasts() throws Exception {
        AppActivity activity = Game.start();
        // The server answers 404 for anything but /kitchen.zip, so bakery emits DOWNLOAD_Fail.
        assertEquals(List.of("cc.game.emit(\"DOWNLOAD_Fail\",'bakery')"), download(activity, "bakery"));

        Game.dropNetwork(activity);
        // Offline, the download is not attempted: there is a toast and no bridge event.
        AppActivity.downloadBundle("kitchen");
        Game.idle();
        assertEquals("No internet connection available, please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), Game.events());
    }

    @Test
    public void cachePathIsTheLaunchersAssetsPath() {
        Game.start();
        AppActivity.setCachePath();
        Game.idle();
        // The path sent to scripts is the same string the launcher put in its intent.
        assertEquals(List.of("cc.game.emit(\"androidCachePathCallback\",'"
                + Game.launchIntent.getStringExtra("ASSETS_PATH") + "')"), Game.events());
    }

    /** Serves kitchen.zip on the bundle server's address while the game downloads the named bundle. */
    private static List<String> download(AppActivity activity, String name) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("kitchen/level1.json"));
            out.write("{\"orders\":3}".getBytes(StandardCharsets.UTF_8));
        }
        int port = new URL(activity.getString(R.string.bundle_server_url)).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/kitchen.zip");
            // A length of -1 tells HttpServer that no body follows the 404. For 200 the exact zip
            // size is given.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? zip.size() : -1);
            if (found) {
                exchange.getResponseBody().write(zip.toByteArray());
            }
            exchange.close();
        });
        server.start();
        try {
            AppActivity.downloadBundle(name);
            // Polls up to 100 times 50 ms, about 5 seconds. Each round idles the main looper so
            // that onPostExecute can emit.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(50);
                Game.idle();
                List<String> events = Game.events();
                if (!events.isEmpty()) {
                    return events;
                }
            }
            // An empty list means no event arrived before the time ran out.
            return List.of();
        } finally {
            server.stop(0);
        }
    }
}
