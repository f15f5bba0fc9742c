/*
 * Stand-in for the Baidu map SDK: OverlayOptions, the base of the overlay descriptions.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
