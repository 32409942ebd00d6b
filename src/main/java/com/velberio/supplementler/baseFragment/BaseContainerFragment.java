/*
 * Hosts one tab's screens in its own child fragment manager, so each tab keeps a separate back
 * stack. The root screen goes in once, without a back-stack entry, and later screens are swapped
 * or stacked over it. Because of this, popFragment reports false once the tab is back at its root.
 */
package com.velberio.supplementler.baseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velberio.supplementler.R;

/**
 * One tab of the main screen: its root screen and the back stack of the screens opened from it.
 */
public class BaseContainerFragment extends Fragment {
    /**
     * Held only in a field, not in the arguments.
     */
    private Fragment rootFragment;

    public static BaseContainerFragment newInstance(Fragment rootFragment) {
        BaseContainerFragment container = new BaseContainerFragment();
        container.rootFragment = rootFragment;
        return container;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is rebuilt while the child manager still holds a screen in the frame, this
        // check stops the root from replacing it.
        if (rootFragment != null && getChildFragmentManager().findFragmentById(R.id.container_framelayout) == null) {
            replaceFragment(rootFragment, false, null);
        }
    }

    /**
     * The tag names both the fragment and its back-stack entry; without addToBackStack the
     * replaced screen cannot be returned to with popFragment.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(R.id.container_framelayout, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Adds the fragment over whatever the frame already shows, without removing it.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .add(R.id.container_framelayout, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Goes back one screen in this tab; false when the tab shows its root screen.
     */
    public boolean popFragment() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }
}
