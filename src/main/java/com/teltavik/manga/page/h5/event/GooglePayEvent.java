/*
 * Event object carrying whether a Google payment succeeded.
 */
package com.teltavik.manga.page.h5.event;

public class GooglePayEvent {
    
    public boolean success;
    
    public GooglePayEvent(){}

    public GooglePayEvent(boolean success) {
        this.success = success;
    }
}
