// Stands in for MultiItemEntity of BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.entity):
// an item that tells its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
