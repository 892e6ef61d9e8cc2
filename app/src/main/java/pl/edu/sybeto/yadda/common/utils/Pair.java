package pl.edu.sybeto.yadda.common.utils;

/**
 * Immutable pair of two values; equal when both parts are equal, so it can serve as a map key.
 */
public class Pair<A, B> {

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        // Both parts may be null; two pairs of nulls are equal.
        return Utils.equalObjects(first, p.first) && Utils.equalObjects(second, p.second);
    }

    @Override
    public int hashCode() {
        // Equal pairs must give equal hashes, so null parts count as 0, the same way equals treats
        // them; (null, null) hashes to 0.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
