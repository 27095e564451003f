// Stand-in for the ads library's error for a load that failed.
package g2;

public class m_2 extends b_2 {
    public m_2(String message) {
        super(message);
    }
}
