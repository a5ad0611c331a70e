package com.calteria.app;

// Marker interface tagged with the FULL mode of Keep2.
@Keep2(Keep2.Scope.FULL)
public interface FullKeepMarker {
}
