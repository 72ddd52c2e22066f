package com.calnetor.iia.announce.event.main.daily.distribute.model;

/**
 * A block of the events' tree map with the rectangle it takes: module_common's position model,
 * under the name the announcement cards use.
 */
public class RectTreeMapPositionModel extends com.calnetor.iia.module_common.view.recttree.RectTreeMapPositionModel {
}
