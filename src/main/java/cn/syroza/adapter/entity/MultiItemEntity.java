package cn.syroza.adapter.entity;

/**
 * A row whose view type is its item type.
 */
public interface MultiItemEntity {

    int getItemType();
}
