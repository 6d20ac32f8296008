/*
 * Holds two canned page responses as JSON text, and both use the same envelope: siteId 998, pageId
 * 23, a data object, an empty errmsg array, start 0, an expires number, code 0 and message "成功"
 * (success). Under data, content is an array of modules, and each module pairs a meta object (type
 * and code) with a data object that holds its own data and style. Style sizes are JSON strings,
 * such as "marginTop": "0", so a reader must parse them from text. No module meta carries an _id,
 * so ContentItemFinder.findContentById matches no single module in either sample.
 */
package app.mock;

/**
 * Each module type keeps one code across both samples: B2B_USERHRADER goes with 36011,
 * B2B_SHORTCUT with 36013, and the title card with 36012. The title-card type is spelled
 * B2BTITLECARD in the home sample and B2B_TITLECARD in the content sample. Code that matches on
 * the type string therefore treats them as different modules. A module's inner data is an object
 * for the user header and the shortcut, and an array of rows for title cards, so readers must pick
 * optJSONObject or optJSONArray by type.
 */
public class MockJsonData {

    /**
     * Home-page sample with page-level fields (title, background image, keywords, description,
     * style, links, head and foot scripts, and a share block with disable false) followed by four
     * modules in order. The first is a user header whose name, company, mobile and avatar are
     * empty but whose top background images and link are set. The second is a shortcut grid with
     * an empty list and header. The third is a title card with no rows, and the fourth is a title
     * card with two rows, the user agreement and privacy agreement pages. Each row carries image,
     * title, subTitle, accessoryHidden "0", accessoryImage and link. The text ends with a newline.
     */
    public static final String sampleHomePage = "{\n" +
            "  \"siteId\": 998,\n" +
            "  \"pageId\": 23,\n" +
            "  \"data\": {\n" +
            "    \"title\": \"\",\n" +
            "    \"background\": {\n" +
            "      \"repeat\": \"\",\n" +
            "      \"image\": \"https://cdn.example/100100/b05894d0-e368-11e9-9bb8-f11c5c42c2d7_size_1125x558\",\n" +
            "      \"color\": \"\"\n" +
            "    },\n" +
            "    \"keywords\": \"\",\n" +
            "    \"description\": \"\",\n" +
            "    \"style\": \"\",\n" +
            "    \"links\": [\n" +
            "    ],\n" +
            "    \"headScript\": \"\",\n" +
            "    \"headScripts\": [\n" +
            "    ],\n" +
            "    \"footScript\": \"\",\n" +
            "    \"footScripts\": [\n" +
            "    ],\n" +
            "    \"share\": {\n" +
            "      \"link\": \"\",\n" +
            "      \"desc\": \"\",\n" +
            "      \"title\": \"\",\n" +
            "      \"miniProgramImgUrl\": \"\",\n" +
            "      \"imgUrl\": \"\",\n" +
            "      \"disable\": false\n" +
            "    },\n" +
            "    \"content\": [\n" +
            "      {\n" +
            "        \"data\": {\n" +
            "          \"data\": {\n" +
            "            \"avatar\": \"\",\n" +
            "            \"companyName\": \"\",\n" +
            "            \"mobile\": \"\",\n" +
            "            \"name\": \"\",\n" +
            "            \"topBgImage\": \"https://cdn.example/100100/cacb3610-e368-11e9-9bb8-f11c5c42c2d7_size_1125x558\",\n" +
            "            \"topBgImageThb\": \"https://media.example/sphimspic/152303/c03962f0-7900-11ec-a0ab-f145d20221fb_size_1125x438\",\n" +
            "            \"link\": \"https://portal.example?cmd=lsuserinfo\"\n" +
            "          },\n" +
            "          \"style\": {\n" +
            "            \"container\": {\n" +
            "              \"backgroundColor\": \"#f6f6f6\"\n" +
            "            }\n" +
            "          }\n" +
            "        },\n" +
            "        \"meta\": {\n" +
            "          \"type\": \"B2B_USERHRADER\",\n" +
            "          \"code\": \"36011\"\n" +
            "        }\n" +
            "      },\n" +
            "      {\n" +
            "        \"meta\": {\n" +
            "          \"type\": \"B2B_SHORTCUT\",\n" +
            "          \"code\": \"36013\"\n" +
            "        },\n" +
            "        \"data\": {\n" +
            "          \"data\": {\n" +
            "            \"list\": [\n" +
            "            ],\n" +
            "            \"header\": {\n" +
            "              \"link\": \"\",\n" +
            "              \"subTitle\": \"\",\n" +
            "              \"title\": \"\"\n" +
            "            }\n" +
            "          },\n" +
            "          \"style\": {\n" +
            "            \"container\": {\n" +
            "              \"marginTop\": \"0\",\n" +
            "              \"marginBottom\": \"20\",\n" +
            "              \"backgroundColor\": \"#ffffff\",\n" +
            "              \"backgroundImage\": \"\"\n" +
            "            },\n" +
            "            \"item\": {\n" +
            "              \"paddingTop\": \"30\",\n" +
            "              \"paddingBottom\": \"0\"\n" +
            "            },\n" +
            "            \"icon\": {\n" +
            "              \"height\": \"60\"\n" +
            "            },\n" +
            "            \"title\": {\n" +
            "              \"paddingTop\": \"15\",\n" +
            "              \"paddingBottom\": \"20\",\n" +
            "              \"fontSize\": \"24\",\n" +
            "              \"color\": \"#666666\"\n" +
            "            }\n" +
            "          }\n" +
            "        }\n" +
            "      },\n" +
            "      {\n" +
            "        \"meta\": {\n" +
            "          \"type\": \"B2BTITLECARD\",\n" +
            "          \"code\": \"36012\"\n" +
            "        },\n" +
            "        \"data\": {\n" +
            "          \"data\": [\n" +
            "          ],\n" +
            "          \"style\": {\n" +
            "            \"container\": {\n" +
            "              \"marginBottom\": \"0\",\n" +
            "              \"marginTop\": \"0\",\n" +
            "              \"paddingRight\": \"30\",\n" +
            "              \"paddingLeft\": \"15\",\n" +
            "              \"height\": \"90\",\n" +
            "              \"backgroundColor\": \"#ffffff\"\n" +
            "            },\n" +
            "            \"image\": {\n" +
            "              \"width\": \"40\",\n" +
            "              \"height\": \"40\",\n" +
            "              \"cornerRadius\": \"0\"\n" +
            "            },\n" +
            "            \"text\": {\n" +
            "              \"subTextColor\": \"\",\n" +
            "              \"textColor\": \"#333333\",\n" +
            "              \"paddingLeft\": \"20\",\n" +
            "              \"subFont\": \"0\",\n" +
            "              \"font\": \"30\"\n" +
            "            },\n" +
            "            \"accessory\": {\n" +
            "              \"paddingLeft\": \"10\",\n" +
            "              \"width\": \"13\",\n" +
            "              \"height\": \"24\"\n" +
            "            },\n" +
            "            \"divider\": {\n" +
            "              \"color\": \"#e8e8e8\",\n" +
            "              \"left\": \"15\"\n" +
            "            }\n" +
            "          }\n" +
            "        }\n" +
            "      },\n" +
            "      {\n" +
            "        \"meta\": {\n" +
            "          \"type\": \"B2BTITLECARD\",\n" +
            "          \"code\": \"36012\"\n" +
            "        },\n" +
            "        \"data\": {\n" +
            "          \"data\": [\n" +
            "            {\n" +
            "              \"leftLineColor\": \"\",\n" +
            "              \"image\": \"https://static.example/100100/0a708fe0-3a5d-11ea-ad0d-a70ec8d7263c_size_38x38\",\n" +
            "              \"title\": \"用户协议\",\n" +
            "              \"subTitle\": \"\",\n" +
            "              \"accessoryHidden\": \"0\",\n" +
            "              \"accessoryImage\": \"\",\n" +
            "              \"link\": \"https://service.example/cjy/cms/publish/999/registerProtocol.html\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"leftLineColor\": \"\",\n" +
            "              \"image\": \"https://static.example/100100/2594a6d0-3a5d-11ea-ad0d-a70ec8d7263c_size_38x38\",\n" +
            "              \"title\": \"隐私协议\",\n" +
            "              \"subTitle\": \"\",\n" +
            "              \"accessoryHidden\": \"0\",\n" +
            "              \"accessoryImage\": \"\",\n" +
            "              \"link\": \"https://service.example/cjy/cms/publish/999/privacyProtocol.html\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"style\": {\n" +
            "            \"container\": {\n" +
            "              \"marginBottom\": \"0\",\n" +
            "              \"marginTop\": \"0\",\n" +
            "              \"paddingRight\": \"30\",\n" +
            "              \"paddingLeft\": \"15\",\n" +
            "              \"height\": \"90\",\n" +
            "              \"backgroundColor\": \"#ffffff\"\n" +
            "            },\n" +
            "            \"image\": {\n" +
            "              \"width\": \"40\",\n" +
            "              \"height\": \"40\",\n" +
            "              \"cornerRadius\": \"0\"\n" +
            "            },\n" +
            "            \"text\": {\n" +
            "              \"subTextColor\": \"\",\n" +
            "              \"textColor\": \"#333333\",\n" +
            "              \"paddingLeft\": \"20\",\n" +
            "              \"subFont\": \"0\",\n" +
            "              \"font\": \"30\"\n" +
            "            },\n" +
            "            \"accessory\": {\n" +
            "              \"paddingLeft\": \"10\",\n" +
            "              \"width\": \"13\",\n" +
            "              \"height\": \"24\"\n" +
            "            },\n" +
            "            \"divider\": {\n" +
            "              \"color\": \"#e8e8e8\",\n" +
            "              \"left\": \"15\"\n" +
            "            }\n" +
            "          }\n" +
            "        }\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"errmsg\": [\n" +
            "  ],\n" +
            "  \"start\": 0,\n" +
            "  \"expires\": 1800115200000,\n" +
            "  \"code\": 0,\n" +
            "  \"message\": \"成功\"\n" +
            "}\n";

    /**
     * Content-page sample with only a content array under data, and no page-level title,
     * background or share fields. It has two modules. The first is a user header whose inner data
     * is an empty object, with a #f6f6f6 container. The second is a title card with three rows,
     * favorites, ranking and bonus, each with an empty link. Its textColor, subTextColor and
     * leftLineColor are six hex digits without a leading #, unlike the home sample's "#333333",
     * and its title card adds an empty setting object. The text ends at the closing brace with no
     * newline.
     */
    public static final String sampleContentPage = "{\n" +
            "\t\"siteId\": 998,\n" +
            "\t\"pageId\": 23,\n" +
            "\t\"data\": {\n" +
            "\t\t\"content\": [{\n" +
            "\t\t\t\"data\": {\n" +
            "\t\t\t\t\"data\": {},\n" +
            "\t\t\t\t\"style\": {\n" +
            "\t\t\t\t\t\"container\": {\n" +
            "\t\t\t\t\t\t\"backgroundColor\": \"#f6f6f6\"\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t}\n" +
            "\t\t\t},\n" +
            "\t\t\t\"meta\": {\n" +
            "\t\t\t\t\"code\": \"36011\",\n" +
            "\t\t\t\t\"type\": \"B2B_USERHRADER\"\n" +
            "\t\t\t}\n" +
            "\t\t},{\n" +
            "\t\t\t\"data\": {\n" +
            "\t\t\t\t\"data\": [{\n" +
            "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
            "\t\t\t\t\t\"image\": \"https://cdn.example/e2e2cba0-01a0-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
            "\t\t\t\t\t\"title\": \"收藏\",\n" +
            "\t\t\t\t\t\"subTitle\": \"\",\n" +
            "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
            "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
            "\t\t\t\t\t\"link\": \"\"\n" +
            "\t\t\t\t}, {\n" +
            "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
            "\t\t\t\t\t\"image\": \"https://cdn.example/8d729550-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
            "\t\t\t\t\t\"title\": \"排名\",\n" +
            "\t\t\t\t\t\"subTitle\": \"\",\n" +
            "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
            "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
            "\t\t\t\t\t\"link\": \"\"\n" +
            "\t\t\t\t}, {\n" +
            "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
            "\t\t\t\t\t\"image\": \"https://cdn.example/aa730d60-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
            "\t\t\t\t\t\"title\": \"奖金\",\n" +
            "\t\t\t\t\t\"subTitle\": \"\",\n" +
            "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
            "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
            "\t\t\t\t\t\"link\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"setting\": {},\n" +
            "\t\t\t\t\"style\": {\n" +
            "\t\t\t\t\t\"container\": {\n" +
            "\t\t\t\t\t\t\"backgroundColor\": \"#ffffff\",\n" +
            "\t\t\t\t\t\t\"height\": \"90\",\n" +
            "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
            "\t\t\t\t\t\t\"paddingRight\": \"15\",\n" +
            "\t\t\t\t\t\t\"marginTop\": \"0\",\n" +
            "\t\t\t\t\t\t\"marginBottom\": \"0\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t\"image\": {\n" +
            "\t\t\t\t\t\t\"cornerRadius\": \"3\",\n" +
            "\t\t\t\t\t\t\"height\": \"48\",\n" +
            "\t\t\t\t\t\t\"width\": \"48\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t\"text\": {\n" +
            "\t\t\t\t\t\t\"font\": \"30\",\n" +
            "\t\t\t\t\t\t\"subFont\": \"24\",\n" +
            "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
            "\t\t\t\t\t\t\"textColor\": \"333333\",\n" +
            "\t\t\t\t\t\t\"subTextColor\": \"333333\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t\"accessory\": {\n" +
            "\t\t\t\t\t\t\"height\": \"24\",\n" +
            "\t\t\t\t\t\t\"width\": \"13\",\n" +
            "\t\t\t\t\t\t\"paddingLeft\": \"15\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t\"divider\": {\n" +
            "\t\t\t\t\t\t\"left\": \"15\",\n" +
            "\t\t\t\t\t\t\"color\": \"#f7f7f7\"\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t}\n" +
            "\t\t\t},\n" +
            "\t\t\t\"meta\": {\n" +
            "\t\t\t\t\"code\": \"36012\",\n" +
            "\t\t\t\t\"type\": \"B2B_TITLECARD\"\n" +
            "\t\t\t}\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t\"errmsg\": [],\n" +
            "\t\"start\": 0,\n" +
            "\t\"expires\": 1800115200000,\n" +
            "\t\"code\": 0,\n" +
            "\t\"message\": \"成功\"\n" +
            "}";
}
