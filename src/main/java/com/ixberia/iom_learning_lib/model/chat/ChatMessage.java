package com.ixberia.iom_learning_lib.model.chat;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface ChatMessage {

	@Key long getId();
}
