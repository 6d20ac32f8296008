/*
 * Validates report points and expose items by checking required string fields in a fixed order. It
 * returns a message naming the first empty field, or null when every checked field is set. The
 * throwing variants run that check only when their flag is true and add the item's JSON to the
 * exception text. The rest reads device details: OS release, model, network type and screen size.
 */
package report.validation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.common2.Logger;

import com.alibaba.fastjson.JSON;
import com.quarinex.statistics.bean.ReportPointItem;

import expose.ExposeDataItem;

public class ReportValidator {

	/**
	 * Checks five shared fields in order. For example, an item with fronttime and platformid set
	 * but appid empty yields "appid is empty", and guid and platform are not looked at.
	 */
	public static String checkCommonFields(ReportPointItem item) {
		if(TextUtils.isEmpty(item.getFronttime())) {
			return "fronttime is empty";
		}
		if(TextUtils.isEmpty(item.getPlatformid())) {
			return "platformid is empty";
		}
		if(TextUtils.isEmpty(item.getAppid())) {
			return "appid is empty";
		}
		if(TextUtils.isEmpty(item.getGuid())) {
			return "guid is empty";
		}
		if(TextUtils.isEmpty(item.getPlatform())) {
			return "platform is empty";
		}
		return null;
	}

	public static void checkExposeData(boolean throwIfInvalidExposeData, ExposeDataItem exposeDataItem) {
		if (throwIfInvalidExposeData) {
			String message = validateExposeData(exposeDataItem);
			if (!TextUtils.isEmpty(message)) {
				// The thrown text is the validation message followed by the expose item serialized
				// with fastjson.
				throw new IllegalArgumentException(message + " :曝光 data source is" + JSON.toJSONString(exposeDataItem));
			}
		}
	}

	/**
	 * Checks eleven fields, logtype first and data last, stopping at the first empty one;
	 * TextUtils.isEmpty treats null and "" alike.
	 */
	public static String validateExposeData(ExposeDataItem exposeDataItem) {

		if (TextUtils.isEmpty(exposeDataItem.getLogtype())) {
			return "logtype is empty";
		}
		if(TextUtils.isEmpty(exposeDataItem.getFronttime())) {
			return "fronttime is empty";
		}
		if(TextUtils.isEmpty(exposeDataItem.getGuid())) {
			return "guid is empty";
		}
		if(TextUtils.isEmpty(exposeDataItem.getPlatformid())) {
			return "platformid is empty";
		}
		if(TextUtils.isEmpty(exposeDataItem.getAppid())) {
			return "appid is empty";
		}
		if(TextUtils.isEmpty(exposeDataItem.getPlatform())) {
			return "platform is empty";
		}
		if(TextUtils.isEmpty(exposeDataItem.getBiztype())) {
			return "biztype is empty";
		}
		if(TextUtils.isEmpty(exposeDataItem.getPagelevelid())) {
			return "pagelevelid is empty";
		}
		if(TextUtils.isEmpty(exposeDataItem.getViewid())) {
			return "viewid is empty";
		}
		if(TextUtils.isEmpty(exposeDataItem.getClickid())) {
			return "clickid is empty";
		}

		if(TextUtils.isEmpty(exposeDataItem.getData())) {
			return "expose data is empty";
		}

		return null;
	}

	public static String validateClickId(ReportPointItem item) {
		if(TextUtils.isEmpty(item.getClickid())) {
			return "clickid is empty";
		}
		return null;
	}


	/**
	 * With the flag false nothing is validated; otherwise a non-empty message from validatePoint
	 * becomes an IllegalArgumentException.
	 */
	public static void throwIfInvalidPoint(boolean throwIfInvalidPoint, ReportPointItem point) {
		if (throwIfInvalidPoint) {
			String message = validatePoint(point);
			if (!TextUtils.isEmpty(message)) {
				throw new IllegalArgumentException(message + " :埋点 data source is" + JSON.toJSONString(point));
			}
		}
	}

	/**
	 * 此处对埋点的参数进行校验
	 *
	 */
	public static String validatePoint(ReportPointItem point) {
		// A null point counts as valid and yields null.
		String message = null;
		if (point == null) {
			return message;
		}

		Logger.info("mdddddddddddddd:埋点校验开始");

		if (TextUtils.isEmpty(point.getLogtype())) {
			return "logtype is empty";
		}
		// Logtype "10000" needs the common fields plus validateExtra, which returns null, so only
		// the common fields decide; "20000" needs the common fields plus clickid.
		if ("10000".equals(point.getLogtype())) {
			message = ReportValidator.checkCommonFields(point);
			if (TextUtils.isEmpty(message)) {
				message = ReportValidator.validateExtra(point);
			}

		} else if ("20000".equals(point.getLogtype())) {
			message = ReportValidator.checkCommonFields(point);
			if (TextUtils.isEmpty(message)) {
				message = validateClickId(point);
			}
		} else {
			// Any other non-empty logtype passes with no field checks.
			return message;
		}
		return message;
	}

	public static String validateExtra(ReportPointItem point) {
		return null;
	}

	/**
	 * The Android release, e.g. "10".
	 */
	public static String getRelease() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceType() {
		return Build.MODEL;
	}

	/**
	 * "wifi", the mobile subtype name (e.g. "LTE"), or "none" without a connection.
	 */
	public static String getNetType(Context context) {
		// Returns "" if any call here throws, which differs from "none" for no connection.
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return "none";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			// Mobile and other non-wifi networks report the subtype name, falling back to the type
			// name when the subtype is empty.
			return TextUtils.isEmpty(info.getSubtypeName()) ? info.getTypeName() : info.getSubtypeName();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The screen size in pixels, width by height: "1080*1920".
	 */
	public static String getDisplay(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

}
