/*
 * Keeps two separate integer tallies that callers create through the factory methods or
 * constructors, merge with add, and query through the has and isEmpty checks. While LafUtil.flag
 * is set, each constructor also increments a shared static counter.
 */
package com.nokia.widgets.validation;

import com.nokia.laf.util.LafUtil;

public class ValidationTally {

    private int firstCount;
    private int secondCount;
    public static int counter;

    public static ValidationTally ofFirst() {
        return new ValidationTally(0, 1);
    }

    public static ValidationTally ofSecond() {
        return new ValidationTally(1, 0);
    }

    public static ValidationTally zero() {
        return new ValidationTally(0, 0);
    }

    public ValidationTally() {
        this(0, 0);
    }

    /**
     * Parameters come second then first, so ofFirst passes (0, 1) and gets firstCount 1 and
     * secondCount 0.
     */
    public ValidationTally(int secondCount, int firstCount) {
        int count = counter;
        this.secondCount = secondCount;
        this.firstCount = firstCount;
        if (LafUtil.flag) {
            count++;
            counter = count;
        }
    }

    /**
     * Changes and returns this instead of building a new tally; e.g. (first 2, second 1) plus
     * (first 1, second 0) leaves this at (3, 1).
     */
    public ValidationTally add(ValidationTally other) {
        int count = counter;
        addFirst(other.getFirstCount());
        addSecond(other.getSecondCount());
        if (count != 0) {
            LafUtil.flag = !LafUtil.flag;
        }

        return this;
    }

    public void addFirst(int amount) {
        this.firstCount += amount;
    }

    public void addSecond(int amount) {
        this.secondCount += amount;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public boolean hasFirst() {
        return getFirstCount() > 0;
    }

    public boolean hasSecond() {
        return getSecondCount() > 0;
    }

    /**
     * Negative counts fail the > 0 tests, so a tally of (-1, 0) counts as empty.
     */
    public boolean isEmpty() {
        return hasFirst() == false && hasSecond() == false;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }
}
