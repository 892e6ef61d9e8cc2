/*
 * Pairs a hierarchy level with a position string, both optional and settable through chaining
 * setters that return this.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;

/**
 * The level of an element in a hierarchy and its position there (for example the pages of an
 * article).
 */
public class YCurrent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String level;
    private String position;

    public YCurrent() {
    }

    public YCurrent(String level) {
        this.level = level;
    }

    public YCurrent(String level, String position) {
        this.level = level;
        this.position = position;
    }

    public String getLevel() {
        return level;
    }

    public YCurrent setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getPosition() {
        return position;
    }

    public YCurrent setPosition(String position) {
        this.position = position;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Both fields compare null-safely through YElement.eq, so two instances with null level
        // and position are equal.
        return o instanceof YCurrent && YElement.eq(level, ((YCurrent) o).level)
                && YElement.eq(position, ((YCurrent) o).position);
    }

    @Override
    public int hashCode() {
        // Hashes only the level, a subset of what equals compares, so equal instances always share
        // a hash; instances that differ only in position collide.
        return level == null ? 0 : level.hashCode();
    }
}
