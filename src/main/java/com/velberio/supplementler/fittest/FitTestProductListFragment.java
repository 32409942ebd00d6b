/*
 * Lists the products that match the fit-test answers. At creation it joins each answered menu's
 * selected id into a comma-separated filter string, and the view shows up to four question and
 * answer summaries. loadMoreLight merges that string with any ids checked in the filter screen and
 * passes the result to the light presenter. When the fragment is destroyed, the shared fit-test
 * filter map is reset.
 */
package com.velberio.supplementler.fittest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.FilterableProductListFragment;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.menu.MenuPresenter;
import com.velberio.supplementler.menu.filter.FilterObject;
import com.velberio.supplementler.menu.filter.FilterSelectorFragment;
import com.velberio.supplementler.network.coreapi.FitTestMenu;
import com.velberio.supplementler.network.coreapi.FitTestPage;
import com.velberio.supplementler.network.coreapi.ProductSpecification;
import com.velberio.supplementler.util.DeeplinkRouter;
import com.seltanor.Seltanor;
import com.seltanor.inApp.InAppButtonInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FitTestProductListFragment extends FilterableProductListFragment {

    /**
     * Comma-terminated list of answered ids; for example, answers 12 and 30 give "12,30,". It is
     * empty when no menu has an answer.
     */
    String mFilterSpecsList;
    List<FitTestMenu> fitTestMenuList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same list object the question screens wrote their selections into.
        fitTestMenuList = ((FitTestActivity) mActivity).getFitTestMenuList();
        String stringSpecList = "";
        for (int i = 0; i < fitTestMenuList.size(); i++){
            if (fitTestMenuList.get(i).getSelectedSpeficiationId() != null){
                // Every id gets a trailing comma, so a non-empty string always ends with one;
                // loadMoreLight strips it.
                stringSpecList += fitTestMenuList.get(i).getSelectedSpeficiationId() + ",";
            }
        }
        mFilterSpecsList = stringSpecList;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(view, "FİTTEST ÜRÜN LİSTESİ", true, "FITTEST");
        TextView txt_spec1 = view.findViewById(R.id.txt_spec1);
        TextView txt_spec2 = view.findViewById(R.id.txt_spec2);
        TextView txt_spec3 = view.findViewById(R.id.txt_spec3);
        TextView txt_spec4 = view.findViewById(R.id.txt_spec4);

        TextView txt_spec_value1 = view.findViewById(R.id.txt_spec_value1);
        TextView txt_spec_value2 = view.findViewById(R.id.txt_spec_value2);
        TextView txt_spec_value3 = view.findViewById(R.id.txt_spec_value3);
        TextView txt_spec_value4 = view.findViewById(R.id.txt_spec_value4);

        List<FitTestPage> pageList = new ArrayList<>();
        for (int i = 0; i < fitTestMenuList.size(); i++){
            FitTestMenu fitTestMenu = fitTestMenuList.get(i);
            if (fitTestMenu.getSelectedSpeficiationId() != null){
                List<FitTestPage> fitTestPageList = fitTestMenu.getPages();
                for (int j = 0; j < fitTestPageList.size(); j++){
                    // Only the page matching the selection is kept, and its page caption is set to
                    // the menu caption, so each summary row pairs the question with the chosen
                    // answer.
                    if (fitTestPageList.get(j).getSpeficiationId().equals(fitTestMenu.getSelectedSpeficiationId())){
                        fitTestPageList.get(j).setPageCaption(fitTestMenu.getCaption());
                        pageList.add(fitTestPageList.get(j));
                    }
                }
            }
        }
        // The four summary rows take the first four collected pages, in menu order; a row with no
        // answered page is left as it is.
        if (pageList.size() > 0) {
            txt_spec1.setText(pageList.get(0).getPageCaption());
            txt_spec_value1.setText(pageList.get(0).getButtonCaption());
        }
        if (pageList.size() > 1) {
            txt_spec2.setText(pageList.get(1).getPageCaption());
            txt_spec_value2.setText(pageList.get(1).getButtonCaption());
        }
        if (pageList.size() > 2) {
            txt_spec3.setText(pageList.get(2).getPageCaption());
            txt_spec_value3.setText(pageList.get(2).getButtonCaption());
        }
        if (pageList.size() > 3) {
            txt_spec4.setText(pageList.get(3).getPageCaption());
            txt_spec_value4.setText(pageList.get(3).getButtonCaption());
        }

        // In-app button actions are routed as deeplinks
        InAppButtonInterface inAppButtonInterface = buttonAction -> DeeplinkRouter.parseDeeplink(buttonAction, null, null);
        Seltanor.CallAPI().setInAppButtonInterface(inAppButtonInterface);

        // Bound to the view lifecycle, so the observer stops with the view. It routes only when
        // both stored deeplink values are present and the flag is true, then posts false so the
        // same deeplink is not routed twice.
        DeeplinkRouter.INSTANCE.getDeeplinkObserver().observe(getViewLifecycleOwner(), deeplinkReceived -> {
            if ((SuppApplication.deeplinkParam != null) && (SuppApplication.deeplinkGetProductDto != null) && deeplinkReceived) {
                DeeplinkRouter.route(this, SuppApplication.deeplinkParam, SuppApplication.deeplinkGetProductDto);
                DeeplinkRouter.INSTANCE.getDeeplinkObserver().postValue(false);
            }
        });
    }

    @Override
    public void loadMoreLight(int priceSortType, int saleType) {
        // A local copy, so mFilterSpecsList keeps only the answered ids across repeated loads.
        String tempFilterSpecList = mFilterSpecsList;
        String filterCaption = "";
        if (attrListMain != null) {
            for (ProductSpecification parentDto : attrListMain) {
                for (ProductSpecification item : parentDto.getItemList()) {
                    //--filtre listesi
                    if (item.isItemChecked() && !Arrays.asList(tempFilterSpecList.split(",")).contains(String.valueOf(item.getId()))) {
                        // Each added id gets a leading comma; base "12,30," plus checked id 7
                        // gives "12,30,,7", which the cleanup below turns into "12,30,7".
                        tempFilterSpecList = tempFilterSpecList + String.format(",%d", item.getId());
                    }
                    //--filtre başlık label
                    if (item.isItemChecked() && !filterCaption.contains(String.format("%s,", item.getName()))) {
                        filterCaption = filterCaption + String.format("%s,", item.getName());
                    }
                }
            }
        }

        if(tempFilterSpecList!="") {
            // A leading comma comes from an id added to an empty base; for example ",7" becomes
            // "7".
            if(tempFilterSpecList.charAt(0)==',') {
                tempFilterSpecList=tempFilterSpecList.replaceFirst(",", "");
            }
            // A trailing comma comes from the base list; for example "12,30," with nothing checked
            // becomes "12,30".
            if(tempFilterSpecList.endsWith(",")) {
                tempFilterSpecList=tempFilterSpecList.substring(0,tempFilterSpecList.length() - 1);
            }
            // A double comma forms only where the base list's trailing comma meets an added id's
            // leading one.
            tempFilterSpecList=tempFilterSpecList.replace(",,",",");
        }

        // Sort order, page index, page size and price bounds come from the inherited fields.
        mGetLightPresenter.getLight(0, tempFilterSpecList, mSortOrder, mPageIndex, mPageSize, true, mMinPrice, mMaxPrice);
    }

    @Override
    public void getFilters() {
        // With specifications already loaded, the selector opens on them; otherwise the filters
        // are requested first.
        if (attrListMain != null) {
            isCameFrom("");
            FilterSelectorFragment fragment = new FilterSelectorFragment();
            replaceFragment(fragment.newInstance(this, attrListMain, null, "fitTest", null), R.id.content_main, true, null);
        } else {
            int catId = 0;
            try {
                // For a comma-terminated list such as "12," or an empty one, parseInt throws and
                // catId stays 0.
                catId = Integer.parseInt(mFilterSpecsList);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            new MenuPresenter(this).getFilters(1, catId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared fit-test filter to an empty map, so selections made here do not carry
        // over to the next use of that object.
        FilterObject.INSTANCE.setFitTestFilter(new HashMap<>());
    }

    @Override
    public void replaceFilterFragment(Fragment fragment) {
        // Filter screens open in the same container as the fit-test screens and go on the back
        // stack.
        replaceFragment(fragment, R.id.content_main, true, null);
    }

    @Override
    public boolean showFitTestInfo() {
        return true;
    }

    @Override
    public boolean showFilter() {
        return true;
    }

    @Override
    public boolean fromViewPager() {
        return false;
    }

    @Override
    public boolean filterHasSpecificCategory() {
        return false;
    }
}
