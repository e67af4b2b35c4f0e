/*
 * Client side of a Binder interface for a custom tabs service. Proxy wraps a remote IBinder and
 * turns each call into a Parcel transaction. It writes the interface token and arguments, then
 * sends them under a fixed code: 2 for warmup, 3 for newSession. It then reads back any remote
 * exception followed by an int that becomes the boolean result.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

public interface ICustomTabsService extends IInterface {
    boolean newSession(ICustomTabsCallback customTabsCallback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements  ICustomTabsService {
        public static final int e = 0;

        public static class Proxy implements  ICustomTabsService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public boolean warmup(long flags) throws RemoteException {
                boolean _result=false;
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Code 2 must match the code the service expects for warmup; flag 0 makes this
                    // a two-way call that blocks until the reply arrives.
                    mRemote.transact(2, _data, _reply, 0);
                    // A failure thrown inside the service is rethrown here before the result int
                    // is read.
                    _reply.readException();
                    // The reply carries the boolean as an int: any nonzero value means true, and 0
                    // leaves the default false.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                ICustomTabsCallback.Stub callback2=null;
                boolean _result=false;
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                        // The callback must be an ICustomTabsCallback.Stub, or this cast throws before anything
                        // is sent. Null passes through as a null binder.
                        callback2 = (ICustomTabsCallback.Stub) callback;
                    _data.writeStrongBinder(callback2);
                    // Code 3 is used for newSession, so the argument order written above must
                    // match what the service reads.
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
