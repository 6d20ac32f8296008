/*
 * Section item with a nullable list of shortcut entries, a nullable background image string and a
 * refresh flag, reporting type code 15.
 */
package workbench;

import com.quarinex.workbench.model.MemberOpsResponse;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * bgImage 背景图
 */
public final class ShortcutSection implements SectionItem {

    @Nullable
    public List<? extends MemberOpsResponse.ShortcutEntryBean> items;
    @Nullable
    public String bgImage;
    public boolean refresh;

    public final void setItems(@Nullable List<? extends MemberOpsResponse.ShortcutEntryBean> items) {
        this.items = items;
    }

    @Nullable
    public final List<MemberOpsResponse.ShortcutEntryBean> getItems() {
        // The field accepts a list of any ShortcutEntryBean subtype, so this cast only widens the
        // view; treat the returned list as read-only, since the stored list may be typed to a
        // narrower subtype.
        return (List<MemberOpsResponse.ShortcutEntryBean>) this.items;
    }

    public final void setBgImage(@Nullable String bgImage) {
        this.bgImage = bgImage;
    }

    @Nullable
    public final String getBgImage() {
        return this.bgImage;
    }

    public final void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public final boolean isRefresh() {
        return this.refresh;
    }

    @Override
    public int getType() {
        return 15;
    }
}
