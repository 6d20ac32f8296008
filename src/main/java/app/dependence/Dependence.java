/*
 * The shared base for class and method dependences: a tag ("class" or "method"), a name, an
 * optional parent name and a map from dependent module to the version it has depended on since.
 * The registry fills the map while it parses XML. The update checker reads the map to compare
 * required versions with installed ones.
 */
package app.dependence;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 依赖，分为类级和方法级，具体由tag属性决定
 *
 */
public class Dependence {

	/**
	 * 所属parent的名称 方法依赖：对应包/类名
	 */
	public String parentName = "";

	/**
	 * 名称
	 */
	public String name;

	/**
	 * 依赖信息:又哪些模块依赖了此类或方法 where: key:依赖的模块 value:依赖的版本
	 */
	public Map<String, String> dependents = new HashMap<String, String>();

	/**
	 * 视图标签
	 */
	public String tag;

	/**
	 * 构造方法
	 * 
	 * @param tag
	 * @param name
	 */
	public Dependence(String tag, String name) {
		super();
		this.tag = tag;
		this.name = name;
	}

	/**
	 * 添加依赖关系
	 * 
	 * @param module
	 * @param version
	 */
	public void addDependent(String module, String version) {
		// Each module keeps one version, so adding the same module again replaces its earlier
		// version.
		dependents.put(module, version);
	}

	/**
	 * tag是否匹配
	 * 
	 * @param tag
	 * @return
	 */
	public boolean matchesTag(String tag) {
		// A null argument never matches, even when this dependence's own tag is null.
		if (tag == null) {
			return false;
		}
		return tag.equals(this.tag);
	}

	public Map<String, String> getDependents() {
		return dependents;
	}

	public String getName() {
		return name;
	}

	public String getParentName() {
		return parentName;
	}

	public String getTag() {
		return tag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		// Writes one line per dependent module in the map's iteration order, which has no defined
		// order, and returns an empty string when there are no dependents.
		StringBuffer sb = new StringBuffer();
		Set<String> keys = dependents.keySet();
		for (String key : keys) {
			sb.append("[");
			sb.append(tag);
			sb.append("=");
			sb.append(name);
			sb.append("]:");
			sb.append("<dependent module=\"");
			sb.append(key);
			sb.append("\" ");
			sb.append("since=\"");
			sb.append(dependents.get(key));
			sb.append("\"/>");
			sb.append("\n");
		}
		return sb.toString();
	}
}
