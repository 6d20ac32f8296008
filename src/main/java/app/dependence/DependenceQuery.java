package app.dependence;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

/**
 * Interface fields are implicitly static final, so instance is bound once to the registry
 * singleton and all callers share that one registry.
 */
public interface DependenceQuery {
	
	/**
	 * 静态查询实例
	 */
	public static DependenceQuery instance = DependenceRegistry.getInstance();

	/**
	 * 以xml来展示注册信息
	 * 
	 * @return
	 */
	public String toXml();

	/**
	 * 加载资源文件
	 * 
	 * @param file
	 * @throws Exception
	 */
	public void loadResource(String file) throws Exception;

	/**
	 * 加载资源流
	 * 
	 * @param in
	 * @throws Exception
	 */
	public void load(InputStream in) throws Exception;

	/**
	 * 按类名查询类依赖
	 * 
	 * @param className
	 * @return
	 */
	public Dependence findClass(String className);

	/**
	 * 不带签名的查询
	 * 
	 * @param className
	 * @param methodName
	 * @return
	 */
	public Dependence findMethodWithoutSignature(String className, String methodName);

	/**
	 * 通过类名+方法名+方法签名来查询
	 * 
	 * @param className
	 * @param methodName
	 * @param signature
	 * @return
	 */
	public Dependence findMethod(String className, String methodName, String signature);

	/**
	 * 获得所有的类和方法依赖
	 * 
	 * @return
	 */
	public List<Dependence> getAllDependences();

	/**
	 * 获得所有注册的模块名称（去掉重复后）
	 */
	public Set<String> getAllModuleNames();

}
