package com.calteria.app;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Map;

@Deprecated
public class FragmentState {

    @Nullable2
    public final Collection<Fragment> fragments;
    @Nullable2
    public final Map<String, FragmentState> childStates;
    @Nullable2
    public final Map<String, StateStore> requestManagers;

    public FragmentState(@Nullable2 Collection<Fragment> fragments,
                         @Nullable2 Map<String, FragmentState> childStates,
                         @Nullable2 Map<String, StateStore> requestManagers) {
        this.fragments = fragments;
        this.childStates = childStates;
        this.requestManagers = requestManagers;
    }


    @Nullable2
    public Collection<Fragment> getFragments() {
        return fragments;
    }

    @Nullable2
    public Map<String, StateStore> getRequestManagers() {
        return requestManagers;
    }


    @Nullable2
    public Map<String, FragmentState> getChildStates() {
        return childStates;
    }


    /**
     * A null collection is treated as empty, so this returns false instead of throwing.
     */
    public boolean containsFragment(Fragment fragment) {
        return fragments != null && fragments.contains(fragment);
    }
}
