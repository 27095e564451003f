// Stand-in for the billing library's listener for an acknowledged purchase.
package q1;

import com.android.billingclient.api.d_2;

public interface b_2 {
    void a(d_2 billingResult);
}
