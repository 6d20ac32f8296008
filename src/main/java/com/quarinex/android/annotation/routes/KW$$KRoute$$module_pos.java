/*
 * Registers the point-of-sale command table: 44 command strings mapped to classes from
 * com.quarinex.pos.activity and its voms subpackage. loadInto creates routes when it is null and
 * then puts every entry, and kwFindValueByCmd is a direct map lookup. A lookup before loadInto
 * throws NullPointerException, and an unregistered command returns null. Repeating loadInto
 * rewrites the same pairs, so the table ends up unchanged.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.pos.activity.PosCashierPaymentActivity;
import com.quarinex.pos.activity.PosChoiceCardActivity;
import com.quarinex.pos.activity.PosChoiceConsumerActivity;
import com.quarinex.pos.activity.PosChoiceCouponActivity;
import com.quarinex.pos.activity.PosChoicePromotionRuleActivity;
import com.quarinex.pos.activity.PosChoiceStoreActivity;
import com.quarinex.pos.activity.PosCombinationValidityPeriodActivity;
import com.quarinex.pos.activity.PosGiftDistributionActivity;
import com.quarinex.pos.activity.PosMarketCouponActivity;
import com.quarinex.pos.activity.PosNormalReturnChoiceMultipleBatchActivity;
import com.quarinex.pos.activity.PosNormalReturnChoiceProductActivity;
import com.quarinex.pos.activity.PosNormalReturnChoiceSingleBatchActivity;
import com.quarinex.pos.activity.PosNormalReturnSettingBatchActivity;
import com.quarinex.pos.activity.PosOrderGiftActivity;
import com.quarinex.pos.activity.PosOrderReturnChoiceMultipleBatchActivity;
import com.quarinex.pos.activity.PosOrderReturnChoiceProductActivity;
import com.quarinex.pos.activity.PosOrderReturnChoiceSingleBatchActivity;
import com.quarinex.pos.activity.PosOrderReturnSettingBatchActivity;
import com.quarinex.pos.activity.PosPresetGoodsActivity;
import com.quarinex.pos.activity.PosProductReturnActivity;
import com.quarinex.pos.activity.PosProductReturnCashierActivity;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.activity.PosProductSaleCashierActivity;
import com.quarinex.pos.activity.PosProductSuitVariousSpecificationActivity;
import com.quarinex.pos.activity.PosProductVariousSpecificationActivity;
import com.quarinex.pos.activity.PosRechargeActivity;
import com.quarinex.pos.activity.PosRechargeDetailActivity;
import com.quarinex.pos.activity.PosScheduleOrderActivity;
import com.quarinex.pos.activity.PosSelectGiftActivity;
import com.quarinex.pos.activity.PosSelectGiftGradientActivity;
import com.quarinex.pos.activity.PosSelectGoodsActivity;
import com.quarinex.pos.activity.PosSettingActivity;
import com.quarinex.pos.activity.PosSingleValidityPeriodActivity;
import com.quarinex.pos.activity.PosViolationOrderActivity;
import com.quarinex.pos.activity.PosWriteOffActivity;
import com.quarinex.pos.activity.PosWriteOffDetailActivity;
import com.quarinex.pos.activity.voms.PosVSCashierActivity;
import com.quarinex.pos.activity.voms.PosVSCashierReturnActivity;
import com.quarinex.pos.activity.voms.PosVSRechargeActivity;
import com.quarinex.pos.activity.voms.PosVSRechargeSelectActivity;
import com.quarinex.pos.activity.voms.PosVSReturnActivity;
import com.quarinex.pos.activity.voms.PosVSReturnSelectActivity;
import com.quarinex.pos.activity.voms.PosVSSaleActivity;
import com.quarinex.pos.activity.voms.PosVSSaleAllActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_pos implements IRouteRoot ,CommandResolver {

  /**
   * Holds the command-to-class pairs. Keys are matched exactly, so a case difference such as
   * "rechargedetail" versus "rechargeDetail" misses.
   */
  public Map<String, Class> routes;

  /**
   * Returns the stored Class or null. No fallback is applied here, so callers must handle null for
   * an unknown command.
   */
  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  /**
   * Entries are put in one pass. HashMap keeps no order, so the sequence below has no effect on
   * lookup.
   */
  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    // afterverification and verificationdetail map to PosWriteOffActivity and
    // PosWriteOffDetailActivity, so the key wording does not track the class name.
    this.routes.put("afterverification", PosWriteOffActivity.class);
    this.routes.put("card", PosChoiceCardActivity.class);
    this.routes.put("choicecoupon", PosChoiceCouponActivity.class);
    this.routes.put("choicestore", PosChoiceStoreActivity.class);
    this.routes.put("customer", PosChoiceConsumerActivity.class);
    // giftselect and giftselectgradient are separate entries for PosSelectGiftActivity and
    // PosSelectGiftGradientActivity.
    this.routes.put("giftselect", PosSelectGiftActivity.class);
    this.routes.put("giftselectgradient", PosSelectGiftGradientActivity.class);
    this.routes.put("goodcombinationsselect", PosCombinationValidityPeriodActivity.class);
    this.routes.put("goodgiftdistributionsselect", PosGiftDistributionActivity.class);
    this.routes.put("goodsinglesselect", PosSingleValidityPeriodActivity.class);
    // goodsreturn opens PosProductReturnCashierActivity, while posproductreturn further down opens
    // PosProductReturnActivity. The two are distinct routes.
    this.routes.put("goodsreturn", PosProductReturnCashierActivity.class);
    this.routes.put("goodsselect", PosSelectGoodsActivity.class);
    // The return commands come in two parallel sets of four, normalreturn and orderreturn. Each
    // set covers multiple-batch, product, single-batch and setting-batch choice, and every command
    // has its own class.
    this.routes.put("normalreturnchoicemultiplebatch", PosNormalReturnChoiceMultipleBatchActivity.class);
    this.routes.put("normalreturnchoiceproduct", PosNormalReturnChoiceProductActivity.class);
    this.routes.put("normalreturnchoicesinglebatch", PosNormalReturnChoiceSingleBatchActivity.class);
    this.routes.put("normalreturnsettingbatch", PosNormalReturnSettingBatchActivity.class);
    this.routes.put("orderreturnchoicemultiplebatch", PosOrderReturnChoiceMultipleBatchActivity.class);
    this.routes.put("orderreturnchoiceproduct", PosOrderReturnChoiceProductActivity.class);
    this.routes.put("orderreturnchoicesinglebatch", PosOrderReturnChoiceSingleBatchActivity.class);
    this.routes.put("orderreturnsettingbatch", PosOrderReturnSettingBatchActivity.class);
    // The posvirtualservice commands and posallvirtualservicesale resolve to the classes imported
    // from the voms subpackage.
    this.routes.put("posallvirtualservicesale", PosVSSaleAllActivity.class);
    this.routes.put("poscashierpayment", PosCashierPaymentActivity.class);
    this.routes.put("posmarketcoupon", PosMarketCouponActivity.class);
    this.routes.put("posorderrefundgiftrule", PosOrderGiftActivity.class);
    this.routes.put("pospresetgoods", PosPresetGoodsActivity.class);
    this.routes.put("posproductreturn", PosProductReturnActivity.class);
    // posproductsale opens PosProductSaleActivity and productcashier opens
    // PosProductSaleCashierActivity, mirroring the return pair above.
    this.routes.put("posproductsale", PosProductSaleActivity.class);
    this.routes.put("posproductsuitvariousspecification", PosProductSuitVariousSpecificationActivity.class);
    this.routes.put("posproductvariousspecification", PosProductVariousSpecificationActivity.class);
    this.routes.put("possetting", PosSettingActivity.class);
    this.routes.put("posvirtualservicecashier", PosVSCashierActivity.class);
    this.routes.put("posvirtualservicecashierreturn", PosVSCashierReturnActivity.class);
    this.routes.put("posvirtualservicerecharge", PosVSRechargeActivity.class);
    this.routes.put("posvirtualservicerechargeselect", PosVSRechargeSelectActivity.class);
    this.routes.put("posvirtualservicereturn", PosVSReturnActivity.class);
    this.routes.put("posvirtualservicesale", PosVSSaleActivity.class);
    this.routes.put("posvirtualserviceselectreturnsale", PosVSReturnSelectActivity.class);
    this.routes.put("productcashier", PosProductSaleCashierActivity.class);
    this.routes.put("promotionrule", PosChoicePromotionRuleActivity.class);
    this.routes.put("recharge", PosRechargeActivity.class);
    // rechargeDetail is the only key here with a capital letter. To the map, recharge and
    // rechargeDetail are unrelated keys.
    this.routes.put("rechargeDetail", PosRechargeDetailActivity.class);
    this.routes.put("scheduleorder", PosScheduleOrderActivity.class);
    this.routes.put("verificationdetail", PosWriteOffDetailActivity.class);
    this.routes.put("violationorder", PosViolationOrderActivity.class);
  }
}
