/*
 * Third step: shows three answers from the third menu, in a man or woman layout chosen by the
 * stored flag. Each button maps to a page by position, 0 to 2. Choosing one stores that page's id
 * in the menu and opens step 4.
 */
package com.velberio.supplementler.fittest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velberio.supplementler.R;

public class FitTestStep3Fragment extends FitTestBaseFragment  implements View.OnClickListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the view is returned; pageIndex 2 tells the base class that the right arrow,
        // once this menu has an answer, opens step 4.
        fitTestMenu = ((FitTestActivity)mActivity).getFitTestMenuList().get(2);
        pageIndex = 2;
        View view = null;
        // isMan was already read in the base onCreate, which runs before onCreateView.
        if (isMan) {
            view = inflater.inflate(R.layout.fittest_man_step3_layout, container, false);
        } else {
            view = inflater.inflate(R.layout.fittest_woman_step3_layout, container, false);
        }
        // Both layouts must contain these three ids, because the lookups below are used without a
        // null check.
        Button btn_21 = view.findViewById(R.id.btn_21);
        Button btn_21_39 = view.findViewById(R.id.btn_21_39);
        Button btn_40 = view.findViewById(R.id.btn_40);

        // The menu needs at least three pages; a shorter list throws here.
        btn_21.setText(fitTestMenu.getPages().get(0).getButtonCaption());
        btn_21_39.setText(fitTestMenu.getPages().get(1).getButtonCaption());
        btn_40.setText(fitTestMenu.getPages().get(2).getButtonCaption());

        btn_21.setOnClickListener(this);
        btn_21_39.setOnClickListener(this);
        btn_40.setOnClickListener(this);
        return view;
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_21:
                gotoNextStep(0);
                break;
            case R.id.btn_21_39:
                gotoNextStep(1);
                break;
            case R.id.btn_40:
                gotoNextStep(2);
                break;
        }
    }

    /**
     * The stored id is what the base class matches when the user returns here, and what the
     * product list later collects.
     */
    private void gotoNextStep(int index){
        fitTestMenu.setSelectedSpeficiationId(fitTestMenu.getPages().get(index).getSpeficiationId());
        replaceFragment(new FitTestStep4Fragment(), R.id.content_main, true, null);
    }
}
