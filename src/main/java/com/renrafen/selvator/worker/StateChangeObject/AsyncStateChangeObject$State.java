/*
 * Lifecycle states of an asynchronous state-change object: none, started, stopped.
 */
package com.renrafen.selvator.worker.StateChangeObject;

public enum AsyncStateChangeObject$State {
    none,
    start,
    stop,
}
