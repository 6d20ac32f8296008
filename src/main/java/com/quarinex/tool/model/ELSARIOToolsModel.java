/*
 * Holds the raw sections of the tools page and turns them into an ordered list of row models. A
 * full parse appends, in this order, a channel row, a notice row, a banner row, the tab row and
 * then every menu section, skipping sources that are null or empty. parseOnlyMenuItems keeps only
 * the menu sections. parse also writes back into shared state: tabIndex on this object, and
 * position and isFirst on each menu model.
 */
package com.quarinex.tool.model;

import android.text.TextUtils;

import com.quarinex.module_tool.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

public class ELSARIOToolsModel implements BaseModel {

    public List<ELSARIOToolsBaseModel> entrance;
    public List<ELSARIOToolsBaseModel> channel;
    public List<ELSARIOToolsBaseModel> notice;
    public List<ELSARIOToolsBaseModel> customMenu;
    public List<ELSARIOToolsBaseModel> banner;
    public String entranceColor;
    public ArrayList<ELSARIOToolsBaseModel> allMenu;

    public ELSARIOToolsTabModel tab;

    public List<ELSARIOToolsMenuModel> menu;

    /**
     * Row index of the tab in the last full parse, e.g. 2 when channel and notice rows precede it
     * and there is no banner; a menu-only parse, or a full parse without a tab, leaves the
     * previous value.
     */
    public int tabIndex;

    public List<ELSARIOToolsBaseModel> getEntrance() {
        return entrance;
    }

    public List<ELSARIOToolsBaseModel> getChannel() {
        return channel;
    }

    public List<ELSARIOToolsBaseModel> getBanner() {
        return banner;
    }

    public ELSARIOToolsTabModel getTab() {
        return tab;
    }

    public List<ELSARIOToolsMenuModel> getMenu() {
        return menu;
    }

    public List<ELSARIOToolsBaseModel> getNotice() {
        return notice;
    }

    public String getEntranceColor() {
        return entranceColor;
    }

    public List<ELSARIOToolsBaseModel> getCustomMenu() {
        return customMenu;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setEntrance(List<ELSARIOToolsBaseModel> entrance) {
        this.entrance = entrance;
    }

    public void setChannel(List<ELSARIOToolsBaseModel> channel) {
        this.channel = channel;
    }

    public void setBanner(List<ELSARIOToolsBaseModel> banner) {
        this.banner = banner;
    }

    public void setTab(ELSARIOToolsTabModel tab) {
        this.tab = tab;
    }

    public void setMenu(List<ELSARIOToolsMenuModel> menu) {
        this.menu = menu;
    }

    public void setNotice(List<ELSARIOToolsBaseModel> notice) {
        this.notice = notice;
    }

    public void setEntranceColor(String entranceColor) {
        this.entranceColor = entranceColor;
    }

    public void setCustomMenu(List<ELSARIOToolsBaseModel> customMenu) {
        this.customMenu = customMenu;
    }

    public void setAllMenu(ArrayList<ELSARIOToolsBaseModel> allMenu) {
        this.allMenu = allMenu;
    }

    public List<ELSARIOToolsItemModel> parseItems() {
        return parse(false);
    }

    public List<ELSARIOToolsItemModel> parseOnlyMenuItems() {
        return parse(true);
    }

    public ArrayList<ELSARIOToolsBaseModel> getAllMenu() {
        return allMenu;
    }

    /**
     * With onlyMenu true, every section but the menu list is skipped, so menu positions then start
     * at 0.
     */
    private List<ELSARIOToolsItemModel> parse(boolean onlyMenu) {


        List<ELSARIOToolsItemModel> list = new ArrayList<>();

        if (!onlyMenu) {
            if (channel != null && !channel.isEmpty()) {
                ELSARIOToolsChannelModel newChannel = new ELSARIOToolsChannelModel();

                // A non-empty customMenu replaces channel's entries entirely, copied into a new
                // list without the text-and-image filter; channel only has to be non-empty for the
                // row to appear.
                if (customMenu != null && !customMenu.isEmpty()) {
                    newChannel.setChannel(new ArrayList<>(customMenu));
                } else {
                    List<ELSARIOToolsBaseModel> cacheChannel = new ArrayList<>();
                    for (ELSARIOToolsBaseModel menu : channel) {
                        if (menu != null) {
                            // An entry is kept only when both its text and its image URL are
                            // non-empty; null entries are dropped.
                            if (!TextUtils.isEmpty(menu.getText()) && !TextUtils.isEmpty(menu.getImageUrl())) {
                                cacheChannel.add(menu);
                            }
                        }
                    }
                    newChannel.setChannel(cacheChannel);
                }

                // at most seven channel entries, followed by the edit entry
                if (newChannel.getItem() != null && newChannel.getItem().size() > 7) {
                    // For nine entries this keeps entries 0 to 6; subList is a view, so the add
                    // below goes into the underlying list at index 7.
                    newChannel.setChannel(newChannel.getItem().subList(0, 7));
                }
                // The edit entry has only a local drawable, a label and a link, with no image URL,
                // so it would fail the filter above. It is appended after the cut, so it is always
                // the last of at most eight entries.
                ELSARIOToolsBaseModel menuEdit = new ELSARIOToolsBaseModel();
                menuEdit.setLocalImageRes(R.drawable.tool_icon_add_menu);
                menuEdit.setText("自定义");
                menuEdit.setLink("editbabytools");
                // setChannel keeps the list it was given, so the edit entry goes into that list.
                // When customMenu is in use, that list is a copy of customMenu.
                newChannel.getItem().add(menuEdit);
                list.add(newChannel);

            }

            if (notice != null && !notice.isEmpty()) {
                ArrayList<ELSARIOToolsBaseModel> data = new ArrayList<>();
                for (ELSARIOToolsBaseModel s : notice) {
                    // Entries with null or empty text are left out, and the row is added only if
                    // at least one entry remains.
                    if (TextUtils.isEmpty(s.getText())) {
                        continue;
                    }
                    data.add(s);
                }
                if (data.size() != 0) {
                    ELSARIOToolsNoticeModel menu = new ELSARIOToolsNoticeModel();
                    menu.setNotice(data);
                    list.add(menu);
                }
            }

            if (banner != null && !banner.isEmpty()) {
                // The banner list goes in unfiltered and uncopied, so the row shares it with this
                // object.
                ELSARIOToolsBannerModel menu = new ELSARIOToolsBannerModel();
                menu.setBanner(banner);
                list.add(menu);
            }

            if (tab != null && !tab.isEmpty()) {
                list.add(tab);
                tabIndex = list.indexOf(tab);
            }
        }

        if (menu != null && !menu.isEmpty()) {
            // Menu sections are numbered from the current list length, so each position equals the
            // section's index in the returned list; only the first section gets isFirst true.
            int position = list.size();
            boolean isFirst = true;
            for (ELSARIOToolsMenuModel menuModel : menu) {
                list.add(menuModel);
                menuModel.setPosition(position);
                menuModel.setFirst(isFirst);
                isFirst = false;
                position++;
            }
        }

        return list;
    }

}
