package com.evritro.jxy.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class FragmentBackHelper {

    /**
     * Lets a visible fragment take back first by popping its own child back stack.
     *
     * @return true when a fragment consumed back
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                FragmentManager child = fragment.getChildFragmentManager();
                if (child.getBackStackEntryCount() > 0) {
                    child.popBackStack();
                    return true;
                }
            }
        }
        return false;
    }
}
