/*
 * Section item holding only a nullable list of Content, with type code 9 and no refresh flag.
 */
package workbench;

import com.quarinex.workbench.model.Content;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ContentSection implements SectionItem {
    @Nullable
    public List<Content> content;

    public final void setContent(@Nullable List<Content> content) {
        this.content = content;
    }

    @Nullable
    public final List<Content> getContent() {
        return this.content;
    }

    @Override
    public int getType() {
        return 9;
    }
}
