// Stand-in for ConvenientBanner's CBViewHolderCreator (not served by any registry): gives the banner a Holder per page.
package com.bigkoo.convenientbanner.holder;

/**
 * Callers override either createHolder() or a(); each one falls back to the other, so a creator
 * must override one of them.
 */
public abstract class CBViewHolderCreator<T> {

    public T createHolder() {
        return a();
    }

    public T a() {
        return createHolder();
    }
}
