/*
 * Works out which modules need upgrading by comparing the versions that dependences require with
 * the versions installed on the system. init must run first: it loads the dependence XML into the
 * shared registry, then queries installed versions for every module name the registry holds. The
 * version comparator decides both "newer" and which of two required versions wins. The per-method
 * query merges class and method requirements. The full query takes the highest requirement per
 * module across all dependences.
 */
package app.dependence;

import android.content.Context;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import terminal.tms.TmsManager;

/**
 * 升级检查器,用于比较依赖的版本是否和当前运行的版本时一致的,如果不一致,返回UpdateInfo2
 */
public class UpdateChecker {

	/**
	 * Set by init.
	 */
	public Context context;

	/**
	 * Shared by both queries to rank versions level by level.
	 */
	public Comparator<String> versionComparator = new VersionComparator(); // 依赖版本比较器

	/**
	 * Maps module name to installed version; a module absent here is treated as having no known
	 * system version.
	 */
	public Map<String, String> systemVersions = new HashMap<String, String>(); // 系统应用版本名称
																				// ->
																				// 版本编号

	public static UpdateChecker INSTANCE = new UpdateChecker();

	public static UpdateChecker getInstance() {
		return INSTANCE;
	}

	/**
	 * 版本比较器。版本由非字母数字字符分隔为多级
	 * 其中每个版本可以为任意英文字母以及数字，可以为空
	 */
	public class VersionComparator implements Comparator<String> {
		/**
		 * Null sorts below any version, and two nulls are equal.
		 */
		@Override
		public int compare(String version1, String version2) {
			if (version1 == null && version2 == null) {
				return 0;
			}
			if (version1 == null) {
				return -1;
			}
			if (version2 == null) {
				return 1;
			}
			// Runs of non-alphanumeric characters separate levels, so "1.2-b3" splits into "1",
			// "2" and "b3".
			String[] versionArray1 = version1.split("[^a-zA-Z0-9]+");
			String[] versionArray2 = version2.split("[^a-zA-Z0-9]+");
			int minLength = Math.min(versionArray1.length, versionArray2.length);

			// The loop runs to minLength inclusive so that the index reaches the end of the
			// shorter array. A version that ends first is lower: "1.0" against "1.0.1" returns -1.
			for (int ii = 0; ii <= minLength; ii++) {
				if (ii == versionArray1.length) {
					if (ii == versionArray2.length) {// 版本号相等
						return 0;
					} else {// 后面还有
						return -1;
					}
				} else {// 新版本数组未结束
					if (ii == versionArray2.length) {// 旧版本数组已结束
						return 1;
					} else {// 都没有结束
						// A level that does not parse as an integer counts as Integer.MAX_VALUE,
						// so any numeric level sorts below a non-numeric one.
						int level1 = Integer.MAX_VALUE;
						int level2 = Integer.MAX_VALUE;
						try {
							level1 = Integer.parseInt(versionArray1[ii]);
						} catch (Exception e) {
						}
						try {
							level2 = Integer.parseInt(versionArray2[ii]);
						} catch (Exception e) {
						}
						if (level1 != level2) {
							// Numeric levels compare by value, not text: "1.10" against "1.9"
							// gives 10 - 9 = 1, so the first is newer.
							return level1 - level2;
						} else {
							// When the numbers are equal, the strings still decide, so "01"
							// against "1" is negative.
							int gap = versionArray1[ii].compareTo(versionArray2[ii]);
							if (gap != 0) {
								return gap;
							} else {
								continue;// 无差距，比较下一级
							}
						}
					}
				}
			}
			return 0;
		}
	}

	/**
	 * 初始化
	 * 
	 * @throws Exception
	 */
	public void init(Context context) throws Exception {
		// The registry has to be loaded before loadSystemVersions, because the module names to
		// query come from it.
		this.context = context;
		// 加载依赖信息
		DependenceQuery.instance.loadResource("eptand-api-dependence.xml");
		loadSystemVersions();
	}

	/**
	 * 系统版本加载
	 */
	public void loadSystemVersions() {
		// 通过TMS查询模块版本
		List<String> ids = new ArrayList<String>();
		// The names come back sorted and without duplicates, with null and empty names already
		// removed.
		Set<String> names = DependenceQuery.instance.getAllModuleNames();
		
		for (String name : names) {
			ids.add(name);
		}
		TmsManager tm =new TmsManager();
		// The returned versions are merged into the map, so earlier entries for modules not in the
		// new result stay.
		systemVersions.putAll(tm.queryModuleVersions("/EPT_System/", ids));
		
	}

	/**
	 * 查询指定类方法所需的模块升级信息
	 * 
	 * @param classFullName
	 * @param methodName
	 * @param methodSignature
	 * @return
	 */
	public List<UpdateInfo2> getUpdateInfos(String classFullName, String methodName, String methodSignature) {
		// An unknown class gives an empty list, not null.
		List<UpdateInfo2> updateInfos = new ArrayList<UpdateInfo2>();
		Dependence classDependence = DependenceQuery.instance.findClass(classFullName);
		if (classDependence == null) {// 没有检测到类的依赖，无法处理
			return updateInfos;
		}
		Dependence methodDependence = DependenceQuery.instance.findMethod(classFullName, methodName, methodSignature);
		Map<String, String> classDependents = classDependence.getDependents();

		// When the method is unknown or has no dependents, only the class requirements count.
		if (methodDependence == null || methodDependence.getDependents().isEmpty()) {// 方法没有依赖，直接使用
																						// 类依赖
			for (String classDept : classDependents.keySet()) {
				addUpdateIfNewer(updateInfos, classDept, classDependents.get(classDept),
						systemVersions.get(classDept));
			}
			return updateInfos;
		}

		Map<String, String> methodDependents = methodDependence.getDependents();
		// The method requirements are used alone when the class has none.
		if (classDependents.isEmpty()) {// 类没有依赖，直接使用 方法依赖
			for (String methodDept : methodDependents.keySet()) {
				addUpdateIfNewer(updateInfos, methodDept, methodDependents.get(methodDept),
						systemVersions.get(methodDept));
			}
			return updateInfos;
		}

		// Each module is considered once. A module present in both maps gets the higher of its
		// two versions. A module present in only one map uses that map's version.
		for (String classDept : classDependents.keySet()) {
			String classDeptVersion = classDependents.get(classDept);
			String localVersion = systemVersions.get(classDept);
			if (methodDependents.containsKey(classDept)) {
				String methodDeptVersion = methodDependents.get(classDept);
				// A tie keeps the class version. For example, class {m: "2.0"} and method {m:
				// "2.1", n: "1.0"} check m against "2.1" and n against "1.0".
				if (versionComparator.compare(classDeptVersion, methodDeptVersion) >= 0) {
					// 类依赖版本比方法版本高，采用类版本
					addUpdateIfNewer(updateInfos, classDept, classDeptVersion, localVersion);
				} else {
					addUpdateIfNewer(updateInfos, classDept, methodDeptVersion, localVersion);
				}
			} else {
				addUpdateIfNewer(updateInfos, classDept, classDeptVersion, localVersion);
			}
		}
		for (String methodDept : methodDependents.keySet()) {
			if (!classDependents.containsKey(methodDept)) {
				addUpdateIfNewer(updateInfos, methodDept, methodDependents.get(methodDept),
						systemVersions.get(methodDept));
			}
		}
		return updateInfos;
	}

	/**
	 * 添加到更新列表，需要比目前版本新
	 * 
	 * @param moduleName
	 * @param recommendVersion
	 * @param localVersion
	 */
	private void addUpdateIfNewer(List<UpdateInfo2> originalUpdates, String moduleName, String recommendVersion,
			String localVersion) {
		// A module with no known system version is never reported here, unlike in
		// getFullUpdateInfos.
		if (moduleName == null || recommendVersion == null || localVersion == null) {
			return;
		}
		// The requirement must be strictly newer than the installed version; equal versions add
		// nothing.
		if (versionComparator.compare(recommendVersion, localVersion) > 0) {// 最新版本的版本号比目前本地包大
			UpdateInfo2 updateInfo = new UpdateInfo2();
			updateInfo.setUpdateModule(moduleName);
			updateInfo.setSystemVersion(localVersion);
			updateInfo.setUpdateVersion(recommendVersion);
			originalUpdates.add(updateInfo);
		}
	}

	/**
	 * Keeps the highest required version per module across every class and method dependence.
	 */
	public List<UpdateInfo2> getFullUpdateInfos() {
		List<Dependence> dependences = DependenceQuery.instance.getAllDependences();
		Map<String, String> updateModuleVersions = new HashMap<String, String>();
		for (Dependence dependence : dependences) {
			Map<String, String> updateInfos = dependence.getDependents();
			for (String updateModule : updateInfos.keySet()) {
				String version = updateInfos.get(updateModule);
				if (updateModuleVersions.containsKey(updateModule)) {
					if (versionComparator.compare(updateModuleVersions.get(updateModule), version) < 0) {
						updateModuleVersions.put(updateModule, version);
					} else {
						continue;
					}
				} else {
					updateModuleVersions.put(updateModule, version);
				}
			}
		}
		// Returns null when no dependence names any module, but an empty list when every module is
		// already up to date.
		if (updateModuleVersions.isEmpty()) {
			return null;
		}

		List<UpdateInfo2> updateInfos = new ArrayList<UpdateInfo2>();
		for (String updateModule : updateModuleVersions.keySet()) {
			// A module with a known system version is listed only if the required version is
			// newer.
			if (systemVersions.containsKey(updateModule)) {// 有系统版本才支持
				// 系统版本比升级版本旧
				if (versionComparator.compare(systemVersions.get(updateModule),
						updateModuleVersions.get(updateModule)) < 0) {
					UpdateInfo2 updateInfo = new UpdateInfo2();
					updateInfo.setUpdateModule(updateModule);
					updateInfo.setSystemVersion(systemVersions.get(updateModule));
					updateInfo.setUpdateVersion(updateModuleVersions.get(updateModule));
					updateInfos.add(updateInfo);
				}
			}else{//系统没有的版本也列入需要升级
				// A module missing from systemVersions is always listed, with an empty system
				// version.
				UpdateInfo2 updateInfo = new UpdateInfo2();
				updateInfo.setUpdateModule(updateModule);
				updateInfo.setSystemVersion("");
				updateInfo.setUpdateVersion(updateModuleVersions.get(updateModule));
				updateInfos.add(updateInfo);
			}
		}
		return updateInfos;
	}
}
