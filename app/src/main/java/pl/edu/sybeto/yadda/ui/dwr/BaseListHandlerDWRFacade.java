/*
 * Exposes list operations (alphabetic browsing, going back, page jumps, sorting, paging, filter
 * reset and filtering) as remote calls. Each call looks up a list bean by id in the Spring
 * application context, changes its state, and returns the HTML of the bean's ajax view. Spring
 * must inject the context through setApplicationContext before any call can resolve a bean.
 * getHtml renders a view by forwarding to its URL in the current DWR web context. doFilter either
 * writes entries into the bean's filter map or, for prefixed keys, walks a chain of getters
 * reflectively to a List setter.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.directwebremoting.WebContextFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.view.browse.IAjaxBrowsableList;
import pl.edu.sybeto.yadda.ui.view.utils.IBaseListHandler;

/**
 * Provides all needed operation on objects implementing {@link IBaseListHandler}
 * interface. It provides ajax functionality for sorting, paging, filtering and 
 * other operation on lists.
 *
 */
public class BaseListHandlerDWRFacade implements ApplicationContextAware {
	private static final Log log = LogFactory.getLog(BaseListHandlerDWRFacade.class);

	/**
	 * Marks a filter key as a getter/setter path rather than a plain filter entry. Every
	 * occurrence is removed from the key before the path is split on dots.
	 */
	public static final String MUTILSELECT_TO_LIST_PREFIX = "multiselectToList_bean.";	
	
	private ApplicationContext ctx;

	
	public String doBrowseAlphabetically(String beanId, String newBaseLink, String field) {
		IAjaxBrowsableList bean = (IAjaxBrowsableList)ctx.getBean(beanId);		
		bean.doBrowseAlphabetically(newBaseLink, field);
		return getHtml( bean.getAjaxView() );
	}

	public String doGoBack(String beanId, String newBaseLink, String field) {
		IAjaxBrowsableList bean = (IAjaxBrowsableList)ctx.getBean(beanId);
		bean.doGoBack(newBaseLink, field);
		return getHtml( bean.getAjaxView() );
	}
	
	public String doGoTo(String beanId, String pageNumber) {
		IAjaxBrowsableList bean = (IAjaxBrowsableList)ctx.getBean(beanId);
		try{
			// The client sends a 1-based page number, so "3" becomes index 2. A non-numeric string
			// throws here and is caught below, and the current page is still rendered.
			int pageIdx = Integer.parseInt(pageNumber)-1;
			bean.gotoPage(pageIdx);			
		} catch (Exception e) {
				log.error("Error getting data from search engine!", e);
				PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);				
		}
		return getHtml( bean.getAjaxView() );
	}
	
	public String doSort(String beanId, String field) {
		IBaseListHandler bean = (IBaseListHandler)ctx.getBean(beanId);
		bean.setSortBy(field);
		bean.doSort();
		// For this cast to succeed, the bean must implement both IBaseListHandler and
		// IAjaxBrowsableList.
		return getHtml( ((IAjaxBrowsableList)bean).getAjaxView() );
	}
	
	public String paging(String beanId, String action) {
		IBaseListHandler bean = (IBaseListHandler)ctx.getBean(beanId);
		
		// An unrecognised action leaves the bean unchanged but still re-renders its view.
		if (action.equals("first")) {
			bean.first();
		} else if (action.equals("rewind")) {
			bean.rewind();
		} else if (action.equals("previous")) {
			bean.previous();
		} else if (action.equals("next")) {
			bean.next();
		} else if (action.equals("fastForward")) {
			bean.fastForward();
		} else if (action.equals("last")) {
			bean.last();
		}
		return getHtml( ((IAjaxBrowsableList)bean).getAjaxView() );
	}
	
	public String resetFilter(String beanId) {
		IBaseListHandler bean = (IBaseListHandler) ctx.getBean(beanId);
		
		bean.resetFilter();
		return getHtml( ((IAjaxBrowsableList)bean).getAjaxView() );
	}
	
	
	public String doFilter(String beanId, String fields) {
		// Entries are separated by "&&" and split only at their first colon, so a value may itself
		// contain colons. For example, "title:a:b&&year:" yields ("title","a:b") and ("year","").
		String[] fieldsarr = fields.split("&&");

		IBaseListHandler bean = (IBaseListHandler)ctx.getBean(beanId);

		for (String fieldVal : fieldsarr) {
			String[] filterid_value = fieldVal.split(":", 2);
			// An empty value is reduced to a key-only array, so "year:" is handled exactly like
			// "year".
			if (filterid_value.length==2 && filterid_value[1].length()==0) filterid_value = new String[]{filterid_value[0]};
			if (filterid_value[0].length()>0) {
				//TODO 'multiselectToList_bean.' should be in configuration file (as parameter)
				if ( filterid_value[0].startsWith(MUTILSELECT_TO_LIST_PREFIX) ) {
					try{
						// chain of getters on the bean, the last method is a setter that takes the list of values
						String[] methods = filterid_value[0].replace(MUTILSELECT_TO_LIST_PREFIX, "").split("\\.");
						String[] valuesarr = null;
						// A key with no value passes an empty list to the setter; otherwise "a,b"
						// becomes ["a","b"].
						if (filterid_value.length == 1){ 
							valuesarr = new String[0];
						}
						else
							valuesarr = filterid_value[1].split(",");
						List<String> values = Arrays.asList( valuesarr );
						Object obj = null;
						// The first name is called as a getter on the bean, the last as a setter
						// taking the values, and any middle names as getters on the previous
						// result. With a single name, only the getter runs.
						for (int i=0; i<methods.length; i++) {
							if (i==0) {
								obj = getterOf(bean, methods[i]).invoke(bean);
							} else if (i==methods.length-1){
								obj = setterOf(obj, methods[i]).invoke(obj, values);
							} else {
								obj = getterOf(obj, methods[i]).invoke(obj);
							}
						}
					}  catch (IllegalArgumentException e) {
						log.error("doFilter() multiselectToList error!", e);
					} catch (SecurityException e) {
						log.error("doFilter() multiselectToList error!", e);
					} catch (IllegalAccessException e) {
						log.error("doFilter() multiselectToList error!", e);
					} catch (InvocationTargetException e) {
						log.error("doFilter() multiselectToList error!", e);
					} catch (NoSuchMethodException e) {
						log.error("doFilter() multiselectToList error!", e);
					} catch (IntrospectionException e) {
						log.error("doFilter() multiselectToList error!", e);
					}

				} else {
					if (bean.getIFilter() == null){
						throw new NullPointerException("bean.getFilter() and bean.getIFilter() are null!");
					}			
					// Appends a trailing wildcard: "abc" becomes "abc*", while "abc*" stays
					// unchanged. A key without a value is stored with an empty string.
					if (filterid_value.length==2 && !filterid_value[1].endsWith("*")) {
						filterid_value[1] = filterid_value[1] + "*";
					}			
					bean.getIFilter().put(filterid_value[0], filterid_value.length==2?filterid_value[1]:"");
				}
			}
		}
		// Filtering runs once, after every entry has been applied.
		bean.doFilter();
		return getHtml( ((IAjaxBrowsableList)bean).getAjaxView() );
	}
	
	private static Method getterOf(Object obj, String name) throws IntrospectionException, NoSuchMethodException {
		// Stopping introspection at Object excludes getClass. Matching uses the method name (such
		// as "getCriteria"), not the property name.
		for (PropertyDescriptor pd : Introspector.getBeanInfo(obj.getClass(), Object.class).getPropertyDescriptors()) {
			Method read = pd.getReadMethod();
			if (read != null && read.getName().equals(name)) {
				return read;
			}
		}
		throw new NoSuchMethodException(name);
	}
	
	private static Method setterOf(Object obj, String name) throws IntrospectionException, NoSuchMethodException {
		for (PropertyDescriptor pd : Introspector.getBeanInfo(obj.getClass(), Object.class).getPropertyDescriptors()) {
			Method write = pd.getWriteMethod();
			// Only a setter whose parameter is declared exactly as List matches.
			if (write != null && write.getName().equals(name) && write.getParameterTypes()[0] == List.class) {
				return write;
			}
		}
		throw new NoSuchMethodException(name);
	}
	
	public  String getHtml(String url) {
		// This empty string is returned when forwarding fails.
		String html = "";

		try {
			html = WebContextFactory.get().forwardToString(
				url);
		}catch (ServletException e) {
			     log.error("Cannot prepare: "+url, e);
		}catch (IOException e) {
				 log.error("Cannot prepare: "+url, e);
		}catch (Exception e) {
				 log.error("Cannot prepare: "+url, e);
		}
		return html;
	}
	
	
	
	public void setApplicationContext(ApplicationContext ctx)
			throws BeansException {
		// Every public operation resolves its bean afresh from this context, so the bean's
		// lifetime follows its Spring scope.
		this.ctx = ctx;
	}



}
