package com.calbeza.orchestrator.managers;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calbeza.component.interfaces.FragmentTransitionHandler;
import com.calbeza.component.interfaces.PreloadableFragment;

/**
 * Puts fragments on screen for the presentation layer. Each fragment builds its own show and
 * remove transactions (container, tag, animations and back stack); this class hands it the
 * transaction and commits it. A fragment that is already showing under its class name gets the
 * new arguments instead of a second instance.
 */
public final class FragmentFactory {

    private static String tagOf(Fragment fragment) {
        return fragment.getClass().getCanonicalName();
    }

    public void showFragment(FragmentTransitionHandler fragmentHandler, FragmentManager fragmentManager, Bundle params) {
        final Fragment fragment = (Fragment) fragmentHandler;
        final Fragment existing = fragmentManager.findFragmentByTag(tagOf(fragment));
        if (existing instanceof FragmentTransitionHandler && existing.isAdded() && !existing.isRemoving()
                && !(existing instanceof PreloadableFragment)) {
            ((FragmentTransitionHandler) existing).handleArgumentsUpdated(params);
            return;
        }
        if (params != null && !fragment.isAdded()) {
            fragment.setArguments(params);
        }
        fragmentHandler.getShowFragmentTransaction(fragmentManager.beginTransaction()).commitAllowingStateLoss();
    }

    public void showDialogFragment(Fragment dialogFragment, FragmentManager fragmentManager, String tag, Bundle bundle) {
        if (bundle != null && !dialogFragment.isAdded()) {
            dialogFragment.setArguments(bundle);
        }
        if (dialogFragment instanceof FragmentTransitionHandler) {
            ((FragmentTransitionHandler) dialogFragment).getShowFragmentTransaction(fragmentManager.beginTransaction()).commitAllowingStateLoss();
        } else if (dialogFragment instanceof DialogFragment) {
            ((DialogFragment) dialogFragment).show(fragmentManager, tag);
        } else {
            fragmentManager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss();
        }
    }

    /**
     * A hidden fragment (a preloaded one) leaves without its remove animation.
     */
    public void removeFragmentByTag(String tag, FragmentManager fragmentManager, boolean hidden) {
        final Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null || fragment.isRemoving()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment instanceof FragmentTransitionHandler && !hidden) {
            transaction = ((FragmentTransitionHandler) fragment).getRemoveFragmentTransaction(transaction);
        } else {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void preloadFragment(PreloadableFragment fragmentHandler, FragmentManager fragmentManager, Bundle params) {
        final Fragment fragment = (Fragment) fragmentHandler;
        if (params != null && !fragment.isAdded()) {
            fragment.setArguments(params);
        }
        fragmentHandler.getPreloadFragmentTransaction(fragmentManager.beginTransaction()).commitAllowingStateLoss();
    }

    /**
     * A fragment can't change containers, so a preloaded one leaves the preloading container before
     * its show transaction adds it to the main container.
     */
    public void displayPreloadedFragment(PreloadableFragment fragmentHandler, FragmentManager fragmentManager) {
        if (!fragmentHandler.isDisplayed()) {
            fragmentManager.beginTransaction().remove((Fragment) fragmentHandler).commitNowAllowingStateLoss();
        }
        fragmentHandler.getShowPreloadedFragmentTransaction(fragmentManager.beginTransaction()).commitAllowingStateLoss();
    }

    public Fragment findFragment(Class<? extends Fragment> fragmentClass, FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }
}
