/*
 * Each public operation passes invoke two index-aligned arrays, the parameter names and the
 * values, together with the bean class to build. invoke gets a Call from createCall, which applies
 * the endpoint kept by the constructor. It then writes the request body as DOM elements, sends it,
 * and picks the first matching result element from the reply. toBean fills a new bean by
 * reflection, using findSetter to pick the setter for each child and recursing for array-typed
 * setters. invoke writes no field of the stub.
 */
package org.tempuri;

/**
 * Client stub of the MVRBinding port: each operation is a document/literal (wrapped) SOAP 1.1
 * call to the current endpoint address, and the <OperationResult> element of the answer is read
 * onto the Service_MVR beans, each child element through the setter of the same name.
 */
public class MVRBindingStub extends org.apache.axis.client.Stub implements org.tempuri.IGetStatus {
    /**
     * TNS is the namespace of the operation wrapper, of each parameter element and of the result
     * element looked up in the reply. It is also the start of the SOAPAction URI.
     */
    private static final java.lang.String TNS = "http://tempuri.org/";
    /**
     * ARRAYS_NS is used only for the string item elements that a String[] parameter is written as.
     */
    private static final java.lang.String ARRAYS_NS = "http://schemas.microsoft.com/2003/10/Serialization/Arrays";

    /**
     * The constructor only records the endpoint and the service, and nothing is sent until an
     * operation runs. With a null URL, createCall sets no target address of its own.
     */
    public MVRBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.service = service;
        super.cachedEndpoint = endpointURL;
    }

    /**
     * invoke calls createCall once per operation. Any Throwable from _createCall, checked or not,
     * is rethrown as an AxisFault carrying it as the cause, so callers only deal with
     * RemoteException.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Sends <operation xmlns="http://tempuri.org/"> with one child per parameter, in order, and
     * returns the bean read from the answer's <operationResult>.
     */
    private java.lang.Object invoke(java.lang.String operation, java.lang.String[] names, java.lang.Object[] values, java.lang.Class resultType) throws java.rmi.RemoteException {
        org.apache.axis.client.Call _call = createCall();
        // The SOAPAction is switched on and set for each operation; for example, MVRSignon gives
        // TNS followed by IGetStatus/MVRSignon.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI(TNS + "IGetStatus/" + operation);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        try {
            org.w3c.dom.Document doc = org.apache.axis.utils.XMLUtils.newDocument();
            org.w3c.dom.Element request = doc.createElementNS(TNS, operation);
            // names and values are read by the same index. Each operation must list them in the
            // same order, and values needs at least names.length entries.
            for (int i = 0; i < names.length; i++) {
                org.w3c.dom.Element param = doc.createElementNS(TNS, names[i]);
                // A String[] value becomes one ARRAYS_NS string child per item, so {"A","B"} gives
                // two string elements under the parameter element. An empty array gives an empty
                // parameter element.
                if (values[i] instanceof java.lang.String[]) {
                    java.lang.String[] items = (java.lang.String[]) values[i];
                    for (int j = 0; j < items.length; j++) {
                        org.w3c.dom.Element item = doc.createElementNS(ARRAYS_NS, "string");
                        item.appendChild(doc.createTextNode(items[j]));
                        param.appendChild(item);
                    }
                } else if (values[i] != null) {
                    param.appendChild(doc.createTextNode((java.lang.String) values[i]));
                }
                request.appendChild(param);
            }
            // The request goes out as a single SOAPBodyElement, and the reply is read as a Vector
            // of body elements, of which only the first is used.
            java.util.Vector _resp = (java.util.Vector) _call.invoke(new java.lang.Object[] {new org.apache.axis.message.SOAPBodyElement(request)});
            org.w3c.dom.Element response = ((org.apache.axis.message.SOAPBodyElement) _resp.get(0)).getAsDOM();
            // getElementsByTagNameNS searches every descendant, not only direct children, and the
            // first match in document order is used; for example, MVRInquiry looks for
            // MVRInquiryResult in TNS. With no match, the method returns null instead of throwing.
            org.w3c.dom.NodeList result = response.getElementsByTagNameNS(TNS, operation + "Result");
            return result.getLength() == 0 ? null : toBean((org.w3c.dom.Element) result.item(0), resultType);
        } catch (java.rmi.RemoteException _re) {
            throw _re;
        } catch (java.lang.Exception _e) {
            throw new org.apache.axis.AxisFault("Could not read the " + operation + " answer", _e);
        }
    }

    /**
     * Element <X> sets the bean's setX; a list is a wrapper element holding one element per item,
     * so an empty wrapper gives an empty array.
     */
    private static java.lang.Object toBean(org.w3c.dom.Element element, java.lang.Class type) throws java.lang.Exception {
        // newInstance needs a public no-argument constructor, which each Service_MVR bean
        // declares.
        java.lang.Object bean = type.newInstance();
        for (org.w3c.dom.Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) {
                continue;
            }
            // A child whose local name, with set in front, matches no one-argument public method
            // is ignored. Unknown elements are therefore dropped without failing the call.
            java.lang.reflect.Method setter = findSetter(type, "set" + node.getLocalName());
            if (setter == null) {
                continue;
            }
            java.lang.Class valueType = setter.getParameterTypes()[0];
            // The setter's parameter type decides the decoding: array types get one item bean per
            // element child, and everything else gets the element's text.
            if (valueType.isArray()) {
                java.util.List items = new java.util.ArrayList();
                for (org.w3c.dom.Node item = node.getFirstChild(); item != null; item = item.getNextSibling()) {
                    if (item.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
                        // Each item is built by a recursive toBean call on the component type,
                        // whatever the item element's own name is.
                        items.add(toBean((org.w3c.dom.Element) item, valueType.getComponentType()));
                    }
                }
                // The array is created with the exact component type, which the setter needs; for
                // example, two items for setCitations give a CitationRecord[] of length two.
                setter.invoke(bean, new java.lang.Object[] {items.toArray((java.lang.Object[]) java.lang.reflect.Array.newInstance(valueType.getComponentType(), items.size()))});
            } else {
                // getTextContent returns "" for an empty element, so empty elements set empty
                // strings. A setter taking a type other than String would make invoke throw, and
                // the call would end in an AxisFault.
                setter.invoke(bean, new java.lang.Object[] {node.getTextContent()});
            }
        }
        return bean;
    }

    /**
     * findSetter scans public methods, inherited ones included, and returns the first one with the
     * exact, case-sensitive name and one parameter. Nothing is cached, so every child element
     * repeats the scan.
     */
    private static java.lang.reflect.Method findSetter(java.lang.Class type, java.lang.String name) {
        java.lang.reflect.Method[] methods = type.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == 1) {
                return methods[i];
            }
        }
        return null;
    }

    public org.datacontract.schemas._2004._07.Service_MVR.MVRSignonDetail MVRSignon(java.lang.String agencyID, java.lang.String UID, java.lang.String PWord) throws java.rmi.RemoteException {
        return (org.datacontract.schemas._2004._07.Service_MVR.MVRSignonDetail) invoke("MVRSignon",
                new java.lang.String[] {"agencyID", "UID", "PWord"},
                new java.lang.Object[] {agencyID, UID, PWord},
                org.datacontract.schemas._2004._07.Service_MVR.MVRSignonDetail.class);
    }

    /**
     * getStatus is the one operation whose parameter is a String[], sent as ARRAYS_NS string items
     * under CICSRegion.
     */
    public org.datacontract.schemas._2004._07.Service_MVR.MainframeStatusType getStatus(java.lang.String[] CICSRegion) throws java.rmi.RemoteException {
        return (org.datacontract.schemas._2004._07.Service_MVR.MainframeStatusType) invoke("GetStatus",
                new java.lang.String[] {"CICSRegion"},
                new java.lang.Object[] {CICSRegion},
                org.datacontract.schemas._2004._07.Service_MVR.MainframeStatusType.class);
    }

    public org.datacontract.schemas._2004._07.Service_MVR.ForgotPasswordDetail forgotPassword(java.lang.String agencyID, java.lang.String UID, java.lang.String securityAns) throws java.rmi.RemoteException {
        return (org.datacontract.schemas._2004._07.Service_MVR.ForgotPasswordDetail) invoke("ForgotPassword",
                new java.lang.String[] {"agencyID", "UID", "securityAns"},
                new java.lang.Object[] {agencyID, UID, securityAns},
                org.datacontract.schemas._2004._07.Service_MVR.ForgotPasswordDetail.class);
    }

    /**
     * MVRChangePassword sends the current and the new password, and reads its result into
     * MVRSignonDetail, like MVRSignon.
     */
    public org.datacontract.schemas._2004._07.Service_MVR.MVRSignonDetail MVRChangePassword(java.lang.String agencyID, java.lang.String UID, java.lang.String PWord, java.lang.String newPWord) throws java.rmi.RemoteException {
        return (org.datacontract.schemas._2004._07.Service_MVR.MVRSignonDetail) invoke("MVRChangePassword",
                new java.lang.String[] {"agencyID", "UID", "PWord", "newPWord"},
                new java.lang.Object[] {agencyID, UID, PWord, newPWord},
                org.datacontract.schemas._2004._07.Service_MVR.MVRSignonDetail.class);
    }

    /**
     * All fifteen values are sent as text in the listed order, and a null argument still produces
     * an empty element with its name.
     */
    public org.datacontract.schemas._2004._07.Service_MVR.MVRDetail MVRInquiry(java.lang.String agencyID, java.lang.String UID, java.lang.String PWord, java.lang.String driverNameFirst, java.lang.String driverNameLast, java.lang.String dobMM, java.lang.String dobDD, java.lang.String dobYYYY, java.lang.String DLNbr, java.lang.String gender, java.lang.String yrsRequested, java.lang.String sessionID, java.lang.String transID, java.lang.String comments, java.lang.String microfilmNbr) throws java.rmi.RemoteException {
        return (org.datacontract.schemas._2004._07.Service_MVR.MVRDetail) invoke("MVRInquiry",
                new java.lang.String[] {"agencyID", "UID", "PWord", "driverNameFirst", "driverNameLast", "dobMM", "dobDD", "dobYYYY", "DLNbr", "gender", "yrsRequested", "sessionID", "transID", "comments", "microfilmNbr"},
                new java.lang.Object[] {agencyID, UID, PWord, driverNameFirst, driverNameLast, dobMM, dobDD, dobYYYY, DLNbr, gender, yrsRequested, sessionID, transID, comments, microfilmNbr},
                org.datacontract.schemas._2004._07.Service_MVR.MVRDetail.class);
    }

    /**
     * Same fields and order as MVRInquiry, except that SSN takes the place of DLNbr as the ninth
     * parameter.
     */
    public org.datacontract.schemas._2004._07.Service_MVR.MVRDetail MVRInquirySSN(java.lang.String agencyID, java.lang.String UID, java.lang.String PWord, java.lang.String driverNameFirst, java.lang.String driverNameLast, java.lang.String dobMM, java.lang.String dobDD, java.lang.String dobYYYY, java.lang.String SSN, java.lang.String gender, java.lang.String yrsRequested, java.lang.String sessionID, java.lang.String transID, java.lang.String comments, java.lang.String microfilmNbr) throws java.rmi.RemoteException {
        return (org.datacontract.schemas._2004._07.Service_MVR.MVRDetail) invoke("MVRInquirySSN",
                new java.lang.String[] {"agencyID", "UID", "PWord", "driverNameFirst", "driverNameLast", "dobMM", "dobDD", "dobYYYY", "SSN", "gender", "yrsRequested", "sessionID", "transID", "comments", "microfilmNbr"},
                new java.lang.Object[] {agencyID, UID, PWord, driverNameFirst, driverNameLast, dobMM, dobDD, dobYYYY, SSN, gender, yrsRequested, sessionID, transID, comments, microfilmNbr},
                org.datacontract.schemas._2004._07.Service_MVR.MVRDetail.class);
    }

    /**
     * Like MVRInquiry, but with subAgencyID inserted as the fourth parameter, which gives sixteen
     * elements.
     */
    public org.datacontract.schemas._2004._07.Service_MVR.MVRDetail MVRInquirySubAgency(java.lang.String agencyID, java.lang.String UID, java.lang.String PWord, java.lang.String subAgencyID, java.lang.String driverNameFirst, java.lang.String driverNameLast, java.lang.String dobMM, java.lang.String dobDD, java.lang.String dobYYYY, java.lang.String DLNbr, java.lang.String gender, java.lang.String yrsRequested, java.lang.String sessionID, java.lang.String transID, java.lang.String comments, java.lang.String microfilmNbr) throws java.rmi.RemoteException {
        return (org.datacontract.schemas._2004._07.Service_MVR.MVRDetail) invoke("MVRInquirySubAgency",
                new java.lang.String[] {"agencyID", "UID", "PWord", "subAgencyID", "driverNameFirst", "driverNameLast", "dobMM", "dobDD", "dobYYYY", "DLNbr", "gender", "yrsRequested", "sessionID", "transID", "comments", "microfilmNbr"},
                new java.lang.Object[] {agencyID, UID, PWord, subAgencyID, driverNameFirst, driverNameLast, dobMM, dobDD, dobYYYY, DLNbr, gender, yrsRequested, sessionID, transID, comments, microfilmNbr},
                org.datacontract.schemas._2004._07.Service_MVR.MVRDetail.class);
    }
}
