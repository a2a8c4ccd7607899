package cn.syroza.adapter.entity;

import java.util.List;

/**
 * A row whose sub items follow it directly in the adapter while it is expanded.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    List<T> getSubItems();
}
