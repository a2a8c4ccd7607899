package cn.syroza.adapter.entity;

/**
 * A row that is either a section header or an item of the section above it.
 */
public abstract class SectionEntity {

    public boolean isHeader;
}
