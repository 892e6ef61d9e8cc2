/*
 * Static helpers that filter, test, map, flatten and group collections, each offered for the local
 * Filter and MapFunction interfaces and for Guava's Predicate and Function. Every Guava overload
 * wraps its argument through toFilter or toMapFunction and delegates to the matching
 * local-interface loop, so each operation has a single implementation. Results are always new
 * HashSet, ArrayList or HashMap instances, the helpers only read their inputs, and a null input
 * collection yields an empty result instead of an exception.
 */
package eu.quavaza.common.functools;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FuncTools {
    
    /**
     * Private constructor, since the class holds only static methods.
     */
    private FuncTools() {}
    
    public static <T> Set<T> filterSet(Set<T> inputSet, Filter<T> filter) {
        // The result follows HashSet iteration order, not the input's order.
        Set<T> result = new HashSet<T>();
        if (inputSet != null) {
            for (T value : inputSet) {
                if (filter.check(value)) {
                    result.add(value);
                }
            }
        }
        return result;
    }
    
    public static <T> Set<T> filterSet(Set<T> inputSet, Predicate<T> predicate) {
        return filterSet(inputSet, toFilter(predicate));
    }
    
    public static <T> List<T> filterList(List<T> inputList, Filter<T> filter) {
        // Accepted elements keep their input order, including duplicates and any nulls the filter
        // accepts.
        List<T> result = new ArrayList<T>();
        if (inputList != null) {
            for (T value : inputList) {
                if (filter.check(value)) {
                    result.add(value);
                }
            }
        }
        return result;
    }
    
    public static <T> List<T> filterList(List<T> inputList, Predicate<T> predicate) {
        return filterList(inputList, toFilter(predicate));
    }
    
    /**
     * Returns true at the first accepted element without checking the rest, and returns false for
     * null or empty input.
     */
    public static <T> boolean atLeastOne(List<T> inputList, Filter<T> filter) {
        if (inputList != null) {
            for (T value : inputList) {
                if (filter.check(value)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static <T> boolean atLeastOne(List<T> inputList, Predicate<T> predicate) {
        return atLeastOne(inputList, toFilter(predicate));
    }
    
    public static <T, U> Set<U> mapArrayToSet(T[] inputArray, MapFunction<T, U> mapFunction) {
        // Equal mapped values collapse, so mapping {"a", "bb", "cc"} by length yields {1, 2},
        // which can be smaller than the array.
        Set<U> result = new HashSet<U>();
        if (inputArray != null) {
            for (T value : inputArray) {
                result.add(mapFunction.apply(value));
            }
        }
        return result;
    }
    
    public static <T, U> Set<U> mapArrayToSet(T[] inputArray, Function<T, U> function) {
        return mapArrayToSet(inputArray, toMapFunction(function));
    }
    
    public static <T, U> Set<U> mapSet(Set<T> inputSet, MapFunction<T, U> mapFunction) {
        // Equal mapped values collapse here in the same way as in mapArrayToSet.
        Set<U> result = new HashSet<U>();
        if (inputSet != null) {
            for (T value : inputSet) {
                result.add(mapFunction.apply(value));
            }
        }
        return result;
    }
    
    public static <T, U> Set<U> mapSet(Set<T> inputSet, Function<T, U> function) {
        return mapSet(inputSet, toMapFunction(function));
    }
    
    public static <T, U> List<U> mapList(List<T> inputList, MapFunction<T, U> mapFunction) {
        // The result has the same size and order as the input, with one mapped value per element.
        List<U> result = new ArrayList<U>();
        if (inputList != null) {
            for (T value : inputList) {
                result.add(mapFunction.apply(value));
            }
        }
        return result;
    }
    
    public static <T, U> List<U> mapList(List<T> inputList, Function<T, U> function) {
        return mapList(inputList, toMapFunction(function));
    }
    
    public static <K, V1, V2> Map<K, V2> mapMap(Map<K, V1> map, MapFunction<V1, V2> function) {
        // Keys are copied unchanged and only values pass through the function, so the result has
        // the same key set as the input.
        Map<K, V2> newMap = new HashMap<K, V2>();
        if (map != null) {
            for (Map.Entry<K, V1 > entry : map.entrySet()) {
                newMap.put(entry.getKey(), function.apply(entry.getValue()));
            }
        }
        return newMap;
    }
    
    public static <K, V1, V2> Map<K, V2> mapMap(Map<K, V1> map, Function<V1, V2> function) {
        return mapMap(map, toMapFunction(function));
    }
    
    public static <T, U> List<U> flatMapList(List<T> inputList, MapFunction<T, List<U>> mapFunction) {
        // mapList already turns null input into an empty list, so intermediate is never null.
        List<List<U>> intermediate = mapList(inputList, mapFunction);
        List<U> result = new ArrayList<U>();
        // Each per-element list is appended in input order, and the mapping function must not
        // return null because addAll would then throw NullPointerException.
        for (List<U> s : intermediate) {
            result.addAll(s);
        }
        return result;
    }
    
    public static <T, U> List<U> flatMapList(List<T> inputList, Function<T, List<U>> function) {
        return flatMapList(inputList, toMapFunction(function));
    }
    
    public static <K, V> Map<K, List<V>> listToMap(List<V> inputList, MapFunction<V, K> keyExtractor) {
        Map<K, List<V>> result = new HashMap<K, List<V>>();
        if (inputList != null) {
            // Groups elements by extracted key and keeps input order inside each group, so ["ab",
            // "c", "de"] keyed by length gives {2: ["ab", "de"], 1: ["c"]}; a null key forms its
            // own group.
            for (V listElem : inputList) {
                K key = keyExtractor.apply(listElem);
                // A key's list is created at its first occurrence, so every list in the result is
                // non-empty.
                if (!result.containsKey(key)) {
                    result.put(key, new ArrayList<V>());
                }
                result.get(key).add(listElem);
            }
        }
        return result;
    }
    
    public static <K, V> Map<K, List<V>> listToMap(List<V> inputList, Function<V, K> keyExtractor) {
        return listToMap(inputList, toMapFunction(keyExtractor));
    }
    
    /**
     * Adapts a Guava Predicate to Filter so the Predicate overloads can reuse the Filter loops.
     */
    private static <T> Filter<T> toFilter(final Predicate<T> predicate) {
        return new Filter<T>() {
            @Override
            public boolean check(T value) {
                return predicate.apply(value);
            }
        };
    }
    
    /**
     * Adapts a Guava Function to MapFunction so the Function overloads can reuse the MapFunction
     * loops.
     */
    private static <T, U> MapFunction<T, U> toMapFunction(final Function<T, U> function) {
        return new MapFunction<T, U>() {
            @Override
            public U apply(T value) {
                return function.apply(value);
            }
        };
    }
    
}
