/*
 * Lets controller methods receive the logged-in user as a parameter. The MVC framework calls
 * supportsParameter for each parameter, and for those marked with ActiveUserDetails it calls
 * resolveArgument. That method ignores the request, model and binder and returns the accessor's
 * user from the security context, so the value is null when nobody or only an anonymous user is
 * logged in.
 */
package pl.edu.sybeto.yadda.repowebeditor.security;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Resolves controller parameters marked with {@link ActiveUserDetails} to the logged-in user
 * (null when nobody is logged in). Registered with the MVC argument resolvers.
 */
public class ActiveUserDetailsArgumentResolver implements HandlerMethodArgumentResolver {

    private final AuthenticationAccessor authenticationAccessor;

    public ActiveUserDetailsArgumentResolver(AuthenticationAccessor authenticationAccessor) {
        this.authenticationAccessor = authenticationAccessor;
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        // Only the annotation is checked, not the declared parameter type.
        return parameter.hasParameterAnnotation(ActiveUserDetails.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        return authenticationAccessor.getUser();
    }
}
