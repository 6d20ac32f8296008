/*
 * Detail payload for a design-plan task that adds plan, audit and designer fields to the
 * measurement data. getDesignerMore3 turns designerList into a short display string, or an empty
 * string when the list is null or empty.
 */
package com.telvivio.furniture.model

import android.text.TextUtils

import base.BaseModel

class FurnitureTaskType7Model(var projectCode: String?, //项目编号
                              var measureCode: String?, //测量编号
                              var planCode: String?,      //方案编号
                              var auditStatusDesc: String?, //审核状态
                              var auditStatus: String?,      //审核状态
                              var customerName: String?,   //客户名
                              var customerPhone: String?,   //客户电话
                              var measureAddress: String?,
                              var auditCode: String?,
                              var measureDate: Long?,
                              var designerList: MutableList<String>?):BaseModel{
       // 最多取前3个设计师，用"、"分隔，超过3个时末尾加"等"
       fun getDesignerMore3():String{
           designerList?.let {
               if(it.isNotEmpty()){
                   // Caps the slice at the list size, so a two-name list gives count 2 and subList
                   // stays in range.
                   val count = 3.coerceAtMost(it.size)
                   val buffer = StringBuffer()
                   it.subList(0, count).forEachIndexed { index, s ->
                       if(!TextUtils.isEmpty(s)){
                           buffer.append(s)
                           if(index != count-1) buffer.append("、")
                       }
                   }
                   // The suffix depends on a non-empty fourth entry (index 3), not on size:
                   // [A,B,C,D] gives A、B、C等, while [A,B,C,""] gives A、B、C.
                   val designer = if(TextUtils.isEmpty(it.getOrNull(3))) "" else "等"
                   buffer.append(designer)
                   return buffer.toString()
               }
           }
           return ""
       }
}
