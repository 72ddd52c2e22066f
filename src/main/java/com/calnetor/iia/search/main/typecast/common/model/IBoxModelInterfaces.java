package com.calnetor.iia.search.main.typecast.common.model;

/**
 * The model side of a search box.
 */
public interface IBoxModelInterfaces {

    interface IBoxModel {
    }
}
