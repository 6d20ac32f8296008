/*
 * Decides whether a uid may use a key slot, answering some cases locally and forwarding the rest
 * to the kap_access system service. getInstance builds one instance on first use. Its constructor
 * looks the service up once, by reflection on android.os.ServiceManager, and wraps the binder with
 * asInterface. If that lookup fails, service stays null, so checkKapAccess2 returns 1 and
 * getAccessiblePrivateKapIds returns null for that instance.
 */
package pinpad.data;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.landicorp.pinpad.KapId;

import java.lang.reflect.InvocationTargetException;

public class KapAccessManager {

   public static final String TAG = "KapAccessManager";
   public static final boolean DEBUG = true;
   public static final int RESULT_ALLOWED = 0;
   public static final int RESULT_DENIED = 1;
   public static final String SERVICE_NAME = "kap_access";
   public static KapAccessManager instance;
   public IKapAccessController service;


   public KapAccessManager() {
      try {
         Object e = new Object();
         // getService is called reflectively because it is not public API; a null binder leaves
         // service unset.
         IBinder ibinder = (IBinder)Class.forName("android.os.ServiceManager").getMethod("getService", new Class[]{String.class}).invoke(e, new Object[]{new String("kap_access")});
         if(ibinder == null) {
            logError("fail to get proxy of \'KapAccessController\'. ");
            return;
         }

         this.service = IKapAccessController.KapAccessControllerStub.asInterface(ibinder);
      } catch (NoSuchMethodException ex) {
         ex.printStackTrace();
      } catch (ClassNotFoundException ex) {
         ex.printStackTrace();
      } catch (IllegalArgumentException ex) {
         ex.printStackTrace();
      } catch (IllegalAccessException ex) {
         ex.printStackTrace();
      } catch (InvocationTargetException ex) {
         ex.printStackTrace();
      }

   }

   public static void logDebug(String info) {
      Log.d("KapAccessManager", info);
   }

   public static void logError(String info) {
      Log.e("KapAccessManager", info);
   }

   public static KapAccessManager getInstance() {
      if(instance == null) {
         instance = new KapAccessManager();
      }

      return instance;
   }

   /**
    * Checks run in this order, and the first match wins. With no service the result is 1 (denied),
    * even for uid 0. Otherwise uid 0 or 1000 gives 0, group 0 with index 0 gives 0, and group 0
    * with index 1 to 15 gives 0. Only the remaining cases reach the remote checkAccess. For
    * example, (0, 15, 10050) is allowed locally, while (0, 16, 10050) goes to the service.
    */
   public int checkKapAccess2(int group, int index, int uid) throws RemoteException {
      if(this.service == null) {
         logError("checkKapAccess() : haven\'t got proxy of \'KapAccessController\'.");
         return 1;
      } else if(0 == uid || 1000 == uid) {
         return 0;
      } else if(0 == group && 0 == index) {
         logDebug("target KAP is GSK, allow the access.");
         return 0;
      } else if(0 == group && index > 0 && index <= 15) {
         logDebug("target KAP is an EGSK, allow the access.");
         return 0;
      } else {
         return this.service.checkAccess(group, index, uid);
      }
   }

   public KapId[] getAccessiblePrivateKapIds() throws RemoteException {
      if(this.service == null) {
         logError("getAccessiblePrivateKapIds() : haven\'t got proxy of \'KapAccessController\'.");
         return null;
      } else {
         return this.service.getAccessiblePrivateKapIds();
      }
   }
}
