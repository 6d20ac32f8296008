/*
 * Holds, in one process-wide instance, the view roots and model roots that have been registered,
 * each in its own list in the order it was added. The nested holder class creates the instance on
 * first access, and the getters return the live lists, so callers see later additions.
 */
package com.quarinex.template;

import java.util.ArrayList;

public class CmsViewData {
    public ArrayList<ICmsViewRoot> cmsViewRoots = new ArrayList<>();
    public ArrayList<ICmsModelRoot> cmsModelRoots = new ArrayList<>();

    public static class CmsViewDataHolder {
        public static CmsViewData instance = new CmsViewData();
    }

    public static CmsViewData getInstance() {
        return CmsViewDataHolder.instance;
    }

    public void addCmsViewRoot(ICmsViewRoot viewRoot) {
        cmsViewRoots.add(viewRoot);
    }

    public ArrayList<ICmsViewRoot> getCmsViewsList() {
        return cmsViewRoots;
    }

    public void addCmsModelRoot(ICmsModelRoot modelRoot) {
        cmsModelRoots.add(modelRoot);
    }

    public ArrayList<ICmsModelRoot> getModelRoots() {
        return cmsModelRoots;
    }
}
