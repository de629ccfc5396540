/*
 * Declares a distinct MethodEvent subtype that adds no fields or methods of its own.
 */
package com.teltavik.manga.base.h5protocol.event;

public class FragmentMethodEvent extends MethodEvent {
}
