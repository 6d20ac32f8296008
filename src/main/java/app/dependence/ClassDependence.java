/*
 * A class-level dependence tagged "class" that owns the method dependences which the registry's
 * XML loader fills and its lookups search by name and signature.
 */
package app.dependence;

import java.util.ArrayList;
import java.util.List;

/**
 * 类依赖，描述类是哪些模块引入的
 *
 */
public class ClassDependence extends Dependence {

	/**
	 * 类中方法依赖列表
	 */
	public List<MethodDependence> methodDependences = new ArrayList<MethodDependence>();

	/**
	 * Returns the live list rather than a copy, so the loader adds methods through this getter.
	 */
	public List<MethodDependence> getMethodDependences() {
		return methodDependences;
	}

	/**
	 * The name is stored as given; lookups compare it with the queried class name after dots are
	 * turned into slashes.
	 */
	public ClassDependence(String name) {
		super("class", name);
	}
}
