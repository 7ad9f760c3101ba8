/*
 * Builds Axis client stubs for the single MVRBinding port of the MVR web service. getMVRBinding
 * turns the stored address string into a URL and creates an MVRBindingStub named with the current
 * WSDD service name. The getPort overloads route generic JAX-RPC lookups to the same stub
 * construction. The address and the port name live in instance fields, so their setters affect
 * only stubs created afterwards.
 */
package org.tempuri;

public class MVRServiceLocator extends org.apache.axis.client.Service implements MVRService {

    /**
     * IGetStatusProxy uses this no-argument form.
     */
    public MVRServiceLocator() {
    }


    public MVRServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public MVRServiceLocator(String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for MVRBinding
    private String MVRBinding_address = "https://onlinemvr.dds.ga.gov/MVRInquiry/service.svc";

    public String getMVRBindingAddress() {
        return MVRBinding_address;
    }

    // The WSDD service name defaults to the port name.
    private String MVRBindingWSDDServiceName = "MVRBinding";

    /**
     * Read each time a stub is created and applied as that stub's port name.
     */
    public String getMVRBindingWSDDServiceName() {
        return MVRBindingWSDDServiceName;
    }

    public void setMVRBindingWSDDServiceName(String name) {
        MVRBindingWSDDServiceName = name;
    }

    public IGetStatus getMVRBinding() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A bad address set through setMVRBindingEndpointAddress surfaces here as a
            // ServiceException wrapping the MalformedURLException.
            endpoint = new java.net.URL(MVRBinding_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
       return getMVRBinding(endpoint);
    }

    public IGetStatus getMVRBinding(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MVRBindingStub _stub = new MVRBindingStub(portAddress, this);
            _stub.setPortName(getMVRBindingWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault during stub construction yields null instead of an exception, so
            // callers must check the result.
            return null;
        }
    }

    /**
     * Changes only the address used for later stubs; stubs already handed out keep the URL they
     * were built with.
     */
    public void setMVRBindingEndpointAddress(String address) {
        MVRBinding_address = address;
    }


    // Use to get a proxy class for MVRBinding
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Any Throwable, including a malformed address, is rethrown as a ServiceException. An
        // interface not assignable to IGetStatus falls through to the exception below.
        try {
            if (IGetStatus.class.isAssignableFrom(serviceEndpointInterface)) {
                    MVRBindingStub _stub = new MVRBindingStub(new java.net.URL(MVRBinding_address), this);
                    _stub.setPortName(getMVRBindingWSDDServiceName());
                    return _stub;
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Without a port name, lookup falls back to matching by interface class.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName in any namespace with local name MVRBinding
        // resolves here. This path returns null whenever getMVRBinding does.
        if ("MVRBinding".equals(inputPortName)) {
            return getMVRBinding();
        }
        else  {
            // For other names, a stub is built by interface and then given the requested QName as
            // its port name. A non-matching interface throws before the cast is reached.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    /**
     * Builds a fresh QName on every call.
     */
    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://tempuri.org/", "MVRService");
    }

    /**
     * Built lazily by getPorts; it holds one QName.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://tempuri.org/", "MVRBinding"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws javax.xml.rpc.ServiceException {
        
// Any port name other than exactly "MVRBinding" is rejected and leaves the address unchanged.
if ("MVRBinding".equals(portName)) {
            setMVRBindingEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is used, so the namespace of portName is ignored.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
