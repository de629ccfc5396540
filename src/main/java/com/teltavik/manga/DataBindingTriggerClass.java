package com.teltavik.manga;

/**
 * DataBinding MustExists
 */
public class DataBindingTriggerClass {
}
