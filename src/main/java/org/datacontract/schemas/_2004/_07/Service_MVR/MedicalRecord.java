/*
 * Holds one item of the medicalRecords wrapper as two text fields, CDLMedCDE and CDLMedDESC.
 * toBean sets each one only from a child element with exactly that name.
 */
package org.datacontract.schemas._2004._07.Service_MVR;

public class MedicalRecord  implements java.io.Serializable {
    private java.lang.String CDLMedCDE;
    private java.lang.String CDLMedDESC;

    public MedicalRecord() {
    }

    public java.lang.String getCDLMedCDE() {
        return CDLMedCDE;
    }

    public void setCDLMedCDE(java.lang.String CDLMedCDE) {
        this.CDLMedCDE = CDLMedCDE;
    }

    public java.lang.String getCDLMedDESC() {
        return CDLMedDESC;
    }

    public void setCDLMedDESC(java.lang.String CDLMedDESC) {
        this.CDLMedDESC = CDLMedDESC;
    }
}
