/*
 * Reads string values from the application's manifest meta-data through the package manager, with
 * one wrapper per key. getMetaData prints the stack trace and returns null when the lookup fails,
 * which includes an app with no meta-data bundle. A missing key also yields null.
 */
package app.config2

import android.content.pm.PackageManager
import com.quarinex.basic.app.UVBaseApplication

fun getMetaData(key: String): String? {
    return try {
        val ai = UVBaseApplication.getInstance().packageManager.getApplicationInfo(UVBaseApplication.getInstance().packageName, PackageManager.GET_META_DATA)
        ai.metaData.getString(key)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * debug defaults to true, so a call without arguments reads the debug key.
 */
fun getBuglyKey(debug: Boolean = true): String? {
    return if (debug) {
        getMetaData("com.daldenia.component.THIRD_BUGLYKEYDEBUG")
    } else {
        getMetaData("com.daldenia.component.THIRD_BUGLYKEY")
    }
}

fun getAppCmsUrlTagFromMetaData(): String? {
    return getMetaData("com.daldenia.component.APP_FLAG")
}

fun getAppCodeFromMetaData(): String? {
    return getMetaData("com.daldenia.component.APP_CODE")
}

fun getAppNameFromMetaData(): String? {
    return getMetaData("com.daldenia.component.APP_NAME")
}

/**
 * 读取qqappid
 */
fun getThirdQQAppidFromMetaData(): String? {
    return getMetaData("com.daldenia.component.THIRD_QQ_APPID")
}
/**
 * 读取sinaappid
 */
fun getThirdSinaAppidFromMetaData(): String? {
    return getMetaData("com.daldenia.component.THIRD_SINA_APPID")
}
/**
 * 读取wxappid
 */
fun getThirdWxAppidFromMetaData(): String? {
    return getMetaData("com.daldenia.component.THIRD_WXAPPID")
}
