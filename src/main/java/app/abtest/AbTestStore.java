package app.abtest;

import android.text.TextUtils;

import com.quarinex.ab.KWABModel;
import com.quarinex.ab.KWABRuleModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.crypto.Base64Codec;
import kotlin.jvm.functions.Function1;
import net.talbetia.KeyValueStore;

/**
 * The A/B tests of the CCS config that apply to this app and user. remove takes the tests' JSON
 * (the config's AB entry) and keeps those that are valid, for Android (os empty, 0 or 2), for this
 * version code (bizType), in their time range and that pick the user; get gives, for an address,
 * the destination of the first kept test whose source it is, with the address's own query merged
 * in, or null. encrypt and decrypt are Base64.
 */
public class AbTestStore implements KeyValueStore {

    public static final int OS_ANDROID = 2;

    public final String appName;
    public final int bizType;
    public final AbTestUserInfo client;
    public final AbModelList tests = new AbModelList();

    public AbTestStore(Builder builder) {
        this.appName = builder.appName;
        this.bizType = builder.bizType;
        this.client = builder.client;
    }

    @Override
    public void remove(String json) {
        tests.filter(json, new Function1<KWABModel, Boolean>() {
            @Override
            public Boolean invoke(KWABModel model) {
                return applies(model);
            }
        });
    }

    @Override
    public String get(String url) {
        List<KWABModel> list = tests.getAbList();
        if (TextUtils.isEmpty(url) || list == null) {
            return null;
        }
        for (KWABModel model : list) {
            if (model.getParam() == null || TextUtils.isEmpty(model.getParam().getSourceUrl())
                    || TextUtils.isEmpty(model.getParam().getDesUrl())) {
                continue;
            }
            String source = model.getParam().getSourceUrl();
            if (UrlUtils.isSameSourceUrl(url, source) || UrlUtils.isSameCmdSource(url, source)) {
                return UrlUtils.mergeQueryParams(url, model.getParam().getDesUrl());
            }
        }
        return null;
    }

    @Override
    public String encrypt(String s) {
        return s == null ? null : new Base64Codec().encrypt(appName, s);
    }

    @Override
    public String decrypt(String value) {
        return value == null ? null : new Base64Codec().decrypt(appName, value);
    }

    public boolean applies(KWABModel model) {
        if (!"1".equals(model.getValid())) {
            return false;
        }
        Integer os = model.getOs();
        if (os != null && os != 0 && os != OS_ANDROID) {
            return false;
        }
        if (!TextUtils.isEmpty(model.getAppversion()) && !UrlUtils.isVersionInRange(bizType, model.getAppversion())) {
            return false;
        }
        return UrlUtils.isInTimeRange(model.getStartTime(), model.getEndTime()) && picksUser(model.getRule());
    }

    /**
     * No rule picks everyone. Otherwise the user is in when the mobile or platform number is on a
     * whitelist, or when the rule gives a percentage and the user's bucket (hash of the id, 0 to
     * 99) is below it.
     */
    public boolean picksUser(KWABRuleModel rule) {
        if (rule == null) {
            return true;
        }
        String mobile = client == null ? "" : client.getMobile();
        String platform = client == null ? "" : client.getPlatformNum();
        List<String> whitelist = rule.getWhitelist() == null ? Collections.<String>emptyList() : rule.getWhitelist();
        if (whitelist.contains(mobile) || whitelist.contains(platform)) {
            return true;
        }
        KWABRuleModel.KWABRuleSpecialModel special = rule.getSpecial();
        if (special == null) {
            return rule.getWhitelist() == null;
        }
        if (special.getWhitelist() != null) {
            List<String> ids = Arrays.asList(special.getWhitelist().split(","));
            if (ids.contains(mobile) || ids.contains(platform)) {
                return true;
            }
        }
        if (special.getPercent() != null) {
            String id = TextUtils.isEmpty(mobile) ? platform : mobile;
            int bucket = Math.abs((id == null ? "" : id).hashCode() % 100);
            return bucket < special.getPercent();
        }
        return false;
    }

    public static class Builder {
        public String appName;
        public int bizType;
        public AbTestUserInfo client;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setBizType(int bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder setClient(AbTestUserInfo client) {
            this.client = client;
            return this;
        }

        public AbTestStore build() {
            return new AbTestStore(this);
        }
    }
}
