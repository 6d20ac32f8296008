/*
 * Maps integer share-type codes 1 to 4 to labels; fromType returns the constant whose code matches
 * and falls back to TYPE_1 for anything else, such as 0 or 5.
 */
package decoration.common;

/**
 * 营销类型
 */
public enum StaffShareType {
    TYPE_4(4,"员工+会员分享赚"),
    TYPE_3(3,"会员分享赚"),
    TYPE_2(2,"员工分享赚"),
    TYPE_1(1,"普通");

    private String desc;
    private int type;

    StaffShareType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static StaffShareType fromType(int type){
        for(StaffShareType l:StaffShareType.values()){
            if (type == (l.getType())) {
                return l;
            }
        }
        return TYPE_1;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters change the shared enum constant for the whole process, and fromType then matches
     * against the new code.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(int type) {
        this.type = type;
    }
}
