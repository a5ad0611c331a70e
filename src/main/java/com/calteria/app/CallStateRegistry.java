package com.calteria.app;

import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.melvalia.common.bean.FemaleRandomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the random-call pool at the user's Firebase pool path and hands every change to the
 * registered listeners. init starts watching, clear stops it and forgets the pool.
 */
public class CallStateRegistry {

    /**
     * Nested type, distinct from the top-level CallStateListener interface of the same name.
     */
    public interface CallStateListener {
        void onRandomPoolUpdated(ArrayList<FemaleRandomBean> randomBeans);
    }

    public static final List<CallStateListener> listeners = new ArrayList<>();
    public static ArrayList<FemaleRandomBean> pool;
    public static Query poolQuery;

    public static final ValueEventListener poolListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Children that don't map to FemaleRandomBean are skipped.
            ArrayList<FemaleRandomBean> beans = new ArrayList<>();
            for (DataSnapshot child : dataSnapshot.getChildren()) {
                FemaleRandomBean bean = child.getValue(FemaleRandomBean.class);
                if (bean != null) {
                    beans.add(bean);
                }
            }
            // The pool is replaced as a whole, never edited in place here.
            pool = beans;
            // Iterates a copy so a listener may register or unregister during its callback.
            for (CallStateListener listener : new ArrayList<>(listeners)) {
                listener.onRandomPoolUpdated(beans);
            }
        }

        // Errors are ignored and the last pool stays.
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    };

    /**
     * Starts watching the pool of the logged-in user. A user without a pool path is not watched.
     */
    public static void init() {
        // Drops any earlier watch first, so calling init twice never leaves two listeners.
        clear();
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null) {
            return;
        }
        String path = AppConfig2.getProfile().getUser().getFbRandomPoolPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        poolQuery = ChatDatabase.getDatabase().getReference(path);
        poolQuery.addValueEventListener(poolListener);
    }

    public static void clear() {
        if (poolQuery != null) {
            poolQuery.removeEventListener(poolListener);
            poolQuery = null;
        }
        // Listeners stay registered and are called again once the next init loads a pool.
        pool = null;
    }

    /**
     * A listener that registers after the pool has loaded receives the current pool at once.
     */
    public static void register(CallStateListener listener) {
        // A listener registered twice is kept only once, but still receives the current pool
        // again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (pool != null) {
            // Called synchronously on the caller's thread, within register.
            listener.onRandomPoolUpdated(pool);
        }
    }

    public static void unregister(CallStateListener listener) {
        listeners.remove(listener);
    }
}
