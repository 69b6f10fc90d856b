// Stand-in for the Sjyx channel SDK (com.sijiu7), a sign-in and billing service that no registry serves:
// the answer of login and payment.
package com.sijiu7.common;

public class ApiListenerInfo {

    public void onSuccess(Object obj) {
    }
}
