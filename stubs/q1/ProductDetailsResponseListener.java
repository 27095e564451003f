// Stand-in for the billing library's listener for a product details query.
package q1;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(d_2 billingResult, List<e_2> productDetails);
}
