/*
 * Holds poster display options with defaults. showLogo starts as true, and the two string getters
 * fall back to "true" and "middle" when their value is null or empty.
 */
package com.daldenia.onlineops.model

import android.text.TextUtils
import base.BaseModel

class OnlinePosterStyleModel :BaseModel{
     var showLogo: Boolean? = true

    fun getShowShareName(): String? {
        // The flag is a string, not a Boolean; null or "" gives "true", while "false" is returned
        // unchanged.
        return if(TextUtils.isEmpty(showShareName)) "true" else showShareName
    }

    fun setShowShareName(showShareName: String?) {
        this.showShareName = showShareName
    }

    private var showShareName: String? = null
    fun getPosterStyle(): String? {
        return if(TextUtils.isEmpty(posterStyle)) "middle" else posterStyle
    }

    fun setPosterStyle(posterStyle: String?) {
        this.posterStyle = posterStyle
    }

    private var posterStyle: String? = null


}
