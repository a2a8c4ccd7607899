package cn.syroza.adapter;

import cn.syroza.adapter.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected int headerResId;


    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.headerResId = sectionHeadResId;
    }



    @Override
    public void onBindViewHolder(K holder, int position) {
        int itemViewType = holder.getItemViewType();
        // 1092 is the view type of section headers
        if (itemViewType == 1092) {
            // Section headers are given the full span.
            setFullSpan(holder);
            // Header views shift adapter positions. For example, position 3 with one header view
            // binds data item 2.
            convertHeader(holder, getItem(position - getHeaderLayoutCount()));
        }
        else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Binds a section header item to its view holder.
     *
     * @param helper The holder of the header view.
     * @param item   The section header item.
     */
    protected abstract void convertHeader(K helper, T item);

}
