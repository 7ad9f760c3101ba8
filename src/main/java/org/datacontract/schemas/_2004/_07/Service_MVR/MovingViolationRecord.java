/*
 * Holds one item of the movingViolations wrapper as two text fields, which toBean sets from child
 * elements of the same names.
 */
package org.datacontract.schemas._2004._07.Service_MVR;

public class MovingViolationRecord  implements java.io.Serializable {
    /**
     * movingViolationCount stays text, so parse it before adding counts, and allow for null when
     * the element is missing.
     */
    private java.lang.String movingViolationCount;
    private java.lang.String movingViolationDesc;

    public MovingViolationRecord() {
    }

    public java.lang.String getMovingViolationCount() {
        return movingViolationCount;
    }

    public void setMovingViolationCount(java.lang.String movingViolationCount) {
        this.movingViolationCount = movingViolationCount;
    }

    public java.lang.String getMovingViolationDesc() {
        return movingViolationDesc;
    }

    public void setMovingViolationDesc(java.lang.String movingViolationDesc) {
        this.movingViolationDesc = movingViolationDesc;
    }
}
