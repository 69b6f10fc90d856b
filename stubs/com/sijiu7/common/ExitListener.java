// Stand-in for the Sjyx channel SDK (com.sijiu7), a sign-in and billing service that no registry serves:
// the answer of the exit dialog.
package com.sijiu7.common;

public interface ExitListener {
    void fail(String msg);

    void ExitSuccess(String msg);
}
