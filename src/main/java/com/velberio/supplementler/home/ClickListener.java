/*
 * Receives a tap or a long press on a list row, with the row's view and its adapter position, as
 * RecyclerTouchListener reports them.
 */
package com.velberio.supplementler.home;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
