// Stand-in for the ads library's load callback (no ad network here): a() failed, b() loaded with the ad.
// A load answers later on the main thread: an empty ad unit id fails, any other is filled.
package g2;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback {
    public abstract void a(m_2 loadAdError);

    public abstract void b(Object ad);

    public static void load(String adUnitId, Object ad, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.a(new m_2("Invalid request: no ad unit id."));
            } else {
                callback.b(ad);
            }
        });
    }
}
