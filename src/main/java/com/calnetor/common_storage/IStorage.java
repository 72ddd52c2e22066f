package com.calnetor.common_storage;

/**
 * A storage area of one module: its values live in their own preferences file of this name.
 */
public interface IStorage {
    String getName();
}
