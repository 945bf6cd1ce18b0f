/*
 * Stand-in for RxPermissions' Permission under its shrunk name (com.tbruyelle.rxpermissions.b),
 * which Maven Central does not serve. Fields as the app reads them: a = name, b = granted.
 */
package com.tbruyelle.rxpermissions;

/**
 * The outcome of one permission request.
 */
public class b {

    /** The permission's name. */
    public final String a;
    /** Whether it is granted. */
    public final boolean b;

    public b(String a, boolean b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "Permission{name='" + a + "', granted=" + b + '}';
    }
}
