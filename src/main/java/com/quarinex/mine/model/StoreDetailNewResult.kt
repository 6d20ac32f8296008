/*
 * User profile payload held by StoreDetailNew. It covers the name, contact details, company,
 * status and owning organisation, plus a mutable list of StoreDetailNewDept position entries.
 * Every field is nullable and starts as null.
 */
package com.quarinex.mine.model

import base.BaseModel

class StoreDetailNewResult : BaseModel {
    /**
     * 用户名称
     */
    var name: String? = null

    /**
     * 所属组织编号
     */
    var belongingDeptCode: String? = null

    /**
     * 岗位列表
     */
    var deptList: MutableList<StoreDetailNewDept>? = null

    /**
     * 用户头像
     */
    var headPicUrl: String? = null

    /**
     * 所属组织
     */
    var belongingDeptName: String? = null

    /**
     * 手机号码
     */
    var mobile: String? = null

    /**
     * 公司名称
     */
    var companyName: String? = null

    /**
     * qq
     */
    var qq: String? = null

    /**
     * 人员状态
     */
    var status: String? = null
}
