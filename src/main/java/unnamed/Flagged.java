/*
 * Declares a pair of boolean flags that are read separately and set together.
 */
package unnamed;

public interface Flagged {
    boolean isFirstSet();

    boolean isSecondSet();

    void setFlags(boolean firstSet, boolean secondSet);
}
