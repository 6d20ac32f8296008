/*
 * Holds constant strings for the error-report client: two URL templates filled with String.format,
 * and an embedded JSON document of monitoring settings. Its domainConfig section maps each key to
 * a response field name ("codekey") and the list of accepted values for that field ("codes"), the
 * same per-entry shape that DomainCodeChecker reads.
 */
package app.errorreport;

public interface ApiConstants {
    String reportUrlFormat = "https://%s/reportErrorData";
    String checkUrlFormat = "https://%s/checkAutoTesting?appCode=%s&version=%s&osType=1";
    /**
     * Codes are stored as JSON strings, so any comparison must first turn the response value into
     * text: a numeric 1008 matches "1008" only after that conversion. The result field name varies
     * between entries (code, errno, errCode, errorCode, return_code), so each entry names its own
     * codekey. The accepted lists differ as well: payapipublic accepts only "SUCCESS", and
     * ssogateway lists "1001" and "1008" but not "0". Every name in reqDomain except "b" also has
     * a domainConfig entry.
     */
    String domainConfigJson = "{" +
            "    \"data\": {" +
            "      \"monitor\": {" +
            "        \"valid\": \"1\"," +
            "        \"android_valid\": \"1\"," +
            "        \"crash\": \"1\"," +
            "        \"blackDomain\": [\"track.store.example\"]," +
            "        \"reqDomain\": [\"bapi\", \"b\", \"ssogateway\", \"retailApp-web\", \"rec\", \"msg\"]," +
            "        \"grain\": {" +
            "          \"wholeLog\": \"0\"," +
            "          \"scanPath\": \"0\"," +
            "          \"requestLog\": \"\"," +
            "          \"exceptionLog\": \"1\"" +
            "        }," +
            "        \"domainConfig\": {" +
            "          \"cms\": {" +
            "            \"codekey\": \"code\"," +
            "            \"codes\": [\"0\"]" +
            "          }," +
            "          \"appcloud\": {" +
            "            \"codekey\": \"code\"," +
            "            \"codes\": [\"0\", \"1008\"]" +
            "          }," +
            "          \"omscloud\": {" +
            "            \"codekey\": \"errno\"," +
            "            \"codes\": [\"0\", \"1008\"]" +
            "          }," +
            "          \"cartcloud\": {" +
            "            \"codekey\": \"errno\"," +
            "            \"codes\": [\"0\", \"1008\"]" +
            "          }," +
            "          \"user\": {" +
            "            \"codekey\": \"errno\"," +
            "            \"codes\": [\"0\", \"1008\"]" +
            "          }," +
            "          \"mart\": {" +
            "            \"codekey\": \"return_code\"," +
            "            \"codes\": [\"0\", \"1008\"]" +
            "          }," +
            "          \"vc\": {" +
            "            \"codekey\": \"errno\"," +
            "            \"codes\": [\"0\", \"1008\"]" +
            "          }," +
            "          \"verifycode\": {" +
            "            \"codekey\": \"errorCode\"," +
            "            \"codes\": [\"0\", \"1008\"]" +
            "          }," +
            "          \"payapipublic\": {" +
            "            \"codekey\": \"return_code\"," +
            "            \"codes\": [\"SUCCESS\"]" +
            "          }," +
            "          \"aftersales\": {" +
            "            \"codekey\": \"errno\"," +
            "            \"codes\": [\"0\", \"1008\"]" +
            "          }," +
            "          \"retailApp-web\": {" +
            "            \"codekey\": \"code\"," +
            "            \"codes\": [\"0\", \"1000\", \"1002\", \"1008\", \"2002\"]" +
            "          }," +
            "          \"app\": {" +
            "            \"codekey\": \"code\"," +
            "            \"codes\": [\"0\", \"1000\", \"1002\", \"1008\", \"2002\"]" +
            "          }," +
            "          \"rec\": {" +
            "            \"codekey\": \"code\"," +
            "            \"codes\": [\"0\", \"1000\", \"1002\", \"1008\"]" +
            "          }," +
            "          \"msg\": {" +
            "            \"codekey\": \"errorCode\"," +
            "            \"codes\": [\"0\", \"1024\"]" +
            "          }," +
            "          \"bapi\": {" +
            "            \"codekey\": \"errCode\"," +
            "            \"codes\": [\"0\", \"1008\"]" +
            "          }," +
            "          \"ssogateway\": {" +
            "            \"codekey\": \"errorCode\"," +
            "            \"codes\": [\"1001\", \"1008\"]" +
            "          }," +
            "          \"material\": {" +
            "            \"codekey\": \"code\"," +
            "            \"codes\": [\"0\", \"1001\", \"1024\"]" +
            "          }" +
            "        }" +
            "      }," +
            "      \"AB\": []," +
            "      \"risk\": {}" +
            "    }" +
            "  }";
}
