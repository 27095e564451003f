// Stand-in for the billing library's listener for a consumed purchase: the result and the token.
package q1;

import com.android.billingclient.api.d_2;

public interface e_2 {
    void a(d_2 billingResult, String purchaseToken);
}
