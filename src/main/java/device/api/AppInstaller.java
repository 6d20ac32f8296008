/*
 * Declares package checks, single and batch install by path and uninstall by package name, each
 * returning a boolean, plus a callback that receives a package name and an int result.
 */
package device.api;

import java.util.List;

public  interface AppInstaller extends Destroyable{
	public boolean isPackageInstalled(String pkgName);
	
	public boolean installApk(String path);
	public boolean installApkList(List<String> apks);
	
	public boolean uninstallPackage(String pkgName);
    public boolean uninstallPackages(List<String> pkgNames);
    
    public void setInstallCallback(InstallCallback installCb);
    
    public static interface InstallCallback {
    	public void onInstallResult(String pkgName, int res);
    } 
}
