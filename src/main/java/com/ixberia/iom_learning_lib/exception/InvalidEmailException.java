package com.ixberia.iom_learning_lib.exception;

public class InvalidEmailException extends Exception {
}
