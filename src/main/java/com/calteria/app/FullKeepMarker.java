package com.calteria.app;

import com.google.j2objc.annotations.ReflectionSupport;

// Marker interface tagged with the FULL mode of ReflectionSupport.
@ReflectionSupport(ReflectionSupport.Level.FULL)
public interface FullKeepMarker {
}
