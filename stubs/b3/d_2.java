// Stand-in for the ads library's rewarded ad load callback.
package b3;

public abstract class d_2 extends g2.AdLoadCallback {
}
