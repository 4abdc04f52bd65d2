/*
 * Holds one page of a paged list answer, such as getNotifyList's messages: the items on the page,
 * the total count, and whether another page follows.
 */
package com.mitano.base;

import java.util.List;

public class ResultDataInfo<T> {
    private int total;
    private boolean hasNextPage;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<T> getList() {
        return list;
    }
}
