// Stand-in for the ads library's loaded full-screen ad (nothing is drawn): a show calls the content
// callback's shown, then the reward where there is one, then dismissed, later on the main thread.
package g2;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private l_2 callback;

    public void c(l_2 callback) {
        this.callback = callback;
    }

    protected void show(Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.e();
            }
            reward.run();
            if (callback != null) {
                callback.b();
            }
        });
    }
}
