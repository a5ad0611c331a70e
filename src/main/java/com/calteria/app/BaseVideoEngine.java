package com.calteria.app;

public class BaseVideoEngine {
}
