package com.telmero.ui;

/**
 * Callback interface that can be implemented to retrieve slider completed
 * events.
 * 
 * 
 */
public interface SliderCallback {

}
