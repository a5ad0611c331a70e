/*
 * Adapts the platform MediaBrowserService to a callback interface so callers can hold the service,
 * its session token and its results as plain Objects and Parcels. createService builds a
 * MediaServiceAdapter bound to a given Context, and the static helpers cast that Object back to
 * forward onCreate, onBind, the session token and child-change notices. The framework's root and
 * children requests reach ServiceCallbacks. Children come back through ResultSender, which turns
 * Parcels into MediaBrowser.MediaItem objects before handing them to the framework's Result.
 */
package com.calteria.app;

import android.content.Context;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class MediaBrowserServiceApi21 {
    public interface ServiceCallbacks {
        /**
         * The Parcels sent back must each hold a written MediaItem from position zero, since
         * ResultSender rewinds and reads them from the start.
         */
        void loadChildren(String str, ResultSender<List<Parcel>> resultSender);

        /**
         * A null return becomes a null BrowserRoot in onGetRoot, which refuses the connecting
         * browser.
         */
        BrowserRootInfo getRoot(String str, int i, Bundle bundle);
    }

    public static class ResultSender<T> {
        public MediaBrowserService.Result result;

        public ResultSender(MediaBrowserService.Result obj) {
            result = obj;
        }

        public void detach() {
            result.detach();
        }

        /**
         * A List is converted item by item and a single Parcel becomes one item; null or any other
         * type sends null. Every Parcel read here is recycled, so the caller must not use it
         * again.
         */
        public void sendResult(T t) {
            if (t instanceof List) {
                result.sendResult(toMediaItems((List) t));
            } else if (t instanceof Parcel) {
                Parcel parcel = (Parcel) t;
                parcel.setDataPosition(0);
                result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            } else {
                result.sendResult(null);
            }
        }

        // Rewinds each parcel, reads a media item from it and recycles it.
        public List<MediaBrowser.MediaItem> toMediaItems(List<Parcel> list) {
            // A null list is passed through, so sendResult then delivers null to the framework.
            if (list == null) {
                return null;
            }
            List arrayList = new ArrayList();
            for (Parcel parcel : list) {
                parcel.setDataPosition(0);
                arrayList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            }
            return arrayList;
        }
    }

    public static class MediaServiceAdapter extends MediaBrowserService {
        public final ServiceCallbacks callbacks;

        public MediaServiceAdapter(Context context, ServiceCallbacks serviceCallbacks) {
            // Attaches the given Context directly, because this service object is created by code
            // rather than by the system.
            attachBaseContext(context);
            this.callbacks = serviceCallbacks;
        }

        @Override
        public BrowserRoot onGetRoot(String str, int i, Bundle bundle) {
            // Sets the class loader before the Bundle is copied, so its parceled values can be
            // unpacked; the callback gets a copy, not the framework's Bundle.
            MediaSessionCompat.ensureClassLoader(bundle);
            BrowserRootInfo root = this.callbacks.getRoot(str, i, bundle == null ? null : new Bundle(bundle));
            return root == null ? null : new BrowserRoot(root.rootId, root.rootExtras);
        }

        @Override
        public void onLoadChildren(String str, Result<List<MediaBrowser.MediaItem>> result) {
            // The callback must either send a result or call detach before returning, as the
            // framework Result requires.
            this.callbacks.loadChildren(str, new ResultSender(result));
        }
    }

    public static class BrowserRootInfo {
        public final Bundle rootExtras;
        public final String rootId;

        public BrowserRootInfo(String str, Bundle bundle) {
            this.rootId = str;
            this.rootExtras = bundle;
        }
    }

    public static Object createService(Context context, ServiceCallbacks serviceCallbacks) {
        return new MediaServiceAdapter(context, serviceCallbacks);
    }

    public static void callOnCreate(Object obj) {
        ((MediaBrowserService) obj).onCreate();
    }

    public static IBinder callOnBind(Object obj, Intent intent) {
        return ((MediaBrowserService) obj).onBind(intent);
    }

    /**
     * obj2 must be a MediaSession.Token, or the cast throws ClassCastException.
     */
    public static void setSessionToken2(Object obj, Object obj2) {
        ((MediaBrowserService) obj).setSessionToken((MediaSession.Token) obj2);
    }

    public static void notifyChildrenChanged2(Object obj, String str) {
        ((MediaBrowserService) obj).notifyChildrenChanged(str);
    }
}
