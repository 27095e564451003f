// Stand-in for the billing library's connection listener: a() set-up finished, b() disconnected.
package q1;

import com.android.billingclient.api.d_2;

public interface c_2 {
    void a(d_2 billingResult);

    void b();
}
