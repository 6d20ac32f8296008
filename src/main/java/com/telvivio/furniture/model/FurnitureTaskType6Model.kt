/*
 * Detail payload for a measurement task: codes, customer contact, address, and a measureDate held
 * as a Long rather than text.
 */
package com.telvivio.furniture.model

import base.BaseModel

class FurnitureTaskType6Model(var projectCode: String?,  //项目编号
                              var measureCode: String?,  //测量编号
                              var measureDate: Long?,   //量尺日期
                              var customerName: String?,   //客户名
                              var customerPhone: String?,   //客户电话
                              var measureAddress: String?):BaseModel
