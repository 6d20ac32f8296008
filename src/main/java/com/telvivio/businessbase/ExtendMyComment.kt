/*
 * Adds one name field. MyCommentListPresenter uses it as its comment extension type.
 */
package com.telvivio.businessbase

import base.BaseModel

class ExtendMyComment : BaseModel {
    var name: String? = null
}
