/*
 * Fourth step: shows three answers from the fourth menu, in a man or woman layout chosen by the
 * stored flag. Each button maps to a page by position, 0 to 2. Choosing one stores that page's id
 * in the menu and opens step 5.
 */
package com.velberio.supplementler.fittest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velberio.supplementler.R;

public class FitTestStep4Fragment extends FitTestBaseFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // isMan was already read in the base onCreate, which runs before onCreateView.
        if (isMan) {
            view = inflater.inflate(R.layout.fittest_man_step4_layout, container, false);
        } else {
            view = inflater.inflate(R.layout.fittest_woman_step4_layout, container, false);
        }
        // The menu at position 3; pageIndex 3 makes the right arrow open step 5 once this menu has
        // an answer.
        fitTestMenu = ((FitTestActivity)mActivity).getFitTestMenuList().get(3);
        pageIndex = 3;
        // Both layouts must contain these three ids, because the lookups below are used without a
        // null check.
        Button btn_yag = view.findViewById(R.id.btn_yag);
        Button btn_kas_gelisim = view.findViewById(R.id.btn_kas_gelisim);
        Button btn_hacim = view.findViewById(R.id.btn_hacim);

        // The menu needs at least three pages; a shorter list throws here.
        btn_yag.setText(fitTestMenu.getPages().get(0).getButtonCaption());
        btn_kas_gelisim.setText(fitTestMenu.getPages().get(1).getButtonCaption());
        btn_hacim.setText(fitTestMenu.getPages().get(2).getButtonCaption());

        btn_yag.setOnClickListener(this);
        btn_kas_gelisim.setOnClickListener(this);
        btn_hacim.setOnClickListener(this);
        return view;
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_yag:
                gotoNextStep(0);
                break;
            case R.id.btn_kas_gelisim:
                gotoNextStep(1);
                break;
            case R.id.btn_hacim:
                gotoNextStep(2);
        }
    }

    /**
     * The stored id is what the base class matches when the user returns here, and what the
     * product list later collects.
     */
    private void gotoNextStep(int index){
        fitTestMenu.setSelectedSpeficiationId(fitTestMenu.getPages().get(index).getSpeficiationId());
        replaceFragment(new FitTestStep5Fragment(), R.id.content_main, true, null);
    }
}
