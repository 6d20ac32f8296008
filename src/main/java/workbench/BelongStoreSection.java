/*
 * Section item carrying the nullable name of a store, set at construction and replaceable later,
 * reporting the fixed type code 8.
 */
package workbench;

import org.jetbrains.annotations.Nullable;

public final class BelongStoreSection implements SectionItem {

    @Nullable
    public String belongStoreName;

    public BelongStoreSection(@Nullable String belongStoreName) {
        this.belongStoreName = belongStoreName;
    }

    public final void setBelongStoreName(@Nullable String belongStoreName) {
        this.belongStoreName = belongStoreName;
    }

    @Nullable
    public final String getBelongStoreName() {
        return this.belongStoreName;
    }

    @Override
    public int getType() {
        return 8;
    }
}
