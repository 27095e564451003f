// Stand-in for the ads library's ad request, built by g_2.a_2's g().
package g2;

public final class g_2 {
    private g_2() {
    }

    public static final class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
