/*
 * Constant strings for incentive pages plus one third-party key; the key is read from app metadata
 * once, when ThirdPartyKeys is first initialised, while the links are compile-time constants.
 */
package app.constants3;

import app.util.AppMetaData;

public class IncentiveUrls {

    public static class ThirdPartyKeys {

        public static final String EMPTY_VALUE = "";

        public static final String XUNFEI_KEY = AppMetaData.getString("THIRD_KEY_KEDAXUNFEI");
    }

    public static interface IncentiveLinks {

        interface ListLinks{
            String LIST_URL = "https://app.retail.example/b/tlr/incentive/list?naviType=2";
            /**
             * Contains exactly one %s specifier, so it must be passed through String.format with
             * one argument before it is a complete URL.
             */
            String DETAIL_URL = "https://app.retail.example/b/tlr/incentive/detail/%s?naviType=2";
        }

        interface TotalLinks{
            String TOTAL_URL = "https://app.retail.example/b/tlr/incentive/total?naviType=2";
        }
    }
}
