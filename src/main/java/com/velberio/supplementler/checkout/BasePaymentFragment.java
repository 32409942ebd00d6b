package com.velberio.supplementler.checkout;

import com.velberio.supplementler.base.ui.BaseTabletFragment;

/**
 * The base of the older payment screens (at the door, by transfer).
 */
public abstract class BasePaymentFragment extends BaseTabletFragment {
}
