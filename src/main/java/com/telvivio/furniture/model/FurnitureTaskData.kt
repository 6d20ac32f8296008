/*
 * Wraps a nullable list of task rows sharing payload type T.
 */
package com.telvivio.furniture.model

import base.BaseModel

data class FurnitureTaskData<T>(var rows: MutableList<FurnitureTaskRow<T>>?): BaseModel {}
