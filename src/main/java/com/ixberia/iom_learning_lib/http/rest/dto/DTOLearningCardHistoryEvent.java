package com.ixberia.iom_learning_lib.http.rest.dto;

public class DTOLearningCardHistoryEvent {
}
