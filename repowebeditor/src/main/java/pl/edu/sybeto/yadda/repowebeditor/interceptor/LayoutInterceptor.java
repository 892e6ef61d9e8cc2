/*
 * Spring MVC interceptor that, after each handler runs, lets RuntimePropertiesHolder add its
 * properties to the ModelAndView.
 */
package pl.edu.sybeto.yadda.repowebeditor.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.yadda.repowebeditor.common.RuntimePropertiesHolder;

public class LayoutInterceptor extends HandlerInterceptorAdapter {

	private final RuntimePropertiesHolder runtimePropertiesHolder;

	public LayoutInterceptor(final RuntimePropertiesHolder runtimePropertiesHolder) {
		this.runtimePropertiesHolder = runtimePropertiesHolder;
	}

	@Override
	public void postHandle(final HttpServletRequest request, final HttpServletResponse response, final Object handler, final ModelAndView modelAndView) throws Exception {
		// A null ModelAndView leaves no model to fill, so nothing is done.
		if (modelAndView != null) {
			// A redirect is recognised either by a RedirectView object or by a view name starting
			// with "redirect:". Both return untouched, so properties go only into directly
			// rendered views.
			if ((modelAndView.getView() != null && modelAndView.getView() instanceof RedirectView)
					|| (modelAndView.getViewName() != null && modelAndView.getViewName().startsWith("redirect:"))) {
				return;
			} else {
				runtimePropertiesHolder.setPropertiesInModel(modelAndView);
			}
		}
	}

}
