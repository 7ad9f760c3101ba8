/*
 * Without setters, it only signals that a ForgotPasswordResult element came back.
 */
package org.datacontract.schemas._2004._07.Service_MVR;

public class ForgotPasswordDetail  implements java.io.Serializable {

    public ForgotPasswordDetail() {
    }
}
