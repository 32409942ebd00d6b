/*
 * Tablet activity that hosts the checkout payment screen inside a container fragment and routes
 * the back key through that container.
 */
package com.velberio.supplementler.tablet;

import android.os.Bundle;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseActivity;
import com.velberio.supplementler.baseFragment.BaseContainerFragment;
import com.velberio.supplementler.checkout.payment.CheckoutPaymentFragment;

/**
 * The tablet's payment step: hosts the payment screen, given the order total ("orderTotal").
 */
public class PaymentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_fragment);
        // Added only on first creation, because a recreated activity gets its fragments back from
        // the fragment manager.
        if (savedInstanceState == null) {
            CheckoutPaymentFragment payment = new CheckoutPaymentFragment();
            // The launch intent's extras become the fragment's arguments unchanged, so whatever
            // keys the caller put in reach the payment screen.
            payment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_framelayout, BaseContainerFragment.newInstance(payment))
                    .commit();
        }
    }

    /** The back key goes back within the payment step's container first (a contract page), as a tab does. */
    @Override
    public void onBackPressed() {
        BaseContainerFragment container = (BaseContainerFragment) getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
        // If popFragment returns false, there is nothing left to pop, so the activity's own back
        // handling runs.
        if (!container.popFragment()) {
            super.onBackPressed();
        }
    }
}
