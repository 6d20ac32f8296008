/*
 * Mutable pair of an id string and a desc string, both public and null until set.
 */
package decoration.model2;

public class IdDescPair {
    public String id;
    public String desc;

    public String getDesc() {
        return this.desc;
    }

    public String getId() {
        return this.id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }
}
