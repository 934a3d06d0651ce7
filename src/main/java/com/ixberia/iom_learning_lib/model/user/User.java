package com.ixberia.iom_learning_lib.model.user;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface User {

	@Key long getId();

	String getEmail();
}
