// Stand-in for the billing library's listener for the result of a purchase flow.
package q1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface h_2 {
    void onPurchasesUpdated(d_2 billingResult, List<Purchase> purchases);
}
