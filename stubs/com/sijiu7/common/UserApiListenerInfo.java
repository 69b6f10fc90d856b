// Stand-in for the Sjyx channel SDK (com.sijiu7), a sign-in and billing service that no registry serves:
// the listener told of a logout on the channel's side.
package com.sijiu7.common;

public class UserApiListenerInfo {

    public void onLogout(Object obj) {
    }
}
