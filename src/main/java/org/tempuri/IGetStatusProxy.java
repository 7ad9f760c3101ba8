/*
 * Wraps the Axis-generated IGetStatus stub so callers can create it with an optional endpoint
 * address and call the MVR operations directly. Construction asks MVRServiceLocator for a stub,
 * then either pushes the given endpoint onto it or copies the stub's default address back into
 * _endpoint. Every operation first retries that initialization when no stub is held. It then
 * forwards its arguments unchanged and returns the remote result, letting RemoteException
 * propagate.
 */
package org.tempuri;

import org.datacontract.schemas._2004._07.Service_MVR.ForgotPasswordDetail;
import org.datacontract.schemas._2004._07.Service_MVR.MVRDetail;
import org.datacontract.schemas._2004._07.Service_MVR.MVRSignonDetail;
import org.datacontract.schemas._2004._07.Service_MVR.MainframeStatusType;

public class IGetStatusProxy implements IGetStatus {
  /**
   * The address the stub sends to; null until a constructor argument, setEndpoint or a successful
   * initialization fills it.
   */
  private String _endpoint = null;
  private IGetStatus iGetStatus = null;
  
  public IGetStatusProxy() {
    _initIGetStatusProxy();
  }
  
  public IGetStatusProxy(String endpoint) {
    _endpoint = endpoint;
    _initIGetStatusProxy();
  }
  
  /**
   * A ServiceException is caught and dropped here, and getMVRBinding returns null on an AxisFault,
   * so iGetStatus can still be null afterwards; that is why each caller checks it again.
   */
  private void _initIGetStatusProxy() {
    try {
      iGetStatus = (new MVRServiceLocator()).getMVRBinding();
      if (iGetStatus != null) {
        // A caller-supplied endpoint overrides the locator's default; otherwise the default is
        // copied out so getEndpoint reports the real target.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)iGetStatus)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)iGetStatus)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * When no stub exists yet, the value is only stored; it reaches the stub at the next successful
   * initialization, because _initIGetStatusProxy pushes any non-null _endpoint onto it.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (iGetStatus != null)
      ((javax.xml.rpc.Stub)iGetStatus)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Creates the stub lazily if needed; it can still return null when creation fails.
   */
  public IGetStatus getIGetStatus() {
    if (iGetStatus == null)
      _initIGetStatusProxy();
    return iGetStatus;
  }
  
  public MVRSignonDetail MVRSignon(String agencyID, String UID, String PWord) throws java.rmi.RemoteException{
    if (iGetStatus == null)
      _initIGetStatusProxy();
    return iGetStatus.MVRSignon(agencyID, UID, PWord);
  }
  
  public MainframeStatusType getStatus(String[] CICSRegion) throws java.rmi.RemoteException{
    if (iGetStatus == null)
      _initIGetStatusProxy();
    return iGetStatus.getStatus(CICSRegion);
  }
  
  public ForgotPasswordDetail forgotPassword(String agencyID, String UID, String securityAns) throws java.rmi.RemoteException{
    if (iGetStatus == null)
      _initIGetStatusProxy();
    return iGetStatus.forgotPassword(agencyID, UID, securityAns);
  }
  
  /**
   * Sends both the current and the new password, and returns the same MVRSignonDetail type as
   * MVRSignon.
   */
  public MVRSignonDetail MVRChangePassword(String agencyID, String UID, String PWord, String newPWord) throws java.rmi.RemoteException{
    if (iGetStatus == null)
      _initIGetStatusProxy();
    return iGetStatus.MVRChangePassword(agencyID, UID, PWord, newPWord);
  }
  
  /**
   * The fifteen string arguments are forwarded in the same order, with DLNbr ninth.
   */
  public MVRDetail MVRInquiry(String agencyID, String UID, String PWord, String driverNameFirst, String driverNameLast, String dobMM, String dobDD, String dobYYYY, String DLNbr, String gender, String yrsRequested, String sessionID, String transID, String comments, String microfilmNbr) throws java.rmi.RemoteException{
    if (iGetStatus == null)
      _initIGetStatusProxy();
    return iGetStatus.MVRInquiry(agencyID, UID, PWord, driverNameFirst, driverNameLast, dobMM, dobDD, dobYYYY, DLNbr, gender, yrsRequested, sessionID, transID, comments, microfilmNbr);
  }
  
  /**
   * Identical to MVRInquiry except that the ninth argument is SSN instead of DLNbr.
   */
  public MVRDetail MVRInquirySSN(String agencyID, String UID, String PWord, String driverNameFirst, String driverNameLast, String dobMM, String dobDD, String dobYYYY, String SSN, String gender, String yrsRequested, String sessionID, String transID, String comments, String microfilmNbr) throws java.rmi.RemoteException{
    if (iGetStatus == null)
      _initIGetStatusProxy();
    return iGetStatus.MVRInquirySSN(agencyID, UID, PWord, driverNameFirst, driverNameLast, dobMM, dobDD, dobYYYY, SSN, gender, yrsRequested, sessionID, transID, comments, microfilmNbr);
  }
  
  /**
   * Adds subAgencyID as the fourth argument; the other fifteen match MVRInquiry.
   */
  public MVRDetail MVRInquirySubAgency(String agencyID, String UID, String PWord, String subAgencyID, String driverNameFirst, String driverNameLast, String dobMM, String dobDD, String dobYYYY, String DLNbr, String gender, String yrsRequested, String sessionID, String transID, String comments, String microfilmNbr) throws java.rmi.RemoteException{
    if (iGetStatus == null)
      _initIGetStatusProxy();
    return iGetStatus.MVRInquirySubAgency(agencyID, UID, PWord, subAgencyID, driverNameFirst, driverNameLast, dobMM, dobDD, dobYYYY, DLNbr, gender, yrsRequested, sessionID, transID, comments, microfilmNbr);
  }
  
  
}
