/*
 * Declares how to get the IGetStatus stub and its default address for the MVR service.
 */
package org.tempuri;

public interface MVRService extends javax.xml.rpc.Service {
    public String getMVRBindingAddress();

    public IGetStatus getMVRBinding() throws javax.xml.rpc.ServiceException;

    public IGetStatus getMVRBinding(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
