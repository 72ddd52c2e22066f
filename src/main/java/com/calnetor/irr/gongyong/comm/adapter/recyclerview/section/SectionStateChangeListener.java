package com.calnetor.irr.gongyong.comm.adapter.recyclerview.section;

/**
 * Told when a section's header asks to open or close the section.
 */
public interface SectionStateChangeListener {
    void onSectionStateChanged(Section section, boolean isOpen);
}
