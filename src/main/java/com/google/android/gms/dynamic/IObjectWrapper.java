/*
 * Binder plumbing for an interface that declares no methods of its own. Stub is the receiving
 * side. Its constructor registers the object under the descriptor string, which lets asInterface
 * hand back the object itself when the caller is in the same process. Otherwise asInterface wraps
 * the binder in Proxy, which only holds the remote binder. onTransact answers just the descriptor
 * query and passes every other code to Binder.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IObjectWrapper extends IInterface {

    public static abstract class Stub extends Binder implements IObjectWrapper {

        public Stub() {
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder. The descriptor passed to queryLocalInterface must equal
         * the one attached in the constructor, or a local Stub is never found and gets wrapped in
         * a Proxy.
         */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local != null && (local instanceof IObjectWrapper)) {
                return (IObjectWrapper) local;
            } else {
                return new Stub.Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // INTERFACE_TRANSACTION is the only code handled here; all other codes fall through to
            // Binder's own handling.
            switch (code) {
                // Interface descriptor query
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.dynamic.IObjectWrapper");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IObjectWrapper {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
