/*
 * Factory that BundleRegistry defines in its own context for each exported bean, handing out a
 * bean that lives in another bundle's context, wrapped in a proxy. afterPropertiesSet must run
 * before getObject or getObjectType, because it finds the exporting BundleContext by bundleName
 * and records the bean's type. getObject fetches the real bean and builds a cglib proxy around a
 * NullableInvocationHandler. The proxy implements the collected interfaces plus ExportedBean. It
 * returns handler and proxy together as a NullablePair, which the registry's scope unpacks and
 * later uses to nullify the proxy.
 */
package pl.edu.sybeto.yadda.spring.bundle;

import java.util.ArrayList;
import java.util.List;

import net.sf.cglib.proxy.Proxy;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.support.GenericApplicationContext;

/**
 * All beans exported from other bundles are retrieved using that
 * bean. It implements logic of state dependency and type expected
 * to leave application context.
 * 
 */
public class ExportingFactoryBean implements FactoryBean, InitializingBean {

	protected GenericApplicationContext context;
	
	protected String bundleName;
	
	protected String beanName;
	
	private BundleRegistry bundleRegistry;

	private boolean started = false;
	
	private boolean ready = false;
	
	private Class<?> type;
	
	public void afterPropertiesSet() throws Exception {
		started = true;
	    ready = false;
	    assert bundleRegistry != null;
		assert beanName != null;
		assert bundleName != null;
		
	    BundleContext bh = bundleRegistry.getBundleHandler(bundleName);
		context = bh;
	    type = context.getType(beanName);
		assert type != null;
		ready = true;
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public Object getObject() throws Exception {
		assert started;
		assert ready;
		
		Object ret = context.getBean(this.beanName);
		if (ret == null)
			return null;
		NullableInvocationHandler nih = new NullableInvocationHandler(ret);
		List<Class<?>> ifs = new ArrayList<Class<?>>();

		// when no usable type is known, collect interfaces from the instance class
		Class<?> c;
		// Falls back to the instance's class when the recorded type is missing or only Object,
		// since Object alone yields no interfaces.
		if (type == null || type == Object.class) {
		    System.out.println("type=null realtype="+ret.getClass());
		    c = ret.getClass();
		} else {
		    System.out.println("type="+type);
		    c = type;
		}
		
		// Walks the class and its superclasses, adding the interfaces declared directly at each
		// level and skipping duplicates. For example, an interface Foo extending Bar gives Foo,
		// Bar, then ExportedBean; interfaces inherited only through other interfaces are not
		// collected.
		while (c!=null) {
			if (c.isInterface())
				ifs.add(c);
			Class<?> iarr[] = c.getInterfaces();
			for(int i=0;i<iarr.length;i++)
				if (!ifs.contains(iarr[i]))
					ifs.add(iarr[i]);
			c=c.getSuperclass();
		}
		// The extra last slot holds ExportedBean, which ApplicationContextProxy checks before
		// recording a dependency.
		Class<?>[] inters  = ifs.toArray(new Class[ifs.size()+1]);
		inters[inters.length-1] = ExportedBean.class;
		
		Object proxy = Proxy.newProxyInstance(ret.getClass().getClassLoader(), inters, nih);
		NullablePair pair = new NullablePair();
		pair.setNih(nih);
		pair.setProxy(proxy);
		
		return pair;
	}

	public Class<?> getObjectType() {
		assert started;
		assert ready;
		return type;
	}

	/**
	 * Not a singleton, so each lookup reaching this factory builds a new proxy; reuse comes from
	 * the bundle scope's stored instances.
	 */
	public boolean isSingleton() {
		return false;
	}

	public void setBundleRegistry(BundleRegistry registry)
			throws BeansException {
		this.bundleRegistry = registry;
	}

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}
}
