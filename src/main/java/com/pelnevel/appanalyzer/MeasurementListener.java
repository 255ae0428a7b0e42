/*
 * Defines a Binder interface that delivers download and upload measurements, possibly across
 * processes. Each measurement is a speed, a transferred byte count and a session byte total. Stub
 * is the receiving side: it decodes incoming transactions and calls the implementing object's
 * methods. Proxy is the calling side: it writes the same three values in the same order, sends
 * them by transaction code, and reads back any exception. Default is a do-nothing implementation.
 */
package com.pelnevel.appanalyzer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.CoroutineErrors;

public interface MeasurementListener extends IInterface {
    void onDownloadMeasurement(long speed, long transferredBytes, double sessionTotalBytes) throws RemoteException;

    void onUploadMeasurement(long speed, long transferredBytes, double sessionTotalBytes) throws RemoteException;

    abstract class Stub extends Binder implements MeasurementListener {
        /**
         * Proxy writes this as the interface token, onTransact checks it with enforceInterface,
         * and it is returned for INTERFACE_TRANSACTION; both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.pelnevel.appanalyzer.MeasurementListener";
        /**
         * Proxy sends these codes and onTransact switches on them; changing one on only one side
         * sends calls to the wrong method or to super.onTransact.
         */
        static final int TRANSACTION_onDownloadMeasurement = 1;
        static final int TRANSACTION_onUploadMeasurement = 2;

        /**
         * Attaching the descriptor lets queryLocalInterface in asInterface find this object, so
         * calls in the same process skip parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process
         * and implements the interface, and a Proxy otherwise.
         */
        public static MeasurementListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof MeasurementListener) {
                return (MeasurementListener) iin;
            }
            return new Proxy(obj);
        }

        public static MeasurementListener getDefaultImpl() {
            return Stub.Proxy.defaultImpl;
        }

        /**
         * Returns true only for the first non-null impl. A null impl while none is set returns
         * false, and any call after one is set goes to CoroutineErrors.fail.
         */
        public static boolean setDefaultImpl(MeasurementListener impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Stub.Proxy.defaultImpl == null) {
                if (impl != null) {
                    Stub.Proxy.defaultImpl = impl;
                    return true;
                }
            } else {
                CoroutineErrors.fail("setDefaultImpl() called twice");
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(
                int code,
                Parcel data,
                Parcel reply,
                int flags
        ) throws RemoteException {
            // Each case reads a long, a long and a double in the exact order the Proxy wrote them;
            // reading in another order would mix up the speed and the byte counts.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDownloadMeasurement:
                    data.enforceInterface(DESCRIPTOR);
                    long speed = data.readLong();
                    long transferredBytes = data.readLong();
                    double sessionTotalBytes = data.readDouble();
                    this.onDownloadMeasurement(speed, transferredBytes, sessionTotalBytes);
                    // Marks a normal return so the Proxy's readException doesn't throw.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onUploadMeasurement:
                    data.enforceInterface(DESCRIPTOR);
                    long uSpeed = data.readLong();
                    long uTransferredBytes = data.readLong();
                    double uSessionTotalBytes = data.readDouble();
                    this.onUploadMeasurement(uSpeed, uTransferredBytes, uSessionTotalBytes);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements MeasurementListener {
            /**
             * Both Proxy methods call this instead when transact reports false and it has been
             * set.
             */
            public static MeasurementListener defaultImpl;
            public IBinder binder;

            public Proxy(IBinder remote) {
                binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onDownloadMeasurement(
                    long speed,
                    long transferredBytes,
                    double sessionTotalBytes
            ) throws RemoteException {
                // Both parcels come from the shared pool. The finally recycles them, including on
                // the default-impl path and when readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(speed);
                    data.writeLong(transferredBytes);
                    data.writeDouble(sessionTotalBytes);

                    // Flags 0 makes this a two-way call: the caller blocks until the other side's
                    // onTransact has written the reply.
                    boolean _status = binder.transact(
                            TRANSACTION_onDownloadMeasurement,
                            data,
                            reply,
                            0
                    );
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDownloadMeasurement(speed, transferredBytes, sessionTotalBytes);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onUploadMeasurement(
                    long uSpeed,
                    long uTransferredBytes,
                    double uSessionTotalBytes
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(uSpeed);
                    data.writeLong(uTransferredBytes);
                    data.writeDouble(uSessionTotalBytes);

                    boolean _status = binder.transact(
                            TRANSACTION_onUploadMeasurement,
                            data,
                            reply,
                            0
                    );
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onUploadMeasurement(uSpeed, uTransferredBytes, uSessionTotalBytes);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

     /**
      * A do-nothing implementation with no binder; both callbacks discard their values.
      */
     class Default implements MeasurementListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onDownloadMeasurement(
                long speed,
                long transferredBytes,
                double sessionTotalBytes
        ) throws RemoteException {
        }

        @Override
        public void onUploadMeasurement(
                long speed,
                long transferredBytes,
                double sessionTotalBytes
        ) throws RemoteException {
        }
     }
}
