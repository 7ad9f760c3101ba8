/*
 * Holds one citation entry of a driver record as plain text fields, each with a getter and a
 * setter. MVRBindingStub.toBean builds it with the no-argument constructor. It then calls one
 * setter for each child element of an item inside the answer's citations wrapper, passing that
 * element's text. A field whose element is absent stays null, while an element that is present but
 * empty sets an empty string.
 */
package org.datacontract.schemas._2004._07.Service_MVR;

/**
 * Java serialization covers the whole object because every field is a String.
 */
public class CitationRecord  implements java.io.Serializable {
    private java.lang.String accident;
    private java.lang.String ACDCode;
    private java.lang.String citaDesc;
    private java.lang.String citaLegalCode;
    /**
     * Speed values are kept as the text the answer carried. A caller comparing citaSpeedActual
     * with citaSpeedLimit has to parse both, and handle null or empty text first.
     */
    private java.lang.String citaSpeedActual;
    private java.lang.String citaSpeedLimit;
    private java.lang.String commercialOffense;
    private java.lang.String courtDesc;
    private java.lang.String dispDate;
    private java.lang.String dispDesc;
    private java.lang.String hazMaterial;
    private java.lang.String jurisdiction;
    /**
     * points is a String too, so adding points up means parsing each one, and an empty element
     * yields "" rather than a number.
     */
    private java.lang.String points;
    private java.lang.String violDate;

    public CitationRecord() {
    }

    public java.lang.String getAccident() {
        return accident;
    }

    /**
     * toBean finds this setter by its exact name, so it only runs for a child element whose local
     * name is Accident. Renaming any setter here changes which element, if any, fills the field.
     */
    public void setAccident(java.lang.String accident) {
        this.accident = accident;
    }

    public java.lang.String getACDCode() {
        return ACDCode;
    }

    public void setACDCode(java.lang.String ACDCode) {
        this.ACDCode = ACDCode;
    }

    public java.lang.String getCitaDesc() {
        return citaDesc;
    }

    public void setCitaDesc(java.lang.String citaDesc) {
        this.citaDesc = citaDesc;
    }

    public java.lang.String getCitaLegalCode() {
        return citaLegalCode;
    }

    public void setCitaLegalCode(java.lang.String citaLegalCode) {
        this.citaLegalCode = citaLegalCode;
    }

    public java.lang.String getCitaSpeedActual() {
        return citaSpeedActual;
    }

    public void setCitaSpeedActual(java.lang.String citaSpeedActual) {
        this.citaSpeedActual = citaSpeedActual;
    }

    public java.lang.String getCitaSpeedLimit() {
        return citaSpeedLimit;
    }

    public void setCitaSpeedLimit(java.lang.String citaSpeedLimit) {
        this.citaSpeedLimit = citaSpeedLimit;
    }

    public java.lang.String getCommercialOffense() {
        return commercialOffense;
    }

    public void setCommercialOffense(java.lang.String commercialOffense) {
        this.commercialOffense = commercialOffense;
    }

    public java.lang.String getCourtDesc() {
        return courtDesc;
    }

    public void setCourtDesc(java.lang.String courtDesc) {
        this.courtDesc = courtDesc;
    }

    public java.lang.String getDispDate() {
        return dispDate;
    }

    public void setDispDate(java.lang.String dispDate) {
        this.dispDate = dispDate;
    }

    public java.lang.String getDispDesc() {
        return dispDesc;
    }

    public void setDispDesc(java.lang.String dispDesc) {
        this.dispDesc = dispDesc;
    }

    public java.lang.String getHazMaterial() {
        return hazMaterial;
    }

    public void setHazMaterial(java.lang.String hazMaterial) {
        this.hazMaterial = hazMaterial;
    }

    public java.lang.String getJurisdiction() {
        return jurisdiction;
    }

    public void setJurisdiction(java.lang.String jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public java.lang.String getPoints() {
        return points;
    }

    public void setPoints(java.lang.String points) {
        this.points = points;
    }

    public java.lang.String getViolDate() {
        return violDate;
    }

    public void setViolDate(java.lang.String violDate) {
        this.violDate = violDate;
    }
}
