package pl.edu.sybeto.yadda.common.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

/**
 * Pull parser that walks a JSON text one event at a time, so large documents can be read without
 * building them in memory.
 * <p>
 * Events ({@link #next()} returns the code): {@link #START_OBJECT}, {@link #START_ARRAY},
 * {@link #END_OBJECT}, {@link #END_ARRAY}, {@link #VALUE} and {@link #END_OF_STREAM}. For each
 * event:
 * <ul>
 * <li>member name: the name of the member the event belongs to; elements of an array, and the
 * array's end, carry the array's name; an object or array ends with its own name; the root has
 * none (null);</li>
 * <li>object name: the name of the object or array the event stands in (for a start or end, the
 * enclosing one); objects inside an array take the array's name;</li>
 * <li>member value: the scalar of a value event as written, strings in double quotes (see
 * {@link #stripQuotes(String)}); "" for other events.</li>
 * </ul>
 */
public class JsonParser {

    public static final int START_OBJECT = 1;
    public static final int END_OBJECT = 2;
    public static final int START_ARRAY = 3;
    public static final int END_ARRAY = 4;
    public static final int END_OF_STREAM = 5;
    public static final int VALUE = 6;

    private final JsonReader reader;

    /** Names of the open objects and arrays, innermost last; a null entry stands for the root. */
    private final List<String> names = new ArrayList<String>();

    /** Whether each open container is an array, parallel to names. */
    private final List<Boolean> arrays = new ArrayList<Boolean>();

    /**
     * 0 until the first next(); once END_OF_STREAM is reached it stays there.
     */
    private int eventCode = 0;

    private String objectName;

    private String memberName;

    private String memberValue = "";

    /**
     * @param stream source read as UTF-8 when no reader is given
     * @param reader source of the JSON text
     * @param strict false accepts lenient JSON (unquoted names, comments, ...)
     * @param bufferSize size of the read buffer; 0 takes the default
     */
    public JsonParser(InputStream stream, Reader reader, boolean strict, int bufferSize) {
        // The stream is read only when no reader is given.
        Reader r = reader != null ? reader : new InputStreamReader(stream, Charset.forName("UTF-8"));
        // A bufferSize of 0 or less takes BufferedReader's default size.
        this.reader = new JsonReader(bufferSize > 0 ? new BufferedReader(r, bufferSize) : new BufferedReader(r));
        this.reader.setLenient(!strict);
    }

    /**
     * Moves to the next event.
     *
     * @return the event code, END_OF_STREAM at (and after) the end
     */
    public int next() {
        // After the end the reader is not touched again; every call returns END_OF_STREAM.
        if (eventCode == END_OF_STREAM) {
            return eventCode;
        }
        try {
            JsonToken t = reader.peek();
            // Array elements have no name of their own and take the array's name; members of an
            // object get theirs from the NAME token below.
            boolean inArray = !arrays.isEmpty() && arrays.get(arrays.size() - 1);
            String name = inArray ? top() : null;
            // A member's name and its value are read in one call, so names never make events of
            // their own.
            if (t == JsonToken.NAME) {
                name = reader.nextName();
                t = reader.peek();
            }
            // Reset here so that only value events carry a scalar.
            memberValue = "";
            switch (t) {
                case BEGIN_OBJECT:
                case BEGIN_ARRAY:
                    // Read before the push, so this is the enclosing container's name.
                    objectName = top();
                    memberName = name;
                    // names and arrays are pushed and popped together to stay parallel; the root
                    // pushes null.
                    names.add(name);
                    arrays.add(t == JsonToken.BEGIN_ARRAY);
                    if (t == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        eventCode = START_OBJECT;
                    } else {
                        reader.beginArray();
                        eventCode = START_ARRAY;
                    }
                    break;
                case END_OBJECT:
                case END_ARRAY:
                    // Popped first, so memberName is the closing container's own name and
                    // objectName is the enclosing one.
                    memberName = names.remove(names.size() - 1);
                    arrays.remove(arrays.size() - 1);
                    objectName = top();
                    if (t == JsonToken.END_OBJECT) {
                        reader.endObject();
                        eventCode = END_OBJECT;
                    } else {
                        reader.endArray();
                        eventCode = END_ARRAY;
                    }
                    break;
                case END_DOCUMENT:
                    objectName = null;
                    memberName = null;
                    eventCode = END_OF_STREAM;
                    break;
                default:
                    objectName = top();
                    memberName = name;
                    memberValue = readValue(t);
                    eventCode = VALUE;
            }
            return eventCode;
        } catch (IOException e) {
            // Malformed JSON also comes here, since JsonReader reports it as an IOException.
            throw new IllegalStateException("Cannot read JSON", e);
        }
    }

    private String top() {
        return names.isEmpty() ? null : names.get(names.size() - 1);
    }

    private String readValue(JsonToken t) throws IOException {
        switch (t) {
            case STRING:
                // The quotes keep the string "null" or "12" apart from the JSON null or a number;
                // stripQuotes removes them.
                return '"' + reader.nextString() + '"';
            case BOOLEAN:
                return String.valueOf(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return "null";
            default:
                // numbers keep their written form
                return reader.nextString();
        }
    }

    /**
     * Skips the object or array just started, up to and including its end (which becomes the
     * current event).
     */
    public void skipObject() {
        // Must be called right after START_OBJECT or START_ARRAY. The start has already pushed the
        // container, so its own end is the first end to drop below this depth. Called anywhere
        // else, it skips to the end of the enclosing container.
        int depth = names.size();
        while (next() != END_OF_STREAM) {
            if ((eventCode == END_OBJECT || eventCode == END_ARRAY) && names.size() < depth) {
                return;
            }
        }
    }

    public int getEventCode() {
        return eventCode;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberValue() {
        return memberValue;
    }

    /**
     * @return a string value without its double quotes; null for the JSON null; other text as it
     *         is
     */
    public static String stripQuotes(String value) {
        // Only the unquoted null means the JSON null; a quoted "null" comes back as the string
        // null.
        if (value == null || "null".equals(value)) {
            return null;
        }
        // The length check keeps a lone quote character from counting as both ends; a value of two
        // quote characters gives "".
        if (value.length() >= 2 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"') {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }
}
