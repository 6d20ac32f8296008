/*
 * Wraps the print template result, which stays null until assigned.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentPrintResponse : BaseModel {
    //        记账打印模板详情
    var result: PrintString? = null
}
