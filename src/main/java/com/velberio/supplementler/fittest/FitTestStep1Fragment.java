/*
 * First screen of the fit test. As its view is built, it requests the test menus, and the callback
 * stores them in the hosting activity for the later screens. The start button moves to step 2 once
 * the menus are present, and the close control ends the activity.
 */
package com.velberio.supplementler.fittest;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.network.coreapi.FitTestMenu;
import com.velberio.supplementler.user.CollectionPresenter;

import java.util.List;

public class FitTestStep1Fragment extends BaseFragment  implements View.OnClickListener, CollectionPresenter.FitTestMenuCallback{

    CollectionPresenter collectionPresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fittest_step1_layout, container, false);

        new Handler().postDelayed(new Runnable() {
            public void run() {

            }
        }, 1000);

        // The fragment itself is the callback receiver, so onGetFitTestMenu below gets the result.
        collectionPresenter = new CollectionPresenter( this);
        // The request starts as soon as the view is created. Step 2 indexes into the list that the
        // callback below stores, so the start button does nothing before it arrives.
        collectionPresenter.getFitTestMenu();

        LinearLayout layout_close = view.findViewById(R.id.layout_close);
        layout_close.setOnClickListener(this);

        Button btn_start_fittest = view.findViewById(R.id.btn_start_fittest);
        btn_start_fittest.setOnClickListener(this);
        return view;
    }

    /**
     * Both controls are handled here by view id; any other id falls through and does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_start_fittest:
                // Step 2 reads the menus, so the start waits until they have arrived.
                if (!((FitTestActivity) mActivity).getFitTestMenuList().isEmpty())
                    replaceFragment(new FitTestStep2Fragment(), R.id.content_main, true, null);
            break;
            // Closing finishes the whole activity, not only this screen.
            case R.id.layout_close:
                mActivity.finish();
            break;
        }
    }

    /**
     * Replaces the activity's list with the received one; a later start click checks it and step 2
     * indexes into it.
     */
    @Override
    public void onGetFitTestMenu(List<FitTestMenu> list) {
        ((FitTestActivity)mActivity).setFitTestMenu(list);
    }
}
