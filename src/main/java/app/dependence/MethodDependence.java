/*
 * A method-level dependence tagged "method" that records its class name as the parent name and may
 * carry a signature.
 */
package app.dependence;

/**
 * 方法依赖，描述方法是哪些模块引入的
 *
 */
public class MethodDependence extends Dependence {

	/**
	 * 方法签名
	 */
	public String signature;

	/**
	 * 方法依赖
	 * 
	 * @param className
	 * @param methodName
	 */
	public MethodDependence(String className, String methodName) {
		// The class name goes into parentName, which getClassName reads back.
		super("method", methodName);
		setParentName(className);
	}

	/**
	 * 获得此方法所属的类节点
	 * 
	 * @return
	 */
	public ClassDependence getClassDependence() {
		String className = getClassName();
		// Resolves through the shared registry, so the result is null unless the class has been
		// loaded there; dots in the name are turned into slashes before matching.
		ClassDependence classDependence = (ClassDependence) DependenceQuery.instance.findClass(className);
		return classDependence;
	}

	/**
	 * 此方法是否有签名
	 * 
	 * @return
	 */
	public boolean hasSignature() {
		// A null or empty signature counts as no signature, and findMethod then treats the method
		// as matching any requested signature.
		if (signature == null) {
			return false;
		}
		if ("".equals(signature)) {
			return false;
		}
		return true;
	}

	/**
	 * 获得类名
	 * 
	 * @return
	 */
	public String getClassName() {
		return getParentName();
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
