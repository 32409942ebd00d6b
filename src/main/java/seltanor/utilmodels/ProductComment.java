/*
 * Product event built on the product-view event's handling of the given product, changing only the
 * event code it reports.
 */
package seltanor.utilmodels;

import com.obsalio.events.commerce.ObsalioEventProductView;
import com.obsalio.events.commerce.ObsalioProduct;

public class ProductComment extends ObsalioEventProductView {

    private static final String EVENT_CODE = "ffl";

    public ProductComment(ObsalioProduct product) {
        super(product);
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
