// Stand-in for the ads library's interstitial ad load callback.
package t2;

public abstract class b_2 extends g2.AdLoadCallback {
}
