/*
 * Groups four nullable Content lists and one nullable string; all start as null.
 */
package com.quarinex.workbench.model

import base.BaseModel

class WorkBenchModel : BaseModel {
    var bgimage: List<Content>? = null
    var banner: List<Content>? = null
    var entrance: List<Content>? = null
    var notice:List<Content>? = null
    var belongstoreonoff: String? = null


}
