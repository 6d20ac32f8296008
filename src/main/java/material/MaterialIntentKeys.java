/*
 * String key names gathered in one interface. Most use a lowercase key_ prefix, but MATERIAL_KEY
 * is upper case and CHOOSE_PRODUCT_FLAG_KEY has no prefix, so a value stored under any of them can
 * be read back only with exactly the same string.
 */
package material;

public interface MaterialIntentKeys {
    String MATERIAL_KEY = "KEY_MATERIAL";
    String PROVIDE_ID_KEY = "key_provide_id";
    String FINISHER_KEY = "key_finisher";
    String PID_KEY = "key_pid";
    String PRODUCT_KEY = "key_product";
    String STATUS_KEY = "key_status";
    String JUMP_PREVIEW_KEY = "key_is_jump_preview";
    String CATEGORY_TYPE_KEY = "key_category_type";
    String MATERIAL_PRODUCT_ID_KEY = "key_material_product_id";
    String COMPONENT_ID_KEY = "key_component_id";
    String MATERIAL_ID_KEY = "key_material_id";
    String TITLE_KEY = "key_title";
    String SUB_TEXT_KEY = "key_sub_text";
    String DESC_KEY = "key_desc";
    String CONTENT_KEY = "key_content";
    String IMAGE_KEY = "key_image";
    String QR_CODE_KEY = "key_qr_code";
    String PRODUCT_LIST_KEY = "key_product_list";
    String CHOOSE_PRODUCT_FLAG_KEY = "is_choose_product";
}
