// Stand-in for the ads library's full-screen content callback: a() clicked, b() dismissed,
// c() failed to show, d() impression, e() shown.
package g2;

public abstract class l_2 {
    public void a() {
    }

    public void b() {
    }

    public void c(b_2 adError) {
    }

    public void d() {
    }

    public void e() {
    }
}
