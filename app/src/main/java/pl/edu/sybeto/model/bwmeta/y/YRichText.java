package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Text with markup: a list of parts, each a text leaf or a tagged node (with namespace,
 * attributes and child parts), as in an XML fragment.
 */
public class YRichText implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One part of a rich text. */
    public abstract static class Part implements Serializable {
        private static final long serialVersionUID = 1L;

        /** The text of this part without any markup. */
        public abstract String toPlainText();
    }

    /** A piece of plain text. */
    public static class Leaf extends Part {
        private static final long serialVersionUID = 1L;
        private String text;

        public Leaf(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toPlainText() {
            // A null text reads as "", so plain-text concatenation never shows "null".
            return text == null ? "" : text;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Leaf && YElement.eq(text, ((Leaf) o).text);
        }

        @Override
        public int hashCode() {
            return text == null ? 0 : text.hashCode();
        }
    }

    /** An attribute of a node. */
    public static class Attr implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String key;
        private final String value;

        public Attr(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Attr && YElement.eq(key, ((Attr) o).key) && YElement.eq(value, ((Attr) o).value);
        }

        @Override
        public int hashCode() {
            return (key == null ? 0 : key.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
        }
    }

    /** A tagged node (an XML element) with its namespace, attributes and child parts. */
    public static class Node extends Part {
        private static final long serialVersionUID = 1L;
        private final String ns;
        private final String tag;
        private final List<Attr> attributes;
        private final List<Part> parts;

        /**
         * The given lists are kept as passed, not copied, so later changes by the caller show in
         * this node. Null becomes a new empty list, so getAttributes and getParts never return
         * null.
         */
        public Node(String ns, String tag, List<Attr> attributes, List<Part> parts) {
            this.ns = ns;
            this.tag = tag;
            this.attributes = attributes == null ? new ArrayList<Attr>() : attributes;
            this.parts = parts == null ? new ArrayList<Part>() : parts;
        }

        public String getNS() {
            return ns;
        }

        public String getTag() {
            return tag;
        }

        public List<Attr> getAttributes() {
            return attributes;
        }

        public List<Part> getParts() {
            return parts;
        }

        @Override
        public String toPlainText() {
            StringBuilder sb = new StringBuilder();
            for (Part p : parts) {
                sb.append(p.toPlainText());
            }
            return sb.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Node)) {
                return false;
            }
            Node n = (Node) o;
            return YElement.eq(ns, n.ns) && YElement.eq(tag, n.tag) && attributes.equals(n.attributes) && parts.equals(n.parts);
        }

        @Override
        public int hashCode() {
            // The namespace and attributes are left out of the hash. Nodes that differ only there
            // share a hash but are still unequal.
            return (tag == null ? 0 : tag.hashCode()) * 31 + parts.hashCode();
        }
    }

    private final List<Part> parts;

    public YRichText(List<Part> parts) {
        // The list is copied here, so the caller's list and this text stay independent. toParts,
        // however, hands out this internal list itself.
        this.parts = parts == null ? new ArrayList<Part>() : new ArrayList<Part>(parts);
    }

    /** A rich text of one plain-text leaf (no parts at all for null). */
    public YRichText(String text) {
        // An empty string still gives one leaf, and that text counts as empty.
        this(text == null ? Collections.<Part>emptyList() : Collections.<Part>singletonList(new Leaf(text)));
    }

    public List<Part> toParts() {
        return parts;
    }

    /** The text of all parts without markup. */
    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (Part p : parts) {
            sb.append(p.toPlainText());
        }
        return sb.toString();
    }

    /** True when there are no parts or they hold no text and no nodes. */
    public boolean isEmpty() {
        for (Part p : parts) {
            if (p instanceof Node || !p.toPlainText().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof YRichText && parts.equals(((YRichText) o).parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }

    @Override
    public String toString() {
        return toText();
    }
}
