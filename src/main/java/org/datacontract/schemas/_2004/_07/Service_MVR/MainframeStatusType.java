/*
 * Has no fields, so getStatus only tells whether a GetStatusResult element came back.
 */
package org.datacontract.schemas._2004._07.Service_MVR;

public class MainframeStatusType  implements java.io.Serializable {

    public MainframeStatusType() {
    }
}
