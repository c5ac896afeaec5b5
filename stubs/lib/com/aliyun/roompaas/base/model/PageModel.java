/** Stand-in for the Aliyun live-room SDK's PageModel: one page of a listed collection. */
package com.aliyun.roompaas.base.model;

import java.util.List;

public class PageModel<T> {
    public int total;
    public boolean hasMore;
    public List<T> list;
}
