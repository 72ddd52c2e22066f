package com.calnetor.iia.announce.event.main.daily.distribute.model;

/**
 * One block of the events' tree map (event name and return as its label, announcement count as
 * its size, colour by level, the event's bean as its data): module_common's tree-map block, under
 * the name the announcement cards use.
 */
public class RectTreeMapModel extends com.calnetor.iia.module_common.view.recttree.RectTreeMapModel {
}
