package com.calteria.app;

import java.util.Collections;

/**
 * PageAccessor implementation that is always empty
 */
@Experimental
public class EmptyPage {
    /**
     * Each call builds a new accessor with no values or items. hasNextPage() is always false and
     * getNextPage() returns null, so callers must check hasNextPage() first.
     */
    public static<ResourceT> PageAccessor<ResourceT> empty() {
        return new PageAccessor<ResourceT>() {
            @Override
            public Iterable<ResourceT> getValues() {
                return Collections.emptyList();
            }

            @Override
            public Iterable<ResourceT> getItems() {
                return Collections.emptyList();
            }

            @Override
            public String getNextPageToken() {
                return "";
            }

            @Override
            public boolean hasNextPage() {
                return false;
            }

            @Override
            public PageAccessor<ResourceT> getNextPage() {
                return null;
            }
        };
    }
}
