// Stand-in for the ads library's rewarded ad: b() loads one, d() shows it and gives the reward.
package b3;

import android.app.Activity;
import android.content.Context;

public final class c_2 extends g2.FullScreenAd {
    /**
     * The context and request are ignored here, unlike the real load.
     */
    public static void b(Context context, String adUnitId, g2.g_2 request, d_2 callback) {
        g2.AdLoadCallback.load(adUnitId, new c_2(), callback);
    }

    public void d(Activity activity, g2.p_2 listener) {
        show(() -> listener.a(new b_2()));
    }
}
