/*
 * Holds the runs of digits found in a string as integers and orders such lists number by number.
 */
package pl.edu.sybeto.yadda.ui.utils;

import java.util.ArrayList;

public class DigitsList extends ArrayList<Integer> implements Comparable<DigitsList> {

    private static final long serialVersionUID = 1L;

    public DigitsList() {
    }

    /** Extracts the digit groups from the string as numbers. */
    public DigitsList(String s) {
        // Each non-digit ends the current run, so "v12.3-b45" yields [12, 3, 45]. A run too long
        // for an int makes the Integer constructor throw NumberFormatException.
        boolean inDigits = false;
        String digits = "";
        char[] cs = s.toCharArray();
        for (char c : cs) {
            Character c1 = c;
            if (Character.isDigit(c1)) {
                digits += c1;
                inDigits = true;
            }
            else if (inDigits) {
                add(new Integer(digits));
                inDigits = false;
                digits = "";
            }
        }
        if (inDigits)
            add(new Integer(digits));
    }

    public int compareTo(DigitsList list) {
        // Compares element by element, and a list that runs out first is smaller, so [1, 2] sorts
        // before [1, 2, 3]. The result is the raw difference: [1, 10] against [1, 9] returns 1.
        for (int idx = 0; idx < size() || idx < list.size(); idx++) {
            Integer a = idx < size() ? get(idx) : null;
            Integer b = idx < list.size() ? list.get(idx) : null;
            if (a == null && b == null)
                break;
            if (a == null)
                return -1;
            if (b == null)
                return 1;
            Integer comp = a - b;
            if (comp != 0)
                return comp;
        }
        return 0;
    }

}
