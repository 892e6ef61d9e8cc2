/*
 * Holds a progress snapshot: a total count, the number of items done so far and a status message,
 * all in package-visible mutable fields.
 */
package pl.edu.sybeto.yadda.desklight.ui.analytictools;

class IntermediateResult {
    int totalCount = 0;
    int progressCount = 0;
    String message = "";

    IntermediateResult(int totalCount, int progressCount, String message) {
        this.totalCount = totalCount;
        this.progressCount = progressCount;
        this.message = message;
    }
}
