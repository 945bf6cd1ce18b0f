/*
 * Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions), which Maven Central does
 * not serve. The app reaches it both by this name and by the shrunk name b, so it is a b.
 */
package com.tbruyelle.rxpermissions;

/**
 * The outcome of one permission request: a = name, b = granted.
 */
public class Permission extends b {

    public Permission(String name, boolean granted) {
        super(name, granted);
    }
}
