package pl.edu.sybeto.yadda.ui.utils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class BeanPublishingInterceptor extends HandlerInterceptorAdapter
		implements BeanFactoryAware {

	BeanFactory beanFactory;
	
	List<String> publishedBeans;
	
	/**
	 * After each handler that returns a model, adds every bean in publishedBeans to the model under its bean name.
	 * getBean runs on every request, so prototype beans give a new instance each time. An unknown
	 * name throws.
	 */
	@Override
	public void postHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {
		
		if (modelAndView == null) {
			return;
		}
		for(String beanName : publishedBeans) {
			Object bean = beanFactory.getBean(beanName);
			modelAndView.addObject(beanName, bean);
		}
	}
	
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}

	@Required
	public void setPublishedBeans(List<String> publishedBeans) {
		this.publishedBeans = publishedBeans;
	}
}
