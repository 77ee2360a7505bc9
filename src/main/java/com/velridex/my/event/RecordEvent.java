/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.velridex.my.event;

public class RecordEvent {
}
