/*
 * Holds one license entry as text fields, filled by MVRBindingStub.toBean from one item element of
 * the answer's licenses wrapper. Each child element calls the setter named set plus its local name
 * and passes the element's text, so nothing is parsed or checked here. A field with no matching
 * element stays null.
 */
package org.datacontract.schemas._2004._07.Service_MVR;

/**
 * Serializable as a whole, since all seventeen fields are Strings.
 */
public class LicenseRecord  implements java.io.Serializable {
    /**
     * The five ENDDESC slots are separate fields, not a list, and each is set only by its own
     * numbered element. An answer carrying ENDDESC1 and ENDDESC2 leaves ENDDESC3 to ENDDESC5 null.
     */
    private java.lang.String ENDDESC1;
    private java.lang.String ENDDESC2;
    private java.lang.String ENDDESC3;
    private java.lang.String ENDDESC4;
    private java.lang.String ENDDESC5;
    private java.lang.String licenseClass;
    private java.lang.String licenseDesc;
    /**
     * Dates stay as the text received, so compare or sort them only after parsing. Expect null for
     * an absent element and an empty string for an empty one.
     */
    private java.lang.String licenseExpireDt;
    private java.lang.String licenseIssDt;
    private java.lang.String licenseStatus;
    private java.lang.String licenseSurrenderDt;
    private java.lang.String licenseTypeCd;
    /**
     * RESDESC1 to RESDESC5 behave like the ENDDESC slots. Each numbered setter is looked up by
     * name, so a gap in the numbers of the received elements leaves the matching field null.
     */
    private java.lang.String RESDESC1;
    private java.lang.String RESDESC2;
    private java.lang.String RESDESC3;
    private java.lang.String RESDESC4;
    private java.lang.String RESDESC5;

    public LicenseRecord() {
    }

    public java.lang.String getENDDESC1() {
        return ENDDESC1;
    }

    /**
     * The setter names here must keep their exact case, because the stub matches element names
     * against them case for case.
     */
    public void setENDDESC1(java.lang.String ENDDESC1) {
        this.ENDDESC1 = ENDDESC1;
    }

    public java.lang.String getENDDESC2() {
        return ENDDESC2;
    }

    public void setENDDESC2(java.lang.String ENDDESC2) {
        this.ENDDESC2 = ENDDESC2;
    }

    public java.lang.String getENDDESC3() {
        return ENDDESC3;
    }

    public void setENDDESC3(java.lang.String ENDDESC3) {
        this.ENDDESC3 = ENDDESC3;
    }

    public java.lang.String getENDDESC4() {
        return ENDDESC4;
    }

    public void setENDDESC4(java.lang.String ENDDESC4) {
        this.ENDDESC4 = ENDDESC4;
    }

    public java.lang.String getENDDESC5() {
        return ENDDESC5;
    }

    public void setENDDESC5(java.lang.String ENDDESC5) {
        this.ENDDESC5 = ENDDESC5;
    }

    public java.lang.String getLicenseClass() {
        return licenseClass;
    }

    public void setLicenseClass(java.lang.String licenseClass) {
        this.licenseClass = licenseClass;
    }

    public java.lang.String getLicenseDesc() {
        return licenseDesc;
    }

    public void setLicenseDesc(java.lang.String licenseDesc) {
        this.licenseDesc = licenseDesc;
    }

    public java.lang.String getLicenseExpireDt() {
        return licenseExpireDt;
    }

    public void setLicenseExpireDt(java.lang.String licenseExpireDt) {
        this.licenseExpireDt = licenseExpireDt;
    }

    public java.lang.String getLicenseIssDt() {
        return licenseIssDt;
    }

    public void setLicenseIssDt(java.lang.String licenseIssDt) {
        this.licenseIssDt = licenseIssDt;
    }

    public java.lang.String getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(java.lang.String licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public java.lang.String getLicenseSurrenderDt() {
        return licenseSurrenderDt;
    }

    public void setLicenseSurrenderDt(java.lang.String licenseSurrenderDt) {
        this.licenseSurrenderDt = licenseSurrenderDt;
    }

    public java.lang.String getLicenseTypeCd() {
        return licenseTypeCd;
    }

    public void setLicenseTypeCd(java.lang.String licenseTypeCd) {
        this.licenseTypeCd = licenseTypeCd;
    }

    public java.lang.String getRESDESC1() {
        return RESDESC1;
    }

    public void setRESDESC1(java.lang.String RESDESC1) {
        this.RESDESC1 = RESDESC1;
    }

    public java.lang.String getRESDESC2() {
        return RESDESC2;
    }

    public void setRESDESC2(java.lang.String RESDESC2) {
        this.RESDESC2 = RESDESC2;
    }

    public java.lang.String getRESDESC3() {
        return RESDESC3;
    }

    public void setRESDESC3(java.lang.String RESDESC3) {
        this.RESDESC3 = RESDESC3;
    }

    public java.lang.String getRESDESC4() {
        return RESDESC4;
    }

    public void setRESDESC4(java.lang.String RESDESC4) {
        this.RESDESC4 = RESDESC4;
    }

    public java.lang.String getRESDESC5() {
        return RESDESC5;
    }

    public void setRESDESC5(java.lang.String RESDESC5) {
        this.RESDESC5 = RESDESC5;
    }
}
