package com.ixberia.iom_learning_lib.model.duel;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface DuelChallenge {

	@Key long getId();
}
