package pl.edu.sybeto.yadda.ui.messaging.utils;

/**
 * Topic configuration template of a messaging context; set on the context as a bean property.
 */
public class TopicConfigTemplate {
}
