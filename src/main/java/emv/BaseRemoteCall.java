package emv;

import android.os.Parcel;

import app.core3.MasterControlClient;
import app.util4.ByteStruct;
import app.util4.Logger;

import com.landicorp.android.eptapi.exception.RequestException;

import java.util.ArrayList;
import java.util.List;

/**
 * One synchronous call to a kernel service of the master control service. The request parcel
 * holds the method id and then what writeRequest writes; the reply holds the int result and then
 * what readReply reads. Structs travel as the byte arrays of their ByteStruct form, lists as a
 * count followed by that many arrays.
 */
public abstract class BaseRemoteCall {

    public static final String TAG = "BaseRemoteCall";

    /** The master service refused or lost the request. */
    public static final int ERROR_REQUEST = -1;
    /** The request went out but no result came back, e.g. the client is not logged in. */
    public static final int ERROR_NO_REPLY = -2;

    public final String packageName;
    public final int serviceCode;

    public BaseRemoteCall(int serviceCode) {
        this(MasterControlClient.getInstance().getClientPackageName(), serviceCode);
    }

    public BaseRemoteCall(String packageName, int serviceCode) {
        this.packageName = packageName;
        this.serviceCode = serviceCode;
    }

    public abstract void writeRequest(Parcel request);

    public abstract void readReply(Parcel reply);

    /**
     * Sends methodId with the request and returns the service's result, or ERROR_REQUEST or
     * ERROR_NO_REPLY. readReply runs only when a result came back.
     */
    public int callRemote(int methodId) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInt(methodId);
            writeRequest(request);
            MasterControlClient.getInstance().request(packageName, serviceCode, request, reply);
            reply.setDataPosition(0);
            if (reply.dataAvail() < 4) {
                return ERROR_NO_REPLY;
            }
            int result = reply.readInt();
            readReply(reply);
            return result;
        } catch (RequestException e) {
            Logger.e(TAG, "callRemote | method " + methodId + " failed: " + e.getMessage());
            return ERROR_REQUEST;
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    public static void writeItem(Parcel parcel, ByteStruct item) {
        parcel.writeByteArray(item.toBytes());
    }

    /**
     * Writes the count, then each struct's bytes.
     */
    public static void writeList(Parcel parcel, List<? extends ByteStruct> items) {
        parcel.writeInt(items.size());
        for (ByteStruct item : items) {
            writeItem(parcel, item);
        }
    }

    /**
     * Writes the count, then each string.
     */
    public static void writeStringList(Parcel parcel, List<String> items) {
        parcel.writeInt(items.size());
        for (String item : items) {
            parcel.writeString(item);
        }
    }

    /**
     * Fills item from the next byte array; an empty or missing array leaves it as it was.
     */
    public static void readItemFrom(Parcel parcel, ByteStruct item) {
        byte[] bytes = parcel.createByteArray();
        if (bytes != null && bytes.length > 0) {
            item.fromBytes(bytes);
        }
    }

    /**
     * Appends the structs of the next list to out. A count of zero or less adds nothing.
     */
    public static <T extends ByteStruct> void readListInto(Parcel parcel, Class<T> type, List<T> out) {
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            try {
                T item = type.newInstance();
                item.fromBytes(parcel.createByteArray());
                out.add(item);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(type + " needs a public no-argument constructor", e);
            }
        }
    }

    public static <T extends ByteStruct> List<T> readList(Parcel parcel, Class<T> type) {
        List<T> list = new ArrayList<T>();
        readListInto(parcel, type, list);
        return list;
    }
}
