/*
 * Holds one task's shared metadata, such as status, type, owners and timing, plus a detail payload
 * of caller-chosen type T in taskBody. FurnitureTaskRow pairs each task with buyer info.
 */
package com.telvivio.furniture.model

import base.BaseModel

class FurnitureTask<T> : BaseModel {
    var taskId: String? = null          //任务id
    var taskTitle: String? = null      //任务标题
    var beginTime: Long? = null      //开始时间
    var taskMode: String? = null      //任务模式
    var taskStatus: String? = null    //任务状态
    var taskType: String? = null     //任务类型
    var projectId: String? = null     //项目id
    var endTime: String? = null    //预计完成时间
    var submitTime: String? = null    //提交时间
    var taskBody: T? = null    //T 任务详情
    var customerId: String? = null
    var wholesalerId: String? = null //商家ID
    var ownerList: MutableList<String>? = null
    var submitUserId: String? = null
}
