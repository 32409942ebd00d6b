/*
 * Shows a combination product's child products in a list that is sized to the full height of its
 * rows, so it does not scroll on its own. The product comes from the arguments, and the CartModal
 * list must be handed in through setChildList before the view is created, because the adapter
 * keeps that list and writes each row's variant choice into it. The owner calls notifyAdapter to
 * rebind rows, and row taps open the product on a NewProductFragment two levels up.
 */
package com.velberio.supplementler.menu.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.network.coreapi.CartModal;
import com.velberio.supplementler.network.coreapi.Product;

import java.util.ArrayList;

public class CombinationChildrenFragment extends BaseFragment implements CombinationArrayAdapter.RecycleViewItemClick{
    private Product mProduct;
    private ArrayList<CartModal> mChildList;
    private CombinationArrayAdapter mAdapter;

    public static CombinationChildrenFragment newInstance(Product product) {
        CombinationChildrenFragment fragment = new CombinationChildrenFragment();
        Bundle args = new Bundle();
        args.putSerializable("PRODUCT", product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProduct = (Product) getArguments().getSerializable("PRODUCT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combination_children_list, container, false);

        // The layout's root view is itself the ListView.
        ListView list = (ListView) view;
        mAdapter = new CombinationArrayAdapter(mActivity, mProduct.getChildProducts(), mChildList);
        mAdapter.setOnItemCallback(this);
        list.setAdapter(mAdapter);
        // Sets the height to the sum of all rows, so the list is laid out fully inside the
        // enclosing scroll container.
        list.setLayoutParams(setListViewHeightBasedOnChildren(list));
        list.setScrollContainer(false);
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                }
                // Returning false leaves every touch to the list's normal handling.
                return false;
            }
        });
        return view;
    }

    /**
     * Measures each row without constraints and adds the heights, plus the divider height times 10
     * per row. For example, 3 rows of 100 px with a 1 px divider give 330. Returns null when no
     * adapter is set.
     */
    public ViewGroup.LayoutParams setListViewHeightBasedOnChildren(ListView list) {
        ListAdapter listAdapter = list.getAdapter();
        if (listAdapter == null) {
            return null;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, list);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams lp = list.getLayoutParams();
        lp.height = totalHeight + (list.getDividerHeight() * 10 * (listAdapter.getCount()));

        return lp;
    }

    @Override
    public void onItemClick(int productId) {
        // Navigation happens only when the grandparent fragment is a NewProductFragment; otherwise
        // the click is ignored.
        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewProductFragment)
            ((NewProductFragment) getParentFragment().getParentFragment()).gotoProduct(productId,false);

    }

    public void setChildList(ArrayList<CartModal> mChildList) {
        this.mChildList = mChildList;
    }

    public void notifyAdapter(){
        // Does nothing before the view and adapter exist or after the fragment is detached.
        if(isAdded() && mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

}
