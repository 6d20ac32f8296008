/*
 * Holds a project code, book code, measure date and measure address.
 */
package com.telvivio.furniture.model

import base.BaseModel

data class FurnitureMeasurementRoom(
        var projectCode: String?,
        var bookCode: String?,
        var measureDate: Long?,
        var measureAddress: String?
) : BaseModel
