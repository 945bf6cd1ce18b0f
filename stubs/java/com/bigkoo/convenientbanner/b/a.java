/*
 * Stand-in for ConvenientBanner's CBViewHolderCreator (shrunk name
 * com.bigkoo.convenientbanner.b.a), which Maven Central does not serve.
 */
package com.bigkoo.convenientbanner.b;

/**
 * Makes a page holder (a com.bigkoo.convenientbanner.b.b) for each page (createHolder).
 */
public interface a {
    Object a();
}
