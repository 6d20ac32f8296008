/*
 * Parses dependence XML into class dependences, each holding its method dependences, and answers
 * lookups over them through one shared instance. Loading appends to the list, so repeated loads
 * accumulate entries. Lookups scan the list in load order. A method query first finds the class,
 * then chooses among same-named methods by signature. Other queries flatten the list into every
 * dependence or into the sorted set of module names.
 */
package app.dependence;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 依赖注册
 * 
 *
 */
public class DependenceRegistry implements DependenceQuery {
	/**
	 * The interface's static instance field is set from this value through getInstance, so both
	 * references reach the same registry.
	 */
	public static DependenceQuery INSTANCE = new DependenceRegistry();

	/**
	 * 类依赖列表
	 */
	public List<ClassDependence> classDependences = new ArrayList<ClassDependence>();

	public static DependenceQuery getInstance() {
		return INSTANCE;
	}

	@Override
	public void load(InputStream in) throws Exception {
		// A null stream returns quietly; loadResource passes null here when the resource cannot be
		// found.
		if (in == null) {
			return;
		}

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// 禁止加载外部实体
		try {
			// External general and parameter entities are switched off. A parser that rejects
			// either feature keeps its default settings and loading carries on.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性时沿用默认设置
		}
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(in);
		Element element = doc.getDocumentElement();

		// Matches elements named class at any depth below the root, not only its direct children.
		NodeList classNodes = element.getElementsByTagName("class");
		for (int ii = 0; ii < classNodes.getLength(); ii++) {
			Node classNode = classNodes.item(ii);
			// The name attribute is required: a missing attribute gives null from getNamedItem,
			// and the chained call then throws NullPointerException.
			String className = classNode.getAttributes().getNamedItem("name").getNodeValue();
			ClassDependence classDependence = new ClassDependence(className);
			NodeList classSubNodes = classNode.getChildNodes();
			// Only direct children are examined. Text and whitespace nodes have names such as
			// "#text", so neither branch below handles them.
			for (int jj = 0; jj < classSubNodes.getLength(); jj++) {
				Node classSubNode = classSubNodes.item(jj);
				String nodeName = classSubNode.getNodeName();

				// 类依赖
				if ("dependent".equals(nodeName)) {
					String module = classSubNode.getAttributes().getNamedItem("module").getNodeValue();
					String version = classSubNode.getAttributes().getNamedItem("since").getNodeValue();
					classDependence.addDependent(module, version);
				}

				// 方法依赖
				if ("method".equals(nodeName)) {
					String methodName = classSubNode.getAttributes().getNamedItem("name").getNodeValue();
					MethodDependence methodDependence = new MethodDependence(className, methodName);
					// 方法签名
					Node signatureNode = classSubNode.getAttributes().getNamedItem("signature");
					if (signatureNode != null) {
						methodDependence.setSignature(signatureNode.getNodeValue());
					}

					// 依赖模块列表
					NodeList methodNodes = classSubNode.getChildNodes();
					for (int nn = 0; nn < methodNodes.getLength(); nn++) {
						Node methodNode = methodNodes.item(nn);
						if ("dependent".equals(methodNode.getNodeName())) {
							String module = methodNode.getAttributes().getNamedItem("module").getNodeValue();
							String version = methodNode.getAttributes().getNamedItem("since").getNodeValue();
							methodDependence.addDependent(module, version);
						}
					}
					classDependence.getMethodDependences().add(methodDependence);
				}
			}
			// Entries are appended, not merged. When a class name appears twice, findClass returns
			// the first entry loaded.
			classDependences.add(classDependence);
		}
	}

	@Override
	public void loadResource(String file) throws Exception {
		if (file == null) {
			return;
		}
		// The resource is read through this class's class loader; a missing resource yields a null
		// stream.
		ClassLoader classLoader = DependenceRegistry.class.getClassLoader();
		InputStream in = classLoader.getResourceAsStream(file);
		try {
			load(in);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	@Override
	public String toXml() {
		// The output has no root element and writes method names without their signatures.
		// Dependent lines are tab-indented one level under a class and two levels under a method.
		StringBuffer sb = new StringBuffer();
		for (ClassDependence classDependence : classDependences) {
			sb.append("<class name=\"");
			sb.append(classDependence.getName());
			sb.append("\">");
			sb.append("\n");
			Map<String, String> classDepts = classDependence.getDependents();
			Set<String> classModules = classDepts.keySet();
			for (String classModule : classModules) {
				sb.append("\t");
				sb.append("<dependent module=\"");
				sb.append(classModule);
				sb.append("\" ");
				sb.append("since=\"");
				sb.append(classDepts.get(classModule));
				sb.append("\"/>");
				sb.append("\n");
			}

			List<MethodDependence> methodDependences = classDependence.getMethodDependences();
			for (MethodDependence methodDependence : methodDependences) {
				sb.append("\t");
				sb.append("<method name=\"");
				sb.append(methodDependence.getName());
				sb.append("\">");
				sb.append("\n");
				Map<String, String> methodDepts = methodDependence.getDependents();
				Set<String> methodModules = methodDepts.keySet();
				for (String methodModule : methodModules) {
					sb.append("\t\t");
					sb.append("<dependent module=\"");
					sb.append(methodModule);
					sb.append("\" ");
					sb.append("since=\"");
					sb.append(methodDepts.get(methodModule));
					sb.append("\"/>");
					sb.append("\n");
				}
				sb.append("\t");
				sb.append("</method>");
				sb.append("\n");
			}

			sb.append("</class>");
			sb.append("\n");
		}
		return sb.toString();
	}

	@Override
	public List<Dependence> getAllDependences() {
		// Every class dependence comes first in load order, followed by each class's method
		// dependences in turn.
		List<Dependence> allDependences = new ArrayList<Dependence>();
		allDependences.addAll(classDependences);
		for (ClassDependence classDependence : classDependences) {
			allDependences.addAll(classDependence.getMethodDependences());
		}
		return allDependences;
	}

	/**
	 * Keys that are null or empty are skipped; the map's version values are ignored.
	 */
	private void addModuleNames(Set<String> nameSet, Map<String, String> idToNameMap) {
		for (String id : idToNameMap.keySet()) {
			if (id != null && !"".equals(id)) {
				nameSet.add(id);
			}
		}
	}

	@Override
	public Set<String> getAllModuleNames() {
		// A TreeSet removes duplicates across classes and methods and keeps the names in sorted
		// order.
		Set<String> moduleNames = new TreeSet<String>();
		for (ClassDependence classDependence : classDependences) {
			addModuleNames(moduleNames, classDependence.getDependents());
			for (MethodDependence methodDependence : classDependence.getMethodDependences()) {
				addModuleNames(moduleNames, methodDependence.getDependents());
			}
		}
		return moduleNames;
	}

	@Override
	public ClassDependence findClass(String className) {
		// Dots become slashes, so "a.b.C" matches a stored "a/b/C". A null className throws
		// NullPointerException.
		className = className.replace('.', '/');
		for (ClassDependence classDependence : classDependences) {
			if (className.equals(classDependence.getName())) {
				return classDependence;
			}
		}
		return null;
	}

	@Override
	public MethodDependence findMethodWithoutSignature(String className, String methodName) {
		return findMethod(className, methodName, null);
	}

	@Override
	public MethodDependence findMethod(String className, String methodName, String signature) {
		// An unknown class ends the lookup early with null.
		ClassDependence classDependence = findClass(className);
		if (classDependence == null) {
			return null;
		}
		List<MethodDependence> methodDependences = classDependence.getMethodDependences();
		List<MethodDependence> nameMatchedMethods = new ArrayList<MethodDependence>();

		for (MethodDependence methodDependence : methodDependences) {
			if (methodName.equals(methodDependence.getName())) {
				nameMatchedMethods.add(methodDependence);
			}
		}

		MethodDependence lastMethod = null;
		int size = nameMatchedMethods.size();
		// With no method of that name, the result is null.
		if (size < 1) {// 没有
			return null;
		}
		// One name match: an unsigned method matches any signature, including null. A signed
		// method must equal the given signature exactly, so a null signature returns null.
		if (size == 1) {// 唯一
			MethodDependence method = nameMatchedMethods.get(0);
			if (method.hasSignature()) {// 有签名
				// 签名一致则给出，不一致返回空
				if (method.getSignature().equals(signature)) {
					return method;
				}
				return null;
			} else {// 没有签名
				return method;
			}
		} else if (size > 1) {// 同名方法有多个
			// Several matches: the first signed method whose signature equals the one given wins
			// at once. Otherwise the last unsigned method seen is kept. For example, with foo
			// unsigned and foo "(I)V", asking for "(I)V" gives the signed one and asking for null
			// gives the unsigned one.
			for (MethodDependence method : nameMatchedMethods) {
				// 遇到没有签名的，则使用这个没有签名的
				if (!method.hasSignature()) {
					lastMethod = method;
					continue;
				}
				// 有签名
				if (method.getSignature().equals(signature)) {
					lastMethod = method;
					break;
				}
			}
			return lastMethod;
		}
		return null;
	}
}
