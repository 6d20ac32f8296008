/*
 * Section item holding a nullable list of Content plus a refresh flag, with type code 10; apart
 * from the flag and the code it matches ContentSection.
 */
package workbench;

import com.quarinex.workbench.model.Content;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ContentListSection implements SectionItem {
    @Nullable
    public List<Content> content;
    public boolean refresh;

    public final void setContent(@Nullable List<Content> content) {
        this.content = content;
    }

    public final void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public final boolean isRefresh() {
        return this.refresh;
    }

    @Nullable
    public final List<Content> getContent() {
        return this.content;
    }

    @Override
    public int getType() {
        return 10;
    }
}
