/*
 * Subclasses the Facebook SDK's PlatformServiceClient, passes fixed integer arguments to its
 * constructor, and adds nothing to the request bundle.
 */
package com.calteria.app;

import android.content.Context;
import android.os.Bundle;

import com.facebook.internal.PlatformServiceClient;

public final class PlatformBundleClient extends PlatformServiceClient {
    public PlatformBundleClient(
            final Context context,
            final String applicationId) {
        super(
                context,
                65536,
                65537,
                20121101,
                applicationId);
    }


    @Override
    public void populateRequestBundle(Bundle data) {

    }
}
