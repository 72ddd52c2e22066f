/*
 * Empty class with no members or behavior of its own.
 */
package com.calnetor.irrpro;

public class DataBindingTriggerClass {}
