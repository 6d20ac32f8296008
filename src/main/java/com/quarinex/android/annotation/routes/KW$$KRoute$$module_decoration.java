/*
 * Registers the decoration command table: 56 command strings, each mapped to a class from the
 * decoration editer, live, marketing, poster or theme packages. loadInto creates routes if it is
 * null and then fills it. kwFindValueByCmd is a direct map lookup, so it only works after loadInto
 * and returns null for unknown commands. Entry order has no effect, since HashMap keeps no order.
 * Calling loadInto again reuses the existing map and overwrites each key with the same class.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity;
import com.quarinex.decoration.editer.activity.DecorationProductAddActivity;
import com.quarinex.decoration.editer.activity.DecorationProductAddActivity2;
import com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202Activity;
import com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202ContentActivity;
import com.quarinex.decoration.editer.activity.DecorationProductPoolEditActivity;
import com.quarinex.decoration.editer.activity.DecorationProductToogleSaleStatectivity;
import com.quarinex.decoration.editer.activity.DecorationSearchProductPoolActivity;
import com.quarinex.decoration.editer.activity.DecorationTitleEditActivity;
import com.quarinex.decoration.live.activity.LiveDecorationActivity;
import com.quarinex.decoration.marketing.activity.AddNewTagActivity;
import com.quarinex.decoration.marketing.activity.AddPrizeActivity;
import com.quarinex.decoration.marketing.activity.AddRuleActivity;
import com.quarinex.decoration.marketing.activity.AddSingleRuleActivity;
import com.quarinex.decoration.marketing.activity.AddVoteOptionActivity;
import com.quarinex.decoration.marketing.activity.AdvanceSaleActivity;
import com.quarinex.decoration.marketing.activity.AdvanceSaleCopyActivity;
import com.quarinex.decoration.marketing.activity.AdvanceSaleEditActivity;
import com.quarinex.decoration.marketing.activity.BargainActivity;
import com.quarinex.decoration.marketing.activity.BargainEditActivity;
import com.quarinex.decoration.marketing.activity.CopyBargainActivity;
import com.quarinex.decoration.marketing.activity.CopyBuyingActivity;
import com.quarinex.decoration.marketing.activity.CreatCouponActivity;
import com.quarinex.decoration.marketing.activity.DescEditActivity;
import com.quarinex.decoration.marketing.activity.GroupBuyingActivity;
import com.quarinex.decoration.marketing.activity.GroupBuyingDetailsPreviewActivity;
import com.quarinex.decoration.marketing.activity.GroupBuyingEditActivity;
import com.quarinex.decoration.marketing.activity.JoinGroupGuideActivity;
import com.quarinex.decoration.marketing.activity.KWProductActivity;
import com.quarinex.decoration.marketing.activity.MarketingSearchActivity;
import com.quarinex.decoration.marketing.activity.MarketingSearchV3Activity;
import com.quarinex.decoration.marketing.activity.PreChoiceProductActivity;
import com.quarinex.decoration.marketing.activity.RecommendDataActivity;
import com.quarinex.decoration.marketing.activity.SecKillActivity;
import com.quarinex.decoration.marketing.activity.SecKillActivity2;
import com.quarinex.decoration.marketing.activity.SecKillCopyActivity;
import com.quarinex.decoration.marketing.activity.SelectCouponActivity;
import com.quarinex.decoration.marketing.activity.SpecsActivity;
import com.quarinex.decoration.marketing.activity.SpecsActivityForAdvanceSale;
import com.quarinex.decoration.marketing.activity.TagListActivity;
import com.quarinex.decoration.marketing.activity.TeMaiActivity;
import com.quarinex.decoration.marketing.activity.TeMaiCopyActivity;
import com.quarinex.decoration.marketing.activity.TeMaiEditActivity;
import com.quarinex.decoration.marketing.activity.VoteActivity;
import com.quarinex.decoration.marketing.activity.VoteEditActivity;
import com.quarinex.decoration.poster.activity.H5PosterActivity;
import com.quarinex.decoration.poster.activity.PosterCategoryActivity;
import com.quarinex.decoration.poster.activity.PosterCreateActivity;
import com.quarinex.decoration.poster.activity.PosterDefineSelfActivity;
import com.quarinex.decoration.poster.activity.PosterShareActivity;
import com.quarinex.decoration.theme.activity.DecorationChoiceListNewActivity;
import com.quarinex.decoration.theme.activity.DecorationEditActivity;
import com.quarinex.decoration.theme.activity.DecorationHomeActivity;
import com.quarinex.decoration.theme.activity.DecorationPreviewActivity;
import com.quarinex.decoration.theme.activity.DecorationSinglePerviewActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_decoration implements IRouteRoot ,CommandResolver {

  /**
   * Keyed by the exact command string. The field is public, so other code can read or swap the map
   * without going through loadInto.
   */
  public Map<String, Class> routes;

  /**
   * Looks the command up directly in routes. For example, "createcoupon" yields
   * CreatCouponActivity.class, while "CreateCoupon" or an unknown string yields null. If loadInto
   * has not been called, routes is null and the call throws NullPointerException.
   */
  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  /**
   * Fills routes with all 56 commands. Each put replaces any earlier value for the same key, so
   * the last registration for a command wins.
   */
  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("add_new_tag", AddNewTagActivity.class);
    this.routes.put("addoption", AddVoteOptionActivity.class);
    this.routes.put("addprize", AddPrizeActivity.class);
    this.routes.put("addrule", AddRuleActivity.class);
    this.routes.put("addsinglerule", AddSingleRuleActivity.class);
    // The copy, create and modify commands for one tool map to three different classes. Bargain,
    // for example, uses CopyBargainActivity, BargainActivity and BargainEditActivity respectively.
    this.routes.put("copybargain", CopyBargainActivity.class);
    this.routes.put("copygroupbuy", CopyBuyingActivity.class);
    this.routes.put("copypresell", AdvanceSaleCopyActivity.class);
    this.routes.put("copyseckill", SecKillCopyActivity.class);
    this.routes.put("copytemai", TeMaiCopyActivity.class);
    this.routes.put("create_bargain", BargainActivity.class);
    this.routes.put("create_group_buying", GroupBuyingActivity.class);
    this.routes.put("createcoupon", CreatCouponActivity.class);
    this.routes.put("createpresell", AdvanceSaleActivity.class);
    this.routes.put("createseckill", SecKillActivity.class);
    // createseckill and createseckillgroup are separate keys and open different classes,
    // SecKillActivity and SecKillActivity2.
    this.routes.put("createseckillgroup", SecKillActivity2.class);
    this.routes.put("createtemai", TeMaiActivity.class);
    this.routes.put("createvote", VoteActivity.class);
    // decoration_add_product and decoration_add_product2 likewise select two distinct classes.
    this.routes.put("decoration_add_product", DecorationProductAddActivity.class);
    this.routes.put("decoration_add_product2", DecorationProductAddActivity2.class);
    this.routes.put("decoration_choice", DecorationChoiceListNewActivity.class);
    // DecorationEditActivity here resolves through the import to the theme package. The editer
    // package's class of the same simple name is registered under decoration_edit with its fully
    // qualified name.
    this.routes.put("decoration_cms_edit", DecorationEditActivity.class);
    this.routes.put("decoration_cms_preview", DecorationPreviewActivity.class);
    this.routes.put("decoration_cms_single_preview", DecorationSinglePerviewActivity.class);
    // The fully qualified name is required because the simple name DecorationEditActivity already
    // refers to the imported theme class. Writing it plainly would register the theme class under
    // this key as well.
    this.routes.put("decoration_edit", com.quarinex.decoration.editer.activity.DecorationEditActivity.class);
    this.routes.put("decoration_home", DecorationHomeActivity.class);
    this.routes.put("decoration_marketing_edit", DecorationMarketingEditActivity.class);
    this.routes.put("decoration_pintuan_details_preview", GroupBuyingDetailsPreviewActivity.class);
    this.routes.put("decoration_product_pool_edit", DecorationProductPoolEditActivity.class);
    // The two 31202 keys map to their own pool-edit classes, separate from
    // decoration_product_pool_edit.
    this.routes.put("decoration_product_pool_edit_31202", DecorationProductPoolEdit31202Activity.class);
    this.routes.put("decoration_product_pool_edit_31202_content", DecorationProductPoolEdit31202ContentActivity.class);
    // decoration_search_product_v2 opens MarketingSearchV3Activity. Keys and class names do not
    // follow one pattern, so always look up by the exact key shown here.
    this.routes.put("decoration_search_product", MarketingSearchActivity.class);
    this.routes.put("decoration_search_product_v2", MarketingSearchV3Activity.class);
    this.routes.put("decoration_toggle_sale_stat", DecorationProductToogleSaleStatectivity.class);
    this.routes.put("desc_edit", DescEditActivity.class);
    this.routes.put("instoretitle", DecorationTitleEditActivity.class);
    this.routes.put("join_group_guide", JoinGroupGuideActivity.class);
    this.routes.put("kwproduct", KWProductActivity.class);
    this.routes.put("livedecoration", LiveDecorationActivity.class);
    this.routes.put("markettoolcouponlist", SelectCouponActivity.class);
    this.routes.put("modifybargain", BargainEditActivity.class);
    this.routes.put("modifygroupbuy", GroupBuyingEditActivity.class);
    this.routes.put("modifypresell", AdvanceSaleEditActivity.class);
    this.routes.put("modifytemai", TeMaiEditActivity.class);
    this.routes.put("modifyvote", VoteEditActivity.class);
    // poolView is the only key in this table with a capital letter. Lookup is case-sensitive, so
    // "poolview" returns null.
    this.routes.put("poolView", DecorationSearchProductPoolActivity.class);
    // The five poster commands map to classes from the poster package. Note that posteredit opens
    // PosterCreateActivity and posterpreview opens PosterShareActivity.
    this.routes.put("poster_define_self", PosterDefineSelfActivity.class);
    this.routes.put("posteredit", PosterCreateActivity.class);
    this.routes.put("posteredith5", H5PosterActivity.class);
    this.routes.put("posterlist", PosterCategoryActivity.class);
    this.routes.put("posterpreview", PosterShareActivity.class);
    this.routes.put("prechoiceproduct", PreChoiceProductActivity.class);
    this.routes.put("recommend_data", RecommendDataActivity.class);
    // specschoice and specschoiceadvancdsale are distinct keys for SpecsActivity and
    // SpecsActivityForAdvanceSale. Each must be matched exactly as spelled here.
    this.routes.put("specschoice", SpecsActivity.class);
    this.routes.put("specschoiceadvancdsale", SpecsActivityForAdvanceSale.class);
    this.routes.put("tag_list", TagListActivity.class);
  }
}
