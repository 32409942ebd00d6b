/*
 * Hosts the fit test and shows its first screen in the main content container. It holds the state
 * the question screens share through these accessors: the man/woman flag and the list of test
 * menus, whose selected ids the later screens read.
 */
package com.velberio.supplementler.fittest;

import android.os.Bundle;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseActivity;
import com.velberio.supplementler.network.coreapi.FitTestMenu;

import java.util.ArrayList;
import java.util.List;

public class FitTestActivity extends BaseActivity {
    boolean isMan = false;
    /**
     * Starts empty, so the first screen's start check sees no menus until the request's callback
     * stores them.
     */
    List<FitTestMenu> fitTestMenuList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fit_test);
        setFragment(new FitTestStep1Fragment(), R.id.content_main, false, null);
    }
    public void setMan(boolean man) {
        isMan = man;
    }
    public boolean isMan() {
        return isMan;
    }

    public void setFitTestMenu(List<FitTestMenu> list){
        fitTestMenuList = list;
    }

    public List<FitTestMenu> getFitTestMenuList() {
        return fitTestMenuList;
    }
}
