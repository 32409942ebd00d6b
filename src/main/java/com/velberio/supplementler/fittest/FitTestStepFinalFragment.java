/*
 * Final screen of the fit test flow: it inflates a layout whose background is one of two
 * drawables, chosen by the host activity's isMan() answer, and wires two views to onClick. The
 * products button swaps the product list fragment into R.id.content_main, while the close view
 * finishes the whole host activity.
 */
package com.velberio.supplementler.fittest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseFragment;

public class FitTestStepFinalFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fittest_step_final_layout, container, false);
        FrameLayout layoutBg = (FrameLayout) view.findViewById(R.id.layout_bg);
        // The cast requires the fragment to be hosted by FitTestActivity; any other host fails
        // here with a ClassCastException before the layout is returned.
        boolean isMan = ((FitTestActivity) mActivity).isMan();
        if (isMan) {
            layoutBg.setBackground(mActivity.getResources().getDrawable(R.drawable.fittest_erkek_sonuc));
        } else {
            layoutBg.setBackground(mActivity.getResources().getDrawable(R.drawable.fittest_kadin_sonuc));
        }
        // Retrieve View Ids.
        final Button btnGetProducts = (Button) view.findViewById(R.id.btn_get_products);
        final LinearLayout layoutClose = (LinearLayout) view.findViewById(R.id.layout_close);
        // Set click listener
        btnGetProducts.setOnClickListener(this);
        layoutClose.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(final View v) {
        // Only these two ids are handled; a click from any other view falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_get_products:
                getProducts();
                break;
            case R.id.layout_close:
                mActivity.finish();
                break;
        }
    }


    private void getProducts() {
        FitTestProductListFragment productListFragment = new FitTestProductListFragment();
        replaceFragment(productListFragment, R.id.content_main, false, null);
    }
}
