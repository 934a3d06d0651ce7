package com.ixberia.iom_learning_lib.model.resource;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface URLResource {

	@Key long getId();
}
