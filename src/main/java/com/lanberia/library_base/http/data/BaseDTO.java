package com.lanberia.library_base.http.data;

import java.io.Serializable;

/** Base of the data objects the services answer with; Serializable so screens can pass them on. */
public class BaseDTO implements Serializable {
}
