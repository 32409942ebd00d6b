/*
 * Shared base for the question screens. It reads the man/woman flag from the hosting activity,
 * wires the close and left-arrow controls, and shows the current menu's caption. When that menu
 * already has an answer, it also makes the right arrow open the screen that follows. Subclasses
 * must set fitTestMenu and pageIndex in onCreateView, because onViewCreated runs afterwards and
 * reads both.
 */
package com.velberio.supplementler.fittest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.network.coreapi.FitTestMenu;
import com.velberio.supplementler.network.coreapi.FitTestPage;

import java.util.List;

public class FitTestBaseFragment extends BaseFragment {
    public boolean isMan = false;
    TextView txt_caption;
    ImageView img_arrow_left;
    ImageView img_arrow_right;
    FitTestMenu fitTestMenu;
    Fragment nextFrag;
    int index;
    int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; step 2 stores the flag before it builds step 3, so every later
        // screen sees the choice.
        isMan = ((FitTestActivity) mActivity).isMan();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout layout_close = view.findViewById(R.id.layout_close);
        layout_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mActivity.finish();
            }
        });

        txt_caption = view.findViewById(R.id.txt_caption);
        img_arrow_left = view.findViewById(R.id.img_arrow_left);
        img_arrow_right = view.findViewById(R.id.img_arrow_right);

        img_arrow_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Going back pops to the previous screen; the answer chosen there stays stored in
                // its menu object.
                mActivity.onBackPressed();
            }
        });
        txt_caption.setText(fitTestMenu.getCaption());

        List<FitTestPage> pageList = fitTestMenu.getPages();
        // index ends at the last page whose id equals the selected id, or stays -1 when the menu
        // has no answer yet, as on a first visit.
        index = -1;
        for (int i = 0; i < pageList.size(); i++){
           if (fitTestMenu.getSelectedSpeficiationId() != null && fitTestMenu.getSelectedSpeficiationId().equals(pageList.get(i).getSpeficiationId())){
               index = i;
           }
        }

        if (index != -1) {
            // pageIndex names the screen that follows this one; for example step 3 sets 2, so the
            // arrow opens step 4. Any other value leaves nextFrag null.
            nextFrag = null;
            if (pageIndex == 1){
                nextFrag = new FitTestStep3Fragment();
            } else if (pageIndex == 2){
                nextFrag = new FitTestStep4Fragment();
            } else if (pageIndex == 3){
                nextFrag = new FitTestStep5Fragment();
            } else if (pageIndex == 4){
                nextFrag = new FitTestStepFinalFragment();
            }

            img_arrow_right.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    replaceFragment(nextFrag, R.id.content_main, true, null);
                }
            });
            img_arrow_right.setImageResource(R.drawable.arrow_right_white);
        }
    }
}
