package com.google.android.gms.rouse;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface RsService hands to a binding app: rouse(callerPackage) reports whether this
 * call is the one that roused the service.
 */
public interface IRouse extends IInterface {

    boolean rouse(String callerPackage) throws RemoteException;

    /**
     * The service side: unpacks a remote rouse call and answers it.
     */
    abstract class Stub extends Binder implements IRouse {
        public static final String DESCRIPTOR = "com.google.android.gms.rouse.IRouse";
        /**
         * The only call code handled here; any other code goes to Binder's default handling, which
         * also answers interface queries.
         */
        static final int TRANSACTION_rouse = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_rouse) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the parcel was not written for this descriptor, so a
            // mismatched caller is rejected before the string is read.
            data.enforceInterface(DESCRIPTOR);
            boolean roused = rouse(data.readString());
            // The calling side reads the exception header first, then the result as an int: 1 for
            // roused, 0 for not.
            reply.writeNoException();
            reply.writeInt(roused ? 1 : 0);
            return true;
        }
    }
}
