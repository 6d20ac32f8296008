/*
 * Section item carrying only a refresh flag, with type code 14.
 */
package workbench;

public final class RefreshSection implements SectionItem {
    public boolean refresh;

    public final void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public final boolean isRefresh() {
        return this.refresh;
    }

    @Override
    public int getType() {
        return 14;
    }
}
