/*
 * Carries out card-reader operations by sending numbered requests to MasterControlClient under the
 * stored package name. Every request writes the encoded device name first and then the operation's
 * arguments into an obtained Parcel. Most methods read an int status back from a result Parcel
 * and, when it is 0, a payload. Both Parcels are recycled in finally blocks, so they go back to
 * the pool even when request throws RequestException. readInto and writeRange check buffer bounds
 * locally and then call readData and writeData.
 */
package card.driver;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.ByteUtils;
import app.util4.CardNameEncoder;
import app.util4.IntHolder;

/**
 * Card driver whose requests are carried out by the master control service.
 */
public class CardDevice implements CardDriver {

	/**
	 * Sent with each request; the constructors that take no package name use the client package
	 * name from MasterControlClient.
	 */
	public String packageName;
	/**
	 * Sent to the service only by write, getValue and writeValue.
	 */
	public int handle;
	/**
	 * Defaults to USERCARD when a constructor omits it, and is encoded by CardNameEncoder at the
	 * front of every request.
	 */
	public String deviceName;

	public CardDevice(int contactDevice) {
		this(contactDevice, "USERCARD");
	}

	public CardDevice(int contactDevice, String cardDeviceName) {
		this(MasterControlClient.getInstance().getClientPackageName(),
				contactDevice, cardDeviceName);
	}

	public CardDevice(String packageName, int contactDevice) {
		this(packageName, contactDevice, "USERCARD");
	}

	public CardDevice(String packageName, int contactDevice,
			String cardDeviceName) {
		this.packageName = packageName;
		this.handle = contactDevice;
		this.deviceName = cardDeviceName;
	}

	@Override
	public String getDriverName() {
		return "INSERT_AT1604";
	}

	@Override
	public boolean isCardInserted() throws RequestException {
		Parcel data = Parcel.obtain();
		Parcel result = Parcel.obtain();

		boolean ready;
		try {
			data.writeByteArray(CardNameEncoder.encode(this.deviceName));
			MasterControlClient.getInstance().request(this.packageName, 771,
					data, result);
			// Any status other than 1 counts as not inserted.
			ready = result.readInt() == 1;
		} finally {
			data.recycle();
			result.recycle();
		}

		return ready;
	}

	@Override
	public void deactivate() throws RequestException {
		Parcel data = Parcel.obtain();
		try {
			data.writeByteArray(CardNameEncoder.encode(this.deviceName));
			// Uses the request form without a result Parcel, so no reply is read.
			MasterControlClient.getInstance().request(this.packageName, 772,
					data);
		} finally {
			data.recycle();
		}
	}

	public int getState() throws RequestException {
		Parcel data = Parcel.obtain();
		Parcel result = Parcel.obtain();

		int state;
		try {
			data.writeByteArray(CardNameEncoder.encode(this.deviceName));
			MasterControlClient.getInstance().request(this.packageName, 818,
					data, result);
			state = result.readInt();
		} finally {
			data.recycle();
			result.recycle();
		}

		return state;
	}

	public int readInfo(int cardType, ByteData info) throws RequestException {
		Parcel data = Parcel.obtain();
		Parcel result = Parcel.obtain();

		int ret;
		try {
			// The order of writes must match the order the service reads them: name first, then
			// card type.
			data.writeByteArray(CardNameEncoder.encode(this.deviceName));
			data.writeInt(cardType);
			MasterControlClient.getInstance().request(this.packageName, 817,
					data, result);
			ret = result.readInt();
			// The byte array is read and stored in info only when the status is 0; otherwise info
			// is left as it was.
			if (ret == 0) {
				info.setData(result.createByteArray());
			}
		} finally {
			data.recycle();
			result.recycle();
		}

		return ret;
	}

	public int write(int cardType, byte[] info) throws RequestException {
		Parcel data = Parcel.obtain();
		Parcel result = Parcel.obtain();

		int ret;
		try {
			data.writeByteArray(CardNameEncoder.encode(this.deviceName));
			data.writeInt(this.handle);
			data.writeInt(cardType);
			data.writeByteArray(info);
			MasterControlClient.getInstance().request(this.packageName, 820,
					data, result);
			ret = result.readInt();
		} finally {
			data.recycle();
			result.recycle();
		}

		return ret;
	}

	public int readData(int cardAddr, int len, ByteData data)
			throws RequestException {
		Parcel datain = Parcel.obtain();
		Parcel result = Parcel.obtain();

		int ret;
		try {
			datain.writeByteArray(CardNameEncoder.encode(this.deviceName));
			datain.writeInt(cardAddr);
			datain.writeInt(len);
			MasterControlClient.getInstance().request(this.packageName, 822,
					datain, result);
			ret = result.readInt();
			if (ret == 0) {
				data.setData(result.createByteArray());
			}
		} finally {
			datain.recycle();
			result.recycle();
		}

		return ret;
	}

	public int readInto(int cardAddr, byte[] data, int offset, int len)
			throws RequestException {
		ByteData d = new ByteData();
		// Bounds are checked before any request is sent: with data.length 10, offset 4 and len 8,
		// 12 exceeds 10, so 139 comes back without contacting the service.
		if (data.length < offset + len) {
			return 139;
		} else {
			int result = this.readData(cardAddr, len, d);
			// The copy is skipped when readData stored no bytes in d; the status is returned
			// either way.
			if (d.getData() != null) {
				System.arraycopy(d.getData(), 0, data, offset, len);
			}

			return result;
		}
	}

	public int writeData(int cardAddr, byte[] data) throws RequestException {
		Parcel datain = Parcel.obtain();
		Parcel result = Parcel.obtain();

		int ret;
		try {
			datain.writeByteArray(CardNameEncoder.encode(this.deviceName));
			datain.writeInt(cardAddr);
			datain.writeByteArray(data);
			MasterControlClient.getInstance().request(this.packageName, 823,
					datain, result);
			ret = result.readInt();
		} finally {
			datain.recycle();
			result.recycle();
		}

		return ret;
	}

	public int writeRange(int cardAddr, byte[] data, int offset, int len)
			throws RequestException {
		// Uses the same bound rule as readInto; otherwise only the len bytes starting at offset
		// are extracted and sent through writeData.
		return data.length < offset + len ? 139 : this.writeData(cardAddr,
				ByteUtils.subBytesOf(data, offset, len));
	}

	@Override
	public String getDeviceName() {
		return this.deviceName;
	}

	public int getValue(int cardAddr, IntHolder value) throws RequestException {
		Parcel data = Parcel.obtain();
		Parcel result = Parcel.obtain();

		int ret;
		try {
			data.writeByteArray(CardNameEncoder.encode(this.deviceName));
			data.writeInt(this.handle);
			data.writeInt(cardAddr);
			MasterControlClient.getInstance().request(this.packageName, 821,
					data, result);
			ret = result.readInt();
			if (ret == 0) {
				// On status 0 the reply carries a second int, which is stored in value.
				value.setData(result.readInt());
			}
		} finally {
			data.recycle();
			result.recycle();
		}

		return ret;
	}

	public int writeValue(int cardAddr, byte[] data, IntHolder value)
			throws RequestException {
		Parcel datain = Parcel.obtain();
		Parcel result = Parcel.obtain();

		int ret;
		try {
			datain.writeByteArray(CardNameEncoder.encode(this.deviceName));
			datain.writeInt(this.handle);
			datain.writeInt(cardAddr);
			datain.writeByteArray(data);
			// Works like getValue, except that the byte array is sent after the address; on status
			// 0 the reply's second int goes into value.
			MasterControlClient.getInstance().request(this.packageName, 819,
					datain, result);
			ret = result.readInt();
			if (ret == 0) {
				value.setData(result.readInt());
			}
		} finally {
			datain.recycle();
			result.recycle();
		}

		return ret;
	}

	public static final int STATUS_4 = 4;
	public static final int STATUS_0 = 0;
	public static final int STATUS_227 = 227;
	public static final int STATUS_251 = 251;
	public static final int STATUS_1 = 1;
	/**
	 * Equals the status that readInto and writeRange return for a buffer shorter than offset plus
	 * len.
	 */
	public static final int STATUS_139 = 139;
	public static final int STATUS_143 = 143;
	public static final int STATUS_194 = 194;
	public static final int STATUS_231 = 231;
	public static final int PARAM_0 = 0;
	public static final int PARAM_3 = 3;
	public static final int PARAM_5 = 5;
	public static final int FLAG_0 = 0;
	public static final int FLAG_1 = 1;
}
