// Stand-in for the ads library's listener for an earned reward.
package g2;

public interface p_2 {
    void a(b3.b_2 rewardItem);
}
