/*
 * Holds the rtnNbr, rtnMsg and sessionID text of an answer, and the stub reads this type for both
 * MVRSignon and MVRChangePassword. A field with no matching element stays null.
 */
package org.datacontract.schemas._2004._07.Service_MVR;

public class MVRSignonDetail  implements java.io.Serializable {
    private java.lang.String rtnNbr;
    private java.lang.String rtnMsg;
    private java.lang.String sessionID;

    public MVRSignonDetail() {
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

    public java.lang.String getSessionID() {
        return sessionID;
    }

    public void setSessionID(java.lang.String sessionID) {
        this.sessionID = sessionID;
    }
}
