package com.lanberia.library_base;

/** Marks classes whose names and fields must stay as they are (read by Gson). */
public interface INoProguard {
}
