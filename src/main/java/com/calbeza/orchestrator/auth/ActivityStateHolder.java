/*
 * Holds the current activity's FragmentManager and whether it is resumed, as plain mutable fields
 * with no synchronisation. updateActivity always sets the resumed flag but replaces the manager
 * only when a non-null one is passed. removeActivity clears the manager but leaves the resumed
 * flag unchanged.
 */
package com.calbeza.orchestrator.auth;

import androidx.fragment.app.FragmentManager;

public final class ActivityStateHolder
{
    private FragmentManager fragmentManager;
    private boolean isResumed;

    public void updateActivity(final boolean isResumed)
    {
        updateActivity(isResumed, null);
    }

    public void updateActivity(final boolean isResumed, final FragmentManager fragmentManager)
    {
        // A null argument keeps the stored manager rather than clearing it; use removeActivity or
        // setFragmentManager(null) to clear it.
        if(fragmentManager != null)
        {
            setFragmentManager(fragmentManager);
        }
        setResumed(isResumed);
    }

    public void addActivity(final FragmentManager fragmentManager)
    {
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager()
    {
        return fragmentManager;
    }

    /**
     * Returns the same flag as isResumed and does not check whether a manager is stored.
     */
    public boolean hasResumedActivity()
    {
        return isResumed();
    }

    public boolean isResumed()
    {
        return isResumed;
    }

    public void removeActivity()
    {
        setFragmentManager(null);
    }

    public void setFragmentManager(final FragmentManager fragmentManager)
    {
        this.fragmentManager = fragmentManager;
    }

    public void setResumed(boolean resumed)
    {
        isResumed = resumed;
    }
}
