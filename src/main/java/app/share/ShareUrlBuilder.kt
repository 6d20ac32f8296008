/*
 * Builds a router URL by appending URL-encoded parameters to a base URL, then hands that URL to
 * Router for navigation. create must run first, since mUrl is lateinit and is set only there.
 * addParam, share and withCmd each return the same builder for chaining.
 */
package app.share

import android.content.Context
import app.account.SdkRegistry
import app.common2.AmountFormatter
import com.quarinex.router.Router
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ShareUrlBuilder {

    companion object {
        fun create(url: String = SdkRegistry.getInstance().dataProvider.upgradeUrl): ShareUrlBuilder {
            val builder = ShareUrlBuilder()
            builder.mUrl = url
            return builder
        }

        val isDebug: Boolean
            get() {
                // The getter has no other branch, so isDebug is always false.
                return false
            }
    }

    lateinit var mUrl: String

    fun addParam(key: String, value: String): ShareUrlBuilder {
        var enValue = value
        try {
            enValue = URLEncoder.encode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            // This runs only if UTF-8 is rejected, and falls back to the platform default
            // encoding.
            enValue = URLEncoder.encode(value)
        }

        mUrl = AmountFormatter.addUrlParam(mUrl, key, enValue)
        return this
    }

    fun share(): ShareUrlBuilder {
        return addParam("cmd", "share")
                .addParam("shareType", "1")
    }

    fun navigate(context: Context) {
        Router.getInstance().build(mUrl).navigation(context)
    }

    fun withCmd(cmd: String): ShareUrlBuilder {
        return addParam("cmd", cmd)
    }

}
