package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface whose only member is asBinder; the stub answers the descriptor query and
 * nothing else.
 */
public interface IObjectWrapper extends IInterface {

    public static abstract class Stub extends Binder implements IObjectWrapper {

        public Stub() {
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder. A binder in this process yields its own object, and any
         * other binder is wrapped in a Proxy.
         */
        public static IObjectWrapper asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iinterface != null && (iinterface instanceof IObjectWrapper)) {
                return (IObjectWrapper) iinterface;
            } else {
                return new Stub.Proxy(ibinder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
                throws RemoteException {
            switch (i) {
                // Interface descriptor query
                case INTERFACE_TRANSACTION:
                    parcel1.writeString("com.google.android.gms.dynamic.IObjectWrapper");
                    return true;
                default:
                    // Every other transaction code falls through to Binder's default handling.
                    return super.onTransact(i, parcel, parcel1, j);
            }
        }

        /**
         * Holds the remote binder only; it issues no transactions of its own.
         */
        static class Proxy implements IObjectWrapper {
            private IBinder lb;

            Proxy(IBinder ibinder) {
                lb = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return lb;
            }
        }
    }
}
