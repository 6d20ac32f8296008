/*
 * Drives a contactless CPU card through the master control service. Each method packs the encoded
 * device name (and, for transceive, the command bytes) into a Parcel and sends it under
 * packageName2 with a fixed numeric request id. Most calls then read an int status back; halt
 * sends no reply parcel. halt cancels any pending asynchronous command before its own request. The
 * constructor hands the package, the ids 518 and 529 and the device name to AsyncCommand, and
 * RfCpuCallback supplies the event id for asynchronous results.
 */
package card.driver;

import android.os.Parcel;

import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.CardNameEncoder;

import com.landicorp.android.eptapi.exception.RequestException;

/**
 * 与cpu非接触IC卡进行操作
 *
 */
public class RfCpuDriver extends AsyncCommand<RfCpuDriver.RfCpuCallback> implements RfCard {
	/**
	 * Target package for every direct request in this class, set once by the two-argument
	 * constructor.
	 */
	public String packageName2;
	public String deviceName;
	/**创建一个cpu IC卡对象
	 * @param driverName:cpu非接触式IC卡名称
	 */
	public RfCpuDriver(String driverName) {
		// Uses the current client's package name from the MasterControlClient singleton.
		this(MasterControlClient.getInstance().getClientPackageName(), driverName);
	}
	
	/**
	 * 判断当前非接触式IC卡是否存在
	 * @return true：存在，false：不存在
	 * @throws {@link com.landicorp.android.eptapi.exception.RequestException}</br>
	 */
	@Override
	public boolean isCardPresent() throws RequestException  {
		Parcel reply = Parcel.obtain();
		Parcel data = Parcel.obtain();
		
		try {
			data.writeByteArray(CardNameEncoder.encode(deviceName));
			// Request 515 replies with a single int; only 1 counts as present, so a reply of 0 or
			// 2 yields false.
			MasterControlClient.getInstance().request(packageName2, 515, data, reply);

			// 返回
			int result = reply.readInt();
			return result == 1;
		} finally {
			// Recycling in finally returns both parcels to the pool even when request throws
			// RequestException.
			data.recycle();
			reply.recycle();
		}
	}
	
	/**
	 * RF关闭</br>
	 * @throws {@link com.landicorp.android.eptapi.exception.RequestException}</br>
	 */
	@Override
	public void halt() throws RequestException {
        // 直接和异步命令对接，取消上一次的异步命令
        cancel();
		Parcel data = Parcel.obtain();
		
		try {
			data.writeByteArray(CardNameEncoder.encode(deviceName));
			// This request passes only a data parcel, so nothing is read back.
			MasterControlClient.getInstance().request(packageName2, 516, data);
		} finally {
			data.recycle();
		}
	}
	
	/**
	 * 收发真实命令，返回结果
	 * @param command：发送的命令
	 * @param response：返回的结果
	 * @return 返回码
	 * @throws {@link com.landicorp.android.eptapi.exception.RequestException}</br>
	 */
	public int transceive(byte[] command, ByteData response) throws RequestException {

		Parcel data = Parcel.obtain(), reply = Parcel.obtain();
		
		data.writeByteArray(CardNameEncoder.encode(deviceName));
		data.writeByteArray(command);
		
		try {
			MasterControlClient.getInstance().request(packageName2, 530, data, reply);
			// The reply holds an int return code followed by a byte array; response receives the
			// array whatever the code is.
			int returnCode = reply.readInt();
			response.setData(reply.createByteArray());
			
			return returnCode;
		} finally {
			data.recycle();
			reply.recycle();
		}
	}
	
	@Override
	public String getDriverName(){
		return "RF_CPU";
	}
	
	@Override
	public String getDeviceName(){
		return deviceName;
	}
	
	public RfCpuDriver(String packageName, String driverName) {
		// The package, the ids 518 and 529 and the device name go to AsyncCommand; the fields
		// below keep the package and name for the synchronous calls.
		super(packageName, 518, 529, driverName);
		packageName2=packageName;
		deviceName=driverName;
	}

	public static abstract class RfCpuCallback extends AsyncCommand.CommandCallback {
		@Override
		public int getEventId(){
			// Event id 771 identifies which asynchronous events this callback handles.
			return 771;
		}
		@Override
		public abstract void onFailure(int code);
		@Override
		public abstract void onSuccess(byte[] response);
		/** 回调返回的结果码 */
		public static final int CODE_25 = 25;
		public static final int CODE_231 = 231;
		public static final int CODE_162 = 162;
		public static final int CODE_163 = 163;
		public static final int CODE_164 = 164;
		public static final int CODE_165 = 165;
		public static final int CODE_166 = 166;
		public static final int CODE_167 = 167;
		public static final int CODE_179 = 179;
		public static final int CODE_139 = 139;
		public static final int CODE_143 = 143;
		public static final int CODE_2 = 2;
		public static final int CODE_3 = 3;
		public static final int CODE_4 = 4;
		public static final int CODE_5 = 5;
		public static final int CODE_6 = 6;
		public static final int CODE_7 = 7;
		public static final int CODE_8 = 8;
		public static final int CODE_9 = 9;
		public static final int CODE_10 = 10;
		public static final int CODE_17 = 17;
		public static final int CODE_18 = 18;
		public static final int CODE_19 = 19;
		public static final int CODE_20 = 20;
		public static final int CODE_1 = 1;
		public static final int CODE_22 = 22;
		public static final int CODE_23 = 23;
		public static final int CODE_24 = 24;
	}
}
