package com.ixberia.iom_learning_lib.model.training;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface AnswerOption {

	@Key long getId();
}
