/*
 * Holds one item of the suspensions wrapper in MVRDetail as ten text fields. MVRBindingStub.toBean
 * builds it with the no-argument constructor, then calls the setter named set plus each child
 * element's local name, passing that element's text. Children with no such setter are skipped.
 */
package org.datacontract.schemas._2004._07.Service_MVR;

public class WithdrawalRecord  implements java.io.Serializable {
    /**
     * This ACDCode is a separate field from the ACDCode in CitationRecord. The two beans share the
     * name, but toBean fills each one from its own item element.
     */
    private java.lang.String ACDCode;
    /**
     * The susp dates and violDate stay as the received text. Ordering them, for example checking
     * suspReinstDate against suspExpireDate, needs parsing first, with null for an absent element.
     */
    private java.lang.String suspDate;
    private java.lang.String suspDescription;
    private java.lang.String suspExpireDate;
    private java.lang.String suspJurisdiction;
    private java.lang.String suspReinstDate;
    private java.lang.String suspServedDate;
    private java.lang.String suspWithdExtent;
    private java.lang.String suspWithdtype;
    private java.lang.String violDate;

    public WithdrawalRecord() {
    }

    public java.lang.String getACDCode() {
        return ACDCode;
    }

    public void setACDCode(java.lang.String ACDCode) {
        this.ACDCode = ACDCode;
    }

    public java.lang.String getSuspDate() {
        return suspDate;
    }

    public void setSuspDate(java.lang.String suspDate) {
        this.suspDate = suspDate;
    }

    public java.lang.String getSuspDescription() {
        return suspDescription;
    }

    public void setSuspDescription(java.lang.String suspDescription) {
        this.suspDescription = suspDescription;
    }

    public java.lang.String getSuspExpireDate() {
        return suspExpireDate;
    }

    public void setSuspExpireDate(java.lang.String suspExpireDate) {
        this.suspExpireDate = suspExpireDate;
    }

    public java.lang.String getSuspJurisdiction() {
        return suspJurisdiction;
    }

    public void setSuspJurisdiction(java.lang.String suspJurisdiction) {
        this.suspJurisdiction = suspJurisdiction;
    }

    public java.lang.String getSuspReinstDate() {
        return suspReinstDate;
    }

    public void setSuspReinstDate(java.lang.String suspReinstDate) {
        this.suspReinstDate = suspReinstDate;
    }

    public java.lang.String getSuspServedDate() {
        return suspServedDate;
    }

    public void setSuspServedDate(java.lang.String suspServedDate) {
        this.suspServedDate = suspServedDate;
    }

    public java.lang.String getSuspWithdExtent() {
        return suspWithdExtent;
    }

    public void setSuspWithdExtent(java.lang.String suspWithdExtent) {
        this.suspWithdExtent = suspWithdExtent;
    }

    /**
     * setSuspWithdtype has a lower-case t, so only an element spelled SuspWithdtype with that
     * exact case reaches it.
     */
    public java.lang.String getSuspWithdtype() {
        return suspWithdtype;
    }

    public void setSuspWithdtype(java.lang.String suspWithdtype) {
        this.suspWithdtype = suspWithdtype;
    }

    public java.lang.String getViolDate() {
        return violDate;
    }

    public void setViolDate(java.lang.String violDate) {
        this.violDate = violDate;
    }
}
