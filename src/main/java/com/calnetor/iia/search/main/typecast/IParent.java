package com.calnetor.iia.search.main.typecast;

/**
 * The page that holds the search boxes (TypeCastFragment); each box is handed it when created.
 */
public interface IParent {
}
