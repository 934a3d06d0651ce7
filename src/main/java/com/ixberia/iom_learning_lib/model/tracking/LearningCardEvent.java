package com.ixberia.iom_learning_lib.model.tracking;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface LearningCardEvent {

	@Key long getId();
}
