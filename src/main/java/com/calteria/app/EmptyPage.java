/*
 * Supplies a gax Page with no items, so callers can treat a missing result as a finished listing.
 * Both value views return an immutable empty list, the token is an empty string, and hasNextPage
 * is false.
 */
package com.calteria.app;

import com.google.api.gax.paging.Page;
import com.google.api.core.BetaApi;
import java.util.Collections;

/**
 * PageAccessor implementation that is always empty
 */
@BetaApi
public class EmptyPage {
    public static<ResourceT> Page<ResourceT> empty() {
        return new Page<ResourceT>() {
            @Override
            public Iterable<ResourceT> getValues() {
                return Collections.emptyList();
            }

            @Override
            public Iterable<ResourceT> iterateAll() {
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
            public Page<ResourceT> getNextPage() {
                // With hasNextPage false, callers should not ask for a next page; this returns
                // null rather than another empty page.
                return null;
            }
        };
    }
}
