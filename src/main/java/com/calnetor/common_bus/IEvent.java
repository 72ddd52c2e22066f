package com.calnetor.common_bus;

/**
 * Marks a class as an event sent through the bus.
 */
public interface IEvent {
}
