/*
 * Keeps the latest result per repository in a map wrapped by MapUtils.synchronizedMap, so each get
 * or put from scheduler threads and readers runs under the map's lock. Each store replaces the
 * previous result, and unknown ids return null.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;

import pl.edu.sybeto.yadda.remoting.watchdog.IValidationStateHolder;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationResult;

public class ValidationStateHolderImpl implements IValidationStateHolder {
    
    Map<String, ValidationResult> validationStates = MapUtils.synchronizedMap(new HashMap<String, ValidationResult>());

    @Override
    public ValidationResult getState(String repository) {
        return validationStates.get(repository);
    }

    @Override
    public void setState(String repository, ValidationResult result) {
        validationStates.put(repository, result);
    }

}
