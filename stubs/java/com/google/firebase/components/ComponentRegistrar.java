// Stand-in for Firebase ComponentRegistrar: a source of component descriptions.
package com.google.firebase.components;

import java.util.List;

import f.d.d.m.o;

public interface ComponentRegistrar {
    List<o<?>> getComponents();
}
