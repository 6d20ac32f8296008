/*
 * Caches per-product material lists in preferences as one Gson-encoded map under
 * MATERIAL_PRODUCT_MAP_KEY, plus boolean flags stored under caller-given keys. Every read parses
 * the whole map again, and addProductMaterial reads it, changes one list and writes the whole map
 * back.
 */
package util;

import android.text.TextUtils;

import app.common3.PreferenceHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.material.model.Material;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 素材本地缓存工具
 */
public class MaterialCache {

    //分享介绍商品列表
    public static final String INTRO_PRODUCT_LIST_KEY = "intro_product_list";
    //分享介绍商品详情
    public static final String INTRO_PRODUCT_DETAIL_KEY = "intro_product_detail";
    //商品素材map缓存
    public static final String MATERIAL_PRODUCT_MAP_KEY = "key_material_product_map";

    /**
     * 判断是否已经缓存
     * @param cacheKey
     */
    public static boolean hasCachedKey(String cacheKey) {
        // Reads a flag set by saveFlag; it does not look into the material map.
        return PreferenceHelper.getBoolean4(cacheKey);
    }

    public static Map<String, ArrayList<Material>> getMaterialProductMap() {
        String materialsStr = PreferenceHelper.getString6(MATERIAL_PRODUCT_MAP_KEY);
        Map<String, ArrayList<Material>> map = new HashMap();
        // An empty string, or JSON that Gson turns into null, gives an empty map, so callers never
        // get null. Malformed JSON is not caught here.
        if (!TextUtils.isEmpty(materialsStr)) {
            // The anonymous TypeToken keeps the generic type, so values come back as
            // ArrayList<Material> rather than untyped lists.
            Map<String, ArrayList<Material>> stringListMap = new Gson().fromJson(materialsStr, new TypeToken<Map<String, ArrayList<Material>>>() {
            }.getType());
            if (stringListMap != null) {
                map = stringListMap;
            }
        }
        return map;
    }

    public static ArrayList<Material> getProductMaterials(String productKey) {
        // Returns null when the key has no list.
        return getMaterialProductMap().get(productKey);
    }

    public static void saveFlag(String flagKey, boolean flag) {
        PreferenceHelper.putBoolean4(flagKey, flag);
    }

    /**
     * 添加素材到缓存
     * @param productMartketContentKey
     * @param material
     */
    public static void addProductMaterial(String productMartketContentKey, Material material) {
        Map<String, ArrayList<Material>> materialsMap = getMaterialProductMap();

        ArrayList<Material> materials = materialsMap.get(productMartketContentKey);
        if (materials == null) {
            materials = new ArrayList<>();
        }

        int index = 0;
        Material findMaterial = null;
        // Matches by product_id with TextUtils.equals, so two null ids also match. For example,
        // adding C with B's id to [A, B] gives [A, C], while a new id is appended.
        for (int i = 0; i < materials.size(); i++) {
            Material mate = materials.get(i);
            if (TextUtils.equals(mate.product_id, material.product_id)) {
                findMaterial = mate;
                index = i;
                break;
            }
        }

        if (findMaterial == null) {
            materials.add(material);
        } else {
            materials.remove(index);
            materials.add(index, material);
        }

        // The put is needed when the list was just created, since a new list is not yet in the
        // map.
        materialsMap.put(productMartketContentKey, materials);
        PreferenceHelper.putString5(MATERIAL_PRODUCT_MAP_KEY, new Gson().toJson(materialsMap));
    }

}
