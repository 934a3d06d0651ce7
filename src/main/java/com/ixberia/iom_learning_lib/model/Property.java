package com.ixberia.iom_learning_lib.model;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface Property {

	@Key long getId();
}
