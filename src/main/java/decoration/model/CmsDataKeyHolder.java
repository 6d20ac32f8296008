/*
 * Mutable holder for a single string key, which stays null until it is set.
 */
package decoration.model;

public class CmsDataKeyHolder {

    public String cmsDataKey;

    public String getCmsDataKey() {
        return cmsDataKey;
    }

    public void setCmsDataKey(String cmsDataKey) {
        this.cmsDataKey = cmsDataKey;
    }
}
