/*
 * Packages product navigation data, a SKU id, entity id, channel id, source type and id, a
 * from-entity id and a show-spec flag, into an Android Bundle and back. toBundle writes every
 * field under a ProductKeys name; fromBundle reads them into a new instance and leaves the
 * receiver untouched. Setters return this so a caller can chain them before calling toBundle.
 */
package app.router;

import android.os.Bundle;

public class ProductParams implements BundleParams<ProductParams> {

    /**
     * skuid travels under PRODUCT_ID ("product_id"), so readers of the Bundle must use that key
     * rather than one named after sku.
     */
    private String skuid;
    private String entityid;
    private String channelid;
    private String sourceType;
    private String sourceId;
    private String fromEntityId;
    private boolean showSpec;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(ProductKeys.PRODUCT_ID, skuid);
        bundle.putString(ProductKeys.ENTITY_ID, entityid);
        bundle.putString(ProductKeys.CHANNEL_ID, channelid);
        bundle.putString(ProductKeys.FROM_ENTITY_ID, fromEntityId);
        bundle.putString(ProductKeys.SOURCE_ID, sourceId);
        bundle.putString(ProductKeys.SOURCE_TYPE, sourceType);
        // showSpec is the only boolean field; a Bundle without this key reads it back as false.
        bundle.putBoolean(ProductKeys.SHOW_SPEC, showSpec);
        return bundle;
    }

    @Override
    public ProductParams fromBundle(Bundle bundle) {
        // Every string field comes back null when its key is absent, so consumers must handle null
        // ids.
        ProductParams params = new ProductParams();
        params.setSkuid(bundle.getString(ProductKeys.PRODUCT_ID));
        params.setEntityid(bundle.getString(ProductKeys.ENTITY_ID));
        params.setChannelid(bundle.getString(ProductKeys.CHANNEL_ID));
        params.setFromEntityId(bundle.getString(ProductKeys.FROM_ENTITY_ID));
        params.setSourceId(bundle.getString(ProductKeys.SOURCE_ID));
        params.setSourceType(bundle.getString(ProductKeys.SOURCE_TYPE));
        params.setShowSpec(bundle.getBoolean(ProductKeys.SHOW_SPEC));
        return params;
    }

    /**
     * Each constant must stay matched between toBundle and fromBundle; changing one alters both
     * the written and the read key.
     */
    public interface ProductKeys {
        String PRODUCT_ID = "product_id";
        String ENTITY_ID = "entity_id";
        String CHANNEL_ID = "channel_id";
        String FROM_ENTITY_ID = "from_entity_id";
        String SOURCE_TYPE = "source_type";
        String SOURCE_ID = "source_id";
        String SHOW_SPEC = "show_spec";
    }

    /**
     * Example: new ProductParams().setSkuid("s1").setShowSpec(true).toBundle() yields product_id
     * s1 and show_spec true, with every other string key holding null.
     */
    public ProductParams setSkuid(String skuid) {
        this.skuid = skuid;
        return this;
    }

    public ProductParams setEntityid(String entityid) {
        this.entityid = entityid;
        return this;
    }


    public String getSkuid() {
        return skuid;
    }

    public String getEntityid() {
        return entityid;
    }

    public String getChannelid() {
        return channelid;
    }

    public ProductParams setChannelid(String channelid) {
        this.channelid = channelid;
        return this;
    }

    public String getSourceType() {
        return sourceType;
    }

    public ProductParams setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public String getSourceId() {
        return sourceId;
    }

    public ProductParams setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public String getFromEntityId() {
        return fromEntityId;
    }

    public ProductParams setFromEntityId(String fromEntityId) {
        this.fromEntityId = fromEntityId;
        return this;
    }

    public boolean isShowSpec() {
        return showSpec;
    }

    public ProductParams setShowSpec(boolean showSpec) {
        this.showSpec = showSpec;
        return this;
    }
}
