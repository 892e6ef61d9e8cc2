package pl.edu.sybeto.yadda.spring.bundle;

/**
 * Class that is used as placeholder for bundle beans that have been removed from main context.
 */
public class DanglingBeanDefinition {
}
