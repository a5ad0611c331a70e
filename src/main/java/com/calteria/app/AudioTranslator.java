package com.calteria.app;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

/**
 * Follows the translate switches of a call room, stored under translate_state by user id (1 on,
 * 0 off): the current user's switch is reported as the translate state, the other user's turning
 * it on as a hint for the chat list.
 */
public class AudioTranslator {

    public interface AudioTranslatorListener {
        /** The current user's translation was switched on or off. */
        void onAudioTranslateChanged(boolean enabled);

        /** The other user switched translation on (true) or off. */
        void onTranslateResult(boolean enabled);
    }

    public final User remoteUser;
    public final String roomId;
    public AudioTranslatorListener listener;
    public final DatabaseReference stateRef;
    /**
     * Null means nothing has been reported yet, so the first snapshot reports both switches.
     */
    public Boolean selfOn;
    public Boolean remoteOn;

    public final ValueEventListener stateListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            AudioTranslatorListener target = listener;
            // The listener is read once. After release it is null, and late snapshots are dropped.
            // A missing node or a non-map value is ignored.
            if (target == null || !(snapshot.getValue() instanceof Map)) {
                return;
            }
            Map<?, ?> states = (Map<?, ?>) snapshot.getValue();
            boolean self = isOn(states.get(String.valueOf(UserUtils.getCurrentUserStatus())));
            // Reported only when the switch changes, not on every snapshot.
            if (selfOn == null || selfOn != self) {
                selfOn = self;
                target.onAudioTranslateChanged(self);
            }
            if (remoteUser != null) {
                boolean remote = isOn(states.get(String.valueOf(remoteUser.getId())));
                if (remoteOn == null || remoteOn != remote) {
                    remoteOn = remote;
                    target.onTranslateResult(remote);
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    public AudioTranslator(User remoteUser, String roomId, AudioTranslatorListener listener) {
        this.remoteUser = remoteUser;
        this.roomId = roomId;
        this.listener = listener;
        // The listener is attached here and stays attached until release is called.
        stateRef = ChatDatabase.getReference2(10).child(roomId + "/translate_state");
        stateRef.addValueEventListener(stateListener);
    }

    private static boolean isOn(Object value) {
        // Only a number equal to 1 counts as on. A missing key, the string "1" or any other value
        // counts as off.
        return value instanceof Number && ((Number) value).intValue() == 1;
    }

    public void release() {
        // The listener is detached and then nulled, so a snapshot already on its way is dropped by
        // the check in onDataChange.
        stateRef.removeEventListener(stateListener);
        listener = null;
    }
}
