/*
 * Position entry in a store detail result. roleName and roleCode have private setters, so code
 * outside this class can read them but not assign them.
 */
package com.quarinex.mine.model

import base.BaseModel

/**
 *
 *DESC 岗位信息
 */
class StoreDetailNewDept : BaseModel {
    /**
     * 岗位类型名称
     */
    var roleName: String? = null
        private set

    /**
     * 岗位类型
     */
    var roleCode: String? = null
        private set

    /**
     * 部门编号
     */
    var deptCode: String? = null

    /**
     * 部门岗位标识
     */
    var typeFlag: String? = null

    /**
     * 部门名称
     */
    var deptName: String? = null
}
