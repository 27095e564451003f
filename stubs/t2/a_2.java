// Stand-in for the ads library's interstitial ad: b() loads one, e() shows it.
package t2;

import android.app.Activity;
import android.content.Context;

public final class a_2 extends g2.FullScreenAd {
    public static void b(Context context, String adUnitId, g2.g_2 request, b_2 callback) {
        g2.AdLoadCallback.load(adUnitId, new a_2(), callback);
    }

    public void e(Activity activity) {
        show(() -> { });
    }
}
