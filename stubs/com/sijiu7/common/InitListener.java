// Stand-in for the Sjyx channel SDK (com.sijiu7), a sign-in and billing service that no registry serves:
// the answer of Sjyx.initInterface.
package com.sijiu7.common;

public interface InitListener {
    void fail(String msg);

    void Success(String msg);
}
