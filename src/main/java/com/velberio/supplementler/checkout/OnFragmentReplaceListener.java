/*
 * A single callback through which a caller hands its host a Fragment.
 */
package com.velberio.supplementler.checkout;

import androidx.fragment.app.Fragment;

/**
 * The tablet host that shows the checkout steps side by side.
 */
public interface OnFragmentReplaceListener {
    void fragmentReplace(Fragment fragment);
}
