/*
 * Section item holding a nullable list of Content banners and a refresh flag, exposed through
 * public fields and matching accessors, with the fixed type code 12.
 */
package workbench;

import com.quarinex.workbench.model.Content;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BannerSection implements SectionItem {

    @Nullable
    public List<Content> banners;
    public boolean refresh;

    public final void setBanners(@Nullable List<Content> banners) {
        this.banners = banners;
    }

    @Nullable
    public final List<Content> getBanners() {
        return this.banners;
    }

    public final void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public final boolean isRefresh() {
        return this.refresh;
    }

    @Override
    public int getType() {
        return 12;
    }
}
