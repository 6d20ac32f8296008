/*
 * Groups material constants in nested interfaces: string type ids, a material code, and, for each
 * of three material kinds, an int id, a display label and two drawable resources, one of them
 * prefixed HOME_.
 */
package material;

import com.quarinex.material.R;

public interface MaterialConstants {

    interface TypeIds {
        String TYPE_ONE = "1";
        String TYPE_TWO = "2";
        String TYPE_THREE = "3";
    }

    interface MaterialCode {
        int MATERIAL_CODE = 1001;
    }

    interface MaterialType {
        int SELL_TYPE_ID = 2;
        String SELL_LABEL = "卖货";
        int DECORATION_TYPE_ID = 1;

        String DECORATION_LABEL = "装修";

        int POSTER_TYPE_ID = 3;
        String POSTER_LABEL = "海报";

        int HOME_SELL_BG = R.drawable.material_home_sell_and_material_type_bg;
        int SELL_BG = R.drawable.material_sell_and_material_type_bg;

        int HOME_DECORATION_BG = R.drawable.material_home_decoration_type_bg;
        int DECORATION_BG = R.drawable.material_decoration_type_bg;

        int HOME_POSTER_BG = R.drawable.material_home_poster_type_bg;
        int POSTER_BG = R.drawable.material_poster_type_bg;
    }
}
