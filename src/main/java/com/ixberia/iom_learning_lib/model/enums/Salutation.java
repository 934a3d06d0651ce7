package com.ixberia.iom_learning_lib.model.enums;

/** The salutation field of a registration; its values are the server's and unknown here. */
public enum Salutation {
}
