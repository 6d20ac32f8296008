/*
 * Matches a current URL against configured URLs, checks version and time windows, and merges query
 * strings into a destination URL. isSameSourceUrl tries exact text, then host plus path.
 * isSameCmdSource tries several cmd-based forms in order and returns on the first hit.
 * mergeQueryParams reads both URLs through getQueryParameters-style ordered maps from
 * getQueryParams. Apart from the one date formatter shared by every parseDate call, no state is
 * kept.
 */
package app.abtest

import android.net.Uri
import android.webkit.URLUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UrlUtils {

    /**
     * Pattern that start and end strings must follow for parseDate; a single instance serves all
     * calls.
     */
    private val DATE_FORMAT = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)

    const val CMD_PARAM = "cmd"

    @JvmStatic
    fun isSameSourceUrl(curSourceUrl: String, ccsSourceUrl: String): Boolean {
        // 优先比较完全一致性
        if (curSourceUrl.isNotEmpty() && ccsSourceUrl.isNotEmpty()) {
            // Only the configured side is trimmed, so whitespace around curSourceUrl defeats the
            // exact match.
            if (curSourceUrl == ccsSourceUrl.trim()) {
                return true
            }
            try {
                // 移除参数，比较 host + path
                val curSourceUrlUri = Uri.parse(curSourceUrl)
                val ccsSourceUrlUri = Uri.parse(ccsSourceUrl)
                // A missing host or path becomes the text "null" in the concatenation, so "abc"
                // and "abc?x=1" both give "nullabc" and compare equal.
                val curSourceUrlWithoutParams = curSourceUrlUri?.host + curSourceUrlUri?.path
                val ccsSourceUrlWithoutParams = ccsSourceUrlUri?.host + ccsSourceUrlUri?.path
                return curSourceUrlWithoutParams == ccsSourceUrlWithoutParams
            } catch (e: Exception) {

            }
        }
        return false
    }

    @JvmStatic
    fun isSameCmdSource(curSourceUrl: String, ccsSourceUrl: String): Boolean {
        // 1.优先比较完全一致性（短链、空cmd）
        if (curSourceUrl.isEmpty() || ccsSourceUrl.isEmpty()) {
            return false
        }

        // Requiring "cmd=" in the configured URL means a configured URL without it never matches
        // here, even when the two URLs are identical.
        if (!ccsSourceUrl.contains("${CMD_PARAM}=")) {
            // 不是针对cmd的活动，完全不一致直接跳过
            return false
        }

        if (curSourceUrl == ccsSourceUrl.trim()) {
            return true
        }

        // 2、ccs配置的链接是“cmd=xxx”，当前链接是仅cmd
        if ("${CMD_PARAM}=$curSourceUrl" == ccsSourceUrl.trim()) {
            return true
        }

        // 3.ccs中的URL不带参数，当前的URL带参数
        var reg = "${Regex.escape(ccsSourceUrl.trim())}(?=(&|$))"
        if (reg.toRegex().containsMatchIn(curSourceUrl)) {
            return true
        }

        // 4.当前的URL不带参数，ccs中的URL带参数，要求ccs中必须带cmd参数
        reg = "${CMD_PARAM}=${Regex.escape(curSourceUrl.trim())}(?=(&|$))"
        if (reg.toRegex().containsMatchIn(ccsSourceUrl)) {
            return true
        }

        // 5.都带参数，在满足比较host+path中，还需要比较cmd参数
        try {
            // Only the decoded cmd values are compared in this step; host and path are not. Parse
            // failures and opaque URIs land in the catch and give false.
            val curCmd = Uri.parse(curSourceUrl).getQueryParameter(CMD_PARAM)
            val ccsCmd = Uri.parse(ccsSourceUrl).getQueryParameter(CMD_PARAM)
            if (!curCmd.isNullOrEmpty() && !ccsCmd.isNullOrEmpty()) {
                if (curCmd == ccsCmd) {
                    return true
                }
            }
        } catch (e: Exception) {

        }

        return false
    }

    @JvmStatic
    fun isVersionInRange(curVersion: Int, versionRangeStr: String?): Boolean {
        // Strips whitespace, then reads either "n" as an exact version or "min,max" with either
        // side blank for an open end. For example, "100," accepts 100 and above, and ",200"
        // accepts up to 200.
        val rangeStr = versionRangeStr?.replace("\\s*|\t|\r|\n".toRegex(), "")
        if (rangeStr.isNullOrEmpty()) {
            return false
        }
        val versionRange = rangeStr.split(",")
        // Non-numeric parts throw NumberFormatException and give false; three or more parts, such
        // as "1,2,3", also give false.
        return try {
            if (versionRange.size == 1) {
                // 在版本上，只要有一段不符合条件，都是打不中的；
                versionRange[0].toInt() == curVersion
            } else if (versionRange.size == 2) {
                val startTime = if (versionRange[0].isBlank()) 0 else versionRange[0].toInt()
                // 最大值
                val endTime = if (versionRange[1].isBlank()) Int.MAX_VALUE else versionRange[1].toInt()
                startTime <= curVersion && endTime >= curVersion
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun parseDate(str: String?): Date {
        return try {
            // A null, empty or malformed string returns the current time instead of throwing.
            DATE_FORMAT.parse(str)
        } catch (e: Exception) {
            Date()
        }
    }

    /**
     * 判断当前时间是否在时间范围内
     * 不用同时填startTime和endTime，可以只填其中一个
     */
    @JvmStatic
    fun isInTimeRange(startTime: String?, endTime: String?): Boolean {
        val curTime = System.currentTimeMillis()
        // Either bound may be null or empty and is then skipped; otherwise the current time must
        // be neither before the start nor after the end.
        return if (!startTime.isNullOrEmpty() && curTime < parseDate(startTime).time) {
            false
        } else !(!endTime.isNullOrEmpty() && parseDate(endTime).time < curTime)
    }

    @JvmStatic
    fun mergeQueryParams(curSourceUrl: String, ccsDestUrl: String): String {
        // Only http and https destinations are merged; any other destination returns the current
        // URL unchanged.
        if (URLUtil.isNetworkUrl(ccsDestUrl).not()) {
            return curSourceUrl
        }
        val curSourceUrlUri = Uri.parse(curSourceUrl)
        val ccsDestUrlUri = Uri.parse(ccsDestUrl)
        val queryMap = LinkedHashMap<String, String?>() // 有序Map，不要换成HashMap
        queryMap.putAll(getQueryParams(curSourceUrlUri))
        // Destination values win on shared names. A replaced key keeps its source position:
        // "a=1&b=2" plus "b=3&c=4" gives "a=1&b=3&c=4&". Names and values come back decoded, so
        // they are encoded again when written back.
        queryMap.putAll(getQueryParams(ccsDestUrlUri))
        // Reached only when neither URL has parameters, so the destination is returned as given.
        if (queryMap.isEmpty()) {
            return ccsDestUrl
        }
        val queryParams = StringBuilder()
        for (entry in queryMap) {
            queryParams.append("${Uri.encode(entry.key)}=${Uri.encode(entry.value)}&")
        }
        // Replaces the destination's whole query and keeps its scheme, host, path and fragment.
        return ccsDestUrlUri.buildUpon().clearQuery().encodedQuery(queryParams.toString()).build().toString()
    }

    @JvmStatic
    fun getQueryParams(uri: Uri): Map<String, String?> {
        val params = LinkedHashMap<String, String?>()
        try {
            // Opaque URIs throw here and give an empty map. For a repeated name, getQueryParameter
            // keeps only its first value.
            val queryParameterNames = uri.queryParameterNames
            if (!queryParameterNames.isNullOrEmpty()) {
                for (parameterName in queryParameterNames) {
                    params[parameterName] = uri.getQueryParameter(parameterName)
                }
            }
        } catch (e: Exception) {
        }
        return params
    }

}
