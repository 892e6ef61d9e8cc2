package pl.edu.sybeto.yadda.service2.keyword.serializer.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import pl.edu.sybeto.yadda.service2.keyword.SynchronizedKeywordCollection;

/**
 * Leaves out of the JSON form of keyword objects what a service derives from them: the backward
 * relation map of a collection, rebuilt from the keywords' relations when they are loaded.
 */
public class KeywordExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        // Matched on the exact declaring class, so a field of that name in any other class is
        // kept.
        return field.getDeclaringClass() == SynchronizedKeywordCollection.class && "backwardRelMap".equals(field.getName());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // No class is skipped as a whole.
        return false;
    }
}
