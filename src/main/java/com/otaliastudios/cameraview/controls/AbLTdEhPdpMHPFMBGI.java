/*
 * Declares an empty interface with no methods or constants.
 */
package com.otaliastudios.cameraview.controls;

public interface AbLTdEhPdpMHPFMBGI {}
