/*
 * Carries a whole driver record answer: thirty-four text fields for the driver and the request,
 * plus five arrays of item beans for the repeated sections. MVRBindingStub.toBean creates it for
 * the MVRInquiry, MVRInquirySSN and MVRInquirySubAgency answers. It calls a String setter for each
 * plain child element, and for each array-typed setter it builds an array item by item through
 * toBean. The arrays are held by reference, so a caller changing an element reached through a
 * getter changes this bean.
 */
package org.datacontract.schemas._2004._07.Service_MVR;

/**
 * Serializable as a graph, since the five array element types are Serializable too.
 */
public class MVRDetail  implements java.io.Serializable {
    /**
     * Every scalar field is text from the answer. An absent element leaves it null, and an empty
     * element sets it to an empty string.
     */
    private java.lang.String agencyID;
    private java.lang.String DLNbr;
    private java.lang.String driverNameFirst;
    private java.lang.String driverNameMiddle;
    private java.lang.String driverNameLast;
    /**
     * driverDOB is one string here, although the inquiry calls send the birth date as three
     * separate parts: dobMM, dobDD and dobYYYY.
     */
    private java.lang.String driverDOB;
    private java.lang.String gender;
    private java.lang.String address;
    private java.lang.String city;
    private java.lang.String state;
    private java.lang.String zip;
    private java.lang.String initialTimeStamp;
    private java.lang.String requestDt;
    private java.lang.String originalIssueDt;
    private java.lang.String permitstatus;
    private java.lang.String regStatus;
    private java.lang.String confirmationNbr;
    /**
     * currentPoints and DUIViolationCount are held as text. Parse them before any arithmetic, and
     * guard against null and empty values.
     */
    private java.lang.String currentPoints;
    private java.lang.String CDLStatus;
    private java.lang.String firstGaCDLDt;
    private java.lang.String DUIViolationCount;
    private java.lang.String DUIViolationDescription;
    private java.lang.String transID;
    /**
     * yrRequested is filled only by an element named YrRequested. The request parameter
     * yrsRequested is a separate name, used only on the way out.
     */
    private java.lang.String yrRequested;
    /**
     * rtnNbr and rtnMsg are read like any other text field, and nothing in this class checks them
     * before the record fields are used.
     */
    private java.lang.String rtnNbr;
    private java.lang.String rtnMsg;
    private java.lang.String DRVCertStatus;
    private java.lang.String DRVCertStatusDESC;
    private java.lang.String selfCert;
    private java.lang.String selfCertDESC;
    private java.lang.String medCertRCV;
    private java.lang.String medCertExpDT;
    private java.lang.String medVar;
    private java.lang.String medVarExpDT;
    /**
     * toBean sets the five arrays from wrapper elements, and every element child of a wrapper
     * becomes one item bean, whatever that child's name is. A missing wrapper leaves the field
     * null, while an empty wrapper gives a zero-length array, so callers must check for null
     * before looping.
     */
    private CitationRecord[] citations;
    private LicenseRecord[] licenses;
    private MovingViolationRecord[] movingViolations;
    /**
     * suspensions holds WithdrawalRecord items. The field name and the item type differ, and
     * toBean goes by the setter name setSuspensions and its parameter type.
     */
    private WithdrawalRecord[] suspensions;
    private MedicalRecord[] medicalRecords;

    /**
     * toBean creates the object through this public no-argument constructor before any setter
     * runs.
     */
    public MVRDetail() {
    }

    public java.lang.String getAgencyID() {
        return agencyID;
    }

    /**
     * Like every setter here, setAgencyID is found by toBean through its exact name, so renaming
     * it stops the matching element from being read.
     */
    public void setAgencyID(java.lang.String agencyID) {
        this.agencyID = agencyID;
    }

    public java.lang.String getDLNbr() {
        return DLNbr;
    }

    /**
     * DLNbr keeps its upper-case start, and the element that fills it must be named DLNbr exactly.
     */
    public void setDLNbr(java.lang.String DLNbr) {
        this.DLNbr = DLNbr;
    }

    public java.lang.String getDriverNameFirst() {
        return driverNameFirst;
    }

    public void setDriverNameFirst(java.lang.String driverNameFirst) {
        this.driverNameFirst = driverNameFirst;
    }

    public java.lang.String getDriverNameMiddle() {
        return driverNameMiddle;
    }

    public void setDriverNameMiddle(java.lang.String driverNameMiddle) {
        this.driverNameMiddle = driverNameMiddle;
    }

    public java.lang.String getDriverNameLast() {
        return driverNameLast;
    }

    public void setDriverNameLast(java.lang.String driverNameLast) {
        this.driverNameLast = driverNameLast;
    }

    public java.lang.String getDriverDOB() {
        return driverDOB;
    }

    public void setDriverDOB(java.lang.String driverDOB) {
        this.driverDOB = driverDOB;
    }

    public java.lang.String getGender() {
        return gender;
    }

    public void setGender(java.lang.String gender) {
        this.gender = gender;
    }

    public java.lang.String getAddress() {
        return address;
    }

    public void setAddress(java.lang.String address) {
        this.address = address;
    }

    public java.lang.String getCity() {
        return city;
    }

    public void setCity(java.lang.String city) {
        this.city = city;
    }

    public java.lang.String getState() {
        return state;
    }

    public void setState(java.lang.String state) {
        this.state = state;
    }

    public java.lang.String getZip() {
        return zip;
    }

    public void setZip(java.lang.String zip) {
        this.zip = zip;
    }

    public java.lang.String getInitialTimeStamp() {
        return initialTimeStamp;
    }

    public void setInitialTimeStamp(java.lang.String initialTimeStamp) {
        this.initialTimeStamp = initialTimeStamp;
    }

    public java.lang.String getRequestDt() {
        return requestDt;
    }

    public void setRequestDt(java.lang.String requestDt) {
        this.requestDt = requestDt;
    }

    public java.lang.String getOriginalIssueDt() {
        return originalIssueDt;
    }

    public void setOriginalIssueDt(java.lang.String originalIssueDt) {
        this.originalIssueDt = originalIssueDt;
    }

    public java.lang.String getPermitstatus() {
        return permitstatus;
    }

    public void setPermitstatus(java.lang.String permitstatus) {
        this.permitstatus = permitstatus;
    }

    public java.lang.String getRegStatus() {
        return regStatus;
    }

    public void setRegStatus(java.lang.String regStatus) {
        this.regStatus = regStatus;
    }

    public java.lang.String getConfirmationNbr() {
        return confirmationNbr;
    }

    public void setConfirmationNbr(java.lang.String confirmationNbr) {
        this.confirmationNbr = confirmationNbr;
    }

    public java.lang.String getCurrentPoints() {
        return currentPoints;
    }

    public void setCurrentPoints(java.lang.String currentPoints) {
        this.currentPoints = currentPoints;
    }

    public java.lang.String getCDLStatus() {
        return CDLStatus;
    }

    public void setCDLStatus(java.lang.String CDLStatus) {
        this.CDLStatus = CDLStatus;
    }

    public java.lang.String getFirstGaCDLDt() {
        return firstGaCDLDt;
    }

    public void setFirstGaCDLDt(java.lang.String firstGaCDLDt) {
        this.firstGaCDLDt = firstGaCDLDt;
    }

    public java.lang.String getDUIViolationCount() {
        return DUIViolationCount;
    }

    public void setDUIViolationCount(java.lang.String DUIViolationCount) {
        this.DUIViolationCount = DUIViolationCount;
    }

    public java.lang.String getDUIViolationDescription() {
        return DUIViolationDescription;
    }

    public void setDUIViolationDescription(java.lang.String DUIViolationDescription) {
        this.DUIViolationDescription = DUIViolationDescription;
    }

    public java.lang.String getTransID() {
        return transID;
    }

    public void setTransID(java.lang.String transID) {
        this.transID = transID;
    }

    public java.lang.String getYrRequested() {
        return yrRequested;
    }

    public void setYrRequested(java.lang.String yrRequested) {
        this.yrRequested = yrRequested;
    }

    public java.lang.String getRtnNbr() {
        return rtnNbr;
    }

    public void setRtnNbr(java.lang.String rtnNbr) {
        this.rtnNbr = rtnNbr;
    }

    public java.lang.String getRtnMsg() {
        return rtnMsg;
    }

    public void setRtnMsg(java.lang.String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public java.lang.String getDRVCertStatus() {
        return DRVCertStatus;
    }

    public void setDRVCertStatus(java.lang.String DRVCertStatus) {
        this.DRVCertStatus = DRVCertStatus;
    }

    public java.lang.String getDRVCertStatusDESC() {
        return DRVCertStatusDESC;
    }

    public void setDRVCertStatusDESC(java.lang.String DRVCertStatusDESC) {
        this.DRVCertStatusDESC = DRVCertStatusDESC;
    }

    public java.lang.String getSelfCert() {
        return selfCert;
    }

    public void setSelfCert(java.lang.String selfCert) {
        this.selfCert = selfCert;
    }

    public java.lang.String getSelfCertDESC() {
        return selfCertDESC;
    }

    public void setSelfCertDESC(java.lang.String selfCertDESC) {
        this.selfCertDESC = selfCertDESC;
    }

    public java.lang.String getMedCertRCV() {
        return medCertRCV;
    }

    public void setMedCertRCV(java.lang.String medCertRCV) {
        this.medCertRCV = medCertRCV;
    }

    public java.lang.String getMedCertExpDT() {
        return medCertExpDT;
    }

    public void setMedCertExpDT(java.lang.String medCertExpDT) {
        this.medCertExpDT = medCertExpDT;
    }

    public java.lang.String getMedVar() {
        return medVar;
    }

    public void setMedVar(java.lang.String medVar) {
        this.medVar = medVar;
    }

    public java.lang.String getMedVarExpDT() {
        return medVarExpDT;
    }

    public void setMedVarExpDT(java.lang.String medVarExpDT) {
        this.medVarExpDT = medVarExpDT;
    }

    /**
     * getCitations returns the stored array itself, which is null when the answer had no citations
     * wrapper.
     */
    public CitationRecord[] getCitations() {
        return citations;
    }

    /**
     * setCitations stores the given array without copying. toBean passes an array sized to the
     * number of item elements; for example, three child elements give length three.
     */
    public void setCitations(CitationRecord[] citations) {
        this.citations = citations;
    }

    public LicenseRecord[] getLicenses() {
        return licenses;
    }

    public void setLicenses(LicenseRecord[] licenses) {
        this.licenses = licenses;
    }

    public MovingViolationRecord[] getMovingViolations() {
        return movingViolations;
    }

    public void setMovingViolations(MovingViolationRecord[] movingViolations) {
        this.movingViolations = movingViolations;
    }

    public WithdrawalRecord[] getSuspensions() {
        return suspensions;
    }

    /**
     * setSuspensions takes WithdrawalRecord[], and toBean reads that component type from this
     * signature to build each item.
     */
    public void setSuspensions(WithdrawalRecord[] suspensions) {
        this.suspensions = suspensions;
    }

    public MedicalRecord[] getMedicalRecords() {
        return medicalRecords;
    }

    /**
     * setMedicalRecords is the last array setter, and each MedicalRecord item gets its two fields
     * from the item element's children.
     */
    public void setMedicalRecords(MedicalRecord[] medicalRecords) {
        this.medicalRecords = medicalRecords;
    }
}
