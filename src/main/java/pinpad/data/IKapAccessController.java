/*
 * Binder interface for asking a separate service whether a uid may use a key slot, given by group
 * and index, and for listing the accessible private slots as KapId values. Callers get an
 * implementation from asInterface. Inside the owning process that is the local object itself;
 * elsewhere it is a proxy that writes each call into a Parcel and sends it across. The serving
 * side must use the same transaction codes, 1 and 2, and read the arguments in the order the proxy
 * writes them.
 */
package pinpad.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.landicorp.pinpad.KapId;

public interface IKapAccessController extends IInterface {

   int checkAccess(int kapGroup, int kapIndex, int arg) throws RemoteException;

   KapId[] getAccessiblePrivateKapIds() throws RemoteException;

   public abstract class KapAccessControllerStub extends Binder implements IKapAccessController {

      /**
       * Written as the interface token of every proxy call and returned for descriptor queries, so
       * it must match on both ends.
       */
      public static final String DESCRIPTOR = "com.landicorp.security.framework_ext.IKapAccessController";
      public static final int TRANSACTION_checkAccess = 1;
      public static final int TRANSACTION_getAccessiblePrivateKapIds = 2;


      public KapAccessControllerStub() {
         this.attachInterface(this, "com.landicorp.security.framework_ext.IKapAccessController");
      }

      /**
       * A null binder gives null. queryLocalInterface finds an object only in the owning process,
       * and calls then skip the Parcel round trip.
       */
      public static IKapAccessController asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface iin = binder.queryLocalInterface("com.landicorp.security.framework_ext.IKapAccessController");
            return (IKapAccessController)(iin != null && iin instanceof IKapAccessController?(IKapAccessController)iin:new KapAccessControllerStub.KapAccessControllerProxy(binder));
         }
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * Answers the descriptor-query code by writing DESCRIPTOR into the reply. Any code not
       * listed goes to Binder's default handling.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case 1598968902:
            reply.writeString("com.landicorp.security.framework_ext.IKapAccessController");
            return true;
         case 1:
         case 2:
            // the stub side does not serve these calls
            return false;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      public static class KapAccessControllerProxy implements IKapAccessController {

         public IBinder remote;


         public KapAccessControllerProxy(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public String getInterfaceDescriptor() {
            return "com.landicorp.security.framework_ext.IKapAccessController";
         }

         /**
          * Sends group, index and uid as three ints under code 1. readException rethrows any
          * exception the remote side reported before the int result is read. The finally block
          * recycles both Parcels even when transact throws.
          */
         public int checkAccess(int group, int index, int uid) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.landicorp.security.framework_ext.IKapAccessController");
               data.writeInt(group);
               data.writeInt(index);
               data.writeInt(uid);
               this.remote.transact(1, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public KapId[] getAccessiblePrivateKapIds() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            KapId[] result;
            try {
               data.writeInterfaceToken("com.landicorp.security.framework_ext.IKapAccessController");
               this.remote.transact(2, data, reply, 0);
               reply.readException();
               // createTypedArray rebuilds each KapId through its CREATOR, and it gives null when
               // the remote side wrote a null array.
               result = reply.createTypedArray(KapId.CREATOR);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }
      }
   }
}
