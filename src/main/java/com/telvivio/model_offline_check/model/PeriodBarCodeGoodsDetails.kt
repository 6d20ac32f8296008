/*
 * Pairs a goods record with an optional stock batch; callers must pass the goods argument, and the
 * batch defaults to null.
 */
package com.telvivio.model_offline_check.model

import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel
import com.telvivio.model_offline_check.daomodel.StocksBatchModel

import base.BaseModel

class PeriodBarCodeGoodsDetails(var myGoodsDetails: GoodsDetailsModel?, var goodsPeriod: StocksBatchModel? = null) : BaseModel
