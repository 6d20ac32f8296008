/*
 * Fills the template registries. init runs loadAllRoots once, and that method instantiates eight
 * named root classes by reflection. Each instance that is a view root or a model root has loadInto
 * called, then is added to CmsViewData, where CmsViewFactoryImpl2 reads view roots. A class that
 * fails to load or construct is skipped without any log.
 */
package com.quarinex.template;

import android.app.Application;
import android.text.TextUtils;

import java.util.ArrayList;

public class KWTemplate {

    /**
     * Set before loading starts, so later init calls return at once.
     */
    public static volatile boolean initialized;

    /**
     * Needs a public no-argument constructor. An object implementing both interfaces is registered
     * only as a view root, since that check comes first; one implementing neither is dropped.
     */
    public static void loadRoot(String rootClassName) {
        if (TextUtils.isEmpty(rootClassName)) {
            return;
        }
        try {
            Class loadClass = Class.forName(rootClassName);
            Object o = loadClass.getConstructor().newInstance();
            if (o instanceof ICmsViewRoot) {
                registerViewRoot((ICmsViewRoot) o);
            } else if (o instanceof ICmsModelRoot) {
                registerModelRoot((ICmsModelRoot) o);
            }
        } catch (Exception e) {
        }
    }

    // Loads the generated model and template registries of each module
    public static void loadAllRoots() {
        // Model roots are registered before template roots. Within each group, this order fixes
        // the list order, so it decides which module's root CmsViewFactoryImpl2 consults first.
        loadRoot("com.quarinex.android.annotation.models.KW$$KCmsModel$$module_tool");
        loadRoot("com.quarinex.android.annotation.models.KW$$KCmsModel$$module_cms_miniapp");
        loadRoot("com.quarinex.android.annotation.models.KW$$KCmsModel$$module_cms4");
        loadRoot("com.quarinex.android.annotation.models.KW$$KCmsModel$$cmstemplate");

        loadRoot("com.quarinex.android.annotation.modules.KW$$KTemplate$$module_tool");
        loadRoot("com.quarinex.android.annotation.modules.KW$$KTemplate$$module_cms_miniapp");
        loadRoot("com.quarinex.android.annotation.modules.KW$$KTemplate$$module_cms4");
        loadRoot("com.quarinex.android.annotation.modules.KW$$KTemplate$$cmstemplate");

    }

    /**
     * loadInto runs before the root is added, so a root is populated by the time it appears in the
     * shared list. A null root is ignored.
     */
    public static void registerViewRoot(ICmsViewRoot modelRoot) {
        if (modelRoot != null) {
            modelRoot.loadInto();
            CmsViewData.getInstance().addCmsViewRoot(modelRoot);
        }
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public static ArrayList<ICmsViewRoot> getCmsViewRoot() {
        return CmsViewData.getInstance().getCmsViewsList();
    }

    public static void registerModelRoot(ICmsModelRoot modelRoot) {
        if (modelRoot != null) {
            modelRoot.loadInto();
            CmsViewData.getInstance().addCmsModelRoot(modelRoot);
        }
    }

    public static ArrayList<ICmsModelRoot> getModelRoots() {
        return CmsViewData.getInstance().getModelRoots();
    }

    /**
     * Only the first call loads; later calls, with any Application, do nothing, and the
     * application argument itself is not read.
     */
    public static void init(Application application) {
        if (!initialized) {
            initialized = true;
            loadAllRoots();
        }
    }
}
