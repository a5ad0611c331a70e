/*
 * Bundles a fragment collection with per-key nested FragmentState objects and per-key
 * ViewModelStore maps, so a tree of saved fragment state can be walked through getChildStates.
 * Every field may be null, and each getter returns the reference held in its field.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Map;
import androidx.lifecycle.ViewModelStore;

@Deprecated
public class FragmentState {

    @Nullable
    public final Collection<Fragment> fragments;
    @Nullable
    public final Map<String, FragmentState> childStates;
    @Nullable
    public final Map<String, ViewModelStore> requestManagers;

    public FragmentState(@Nullable Collection<Fragment> fragments,
                         @Nullable Map<String, FragmentState> childStates,
                         @Nullable Map<String, ViewModelStore> requestManagers) {
        this.fragments = fragments;
        this.childStates = childStates;
        this.requestManagers = requestManagers;
    }


    @Nullable
    public Collection<Fragment> getFragments() {
        return fragments;
    }

    @Nullable
    public Map<String, ViewModelStore> getRequestManagers() {
        return requestManagers;
    }


    @Nullable
    public Map<String, FragmentState> getChildStates() {
        return childStates;
    }


    /**
     * Returns false rather than throwing when fragments is null; otherwise the result is whatever
     * the collection's own contains reports.
     */
    public boolean containsFragment(Fragment fragment) {
        return fragments != null && fragments.contains(fragment);
    }
}
