package com.quarinex.pushspeak;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

// Resource identifier constants for colors and dimensions.
public final class R2 {

    /**
     * Every field here is a static final int set from a literal, so it is a constant expression.
     * The Java compiler copies the number into each class that reads it. Changing a value here has
     * no effect on callers that were already compiled until they are rebuilt. Being constants also
     * lets these fields appear in annotation arguments and switch case labels. This nested class
     * holds 270 color entries, numbered 1108 through 1377 with no gaps and no repeats (1377 - 1108
     * + 1 = 270). Fields are in character-code order of their names, and each next field gets the
     * next number. Inserting a name means renumbering every later field to keep that rule.
     */
    public static final class color {
        @ColorRes
        public static final int COLOR_333333 = 1108;
        @ColorRes
        public static final int COLOR_CC1DA2F0 = 1109;
        @ColorRes
        public static final int COLOR_CC999999 = 1110;
        @ColorRes
        public static final int COLOR_FF121212 = 1111;
        @ColorRes
        public static final int COLOR_FF1DA2F0 = 1112;
        @ColorRes
        public static final int COLOR_FF333333 = 1113;
        @ColorRes
        public static final int COLOR_FF666666 = 1114;
        @ColorRes
        public static final int COLOR_FF8A00 = 1115;
        @ColorRes
        public static final int COLOR_FF999999 = 1116;
        @ColorRes
        public static final int COLOR_FFDBDBDB = 1117;
        @ColorRes
        public static final int COLOR_FFE5E5E5 = 1118;
        @ColorRes
        public static final int COLOR_FFE7E7E7 = 1119;
        @ColorRes
        public static final int COLOR_FFF1F1F1 = 1120;
        @ColorRes
        public static final int COLOR_FFF7F7F7 = 1121;
        @ColorRes
        public static final int COLOR_FFF8F8F8 = 1122;
        /**
         * Java identifiers cannot begin with a digit, so the names from here on carry a leading
         * underscore. '_' has a higher character code than the capital letters, so these sort
         * after every COLOR_ name and continue the count at 1123.
         */
        @ColorRes
        public static final int _10000000 = 1123;
        @ColorRes
        public static final int _121212 = 1124;
        @ColorRes
        public static final int _1A000000 = 1125;
        @ColorRes
        public static final int _21000000 = 1126;
        @ColorRes
        public static final int _222222 = 1127;
        @ColorRes
        public static final int _333333 = 1128;
        @ColorRes
        public static final int _444444 = 1129;
        @ColorRes
        public static final int _5C5C5C = 1130;
        @ColorRes
        public static final int _666666 = 1131;
        @ColorRes
        public static final int _7A7A7A = 1132;
        @ColorRes
        public static final int _7FDBDBDB = 1133;
        @ColorRes
        public static final int _888888 = 1134;
        @ColorRes
        public static final int _895D10 = 1135;
        @ColorRes
        public static final int _999999 = 1136;
        @ColorRes
        public static final int _9B7125 = 1137;
        @ColorRes
        public static final int _AAAAAA = 1138;
        @ColorRes
        public static final int _BCBCBC = 1139;
        @ColorRes
        public static final int _CCCCCC = 1140;
        @ColorRes
        public static final int _E66392 = 1141;
        @ColorRes
        public static final int _E6E6E6 = 1142;
        @ColorRes
        public static final int _E7E7E7 = 1143;
        @ColorRes
        public static final int _E8C2C8 = 1144;
        @ColorRes
        public static final int _E8E8E8 = 1145;
        @ColorRes
        public static final int _EBEBEB = 1146;
        @ColorRes
        public static final int _EEEEEE = 1147;
        @ColorRes
        public static final int _EFF2F7 = 1148;
        @ColorRes
        public static final int _F1F1ED = 1149;
        @ColorRes
        public static final int _F4F4F4 = 1150;
        @ColorRes
        public static final int _F5F5F5 = 1151;
        @ColorRes
        public static final int _F5F5F9 = 1152;
        @ColorRes
        public static final int _F6F6F6 = 1153;
        @ColorRes
        public static final int _F7F7F7 = 1154;
        @ColorRes
        public static final int _F8F8F8 = 1155;
        @ColorRes
        public static final int _F983AE = 1156;
        @ColorRes
        public static final int _FEE7A0 = 1157;
        @ColorRes
        public static final int _FEFEFE = 1158;
        @ColorRes
        public static final int _FF397E = 1159;
        @ColorRes
        public static final int _FF5747 = 1160;
        @ColorRes
        public static final int _FF6148 = 1161;
        @ColorRes
        public static final int _FF6198 = 1162;
        @ColorRes
        public static final int _FF6AE2 = 1163;
        @ColorRes
        public static final int _FF6EA2 = 1164;
        @ColorRes
        public static final int _FF75A6 = 1165;
        @ColorRes
        public static final int _FF97BB = 1166;
        @ColorRes
        public static final int _FFD588 = 1167;
        @ColorRes
        public static final int _FFE162 = 1168;
        @ColorRes
        public static final int _FFF0C0 = 1169;
        @ColorRes
        public static final int _FFF3F7 = 1170;
        @ColorRes
        public static final int _FFF5F8 = 1171;
        @ColorRes
        public static final int _FFF8FA = 1172;
        @ColorRes
        public static final int _FFFFFF = 1173;
        /**
         * _dbdbdb and _ffb900 come after _FFFFFF (1173) because lowercase letters have higher
         * character codes than uppercase ones. The ordering compares raw characters, not letters
         * case-insensitively.
         */
        @ColorRes
        public static final int _dbdbdb = 1174;
        @ColorRes
        public static final int _ffb900 = 1175;
        /**
         * Names starting with a lowercase letter follow every underscore name, since 'a' sorts
         * after '_'. Numbering resumes at 1176.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 1176;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 1177;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 1178;
        @ColorRes
        public static final int abc_btn_colored_text_material = 1179;
        @ColorRes
        public static final int abc_color_highlight_material = 1180;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 1181;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 1182;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 1183;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 1184;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 1185;
        @ColorRes
        public static final int abc_primary_text_material_dark = 1186;
        @ColorRes
        public static final int abc_primary_text_material_light = 1187;
        @ColorRes
        public static final int abc_search_url_text = 1188;
        @ColorRes
        public static final int abc_search_url_text_normal = 1189;
        @ColorRes
        public static final int abc_search_url_text_pressed = 1190;
        @ColorRes
        public static final int abc_search_url_text_selected = 1191;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 1192;
        @ColorRes
        public static final int abc_secondary_text_material_light = 1193;
        @ColorRes
        public static final int abc_tint_btn_checkable = 1194;
        @ColorRes
        public static final int abc_tint_default = 1195;
        @ColorRes
        public static final int abc_tint_edittext = 1196;
        @ColorRes
        public static final int abc_tint_seek_thumb = 1197;
        @ColorRes
        public static final int abc_tint_spinner = 1198;
        @ColorRes
        public static final int abc_tint_switch_track = 1199;
        /**
         * accent_material_dark follows abc_tint_switch_track because 'c' sorts after 'b' at the
         * second character. The shared leading 'a' does not keep the abc_ names grouped with later
         * a-names.
         */
        @ColorRes
        public static final int accent_material_dark = 1200;
        @ColorRes
        public static final int accent_material_light = 1201;
        @ColorRes
        public static final int album_gallery_item_mask = 1202;
        @ColorRes
        public static final int album_progress_bar_bg = 1203;
        @ColorRes
        public static final int album_video_play_progress_bar_background = 1204;
        @ColorRes
        public static final int background_floating_material_dark = 1205;
        @ColorRes
        public static final int background_floating_material_light = 1206;
        @ColorRes
        public static final int background_material_dark = 1207;
        @ColorRes
        public static final int background_material_light = 1208;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 1209;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 1210;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 1211;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 1212;
        @ColorRes
        public static final int bright_foreground_material_dark = 1213;
        @ColorRes
        public static final int bright_foreground_material_light = 1214;
        @ColorRes
        public static final int button_material_dark = 1215;
        @ColorRes
        public static final int button_material_light = 1216;
        @ColorRes
        public static final int bzui_button_unclickable = 1217;
        @ColorRes
        public static final int bzui_indicator_color = 1218;
        @ColorRes
        public static final int bzui_main_color = 1219;
        @ColorRes
        public static final int bzui_main_color_80_pure = 1220;
        @ColorRes
        public static final int bzui_main_gradient_color = 1221;
        @ColorRes
        public static final int bzui_main_gradient_color_80_pure = 1222;
        @ColorRes
        public static final int bzui_refresh_color = 1223;
        @ColorRes
        public static final int bzui_text_color_333333 = 1224;
        @ColorRes
        public static final int bzui_titlebar_bg_color = 1225;
        @ColorRes
        public static final int bzui_titlebar_bg_color_end = 1226;
        @ColorRes
        public static final int bzui_titlebar_bg_color_start = 1227;
        @ColorRes
        public static final int bzui_white = 1228;
        @ColorRes
        public static final int c8 = 1229;
        @ColorRes
        public static final int cardview_dark_background = 1230;
        @ColorRes
        public static final int cardview_light_background = 1231;
        @ColorRes
        public static final int cardview_shadow_end_color = 1232;
        @ColorRes
        public static final int cardview_shadow_start_color = 1233;
        @ColorRes
        public static final int checkbox_themeable_attribute_color = 1234;
        @ColorRes
        public static final int cmbkb_black = 1235;
        @ColorRes
        public static final int cmbkb_blue = 1236;
        @ColorRes
        public static final int cmbkb_category_divider_color = 1237;
        @ColorRes
        public static final int cmbkb_category_list_bg = 1238;
        @ColorRes
        public static final int cmbkb_category_name_gray = 1239;
        @ColorRes
        public static final int cmbkb_category_text_color = 1240;
        @ColorRes
        public static final int cmbkb_category_vertival_line = 1241;
        @ColorRes
        public static final int cmbkb_choose_text_color = 1242;
        @ColorRes
        public static final int cmbkb_contents_text = 1243;
        @ColorRes
        public static final int cmbkb_crimson = 1244;
        @ColorRes
        public static final int cmbkb_dark_red = 1245;
        @ColorRes
        public static final int cmbkb_encode_view = 1246;
        @ColorRes
        public static final int cmbkb_font_gray = 1247;
        @ColorRes
        public static final int cmbkb_font_red = 1248;
        @ColorRes
        public static final int cmbkb_gray = 1249;
        @ColorRes
        public static final int cmbkb_help_button_view = 1250;
        @ColorRes
        public static final int cmbkb_help_view = 1251;
        @ColorRes
        public static final int cmbkb_light_gray = 1252;
        @ColorRes
        public static final int cmbkb_lightblack = 1253;
        @ColorRes
        public static final int cmbkb_limit_buy_border_bg = 1254;
        @ColorRes
        public static final int cmbkb_limit_buy_green = 1255;
        @ColorRes
        public static final int cmbkb_limit_buy_text_bg = 1256;
        @ColorRes
        public static final int cmbkb_limit_buy_title_bg = 1257;
        @ColorRes
        public static final int cmbkb_limit_buy_title_border_bg = 1258;
        @ColorRes
        public static final int cmbkb_orange_line = 1259;
        @ColorRes
        public static final int cmbkb_possible_result_points = 1260;
        @ColorRes
        public static final int cmbkb_product_even_row = 1261;
        @ColorRes
        public static final int cmbkb_product_odd_row = 1262;
        @ColorRes
        public static final int cmbkb_product_options_active = 1263;
        @ColorRes
        public static final int cmbkb_product_options_passive = 1264;
        @ColorRes
        public static final int cmbkb_red = 1265;
        @ColorRes
        public static final int cmbkb_result_image_border = 1266;
        @ColorRes
        public static final int cmbkb_result_minor_text = 1267;
        @ColorRes
        public static final int cmbkb_result_points = 1268;
        @ColorRes
        public static final int cmbkb_result_text = 1269;
        @ColorRes
        public static final int cmbkb_result_view = 1270;
        @ColorRes
        public static final int cmbkb_sbc_header_text = 1271;
        @ColorRes
        public static final int cmbkb_sbc_header_view = 1272;
        @ColorRes
        public static final int cmbkb_sbc_layout_view = 1273;
        @ColorRes
        public static final int cmbkb_sbc_list_item = 1274;
        @ColorRes
        public static final int cmbkb_sbc_page_number_text = 1275;
        @ColorRes
        public static final int cmbkb_sbc_snippet_text = 1276;
        @ColorRes
        public static final int cmbkb_share_text = 1277;
        @ColorRes
        public static final int cmbkb_status_text = 1278;
        @ColorRes
        public static final int cmbkb_status_view = 1279;
        @ColorRes
        public static final int cmbkb_transparent = 1280;
        @ColorRes
        public static final int cmbkb_unchoose_text_color = 1281;
        @ColorRes
        public static final int cmbkb_viewfinder_frame = 1282;
        @ColorRes
        public static final int cmbkb_viewfinder_laser = 1283;
        @ColorRes
        public static final int cmbkb_viewfinder_mask = 1284;
        @ColorRes
        public static final int cmbkb_white = 1285;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark sort between cmbkb_white and darkgray1.
         * Uppercase 'A' and 'P' sort before lowercase letters, but the decision is made at the
         * first differing character, 'o' versus 'm'.
         */
        @ColorRes
        public static final int colorAccent = 1286;
        @ColorRes
        public static final int colorPrimary = 1287;
        @ColorRes
        public static final int colorPrimaryDark = 1288;
        @ColorRes
        public static final int darkgray1 = 1289;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 1290;
        @ColorRes
        public static final int design_box_stroke_color = 1291;
        @ColorRes
        public static final int design_dark_default_color_background = 1292;
        @ColorRes
        public static final int design_dark_default_color_error = 1293;
        @ColorRes
        public static final int design_dark_default_color_on_background = 1294;
        @ColorRes
        public static final int design_dark_default_color_on_error = 1295;
        @ColorRes
        public static final int design_dark_default_color_on_primary = 1296;
        @ColorRes
        public static final int design_dark_default_color_on_secondary = 1297;
        @ColorRes
        public static final int design_dark_default_color_on_surface = 1298;
        @ColorRes
        public static final int design_dark_default_color_primary = 1299;
        @ColorRes
        public static final int design_dark_default_color_primary_dark = 1300;
        @ColorRes
        public static final int design_dark_default_color_primary_variant = 1301;
        @ColorRes
        public static final int design_dark_default_color_secondary = 1302;
        @ColorRes
        public static final int design_dark_default_color_secondary_variant = 1303;
        @ColorRes
        public static final int design_dark_default_color_surface = 1304;
        @ColorRes
        public static final int design_default_color_background = 1305;
        @ColorRes
        public static final int design_default_color_error = 1306;
        @ColorRes
        public static final int design_default_color_on_background = 1307;
        @ColorRes
        public static final int design_default_color_on_error = 1308;
        @ColorRes
        public static final int design_default_color_on_primary = 1309;
        @ColorRes
        public static final int design_default_color_on_secondary = 1310;
        @ColorRes
        public static final int design_default_color_on_surface = 1311;
        @ColorRes
        public static final int design_default_color_primary = 1312;
        @ColorRes
        public static final int design_default_color_primary_dark = 1313;
        @ColorRes
        public static final int design_default_color_primary_variant = 1314;
        @ColorRes
        public static final int design_default_color_secondary = 1315;
        @ColorRes
        public static final int design_default_color_secondary_variant = 1316;
        @ColorRes
        public static final int design_default_color_surface = 1317;
        @ColorRes
        public static final int design_error = 1318;
        @ColorRes
        public static final int design_fab_shadow_end_color = 1319;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 1320;
        @ColorRes
        public static final int design_fab_shadow_start_color = 1321;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 1322;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 1323;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 1324;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 1325;
        @ColorRes
        public static final int design_icon_tint = 1326;
        @ColorRes
        public static final int design_snackbar_background_color = 1327;
        @ColorRes
        public static final int dialog_cancel_color = 1328;
        @ColorRes
        public static final int dialog_confirm_color = 1329;
        @ColorRes
        public static final int dialog_line = 1330;
        @ColorRes
        public static final int dialog_msg_color = 1331;
        @ColorRes
        public static final int dialog_title_color = 1332;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 1333;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 1334;
        @ColorRes
        public static final int dim_foreground_material_dark = 1335;
        @ColorRes
        public static final int dim_foreground_material_light = 1336;
        @ColorRes
        public static final int divider = 1337;
        @ColorRes
        public static final int divider_line = 1338;
        @ColorRes
        public static final int error_color_material_dark = 1339;
        @ColorRes
        public static final int error_color_material_light = 1340;
        @ColorRes
        public static final int exo_edit_mode_background_color = 1341;
        @ColorRes
        public static final int fl_color_fcd625 = 1342;
        @ColorRes
        public static final int foreground_material_dark = 1343;
        @ColorRes
        public static final int foreground_material_light = 1344;
        @ColorRes
        public static final int gray_e8e8e8 = 1345;
        @ColorRes
        public static final int highlighted_text_material_dark = 1346;
        @ColorRes
        public static final int highlighted_text_material_light = 1347;
        @ColorRes
        public static final int hint_foreground_material_dark = 1348;
        @ColorRes
        public static final int hint_foreground_material_light = 1349;
        @ColorRes
        public static final int line = 1350;
        @ColorRes
        public static final int line_color = 1351;
        @ColorRes
        public static final int ls_main_darkblack = 1352;
        @ColorRes
        public static final int ls_main_white = 1353;
        @ColorRes
        public static final int main_color_black = 1354;
        @ColorRes
        public static final int main_color_gray = 1355;
        @ColorRes
        public static final int main_red = 1356;
        @ColorRes
        public static final int material_blue_grey_800 = 1357;
        @ColorRes
        public static final int material_blue_grey_900 = 1358;
        @ColorRes
        public static final int material_blue_grey_950 = 1359;
        @ColorRes
        public static final int material_deep_teal_200 = 1360;
        @ColorRes
        public static final int material_deep_teal_500 = 1361;
        /**
         * Numeric suffixes are ordered as text, not as numbers. material_grey_50 (1364) therefore
         * lands between material_grey_300 (1363) and material_grey_600 (1365).
         */
        @ColorRes
        public static final int material_grey_100 = 1362;
        @ColorRes
        public static final int material_grey_300 = 1363;
        @ColorRes
        public static final int material_grey_50 = 1364;
        @ColorRes
        public static final int material_grey_600 = 1365;
        @ColorRes
        public static final int material_grey_800 = 1366;
        @ColorRes
        public static final int material_grey_850 = 1367;
        @ColorRes
        public static final int material_grey_900 = 1368;
        @ColorRes
        public static final int material_on_background_disabled = 1369;
        @ColorRes
        public static final int material_on_background_emphasis_high_type = 1370;
        @ColorRes
        public static final int material_on_background_emphasis_medium = 1371;
        @ColorRes
        public static final int material_on_primary_disabled = 1372;
        @ColorRes
        public static final int material_on_primary_emphasis_high_type = 1373;
        @ColorRes
        public static final int material_on_primary_emphasis_medium = 1374;
        @ColorRes
        public static final int material_on_surface_disabled = 1375;
        @ColorRes
        public static final int material_on_surface_emphasis_high_type = 1376;
        @ColorRes
        public static final int material_on_surface_emphasis_medium = 1377;
    }

    /**
     * This nested class holds 57 dimension entries, numbered 1937 through 1993 with no gaps (1993
     * - 1937 + 1 = 57). The numbering does not continue from the color block, which ends at 1377.
     * It follows the same rules as the color class: constant expressions inlined into callers, and
     * one number per name in character-code order.
     */
    public static final class dimen {
        @DimenRes
        public static final int share_14sp = 1937;
        @DimenRes
        public static final int share_15dp = 1938;
        @DimenRes
        public static final int share_15sp = 1939;
        @DimenRes
        public static final int share_16sp = 1940;
        @DimenRes
        public static final int share_18sp = 1941;
        /**
         * share_231dp (1942) sorts before share_25dp (1943) because '3' comes before '5' at the
         * second digit. The order is by characters, not by the number in the name.
         */
        @DimenRes
        public static final int share_231dp = 1942;
        @DimenRes
        public static final int share_25dp = 1943;
        /**
         * share_310dp and share_323dp come after share_25dp for the same reason: '3' sorts after
         * '2' at the first digit.
         */
        @DimenRes
        public static final int share_310dp = 1944;
        @DimenRes
        public static final int share_323dp = 1945;
        @DimenRes
        public static final int share_40dp = 1946;
        @DimenRes
        public static final int share_45dp = 1947;
        @DimenRes
        public static final int share_46dp = 1948;
        @DimenRes
        public static final int share_48dp = 1949;
        @DimenRes
        public static final int share_52dp = 1950;
        /**
         * share_5dp (1951) sits between share_52dp and share_68dp. After "share_5", the shorter
         * name compares its 'd' against the '2' of share_52dp, and digits sort before letters.
         */
        @DimenRes
        public static final int share_5dp = 1951;
        @DimenRes
        public static final int share_68dp = 1952;
        @DimenRes
        public static final int share_75dp = 1953;
        @DimenRes
        public static final int share_80dp = 1954;
        @DimenRes
        public static final int share_90dp = 1955;
        /**
         * share_bottom_40 and share_bottom_50 follow share_90dp because the letter 'b' sorts after
         * every digit.
         */
        @DimenRes
        public static final int share_bottom_40 = 1956;
        @DimenRes
        public static final int share_bottom_50 = 1957;
        @DimenRes
        public static final int share_poster_margin = 1958;
        @DimenRes
        public static final int share_rk_recommend = 1959;
        /**
         * The subtitle_ entries share one run of numbers, 1960 through 1963. Their suffixes
         * (corner, outline, shadow_offset, shadow_radius) are also in character order.
         */
        @DimenRes
        public static final int subtitle_corner_radius = 1960;
        @DimenRes
        public static final int subtitle_outline_width = 1961;
        @DimenRes
        public static final int subtitle_shadow_offset = 1962;
        @DimenRes
        public static final int subtitle_shadow_radius = 1963;
        /**
         * The mixed-case cornerSize suffix still sorts by raw character. test_ lands before text_
         * because 's' comes before 'x' at the third letter.
         */
        @DimenRes
        public static final int test_mtrl_calendar_day_cornerSize = 1964;
        /**
         * The text_size_ entries run 1965 through 1979. Sizes are ordered as text, so 10 through
         * 21 come first, then 30, then 8 and 9.
         */
        @DimenRes
        public static final int text_size_10sp = 1965;
        @DimenRes
        public static final int text_size_11sp = 1966;
        @DimenRes
        public static final int text_size_12sp = 1967;
        @DimenRes
        public static final int text_size_13sp = 1968;
        @DimenRes
        public static final int text_size_14sp = 1969;
        @DimenRes
        public static final int text_size_15sp = 1970;
        @DimenRes
        public static final int text_size_16sp = 1971;
        @DimenRes
        public static final int text_size_17sp = 1972;
        @DimenRes
        public static final int text_size_18sp = 1973;
        @DimenRes
        public static final int text_size_19sp = 1974;
        @DimenRes
        public static final int text_size_20sp = 1975;
        @DimenRes
        public static final int text_size_21sp = 1976;
        /**
         * text_size_30sp (1977) follows text_size_21sp, and text_size_8sp (1978) follows it. '3'
         * sorts before '8', which sorts before '9'.
         */
        @DimenRes
        public static final int text_size_30sp = 1977;
        @DimenRes
        public static final int text_size_8sp = 1978;
        @DimenRes
        public static final int text_size_9sp = 1979;
        /**
         * The tooltip_ entries take 1980 through 1987. tooltip_y_offset_non_touch comes before
         * tooltip_y_offset_touch because 'n' sorts before 't'.
         */
        @DimenRes
        public static final int tooltip_corner_radius = 1980;
        @DimenRes
        public static final int tooltip_horizontal_padding = 1981;
        @DimenRes
        public static final int tooltip_margin = 1982;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 1983;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 1984;
        @DimenRes
        public static final int tooltip_vertical_padding = 1985;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 1986;
        @DimenRes
        public static final int tooltip_y_offset_touch = 1987;
        /**
         * The update_ entries place an underscore between the number and "sp", unlike the
         * text_size_ entries. Code referring to them must use these exact names.
         */
        @DimenRes
        public static final int update_13_sp = 1988;
        @DimenRes
        public static final int update_14_sp = 1989;
        @DimenRes
        public static final int update_18_sp = 1990;
        @DimenRes
        public static final int update_20_sp = 1991;
        @DimenRes
        public static final int update_26_sp = 1992;
        /**
         * update_space_dp (1993) is the highest dimension number. It sorts after update_26_sp
         * because the letter 's' comes after any digit.
         */
        @DimenRes
        public static final int update_space_dp = 1993;
    }
}
