/*
 * Answers per-package allowed and enabled queries, and returns a custom list of package names.
 */
package device.api;

import java.util.List;

public  interface AppSetProvider extends Destroyable{
	public boolean isAppAllowed(String pkgName);
    public boolean isAppEnabled(String pkgName);
    public List<String> getAppCustomSet();
}
