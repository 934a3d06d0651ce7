package com.ixberia.iom_learning_lib.exception;

public class NoConnectivityException extends Exception {
}
