/*
 * Generic contract for an adapter whose backing list callers can read, replace, append to, clear,
 * and remove from by position.
 */
package com.solnoza.wallpaper.adapter.base;

import java.util.List;

public interface ItemListSource<T> {
    List<T> getItems();

    void removeItem(int position);

    void addItem(T item);

    void clearItems();

    void setItems(List<T> items);

    T getItemAt(int position);

    void addItems(List<T> items);

}
