/*
 * Second step: asks man or woman using the second menu in the shared list, with button captions
 * taken from its first two pages. A choice records the flag in the activity and the chosen page's
 * id in the menu, then opens step 3.
 */
package com.velberio.supplementler.fittest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velberio.supplementler.R;

public class FitTestStep2Fragment extends FitTestBaseFragment implements View.OnClickListener{

    Button btn_woman;
    Button btn_man;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fittest_step2_layout, container, false);

        // Set before the view is returned, because the base onViewCreated reads fitTestMenu and
        // pageIndex; pageIndex 1 makes the right arrow open step 3.
        fitTestMenu = ((FitTestActivity)mActivity).getFitTestMenuList().get(1);
        pageIndex = 1;

        btn_woman = view.findViewById(R.id.btn_woman);
        btn_woman.setOnClickListener(this);
        btn_man = view.findViewById(R.id.btn_man);
        btn_man.setOnClickListener(this);

        // Page 0 is the man answer and page 1 the woman answer; onClick passes the same positions
        // to gotoNextStep.
        btn_man.setText(fitTestMenu.getPages().get(0).getButtonCaption());
        btn_woman.setText(fitTestMenu.getPages().get(1).getButtonCaption());
        return view;
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_man:
                ((FitTestActivity) mActivity).setMan(true);
                gotoNextStep(0);
                break;
            case R.id.btn_woman:
                ((FitTestActivity) mActivity).setMan(false);
                gotoNextStep(1);
                break;
        }
    }

    /**
     * Overwrites any earlier answer in this menu, so going back and choosing again replaces the
     * selection.
     */
    private void gotoNextStep(int index){
        fitTestMenu.setSelectedSpeficiationId(fitTestMenu.getPages().get(index).getSpeficiationId());
        replaceFragment(new FitTestStep3Fragment(), R.id.content_main, true, null);
    }
}
