/*
 * Holds string keys for material and product screens and commands. MaterialApi and the product
 * list adapter pass several of the same literals, such as "product_material_edit", straight to
 * Router instead of using these constants. Changing a value here therefore leaves those calls
 * unchanged.
 */
package com.quarinex.material.constants;

import base.BaseModel;

public interface CMD extends BaseModel {

    String MATERIAL_MAIN = "material_main";

    String MATERIAL_RECORD_LIST = "material_record_list";

    String MATERIAL_HOME = "resourse_shop_home";

    String MATERIAL_DETAIL = "resourse_shop_detail";

    String PRODUCT_STORE_LIST = "product_store_list";

    String MATERIAL_VIDO_PREVIEW = "mateial_video_preview";

    String MATERIAL_ADD_MUSIC = "mateial_add_music";

    String MATERIAL_RELEVANCE_PRODUCT_LIST = "mateial_relevance_product_list";

    String PRODCU_MATERIAL_PREVIEW = "product_material_preview";

    String PRODUCT_MATERIAL_LIST = "product_material_list";

    String PRODUCT_MATERIAL_EDIT = "product_material_edit";

    String PRODUCT_PLATEFORM_MATERIAL_EDIT = "product_plateform_material_edit";

    String PRODUCT_MATERIAL_SHARE = "product_material_share";

    String PRODUCT_MATEIAL_PIC_LIST = "product_material_pic_list";

    String PRODUCT_MATERIAL_STOCK = "product_material_stock";
}
