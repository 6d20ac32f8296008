/*
 * Section item holding a nullable list of Content as its notice list, reporting the fixed type
 * code 11.
 */
package workbench;

import com.quarinex.workbench.model.Content;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 公告
 * （notice）
 */
public final class NoticeSection implements SectionItem {
    @Nullable
    public List<Content> noticeList;

    public final void setNoticeList(@Nullable List<Content> noticeList) {
        this.noticeList = noticeList;
    }

    @Nullable
    public final List<Content> getNoticeList() {
        return this.noticeList;
    }

    @Override
    public int getType() {
        return 11;
    }
}
