/*
 * Last question step: shows three answers from the fifth menu, in a man or woman layout chosen by
 * the stored flag. Each button maps to a page by position, 0 to 2. Choosing one stores that page's
 * id in the menu and opens the final screen.
 */
package com.velberio.supplementler.fittest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velberio.supplementler.R;

public class FitTestStep5Fragment extends FitTestBaseFragment implements View.OnClickListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // isMan was already read in the base onCreate, which runs before onCreateView.
        if (isMan) {
            view = inflater.inflate(R.layout.fittest_man_step5_layout, container, false);
        } else {
            view = inflater.inflate(R.layout.fittest_woman_step5_layout, container, false);
        }
        // The menu at position 4, so the shared list needs at least five menus; pageIndex 4 makes
        // the right arrow open the final screen.
        fitTestMenu = ((FitTestActivity)mActivity).getFitTestMenuList().get(4);
        pageIndex = 4;
        // Both layouts must contain these three ids, because the lookups below are used without a
        // null check.
        Button btn_baslangic = view.findViewById(R.id.btn_baslangic);
        Button btn_orta = view.findViewById(R.id.btn_orta);
        Button btn_ileri = view.findViewById(R.id.btn_ileri);

        // The menu needs at least three pages; a shorter list throws here.
        btn_baslangic.setText(fitTestMenu.getPages().get(0).getButtonCaption());
        btn_orta.setText(fitTestMenu.getPages().get(1).getButtonCaption());
        btn_ileri.setText(fitTestMenu.getPages().get(2).getButtonCaption());

        btn_baslangic.setOnClickListener(this);
        btn_orta.setOnClickListener(this);
        btn_ileri.setOnClickListener(this);
        return view;
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_baslangic:
                gotoNextStep(0);
                break;
            case R.id.btn_orta:
                gotoNextStep(1);
                break;
            case R.id.btn_ileri:
                gotoNextStep(2);
        }
    }

    /**
     * With this id stored, every menu the user answered now has a selection for the product list
     * to collect.
     */
    private void gotoNextStep(int index){
        fitTestMenu.setSelectedSpeficiationId(fitTestMenu.getPages().get(index).getSpeficiationId());
        replaceFragment(new FitTestStepFinalFragment(), R.id.content_main, true, null);
    }
}
